/*
 * Exercises the register screen. It fills the form and taps Register, then follows one of two
 * outcomes: a message (for a failed check or a taken email), or the PIN popup that opens once the
 * server has created the account and mailed a PIN. The PIN is taken from server.lastMail, so the
 * flow ends the way a user's would: on the home screen with the login saved. Every test waits for
 * the village spinner to fill first, because fill selects the village by position.
 */
package com.galrolin.matatiele;

import static com.galrolin.matatiele.Forms.otherPin;
import static com.galrolin.matatiele.Forms.type;
import static com.galrolin.matatiele.Forms.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.activities.RegisterActivity;

import org.junit.Test;

/** Job 5 (register), and the PIN popup it ends in (jobs 3 and 4 from the register screen). */
public class RegisterActivityTest extends AppTest {

    /** The register screen once get_villages has filled the spinner. */
    private static RegisterActivity open() {
        // With no intent given, start opens the screen as a fresh launch.
        RegisterActivity activity = start(RegisterActivity.class, null);
        Spinner village = activity.findViewById(R.id.spVillage);
        // Waiting for an adapter rather than a count, since the spinner gets its adapter only once
        // the villages have arrived.
        waitFor(() -> village.getAdapter() != null);
        return activity;
    }

    private static void fill(RegisterActivity activity, String email, String contact, int village) {
        type(activity, R.id.etEmail, email);
        type(activity, R.id.etPassword, "secret1");
        type(activity, R.id.etContactNumber, contact);
        ((Spinner) activity.findViewById(R.id.spVillage)).setSelection(village);
    }

    private static boolean popupShown(RegisterActivity activity) {
        return activity.findViewById(R.id.frameLayoutOTPPopup).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aFullFormSignsUpAndTheMailedPinLogsIn() {
        RegisterActivity activity = open();
        Spinner village = activity.findViewById(R.id.spVillage);
        // Five entries with a placeholder at position 0, so real villages start at position 1.
        assertEquals(5, village.getCount());
        assertEquals("Select Village", ((DropDownResponseModel) village.getItemAtPosition(0)).getOption_name());
        assertEquals("Riverside", ((DropDownResponseModel) village.getItemAtPosition(2)).getOption_name());

        fill(activity, "register.ok@example.com", "0821234567", 2);
        activity.findViewById(R.id.btnRegister).performClick();

        waitFor(() -> popupShown(activity));
        assertTrue(((TextView) activity.findViewById(R.id.txtOTPMessage)).getText().toString()
                .contains("register.ok@example.com"));
        // The account already exists on the server while the popup shows, before any PIN is
        // entered; logging in through the API confirms that the stored village and contact match
        // the form.
        LoginResponseModel user = graph().getApis().login(new LoginRequestModel("register.ok@example.com", "secret1"))
                .toBlocking().first().getResultData();
        assertEquals("2", user.getVillage());
        assertEquals("0821234567", user.getContact_number());

        typePin(activity, server.lastMail("register.ok@example.com"));
        activity.findViewById(R.id.btnVerify).performClick();
        // Verifying finishes the register screen; nextStarted then names the screen it started.
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(graph().spUtils().isLogin());
    }

    @Test
    public void theChecksRunInOrderEachWithItsMessage() {
        RegisterActivity activity = open();
        // Each row gives the email, password and contact, then the expected message. Each row
        // fixes the previous failure, so the next check is exposed: for example, nine digits give
        // the "Enter" spelling, and ten digits starting with 8 give the leading-zero message.
        String[][] steps = {
                {"", "", "", "Please enter your email address"},
                {"someone", "", "", "Please enter valid email address"},
                {"someone@example.com", "", "", "Please enter your password"},
                {"someone@example.com", "secret1", "", "Please enter valid 10 digit contact number"},
                {"someone@example.com", "secret1", "082123456", "Please Enter valid 10 digit contact number"},
                {"someone@example.com", "secret1", "8821234567", "Contact number must be starts with 0"},
                {"someone@example.com", "secret1", "0821234567", "Please select your village."},
        };
        // The village stays at the placeholder throughout, so the last row reaches the village
        // check.
        for (String[] step : steps) {
            type(activity, R.id.etEmail, step[0]);
            type(activity, R.id.etPassword, step[1]);
            type(activity, R.id.etContactNumber, step[2]);
            clickForMessage(activity, R.id.btnRegister, step[3]);
        }
        // No row passed every check, so no PIN mail was sent.
        assertNull(server.lastMail("someone@example.com"));
    }

    @Test
    public void aTakenEmailIsRefused() {
        // The account exists before the screen opens, so Register must refuse this email.
        newUser("register.taken@example.com", "other1", true);
        RegisterActivity activity = open();
        fill(activity, "register.taken@example.com", "0821234567", 1);

        clickForMessage(activity, R.id.btnRegister,
                "An account for register.taken@example.com already exists. Please log in.");
        assertFalse(popupShown(activity));
    }

    @Test
    public void thePopupResendsThePinAndRefusesAnIncompleteOrWrongOne() {
        RegisterActivity activity = open();
        fill(activity, "register.resend@example.com", "0821234567", 3);
        activity.findViewById(R.id.btnRegister).performClick();
        waitFor(() -> popupShown(activity));
        // The first mail is kept to compare with the one the resend produces.
        String first = server.lastMail("register.resend@example.com");

        clickForMessage(activity, R.id.lnrResendEmail, "A new PIN was sent to register.resend@example.com.");
        // assertNotSame compares references: the mail box now returns another mail object, which
        // shows a second mail arrived but not that its PIN differs.
        assertNotSame(first, server.lastMail("register.resend@example.com"));
        // Two digits fail the length check on the screen, before anything is sent.
        typePin(activity, "12");
        clickForMessage(activity, R.id.btnVerify, "Please enter valid 4 digit OTP");
        // A complete PIN that is not the mailed one passes the length check and is refused with
        // the server's message.
        typePin(activity, otherPin(server.lastMail("register.resend@example.com")));
        clickForMessage(activity, R.id.btnVerify,
                "That PIN is not correct. Please check the PIN sent to register.resend@example.com.");
        // Neither refused PIN saves a login.
        assertFalse(graph().spUtils().isLogin());
    }
}
