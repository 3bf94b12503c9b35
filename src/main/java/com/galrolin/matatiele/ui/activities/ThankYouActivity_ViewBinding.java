/*
 * Wires ThankYouActivity's btnHome, found under the given source view or the window's decor view,
 * to onViewClicked through a debounced listener. unbind detaches that listener and fails if it is
 * called twice.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class ThankYouActivity_ViewBinding implements Unbinder {
  private ThankYouActivity target;

  private View btnHomeView;

  @UiThread
  public ThankYouActivity_ViewBinding(ThankYouActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThankYouActivity_ViewBinding(final ThankYouActivity target, View source) {
    this.target = target;

    View view;
    // No field stores btnHome. Only its listener is attached, and btnHomeView keeps the view so
    // unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.btnHome, "method 'onViewClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThankYouActivity target = this.target;
    // Nulling target first makes a second call throw IllegalStateException rather than touch a
    // view reference that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
  }
}
