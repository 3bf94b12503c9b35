package com.galrolin.matatiele.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

/**
 * Holder for an incident card in HomeAdapter. All five ids must exist as TextViews in any layout
 * used with it.
 */
class MyViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtDate)
    TextView txtDate;

    public MyViewHolder(View view) {
        super(view);
        // Binding here means a missing view fails when the holder is created, not when a row is
        // bound.
        ButterKnife.bind(this, view);
    }
}
