package com.galrolin.matatiele.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.app.AppComponents;
import com.galrolin.matatiele.app.AppController;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.activities.LoginActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of every screen: it takes the graph from AppController in onCreate and offers the shared
 * helpers for navigation, messages, the progress indicator, the storage permission, contact number
 * checks and logout. Each screen sets rootLayout after setContentView; messages are anchored to it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code of the storage permission prompt; the screens that attach images test for it.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1507;

    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate, so it can be used from super.onCreate onwards.
     */
    protected AppComponents graph;

    /**
     * Any view of the screen's layout; null until the screen sets it.
     */
    protected View rootLayout;

    /**
     * The one progress indicator of this screen, built on first use.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        graph = AppController.getInstance().getGraph();
        graph.inject(this);
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /**
     * Starts cls with the given extras (null for none). With clearStack the new screen starts a
     * fresh task, every screen behind it is dropped and this one finishes; without it this screen
     * stays underneath.
     */
    public void launchActivity(Class<? extends Activity> cls, Bundle extras, boolean clearStack) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        if (clearStack) {
            finish();
        }
    }

    /**
     * Shows a short message at the bottom of the screen; a null or empty message shows nothing.
     */
    public void showSnack(String message) {
        showSnack(message, rootLayout, Snackbar.LENGTH_SHORT);
    }

    /**
     * Anchors the message to anchor, or to the screen's content when anchor is null or not
     * attached to this screen's window.
     */
    void showSnack(String message, View anchor, int duration) {
        if (message == null || message.isEmpty()) {
            return;
        }
        View view = anchor;
        if (view == null || !view.isAttachedToWindow()) {
            view = findViewById(android.R.id.content);
        }
        if (view == null) {
            return;
        }
        Snackbar.make(view, message, duration).show();
    }

    /**
     * Shows the progress indicator unless it is already up, so repeated calls keep one indicator.
     * The user can dismiss it with back or a tap outside.
     */
    public void showProgress() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(new ProgressBar(this));
            if (progressDialog.getWindow() != null) {
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress indicator; one call hides it however often it was shown.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * True when storage access is granted; otherwise asks for it with request code 1507 and
     * returns false, so the caller acts only on a later call.
     */
    public boolean checkStoragePermission(Activity activity) {
        if (checkStoragePermissionOnly(activity)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        return false;
    }

    /**
     * True when both reading and writing external storage are granted; never asks.
     */
    public boolean checkStoragePermissionOnly(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the number is digits only and exactly R.integer.mobileNumberLenght long; whether
     * it starts with 0 is each caller's own check.
     */
    public boolean checkValidNumber(String number) {
        return isValidNumber(number, getResources().getInteger(R.integer.mobileNumberLenght));
    }

    /**
     * Shared by the activity and fragment checks: e.g. with length 10, "0821234567" passes and
     * "082 123 456" or "082123456" fail.
     */
    static boolean isValidNumber(String number, int length) {
        return number != null && number.length() == length && number.matches("[0-9]+");
    }

    /**
     * Tells the server the saved user logs out, then forgets the saved user and login and opens
     * LoginActivity over a cleared stack. The callers confirm with the user first. A failed call
     * logs out on this device all the same.
     */
    public void logout() {
        LoginResponseModel user = graph.spUtils().getUserData();
        String userId = user != null ? user.getId() : "";
        graph.getServiceCaller().callService(graph.getApis().logout(new LogoutRequestModel(userId)), new NetworkListner() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onSuccess(ResultModel<?> resultModel) {
                openLoginScreen();
            }

            @Override
            public void onError(String msg) {
                openLoginScreen();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    private void openLoginScreen() {
        hideProgress();
        graph.spUtils().clear();
        launchActivity(LoginActivity.class, null, true);
    }
}
