/*
 * Shows one row per section of images picked for upload, each with a section title and a nested
 * three-column grid of that section's images. Each bind builds a new
 * ImageUploadNewSelectedImageAdapter for the row's image list and also passes it the whole section
 * list and the row position, so the inner adapter can reach back to the section that owns the
 * images. The activity given to either constructor serves as context for the SessionManager and
 * for every grid layout manager.
 */
package com.fendevan.testcraft.imageuploadaftersubmit;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ShareVideoAdapter;
import com.fendevan.testcraft.models.SectionWiseImageUploadModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.ArrayList;

public class ImageUploadSectionSelectedImageAdapter extends RecyclerView.Adapter<ImageUploadSectionSelectedImageAdapter.MyViewHolder> {
    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private Activity activity;
    private ArrayList<SectionWiseImageUploadModel> mList;
    private SessionManager sessionManager;
    private AlertDialog dialog;
    private String VideoId;
    private String strFrom;

    /**
     * Used when no source string is needed, so strFrom stays null.
     */
    public ImageUploadSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(this.activity);
    }

    /**
     * Same as the two-argument constructor, but also records strFrom.
     */
    public ImageUploadSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList,
                                                  String strFrom) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(this.activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_section_selected_upload_image, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The placeholder name "Select Section" (matched ignoring case) is shown as "No Section
        // Selected"; getSecName must not return null or equalsIgnoreCase cannot be called.
        if (mList.get(position).getSecName().equalsIgnoreCase("Select Section")) {
            holder.txtSectionName.setText("No Section Selected");
        } else {
            holder.txtSectionName.setText(mList.get(position).getSecName());
        }


        // Each bind makes a fresh three-span grid for the reused holder; for example, seven images
        // fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        holder.rcvSectionFileItem.setLayoutManager(gridLayoutManager);

        // The inner adapter gets this section's image list plus the full section list and this
        // row's position.
        ImageUploadNewSelectedImageAdapter imageAdapter = new ImageUploadNewSelectedImageAdapter(activity, mList.get(position).getImages(),mList,position);
        imageAdapter.notifyDataSetChanged();
        holder.rcvSectionFileItem.setAdapter(imageAdapter);
    }

    @Override
    public int getItemCount() {
        // One row per section in mList.
        return mList.size();
    }

    /**
     * Caches the title view and the nested grid so each bind skips the findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSectionName;
        private RecyclerView rcvSectionFileItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            rcvSectionFileItem = itemView.findViewById(R.id.rcvSectionFileItem);
        }
    }

}
