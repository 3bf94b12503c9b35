/*
 * Shows one detail screen chosen by the FragmentName extra of the launching intent: an incident
 * detail, a gallery or a news item. init reads the extras, and openFragment maps the name to a
 * new fragment. openFragment hands that fragment the whole extras bundle as its arguments and
 * points the refresh button at the fragment's reload method. replaceFragment puts the fragment in
 * the container and sets the toolbar title to the given text or to a default chosen by type. The
 * toolbar back button just finishes the activity.
 */
package com.galrolin.matatiele.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.fragments.GalleryFragment;
import com.galrolin.matatiele.ui.fragments.HomeFragment;
import com.galrolin.matatiele.ui.fragments.IncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.NewsDetailFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentLocationFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentOffenderFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentReporterFragment;

import java.util.List;

public class DetailsActivity extends BaseActivity {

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
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Starts empty so openFragment never compares against null; init overwrites it from the
     * extras.
     */
    String fragmentName = "";
    /**
     * Expected values for the FragmentName extra; openFragment matches them ignoring case.
     */
    public static final String FRAGMENT_DETAIL = "incident_details";
    public static final String FRAGMENT_NEWS_DETAIL = "news_details";
    public static final String FRAGMENT_GALLERY = "gallery";

    public void setTxtTitle(int resId) {
        txtTitle.setText(resId);
    }

    public void setTxtTitle(String title) {
        txtTitle.setText(title);
    }

    /**
     * Extras key under which callers pass one of the FRAGMENT_ values.
     */
    public static String FragmentName = "FragmentName";
    /**
     * Launch extras, kept so they can be passed as arguments to whichever fragment
     * openFragment creates.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        rootLayout = findViewById(R.id.rootLayout);

        ButterKnife.bind(this);
        menu.setVisibility(View.GONE);
        ibtnRefresh.setVisibility(View.VISIBLE);

        ibtnAddNew.setVisibility(View.GONE);
        ibtnBack.setVisibility(View.VISIBLE);

        // Replaces the listener ButterKnife.bind set, so back clicks close the activity instead of
        // reaching onViewClicked.
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();
    }

    void init() {
        graph.spUtils().getUserData();
        bundle = getIntent().getExtras();
        // With no extras, nothing is placed in the container and the refresh button keeps its
        // bound listener.
        if (bundle != null) {
            // The default gives "" when the key is absent, so a missing name falls through to the
            // last branch of openFragment.
            fragmentName = bundle.getString(FragmentName, "");
            openFragment(fragmentName);
        }
    }

    /**
     * Replaces the container's content without adding to the back stack, then sets the title; a
     * null or blank title, as from the one-argument overload, uses setTitle's type-based default.
     */
    public void replaceFragment(Fragment fragment, String title) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        if (title != null && !title.trim().isEmpty()) {
            setTitle(fragment, title, false);
        } else {
            setTitle(fragment, "", true);
        }
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(fragment, null);
    }

    /**
     * True only when exactly one fragment is attached and it is a HomeFragment.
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
     * Given text wins when shouldSetDefault is false; otherwise HomeFragment and the capture-step
     * types each get a fixed title, and every other type, including the detail fragments opened
     * here, gets an empty one.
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
     * Each check is independent, so a fragment of none of these types leaves all three buttons as
     * they were; CreateIncidentReporterFragment hides all three.
     */
    void showHideMenuItem(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.VISIBLE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (fragment instanceof IncidentDetailFragment) {
            ibtnBack.setVisibility(View.VISIBLE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (fragment instanceof CreateIncidentReporterFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch creates a fresh fragment and points refresh at that instance before attaching
     * it, so refresh always targets the fragment opened last. For example, "GALLERY" matches
     * FRAGMENT_GALLERY, and the title comes from the AlbumTitle extra, or "Gallery" when that
     * extra is absent.
     */
    public void openFragment(String fragmentName) {
        if (fragmentName.equalsIgnoreCase(FRAGMENT_DETAIL)) {
            IncidentDetailFragment fragment = new IncidentDetailFragment();
            ibtnRefresh.setOnClickListener(v -> {
                fragment.getChatData();
            });
            fragment.setArguments(bundle);
            replaceFragment(fragment, "Incident Detail");
        } else if (fragmentName.equalsIgnoreCase(FRAGMENT_GALLERY)) {
            GalleryFragment fragment = new GalleryFragment();
            ibtnRefresh.setOnClickListener(v -> {
                fragment.fetchData();
            });
            fragment.setArguments(bundle);
            replaceFragment(fragment, bundle.getString("AlbumTitle", "Gallery"));
        } else if (fragmentName.equalsIgnoreCase(FRAGMENT_NEWS_DETAIL)) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            ibtnRefresh.setOnClickListener(v -> {
                fragment.fetchData();
            });
            fragment.setArguments(bundle);
            replaceFragment(fragment, "News & Event Detail");
        } else {
            // An unrecognised name opens nothing and makes refresh a no-op by replacing the
            // listener ButterKnife.bind set.
            ibtnRefresh.setOnClickListener(v -> {
            });
        }
    }

    /**
     * Yes reopens the fragment named at launch, replacing whatever is in the container with a
     * fresh instance; No only closes the dialog.
     */
    void showConfirmationAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Incident reporting in progress. You want to cancel the process?");

        // add the buttons
        builder.setPositiveButton("YES", (dialog, id) -> {
            dialog.cancel();
            openFragment(fragmentName);
        });
        builder.setNegativeButton("NO", (dialog, id) -> {
            dialog.cancel();
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Back is always rerouted in onCreate and refresh once openFragment runs, so add-new is
     * the handled case here. That button is hidden in onCreate and shows only when
     * showHideMenuItem handles a HomeFragment. It swaps in the reporter step, then runs
     * BaseActivity's storage permission check.
     */
    @OnClick({R.id.ibtnBack, R.id.ibtnRefresh, R.id.ibtnAddNew})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtnAddNew:
                replaceFragment(new CreateIncidentReporterFragment());
                checkStoragePermission(this);
                break;
        }
    }

    /**
     * Asks before calling logout from BaseActivity; Cancel has an empty handler, so it only closes
     * the dialog.
     */
    void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you want to logout?");

        // add the buttons
        builder.setPositiveButton("LOGOUT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                logout();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
