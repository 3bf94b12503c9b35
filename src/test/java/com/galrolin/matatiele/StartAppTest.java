/*
 * Starts the app the way the launcher would: it finds the activity the manifest marks as launcher,
 * builds it, and then builds whichever screen that activity starts as it finishes. The
 * @BeforeClass method starts the shared server only when none is running and no server property is
 * set. One test expects the login screen and draws it into a PNG file. The other saves a login
 * first and expects the home screen.
 */
package com.galrolin.matatiele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.ui.activities.LoginActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1, and the README's start command: the manifest's launcher activity opens the login screen
 * or, with a saved login, the home screen; the screen that came up is written as a PNG. Uses the
 * server named by -Dmatatiele.server, or the stand-in in-process when none is named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @BeforeClass
    public static void server() {
        // The server may already be running from an earlier test class in the same JVM, so it is
        // started only once.
        if (AppTest.server == null && System.getProperty("matatiele.server") == null) {
            AppTest.startServer();
        }
    }

    private static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // ACTION_MAIN with CATEGORY_LAUNCHER, restricted to the app's own package, resolves to the
        // launcher activity declared in the manifest.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the create, start and resume steps. The splash screen must already be
        // finishing at the end of them, so its choice of next screen is made synchronously and
        // left as a started intent.
        Activity splash = Robolectric.buildActivity(type, main).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs the work the new screen posted to the main looper before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOpensLoginWhenLoggedOutAndShowsIt() throws Exception {
        Activity screen = launch();
        assertEquals(LoginActivity.class, screen.getClass());

        View root = screen.getWindow().getDecorView().getRootView();
        // Laying out gives the root view a size; Bitmap.createBitmap rejects a width or height of
        // zero.
        AppTest.layout(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // In NATIVE graphics mode the draw produces real pixels, so the PNG shows the screen.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        // A file over 1000 bytes indicates more was drawn than a near-empty image.
        assertTrue(out.length() > 1000);
    }

    @Test
    public void launcherOpensHomeWithASavedLogin() throws Exception {
        // the saved login as the login screen leaves it, so that any server named will do
        AppTest.graph().spUtils().saveUserData(new Gson().fromJson(
                "{\"id\":\"1\",\"user_email\":\"start@example.com\",\"verified\":true}", LoginResponseModel.class));
        // Both the user data and the login flag are saved, and with both present the launcher's
        // next screen must be home.
        AppTest.graph().spUtils().saveLogin(true);
        assertEquals(MainActivity.class, launch().getClass());
    }
}
