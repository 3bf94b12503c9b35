package com.galrolin.matatiele;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.ui.activities.MainActivity;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps of the tests of the screens behind the home screen's drawer: the home screen of a
 * logged-in user, a drawer row tapped as the user does, and the text a screen shows.
 */
abstract class MainScreenTest extends AppTest {

    static final int HOME = 0, NEWS = 1, ALBUM = 2, PROFILE = 3, LOGOUT = 4;

    /** The home screen of a new verified user saved as logged in. */
    static MainActivity home(String email) {
        loggedIn(email);
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Opens the drawer with the menu button and taps the row at the given position. */
    static void tapDrawerRow(MainActivity main, int position) {
        DrawerLayout drawer = main.findViewById(R.id.dawerLayout);
        main.findViewById(R.id.menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ListView rows = main.findViewById(R.id.rv_menu);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        settle(drawer);
    }

    /** Lets the drawer finish sliding: its slide runs on the clock and moves on each draw. */
    static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a message on screen. The clock runs in small steps, as a message waits for the one
     * before it (which may be an earlier test's) to slide away.
     */
    static String nextMessage(Activity activity) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return snackText(activity) != null;
        });
        return snackText(activity);
    }

    static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(FragmentActivity activity) {
        return shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** The bound row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text view under root that shows exactly this text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The number a row's like counter shows ("3" or "3 Likes"). */
    static int count(View row, int id) {
        return Integer.parseInt(((TextView) row.findViewById(id)).getText().toString().split(" ")[0]);
    }
}
