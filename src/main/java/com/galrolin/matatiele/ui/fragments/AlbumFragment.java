/*
 * Shows photo albums in a vertical RecyclerView, fetched from the album-list service once the view
 * is created. A successful response replaces the adapter with a new one holding the returned
 * albums. Tapping an album opens DetailsActivity with the album id, the title and the "gallery"
 * fragment name. Tapping like posts a like for the stored user and, if the server accepts it,
 * fetches the list again. Progress is shown when each call starts and hidden when it errors or
 * completes, and server messages go to a snackbar.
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
import com.galrolin.matatiele.model.request.AddLikesRequestModel;
import com.galrolin.matatiele.model.response.AlbumResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.activities.MainActivity;
import com.galrolin.matatiele.ui.adapter.AlbumAdapter;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private AlbumAdapter adapter;
    /**
     * Set only when the host is a MainActivity; album taps call launchActivity on it.
     */
    private MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // An empty adapter is attached first so the list has an adapter before the fetch returns;
        // fetchData later swaps in a new one.
        adapter = new AlbumAdapter<AlbumResponseModel>(getActivity(), new ArrayList<>());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);
        fetchData();
    }

    public void fetchData() {
        graph.getServiceCaller().callService(graph.getApis().getAlbumList(), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                // The instanceof check guards the unchecked cast below, but not the element type,
                // so the items are taken to be AlbumResponseModel.
                if (result.isStatus() && result.getResultData() != null &&
                        result.getResultData() instanceof ArrayList) {
                    ArrayList<AlbumResponseModel> list = (ArrayList<AlbumResponseModel>) result.getResultData();
                    // A new adapter is built on every success, including each refetch after a
                    // like, rather than updating the current one.
                    adapter = new AlbumAdapter<AlbumResponseModel>(getActivity(), list);
                    adapter.setListener(new OnItemClickListener<AlbumResponseModel>() {
                        @Override
                        public void onItemClick(int position, AlbumResponseModel model) {
                            Bundle bundle = new Bundle();
                            // GalleryFragment reads this same "AlbumId" key from its arguments and
                            // sends it to the gallery-images service.
                            bundle.putInt("AlbumId", model.getAlbum_id());
                            bundle.putString("AlbumTitle", model.getAlbum_title());
                            bundle.putString(DetailsActivity.FragmentName, "gallery");

                            activity.launchActivity(DetailsActivity.class, bundle, false);

                        }

                        @Override
                        public void onLikeClick(int position, String itemId) {
                            onimgLikeViewClicked(itemId);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    // A false status, null data or data of another type shows the server's
                    // message, and the previous adapter stays in place.
                    showSnack(result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                // Only hides progress; the error text is not shown on this screen.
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
     * Sends the stored user's id with the id from the tapped row. A true status refetches the
     * whole list so the new like count appears, and the server message is shown whether or not the
     * status is true.
     */
    public void onimgLikeViewClicked(String albumId) {
        graph.getServiceCaller().callService(graph.getApis().addLikes(
                new AddLikesRequestModel(graph.spUtils().getUserData().getId(), albumId)),
                new NetworkListner() {
                    @Override
                    public void onSuccess(ResultModel<?> result) {
                        if (result.isStatus()) {
                            fetchData();
                        }
                        showSnack(result.getMessage());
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
