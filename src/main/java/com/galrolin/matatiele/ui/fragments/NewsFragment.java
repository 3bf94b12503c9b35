/*
 * Lists news items, opens a detail screen when an item is tapped, and sends likes from the list.
 * onViewCreated installs an empty adapter and then calls fetchData; each successful fetch builds a
 * new NewsAdapter with its listener and swaps it into the RecyclerView. A tap launches
 * DetailsActivity with the item's event id under "data", the key NewsDetailFragment reads, and the
 * fragment name "news_details". A like whose response has a true status reruns fetchData so that
 * the counts refresh.
 */
package com.galrolin.matatiele.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.AddLikesRequestModel;
import com.galrolin.matatiele.model.response.NewsResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.adapter.NewsAdapter;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment  {

    private RecyclerView recyclerView;
    private NewsAdapter adapter;
    /**
     * Set only when the host is a MainActivity; item taps use it to launch the detail screen.
     */
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        rootLayout = root.findViewById(R.id.rootLayout);
        if (getActivity()!= null&&getActivity()instanceof MainActivity)
        activity=(MainActivity)getActivity();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recyclerView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A placeholder adapter gives the RecyclerView something to show before data arrives; it
        // has no listener, so rows do nothing until the first fetch replaces it.
        adapter = new NewsAdapter(getActivity(), new ArrayList<NewsResponseModel>());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        fetchData();
    }

    /**
     * Receives the event id passed up through the adapter's onLikeClick; the user id is read from
     * stored preferences for each like.
     */
    public void onimgLikeViewClicked(String id) {
        AddLikesRequestModel requestModel = new AddLikesRequestModel(graph.spUtils().getUserData().getId(),id);
        graph.getServiceCaller().callService(graph.getApis().addLikes(requestModel), new NetworkListner(){

            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                if (resultModel.isStatus()) {
                    fetchData();
                }
                showSnack(resultModel.getMessage());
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
    /**
     * A false status or a non-list result shows the server message and keeps the current list; a
     * list result replaces the adapter entirely instead of updating the existing one.
     */
    public void fetchData() {
        graph.getServiceCaller().callService(graph.getApis().getNewsList(), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> resultModel) {

                if (resultModel.isStatus() &&
                        resultModel.getResultData() != null &&
                        resultModel.getResultData() instanceof ArrayList) {

                    ArrayList<NewsResponseModel> dataList = (ArrayList) resultModel.getResultData();
                    // A new adapter is built for each fetch, and the listener is attached here so
                    // that only fetched rows react to taps and likes.
                    adapter = new NewsAdapter(getActivity(), dataList);
                    adapter.setListener(new OnItemClickListener<NewsResponseModel>() {
                        @Override
                        public void onItemClick(int position, NewsResponseModel data) {

                            Bundle bundle = new Bundle();
                            // The event id, not the row position, identifies the item, so the
                            // detail screen requests it by id.
                            bundle.putString("data",data.getEvent_id());
                            bundle.putString(DetailsActivity.FragmentName, "news_details");
                            activity.launchActivity(DetailsActivity.class, bundle, false);
                        }

                        @Override
                        public void onLikeClick(int position, String data) {
                            onimgLikeViewClicked(data);
                        }
                    });

                    recyclerView.setAdapter(adapter);
                } else {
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
}
