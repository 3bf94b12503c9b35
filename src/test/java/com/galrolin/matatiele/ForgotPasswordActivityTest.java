/*
 * Drives the forgot-password screen against the test server. For a known user, a reset shows the
 * PIN popup, the mailed value works as a new password through the login API, and the popup's login
 * button finishes the screen. An empty field or an unknown address only produces a message each,
 * and the popup stays hidden.
 */
package com.galrolin.matatiele;

import static com.galrolin.matatiele.Forms.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.ui.activities.ForgotPasswordActivity;

import org.junit.Test;

/** Job 6: forgot password. */
public class ForgotPasswordActivityTest extends AppTest {

    /**
     * The popup frame's visibility marks a reset that went through; one test waits on it and the
     * other asserts it never appeared.
     */
    private static boolean popupShown(ForgotPasswordActivity activity) {
        return activity.findViewById(R.id.frameLayoutOTPPopup).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aKnownUserGetsANewPasswordThatLogsInAndGoesBackToLogin() {
        newUser("forgot.ok@example.com", "secret1", true);
        ForgotPasswordActivity activity = start(ForgotPasswordActivity.class, null);
        type(activity, R.id.etUserName, "forgot.ok@example.com");
        activity.findViewById(R.id.btnResetPassword).performClick();

        waitFor(() -> popupShown(activity));
        // The reset mail carries the new password itself, so it must differ from the old one and
        // must log in through the API.
        String password = server.lastMail("forgot.ok@example.com");
        assertNotEquals("secret1", password);
        assertTrue(graph().getApis().login(new LoginRequestModel("forgot.ok@example.com", password))
                .toBlocking().first().isStatus());

        activity.findViewById(R.id.btnLogin).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void anEmptyFieldOrAnUnknownUserIsRefused() {
        ForgotPasswordActivity activity = start(ForgotPasswordActivity.class, null);

        clickForMessage(activity, R.id.btnResetPassword, "Enter your username/email");
        type(activity, R.id.etUserName, "forgot.nobody@example.com");
        clickForMessage(activity, R.id.btnResetPassword, "No account was found for forgot.nobody@example.com.");
        assertFalse(popupShown(activity));
    }
}
