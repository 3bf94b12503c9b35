/*
 * A capture step of incident creation: the user picks a village from a list loaded from the
 * server, sees that village's ward number, and enters a physical address. On view creation the
 * spinner first gets a list holding only a placeholder and a selection listener, and then the
 * village list is requested; the reply replaces both list and adapter. Saving copies the ward and
 * address into the shared request model, checks that a real village and an address are present,
 * stores the village's option key, and asks the host activity to open the next step with index 3.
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
import androidx.appcompat.widget.AppCompatTextView;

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

public class CreateIncidentDetailFragment extends BaseFragment {
    /**
     * Set only when the host is a CreateIncidentActivity; it receives the cancel call and the
     * next-step call.
     */
    private CreateIncidentActivity activity;
    /**
     * Request model carried between steps; taken from the "next_data" argument or from setData,
     * and created empty in validateData if still null.
     */
    private CreateIncidentOffenderRequestModel model;
    @BindView(R.id.spVillage)
    AppCompatSpinner spVillage;
    @BindView(R.id.txtWardNumber)
    AppCompatTextView txtWardNumber;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;

    /**
     * Backs the spinner: index 0 is the "Select Village" placeholder, so a spinner position is
     * also an index into this list.
     */
    private ArrayList<DropDownResponseModel> alVillageList = new ArrayList<>();
    CustomArrayAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_capture_incedent_details, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);

        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (CreateIncidentOffenderRequestModel) bundle.getSerializable("next_data");
        }

        ButterKnife.bind(this, view);
        if (getActivity() != null && getActivity() instanceof CreateIncidentActivity) {
            activity = (CreateIncidentActivity) getActivity();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, because getVillageList uses spVillage and txtWardNumber.
        getVillageList();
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


    /**
     * Ward and address are written to the model before the checks, so they are kept even when
     * validation fails and the step stays open.
     */
    void validateData() {
        String wardNo = txtWardNumber.getText().toString().trim();
        String address = etAddress.getText().toString().trim();

        if (model == null) {
            model = new CreateIncidentOffenderRequestModel();
        }
        model.setAddress(address);
        model.setWardNo(wardNo);

        // Position 0 is the placeholder added by setDropDownData, and -1 means no list has
        // arrived; either way no village has been chosen.
        if (spVillage.getSelectedItemPosition() <= 0) {
            showSnack("Please select village.");
        } else if (address.isEmpty()) {
            showSnack("Please enter physical address");
        } else {

            // Example: with the list [Select Village, A, B] and position 2, this stores B's option
            // key, not its display name.
            String village = alVillageList.get(spVillage.getSelectedItemPosition()).getOption_key();

            model.setVillage(village);
            activity.openCreateIncidentOffenderFragment(3, model);
        }
    }

    /**
     * For a non-null list, the placeholder (key "0") is inserted into the given list itself, so
     * the field and the adapter share one list; a reply [A, B] becomes [Select Village, A, B]. A
     * new adapter is set on every call, which resets the spinner's selection.
     */
    void setDropDownData(ArrayList<DropDownResponseModel> alVillageList) {
        this.alVillageList = alVillageList;

        DropDownResponseModel model = new DropDownResponseModel();
        model.setOption_key("0");
        model.setOption_name("Select Village");
        if (alVillageList == null) {
            alVillageList = new ArrayList<>();
            alVillageList.add(model);
        } else {
            alVillageList.add(0, model);
        }
        adapter = new CustomArrayAdapter(getContext(), alVillageList);
        spVillage.setAdapter(adapter);
    }


    void getVillageList() {

        // Shows the placeholder at once, so the spinner works and validateData sees position 0
        // before the reply arrives.
        setDropDownData(new ArrayList<>());
        spVillage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ward number comes from the selected village's ward_no; choosing the
                // placeholder clears it.
                if (position > 0) {
                    txtWardNumber.setText(alVillageList.get(position).getWard_no());
                } else {
                    txtWardNumber.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        NetworkListner<ArrayList<DropDownResponseModel>> networkListner = new NetworkListner<ArrayList<DropDownResponseModel>>() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {
                // A failed status or missing data leaves only the placeholder and shows the
                // server's message.
                if (resultModel.isStatus() && resultModel.getResultData() != null) {
                    ArrayList<DropDownResponseModel> response = (ArrayList<DropDownResponseModel>) resultModel.getResultData();

                    setDropDownData(response);
                } else {
                    setDropDownData(new ArrayList<>());
                    showSnack(resultModel.getMessage());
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
        };
        // Starts the request; onStart shows progress, and onComplete or onError hides it.
        graph.getServiceCaller().callService(graph.getApis().getCreateIncidentVillageList(), networkListner);

    }

    /**
     * If this is called before onCreateView and arguments are present, the "next_data" value read
     * there replaces this model.
     */
    public void setData(CreateIncidentOffenderRequestModel model) {
        this.model = model;
    }
}
