/*
 * Finds the offender fragment's eight input views in its layout and assigns them to the fragment.
 * It also attaches click listeners to the Save and Cancel buttons, and both call the fragment's
 * onViewClicked. unbind clears those fields and listeners and throws if it is called a second
 * time.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class CreateIncidentOffenderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is what makes a repeated unbind throw.
   */
  private CreateIncidentOffenderFragment target;

  /**
   * The fragment has no field for this button, so this reference exists only to detach its
   * listener later.
   */
  private View btnSaveAndContinueView;

  private View btnCancelView;

  public CreateIncidentOffenderFragment_ViewBinding(
      final CreateIncidentOffenderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must supply all eight with these types.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.etSurname, "field 'etSurname'", AppCompatEditText.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", AppCompatEditText.class);
    target.ettelWork = Utils.findRequiredViewAsType(source, R.id.ettelWork, "field 'ettelWork'", AppCompatEditText.class);
    target.switchOffender = Utils.findRequiredViewAsType(source, R.id.switchOffender, "field 'switchOffender'", SwitchCompat.class);
    target.lnrOffenderDetails = Utils.findRequiredViewAsType(source, R.id.lnrOffenderDetails, "field 'lnrOffenderDetails'", LinearLayout.class);
    // Only the listener is needed here, so the view is found but never cast or assigned to the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btnSaveAndContinue, "method 'onViewClicked'");
    btnSaveAndContinueView = view;
    // Taps are debounced before they reach the fragment, which receives the tapped view and
    // dispatches on its id.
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
  public void unbind() {
    CreateIncidentOffenderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target reference is already gone even if a later step
    // fails.
    this.target = null;

    target.etName = null;
    target.etSurname = null;
    target.etContactNumber = null;
    target.etEmail = null;
    target.etCompany = null;
    target.ettelWork = null;
    target.switchOffender = null;
    target.lnrOffenderDetails = null;

    // Detaching the listeners stops both buttons from holding the objects that refer to the
    // fragment.
    btnSaveAndContinueView.setOnClickListener(null);
    btnSaveAndContinueView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
