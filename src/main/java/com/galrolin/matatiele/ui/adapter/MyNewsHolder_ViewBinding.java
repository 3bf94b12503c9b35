/*
 * Wires and clears the seven view fields of a MyNewsHolder. The constructor finds each id in the
 * source view and casts it to the field's type; a missing id or a view of another type makes the
 * lookup fail. unbind nulls every field and drops the target. Because the target is nulled first,
 * calling unbind twice throws IllegalStateException instead of clearing again.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class MyNewsHolder_ViewBinding implements Unbinder {
    private MyNewsHolder target;

    public MyNewsHolder_ViewBinding(MyNewsHolder target, View source) {
        this.target = target;

        target.txtNewsDate = Utils.findRequiredViewAsType(source, R.id.txtNewsDate, "field 'txtNewsDate'", TextView.class);
        target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle, "field 'txtNewsTitle'", TextView.class);
        target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
        target.txtNewsLike = Utils.findRequiredViewAsType(source, R.id.txtNewsLike, "field 'txtNewsLike'", TextView.class);
        target.imgComment = Utils.findRequiredViewAsType(source, R.id.imgComment, "field 'imgComment'", ImageView.class);
        target.txtComments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'txtComments'", TextView.class);
        target.txtNewsDesc = Utils.findRequiredViewAsType(source, R.id.txtNewsDesc, "field 'txtNewsDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        MyNewsHolder target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtNewsDate = null;
        target.txtNewsTitle = null;
        target.imgLike = null;
        target.txtNewsLike = null;
        target.imgComment = null;
        target.txtComments = null;
        target.txtNewsDesc = null;
    }
}
