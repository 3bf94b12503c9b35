/*
 * Wires and clears the four view fields of a MyGalleryHolder. The constructor finds each id in the
 * source view and casts it to the field's type, failing when an id is absent or of another type.
 * unbind sets the fields to null and forgets the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class MyGalleryHolder_ViewBinding implements Unbinder {
    private MyGalleryHolder target;

    public MyGalleryHolder_ViewBinding(MyGalleryHolder target, View source) {
        this.target = target;

        target.imgGalleryImage = Utils.findRequiredViewAsType(source, R.id.imgGalleryImage, "field 'imgGalleryImage'", ImageView.class);
        target.txtImageCaption = Utils.findRequiredViewAsType(source, R.id.txtImageCaption, "field 'txtImageCaption'", TextView.class);
        target.txtGiveImageLike = Utils.findRequiredViewAsType(source, R.id.txtGiveImageLike, "field 'txtGiveImageLike'", ImageView.class);
        target.txtImageLikes = Utils.findRequiredViewAsType(source, R.id.txtImageLikes, "field 'txtImageLikes'", TextView.class);
    }

    @Override
    public void unbind() {
        MyGalleryHolder target = this.target;
        // A null target means the bindings were already cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGalleryImage = null;
        target.txtImageCaption = null;
        target.txtGiveImageLike = null;
        target.txtImageLikes = null;
    }
}
