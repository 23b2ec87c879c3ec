/*
 * Lists the images chosen for upload, grouped by section: each row shows the section name and a
 * three-column grid of that section's images drawn by a nested NewSelectedImageAdapter. Each bind
 * builds a new grid layout and nested adapter for the row. The nested adapter receives the row's
 * images together with the whole section list and this row's position.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.ArrayList;

public class SectionSelectedImageAdapter extends RecyclerView.Adapter<SectionSelectedImageAdapter.MyViewHolder> {
    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private AlertDialog dialog;
    private Activity activity;
    private ArrayList<SectionWiseImageUploadModel> mList;
    private String VideoId, strFrom;
    private SessionManager sessionManager;

    public SectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mListSub) {
        this.activity = activity;
        this.mList = mListSub;
        sessionManager = new SessionManager(activity);
    }

    /**
     * The same as the two-argument constructor, but it also stores an origin string.
     */
    public SectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mListSub, String strFrom) {
        this.activity = activity;
        this.mList = mListSub;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_section_selected_upload_image, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A section still named with the "Select Section" placeholder (case-insensitive) is shown
        // as "No Section Selected".
        if (mList.get(position).getSecName().equalsIgnoreCase("Select Section")) {
            holder.txtSectionName.setText("No Section Selected");
        } else {
            holder.txtSectionName.setText(mList.get(position).getSecName());
        }

        // A new layout manager and nested adapter are made on every bind, so a recycled holder
        // never keeps the grid of another section.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        holder.rcvSectionFileItem.setLayoutManager(layoutManager);

        // Passes both the outer list and the row position alongside the row's own images.
        NewSelectedImageAdapter rcvSectionWiseUploadImageListAdapter = new NewSelectedImageAdapter(activity, mList.get(position).getImages(), mList, position);
        rcvSectionWiseUploadImageListAdapter.notifyDataSetChanged();
        holder.rcvSectionFileItem.setAdapter(rcvSectionWiseUploadImageListAdapter);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSectionName;
        private RecyclerView rcvSectionFileItem;

        public MyViewHolder(View view) {
            super(view);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            rcvSectionFileItem = view.findViewById(R.id.rcvSectionFileItem);
        }
    }
}
