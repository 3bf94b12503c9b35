/*
 * Lists comment entries as rows in the item_view_incident layout. Each row shows the comment's
 * date, its content parsed as HTML, and an optional attachment image loaded with Glide. The list
 * passed to the constructor is kept and reused: refresh replaces its contents in place and tells
 * the RecyclerView to rebind every row. Row taps go to an optional listener, which receives the
 * position and always a null item.
 */
package com.galrolin.matatiele.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.response.NewsDetailCommentsResponseModel;

import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The reference is final because refresh mutates this same list, so a caller that holds the
     * list sees the replaced contents too.
     */
    private final ArrayList<NewsDetailCommentsResponseModel> chatList;
    private final String userId;
    private Context context;
    private OnItemClickListener<T> listener;

    public NewsCommentAdapter(Context context, ArrayList<NewsDetailCommentsResponseModel> chatList, String userId) {
        this.context = context;
        this.chatList = chatList;
        this.userId = userId;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_incident, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChatViewHolder itemHolder = (ChatViewHolder) holder;
        itemHolder.txtChatDateTime.setText(chatList.get(position).getComment_date());
        itemHolder.txtChatTitle.setText(Html.fromHtml(chatList.get(position).getContent()));
        String attachment = chatList.get(position).getAttachment();
        // Rows are recycled, so the GONE branch is needed: without it, a row without an attachment
        // would keep a previous row's visible image view.
        if (attachment.length() > 0) {
            itemHolder.imgChat.setVisibility(View.VISIBLE);
            // Glide shows the launcher icon until the image loads, then crops it to fill the view.
            Glide.with(context).load(attachment)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher).into(itemHolder.imgChat);
        } else {
            itemHolder.imgChat.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, null);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return chatList.size();
    }


    /**
     * The new list must not be chatList itself, because clear would empty it first and addAll
     * would then add nothing.
     */
    public void refresh(List<NewsDetailCommentsResponseModel> list) {
        chatList.clear();
        chatList.addAll(list);
        notifyDataSetChanged();
    }
}
