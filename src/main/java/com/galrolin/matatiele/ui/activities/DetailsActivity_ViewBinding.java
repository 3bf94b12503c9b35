/*
 * Connects DetailsActivity's annotated fields to views in its layout, including the fragment
 * container, and routes clicks on the back, refresh and add-new buttons to onViewClicked. The
 * constructor looks up each view once and fails if a view is missing or of the wrong type. It
 * keeps the clickable views so unbind can detach their listeners and clear the activity's fields.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  /**
   * Held only so unbind can remove the back button's listener; the next two fields do the same for
   * refresh and add-new.
   */
  private View ibtnBackView;

  private View ibtnRefreshView;

  private View ibtnAddNewView;

  /**
   * Binding against the decor view searches the whole window, so setContentView must already have
   * run.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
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
    // container is required, so a layout without R.id.container makes binding fail here, before
    // any fragment can be placed.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu = null;
    target.ibtnBack = null;
    target.ibtnRefresh = null;
    target.ibtnAddNew = null;
    target.txtTitle = null;
    target.container = null;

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
