/*
 * Binds MainActivity's toolbar buttons, title texts, menu list and drawer by id, implementing
 * ButterKnife's Unbinder. The back, refresh and add-new buttons also get debouncing listeners that
 * forward the tapped view to onViewClicked. Their views are kept privately so unbind can detach
 * those listeners after clearing the activity fields. unbind may run only once; a second call
 * throws.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Lets unbind reach the buttons after their activity fields are nulled.
     * setOnClickListener(null) there also removes any listener MainActivity set later on the same
     * view.
     */
    private View ibtnBackView;

    private View ibtnRefreshView;

    private View ibtnAddNewView;

    /**
     * Searches from the window's decor view, so the content view must already be set; MainActivity
     * calls bind right after setContentView.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // menu gets no listener here; its drawer toggle is attached in MainActivity.init.
        target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", ImageButton.class);
        view = Utils.findRequiredView(source, R.id.ibtnBack, "field 'ibtnBack' and method 'onViewClicked'");
        target.ibtnBack = Utils.castView(view, R.id.ibtnBack, "field 'ibtnBack'", ImageButton.class);
        ibtnBackView = view;
        // MainActivity.onCreate replaces this listener with its own back handler after binding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtnRefresh, "field 'ibtnRefresh' and method 'onViewClicked'");
        target.ibtnRefresh = Utils.castView(view, R.id.ibtnRefresh, "field 'ibtnRefresh'", ImageButton.class);
        ibtnRefreshView = view;
        // MainActivity.setClickListerner replaces this listener each time a fragment is shown or
        // restored.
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
        target.txtEmailId = Utils.findRequiredViewAsType(source, R.id.txtEmailId, "field 'txtEmailId'", TextView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", ListView.class);
        target.openRelative = Utils.findRequiredViewAsType(source, R.id.open_relative, "field 'openRelative'", RelativeLayout.class);
        target.dawerLayout = Utils.findRequiredViewAsType(source, R.id.dawerLayout, "field 'dawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled first, so a repeated call fails here before any field is touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu = null;
        target.ibtnBack = null;
        target.ibtnRefresh = null;
        target.ibtnAddNew = null;
        target.txtTitle = null;
        target.txtEmailId = null;
        target.rvMenu = null;
        target.openRelative = null;
        target.dawerLayout = null;

        ibtnBackView.setOnClickListener(null);
        ibtnBackView = null;
        ibtnRefreshView.setOnClickListener(null);
        ibtnRefreshView = null;
        ibtnAddNewView.setOnClickListener(null);
        ibtnAddNewView = null;
    }
}
