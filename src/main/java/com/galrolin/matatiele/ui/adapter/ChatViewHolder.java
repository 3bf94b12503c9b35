/*
 * Holds the title, date-time and image views of one chat row; ButterKnife.bind looks them up once
 * when the holder is built, so IncidentChatAdapter can fill them on every bind without further
 * lookups.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

class ChatViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtChatTitle)
    AppCompatTextView txtChatTitle;
    @BindView(R.id.txtChatDateTime)
    AppCompatTextView txtChatDateTime;
    @BindView(R.id.imgChat)
    ImageView imgChat;


    public ChatViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
