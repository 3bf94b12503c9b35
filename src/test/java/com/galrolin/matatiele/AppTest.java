package com.galrolin.matatiele;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrolin.matatiele.app.AppComponents;
import com.galrolin.matatiele.app.AppController;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.request.RegisterRequestModel;
import com.galrolin.matatiele.model.request.VerifyOTPRequestModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.stub.ComplaintApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: the app runs in Robolectric against the complaint API stand-in, started
 * in-process once and named by the matatiele.server setting before any app graph is built.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ComplaintApiServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ComplaintApiServer.start(0);
            System.setProperty("matatiele.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    /**
     * Runs the steps with the API stand-in stopped, as when the network is down, then starts a
     * fresh one on the same port.
     */
    protected static void offline(Runnable steps) {
        int port = server.getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server = ComplaintApiServer.start(port);
        }
    }

    /** Lets the last message slide away: the snackbar manager outlives each test's main looper. */
    @After
    public void finishMessages() {
        clearMessage();
    }

    /**
     * Lets the message on screen time out: a message asked for while another is up waits, held
     * only weakly, and can be lost, so each is let go before the next is asked for.
     */
    protected static void clearMessage() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Waits for the message, the clock running in small steps so that one before it can slide away. */
    protected static void waitForMessage(Activity activity, String message) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return message.equals(snackText(activity));
        });
    }

    /** Clicks the view once the earlier message is gone, and waits for the message it brings. */
    protected static void clickForMessage(Activity activity, int id, String message) {
        clearMessage();
        activity.findViewById(id).performClick();
        waitForMessage(activity, message);
    }

    protected static AppComponents graph() {
        return AppController.getInstance().getGraph();
    }

    /** Runs the main looper until the condition holds, as calls answer on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Registers an account through the API as the register screen does, verified by its PIN when asked. */
    protected static LoginResponseModel newUser(String email, String password, boolean verified) {
        RegisterRequestModel register = new RegisterRequestModel(email, password);
        register.setVillage("1");
        register.setContact_number("0821234567");
        ResultModel<LoginResponseModel> signup = graph().getApis().signup(register).toBlocking().first();
        assertTrue(signup.getMessage(), signup.isStatus());
        if (verified) {
            String pin = server.lastMail(email);
            VerifyOTPRequestModel otp = new VerifyOTPRequestModel();
            otp.setUserid(signup.getResultData().getId());
            otp.setPin1(pin.substring(0, 1));
            otp.setPin2(pin.substring(1, 2));
            otp.setPin3(pin.substring(2, 3));
            otp.setPin4(pin.substring(3, 4));
            assertTrue(graph().getApis().verifyOTP(otp).toBlocking().first().isStatus());
        }
        return graph().getApis().login(new LoginRequestModel(email, password)).toBlocking().first().getResultData();
    }

    /** A verified user, saved as logged in, the way the login screen leaves it. */
    protected static LoginResponseModel loggedIn(String email) {
        LoginResponseModel user = newUser(email, "secret1", true);
        graph().spUtils().saveUserData(user);
        graph().spUtils().saveLogin(true);
        return user;
    }

    /** The text of the newest snackbar shown in the activity's window, or null. */
    protected static String snackText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView[] found = new TextView[1];
        findSnack(activity.getWindow().getDecorView(), found);
        return found[0] == null ? null : found[0].getText().toString();
    }

    private static void findSnack(View view, TextView[] found) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found[0] = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findSnack(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Lays a list out at phone size so that its rows are bound. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
