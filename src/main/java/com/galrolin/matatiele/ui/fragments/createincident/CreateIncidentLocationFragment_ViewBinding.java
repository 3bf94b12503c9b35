/*
 * Finds the location fragment's spinners, text fields and buttons in the inflated layout and
 * stores them in the fragment's fields. Clicks on its three buttons all go to the fragment's
 * single onViewClicked. The constructor must run once with the root view before the fragment reads
 * those fields. unbind undoes every assignment and listener, and it may be called only once.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class CreateIncidentLocationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, and a null value marks the
   * binding as already cleared.
   */
  private CreateIncidentLocationFragment target;

  /**
   * Kept only so unbind can detach the click listener from this button. The other two view fields
   * have the same role.
   */
  private View btnSaveAndContinueView;

  private View btnCancelView;

  private View btnSelectFileView;

  public CreateIncidentLocationFragment_ViewBinding(final CreateIncidentLocationFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not of the named class, so every id here
    // must exist in the layout with that type.
    target.spIncidentType = Utils.findRequiredViewAsType(source, R.id.spIncidentType, "field 'spIncidentType'", AppCompatSpinner.class);
    target.etIncidentTypeCategory = Utils.findRequiredViewAsType(source, R.id.etIncidentTypeCategory, "field 'etIncidentTypeCategory'", AppCompatSpinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", AppCompatEditText.class);
    target.etSelectFileName = Utils.findRequiredViewAsType(source, R.id.etSelectFileName, "field 'etSelectFileName'", AppCompatTextView.class);
    // One lookup serves both the field and the click listener. The description names both uses, so
    // a failure message points at each.
    view = Utils.findRequiredView(source, R.id.btnSaveAndContinue, "field 'btnSaveAndContinue' and method 'onViewClicked'");
    target.btnSaveAndContinue = Utils.castView(view, R.id.btnSaveAndContinue, "field 'btnSaveAndContinue'", AppCompatButton.class);
    btnSaveAndContinueView = view;
    // All three buttons call the same fragment method with the tapped view, so the fragment must
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectFile, "field 'btnSelectFile' and method 'onViewClicked'");
    target.btnSelectFile = Utils.castView(view, R.id.btnSelectFile, "field 'btnSelectFile'", AppCompatButton.class);
    btnSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateIncidentLocationFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spIncidentType = null;
    target.etIncidentTypeCategory = null;
    target.etDescription = null;
    target.etSelectFileName = null;
    target.btnSaveAndContinue = null;
    target.btnCancel = null;
    target.btnSelectFile = null;

    // Removing the listeners drops the anonymous objects that reach the fragment through target.
    btnSaveAndContinueView.setOnClickListener(null);
    btnSaveAndContinueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSelectFileView.setOnClickListener(null);
    btnSelectFileView = null;
  }
}
