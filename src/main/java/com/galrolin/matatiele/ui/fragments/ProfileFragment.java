/*
 * Shows and edits the signed-in user's profile. The form is first filled from the cached user
 * record and then refreshed from the server, while a village list loads into a spinner that has a
 * placeholder at index 0. Pressing the update button runs validateData, which checks the fields in
 * a fixed order and stops at the first failure with a snack message; if all checks pass it builds
 * a request for updateProfile. A successful update writes the sent fields back into the cached
 * record and clears the three password fields. selectedVillage, villageList and adapter are shared
 * so the spinner lands on the user's village whichever response arrives last.
 */
package com.galrolin.matatiele.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomArrayAdapter;
import com.galrolin.matatiele.helper.CustomEditText;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.LogoutRequestModel;
import com.galrolin.matatiele.model.request.UpdateProfileRequestModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.model.response.LoginResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.MainActivity;

import java.util.ArrayList;

/**
 * graph and the unprefixed snack and progress helpers are inherited; the village-list and update
 * requests instead show and hide progress through activity, which is set only when the host is a
 * MainActivity.
 */
public class ProfileFragment extends BaseFragment {


    /**
     * These fields are filled by ProfileFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and every id must exist in layout_profile or binding throws.
     */
    @BindView(R.id.etFirstName)
    AppCompatEditText etFirstName;
    @BindView(R.id.etLastName)
    AppCompatEditText etLastName;
    @BindView(R.id.etDisplayName)
    AppCompatEditText etDisplayName;
    /**
     * This field holds the email address: setData fills it from getUser_email, and validateData
     * reports it as the email field.
     */
    @BindView(R.id.etUserName)
    AppCompatEditText etUserName;
    @BindView(R.id.spVillage)
    AppCompatSpinner spVillage;
    @BindView(R.id.etOldPassword)
    CustomEditText etOldPassword;
    @BindView(R.id.etNewPassword)
    CustomEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    CustomEditText etConfirmPassword;
    @BindView(R.id.lnrCP)
    LinearLayoutCompat lnrCP;
    @BindView(R.id.btnUpdateProfile)
    AppCompatButton btnUpdateProfile;
    @BindView(R.id.etContactNumber)
    AppCompatEditText etContactNumber;

