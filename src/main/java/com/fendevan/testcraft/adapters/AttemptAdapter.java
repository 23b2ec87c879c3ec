/*
 * Lists a test's attempts; each row shows "Attempt - " with the attempt number, the marks and the
 * grade. A check icon appears when the grade reads "Pass" in any letter case. An empty attempt
 * number or empty marks fall back to dash placeholders. Two constructors accept either an Activity
 * or a plain Context, and each builds a SessionManager from the one it receives.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.AttemptModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class AttemptAdapter extends RecyclerView.Adapter<AttemptAdapter.MyViewHolder> {
    private String TAG = "AttemptAdapter";
    private Activity activity;
    private Context context;
    /**
     * Held by reference from the constructor; the item count and row contents are read from it
     * directly.
     */
    private List<AttemptModel> items;
    private SessionManager sessionManager;

    public AttemptAdapter(Activity activity, List<AttemptModel> items) {
        this.activity = activity;
        this.items = items;
        sessionManager = new SessionManager(activity);
    }

    public AttemptAdapter(Context context, List<AttemptModel> items) {
        this.context = context;
        this.items = items;
        sessionManager = new SessionManager(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_attempt_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AttemptModel model = items.get(position);
        // The icon is hidden first on every bind, so a holder reused from a passed attempt does
        // not show the check on a row that did not pass.
        holder.imgResult.setVisibility(View.GONE);
        // Attempt number, marks and grade must be non-null strings. An empty attempt number forces
        // all three fields to placeholders even when marks exist.
        if (model.getAttemptNo().length() > 0) {
            holder.txtAttemptNo.setText("Attempt - " + model.getAttemptNo());
            // Marks and grade are written only when marks are non-empty. Otherwise both show
            // dash placeholders.
            if (model.getMarks().length() > 0) {
                holder.txtMarks.setText(model.getMarks());
                holder.txtGrade.setText(model.getGrade());

                // Grade "PASS" or "pass" shows the check, while "Fail" leaves it hidden after the
                // reset above.
                if (model.getGrade().equalsIgnoreCase("Pass")) {
                    // The icon is created through VectorDrawableCompat, so the vector drawable
                    // loads even on platform versions without native vector support.
                    holder.imgResult.setImageDrawable(VectorDrawableCompat.create(holder.itemView.getContext().getResources(),
                            R.drawable.ic_check, null));
                    holder.imgResult.setVisibility(View.VISIBLE);
                }
            } else {
                holder.txtMarks.setText(" - ");
                holder.txtGrade.setText("-");
            }
        } else {
            // Without an attempt number, the row shows the bare label and dashes, and marks and
            // grade are ignored.
            holder.txtAttemptNo.setText("Attempt - ");
            holder.txtMarks.setText(" - ");
            holder.txtGrade.setText("-");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtAttemptNo, txtMarks, txtGrade;
        private ImageView imgResult;

        MyViewHolder(View itemView) {
            super(itemView);
            txtAttemptNo = (TextView) itemView.findViewById(R.id.txtAttemptNo);
            imgResult = (ImageView) itemView.findViewById(R.id.imgResult);
            txtMarks = (TextView) itemView.findViewById(R.id.txtMarks);
            // In the row layout the grade view's id is the lowercase txtgrade.
            txtGrade = (TextView) itemView.findViewById(R.id.txtgrade);
        }
    }
}
