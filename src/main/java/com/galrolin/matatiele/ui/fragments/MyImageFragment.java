/*
 * Displays one image from the "image_url" fragment argument in the slider image view, with a
 * gallery placeholder while it loads. With no arguments, or a missing or empty URL, no load starts
 * and the view keeps its layout content.
 */
package com.galrolin.matatiele.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.galrolin.matatiele.R;
import com.galrolin.matatiele.ui.BaseFragment;

public class MyImageFragment extends BaseFragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_image_slider, container, false);
        ImageView imageView = view.findViewById(R.id.sliderImageView);

        Bundle bundle = getArguments();
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is cancelled
        // when the fragment is destroyed.
        if (bundle != null && bundle.getString("image_url", "") != null && !bundle.getString("image_url", "").isEmpty())
            Glide.with(this)
                    .load(bundle.getString("image_url", ""))
                    .placeholder(R.drawable.gallery)
                    .into(imageView);
        return view;
    }
}
