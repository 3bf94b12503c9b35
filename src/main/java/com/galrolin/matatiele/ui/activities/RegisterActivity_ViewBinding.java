/*
 * Connects RegisterActivity's fields and click handlers to views found by id under a source view.
 * The constructor assigns each field and wires btnRegister, btnVerify and ibtnClosePopup to
 * onViewClicked and lnrResendEmail to onResendEmailClicked. It keeps each clicked view so that
 * unbind can detach its listener. unbind nulls the fields and listeners and may run only once.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ibtnClosePopupView;

  private View btnRegisterView;

  private View lnrResendEmailView;

  private View btnVerifyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view has another
    // type; the quoted text names the field or method in that error.
    target.frameLayoutOTPPopup = Utils.findRequiredViewAsType(source, R.id.frameLayoutOTPPopup, "field 'frameLayoutOTPPopup'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibtnClosePopup, "field 'ibtnClosePopup' and method 'onViewClicked'");
    target.ibtnClosePopup = Utils.castView(view, R.id.ibtnClosePopup, "field 'ibtnClosePopup'", AppCompatImageButton.class);
    ibtnClosePopupView = view;
    // The debounced listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEditText.class);
    target.spVillage = Utils.findRequiredViewAsType(source, R.id.spVillage, "field 'spVillage'", AppCompatSpinner.class);
    // imgCaptcha and etCaptcha are bound, but no listeners are attached to them here.
    target.imgCaptcha = Utils.findRequiredViewAsType(source, R.id.imgCaptcha, "field 'imgCaptcha'", AppCompatImageView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", AppCompatButton.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOTP1 = Utils.findRequiredViewAsType(source, R.id.etOTP1, "field 'etOTP1'", AppCompatEditText.class);
    target.etOTP2 = Utils.findRequiredViewAsType(source, R.id.etOTP2, "field 'etOTP2'", AppCompatEditText.class);
    target.etOTP3 = Utils.findRequiredViewAsType(source, R.id.etOTP3, "field 'etOTP3'", AppCompatEditText.class);
    target.etOTP4 = Utils.findRequiredViewAsType(source, R.id.etOTP4, "field 'etOTP4'", AppCompatEditText.class);
    target.txtOTPMessage = Utils.findRequiredViewAsType(source, R.id.txtOTPMessage, "field 'txtOTPMessage'", AppCompatTextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.lnrResendEmail, "field 'lnrResendEmail' and method 'onResendEmailClicked'");
    target.lnrResendEmail = Utils.castView(view, R.id.lnrResendEmail, "field 'lnrResendEmail'", LinearLayout.class);
    lnrResendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendEmailClicked();
      }
    });
    // btnVerify has no field in the activity. Only its listener is attached, and the view is kept
    // so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btnVerify, "method 'onViewClicked'");
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running against fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutOTPPopup = null;
    target.ibtnClosePopup = null;
    target.etEmail = null;
    target.etPassword = null;
    target.spVillage = null;
    target.imgCaptcha = null;
    target.etCaptcha = null;
    target.btnRegister = null;
    target.etOTP1 = null;
    target.etOTP2 = null;
    target.etOTP3 = null;
    target.etOTP4 = null;
    target.txtOTPMessage = null;
    target.etContactNumber = null;
    target.lnrResendEmail = null;

    // Removing the listeners drops their reference to the activity, so the views no longer call
    // into it after unbind.
    ibtnClosePopupView.setOnClickListener(null);
    ibtnClosePopupView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    lnrResendEmailView.setOnClickListener(null);
    lnrResendEmailView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
