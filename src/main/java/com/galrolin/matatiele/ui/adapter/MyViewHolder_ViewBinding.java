/*
 * Wires and clears the title, description, address, status and date text views of a MyViewHolder,
 * the holder HomeAdapter fills for each incident row. The constructor finds each id in the source
 * view and casts it to TextView, failing if an id is absent. unbind nulls the fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class MyViewHolder_ViewBinding implements Unbinder {
    private MyViewHolder target;

    public MyViewHolder_ViewBinding(MyViewHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    }

    @Override
    public void unbind() {
        MyViewHolder target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDesc = null;
        target.txtAddress = null;
        target.txtStatus = null;
        target.txtDate = null;
    }
}
