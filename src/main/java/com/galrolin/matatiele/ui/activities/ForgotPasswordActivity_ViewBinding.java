/*
 * Connects ForgotPasswordActivity's annotated fields and click handlers to views in its layout,
 * and removes those connections on unbind. The constructor finds each view by id, casts it to the
 * field's type and stores it on the target. It also attaches debounced click listeners that call
 * onViewClicked and login. It keeps its own references to the two clickable views, so unbind can
 * detach their listeners after clearing the target's fields.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have been cleared.
   */
  private ForgotPasswordActivity target;

  private View btnResetPasswordView;

  private View btnLoginView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, so a missing view fails
    // at bind time instead of later as a null field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "field 'btnResetPassword' and method 'onViewClicked'");
    target.btnResetPassword = Utils.castView(view, R.id.btnResetPassword, "field 'btnResetPassword'", AppCompatButton.class);
    btnResetPasswordView = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a burst of
    // taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.frameLayoutOTPPopup = Utils.findRequiredViewAsType(source, R.id.frameLayoutOTPPopup, "field 'frameLayoutOTPPopup'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second call to unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.btnResetPassword = null;
    target.btnLogin = null;
    target.frameLayoutOTPPopup = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
