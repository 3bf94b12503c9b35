/*
 * Keeps the image, caption, like control and like count views of one gallery row, bound by
 * ButterKnife when the holder is constructed so GalleryAdapter can fill them on each bind.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

class MyGalleryHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgGalleryImage)
    ImageView imgGalleryImage;
    @BindView(R.id.txtImageCaption)
    TextView txtImageCaption;
    @BindView(R.id.txtGiveImageLike)
    ImageView txtGiveImageLike;
    @BindView(R.id.txtImageLikes)
    TextView txtImageLikes;

    public MyGalleryHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
