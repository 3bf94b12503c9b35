/*
 * Shows the images of one album in a two-column grid, with a full-screen slider over them. The
 * album id comes from the fragment's "AlbumId" argument and is sent to the gallery-images service
 * each time fetchData runs: once from onViewCreated, and again after each successful like. Tapping
 * a grid image opens the slider at that image. The slider is a ViewPager of MyImageFragment pages,
 * moved with Back and Next and hidden by the close button. Back is enabled or disabled each time a
 * page is selected. ButterKnife binds the buttons, pager and slider frame in onCreateView, and the
 * RecyclerView is looked up in onViewCreated.
 */
package com.galrolin.matatiele.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.ResultModel;
import com.galrolin.matatiele.model.request.AddLikesRequestModel;
import com.galrolin.matatiele.model.response.GalleryImageResponseModel;
import com.galrolin.matatiele.network.NetworkListner;
import com.galrolin.matatiele.ui.BaseFragment;
import com.galrolin.matatiele.ui.activities.DetailsActivity;
import com.galrolin.matatiele.ui.adapter.GalleryAdapter;

import java.util.ArrayList;

public class GalleryFragment extends BaseFragment {
    /**
     * The same list object backs the grid adapter and each pager adapter built by showSlider. A
     * refetch assigns a new list, so an open slider keeps showing the old one until showSlider
     * runs again.
     */
    ArrayList<GalleryImageResponseModel> galleryImages;
    @BindView(R.id.ibtnClosePopup)
    ImageButton ibtnClosePopup;
    @BindView(R.id.ibtnBack)
    ImageButton ibtnBack;
    @BindView(R.id.ibtnNext)
    ImageButton ibtnNext;
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * Stays 0 if the fragment has no arguments or no AlbumId entry, and 0 is then sent as the
     * album id.
     */
    int AlbumId;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.frameLayoutSlider)
    FrameLayout frameLayoutSlider;
    private DetailsActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        rootLayout = view.findViewById(R.id.rootLayout);
        ButterKnife.bind(this, view);
        if (getActivity() != null && getActivity() instanceof DetailsActivity) {
            activity = (DetailsActivity) getActivity();
        }
        Bundle b = getArguments();
        if (b != null) {
            AlbumId = b.getInt("AlbumId", 0);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns: with five images, the grid has three rows and the last row holds one image.
        GridLayoutManager lm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(lm);

        // The adapter is attached only when results arrive, so the grid stays empty until then.
        fetchData();

        // Closing only hides the frame; the pager keeps its adapter and page until the next
        // showSlider replaces them.
        ibtnClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayoutSlider.setVisibility(View.GONE);
            }
        });
    }


    public void fetchData() {
        graph.getServiceCaller().callService(graph.getApis().getGalleryImages(String.valueOf(AlbumId)), new NetworkListner() {
            @Override
            public void onSuccess(ResultModel<?> result) {
                if (result.isStatus() && result.getResultData() != null && result.getResultData() instanceof ArrayList) {

                    // galleryImages is shared with the slider, so showSlider and next rely on a
                    // successful fetch; before that it is null and they throw.
                    galleryImages = (ArrayList<GalleryImageResponseModel>) result.getResultData();
                    adapter = new GalleryAdapter(getActivity(), galleryImages);
                    adapter.setListener(new OnItemClickListener<GalleryImageResponseModel>() {
                        @Override
                        public void onItemClick(int position, GalleryImageResponseModel model) {
                            showSlider(position);
                        }

                        @Override
                        public void onLikeClick(int position, String itemId) {
                            onimgLikeViewClicked(itemId);
                        }
                    });
                    recyclerView.setAdapter(adapter);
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
     * Opens the slider at the tapped image; each call builds a new pager adapter and replaces the
     * page listener.
     */
    void showSlider(int position) {
        MyViewPagerAdapter adp = new MyViewPagerAdapter(getChildFragmentManager(), galleryImages);
        // The limit equals the image count, so with 12 images the limit is 12 and every page is
        // created and kept rather than rebuilt while swiping.
        viewPager.setOffscreenPageLimit(galleryImages.size());
        viewPager.setAdapter(adp);
        frameLayoutSlider.setVisibility(View.VISIBLE);
        // activity is the DetailsActivity cast in onCreateView.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slid_up);
        frameLayoutSlider.startAnimation(animation);
        // Clearing first stops listeners from piling up across repeated openings, which would
        // otherwise run disbleBackButton once for every earlier opening.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                disbleBackButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is attached, so that moving to the tapped page fires
        // onPageSelected and updates Back.
        viewPager.setCurrentItem(position);
    }

    /**
     * Back and Next share this handler, and the view id chooses the direction.
     */
    @OnClick({R.id.ibtnBack, R.id.ibtnNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtnBack:
                back();
                break;
            case R.id.ibtnNext:
                next();
                break;
        }
    }

    private void back() {
        // On page 0 this gives -1, and the call is ignored.
        int index = viewPager.getCurrentItem() - 1;
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    private void next() {
        // With 5 images on index 4, the new index is 5, which is not below 5, so nothing moves.
        int index = viewPager.getCurrentItem() + 1;
        if (index < galleryImages.size()) {
            viewPager.setCurrentItem(index);
        }
    }

    private void disbleBackButton() {
        // Reads the pager's current item rather than the position passed to onPageSelected.
        if (viewPager.getCurrentItem() == 0) {
            ibtnBack.setEnabled(false);
        } else {
            ibtnBack.setEnabled(true);
        }
    }

    /**
     * A true status refetches the images, which builds a new grid adapter and a new galleryImages
     * list; the server message is shown in either case.
     */
    public void onimgLikeViewClicked(String imageId) {
        graph.getServiceCaller().callService(graph.getApis().addLikes(
                new AddLikesRequestModel(graph.spUtils().getUserData().getId(), imageId)),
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

    /**
     * Makes one MyImageFragment per image and passes its URL under "image_url". As a
     * FragmentStatePagerAdapter, it may destroy pages and later recreate them from saved state.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<GalleryImageResponseModel> imageList;
        private FragmentManager fm;

        public MyViewPagerAdapter(FragmentManager fm, ArrayList<GalleryImageResponseModel> imageList) {
            super(fm);
            this.fm = fm;
            this.imageList = imageList;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new MyImageFragment();
            Bundle args = new Bundle();
            args.putString("image_url", imageList.get(position).getImage());
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public int getCount() {
            return imageList.size();
        }

    }
}
