/*
 * Hosts the main screen: a drawer menu, a toolbar with back, refresh and add-new buttons, and one
 * fragment at a time in the container. Every screen change goes through replaceFragment, which
 * swaps the fragment and then uses its type to set toolbar visibility, the title and what refresh
 * does. onCreate may first forward a notification's id to DetailsActivity. It then opens home, or
 * restores the toolbar for a fragment the system recreated. The back key is routed by the fragment
 * list: a create-incident screen asks to cancel, home asks to exit, and anything else returns
 * home.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.ui.BaseActivity;
import com.galrolin.matatiele.ui.fragments.AlbumFragment;
import com.galrolin.matatiele.ui.fragments.GalleryFragment;
import com.galrolin.matatiele.ui.fragments.HomeFragment;
import com.galrolin.matatiele.ui.fragments.IncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.NewsFragment;
import com.galrolin.matatiele.ui.fragments.ProfileFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentLocationFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentOffenderFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentReporterFragment;

import java.util.List;

public class MainActivity extends BaseActivity {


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
    @BindView(R.id.txtEmailId)
    TextView txtEmailId;

    @BindView(R.id.rv_menu)
    ListView rvMenu;

    @BindView(R.id.open_relative)
    RelativeLayout openRelative;
    @BindView(R.id.dawerLayout)
    DrawerLayout dawerLayout;

    /**
     * Hold the most recently built dialog so its own Yes and No buttons can cancel it. Each
     * confirmLogout or exit call builds a new dialog and overwrites the field.
     */
    AlertDialog logoutDialog = null;
    AlertDialog exitDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.rootLayout);
        // bind installs listeners on back, refresh and add-new. The later setOnClickListener calls
        // for back and refresh replace two of them, so only add-new still reaches onViewClicked.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // Notification launches open the matching detail screen on top of this activity; the home
        // fragment below is still set up afterwards, so going back returns to it. A recreated
        // activity keeps its intent but has already opened it.
        if (savedInstanceState == null && bundle != null && bundle.getBoolean("fromNotification", false)) {
            // Missing keys default to empty strings, and an empty type or id skips the launch
            // entirely.
            String notificationType = bundle.getString("type", "");
            String itemId = bundle.getString("id", "");
            if (!itemId.isEmpty() && !notificationType.isEmpty()) {
                // Type values other than event, incident and gallery match no case and launch
                // nothing.
                switch (notificationType) {
                    case "event": {
                        Bundle data = new Bundle();
                        data.putString("data", itemId);
                        data.putString(DetailsActivity.FragmentName, "news_details");
                        launchActivity(DetailsActivity.class, data, false);
                        break;
                    }
                    case "incident": {
                        Bundle data = new Bundle();
                        data.putString("data", itemId);
                        data.putString(DetailsActivity.FragmentName, "incident_details");
                        launchActivity(DetailsActivity.class, data, false);
                        break;
                    }
                    case "gallery": {
                        try {
                            Bundle data = new Bundle();
                            // Gallery ids must parse as an int. A non-numeric id throws
                            // NumberFormatException, the empty catch swallows it, and nothing
                            // opens.
                            data.putInt("AlbumId", Integer.parseInt(itemId));
                            data.putString(DetailsActivity.FragmentName, "gallery");
                            launchActivity(DetailsActivity.class, data, false);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }


        // A recreated activity keeps the screen the fragment manager restored, with its toolbar.
        Fragment shown = savedInstanceState == null ? null : getSupportFragmentManager().findFragmentById(R.id.container);
        // shown is null on a fresh start or when nothing was restored into the container, and in
        // both cases home is opened.
        if (shown == null) {
            openHomeFragment();
        } else {
            showHideMenuItem(shown);
            setClickListerner(shown);
        }
        // Replaces the listener bind set on ibtnBack, so the toolbar back button follows the same
        // routing as the system back key.
        ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run after bind, because it reads txtEmailId and menu.
        init();
        rvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the drawer through the menu button's listener from init, which closes
                // the drawer if it is open.
                menu.performClick();

                // Positions 0 to 4 map to home, news, album, profile and logout. Any other
                // position does nothing.
                switch (position) {
                    case 0:
                        openHomeFragment();
                        break;
                    case 1:
                        replaceFragment(new NewsFragment(), "News & Events");
                        break;
                    case 2:
                        replaceFragment(new AlbumFragment(), "Album");
                        break;
                    case 3:
                        replaceFragment(new ProfileFragment(), "Profile");
                        break;
                    case 4:
                        confirmLogout();
                        break;
                }
            }
        });
    }

    void init() {
        LoginResponseModel user = graph.spUtils().getUserData();
        txtEmailId.setText(user.getUser_email());

        // The single drawer toggle, used both by the menu button and, through performClick, by
        // menu item taps.
        menu.setOnClickListener(view -> {
            if (dawerLayout.isDrawerOpen(Gravity.START)) {
                dawerLayout.closeDrawer(Gravity.START);
            } else {
                dawerLayout.openDrawer(Gravity.START);
            }
        });
    }


    /**
     * Toolbar state comes from the passed fragment, not from the fragment manager. commit only
     * schedules the transaction, so the manager's list may not yet include the new fragment.
     */
    public void replaceFragment(Fragment replaceFragment, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, replaceFragment).commit();
        showHideMenuItem(replaceFragment);
        // A null or blank title selects the type-based default. For example, openHomeFragment
        // passes null, so HomeFragment shows "Your Incidents", while "Album" is shown exactly as
        // given.
        if (title == null || title.trim().isEmpty()) {
            setTitle(replaceFragment, "", true);
        } else {
            setTitle(replaceFragment, title, false);
        }
        setClickListerner(replaceFragment);

    }


    public void replaceFragment(Fragment replaceFragment) {
        replaceFragment(replaceFragment, null);
    }


    /**
     * True when the last fragment in the manager's list is a HomeFragment, which onBackPressed
     * treats as the point where back offers to exit. Needs at least one attached fragment, because
     * an empty list would make get(-1) throw.
     */
    boolean canGoBack() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        return fragmentList.get(fragmentList.size() - 1) instanceof HomeFragment;
    }

    /**
     * True only when exactly one fragment is attached and it is one of the four create-incident
     * steps. Any second attached fragment makes this false.
     */
    boolean showCreateConfirmation() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList.size() == 1 && (fragmentList.get(0) instanceof CreateIncidentReporterFragment
                || fragmentList.get(0) instanceof CreateIncidentLocationFragment
                || fragmentList.get(0) instanceof CreateIncidentDetailFragment
                || fragmentList.get(0) instanceof CreateIncidentOffenderFragment)) {
            return true;
        }
        return false;
    }

    /**
     * The refresh listener captures this fragment, so after each replace the button refreshes the
     * screen just shown. For types other than home, gallery, album and news, refresh does nothing.
     */
    void setClickListerner(Fragment currentFragment) {
        ibtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment instanceof HomeFragment) {
                    ((HomeFragment) currentFragment).fetchData();
                }

                if (currentFragment instanceof GalleryFragment) {
                    ((GalleryFragment) currentFragment).fetchData();
                }

                if (currentFragment instanceof AlbumFragment) {
                    ((AlbumFragment) currentFragment).fetchData();
                }

                if (currentFragment instanceof NewsFragment) {
                    ((NewsFragment) currentFragment).fetchData();
                }


            }
        });
    }


    /**
     * With defaultTitle false the given text is shown verbatim. With true, the title is picked by
     * fragment type and blanked for any unlisted type; for example, ProfileFragment with no
     * explicit title gets an empty title.
     */
    void setTitle(Fragment currentFragment, String title, boolean defaultTitle) {
        if (!defaultTitle) {
            txtTitle.setText(title);
            return;
        }
        if (currentFragment instanceof HomeFragment && defaultTitle) {
            txtTitle.setText("Your Incidents");
        } else if (currentFragment instanceof CreateIncidentReporterFragment
                || currentFragment instanceof CreateIncidentLocationFragment
                || currentFragment instanceof CreateIncidentDetailFragment
                || currentFragment instanceof CreateIncidentOffenderFragment) {
            txtTitle.setText("Capture a new Incident");
        } else {
            txtTitle.setText("");
        }
    }

    void showHideMenuItem(Fragment currentFragment) {
        // The menu button is reset to visible first, and only the create-incident branch hides it
        // again. For a type not listed here, such as GalleryFragment, back, add-new and refresh
        // keep whatever visibility the previous screen left.
        menu.setVisibility(View.VISIBLE);

        if (currentFragment instanceof HomeFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.VISIBLE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (currentFragment instanceof IncidentDetailFragment) {
            ibtnBack.setVisibility(View.VISIBLE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (currentFragment instanceof CreateIncidentReporterFragment
                || currentFragment instanceof CreateIncidentLocationFragment
                || currentFragment instanceof CreateIncidentDetailFragment
                || currentFragment instanceof CreateIncidentOffenderFragment) {
            ibtnBack.setVisibility(View.VISIBLE);
            menu.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.GONE);
        }
        if (currentFragment instanceof AlbumFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (currentFragment instanceof NewsFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.VISIBLE);
        }
        if (currentFragment instanceof ProfileFragment) {
            ibtnBack.setVisibility(View.GONE);
            ibtnAddNew.setVisibility(View.GONE);
            ibtnRefresh.setVisibility(View.GONE);
        }
    }


    public void openHomeFragment() {
        replaceFragment(new HomeFragment());
    }


    AlertDialog confirmationDialog;

    /**
     * confirmationDialog is assigned after the buttons get their lambdas. The lambdas read the
     * field only when tapped, by which time it holds this dialog. Cancelable is off and outside
     * touches are ignored, so only Yes (go home) or No closes it.
     */
    void showConfirmationAlert() {

        View view = LayoutInflater.from(this).inflate(R.layout.layout_logout_popup, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        TextView message = view.findViewById(R.id.txtMessage);
        builder.setCancelable(false);
        message.setText("Incident reporting in progress. You want to cancel the process?");

        view.findViewById(R.id.btnYes).setOnClickListener(view1 -> {
            confirmationDialog.cancel();
            openHomeFragment();
        });
        view.findViewById(R.id.btnNo).setOnClickListener(view1 -> confirmationDialog.cancel());
        confirmationDialog = builder.create();
        confirmationDialog.setCanceledOnTouchOutside(false);
        confirmationDialog.show();
    }

    /**
     * Never calls super, so the back key never pops or finishes on its own. Example: with only
     * CreateIncidentLocationFragment attached, canGoBack is false and showCreateConfirmation is
     * true, so the cancel alert shows. With HomeFragment last, the exit dialog shows; with
     * NewsFragment or IncidentDetailFragment, home opens.
     */
    @Override
    public void onBackPressed() {


        if (!canGoBack() && showCreateConfirmation()) {
            showConfirmationAlert();
        } else if (canGoBack()) {
            exit();
        } else {
            openHomeFragment();
        }
    }

    /**
     * Only add-new acts here. The back and refresh cases do nothing, and their bound listeners are
     * replaced in onCreate anyway.
     */
    @OnClick({R.id.ibtnBack, R.id.ibtnRefresh, R.id.ibtnAddNew})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ibtnBack:
                break;
            case R.id.ibtnRefresh:
                break;
            case R.id.ibtnAddNew:
                addNewIncident();
                break;
        }
    }

    /**
     * Incident capture runs in CreateIncidentActivity, launched with no extras.
     */
    public void addNewIncident() {
        launchActivity(CreateIncidentActivity.class, null, false);
    }

    /**
     * Unlike showConfirmationAlert, this dialog keeps the default cancelable setting, so the back
     * key also dismisses it without logging out.
     */
    void confirmLogout() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_logout_popup, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);


        TextView textView = view.findViewById(R.id.txtMessage);
        textView.setText("Are you sure, want to logout?");
        view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.cancel();
                MainActivity.this.logout();
            }
        });

        view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.cancel();
            }
        });
        logoutDialog = builder.create();
        logoutDialog.show();
    }


    /**
     * Same popup layout and pattern as confirmLogout. Yes finishes this activity, and No only
     * dismisses the dialog.
     */
    void exit() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_logout_popup, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);


        TextView textView = view.findViewById(R.id.txtMessage);
        textView.setText("Are you sure, want to close application?");
        view.findViewById(R.id.btnYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
                MainActivity.this.finish();
            }
        });

        view.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.cancel();
            }
        });
        exitDialog = builder.create();
        exitDialog.show();
    }
}
