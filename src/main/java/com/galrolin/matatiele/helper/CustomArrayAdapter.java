package com.galrolin.matatiele.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrolin.matatiele.model.response.DropDownResponseModel;

import java.util.ArrayList;

/**
 * Spinner adapter showing each item's option name, both in the closed spinner and in the
 * drop-down. The list is held by reference, so a spinner position is also an index into the
 * caller's list.
 */
public class CustomArrayAdapter extends ArrayAdapter<DropDownResponseModel> {

    public CustomArrayAdapter(Context context, ArrayList<DropDownResponseModel> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getOption_name());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getOption_name());
        return view;
    }
}
