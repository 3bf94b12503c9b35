/*
 * Covers the login screen against the test server. A verified user's login finishes the screen,
 * starts home and saves the login, while empty fields and a wrong password stay on the screen with
 * a message each. An unverified user's correct login instead opens a PIN popup naming their
 * address. The PIN from their last mail, typed one digit per box, then completes the login. A
 * short or wrong PIN is refused, the close button hides the popup, and the resend link mails
 * again. A last test taps the password field's right end to toggle masking.
 */
package com.galrolin.matatiele;

import static com.galrolin.matatiele.Forms.otherPin;
import static com.galrolin.matatiele.Forms.type;
import static com.galrolin.matatiele.Forms.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galrolin.matatiele.helper.CustomEditText;
import com.galrolin.matatiele.ui.activities.LoginActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;

import org.junit.Test;

/** Jobs 2 (log in), 3 (verify the e-mail PIN) and 4 (resend the PIN) on the login screen. */
public class LoginActivityTest extends AppTest {

    /**
     * Starts a fresh login screen on each call, fills both fields and clicks, leaving the caller
     * to wait for the outcome.
     */
    private static LoginActivity login(String user, String password) {
        LoginActivity activity = start(LoginActivity.class, null);
        type(activity, R.id.etUserName, user);
        type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /** An unverified user's login, left at the PIN popup. */
    private static LoginActivity atPinPopup(String email) {
        newUser(email, "secret1", false);
        LoginActivity activity = login(email, "secret1");
        // An unverified account stops at the popup instead of finishing the screen, so the popup
        // showing is the starting state for the PIN tests.
        waitFor(() -> activity.findViewById(R.id.frameLayoutOTPPopup).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void verifiedUserLogsInToHome() {
        newUser("login.ok@example.com", "secret1", true);
        LoginActivity activity = login("login.ok@example.com", "secret1");

        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(graph().spUtils().isLogin());
        assertEquals("login.ok@example.com", graph().spUtils().getUserData().getUser_email());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        newUser("login.wrong@example.com", "secret1", true);
        LoginActivity activity = start(LoginActivity.class, null);

        // The checks run in field order: an empty name is reported before the password, and a
        // missing password before a wrong one.
        clickForMessage(activity, R.id.btnLogin, "Please enter your username/email");
        type(activity, R.id.etUserName, "login.wrong@example.com");
        clickForMessage(activity, R.id.btnLogin, "Please enter your password");
        type(activity, R.id.etPassword, "not-it");
        clickForMessage(activity, R.id.btnLogin, "The password is not correct.");

        assertFalse(activity.isFinishing());
        assertFalse(graph().spUtils().isLogin());
    }

    @Test
    public void unverifiedUserGetsThePinPopupAndTheMailedPinLogsIn() {
        LoginActivity activity = atPinPopup("login.pin@example.com");
        assertTrue(((TextView) activity.findViewById(R.id.txtOTPMessage)).getText().toString()
                .contains("login.pin@example.com"));
        // Showing the popup does not yet save the login; that happens only after the PIN is
        // verified, as the next steps assert.
        assertFalse(graph().spUtils().isLogin());

        typePin(activity, server.lastMail("login.pin@example.com"));
        activity.findViewById(R.id.btnVerify).performClick();

        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(graph().spUtils().isLogin());
    }

    @Test
    public void anEmptyBoxOrAWrongPinIsRefused() {
        LoginActivity activity = atPinPopup("login.badpin@example.com");
        String pin = server.lastMail("login.badpin@example.com");

        // Three digits leave the fourth box empty, which the screen refuses as not a valid 4 digit
        // OTP.
        typePin(activity, pin.substring(0, 3));
        clickForMessage(activity, R.id.btnVerify, "Please enter valid 4 digit OTP");
        // otherPin adds one modulo 10000 and pads to four digits, so 0420 becomes 0421 and 9999
        // wraps to 0000. It always gives a well-formed PIN that differs from the mailed one.
        typePin(activity, otherPin(pin));
        clickForMessage(activity, R.id.btnVerify,
                "That PIN is not correct. Please check the PIN sent to login.badpin@example.com.");

        assertFalse(activity.isFinishing());
        assertFalse(graph().spUtils().isLogin());
    }

    @Test
    public void theCloseButtonHidesThePinPopup() {
        LoginActivity activity = atPinPopup("login.close@example.com");
        activity.findViewById(R.id.ibtnClosePopup).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.frameLayoutOTPPopup).getVisibility());
    }

    @Test
    public void resendLinkMailsANewPin() {
        LoginActivity activity = atPinPopup("login.resend@example.com");
        String first = server.lastMail("login.resend@example.com");

        clickForMessage(activity, R.id.lnrResendEmail, "A new PIN was sent to login.resend@example.com.");
        // A new mail, even should it draw the same four digits.
        assertNotSame(first, server.lastMail("login.resend@example.com"));
    }

    @Test
    public void theEyeIconTogglesPasswordMasking() {
        LoginActivity activity = start(LoginActivity.class, null);
        CustomEditText password = activity.findViewById(R.id.etPassword);
        // The field needs a real width before taps can be placed by x coordinate, so the whole
        // window is laid out first.
        layout(activity.getWindow().getDecorView());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // A tap in the middle must leave the mask on. Taps 2 pixels from the right edge must flip
        // it, and do so each time.
        tap(password, password.getWidth() / 2f);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(password, password.getWidth() - 2f);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(password, password.getWidth() - 2f);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /**
     * Sends a down and then an up at the same point, 50 ms apart and at half the view's height,
     * then returns both events to the MotionEvent pool.
     */
    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
