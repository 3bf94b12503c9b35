/*
 * Exercises the incident detail screen against the test server. Each test logs in a fresh user,
 * reports one incident through HomeFragmentTest.reportIncident, and opens the detail screen with
 * that id as the "data" extra; the thread then starts with the incident's own description as its
 * only row. Comments are typed and sent through the screen, then checked both on screen and on the
 * server. An all-blank comment is refused, an offline send keeps its text, the mark-closed box
 * closes the incident as the home list then shows, and a picked photo is sent with the comment and
 * opens in a popup.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.model.response.IncidentChatResponseModel;
import com.galrolin.matatiele.model.response.IncidentDetailBaseResponseModel;
import com.galrolin.matatiele.model.response.IncidentListResponseModel;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;

import droidninja.filepicker.FilePickerActivity;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** Job 8: an incident's detail screen, its comment thread and commenting (closing, one photo). */
public class IncidentDetailTest extends AppTest {

    /**
     * Gives the photo test a real file to hand back as the picker's result; JUnit deletes the
     * folder after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Builds the same intent the home list starts on a card tap. The fragment name selects the
     * incident detail, and "data" carries the id.
     */
    private static DetailsActivity openDetail(String incidentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(DetailsActivity.FragmentName, "incident_details")
                .putExtra("data", incidentId);
        return start(DetailsActivity.class, intent);
    }

    /**
     * Laid out before use so the thread's rows exist as children that can be counted and read.
     */
    private static RecyclerView thread(Activity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        layout(list);
        return list;
    }

    /**
     * Reads a TextView's text under a given parent. The title id is used both in the toolbar and
     * in the detail container, so callers choose the parent to tell the two apart.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, for ids that appear only once on the screen.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Sends through the screen's own text box and send button, so the screen's input checks run as
     * they would for a user.
     */
    private static void comment(Activity detail, String text) {
        ((EditText) detail.findViewById(R.id.etChatText)).setText(text);
        detail.findViewById(R.id.btnChatSend).performClick();
    }

    /**
     * Reads the incident back from the server, independently of what the screen shows.
     */
    private static IncidentDetailBaseResponseModel onServer(String incidentId) {
        return graph().getApis().getIncidentDetail(incidentId).toBlocking().first().getResultData();
    }

    @Test
    public void showsHeaderAndThreadAndAddsACommentButRefusesAnEmptyOne() {
        String userId = loggedIn("detail-comment@example.com").getId();
        String id = HomeFragmentTest.reportIncident(userId, "The meter at the gate leaks");
        DetailsActivity detail = openDetail(id);
        // The header and the thread load separately, so the test waits for both the title and the
        // first thread row.
        waitFor(() -> text(detail.findViewById(R.id.container), R.id.txtTitle).equals("Water leak") && thread(detail).getChildCount() == 1);

        assertEquals("Incident Detail - #" + id, text(detail.findViewById(R.id.toolbar), R.id.txtTitle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txtDepartment).getVisibility());
        assertEquals("#Water and Sanitation", text(detail, R.id.txtDepartmentValue));
        assertEquals("1 Rate Payer", text(detail, R.id.txtRatePayer));
        assertEquals("0 Agent Voice", text(detail, R.id.txtAgentVoice));
        assertEquals("The meter at the gate leaks", text(thread(detail).getChildAt(0), R.id.txtChatTitle));

        // Three spaces count as empty: the snackbar refuses the comment, and the server still
        // holds only the opening entry.
        comment(detail, "   ");
        assertEquals("Please type your comment.", snackText(detail));
        assertEquals(1, onServer(id).getIncident_chats().size());

        comment(detail, "It is getting worse");
        waitFor(() -> thread(detail).getChildCount() == 2);
        assertEquals("It is getting worse", text(thread(detail).getChildAt(1), R.id.txtChatTitle));
        // A sent comment clears the input and raises the rate payer count from 1 to 2.
        assertEquals("", text(detail, R.id.etChatText));
        assertEquals("2 Rate Payer", text(detail, R.id.txtRatePayer));
        List<IncidentChatResponseModel> chats = onServer(id).getIncident_chats();
        assertEquals("It is getting worse", chats.get(1).getChat_content());
        // A plain comment leaves the status at "New"; compare the mark-closed test below.
        assertEquals("New", serverStatus(userId, id));
    }

