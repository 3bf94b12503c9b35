/*
 * Connects GalleryFragment's close, Back and Next buttons, its pager and its slider frame to the
 * views in its layout, and routes Back and Next clicks to onViewClicked. The constructor looks up
 * each id in the source view and throws if a view is missing or of the wrong type. unbind reverses
 * this by nulling those fields and removing the two click listeners. unbind may run only once.
 * ButterKnife.bind in GalleryFragment.onCreateView creates an instance of this class.
 */
package com.galrolin.matatiele.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  /**
   * Kept so that unbind can detach the Back click listener after the target's fields are cleared;
   * ibtnNextView serves the same purpose for Next.
   */
  private View ibtnBackView;

  private View ibtnNextView;

  @UiThread
  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    target.ibtnClosePopup = Utils.findRequiredViewAsType(source, R.id.ibtnClosePopup, "field 'ibtnClosePopup'", ImageButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtnBack, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = Utils.castView(view, R.id.ibtnBack, "field 'ibtnBack'", ImageButton.class);
    ibtnBackView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession after the first
    // one, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnNext, "field 'ibtnNext' and method 'onViewClicked'");
    target.ibtnNext = Utils.castView(view, R.id.ibtnNext, "field 'ibtnNext'", ImageButton.class);
    ibtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.frameLayoutSlider = Utils.findRequiredViewAsType(source, R.id.frameLayoutSlider, "field 'frameLayoutSlider'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // A second call finds target already null and throws, because the fields and listeners were
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtnClosePopup = null;
    target.ibtnBack = null;
    target.ibtnNext = null;
    target.viewPager = null;
    target.frameLayoutSlider = null;

    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    ibtnNextView.setOnClickListener(null);
    ibtnNextView = null;
  }
}
