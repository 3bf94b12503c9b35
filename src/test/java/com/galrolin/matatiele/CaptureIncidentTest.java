/*
 * Tests that drive CreateIncidentActivity's four pager steps by reaching into each step fragment's
 * view, as a logged-in user against the running server. Helpers find a step's fragment, choose
 * spinner entries once their lists have loaded, type into fields and press save. Each test then
 * checks the pager's page, the snackbar text, the next started activity or what the server stored
 * for the user's incidents. A step's save moves the pager on only when that step's checks pass, so
 * values are filled in before each save.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.model.response.IncidentDetailBaseResponseModel;
import com.galrolin.matatiele.model.response.IncidentListResponseModel;
import com.galrolin.matatiele.ui.activities.CreateIncidentActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.activities.ThankYouActivity;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentDetailFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentLocationFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentOffenderFragment;
import com.galrolin.matatiele.ui.fragments.createincident.CreateIncidentReporterFragment;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Job 9: capturing an incident through the four pager steps, their checks and cancelling. */
public class CaptureIncidentTest extends AppTest {

    /**
     * Gives each test a fresh folder for the photo files it writes, removed when the test ends.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Returns the first attached fragment of the type, or fails with the step's name, so a missing
     * step is reported plainly rather than as a null view.
     */
    private static Fragment fragment(CreateIncidentActivity capture, Class<? extends Fragment> type) {
        for (Fragment fragment : capture.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not attached");
    }

    /** The view of the capture step of that type (all four pages stay attached). */
    private static View step(CreateIncidentActivity capture, Class<? extends Fragment> type) {
        return fragment(capture, type).getView();
    }

    /** Waits until the spinner offers the placeholder and count entries, then picks the named one. */
    private static void choose(View page, int spinnerId, int count, String name) {
        Spinner spinner = page.findViewById(spinnerId);
        // Entry 0 is a placeholder, so the adapter must hold count plus one entries; for the
        // service type, count 3 means 4 entries, and indexes 1 to 3 are searched. Waiting until no
        // layout is pending keeps a late layout from acting after the choice.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count + 1
                && !spinner.isLayoutRequested());
        for (int i = 1; i <= count; i++) {
            // The adapter's entries must be DropDownResponseModel objects, matched on their option
            // name.
            if (((DropDownResponseModel) spinner.getAdapter().getItem(i)).getOption_name().equals(name)) {
                // the two-argument form: Robolectric's setSelection(int) would tell the listener twice
                spinner.setSelection(i, false);
                // Lets the layout that the selection triggers finish before the page is read
                // again.
                waitFor(() -> !spinner.isLayoutRequested());
                return;
            }
        }
        // Reached only when no entry from 1 to count carries the name.
        throw new AssertionError(name + " not offered");
    }

    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The reporter's name, surname and contact number, the step's text fields that must be filled. */
    private static void typeReporter(View reporter) {
        type(reporter, R.id.etName, "Thandi");
        type(reporter, R.id.etSurname, "Mokoena");
        type(reporter, R.id.etContactNumber, "0821234567");
    }