    /**
     * Each flag starts at 1, and its drawable listener passes the current value to setShowPinPass
     * before flipping it between 1 and 0.
     */
    int oldPasswordMasked = 1, newPasswordMasked = 1, confirmPasswordMasked = 1;
    private MainActivity activity;
    /**
     * Stays null until a village list response succeeds, so setData uses it to tell whether the
     * spinner already has rows.
     */
    CustomArrayAdapter adapter;
    /**
     * Village of the latest user record, which can be an option key or a name, used to choose the
     * spinner row.
     */
    String selectedVillage = "";
    /**
     * Spinner positions index straight into this list, and validateData relies on that to read the
     * chosen option key.
     */
    ArrayList<DropDownResponseModel> villageList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached by the fragment manager.
        View view = inflater.inflate(R.layout.layout_profile, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        ButterKnife.bind(this, view);
        // When the host is not a MainActivity, activity stays null.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each password field starts with locked_icon and 0. The first tap passes lock_icon and 1
        // and sets the flag to 0; the second tap passes locked_icon and 0 and sets it back to 1.
        etOldPassword.setShowPinPass(R.drawable.locked_icon, 0);
        etOldPassword.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {

                if (oldPasswordMasked == 1) {
                    etOldPassword.setShowPinPass(R.drawable.lock_icon, oldPasswordMasked);
                    oldPasswordMasked = 0;
                } else {
                    etOldPassword.setShowPinPass(R.drawable.locked_icon, oldPasswordMasked);
                    oldPasswordMasked = 1;
                }
            }
        });
        etNewPassword.setShowPinPass(R.drawable.locked_icon, 0);
        etNewPassword.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {

                if (newPasswordMasked == 1) {
                    etNewPassword.setShowPinPass(R.drawable.lock_icon, newPasswordMasked);
                    newPasswordMasked = 0;
                } else {
                    etNewPassword.setShowPinPass(R.drawable.locked_icon, newPasswordMasked);
                    newPasswordMasked = 1;
                }
            }
        });
        etConfirmPassword.setShowPinPass(R.drawable.locked_icon, 0);
        etConfirmPassword.setDrawableClickListener(new CustomEditText.DrawableClickListener() {
            @Override
            public void onClick(DrawablePosition target) {

                if (confirmPasswordMasked == 1) {
                    etConfirmPassword.setShowPinPass(R.drawable.lock_icon, confirmPasswordMasked);
                    confirmPasswordMasked = 0;
                } else {
                    etConfirmPassword.setShowPinPass(R.drawable.locked_icon, confirmPasswordMasked);
                    confirmPasswordMasked = 1;
                }
            }
        });
        // setData runs before the list request is issued, so selectedVillage already holds the
        // cached village when the list response is handled.
        setData(graph.spUtils().getUserData());
        getVillageList();
        // The server profile overwrites both the cache and the form, its village included.
        fetchData();
    }

    /**
     * Fills the form from the given record; fetchData also calls it with the server's record.
     */
    private void setData(LoginResponseModel userData) {
        etDisplayName.setText(userData.getDisplay_name());
        etFirstName.setText(userData.getFirst_name());
        etLastName.setText(userData.getLast_name());
        etContactNumber.setText(userData.getContact_number());
        etUserName.setText(userData.getUser_email());
        // A null village matches no row, because equalsIgnoreCase(null) returns false, so the
        // selection falls back to index 0.
        selectedVillage = userData.getVillage();
        // A village list that came first is pointed at this user's village.
        if (adapter != null) {
            spVillage.setSelection(findVillageSelectionIndex(villageList, selectedVillage));
        }
    }

    /**
     * Linear search that returns the first row whose option key or option name equals the village,
     * ignoring case, or 0 when none matches. Example: with rows [Select, key "a1"/name "Alpha"],
     * the village "alpha" matches row 1 by name.
     */
    int findVillageSelectionIndex(ArrayList<DropDownResponseModel> villageList, String village) {
        for (int i = 0; i < villageList.size(); i++) {
            DropDownResponseModel model = villageList.get(i);
            if (model.getOption_key().equalsIgnoreCase(village) || model.getOption_name().equalsIgnoreCase(village)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * On a successful response with data, inserts a "Select"/"Select Village" row at index 0 so
     * real villages start at 1. It then builds the adapter and selects the current village; a null
     * list becomes the placeholder alone.
     */
    void getVillageList() {
        graph.getServiceCaller().callService(
                graph.getApis().getVillageList(),
                new NetworkListner() {
                    @Override
                    public void onSuccess(ResultModel<?> result) {
                        if (result.isStatus() && result.getResultData() != null) {
                            // The result data is cast unchecked to a list of
                            // DropDownResponseModel.
                            villageList = (ArrayList<DropDownResponseModel>) result.getResultData();
                            DropDownResponseModel model = new DropDownResponseModel();
                            model.setOption_key("Select");
                            model.setOption_name("Select Village");
                            if (villageList == null) {
                                villageList = new ArrayList<>();
                                villageList.add(model);
                            } else {
                                villageList.add(0, model);
                            }
                            adapter = new CustomArrayAdapter(activity, villageList);
                            spVillage.setAdapter(adapter);
                            // Uses selectedVillage as it stands when the list arrives; if the
                            // profile arrives later, setData reselects.
                            spVillage.setSelection(findVillageSelectionIndex(villageList, selectedVillage));
                        } else {
                            // On a failed status the server message is shown and adapter stays
                            // null, so the spinner has no rows.
                            showSnack(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // Progress is hidden on both the error path and the complete path.
                        activity.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                        activity.hideProgress();
                    }

                    @Override
                    public void onStart() {
                        activity.showProgress();
                    }
                }
        );
    }

    /**
     * Fetch data.
     */
    public void fetchData() {
        // Requests the profile for the cached user id, sent in a LogoutRequestModel. A
        // LoginResponseModel result is saved as the cached record before the form is refilled, so
        // later getUserData calls see the server values; any other result shows the server
        // message.
        graph.getServiceCaller().callService(
                graph.getApis().getProfile(new LogoutRequestModel(graph.spUtils().getUserData().getId())),
                new NetworkListner() {
                    @Override
                    public void onSuccess(ResultModel<?> result) {
                        if (result.isStatus() && result.getResultData() != null
                                && result.getResultData() instanceof LoginResponseModel) {
                            LoginResponseModel model = (LoginResponseModel) result.getResultData();
                            graph.spUtils().saveUserData(model);
                            setData(model);
                        } else {
                            showSnack(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // This request uses the fragment's own progress helpers rather than
                        // activity's.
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
                }
        );
    }

    /**
     * The binding calls this through a debouncing listener.
     */
    @OnClick(R.id.btnUpdateProfile)
    public void onViewClicked() {
        validateData();
    }

    void validateData() {
        // Every input is trimmed, so a field holding only spaces counts as empty.
        String first_name = etFirstName.getText().toString().trim();
        String last_name = etLastName.getText().toString().trim();
        String display_name = etDisplayName.getText().toString().trim();
        String user_email = etUserName.getText().toString().trim();
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();
        String contact_number = etContactNumber.getText().toString().trim();


        boolean isValidData = true;
        boolean isPasswordChange = false;
        // Text in the old or new field marks a password change. Text only in the confirm field
        // does not, and then all three password fields are ignored.
        if (!oldPassword.isEmpty() || !newPassword.isEmpty()) {
            isPasswordChange = true;
        }
        // Checks run in this order and stop at the first failure, so each press shows one message.
        // Example: with an empty last name and a bad number, only the last-name message appears.
        if (first_name.isEmpty()) {
            showSnack("First name is a required field. ");
            isValidData = false;
        } else if (last_name.isEmpty()) {
            showSnack("Last name is a required field. ");
            isValidData = false;
        } else if (display_name.isEmpty()) {
            showSnack("Display name is a required field. ");
            isValidData = false;
        } else if (user_email.isEmpty()) {
            showSnack("Email address is a required field. ");
            isValidData = false;
        } else if (contact_number.isEmpty()) {
            // The digit count in the message comes from the mobileNumberLenght integer resource,
            // while checkValidNumber decides validity.
            showSnack("Please enter valid " + getResources().getInteger(R.integer.mobileNumberLenght)
                    + " digit contact number");
            isValidData = false;
        } else if (contact_number.length() > 0 && !checkValidNumber(contact_number)) {
            showSnack("Please Enter valid " + getResources().getInteger(R.integer.mobileNumberLenght)
                    + " digit contact number");
            isValidData = false;
        } else if (!contact_number.startsWith("0")) {
            showSnack("Contact number must be starts with 0");
            isValidData = false;
        } else if (spVillage.getSelectedItemPosition() <= 0) {
            showSnack("Select Village");
            isValidData = false;
        } else if (isPasswordChange && oldPassword.isEmpty()) {
            showSnack("Please fill out all password fields.");
            isValidData = false;
        } else if (isPasswordChange && newPassword.isEmpty()) {
            showSnack("Please fill out all password fields.");
            isValidData = false;
        } else if (isPasswordChange && confirmPassword.isEmpty()) {
            showSnack("Please fill out all password fields.");
            isValidData = false;
        } else if (isPasswordChange && !newPassword.equals(confirmPassword)) {
            showSnack("New passwords do not match. ");
            isValidData = false;
        }

        if (isValidData) {
            try {
                // The position is at least 1 here; it indexes villageList because the adapter was
                // built from that same list.
                String villageKey = villageList.get(spVillage.getSelectedItemPosition()).getOption_key();

                // Display name and email are checked for presence but are not set on the request.
                UpdateProfileRequestModel model = new UpdateProfileRequestModel();
                model.setUserid(graph.spUtils().getUserData().getId());
                model.setFirst_name(first_name);
                model.setContact_number(contact_number);
                model.setLast_name(last_name);
                model.setVillage(villageKey);
                // When the new password is non-empty, validation has already required the old and
                // confirm fields and matched new to confirm.
                if (newPassword.length() > 0) {
                    model.setOld_pass(oldPassword);
                    model.setUser_pass(newPassword);
                }
                updateProfile(model);
            } catch (Exception e) {
                showSnack(e.getMessage());
            }
        }

    }

    /**
     * On a true status, copies the sent names, village and contact number into the cached record,
     * saves it and clears the password fields. The server message is shown either way.
     */
    private void updateProfile(UpdateProfileRequestModel model) {
        graph.getServiceCaller().callService(
                graph.getApis().updateProfile(model),
                new NetworkListner() {
                    @Override
                    public void onSuccess(ResultModel<?> result) {
                        if (result.isStatus()) {
                            LoginResponseModel loginResponseModel = graph.spUtils().getUserData();
                            loginResponseModel.setFirst_name(model.getFirst_name());
                            loginResponseModel.setLast_name(model.getLast_name());
                            // The village is stored as the option key, which
                            // findVillageSelectionIndex can match against getOption_key on the
                            // next load.
                            loginResponseModel.setVillage(model.getVillage());
                            loginResponseModel.setContact_number(model.getContact_number());
                            graph.spUtils().saveUserData(loginResponseModel);
                            etConfirmPassword.setText("");
                            etNewPassword.setText("");
                            etOldPassword.setText("");
                        }
                        showSnack(result.getMessage());
                    }

                    @Override
                    public void onError(String message) {
                        activity.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                        activity.hideProgress();
                    }

                    @Override
                    public void onStart() {
                        activity.showProgress();
                    }
                }
        );
    }


}
