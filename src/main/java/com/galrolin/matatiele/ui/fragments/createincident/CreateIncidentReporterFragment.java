/*
 * First step of incident capture. It loads the service-type and department lists into two spinners
 * and pre-fills the email from stored user data. Each spinner gets a placeholder at position 0. On
 * Save it checks the reporter fields in a fixed order, builds a fresh
 * CreateIncidentOffenderRequestModel from the selections and text, and passes it to the host's
 * openLocationFragment with 1. Spinner positions map directly to indexes in the two backing lists,
 * so those lists must only change together with their adapters.
 */
package com.galrolin.matatiele.ui.fragments.createincident;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomArrayAdapter;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.incident.CreateIncidentOffenderRequestModel;
import com.galrolin.matatiele.model.response.DropDownResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.CreateIncidentActivity;

import java.util.ArrayList;

import rx.Observable;

public class CreateIncidentReporterFragment extends BaseFragment {

    @BindView(R.id.spDepartments)
    AppCompatSpinner spDepartments;
    @BindView(R.id.spServiceType)
    AppCompatSpinner spServiceType;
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
    /**
     * Backing lists for the two spinners. The item at index i is the one shown at spinner position
     * i, and index 0 is always the placeholder with option key "0".
     */
    ArrayList<DropDownResponseModel> alServiceType = new ArrayList<>();
    ArrayList<DropDownResponseModel> alDepartments = new ArrayList<>();
    private CreateIncidentActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_capture_incedent_reporter, container, false);
        ButterKnife.bind(this, rootView);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        // activity stays null under any other host. Cancel and Save both call through it, so
        // CreateIncidentActivity is the expected host.
        if (getActivity() != null && getActivity() instanceof CreateIncidentActivity) {
            activity = (CreateIncidentActivity) getActivity();

        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two separate requests, each filling only its own list and spinner through the flag.
        getServiceTypeDropDown(false);
        getServiceTypeDropDown(true);
        // The email is only a starting value, and the user can edit it before saving.
        etEmail.setText(graph.spUtils().getUserData().getUser_email());
        spServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 1 is the first real entry after the placeholder. The company field is
                // hidden only for that entry and shown for every other position, including the
                // placeholder.
                if (position == 1) {
                    etCompany.setVisibility(View.GONE);
                } else {
                    etCompany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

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

    void getServiceTypeDropDown(boolean isDepartments) {
        // Chooses the endpoint. The service-type list is the default, and the departments list
        // replaces it when the flag is true.
        Observable<ResultModel<ArrayList<DropDownResponseModel>>> observable = graph.getApis().getIncidentsServiceType();
        if (isDepartments) {
            observable = graph.getApis().getDepartments();
        }
        graph.getServiceCaller().callService(observable, new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {
                if (resultModel.isStatus()) {
                    // Data that is missing or not a list is ignored, and the spinner keeps
                    // whatever adapter it already had.
                    if (resultModel.getResultData() != null && resultModel.getResultData() instanceof ArrayList) {
                        ArrayList<DropDownResponseModel> list = (ArrayList<DropDownResponseModel>) resultModel.getResultData();
                        // Placeholder entry with key "0". validateData rejects position 0, so this
                        // entry can never be submitted.
                        DropDownResponseModel defaultServiceType = new DropDownResponseModel();
                        defaultServiceType.setOption_key("0");

                        if (isDepartments) {
                            defaultServiceType.setOption_name("Select Department");
                            // Clearing first means a repeated load replaces the entries instead of
                            // appending duplicates.
                            alDepartments.clear();
                            alDepartments.add(defaultServiceType);
                            alDepartments.addAll(list);
                            CustomArrayAdapter adapter = new CustomArrayAdapter(getContext(), alDepartments);
                            spDepartments.setAdapter(adapter);
                        } else {
                            alServiceType.clear();
                            alServiceType.add(defaultServiceType);
                            alServiceType.addAll(list);
                            // Setting the name after the entry is added still takes effect,
                            // because the list holds the same object.
                            defaultServiceType.setOption_name("Select Service Type");
                            CustomArrayAdapter adapter = new CustomArrayAdapter(getContext(), alServiceType);
                            spServiceType.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                try {
                    hideProgress();
                } catch (Exception ex) {
                }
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

    void validateData() {

        String name = etName.getText().toString().trim();
        String company = etCompany.getText().toString().trim();
        String contactNumber = etContactNumber.getText().toString().trim();
        String surname = etSurname.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String telWork = ettelWork.getText().toString().trim();


        // The first failing check shows its message and stops. For example, with both spinners
        // chosen and an empty name, only "Please enter name" appears, even if the surname is also
        // blank. A spinner whose list has not arrived reports position -1 and is refused the same.
        if (spServiceType.getSelectedItemPosition() <= 0) {

            showSnack("Please select Incident service Type");
        } else if (spDepartments.getSelectedItemPosition() <= 0) {
            showSnack("Please select department");
        } else if (name.isEmpty()) {
            showSnack("Please enter name");
        } else if (surname.isEmpty()) {
            showSnack("Please enter surname");
        } else if (contactNumber.isEmpty()) {
            showSnack("Please enter valid " + getResources().getInteger(R.integer.mobileNumberLenght) + " digit contact number");
        } else if (email.isEmpty()) {
            showSnack("Please enter you email address");
        } else if (contactNumber.length() > 0 && !checkValidNumber(contactNumber)) {
            showSnack("Please Enter valid " + getResources().getInteger(R.integer.mobileNumberLenght) + " digit contact number");
            return;
        } else if (!contactNumber.startsWith("0")) {
            showSnack("Contact number must be starts with 0");
            return;
        } else {
            // Reads option keys by spinner position. This relies on the lists and adapters sharing
            // the same order, with the placeholder at index 0.
            String department = alDepartments.get(spDepartments.getSelectedItemPosition()).getOption_key();
            String serviceType = alServiceType.get(spServiceType.getSelectedItemPosition()).getOption_key();
            // This new model is the one carried through the later steps. The offender fragment
            // adds its fields to it and sends it.
            CreateIncidentOffenderRequestModel model = new CreateIncidentOffenderRequestModel();
            model.setCompany(company);
            model.setContactNumber(contactNumber);
            model.setDepartment(department);
            model.setEmail(email);
            model.setName(name);
            model.setSurnamne(surname);
            model.setTel_work(telWork);
            model.setServiceType(serviceType);
            //proceed to Location
            activity.openLocationFragment(1, model);
        }
    }
}