    private static void save(View page) {
        // Runs pending main-thread work before the click, so the save sees the latest choices and
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.btnSaveAndContinue).performClick();
    }

    /** The message shows, then is let time out before the next check. */
    private static void showsSnack(Activity activity, String message) {
        waitForMessage(activity, message);
        // Letting the message time out keeps the next one from waiting behind it and being lost.
        clearMessage();
    }

    private static int page(CreateIncidentActivity capture) {
        // Pages are 0 reporter, 1 incident, 2 location and 3 offender, in the order the tests walk
        // them.
        return ((ViewPager) capture.findViewById(R.id.viewPager)).getCurrentItem();
    }

    private File png(String name) throws Exception {
        File file = temp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 16 by 16 PNG, so the uploaded attachment can later be compared byte for byte.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void fourStepsWithACroppedPhotoCaptureTheIncidentAndThankYouLeadsHome() throws Exception {
        String email = "capture-walk@example.com";
        // The id is kept for reading the user's incidents back from the server at the end.
        String userId = loggedIn(email).getId();
        CreateIncidentActivity capture = start(CreateIncidentActivity.class, null);

        View reporter = step(capture, CreateIncidentReporterFragment.class);
        // The reporter step fills the email from the saved user.
        assertEquals(email, ((TextView) reporter.findViewById(R.id.etEmail)).getText().toString());
        choose(reporter, R.id.spServiceType, 3, "Visitor");
        choose(reporter, R.id.spDepartments, 4, "Roads and Storm Water");
        typeReporter(reporter);
        save(reporter);
        assertEquals(1, page(capture));

        View incident = step(capture, CreateIncidentLocationFragment.class);
        choose(incident, R.id.spIncidentType, 4, "Pothole");
        choose(incident, R.id.etIncidentTypeCategory, 2, "Gravel road"); // only the two road categories
        type(incident, R.id.etDescription, "Deep hole near the school gate");
        File photo = png("pothole.png");
        // Delivers a finished crop straight to the fragment, with UCrop's request code and output
        // URI extra, without running the camera or cropper; the file's name then shows in the
        // step.
        fragment(capture, CreateIncidentLocationFragment.class).onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(photo)));
        assertEquals("pothole.png", ((TextView) incident.findViewById(R.id.etSelectFileName)).getText().toString());
        save(incident);
        assertEquals(2, page(capture));

        View location = step(capture, CreateIncidentDetailFragment.class);
        choose(location, R.id.spVillage, 5, "Riverside");
        // The ward number follows the chosen village.
        assertEquals("7", ((TextView) location.findViewById(R.id.txtWardNumber)).getText().toString());
        type(location, R.id.etAddress, "12 School Street");
        save(location);
        assertEquals(3, page(capture));

        View offender = step(capture, CreateIncidentOffenderFragment.class);
        ((SwitchCompat) offender.findViewById(R.id.switchOffender)).setChecked(true);
        // Turning the switch on shows the offender fields, which are filled before the last save.
        assertEquals(View.VISIBLE, offender.findViewById(R.id.lnrOffenderDetails).getVisibility());
        type(offender, R.id.etName, "Unknown driver");
        save(offender);
        // The last save submits the incident; the answer arrives on another thread, so the test
        // waits until the screen finishes.
        waitFor(capture::isFinishing);
        assertEquals(ThankYouActivity.class.getName(), nextStarted(capture));

        // Read back through the blocking API: exactly one incident for this user, with the title,
        // description and status the steps produced.
        List<IncidentListResponseModel> mine = graph().getApis().getIncidentList(userId).toBlocking().first().getResultData();
        assertEquals(1, mine.size());
        assertEquals("Pothole", mine.get(0).getIncident_title());
        assertEquals("Deep hole near the school gate", mine.get(0).getIncident_description());
        assertEquals("New", mine.get(0).getIncident_status());
        IncidentDetailBaseResponseModel detail = graph().getApis().getIncidentDetail(mine.get(0).getId())
                .toBlocking().first().getResultData();
        assertEquals("Roads and Storm Water", detail.getIncident_details().getIncident_department());
        // The first chat's attachment is fetched with a plain OkHttp call, and its bytes must
        // equal the PNG written above, so the photo arrived unaltered.
        String attachment = detail.getIncident_chats().get(0).getAttachment();
        try (Response file = new OkHttpClient().newCall(new Request.Builder().url(attachment).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), file.body().bytes());
        }

        // Robolectric does not open the thank-you screen by itself, so it is started here to test
        // its home button.
        ThankYouActivity thanks = start(ThankYouActivity.class, null);
        thanks.findViewById(R.id.btnHome).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(thanks));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void aScreenRecreatedBeforeTheFirstStepStillCarriesEachStepOn() {
        String userId = loggedIn("capture-turned@example.com").getId();
        // recreate() tears the screen down and builds it again after setup, as on rotation, before
        // any step is used; the rest checks that the rebuilt steps still carry the reporter's
        // department into the stored incident.
        CreateIncidentActivity capture = Robolectric.buildActivity(CreateIncidentActivity.class).setup().recreate().get();

        View reporter = step(capture, CreateIncidentReporterFragment.class);
        choose(reporter, R.id.spServiceType, 3, "Visitor");
        choose(reporter, R.id.spDepartments, 4, "Roads and Storm Water");
        typeReporter(reporter);
        save(reporter);
        View incident = step(capture, CreateIncidentLocationFragment.class);
        choose(incident, R.id.spIncidentType, 4, "Pothole");
        choose(incident, R.id.etIncidentTypeCategory, 2, "Gravel road");
        type(incident, R.id.etDescription, "Hole after the rain");
        save(incident);
        View location = step(capture, CreateIncidentDetailFragment.class);
        choose(location, R.id.spVillage, 5, "Riverside");
        type(location, R.id.etAddress, "12 School Street");
        save(location);
        // The offender step is saved with its switch off and nothing typed, which is enough to
        // submit.
        save(step(capture, CreateIncidentOffenderFragment.class));
        waitFor(capture::isFinishing);

        String id = graph().getApis().getIncidentList(userId).toBlocking().first().getResultData().get(0).getId();
        assertEquals("Roads and Storm Water", graph().getApis().getIncidentDetail(id).toBlocking().first()
                .getResultData().getIncident_details().getIncident_department());
    }

    @Test
    public void aCancelledCameraShotStartsNoCropAndRemovesItsEmptyPhotoRow() throws Exception {
        loggedIn("capture-camera@example.com");
        CreateIncidentActivity capture = start(CreateIncidentActivity.class, null);
        // With both permissions granted, the camera choice starts the camera intent without asking
        // first.
        shadowOf(capture.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // fragment's camera intent resolves.
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        shadowOf(capture.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoots = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoots.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(capture.getPackageManager()).addIntentFilterForActivity(camera, shoots);
        Fragment incident = fragment(capture, CreateIncidentLocationFragment.class);

        incident.onContextItemSelected(new RoboMenuItem(R.id.camera));
        Intent shot = shadowOf(capture).getNextStartedActivity();
        // EXTRA_OUTPUT holds the content row made for the photo; that same row must be deleted
        // after the cancel.
        Uri row = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A cancelled result with no data, sent straight to the fragment.
        incident.onActivityResult(5623, Activity.RESULT_CANCELED, null);

        assertNull(nextStarted(capture));
        assertTrue(shadowOf(capture.getContentResolver()).getDeletedUris().contains(row));
    }

    @Test
    public void withoutTheListsTheReporterStepAsksForTheServiceType() {
        loggedIn("capture-offline@example.com");
        // The screen is started while the server is stopped, so the spinner lists cannot load and
        // the connection message shows.
        offline(() -> {
            CreateIncidentActivity capture = start(CreateIncidentActivity.class, null);
            View reporter = step(capture, CreateIncidentReporterFragment.class);
            typeReporter(reporter);
            waitForMessage(capture, "Unable to reach the server. Please check your internet connection.");

            // The connection message is let go first, so the check's message is not lost behind
            // it.
            clearMessage();
            save(reporter);
            showsSnack(capture, "Please select Incident service Type");
            // The pager stays on the reporter step when the service type check fails.
            assertEquals(0, page(capture));
        });
    }

    @Test
    public void eachStepStopsAtItsFirstCheck() {
        loggedIn("capture-checks@example.com");
        CreateIncidentActivity capture = start(CreateIncidentActivity.class, null);

        // Each step's view is saved directly even though the pager stays on page 0, and each shows
        // only its first failing check.
        save(step(capture, CreateIncidentReporterFragment.class));
        showsSnack(capture, "Please select Incident service Type");
        save(step(capture, CreateIncidentLocationFragment.class));
        showsSnack(capture, "Please select Incident Type");
        save(step(capture, CreateIncidentDetailFragment.class));
        showsSnack(capture, "Please select village.");
        View offender = step(capture, CreateIncidentOffenderFragment.class);
        ((SwitchCompat) offender.findViewById(R.id.switchOffender)).setChecked(true);
        // Six digits fail the ten-digit contact rule once the offender fields are switched on.
        type(offender, R.id.etContactNumber, "082123");
        save(offender);
        showsSnack(capture, "Please enter valid 10 digit contact number");
        // None of the failed saves moved the pager or submitted the incident.
        assertEquals(0, page(capture));
        assertFalse(capture.isFinishing());
    }

    @Test
    public void cancelAsksToConfirmAndOnlyYesLeaves() {
        loggedIn("capture-cancel@example.com");
        CreateIncidentActivity capture = start(CreateIncidentActivity.class, null);

        step(capture, CreateIncidentReporterFragment.class).findViewById(R.id.btnCancel).performClick();
        // The cancel button raises the confirmation dialog, the newest one Robolectric recorded.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Incident reporting in progress. You want to cancel the process?",
                ((TextView) confirm.findViewById(R.id.txtMessage)).getText().toString());
        confirm.findViewById(R.id.btnNo).performClick();
        // No only closes the dialog, and the screen stays open.
        assertFalse(confirm.isShowing());
        assertFalse(capture.isFinishing());

        // Back raises the same confirmation, and only Yes finishes the screen.
        capture.onBackPressed();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        assertTrue(capture.isFinishing());
    }
}
