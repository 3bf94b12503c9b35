/*
 * Shows the current user's incident list and a button for capturing a new incident. The list is
 * fetched again each time the fragment resumes, using the stored user's id. A successful response
 * refills incidentList, builds a new HomeAdapter over it and attaches the shared click listener.
 * The list view is shown before each fetch and swapped for the no-data view when the result is
 * empty or its status is false. Tapping an incident opens DetailsActivity with the incident's id
 * and the "incident_details" fragment name. Progress is shown and hidden through the host
 * MainActivity.
 */
package com.galrolin.matatiele.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.response.IncidentListResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.adapter.HomeAdapter;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Set only when the host is a MainActivity; the capture button, the item listener and the
     * progress calls all use it.
     */
    private MainActivity activity;
    private HomeAdapter adapter;
    private View noData;
    /**
     * Every HomeAdapter gets this same list object. clear and addAll keep its identity, so the
     * listener's get(position) reads the rows the adapter shows.
     */
    ArrayList<IncidentListResponseModel> incidentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noData = view.findViewById(R.id.noData);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);


        view.findViewById(R.id.btnCaptureIncident).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addNewIncident();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onViewCreated refreshes the list whenever the user comes
        // back to this screen, for example from DetailsActivity.
        fetchData();
    }

    /**
     * The position indexes incidentList; the list argument passed by the adapter is not read.
     */
    OnItemClickListener listener = new OnItemClickListener<ArrayList>() {

        @Override
        public void onItemClick(int position, ArrayList arrayList) {
            Bundle b = new Bundle();
            b.putString("data", incidentList.get(position).getId());
            b.putString(DetailsActivity.FragmentName, "incident_details");
            activity.launchActivity(DetailsActivity.class, b, false);
        }


        // Likes have no action on this screen.
        @Override
        public void onLikeClick(int position, String eventId) {

        }
    };

    void show() {
        recyclerView.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
    }

    void hide() {
        recyclerView.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
    }

    public void fetchData() {
        // Shown first so that a previous empty result does not keep the no-data view up while the
        // new request runs.
        show();
        String id = graph.spUtils().getUserData().getId();
        graph.getServiceCaller().callService(graph.getApis().getIncidentList(id), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                if (result.isStatus() && result.getResultData() != null) {
                    ArrayList<IncidentListResponseModel> list = (ArrayList<IncidentListResponseModel>) result.getResultData();

                    // Refilled in place instead of replaced, so the listener and the new adapter
                    // share one list.
                    incidentList.clear();
                    incidentList.addAll(list);

                    adapter = new HomeAdapter<IncidentListResponseModel>(getActivity(), incidentList);

                    recyclerView.setAdapter(adapter);
                    adapter.setListener(listener);
                    if (incidentList.size() > 0) {
                        show();
                    } else {
                        hide();
                    }

                } else {
                    // A false status or null data shows the no-data view, with no message.
                    hide();
                }
            }

            @Override
            public void onError(String error) {
                // The list view stays as show() left it and keeps whatever adapter it had before.
                showSnack(error);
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
        });
    }

}