    @Test
    public void aCommentThatCannotBeSentKeepsItsTextAndSaysWhy() {
        String userId = loggedIn("detail-offline@example.com").getId();
        String id = HomeFragmentTest.reportIncident(userId, "Street light is out");
        DetailsActivity detail = openDetail(id);
        waitFor(() -> thread(detail).getChildCount() == 1);

        // Inside offline the server cannot be reached, as the expected message shows, and the
        // typed text must remain in the box afterwards.
        offline(() -> {
            comment(detail, "Still dark tonight");
            waitForMessage(detail, "Unable to reach the server. Please check your internet connection.");
            assertEquals("Still dark tonight", text(detail, R.id.etChatText));
        });
    }

    /**
     * Takes the status from the user's incident list; an id missing from the list fails the test
     * with an AssertionError naming it.
     */
    private static String serverStatus(String userId, String incidentId) {
        for (IncidentListResponseModel incident : graph().getApis().getIncidentList(userId).toBlocking().first().getResultData()) {
            if (incident.getId().equals(incidentId)) {
                return incident.getIncident_status();
            }
        }
        throw new AssertionError("incident " + incidentId + " not listed");
    }

    @Test
    public void markClosedClosesTheIncidentOnTheHomeList() {
        String userId = loggedIn("detail-close@example.com").getId();
        String id = HomeFragmentTest.reportIncident(userId, "Burst pipe on the corner");
        DetailsActivity detail = openDetail(id);
        waitFor(() -> thread(detail).getChildCount() == 1);

        CheckBox markClosed = detail.findViewById(R.id.chkMarkClosed);
        markClosed.setChecked(true);
        comment(detail, "Fixed by the team, thanks");
        waitFor(() -> thread(detail).getChildCount() == 2);
        // The screen unchecks the box itself after a send that closes the incident.
        assertFalse(markClosed.isChecked());
        assertEquals("Closed", serverStatus(userId, id));

        // A new home screen fetches the list fresh. A closed badge shows white text on the
        // statusClosed colour, against black on statusNew for a new incident.
        MainActivity home = start(MainActivity.class, null);
        waitFor(() -> HomeFragmentTest.incidentList(home).getChildCount() == 1);
        TextView status = HomeFragmentTest.incidentList(home).getChildAt(0).findViewById(R.id.txtStatus);
        assertEquals("Closed", status.getText().toString());
        assertEquals(Color.WHITE, status.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(home, R.color.statusClosed), HomeFragmentTest.badgeColour(status));
    }

    @Test
    public void aPickedPhotoIsSentWithTheCommentAndOpensInThePopup() throws IOException {
        String userId = loggedIn("detail-photo@example.com").getId();
        String id = HomeFragmentTest.reportIncident(userId, "Leak next to the school");
        // Granted before the screen starts, so the attachment click below is expected to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailsActivity detail = openDetail(id);
        waitFor(() -> thread(detail).getChildCount() == 1);
        // The opening entry has no photo, so its image view is gone; the photo comment's image
        // view is later checked as visible.
        assertEquals(View.GONE, thread(detail).getChildAt(0).findViewById(R.id.imgChat).getVisibility());

        File photo = temp.newFile("leak.png");
        // An 8 by 8 PNG is enough to give a real image file with the .png name the server keeps.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        detail.findViewById(R.id.imgChatAttachment).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The picker never runs; its result is fed back directly, with the photo's file URI under
        // the SELECTED_PHOTOS key.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(FilePickerConst.SELECTED_PHOTOS, picked));

        comment(detail, "Photo of the leak");
        waitFor(() -> thread(detail).getChildCount() == 2);
        String attachment = onServer(id).getIncident_chats().get(1).getAttachment();
        // The stored attachment name must end in "-leak.png", the picked file's name after a
        // prefix. The name itself is the assertion message, so a mismatch shows what the server
        // stored.
        assertTrue(attachment, attachment.endsWith("-leak.png"));

        View image = thread(detail).getChildAt(1).findViewById(R.id.imgChat);
        assertEquals(View.VISIBLE, image.getVisibility());
        View popup = detail.findViewById(R.id.frameLayoutImagePopup);
        // Tapping the thread image opens the popup, and the close button hides it again.
        image.performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        detail.findViewById(R.id.imgCloseImagePopup).performClick();
        assertEquals(View.GONE, popup.getVisibility());
    }
}
