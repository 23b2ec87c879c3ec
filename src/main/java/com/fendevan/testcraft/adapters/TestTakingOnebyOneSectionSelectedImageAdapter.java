/*
 * Lists the upload images grouped by section, one row per section. Each row shows the section
 * name, or "No Section Selected" for the "Select Section" placeholder in any case, above a
 * three-column grid of that section's images in TestTakingOnebyOneNewSelectedImageAdapter. The
 * nested adapter gets this adapter's own section list and the row position. Its remove button
 * therefore edits this list directly, then installs a new instance of this adapter in
 * TestTakingOneByOneViewActivity's rcvFileItem.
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

public class TestTakingOnebyOneSectionSelectedImageAdapter extends RecyclerView.Adapter<TestTakingOnebyOneSectionSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    /**
     * The section list shared with every nested image adapter; removals there change its size and
     * order before this adapter is replaced.
     */
    private ArrayList<SectionWiseImageUploadModel> mList;
    private AlertDialog dialog;
    private String VideoId;
    private SessionManager sessionManager;
    private String strFrom;

    public TestTakingOnebyOneSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList) {

        this.activity = activity;
        this.mList = mList;
        this.sessionManager = new SessionManager(activity);

    }

    public TestTakingOnebyOneSectionSelectedImageAdapter(Activity activity , ArrayList<SectionWiseImageUploadModel> mList, String strFrom){

        this.activity   = activity;
        this.mList      = mList;
        this.strFrom    = strFrom;
        this.sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_section_selected_upload_image, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if(mList.get(position).getSecName().equalsIgnoreCase("Select Section")) {

            holder.txtSectionName.setText("No Section Selected");
        }
        else {

            holder.txtSectionName.setText(mList.get(position).getSecName());
        }

        // A new layout manager and nested adapter on each bind keep a recycled row from showing
        // another section's images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        holder.rcvSectionFileItem.setLayoutManager(gridLayoutManager);

        // The position becomes the nested adapter's section index and the section's image list
        // becomes its cell list, so a cell's position is also its index inside that section.
        TestTakingOnebyOneNewSelectedImageAdapter newSelectedImageAdapter
                = new TestTakingOnebyOneNewSelectedImageAdapter(activity,mList.get(position).getImages(),mList,position);

        newSelectedImageAdapter.notifyDataSetChanged();

        holder.rcvSectionFileItem.setAdapter(newSelectedImageAdapter);

    }

    @Override
    public int getItemCount() {

        // One row per section still in the list.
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
