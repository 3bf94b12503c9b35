/*
 * Checks the home screen's incident list. With no incidents it shows the empty view. After an
 * incident is reported through the API and refresh is tapped, one card appears with the "Water
 * leak" title, the description, "N/A" for the assignee, and a black "New" badge on the statusNew
 * colour. Tapping the card starts the detail screen with that incident's id. The helpers are
 * static so the detail-screen tests can report incidents and read the home list in the same way.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

/** Job 7: the home screen lists the user's incidents as cards, with its empty view and refresh. */
public class HomeFragmentTest extends AppTest {

    /** Reports an incident for the user through the API, as the capture screens send it; returns its id. */
    static String reportIncident(String userId, String description) {
        // The call takes multipart text parts in a fixed order, and the nulls leave the optional
        // parts out. The fixed values here are what the cards and the detail header are later
        // checked against, such as the "Water leak" title.
        ResultModel<?> result = graph().getApis().captureIncident(text(userId), text("3"), text("1"), text("Ann"),
                text("Dube"), text("0821234567"), null, null, text("1"), text("2"), text(description),
                text("12"), text("7"), text("4 River Road"), null, null, null, null, null, null, null)
                .toBlocking().first();
        // The server's message is the assertion text, so a refused report fails with the reason
        // the server gave.
        assertTrue(result.getMessage(), result.isStatus());
        // The result data comes back as a generic map, so the new incident's id is read by the
        // "id" key. Tests compare it with the detail intent's extra and with the toolbar title.
        return (String) ((Map<?, ?>) result.getResultData()).get("id");
    }

    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.get("text/plain"));
    }

    /** The status badge's fill colour. */
    static int badgeColour(TextView status) {
        // The badge background is a GradientDrawable, and its fill is read as the default colour
        // of its colour state list.
        return ((GradientDrawable) status.getBackground()).getColor().getDefaultColor();
    }

    static RecyclerView incidentList(MainActivity home) {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // A RecyclerView has child rows only after a layout pass, so the list is laid out before
        // callers count or read its cards.
        layout(list);
        return list;
    }

    @Test
    public void listShowsEmptyViewThenTheNewIncidentAfterRefreshAndTapOpensItsDetail() {
        String userId = loggedIn("home-list@example.com").getId();
        MainActivity home = start(MainActivity.class, null);
        View noData = home.findViewById(R.id.noData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);

        String id = reportIncident(userId, "Water runs down the street");
        home.findViewById(R.id.ibtnRefresh).performClick();
        // Both conditions are awaited together because the empty view hides and the card appears
        // only once the refreshed list comes back.
        waitFor(() -> noData.getVisibility() == View.GONE && incidentList(home).getChildCount() == 1);

        View card = incidentList(home).getChildAt(0);
        TextView status = card.findViewById(R.id.txtStatus);
        assertEquals("Water leak", ((TextView) card.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Water runs down the street", ((TextView) card.findViewById(R.id.txtDesc)).getText().toString());
        assertEquals("Assignee Name : N/A", ((TextView) card.findViewById(R.id.txtAddress)).getText().toString());
        assertEquals("New", status.getText().toString());
        assertEquals(Color.BLACK, status.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.statusNew), badgeColour(status));

        card.performClick();
        // Robolectric records started activities instead of launching them, so the detail intent
        // is read from the shadow.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("incident_details", detail.getStringExtra(DetailsActivity.FragmentName));
        assertEquals(id, detail.getStringExtra("data"));
    }
}
