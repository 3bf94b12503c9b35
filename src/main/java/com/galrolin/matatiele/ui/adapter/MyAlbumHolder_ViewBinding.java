/*
 * Wires and clears the four view fields of a MyAlbumHolder. The constructor looks up each id in
 * the source view and casts it to the field's type, failing if the id is missing or the type
 * differs. unbind nulls the fields and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class MyAlbumHolder_ViewBinding implements Unbinder {
    private MyAlbumHolder target;

    public MyAlbumHolder_ViewBinding(MyAlbumHolder target, View source) {
        this.target = target;

        target.imgAlbumImage = Utils.findRequiredViewAsType(source, R.id.imgAlbumImage, "field 'imgAlbumImage'", ImageView.class);
        target.txtAlbumTitle = Utils.findRequiredViewAsType(source, R.id.txtAlbumTitle, "field 'txtAlbumTitle'", TextView.class);
        target.txtGiveLike = Utils.findRequiredViewAsType(source, R.id.txtGiveLike, "field 'txtGiveLike'", ImageView.class);
        target.txtAlbumLikes = Utils.findRequiredViewAsType(source, R.id.txtAlbumLikes, "field 'txtAlbumLikes'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAlbumHolder target = this.target;
        // A null target means unbind already ran on this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgAlbumImage = null;
        target.txtAlbumTitle = null;
        target.txtGiveLike = null;
        target.txtAlbumLikes = null;
    }
}
