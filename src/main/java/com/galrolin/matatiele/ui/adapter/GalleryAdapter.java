/*
 * Shows gallery images as item_gallery rows with caption and like count, forwarding like taps and
 * row taps to an optional listener. RecyclerView calls onCreateViewHolder to inflate a
 * MyGalleryHolder and onBindViewHolder to fill it from the model at that position. The adapter
 * keeps the caller's list object itself, so its size and contents are read at the time
 * RecyclerView asks.
 */
package com.galrolin.matatiele.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.response.GalleryImageResponseModel;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * May stay null; each click handler checks it before calling.
     */
    OnItemClickListener<GalleryImageResponseModel> listener;

    private ArrayList<GalleryImageResponseModel> imageList;

    public GalleryAdapter(Context context, ArrayList<GalleryImageResponseModel> imageList) {
        super();
        this.context = context;
        this.imageList = imageList;
    }

    public void setListener(OnItemClickListener<GalleryImageResponseModel> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new MyGalleryHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // Holds because onCreateViewHolder returns only MyGalleryHolder.
        MyGalleryHolder holder = (MyGalleryHolder) holder1;
        final GalleryImageResponseModel model = imageList.get(position);
        holder.txtImageCaption.setText(model.getImage_caption());
        holder.txtImageLikes.setText(model.getLikes());
        // The like tap passes the model's ID as the getter returns it, unlike AlbumAdapter, which
        // converts its id with String.valueOf.
        holder.txtGiveImageLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(position, model.getID());
                }
            }
        });

        String imagePath = model.getImage();
        // Uses the adapter's context, so Glide ties the load to that context. The loading drawable
        // shows until the image arrives.
        Glide.with(context)
                .load(imagePath).centerCrop()
                .placeholder(R.drawable.loading)
                .into(holder.imgGalleryImage);

        // A tap anywhere on the row passes the position and the full model.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, model);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time.
        return imageList.size();
    }

}
