package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;

import com.galrolin.matatiele.ui.BaseActivity;

/**
 * Launcher with no layout of its own: a saved login (with its saved user) opens MainActivity,
 * anything else opens LoginActivity; either way over a cleared stack, so this screen finishes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MainActivity reads the saved user at once, so a login flag without one counts as logged
        // out.
        if (graph.spUtils().isLogin() && graph.spUtils().getUserData() != null) {
            launchActivity(MainActivity.class, null, true);
        } else {
            launchActivity(LoginActivity.class, null, true);
        }
    }
}
