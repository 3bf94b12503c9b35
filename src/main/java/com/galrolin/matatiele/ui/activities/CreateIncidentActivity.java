/*
 * Hosts the four-step incident capture flow as pages of a ViewPager, in a fixed order: reporter,
 * location, detail, offender. init builds the four fragments once and shares the list with
 * MyViewPagerAdapter. The open…Fragment methods hand a CreateIncidentOffenderRequestModel to the
 * page at a fixed index and then switch to it. The toolbar back button steps back one page.
 * Leaving from the first page, or pressing system back on any page, goes through a confirmation
 * dialog that finishes the activity.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.model.request.incident.CreateIncidentOffenderRequestModel;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.fragments.HomeFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentLocationFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentOffenderFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentReporterFragment;

import java.util.ArrayList;
import java.util.List;

public class CreateIncidentActivity extends BaseActivity {
    /**
     * Built in init from fragmentList itself, so the list's index order is the page order.
     */
    MyViewPagerAdapter adapter;

    @BindView(R.id.menu)
    ImageButton menu;
    @BindView(R.id.ibtnBack)
    ImageButton ibtnBack;
    @BindView(R.id.ibtnRefresh)
    ImageButton ibtnRefresh;
    @BindView(R.id.ibtnAddNew)
    ImageButton ibtnAddNew;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept as a field so the dialog's button lambdas can cancel it; they read it at click time,
     * after create has assigned it.
     */
    AlertDialog confirmationDialog;

    /**
     * init fixes the page order as 0 reporter, 1 location, 2 detail, 3 offender; the open…Fragment
     * methods and the back switch rely on these indices.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();

    public void setTxtTitle(int resId) {
        txtTitle.setText(resId);
    }

    public void setTxtTitle(String title) {
        txtTitle.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_incident);
        rootLayout = findViewById(R.id.rootLayout);
        // Must follow setContentView so the views exist; it also puts click listeners on the three
        // toolbar buttons, and later setOnClickListener calls replace them.
        ButterKnife.bind(this);
        txtTitle.setText("Capture a new Incident");
        menu.setVisibility(View.GONE);
        ibtnRefresh.setVisibility(View.GONE);
        ibtnAddNew.setVisibility(View.GONE);
        ibtnBack.setVisibility(View.VISIBLE);

        // Replaces the listener ButterKnife.bind attached, so back clicks never reach
        // onViewClicked. Each page steps to the one before it, e.g. on page 2 the pager moves to
        // 1. On page 0 the user must confirm before the activity closes, and any index above 3
        // does nothing.
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        showConfirmationAlert();
                        break;
                    case 1:
                        viewPager.setCurrentItem(0);
                        break;
                    case 2:
                        viewPager.setCurrentItem(1);
                        break;
                    case 3:
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }
        });
        init();
    }

    void init() {
        graph.spUtils().getUserData();

        CreateIncidentReporterFragment fragmentReporter = new CreateIncidentReporterFragment();
        CreateIncidentLocationFragment fragmentLocation = new CreateIncidentLocationFragment();
        CreateIncidentDetailFragment fragmentIncidentDetail = new CreateIncidentDetailFragment();
        CreateIncidentOffenderFragment fragmentOffender = new CreateIncidentOffenderFragment();

        fragmentList.add(fragmentReporter);
        fragmentList.add(fragmentLocation);
        fragmentList.add(fragmentIncidentDetail);
        fragmentList.add(fragmentOffender);

        // The adapter gets this same list, so each page is one of these prebuilt fragment objects
        // rather than a new one made per position.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList);

        // A limit equal to the page count keeps every page attached: even from page 0, the three
        // other pages are within four steps, so the pager never destroys and recreates a step's
        // fragment while the flow is open.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(adapter);
    }

    /**
     * Swaps the fragment in R.id.container, not a pager page, then sets the toolbar title; a null
     * or blank title such as "  " trims to empty and falls back to setTitle's type-based default.
     */
    public void replaceFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        if (title != null && !title.trim().isEmpty()) {
            setTitle(fragment, title, false);
        } else {
            setTitle(fragment, "", true);
        }
    }

    /**
     * Pushes the offender model into the page at index 1 and shows it; if that slot holds another
     * type, the instanceof check skips setData but the pager still moves.
     */
    public void openLocationFragment(int id, CreateIncidentOffenderRequestModel offender) {
        Fragment fragment = fragmentList.get(1);
        if (fragment instanceof CreateIncidentLocationFragment) {
            ((CreateIncidentLocationFragment) fragment).setData(offender);
        }
        viewPager.setCurrentItem(1);
    }

    /**
     * Same hand-off as openLocationFragment, aimed at the detail page at index 2.
     */
    public void openIncidentDetailFragment(int id, CreateIncidentOffenderRequestModel offender) {
        Fragment fragment = fragmentList.get(2);
        if (fragment instanceof CreateIncidentDetailFragment) {
            ((CreateIncidentDetailFragment) fragment).setData(offender);
        }
        viewPager.setCurrentItem(2);
    }

    /**
     * Same hand-off for the offender page at index 3; showProgress from BaseActivity runs only
     * after the pager has switched.
     */
    public void openCreateIncidentOffenderFragment(int id, CreateIncidentOffenderRequestModel offender) {
        Fragment fragment = fragmentList.get(3);
        if (fragment instanceof CreateIncidentOffenderFragment) {
            ((CreateIncidentOffenderFragment) fragment).setData(offender);
        }
        viewPager.setCurrentItem(3);
        showProgress();
    }

    /**
     * True only when exactly one fragment is attached to the support FragmentManager and it is a
     * HomeFragment; any second attached fragment makes it false.
     */
    boolean canGoBack() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return (fragments.size() == 1 && fragments.get(0) instanceof HomeFragment);
    }

    /**
     * True only when exactly one fragment is attached and it is one of the four capture-step
     * types.
     */
    boolean showCreateConfirmation() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return (fragments.size() == 1 && (fragments.get(0) instanceof CreateIncidentReporterFragment
                || fragments.get(0) instanceof CreateIncidentLocationFragment
                || fragments.get(0) instanceof CreateIncidentDetailFragment
                || fragments.get(0) instanceof CreateIncidentOffenderFragment));
    }

    /**
     * With shouldSetDefault false the given text is shown as is; otherwise the title is picked by
     * fragment type, and any other type gets an empty title.
     */
    void setTitle(Fragment fragment, String title, boolean shouldSetDefault) {
        if (!shouldSetDefault) {
            txtTitle.setText(title);
            return;
        }

        if ((fragment instanceof HomeFragment) && shouldSetDefault) {
            txtTitle.setText("Your Incidents");
        } else if ((fragment instanceof CreateIncidentReporterFragment)
                || fragment instanceof CreateIncidentLocationFragment
                || fragment instanceof CreateIncidentDetailFragment
                || fragment instanceof CreateIncidentOffenderFragment) {
            txtTitle.setText("Create a new Incident");
        } else {
            txtTitle.setText("");
        }
    }

    /**
     * Uses a custom layout, so Yes and No are plain views wired below; setCancelable(false) and no
     * outside-touch cancel mean the user must tap one of them.
     */
    public void showConfirmationAlert() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.layout_logout_popup, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(CreateIncidentActivity.this);
        builder.setView(view);

        TextView txtMessage = view.findViewById(R.id.txtMessage);

        builder.setCancelable(false);
        txtMessage.setText("Incident reporting in progress. You want to cancel the process?");

        // Closes the dialog before finishing the activity, which drops the whole capture flow and
        // every page's entered data.
        view.findViewById(R.id.btnYes).setOnClickListener(v -> {
            confirmationDialog.cancel();
            finish();
        });

        view.findViewById(R.id.btnNo).setOnClickListener(v -> {
            confirmationDialog.cancel();
        });

        confirmationDialog = builder.create();
        confirmationDialog.setCanceledOnTouchOutside(false);
        confirmationDialog.show();
    }

    /**
     * Serves pages straight from the shared list: position n returns the n-th prebuilt fragment
     * and the count is the list size. The page actually shown, a restored one after the activity is
     * recreated, is put back into the list, so the open…Fragment methods reach the visible page.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private FragmentManager fm;
        private ArrayList<Fragment> fragmentList;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fm = fm;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            return fragment;
        }
    }

    /**
     * Refresh and add-new are hidden in onCreate and back has its own listener, so in practice no
     * click reaches this empty switch.
     */
    @OnClick({R.id.ibtnBack, R.id.ibtnRefresh, R.id.ibtnAddNew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * super is not called, so system back never pops a page or closes the activity directly; it
     * always shows the confirmation dialog, even on pages 1 to 3.
     */
    @Override
    public void onBackPressed() {
        showConfirmationAlert();
    }
}
