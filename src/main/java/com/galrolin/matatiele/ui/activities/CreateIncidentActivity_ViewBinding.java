/*
 * Connects CreateIncidentActivity's annotated fields to views in its layout and routes clicks on
 * the back, refresh and add-new buttons to onViewClicked. The constructor looks up each view once
 * and fails if a view is missing or of the wrong type. It keeps the three clickable views so
 * unbind can detach their listeners and clear the activity's fields.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class CreateIncidentActivity_ViewBinding implements Unbinder {
  private CreateIncidentActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the next two fields do the same for
   * refresh and add-new.
   */
  private View ibtnBackView;

  private View ibtnRefreshView;

  private View ibtnAddNewView;

  /**
   * Binding against the window's decor view searches the whole activity hierarchy, so
   * setContentView must already have run.
   */
  public CreateIncidentActivity_ViewBinding(CreateIncidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateIncidentActivity_ViewBinding(final CreateIncidentActivity target, View source) {
    this.target = target;

    View view;
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ibtnBack, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = Utils.castView(view, R.id.ibtnBack, "field 'ibtnBack'", ImageButton.class);
    ibtnBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks fired in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnRefresh, "field 'ibtnRefresh' and method 'onViewClicked'");
    target.ibtnRefresh = Utils.castView(view, R.id.ibtnRefresh, "field 'ibtnRefresh'", ImageButton.class);
    ibtnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnAddNew, "field 'ibtnAddNew' and method 'onViewClicked'");
    target.ibtnAddNew = Utils.castView(view, R.id.ibtnAddNew, "field 'ibtnAddNew'", ImageButton.class);
    ibtnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // viewPager is required, so a layout without R.id.viewPager makes binding fail here at
    // construction.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CreateIncidentActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu = null;
    target.ibtnBack = null;
    target.ibtnRefresh = null;
    target.ibtnAddNew = null;
    target.txtTitle = null;
    target.viewPager = null;

    // Removing each listener drops the buttons' reference back to the activity before the view
    // fields are cleared.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    ibtnRefreshView.setOnClickListener(null);
    ibtnRefreshView = null;
    ibtnAddNewView.setOnClickListener(null);
    ibtnAddNewView = null;
  }
}
