/*
 * Shows the images picked for upload grouped by section, one row per section. Each row prints the
 * section name, or "No Section Selected" when the name is "Select Section" in any case. Each row
 * also hosts a three-column grid whose own adapter is built from that section's images, the whole
 * section list and the row's position. The section list is kept by reference, so the caller and
 * this adapter see the same entries.
 */
package com.fendevan.testcraft.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.ArrayList;

public class TestTakingOneLoadSectionSectionSelectedImageAdapter extends RecyclerView.Adapter<TestTakingOneLoadSectionSectionSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * Sections in display order; a row's position is also the index handed to its nested image
     * adapter.
     */
    private ArrayList<SectionWiseImageUploadModel> mList;
    private AlertDialog dialog;
    private String VideoId;
    private SessionManager sessionManager;
    private String strFrom;

    public TestTakingOneLoadSectionSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList) {

        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);

    }

    public TestTakingOneLoadSectionSectionSelectedImageAdapter(Activity activity , ArrayList<SectionWiseImageUploadModel> mList, String strFrom){

        this.activity   = activity;
        this.mList      = mList;
        this.strFrom    = strFrom;
        this.sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the parent's layout parameters
        // while RecyclerView does the attaching.
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_section_selected_upload_image, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A name equal to the "Select Section" placeholder means no section was chosen; a null
        // name here would throw.
        if(mList.get(position).getSecName().equalsIgnoreCase("Select Section")) {

            holder.txtSectionName.setText("No Section Selected");
        }
        else {

            holder.txtSectionName.setText(mList.get(position).getSecName());
        }

        // A new grid layout manager and nested adapter are made on every bind, so a recycled row
        // never keeps the previous section's images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        holder.rcvSectionFileItem.setLayoutManager(gridLayoutManager);

        // Besides the row's images, the nested adapter gets the full section list and this row's
        // position, so it can find this section within the list.
        TestTakingOneLoadSectionNewSelectedImageAdapter loadSectionNewSelectedImageAdapter
                = new TestTakingOneLoadSectionNewSelectedImageAdapter(activity,mList.get(position).getImages(),mList,position);

        loadSectionNewSelectedImageAdapter.notifyDataSetChanged();

        holder.rcvSectionFileItem.setAdapter(loadSectionNewSelectedImageAdapter);

    }

    @Override
    public int getItemCount() {
        // One row per section; an empty list shows no rows.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rcvSectionFileItem;
        private TextView txtSectionName;

        public MyViewHolder(View itemView) {

            super(itemView);

            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            rcvSectionFileItem = itemView.findViewById(R.id.rcvSectionFileItem);

        }
    }

}
