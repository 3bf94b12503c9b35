/*
 * Drives the home screen's navigation for a logged-in user. Drawer rows swap the shown fragment
 * and set the toolbar title and which of the back, refresh and add-new buttons show. Logout and
 * exit each ask through a yes/no dialog and act only on yes. A launch with the notification flag,
 * a type and an id opens the matching detail screen over home, but not for a non-numeric or empty
 * id, without the flag, or again after the activity is recreated. A last test points the server
 * address where the app cannot reach it and checks the error message and the profile filled from
 * the saved user.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.LoginActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.fragments.AlbumFragment;
import com.galrolin.matatiele.ui.fragments.GalleryFragment;
import com.galrolin.matatiele.ui.fragments.HomeFragment;
import com.galrolin.matatiele.ui.fragments.IncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.NewsDetailFragment;
import com.galrolin.matatiele.ui.fragments.NewsFragment;
import com.galrolin.matatiele.ui.fragments.ProfileFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 15 to 17 on the home screen: the drawer, logout, exit, opening from a notification; and a
 * call that cannot reach the server.
 */
public class MainNavigationTest extends MainScreenTest {

    /**
     * The menu button must show on every screen checked; the other three visibilities are passed
     * as View constants for each screen.
     */
    private static void assertButtons(MainActivity main, int back, int refresh, int addNew) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu).getVisibility());
        assertEquals(back, main.findViewById(R.id.ibtnBack).getVisibility());
        assertEquals(refresh, main.findViewById(R.id.ibtnRefresh).getVisibility());
        assertEquals(addNew, main.findViewById(R.id.ibtnAddNew).getVisibility());
    }

    /** The question of the newest yes/no popup, answered with the given button. */
    private static String answer(int button) {
        // The latest dialog is the one opened by the action just before this call. It must be
        // showing, and clicking either button must dismiss it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String question = ((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString();
        dialog.findViewById(button).performClick();
        // The click's effects may be posted, so the main looper is run until idle before checking
        // that the dialog closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return question;
    }

    @Test
    public void drawerRowsOpenTheirScreensAndSetTheToolbar() {
        MainActivity main = home("drawer@example.com");
        DrawerLayout drawer = main.findViewById(R.id.dawerLayout);
        assertEquals("drawer@example.com", text(main, R.id.txtEmailId));
        assertEquals("Your Incidents", text(main, R.id.txtTitle));
        assertButtons(main, View.GONE, View.VISIBLE, View.VISIBLE);

        main.findViewById(R.id.menu).performClick();
        // The drawer animates, so it is settled before its open state is read; the second menu
        // click must close it again.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.menu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        tapDrawerRow(main, NEWS);
        // Choosing a row also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(shown(main) instanceof NewsFragment);
        assertEquals("News & Events", text(main, R.id.txtTitle));
        assertButtons(main, View.GONE, View.VISIBLE, View.GONE);

        tapDrawerRow(main, ALBUM);
        assertTrue(shown(main) instanceof AlbumFragment);
        assertEquals("Album", text(main, R.id.txtTitle));
        assertButtons(main, View.GONE, View.VISIBLE, View.GONE);

        tapDrawerRow(main, PROFILE);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals("Profile", text(main, R.id.txtTitle));
        // Profile shows none of the three optional buttons.
        assertButtons(main, View.GONE, View.GONE, View.GONE);

        tapDrawerRow(main, HOME);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Your Incidents", text(main, R.id.txtTitle));
        assertButtons(main, View.GONE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void logoutAsksFirstThenForgetsTheLoginAndOpensLogin() {
        MainActivity main = home("logout@example.com");
        tapDrawerRow(main, LOGOUT);
        // Answering No keeps both the screen and the saved login.
        assertEquals("Are you sure, want to logout?", answer(R.id.btnNo));
        assertFalse(main.isFinishing());
        assertTrue(graph().spUtils().isLogin());

        tapDrawerRow(main, LOGOUT);
        assertEquals("Are you sure, want to logout?", answer(R.id.btnYes));
        waitFor(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries FLAG_ACTIVITY_CLEAR_TASK, so the login screen starts on a
        // cleared task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(graph().spUtils().isLogin());
        assertNull(graph().spUtils().getUserData());
    }

    @Test
    public void backLeadsHomeAndOnHomeAsksToExit() {
        MainActivity main = home("exit@example.com");
        tapDrawerRow(main, ALBUM);
        // Back from another screen must return to home, and the exit question comes only from back
        // on home.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals("Your Incidents", text(main, R.id.txtTitle));

        main.onBackPressed();
        assertEquals("Are you sure, want to close application?", answer(R.id.btnNo));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("Are you sure, want to close application?", answer(R.id.btnYes));
        // Answering Yes finishes the activity at once, with no wait needed.
        assertTrue(main.isFinishing());
    }

    /**
     * Builds the launch intent a notification gives: the fromNotification flag plus the content
     * type and its id.
     */
    private static MainActivity fromNotification(String type, String id) {
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fromNotification", true).putExtra("type", type).putExtra("id", id));
    }

    /** The screen the home screen opened on top of itself, or null. */
    private static DetailsActivity opened(MainActivity main) {
        // Takes the next started intent from the shadow. When there is one, it must be the detail
        // screen, which is then started so its fragment can be checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        return start(DetailsActivity.class, next);
    }

    @Test
    public void notificationOpensTheMatchingDetailScreenOverHome() {
        loggedIn("notified@example.com");
        // "event" opens the news detail, "gallery" the gallery, and "incident" the incident
        // detail, each over a home fragment that stays shown.
        MainActivity main = fromNotification("event", "10");
        assertTrue(shown(main) instanceof HomeFragment);
        DetailsActivity news = opened(main);
        assertTrue(shown(news) instanceof NewsDetailFragment);
        waitFor(() -> text(news, R.id.txtNewsTitle).equals("Road resurfacing on Station Road"));

        DetailsActivity gallery = opened(fromNotification("gallery", "5"));
        assertTrue(shown(gallery) instanceof GalleryFragment);
        waitFor(() -> row(list(gallery), "The finished reservoir") != null);

        DetailsActivity incident = opened(fromNotification("incident", "77"));
        assertTrue(shown(incident) instanceof IncidentDetailFragment);
        // The incident id is passed on unchanged as the "data" extra.
        assertEquals("77", incident.getIntent().getStringExtra("data"));

        // A non-numeric id, an empty id and a missing fromNotification flag each start nothing,
        // and home is still shown.
        assertNull(opened(fromNotification("gallery", "abc")));
        assertNull(opened(fromNotification("event", "")));
        MainActivity plain = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "event").putExtra("id", "10"));
        assertNull(opened(plain));
        assertTrue(shown(plain) instanceof HomeFragment);
    }

    @Test
    public void aRecreatedHomeDoesNotOpenTheNotificationAgain() {
        loggedIn("notified-turned@example.com");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                        .putExtra("fromNotification", true).putExtra("type", "incident").putExtra("id", "77")).setup();
        // setup takes the activity through creation and resume, where the notification opens the
        // detail screen once.
        assertEquals(DetailsActivity.class.getName(), nextStarted(home.get()));

        // recreate rebuilds the activity with the same intent, yet no second detail screen starts.
        assertNull(nextStarted(home.recreate().get()));
    }

    @Test
    public void unreachableServerShowsTheErrorAndProfileKeepsTheSavedUser() {
        // The current server address is saved so the finally block can restore it for later tests.
        String server = System.getProperty("matatiele.server");
        // No server is expected at this address, so calls fail with the unreachable-server message
        // checked below.
        System.setProperty("matatiele.server", "http://127.0.0.1:1/");
        try {
            // The user is saved locally instead of through a login, since no server answers; the
            // profile fields are then checked against this JSON.
            graph().spUtils().saveUserData(new Gson().fromJson("{\"id\":\"900\",\"user_email\":\"offline@example.com\","
                    + "\"first_name\":\"Lindiwe\",\"contact_number\":\"0820000000\"}", LoginResponseModel.class));
            graph().spUtils().saveLogin(true);
            MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // The home screen's first load fails and shows the connection message.
            waitForMessage(main, "Unable to reach the server. Please check your internet connection.");

            tapDrawerRow(main, PROFILE);
            // The profile fills from the saved user alone while the server is unreachable.
            assertEquals("Lindiwe", text(main, R.id.etFirstName));
            assertEquals("offline@example.com", text(main, R.id.etUserName));
            assertEquals("0820000000", text(main, R.id.etContactNumber));
        } finally {
            System.setProperty("matatiele.server", server);
        }
    }
}
