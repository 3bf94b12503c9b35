/*
 * Shows a list of AlbumResponseModel entries as item_album rows in a RecyclerView and forwards
 * taps to an optional OnItemClickListener. The caller builds the adapter over its own list and may
 * call setListener at any time. RecyclerView then calls onCreateViewHolder to inflate a
 * MyAlbumHolder and onBindViewHolder to fill it from the model at that position. The adapter keeps
 * the caller's list object itself, so getItemCount and binding read whatever that list holds when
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
import com.galrolin.matatiele.app.AppController;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.response.AlbumResponseModel;

import java.util.ArrayList;

public class AlbumAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    private ArrayList<AlbumResponseModel> albumList;
    /**
     * May stay null; every click handler checks it, so taps made before setListener do nothing.
     */
    OnItemClickListener<AlbumResponseModel> listener;

    public AlbumAdapter(Context context, ArrayList<AlbumResponseModel> albumList) {
        super();
        this.context = context;
        this.albumList = albumList;
    }

    public void setListener(OnItemClickListener<AlbumResponseModel> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album, parent, false);
        return new MyAlbumHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        // The cast holds because onCreateViewHolder creates nothing but MyAlbumHolder instances.
        MyAlbumHolder holder = (MyAlbumHolder) holder1;
        final AlbumResponseModel model = albumList.get(position);
        holder.txtAlbumTitle.setText(model.getAlbum_title());
        holder.txtAlbumLikes.setText(model.getLikes());
        String imagePath = model.getAlbum_image();
        // Loads through the application instance from AppController rather than the adapter's
        // context. The album drawable shows until the image arrives, and centerCrop fills the view
        // bounds.
        Glide.with(AppController.getInstance())
                .load(imagePath).centerCrop()
                .placeholder(R.drawable.album)
                .into(holder.imgAlbumImage);

        // The like tap reports the bound position and the album id turned into a string, so an id
        // of 42 arrives as "42".
        holder.txtGiveLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(position, String.valueOf(model.getAlbum_id()));
                }
            }
        });

        // Handlers are set again on each bind, so a recycled holder reports the row it now shows;
        // a row tap passes the model itself.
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
        // Read at call time from the shared list, so the caller must notify the adapter after
        // changing that list.
        return albumList.size();
    }

}
