/*
 * Renders incident summaries as item_list_incident rows showing title, description, date, an
 * assignee line and a status badge whose background and text colour depend on the status text.
 * RecyclerView calls onCreateViewHolder to make a MyViewHolder and onBindViewHolder to fill it
 * from the model at that position. Row taps reach the optional listener with the position and a
 * null model, so the receiver must look the incident up by position in its own list.
 */
package com.galrolin.matatiele.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.interfaces.OnItemClickListener;
import com.galrolin.matatiele.model.response.IncidentListResponseModel;

import java.util.ArrayList;

public class HomeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Typed by the adapter's T; onItemClick here always receives a null model.
     */
    OnItemClickListener<T> listener;

    private ArrayList<IncidentListResponseModel> incidentList;

    public HomeAdapter(Context context, ArrayList<IncidentListResponseModel> incidentList) {
        super();
        this.context = context;
        this.incidentList = incidentList;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_incident, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {
        MyViewHolder holder = (MyViewHolder) holder1;
        final IncidentListResponseModel model = incidentList.get(position);
        holder.txtAddress.setText("");
        // Html.fromHtml turns the b tag into bold styling. An empty name gives the bold label
        // followed by N/A.
        if (!model.getAssignee_name().isEmpty()) {
            holder.txtAddress.setText(Html.fromHtml("<b>Assignee Name : </b>" + model.getAssignee_name()));
        } else {
            holder.txtAddress.setText(Html.fromHtml("<b>Assignee Name : </b> N/A"));
        }
        holder.txtDesc.setText(model.getIncident_description());
        holder.txtDate.setText(model.getIncident_date());
        holder.txtStatus.setText(model.getIncident_status());
        holder.txtTitle.setText(model.getIncident_title());
        // White is the default text colour and only the new branch switches it to black. Setting
        // it on every bind undoes black on a recycled holder.
        holder.txtStatus.setTextColor(Color.WHITE);
        // The status match ignores case, so CLOSED and Closed both pick the closed background. Any
        // text not listed below, including an empty one, falls through to the progress background.
        if (model.getIncident_status().equalsIgnoreCase("closed")) {
            holder.txtStatus.setBackgroundResource(R.drawable.bg_incident_status_closed);
        } else if (model.getIncident_status().equalsIgnoreCase("new")) {
            holder.txtStatus.setBackgroundResource(R.drawable.bg_incident_status_new);
            holder.txtStatus.setTextColor(Color.BLACK);
        } else if (model.getIncident_status().equalsIgnoreCase("Unallocated")) {
            holder.txtStatus.setBackgroundResource(R.drawable.bg_incident_status_unallocated);
        } else if (model.getIncident_status().equalsIgnoreCase("Unattended")) {
            holder.txtStatus.setBackgroundResource(R.drawable.bg_incident_status_unattended);
        } else {
            holder.txtStatus.setBackgroundResource(R.drawable.bg_incident_status_progress);
        }
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the position is passed; the model argument is null.
                    listener.onItemClick(position, null);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time.
        return incidentList.size();
    }

}
