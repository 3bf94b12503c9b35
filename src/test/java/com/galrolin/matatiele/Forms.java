package com.galrolin.matatiele;

import android.app.Activity;
import android.widget.EditText;

/** Steps shared by the account screens' tests (login, register, forgot password). */
final class Forms {

    private Forms() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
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
