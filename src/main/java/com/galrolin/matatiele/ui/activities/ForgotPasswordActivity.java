/*
 * Takes a username or email, checks that it is not blank and posts it to the reset-password
 * service. If the service answers with a login response, a popup panel slides up. ButterKnife
 * binds the button taps in onCreate. The reset button runs validateData, which calls
 * resetPassword, and that request's listener drives BaseActivity's progress indicator and
 * snackbar. The login button and the header image button both leave the screen. verifyCaptcha can
 * run a SafetyNet reCAPTCHA check that, on success, sends the same reset request.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.etUserName)
    AppCompatEditText etUserName;
    @BindView(R.id.btnResetPassword)
    AppCompatButton btnResetPassword;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;
    /**
     * Panel that showPopup makes visible. Nothing in this class hides it again.
     */
    @BindView(R.id.frameLayoutOTPPopup)
    FrameLayout frameLayoutOTPPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must come after setContentView, because ButterKnife looks up the @BindView fields and
        // @OnClick targets in the inflated layout.
        ButterKnife.bind(this);
        // rootLayout is set by hand because it is not bound here; BaseActivity anchors snackbars to
        // it.
        rootLayout = findViewById(R.id.rootLayout);
        // The header image button acts like the system Back key.
        findViewById(R.id.imageButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.btnResetPassword)
    public void onViewClicked() {
        validateData();
    }

    @OnClick(R.id.btnLogin)
    public void login() {
        // Closes this screen instead of starting a new one, so the user returns to whatever
        // activity launched it.
        finish();
    }

    /**
     * Runs a SafetyNet reCAPTCHA challenge with the site key from resources. On success the token
     * is only printed and the reset request is sent. On failure the error is logged and nothing
     * else happens.
     */
    void verifyCaptcha() {
        SafetyNet.getClient(this).verifyWithRecaptcha(getString(R.string.google_captcha_site_api_key))
                .addOnSuccessListener(this,
                        new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                            @Override
                            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                                // Indicates communication with reCAPTCHA service was
                                // successful.
                                String userResponseToken = response.getTokenResult();
                                System.out.println("Catcha OK ::" + userResponseToken);
                                resetPassword();
                            }
                        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("Catcha FAILED ::" + e.getMessage());
                        // An ApiException carries a status code, which CommonStatusCodes turns
                        // into a readable name for the log.
                        if (e instanceof ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service. Refer to the status code to
                            // handle the error appropriately.
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            Log.d(TAG, "Error: " + CommonStatusCodes.getStatusCodeString(statusCode));
                        } else {
                            // A different, unknown type of error occurred.
                            Log.d(TAG, "Error: " + e.getMessage());
                        }
                    }
                });
    }

    void resetPassword() {
        String email = etUserName.getText().toString().trim();

        // The reset endpoint reuses the login request shape: the entered value goes in as the
        // username and the password is empty.
        LoginRequestModel model = new LoginRequestModel(email, "");
        // The progress indicator shown in onStart is hidden from both onError and onComplete.
        graph.getServiceCaller().callService(graph.getApis().resetPassword(model), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                // A successful status alone is not enough. The popup appears only when the payload
                // is a LoginResponseModel. For example, status true with a null payload fails the
                // instanceof test, so only the server message is shown.
                if (result.isStatus()) {
                    if ((result.getResultData() instanceof LoginResponseModel)) {
                        showPopup();
                    } else {
                        showSnack(result.getMessage());
                    }
                } else {
                    showSnack(result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                showSnack(errorMessage);
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onStart() {
                showProgress();
            }
        });
    }

    /**
     * Rejects only an empty or whitespace-only entry. For example, "  " trims to "" and shows the
     * prompt, while any other text, even one that is not an email, goes on to resetPassword.
     */
    private void validateData() {
        String email = etUserName.getText().toString().trim();
        if (email.isEmpty()) {
            showSnack("Enter your username/email");
        } else {
            resetPassword();
        }

    }

    void showPopup() {
        // Visibility is set before the slide-up animation starts, so the panel is drawn while it
        // animates in.
        frameLayoutOTPPopup.setVisibility(View.VISIBLE);
        frameLayoutOTPPopup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_up));
    }
}
