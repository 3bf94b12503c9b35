/*
 * Collects optional details about the offended party and merges them into the request model built
 * on earlier screens. It then sends the whole incident, with an optional attached file, in one
 * multipart request. The model arrives either through the "next_data" argument or through setData,
 * and it must be present before Save is pressed. Save runs validateData, then saveData. On a
 * success status the thank-you screen opens and the host activity finishes. On a failure status
 * the server message is shown and the user stays on the form.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.incident.CreateIncidentOffenderRequestModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.CreateIncidentActivity;
import com.galrolin.matatiele.ui.activities.ThankYouActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class CreateIncidentOffenderFragment extends BaseFragment {

    @BindView(R.id.etName)
    AppCompatEditText etName;
    @BindView(R.id.etSurname)
    AppCompatEditText etSurname;
    @BindView(R.id.etContactNumber)
    AppCompatEditText etContactNumber;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etCompany)
    AppCompatEditText etCompany;
    @BindView(R.id.ettelWork)
    AppCompatEditText ettelWork;
    @BindView(R.id.switchOffender)
    SwitchCompat switchOffender;
    @BindView(R.id.lnrOffenderDetails)
    LinearLayout lnrOffenderDetails;
    private CreateIncidentActivity activity;
    /**
     * Shared request model carrying the reporter and location values from earlier steps. This
     * fragment only adds the offended fields before sending.
     */
    private CreateIncidentOffenderRequestModel model;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_capture_incedent_offender, container, false);
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        rootLayout = rootView.findViewById(R.id.rootLayout);
        if (bundle != null) {
            // The argument must hold a CreateIncidentOffenderRequestModel, or the cast throws a
            // ClassCastException. Without arguments, the model keeps whatever setData supplied.
            this.model = (CreateIncidentOffenderRequestModel) bundle.getSerializable("next_data");
        }
        // activity stays null under any other host. Cancel and the success path both call through
        // it, so this fragment expects CreateIncidentActivity as its host.
        if (getActivity() != null && getActivity() instanceof CreateIncidentActivity) {
            activity = (CreateIncidentActivity) getActivity();

        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the details block only while the switch is on. Until the first toggle, the
        // layout's own visibility applies.
        switchOffender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchOffender.isChecked())
                    lnrOffenderDetails.setVisibility(View.VISIBLE);
                else
                    lnrOffenderDetails.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The binding class routes both buttons here, and the view id picks the action.
     */
    @OnClick({R.id.btnSaveAndContinue, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSaveAndContinue:
                validateData();
                break;
            case R.id.btnCancel:
                activity.showConfirmationAlert();
                break;
        }
    }

    void validateData() {

        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String contactNumber = etContactNumber.getText().toString().trim();
        String surname = etSurname.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String telWork = ettelWork.getText().toString().trim();

        // Contact checks apply only while the switch is on and the field is not empty, so an empty
        // number always passes. checkValidNumber runs first and the leading-zero test second. For
        // example, a number that passes checkValidNumber but starts with 7 is rejected with the
        // "starts with 0" message.
        if (switchOffender.isChecked()) {
            if (contactNumber.length() > 0 && !checkValidNumber(contactNumber)) {
                showSnack("Please enter valid " + getResources().getInteger(R.integer.mobileNumberLenght) + " digit contact number");
                return;
            } else if (contactNumber.length() > 0 && !contactNumber.startsWith("0")) {
                showSnack("Contact number must be starts with 0");
                return;
            }
        }

        // All six values are copied whether or not the switch is on, so text typed before the
        // switch was turned off is still sent.
        model.setOffendedCompany(company);
        model.setOffendedContactNumber(contactNumber);
        model.setOffendedEmail(email);
        model.setOffendedName(name);
        model.setOffendedSurnamne(surname);
        model.setOffendedTelWork(telWork);

        saveData();

    }

    @Override
    public RequestBody createRequestBody(String s) {
        // Maps null to an empty string so every form part is still sent. For example, a null
        // surname becomes an empty text part.
        String value = s == null ? "" : s;
        return RequestBody.create(
                MultipartBody.FORM, value);
    }

    void saveData() {

        // Stays null when no path is set, the trimmed path is shorter than 2 characters, the file
        // does not exist, or building the part throws. In each of those cases the request goes
        // without a file part.
        MultipartBody.Part filePart = null;
        try {
            if (model.getUploadFile() != null && model.getUploadFile().trim().length() >= 2) {
                File file = new File(model.getUploadFile());
                if (file.exists()) {
                    RequestBody requestFile = RequestBody.create(file, MediaType.get("image/*"));
                    filePart = MultipartBody.Part.createFormData("upload_file", file.getName(), requestFile);

                }
            } else {

                System.out.println("File not selected.............");
            }
        } catch (Exception ex) {
        }
        // Arguments are matched by position to captureIncident's parameters, so their order must
        // follow that method's signature. The user id comes from the stored user data, and the
        // remaining values come from the shared model.
        Observable<ResultModel> observable = graph.getApis().captureIncident(
                createRequestBody(graph.spUtils().getUserData().getId()),
                createRequestBody(model.getServiceType()),
                createRequestBody(model.getDepartment()),
                createRequestBody(model.getName()),
                createRequestBody(model.getSurnamne()),
                createRequestBody(model.getContactNumber()),
                createRequestBody(model.getCompany()),
                createRequestBody(model.getTel_work()),
                createRequestBody(model.getIncidentType()),
                createRequestBody(model.getIncidentTypeCategory()),
                createRequestBody(model.getDescription()),
                createRequestBody(model.getVillage()),
                createRequestBody(model.getWardNo()),
                createRequestBody(model.getAddress()),
                createRequestBody(model.getOffendedName()),
                createRequestBody(model.getOffendedSurnamne()),
                createRequestBody(model.getOffendedContactNumber()),
                createRequestBody(model.getOffendedEmail()),
                createRequestBody(model.getOffendedCompany()),
                createRequestBody(model.getOffendedTelWork()), filePart

        );
        // onStart shows the progress indicator. onError and onComplete hide it.
        graph.getServiceCaller().callService(observable, new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                // Navigation is posted to the UI thread so it is not assumed that the callback
                // runs there. Finishing the host after launching the thank-you screen ends the
                // whole capture flow.
                if (resultModel.isStatus()) {
                    /*Show confirmation */
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.launchActivity(ThankYouActivity.class, null, true);
                            activity.finish();
                        }
                    });

                } else {
                    // A false status keeps the user on this screen with the server's message, so
                    // Save can be pressed again.
                    showSnack(resultModel.getMessage());
                }
            }

            @Override
            public void onError(String error) {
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

    private void showAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        builder.setMessage(message);

        builder.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        activity.launchActivity(ThankYouActivity.class, null, true);
                        activity.finish();
                    }
                });

        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Replaces the model taken from the arguments. Whichever assignment happens last is the one
     * that is sent.
     */
    public void setData(CreateIncidentOffenderRequestModel model) {
        this.model = model;
    }
}
