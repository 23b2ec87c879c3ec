/*
 * Groups selected images by section: each row shows a section name and a nested three-column grid
 * of that section's images. The grid's adapter receives the whole section list and this row's
 * index. This lets a remove tapped inside the grid edit the sections and rebuild this outer list.
 * The section list is held by reference and read on each bind.
 */
package com.fendevan.testcraft.adapters;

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

public class LiveCastSectionSelectedImageAdapter extends RecyclerView.Adapter<LiveCastSectionSelectedImageAdapter.MyViewHolder> {

    private static final String TAG = ShareVideoAdapter.class.getSimpleName();
    private ArrayList<SectionWiseImageUploadModel> mList;
    private Activity activity;
    private SessionManager sessionManager;
    private AlertDialog dialog;
    private String strFrom, VideoId;

    /**
     * The remove handler of LivecastNewSelectedImageAdapter builds this adapter with the edited
     * section list after each removal.
     */
    public LiveCastSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    public LiveCastSectionSelectedImageAdapter(Activity activity, ArrayList<SectionWiseImageUploadModel> mList, String strFrom) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_section_selected_upload_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The placeholder section name "Select Section", matched in any case, is shown as "No
        // Section Selected"; every other name is shown as it stands.
        if (mList.get(position).getSecName().equalsIgnoreCase("Select Section")) {
            holder.txtSectionName.setText("No Section Selected");
        } else {
            holder.txtSectionName.setText(mList.get(position).getSecName());
        }
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps the previous section's images.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        holder.rcvSectionFileItem.setLayoutManager(layoutManager);
        // Passing mList and position lets the inner adapter's remove handler find this section by
        // index and drop it when its last image goes.
        LivecastNewSelectedImageAdapter selectedImageAdapter = new LivecastNewSelectedImageAdapter(activity, mList.get(position).getImages()
                , mList, position);
        selectedImageAdapter.notifyDataSetChanged();
        holder.rcvSectionFileItem.setAdapter(selectedImageAdapter);
    }


    @Override
    public int getItemCount() {
        // One row per section.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSectionName;
        private RecyclerView rcvSectionFileItem;

        public MyViewHolder(final View itemView) {
            super(itemView);
            txtSectionName = itemView.findViewById(R.id.txtSectionName);
            rcvSectionFileItem = itemView.findViewById(R.id.rcvSectionFileItem);

        }
    }
}
