/*
 * Shows a confirmation layout whose only exit is btnHome, which opens MainActivity and finishes
 * this activity. Back presses are swallowed.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.ui.BaseActivity;

public class ThankYouActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_capture_incedent_thankyou);
        ButterKnife.bind(this);
        rootLayout = findViewById(R.id.rootLayout);
    }

    @OnClick(R.id.btnHome)
    public void onViewClicked() {
        // finish removes this screen from the back stack, so going back from MainActivity cannot
        // return here.
        launchActivity(MainActivity.class, null, true);
        finish();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
