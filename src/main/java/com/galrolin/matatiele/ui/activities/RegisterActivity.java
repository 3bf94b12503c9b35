/*
 * Registers a new user and then confirms the account with a four-digit PIN. On create it binds the
 * views, loads the village list into the spinner and wires the PIN fields' focus handling. The
 * Register button runs validateData, which gates signup. A successful signup saves the returned
 * user data and slides up the PIN popup. verifyOTP and the resend link both read the user id from
 * that saved data, so they only work after signup has succeeded. Each network call shows progress
 * when it starts and hides it on completion or error.
 */
package com.galrolin.matatiele.ui.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomArrayAdapter;
import com.galrolin.matatiele.helper.CustomEditText;
import com.galrolin.matatiele.helper.Utility;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.request.RegisterRequestModel;
import com.galrolin.matatiele.model.request.VerifyOTPRequestModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.ibtnClosePopup)
    AppCompatImageButton ibtnClosePopup;
    @BindView(R.id.frameLayoutOTPPopup)
    FrameLayout frameLayoutOTPPopup;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etPassword)
    CustomEditText etPassword;
    @BindView(R.id.spVillage)
    AppCompatSpinner spVillage;
    @BindView(R.id.imgCaptcha)
    AppCompatImageView imgCaptcha;
    @BindView(R.id.etCaptcha)
    AppCompatEditText etCaptcha;
    @BindView(R.id.btnRegister)
    AppCompatButton btnRegister;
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
    @BindView(R.id.etContactNumber)
    AppCompatEditText etContactNumber;
    @BindView(R.id.lnrResendEmail)
    LinearLayout lnrResendEmail;

    // Moves focus between the OTP fields as digits are typed or deleted
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // One watcher is shared by all four PIN fields, so it uses currentFocusedView to tell
        // which field was edited. Typing 7 into etOTP1 while it has focus makes it non-empty and
        // moves focus to etOTP2. The same happens from etOTP2 to etOTP3 and from etOTP3 to etOTP4,
        // while etOTP4 keeps focus. Nothing moves while currentFocusedView is still null, that is,
        // before any PIN field has reported a focus change.
        @Override
        public void afterTextChanged(Editable s) {
            System.out.println(currentFocusedView);
            if (etOTP1.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP1) {
                etOTP2.requestFocus();
            } else if (etOTP2.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP2) {
                etOTP3.requestFocus();
            }

            if (etOTP3.getText().length() > 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP3) {
                etOTP4.requestFocus();
            }

            // s is the text of the field just edited, so an empty s means its digit was deleted.
            // Deleting the digit in etOTP3 sends focus back to etOTP2, while clearing etOTP1 moves
            // nothing because it has no previous field.
            if (s.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP2) {
                etOTP1.requestFocus();
            } else if (s.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP3) {
                etOTP2.requestFocus();
            } else if (s.length() == 0 && currentFocusedView != null && currentFocusedView.getId() == R.id.etOTP4) {
                etOTP3.requestFocus();
            }

        }
    };
    /**
     * Last PIN field reported to onFocusChangeListener; textWatcher reads it to know which field
     * the user is typing in.
     */
    EditText currentFocusedView = null;
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.etOTP1) {
                currentFocusedView = etOTP1;
            }
            if (v.getId() == R.id.etOTP2) {
                currentFocusedView = etOTP2;
            }
            if (v.getId() == R.id.etOTP3) {
                currentFocusedView = etOTP3;
            }
            if (v.getId() == R.id.etOTP4) {
                currentFocusedView = etOTP4;
            }
        }
    };

    /**
     * Replaced by a new adapter each time getVillageList succeeds.
     */
    CustomArrayAdapter adapter;
    /**
     * 1 while the icon is locked_icon and 0 after a tap switches it to lock_icon. It starts at 1
     * to match the setShowPinPass call in onCreate.
     */
    private int passwordMasked = 1;

    /**
     * Spinner data. Once loaded, index 0 holds the Select placeholder, so spinner positions map
     * one-to-one onto this list and signup reads the key at the selected position.
     */
    ArrayList<DropDownResponseModel> villageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regsiter);

        // Binding must come before the listener setup below, because the @BindView fields stay
        // null until this call fills them.
        ButterKnife.bind(this);
        rootLayout = findViewById(R.id.rootLayout);

        etOTP1.addTextChangedListener(textWatcher);
        etOTP2.addTextChangedListener(textWatcher);
        etOTP3.addTextChangedListener(textWatcher);
        etOTP4.addTextChangedListener(textWatcher);

        etOTP1.setOnFocusChangeListener(onFocusChangeListener);
        etOTP2.setOnFocusChangeListener(onFocusChangeListener);
        etOTP3.setOnFocusChangeListener(onFocusChangeListener);
        etOTP4.setOnFocusChangeListener(onFocusChangeListener);

        // The load is asynchronous and the spinner is filled later in its callback, so the form is
        // usable before the villages arrive.
        getVillageList();


        etPassword.setShowPinPass(R.drawable.locked_icon, 0);
        etPassword.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {
                // Each tap passes the current flag value to setShowPinPass and then flips it. The
                // first tap sends lock_icon with 1 and leaves the flag at 0; the next sends
                // locked_icon with 0 and sets it back to 1.
                if (passwordMasked == 1) {
                    etPassword.setShowPinPass(R.drawable.lock_icon, passwordMasked);
                    passwordMasked = 0;
                } else {
                    etPassword.setShowPinPass(R.drawable.locked_icon, passwordMasked);
                    passwordMasked = 1;
                }
            }
        });

        findViewById(R.id.imageButton2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btnVerify, R.id.btnRegister, R.id.ibtnClosePopup})
    public void onViewClicked(View view) {
        // Dispatches the three clicks bound through @OnClick: verify the PIN, validate and
        // register, or close the PIN popup.
        switch (view.getId()) {
            case R.id.btnVerify:
                verifyOTP();
                break;
            case R.id.btnRegister:
                validateData();
                break;
            case R.id.ibtnClosePopup:
                // Clearing all four fields means a reopened popup starts empty. The slide-down
                // animation then runs on a view that has already been set to GONE.
                etOTP1.setText("");
                etOTP2.setText("");
                etOTP3.setText("");
                etOTP4.setText("");
                frameLayoutOTPPopup.setVisibility(View.GONE);

                final Animation slid_down = AnimationUtils.loadAnimation(this, R.anim.slid_down);
                frameLayoutOTPPopup.startAnimation(slid_down);
                break;
        }
    }

    /**
     * All four PIN fields must be non-empty, and a field holding only spaces counts as empty after
     * trim. The user id comes from the data that signup saved, so this must follow a successful
     * signup.
     */
    private void verifyOTP() {
        String otp1 = etOTP1.getText().toString().trim();
        String otp2 = etOTP2.getText().toString().trim();
        String otp3 = etOTP3.getText().toString().trim();
        String otp4 = etOTP4.getText().toString().trim();
        if (otp1.isEmpty() || otp2.isEmpty() || otp3.isEmpty() || otp4.isEmpty()) {
            showSnack("Please enter valid 4 digit OTP");
        } else {
            VerifyOTPRequestModel m = new VerifyOTPRequestModel();
            m.setUserid(graph.spUtils().getUserData().getId());
            m.setPin1(otp1);
            m.setPin2(otp2);
            m.setPin3(otp3);
            m.setPin4(otp4);

            graph.getServiceCaller().callService(graph.getApis().verifyOTP(m), new NetworkListner() {
                @Override
                public void onSuccess(ResultModel<?> result) {
                    // Only a true status marks the user as logged in and opens MainActivity.
                    // Otherwise the server's message is shown and the popup stays open.
                    if (result.isStatus()) {
                        graph.spUtils().saveLogin(true);
                        launchActivity(MainActivity.class, null, true);
                    } else {
                        showSnack(result.getMessage());
                    }

                }

                // Progress is hidden both here and in onComplete, so it goes away whichever of the
                // two callbacks ends the call.
                @Override
                public void onError(String error) {
                    showSnack(error);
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
    }

    /**
     * Asks SafetyNet for a reCAPTCHA check using the site key string resource. Success goes on to
     * signup; failure is only logged, naming the status code when the error is an ApiException.
     */
    void verifyCaptcha() {
        final String site_key = getString(R.string.google_captcha_site_api_key);

        SafetyNet.getClient(this).verifyWithRecaptcha(site_key)
                .addOnSuccessListener(this,
                        new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                            @Override
                            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                                // Indicates communication with reCAPTCHA service was
                                // successful.
                                String userResponseToken = response.getTokenResult();
                                System.out.println("Catcha OK ::" + userResponseToken);
                                signup();
                            }
                        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        System.out.println("Catcha FAILED ::" + e.getMessage());
                        if (e instanceof ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service. Refer to the status code to
                            // handle the error appropriately.
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            Log.d(TAG, "Error: " + CommonStatusCodes
                                    .getStatusCodeString(statusCode));
                        } else {
                            // A different, unknown type of error occurred.
                            Log.d(TAG, "Error: " + e.getMessage());
                        }
                    }
                });
    }


    void getVillageList() {
        graph.getServiceCaller().callService(graph.getApis().getVillageList(), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {

                // A true status with null data falls through to the else branch and shows the
                // server message. The data is cast unchecked, so it must be an ArrayList of
                // DropDownResponseModel.
                if (result.isStatus() && result.getResultData() != null) {
                    villageList = (ArrayList<DropDownResponseModel>) result.getResultData();
                    // The placeholder with key Select sits at position 0, which validateData
                    // treats as no village chosen. For a server list of three villages the spinner
                    // shows four rows, and only positions 1 to 3 are real villages.
                    DropDownResponseModel rm = new DropDownResponseModel();
                    rm.setOption_key("Select");
                    rm.setOption_name("Select Village");
                    if (villageList == null) {
                        villageList = new ArrayList<>();
                        villageList.add(rm);
                    } else {
                        villageList.add(0, rm);
                    }

                    adapter = new CustomArrayAdapter(RegisterActivity.this, villageList);
                    spVillage.setAdapter(adapter);

                } else {
                    showSnack(result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                showSnack(error);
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
     * Sends the registration request built from the form fields and performs no checks of its own.
     * The checks in validateData must therefore run first, notably the village check, because
     * position 0 would send the placeholder key.
     */
    void signup() {
        final String username = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String villageCode = villageList.get(spVillage.getSelectedItemPosition()).getOption_key();
        String contactNumber = etContactNumber.getText().toString().trim();

        RegisterRequestModel m = new RegisterRequestModel(username, password);
        m.setVillage(villageCode);
        m.setContact_number(contactNumber);

        graph.getServiceCaller().callService(graph.getApis().signup(m), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {

                if (result.isStatus()) {
                    // Only a LoginResponseModel payload counts as success; any other payload with
                    // a true status just shows the message.
                    if (result.getResultData() instanceof LoginResponseModel) {
                        LoginResponseModel d = (LoginResponseModel) result.getResultData();
                        // The email typed in the form is stored into the response before it is
                        // saved. The saved id is what verifyOTP and onResendEmailClicked later
                        // send.
                        d.setUser_email(username);
                        graph.spUtils().saveUserData(d);
                        showOTPPopup();
                    } else {
                        showSnack(result.getMessage());
                    }

                } else {
                    showSnack(result.getMessage());
                }

            }

            @Override
            public void onError(String error) {
                showSnack(error);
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
     * Runs the checks in order and stops at the first failure, so each tap reports only one
     * problem. The digit count in the contact messages comes from the mobileNumberLenght integer
     * resource. For example, a number that passes checkValidNumber but begins with 8 is rejected
     * by the leading 0 check. The placeholder village at position 0 is rejected last.
     */
    private void validateData() {
        String txtEmail = etEmail.getText().toString().trim();
        String txtPass = etPassword.getText().toString().trim();
        String contactNumber = etContactNumber.getText().toString().trim();

        if (txtEmail.isEmpty()) {
            showSnack("Please enter your email address");
        } else if (!graph.utils().isValidEmail(txtEmail)) {
            showSnack("Please enter valid email address");
        } else if (txtPass.isEmpty()) {
            showSnack("Please enter your password");
        } else if (contactNumber.isEmpty()) {
            showSnack("Please enter valid " + getResources().getInteger(R.integer.mobileNumberLenght) + " digit contact number");
        } else if (contactNumber.length() > 0 && !checkValidNumber(contactNumber)) {
            showSnack("Please Enter valid " + getResources().getInteger(R.integer.mobileNumberLenght) + " digit contact number");
        } else if (!contactNumber.startsWith("0")) {
            showSnack("Contact number must be starts with 0");
        } else if (spVillage.getSelectedItemPosition() <= 0) {
            showSnack("Please select your village.");
        } else {
            signup();
        }
    }

    /**
     * The message uses the email currently in the form field, not the saved copy.
     */
    void showOTPPopup() {
        String email = etEmail.getText().toString().trim();
        final Animation slid_up = AnimationUtils.loadAnimation(this, R.anim.slid_up);

        txtOTPMessage.setText("To verify your email a PIN was sent to " + email + ". Please check your inbox and enter the PIN below.");
        frameLayoutOTPPopup.setVisibility(View.VISIBLE);
        frameLayoutOTPPopup.startAnimation(slid_up);
    }

    /**
     * Asks the server to resend, sending the saved user id wrapped in a LogoutRequestModel. The
     * server message is shown whether or not the status is true.
     */
    @OnClick(R.id.lnrResendEmail)
    public void onResendEmailClicked() {
        graph.getServiceCaller().callService(graph.getApis().resendLink(new LogoutRequestModel(graph.spUtils().getUserData().getId())), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> model) {
                showSnack(model.getMessage());
            }

            @Override
            public void onError(String error) {
                showSnack(error);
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
}
