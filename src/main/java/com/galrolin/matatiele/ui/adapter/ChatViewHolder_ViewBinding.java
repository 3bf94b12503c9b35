/*
 * Wires and clears the view fields of a ChatViewHolder. The constructor finds each view by id in
 * the source view and casts it to the field's type, and unbind nulls those fields and drops the
 * target. unbind works once; a second call throws IllegalStateException because the target is
 * already null.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class ChatViewHolder_ViewBinding implements Unbinder {
    private ChatViewHolder target;

    public ChatViewHolder_ViewBinding(ChatViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, so
        // both chat layouts given to ChatViewHolder need all three ids.
        target.txtChatTitle = Utils.findRequiredViewAsType(source, R.id.txtChatTitle, "field 'txtChatTitle'", AppCompatTextView.class);
        target.txtChatDateTime = Utils.findRequiredViewAsType(source, R.id.txtChatDateTime, "field 'txtChatDateTime'", AppCompatTextView.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChatViewHolder target = this.target;
        // Copying target to a local lets the fields be cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtChatTitle = null;
        target.txtChatDateTime = null;
        target.imgChat = null;
    }
}
