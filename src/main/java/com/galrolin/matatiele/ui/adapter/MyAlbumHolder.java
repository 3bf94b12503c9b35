/*
 * Keeps the image, title, like control and like count views of one album row; ButterKnife binds
 * them from the item view in the constructor, so AlbumAdapter can set them on each bind.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

class MyAlbumHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgAlbumImage)
    ImageView imgAlbumImage;
    @BindView(R.id.txtAlbumTitle)
    TextView txtAlbumTitle;
    @BindView(R.id.txtGiveLike)
    ImageView txtGiveLike;
    @BindView(R.id.txtAlbumLikes)
    TextView txtAlbumLikes;

    public MyAlbumHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
