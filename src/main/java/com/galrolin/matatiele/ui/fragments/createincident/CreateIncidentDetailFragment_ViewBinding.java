/*
 * Binds the detail fragment's three views by id and sends clicks on the Save-and-continue and
 * Cancel buttons to its onViewClicked. The constructor must run after the layout is inflated.
 * unbind undoes this exactly once: it clears the fragment's view fields and detaches both click
 * listeners.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class CreateIncidentDetailFragment_ViewBinding implements Unbinder {
  private CreateIncidentDetailFragment target;

  /**
   * Kept so that unbind can remove the Save-and-continue listener; btnCancelView does the same for
   * Cancel.
   */
  private View btnSaveAndContinueView;

  private View btnCancelView;

  @UiThread
  public CreateIncidentDetailFragment_ViewBinding(final CreateIncidentDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the id is missing or the
    // view has a different type.
    target.spVillage = Utils.findRequiredViewAsType(source, R.id.spVillage, "field 'spVillage'", AppCompatSpinner.class);
    target.txtWardNumber = Utils.findRequiredViewAsType(source, R.id.txtWardNumber, "field 'txtWardNumber'", AppCompatTextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAndContinue, "method 'onViewClicked'");
    btnSaveAndContinueView = view;
    // The debouncing listener ignores clicks that repeat in quick succession, so one tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    CreateIncidentDetailFragment target = this.target;
    // Because target is cleared first, a second unbind fails here and does not touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spVillage = null;
    target.txtWardNumber = null;
    target.etAddress = null;

    btnSaveAndContinueView.setOnClickListener(null);
    btnSaveAndContinueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
