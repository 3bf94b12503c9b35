package com.galrolin.matatiele;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

/** Steps shared by the account screens' tests (login, register, forgot password). */
final class Forms {

    private Forms() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view and waits for the message. The earlier message is first let run out, as a
     * message queued behind a showing one is sometimes never shown under Robolectric.
     */
    static void clickForMessage(Activity activity, int id, String message) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        activity.findViewById(id).performClick();
        AppTest.waitFor(() -> message.equals(AppTest.snackText(activity)));
    }

    /** Types the PIN into the popup, one digit a box; a shorter PIN leaves the last boxes empty. */
    static void typePin(Activity activity, String pin) {
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < boxes.length; i++) {
            type(activity, boxes[i], i < pin.length() ? pin.substring(i, i + 1) : "");
        }
    }

    /** A PIN other than the given one. */
    static String otherPin(String pin) {
        return String.format("%04d", (Integer.parseInt(pin) + 1) % 10000);
    }
}
