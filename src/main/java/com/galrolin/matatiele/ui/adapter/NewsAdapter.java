/*
 * Shows news items as RecyclerView rows built from the item_news layout, filling in title,
 * description, date, comment count and like count from each NewsResponseModel. Taps go to an
 * optional OnItemClickListener set through setListener. The like icon reports the item's event id,
 * and the whole row reports the model itself. The adapter keeps the caller's list by reference, so
 * the owner must notify the adapter after changing that list.
 */
package com.galrolin.matatiele.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.response.NewsResponseModel;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	// news items shown as rows
	private ArrayList<NewsResponseModel> newsList;
	// context of the activity
	Context context;

	/**
	 * Read at click time, so a listener set after rows were bound still gets their taps; while it
	 * is null, taps are ignored.
	 */
	OnItemClickListener<NewsResponseModel> listener;

	public NewsAdapter(Context ctx, ArrayList<NewsResponseModel> newsList) {
		this.context = ctx;
		this.newsList = newsList;
	}

	public void setListener(OnItemClickListener<NewsResponseModel> listener) {
		this.listener = listener;
	}

	/**
	 * inflates one item_news row
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
		return new MyNewsHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// The cast holds because onCreateViewHolder only ever creates MyNewsHolder.
		MyNewsHolder itemHolder = (MyNewsHolder) holder;
		final NewsResponseModel model = newsList.get(position);
		itemHolder.txtNewsTitle.setText(model.getEvent_name());
		itemHolder.txtNewsDesc.setText(model.getEvent_description());
		itemHolder.txtNewsDate.setText(model.getEvent_date());
		itemHolder.txtComments.setText(model.getComments());
		itemHolder.txtNewsLike.setText(model.getLikes());

		// Both handlers report the position captured when the row was bound.
		itemHolder.imgLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLikeClick(position, model.getEvent_id());
				}
			}
		});
		holder.itemView.setOnClickListener(new View.OnClickListener() {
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
		// the number of news items in the list
		return newsList.size();
	}

}
