/*
 * Binds a CreateIncidentReporterFragment to its layout. The constructor looks up two spinners and
 * six text fields by id in the source view and stores them in the fragment's fields. It then
 * attaches click listeners to the save-and-continue and cancel buttons, and both forward to the
 * fragment's onViewClicked. unbind reverses this and may run only once, because the cleared target
 * makes a second call throw.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class CreateIncidentReporterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CreateIncidentReporterFragment target;

  /**
   * The button views are kept here so that unbind can remove their listeners later.
   */
  private View btnSaveAndContinueView;

  private View btnCancelView;

  public CreateIncidentReporterFragment_ViewBinding(final CreateIncidentReporterFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the string names the field in that
    // error.
    target.spServiceType = Utils.findRequiredViewAsType(source, R.id.spServiceType, "field 'spServiceType'", AppCompatSpinner.class);
    target.spDepartments = Utils.findRequiredViewAsType(source, R.id.spDepartments, "field 'spDepartments'", AppCompatSpinner.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", AppCompatEditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", AppCompatEditText.class);
    target.ettelWork = Utils.findRequiredViewAsType(source, R.id.ettelWork, "field 'ettelWork'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAndContinue, "method 'onViewClicked'");
    btnSaveAndContinueView = view;
    // The debouncing listener keeps rapid repeat taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both buttons share one handler, so the clicked view is passed on to tell them apart.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateIncidentReporterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spServiceType = null;
    target.spDepartments = null;
    target.etName = null;
    target.etSurname = null;
    target.etContactNumber = null;
    target.etEmail = null;
    target.etCompany = null;
    target.ettelWork = null;

    // Clearing the listeners drops the anonymous classes, which capture the fragment.
    btnSaveAndContinueView.setOnClickListener(null);
    btnSaveAndContinueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
