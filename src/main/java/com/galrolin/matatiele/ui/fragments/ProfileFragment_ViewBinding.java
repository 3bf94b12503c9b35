/*
 * Binds ProfileFragment's annotated fields to views of the inflated layout and wires the update
 * button to onViewClicked. The constructor resolves every id through required lookups, and unbind
 * clears those same fields and the button's click listener. After unbind the instance cannot be
 * unbound again.
 */
package com.galrolin.matatiele.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomEditText;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProfileFragment target;

  /**
   * The button is kept here so unbind can remove its listener.
   */
  private View btnUpdateProfileView;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // Required lookups throw when an id is missing or the view has another type.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", AppCompatEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", AppCompatEditText.class);
    target.etDisplayName = Utils.findRequiredViewAsType(source, R.id.etDisplayName, "field 'etDisplayName'", AppCompatEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", AppCompatEditText.class);
    target.spVillage = Utils.findRequiredViewAsType(source, R.id.spVillage, "field 'spVillage'", AppCompatSpinner.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", CustomEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", CustomEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", CustomEditText.class);
    target.lnrCP = Utils.findRequiredViewAsType(source, R.id.lnrCP, "field 'lnrCP'", LinearLayoutCompat.class);
    // The button is looked up once as a plain View so it can get the click listener, then cast for
    // the field.
    View view = Utils.findRequiredView(source, R.id.btnUpdateProfile, "field 'btnUpdateProfile' and method 'onViewClicked'");
    target.btnUpdateProfile = Utils.castView(view, R.id.btnUpdateProfile, "field 'btnUpdateProfile'", AppCompatButton.class);
    btnUpdateProfileView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so they do not each run validateData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etDisplayName = null;
    target.etUserName = null;
    target.spVillage = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.lnrCP = null;
    target.btnUpdateProfile = null;
    target.etContactNumber = null;

    // Clearing the listener removes the button's reference to the fragment.
    btnUpdateProfileView.setOnClickListener(null);
    btnUpdateProfileView = null;
  }
}
