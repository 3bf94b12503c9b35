/*
 * Binds and clears the progress bar field of a VHProgress: the constructor looks the view up by id
 * and casts it, and unbind nulls the field once.
 */
package com.galrolin.matatiele.helper;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class VHProgress_ViewBinding implements Unbinder {
  private VHProgress target;

  public VHProgress_ViewBinding(VHProgress target, View source) {
    this.target = target;

    // Throws if no view with this id exists in the row or it is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_list, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VHProgress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.progressBar = null;
  }
}
