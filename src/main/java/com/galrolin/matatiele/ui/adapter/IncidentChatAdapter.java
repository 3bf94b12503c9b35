/*
 * Shows the reply thread of an incident, putting the current user's messages in one layout and
 * everyone else's in another. getItemViewType compares each message's replier_id with the userId
 * given at construction, and onCreateViewHolder picks the layout from that type. onBindViewHolder
 * fills a ChatViewHolder with the date, the HTML content and an optional attachment image. refresh
 * replaces the contents of the held list in place and redraws every row.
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
import com.galrolin.matatiele.model.response.IncidentChatResponseModel;

import java.util.ArrayList;
import java.util.List;

public class IncidentChatAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<IncidentChatResponseModel> chatList;
    private OnItemClickListener<T> listener;
    private Context context;
    /**
     * Compared to replier_id ignoring case to decide which side a message sits on.
     */
    private final String userId;

    public IncidentChatAdapter(Context context, ArrayList<IncidentChatResponseModel> chatList, String userId) {
        super();
        this.context = context;
        this.chatList = chatList;
        this.userId = userId;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 0 is the user's own message and any other type uses the other-party layout; both
        // inflate into ChatViewHolder, so the two layouts share view ids.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_incident, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_incident_other, parent, false);
        }
        return new ChatViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // A null replier_id counts as another user's message (type 1). With userId "abc", a
        // replier_id of "ABC" gives type 0.
        if (chatList.get(position).replier_id != null) {
            if (chatList.get(position).replier_id.equalsIgnoreCase(userId)) {
                return 0;
            }
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        ChatViewHolder holder = (ChatViewHolder) holder1;
        holder.txtChatDateTime.setText(chatList.get(position).getReplierp_date());
        // The content is parsed as HTML, so tags in the message show as styling rather than text.
        holder.txtChatTitle.setText(Html.fromHtml(chatList.get(position).getChat_content()));
        String imagePath = chatList.get(position).getAttachment();
        // An empty attachment path hides the image with GONE so it takes no space. The other
        // branch sets VISIBLE again because a recycled holder may have been hidden.
        if (imagePath.length() > 0) {
            holder.imgChat.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imagePath).centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.imgChat);
        } else {
            holder.imgChat.setVisibility(View.GONE);
        }
        // The image tap reuses onLikeClick to hand over the attachment path, read again from the
        // list when the tap happens.
        holder.imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLikeClick(position, chatList.get(position).getAttachment());
                }
            }
        });
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Row taps pass only the position, with a null model.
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
     * Clearing and refilling the same list object keeps the final chatList in place;
     * notifyDataSetChanged then rebinds all rows. Passing chatList itself would clear it first and
     * leave it empty.
     */
    public void refresh(List<IncidentChatResponseModel> list) {
        chatList.clear();
        chatList.addAll(list);
        notifyDataSetChanged();
    }
}
