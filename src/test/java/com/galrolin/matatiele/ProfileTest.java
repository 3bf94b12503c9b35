/*
 * Checks the profile screen against the server. Each test first renames the user through the API
 * and then opens Profile from the drawer, so the form can be shown to hold the server's copy. One
 * test edits fields and compares both the server copy and the saved user data. Another blanks the
 * fields and steps through the form's checks one message at a time. The third changes the
 * password, first with a wrong old password. Every helper reads the field main, which openProfile
 * sets, so openProfile must run first in each test.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.request.UpdateProfileRequestModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.fragments.ProfileFragment;

import org.junit.Test;

/** Job 14: the profile form, filled from the server, checked in order and saved. */
public class ProfileTest extends MainScreenTest {

    /**
     * Null until openProfile runs; set anew for each test.
     */
    private MainActivity main;

    /** Opens Profile for a user the server knows as Thandi Mokoena; waits for that copy and the villages. */
    private void openProfile(String email) {
        main = home(email);
        UpdateProfileRequestModel name = new UpdateProfileRequestModel();
        // The id comes from the user data that home() saved when it logged the user in.
        name.setUserid(graph().spUtils().getUserData().getId());
        name.setFirst_name("Thandi");
        name.setLast_name("Mokoena");
        // toBlocking().first() waits on the test thread for the single reply, so the rename is on
        // the server before the screen asks for the profile.
        assertTrue(graph().getApis().updateProfile(name).toBlocking().first().isStatus());
        tapDrawerRow(main, PROFILE);
        assertTrue(shown(main) instanceof ProfileFragment);
        // Waits for both the first name and the five spinner entries, since the profile and the
        // villages are separate requests that may arrive in either order.
        waitFor(() -> text(main, R.id.etFirstName).equals("Thandi") && villages().getCount() == 5);
    }

    private Spinner villages() {
        return main.findViewById(R.id.spVillage);
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    /** Taps Update and returns the message the form shows at once (its own checks). */
    private String update() {
        // Clearing first keeps nextMessage from returning the message an earlier update left on
        // screen.
        clearMessage();
        main.findViewById(R.id.btnUpdateProfile).performClick();
        return nextMessage(main);
    }

    /** Taps Update and waits for the server's answer. */
    private void updateAndWaitFor(String message) {
        // Used where the message comes from the server's reply rather than from the form's own
        // checks.
        clickForMessage(main, R.id.btnUpdateProfile, message);
    }

    private LoginResponseModel serverCopy() {
        String id = graph().spUtils().getUserData().getId();
        // getProfile takes a LogoutRequestModel carrying only the user id; the reply is read
        // blocking, as in openProfile.
        return graph().getApis().getProfile(new LogoutRequestModel(id)).toBlocking().first().getResultData();
    }

    @Test
    public void profileShowsTheServerCopyAndSavesChanges() {
        openProfile("profile@example.com");
        assertEquals("Mokoena", text(main, R.id.etLastName));
        assertEquals("profile@example.com", text(main, R.id.etUserName));
        assertEquals("profile", text(main, R.id.etDisplayName));
        assertEquals("0821234567", text(main, R.id.etContactNumber));
        // The spinner's selected view is read rather than its item, so this checks what the user
        // actually sees.
        assertEquals("Cedar Hill", ((TextView) villages().getSelectedView()).getText().toString());
        // At this point the saved user data must already hold the server's first name, not only
        // the form.
        assertEquals("Thandi", graph().spUtils().getUserData().getFirst_name());

        type(R.id.etFirstName, "Thandiwe");
        type(R.id.etContactNumber, "0831112222");
        // Position 2 is later stored as village "2", so in this data the spinner position and the
        // saved value coincide.
        villages().setSelection(2);
        updateAndWaitFor("Your profile was updated.");
        LoginResponseModel saved = serverCopy();
        assertEquals("Thandiwe", saved.getFirst_name());
        assertEquals("0831112222", saved.getContact_number());
        assertEquals("2", saved.getVillage());
        assertEquals("Thandiwe", graph().spUtils().getUserData().getFirst_name());
        assertEquals("2", graph().spUtils().getUserData().getVillage());
    }

    @Test
    public void updateChecksTheFieldsInOrder() {
        openProfile("profile-checks@example.com");
        // A single space rather than an empty string: the form must treat whitespace-only text as
        // missing.
        for (int id : new int[]{R.id.etFirstName, R.id.etLastName, R.id.etDisplayName, R.id.etUserName, R.id.etContactNumber}) {
            type(id, " ");
        }
        // Position 0 is the placeholder entry, which the village check refuses.
        villages().setSelection(0);
        // Only the new password is filled, so once every other field passes, the
        // password-completeness check is reached.
        type(R.id.etNewPassword, "newpass1");

        assertEquals("First name is a required field. ", update());
        type(R.id.etFirstName, "Thandi");
        assertEquals("Last name is a required field. ", update());
        type(R.id.etLastName, "Mokoena");
        assertEquals("Display name is a required field. ", update());
        type(R.id.etDisplayName, "thandi");
        assertEquals("Email address is a required field. ", update());
        type(R.id.etUserName, "profile-checks@example.com");
        // The first and second contact messages differ only in the case of "Enter": the first is
        // for blank text and the second for nine digits, so the asserts tell these two cases
        // apart.
        assertEquals("Please enter valid 10 digit contact number", update());
        type(R.id.etContactNumber, "082123456");
        assertEquals("Please Enter valid 10 digit contact number", update());
        type(R.id.etContactNumber, "1821234567");
        assertEquals("Contact number must be starts with 0", update());
        type(R.id.etContactNumber, "0821234567");
        assertEquals("Select Village", update());
        villages().setSelection(1);
        // A new password alone and a new password with the old one give the same message; only all
        // three filled reach the match check.
        assertEquals("Please fill out all password fields.", update());
        type(R.id.etOldPassword, "secret1");
        assertEquals("Please fill out all password fields.", update());
        type(R.id.etConfirmPassword, "newpass2");
        assertEquals("New passwords do not match. ", update());
        // None of the refused attempts reached the server: its copy still has the first name set
        // in openProfile.
        assertEquals("Thandi", serverCopy().getFirst_name());
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        openProfile("profile-password@example.com");
        type(R.id.etOldPassword, "wrong-one");
        type(R.id.etNewPassword, "newpass1");
        type(R.id.etConfirmPassword, "newpass1");
        updateAndWaitFor("The old password is not correct.");
        // A refused change keeps the typed passwords in the form.
        assertEquals("newpass1", text(main, R.id.etNewPassword));

        // The old password accepted here is the one this test user was created with.
        type(R.id.etOldPassword, "secret1");
        updateAndWaitFor("Your profile and password were updated.");
        // A successful change clears all three password fields.
        assertEquals("", text(main, R.id.etOldPassword));
        assertEquals("", text(main, R.id.etNewPassword));
        assertEquals("", text(main, R.id.etConfirmPassword));
        LoginRequestModel login = new LoginRequestModel("profile-password@example.com", "newpass1");
        // Logging in through the API with the new password shows the server stored it.
        assertTrue(graph().getApis().login(login).toBlocking().first().isStatus());
    }
}
