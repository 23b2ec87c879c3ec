/*
 * Spinner adapter for plain strings that draws both the closed spinner and its drop-down rows with
 * one item_spinner layout, placing each string in the row's tvSpinner text view. Each call
 * inflates a new row, so convertView is not reused.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendevan.testcraft.R;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends ArrayAdapter<String> {
    //Declaration
    private List<String> items;
    /**
     * Each constructor sets only one of activity or context; getCustomView checks activity to
     * choose where to inflate from.
     */
    private Activity activity;
    private Context context;

    // Constructor
    public AddressAdapter(Activity context, int textViewResourceId, ArrayList<String> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.activity = context;
    }

    /**
     * Leaves activity null, so rows are inflated from the parent's context.
     */
    public AddressAdapter(Context context, int textViewResourceId, List<String> items) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The drop-down rows and the selected view share one renderer, so both look the same.
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // When an Activity was given, its theme drives inflation; otherwise the parent's context
        // is used. Both branches build the same row.
        if (activity != null) {
            View rowView = LayoutInflater.from(activity).inflate(R.layout.item_spinner, parent, false);
            TextView tvSpinner = (TextView) rowView.findViewById(R.id.tvSpinner);
            tvSpinner.setText(items.get(position));
            return rowView;
        } else {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner, parent, false);
            TextView tvSpinner = (TextView) rowView.findViewById(R.id.tvSpinner);
            tvSpinner.setText(items.get(position));
            return rowView;
        }
    }
}
