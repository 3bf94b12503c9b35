/*
 * Signs a user in with a username and password and, when the account is not yet verified, collects
 * a four-part emailed PIN in a sliding popup. validateData checks both fields and calls login. A
 * successful login response is saved through graph.spUtils() and then either opens MainActivity or
 * shows the PIN popup. verifyOTP and the resend-email handler read the user id back from that
 * saved data, so they depend on login having stored it first. The four PIN boxes share one
 * TextWatcher and one focus listener: the focus listener records the box last touched, and the
 * watcher uses that to move focus forward after typing and back after deleting.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomEditText;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LoginRequestModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.request.VerifyOTPRequestModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etUserName)
    AppCompatEditText etUserName;
    /**
     * A CustomEditText whose drawable is clickable. The listener set in onCreate uses that click
     * to swap the icon.
     */
    @BindView(R.id.etPassword)
    CustomEditText etPassword;
    @BindView(R.id.txtForgotPassword)
    AppCompatTextView txtForgotPassword;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;
    @BindView(R.id.btnRegister)
    AppCompatButton btnRegister;
    /**
     * The first of four PIN boxes. verifyOTP sends each box's trimmed text as a separate pin part.
     */
    @BindView(R.id.etOTP1)
    AppCompatEditText etOTP1;
    @BindView(R.id.etOTP2)
    AppCompatEditText etOTP2;
    @BindView(R.id.etOTP3)
    AppCompatEditText etOTP3;
    @BindView(R.id.etOTP4)
    AppCompatEditText etOTP4;
    @BindView(R.id.txtOTPMessage)
    AppCompatTextView txtOTPMessage;
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.ibtnClosePopup)
    AppCompatImageButton ibtnClosePopup;
    @BindView(R.id.frameLayoutOTPPopup)
    FrameLayout frameLayoutOTPPopup;
    /**
     * Tapping this row runs the no-argument onViewClicked, which asks the server to resend the
     * verification email.
     */
    @BindView(R.id.lnrResendEmail)
    LinearLayout lnrResendEmail;
    /**
     * Alternates between 1 and 0 on each tap of the password drawable. It starts at 1, matching
     * the locked icon set in onCreate.
     */
    private int passwordMasked = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        rootLayout = findViewById(R.id.rootLayout);
        // All four boxes share one watcher. afterTextChanged is not told which box changed, so the
        // focus listener supplies that through currentFocusedView.
        etOTP1.addTextChangedListener(textWatcher);
        etOTP2.addTextChangedListener(textWatcher);
        etOTP3.addTextChangedListener(textWatcher);
        etOTP4.addTextChangedListener(textWatcher);

        etOTP1.setOnFocusChangeListener(onFocusChangeListener);
        etOTP2.setOnFocusChangeListener(onFocusChangeListener);
        etOTP3.setOnFocusChangeListener(onFocusChangeListener);
        etOTP4.setOnFocusChangeListener(onFocusChangeListener);

        etPassword.setShowPinPass(R.drawable.locked_icon, 0);
        etPassword.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                // The value passed is the one from before the flip. The first tap sends lock_icon
                // with 1 and leaves 0; the second sends locked_icon with 0 and leaves 1.
                if (passwordMasked == 1) {
                    etPassword.setShowPinPass(R.drawable.lock_icon, passwordMasked);
                    passwordMasked = 0;
                } else {
                    etPassword.setShowPinPass(R.drawable.locked_icon, passwordMasked);
                    passwordMasked = 1;
                }
            }
        });
    }

    /**
     * One handler serves five views. The PIN popup's close button hides the panel and plays a
     * slide-down animation. The resend-email row is handled by the other onViewClicked.
     */
    @OnClick({R.id.btnLogin, R.id.btnRegister, R.id.btnVerify, R.id.txtForgotPassword, R.id.ibtnClosePopup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                validateData();
                break;
            case R.id.btnRegister:
                launchActivity(RegisterActivity.class, null, false);
                break;

            case R.id.txtForgotPassword:
                launchActivity(ForgotPasswordActivity.class, null, false);
                break;
            case R.id.btnVerify:
                verifyOTP();
                break;
            case R.id.ibtnClosePopup:
                frameLayoutOTPPopup.setVisibility(View.GONE);
                frameLayoutOTPPopup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_down));
                break;
        }
    }


    /**
     * Runs a SafetyNet reCAPTCHA check with the site key from resources and calls login on
     * success. The token is only printed. A failure is logged, with the status name when it is an
     * ApiException.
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
                                login();
                            }
                        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("Catcha FAILED ::" + e.getMessage());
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

    /**
     * Both values are trimmed, so a password with leading or trailing spaces is sent without them.
     */
    void login() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        LoginRequestModel model = new LoginRequestModel(userName, password);
        graph.getServiceCaller().callService(graph.getApis().login(model), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                // If the status is false, or the payload is not a LoginResponseModel, the server
                // message is shown. Otherwise the user data is saved before verification is
                // checked; verifyOTP and the resend request rely on that saved data for the user
                // id.
                if (result.isStatus()) {
                    if (result.getResultData() instanceof LoginResponseModel) {
                        LoginResponseModel loginResponse = (LoginResponseModel) result.getResultData();
                        graph.spUtils().saveUserData(loginResponse);
                        // Verified users are marked as logged in and sent to MainActivity.
                        // Unverified users see the PIN popup addressed to the returned email, and
                        // the logged-in flag is not set.
                        if (loginResponse.isVerified()) {
                            graph.spUtils().saveLogin(true);
                            launchActivity(MainActivity.class, null, true);
                        } else {
                            showOTPPopup(loginResponse.getUser_email());
                        }
                    } else {
                        showSnack(result.getMessage());
                    }
                } else {
                    showSnack(result.getMessage());
                }
            }

            // The progress indicator is hidden on both the error path and the completion path.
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
     * Checks the fields in order and reports only the first problem. For example, if both are
     * blank, only the username prompt appears.
     */
    private void validateData() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if (userName.isEmpty()) {
            showSnack("Please enter your username/email");
        } else if (password.isEmpty()) {
            showSnack("Please enter your password");
        } else {
            login();
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            System.out.println(currentFocusedView);
            // Forward moves: a non-empty box that currently holds focus passes focus to the next
            // box. For example, typing "5" into etOTP1 moves focus to etOTP2. etOTP4 has no
            // forward move.
            if (etOTP1.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP1) {
                etOTP2.requestFocus();
            } else if (etOTP2.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP2) {
                etOTP3.requestFocus();

            }
            // Checked on its own, separately from the two branches above.
            if (etOTP3.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP3) {
                etOTP4.requestFocus();

            }

            // Backward moves: when the edited text becomes empty and focus is in etOTP2, etOTP3 or
            // etOTP4, focus steps back one box. For example, deleting the digit in etOTP3 moves
            // focus to etOTP2. Emptying etOTP1 leaves focus where it is.
            if (editable.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP2) {
                etOTP1.requestFocus();
            } else if (editable.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP3) {
                etOTP2.requestFocus();
            } else if (editable.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP4) {
                etOTP3.requestFocus();
            }
        }
    };

    /**
     * The last PIN box reported by the focus listener. It stays null until one of the boxes gets a
     * focus event, and while it is null the watcher moves nothing.
     */
    EditText currentFocusedView = null;

    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (view.getId() == R.id.etOTP1)
                currentFocusedView = etOTP1;

            if (view.getId() == R.id.etOTP2)
                currentFocusedView = etOTP2;

            if (view.getId() == R.id.etOTP3)
                currentFocusedView = etOTP3;

            if (view.getId() == R.id.etOTP4)
                currentFocusedView = etOTP4;
        }
    };

    void showOTPPopup(String email) {
        txtOTPMessage.setText("To verify your email a PIN was sent to " + email + ". Please check your inbox and enter the PIN below.");
        frameLayoutOTPPopup.setVisibility(View.VISIBLE);
        frameLayoutOTPPopup.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slid_up));
    }

    private void verifyOTP() {
        String pin1 = etOTP1.getText().toString().trim();
        String pin2 = etOTP2.getText().toString().trim();
        String pin3 = etOTP3.getText().toString().trim();
        String pin4 = etOTP4.getText().toString().trim();

        // Any blank box blocks the request. The content is not checked for digits or length, so a
        // single letter in each box would still be sent.
        if (pin1.isEmpty() || pin2.isEmpty() || pin3.isEmpty() || pin4.isEmpty()) {
            showSnack("Please enter valid 4 digit OTP");
        } else {
            VerifyOTPRequestModel model = new VerifyOTPRequestModel();
            // The user id comes from the data that login saved, so this path assumes a login
            // response was stored earlier.
            model.setUserid(graph.spUtils().getUserData().getId());
            model.setPin1(pin1);
            model.setPin2(pin2);
            model.setPin3(pin3);
            model.setPin4(pin4);
            graph.getServiceCaller().callService(graph.getApis().verifyOTP(model), new NetworkListner() {
                @Override
                public void onSuccess(ResultModel<?> result) {
                    if (result.isStatus()) {
                        // Only the status is checked here; the payload is not read.
                        graph.spUtils().saveLogin(true);
                        launchActivity(MainActivity.class, null, true);
                    } else {
                        showSnack(result.getMessage());
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    hideProgress();
                    showSnack(errorMessage);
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
    }


    /**
     * Shares its name with the switch handler above but takes no View, and ButterKnife calls it
     * for lnrResendEmail. The request reuses LogoutRequestModel carrying only the saved user id.
     * Any server reply is shown as a snackbar whatever its status.
     */
    @OnClick(R.id.lnrResendEmail)
    public void onViewClicked() {

        LogoutRequestModel model = new LogoutRequestModel(graph.spUtils().getUserData().getId());
        graph.getServiceCaller().callService(graph.getApis().resendLink(model), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                showSnack(result.getMessage());
            }

            @Override
            public void onError(String errorMessage) {
                hideProgress();
                showSnack(errorMessage);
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
}
