/*
 * Keeps the date, title, description, like icon and count, and comment icon and count views of one
 * news row. ButterKnife binds all seven from the item view when the holder is constructed, so a
 * bind step can set them without further lookups.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

class MyNewsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtNewsDate)
    TextView txtNewsDate;
    @BindView(R.id.txtNewsTitle)
    TextView txtNewsTitle;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.txtNewsLike)
    TextView txtNewsLike;
    @BindView(R.id.imgComment)
    ImageView imgComment;
    @BindView(R.id.txtComments)
    TextView txtComments;
    @BindView(R.id.txtNewsDesc)
    TextView txtNewsDesc;

    public MyNewsHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
