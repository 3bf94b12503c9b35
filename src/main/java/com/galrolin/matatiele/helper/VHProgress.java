/*
 * Row holder for a list row with a progress bar, which ButterKnife binds in the constructor so
 * bindData can then toggle it.
 */
package com.galrolin.matatiele.helper;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrolin.matatiele.R;

public class VHProgress extends RecyclerView.ViewHolder {
    @BindView(R.id.pb_list)
    ProgressBar progressBar;

    public VHProgress(View view) {
        super(view);
        ButterKnife.bind(this, view);

    }

    public void bindData(boolean success) {

        if (success) {
            progressBar.setVisibility(View.VISIBLE);

        } else {
            // GONE rather than INVISIBLE, so the hidden bar takes no space in the row.
            progressBar.setVisibility(View.GONE);
        }

    }

}
