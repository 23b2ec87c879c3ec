/*
 * Shows assignments, homework and revision tests as rows, and each row opens
 * CeHomeworkRevisionActivity for its test when tapped. Rows come from the MyVideoassignmentModel
 * list, whose size is the item count. onBindViewHolder fills each row's name, author, dates,
 * status and icons from that model and picks the icons by its Flag. Both click handlers share one
 * last-tap timestamp, so taps anywhere in the list less than a second apart are dropped. Building
 * an adapter clears the static checkTime string.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.MyVideoassignmentModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.Date;
import java.util.List;

public class CeTestInfoAdapter extends RecyclerView.Adapter<CeTestInfoAdapter.MyViewHolder> {
    private Activity activity;
    private SessionManager sessionManager;
    private List<TestInfoModel> items;
    private String subjectID;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap, shared by every row and by both
     * listeners; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;
    private List<MyVideoassignmentModel> itemsMyVideo;
    public static Date date;
    /**
     * Static, so it is shared by every instance of this adapter; each constructor call resets it
     * to "".
     */
    public static String checkTime;

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values on them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTestName, txtDate, txtTestDetail, txtTestMark, txtTestStatus;
        private ImageView imgCheck, imgType, imgReport;
        private LinearLayout llOption;

        MyViewHolder(View view) {
            super(view);
            llOption = (LinearLayout) view.findViewById(R.id.llOption);
            txtTestName = (TextView) view.findViewById(R.id.txtTestName);
            txtTestDetail = (TextView) view.findViewById(R.id.txtTestDetail);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtTestMark = (TextView) view.findViewById(R.id.txtTestMark);
            txtTestStatus = (TextView) view.findViewById(R.id.txtTestStatus);
            imgCheck = view.findViewById(R.id.imgCheck);
            imgType = view.findViewById(R.id.imgType);
            imgReport = view.findViewById(R.id.imgReport);

        }
    }

    /**
     * The items list is stored, but rows are drawn from itemsMyVideo; subject is sent along only
     * when a whole row is tapped.
     */
    public CeTestInfoAdapter(Activity ctx, List<TestInfoModel> items, List<MyVideoassignmentModel> itemsMyVideo, String subject) {
        this.activity = ctx;
        sessionManager = new SessionManager(ctx);
        this.items = items;
        this.itemsMyVideo = itemsMyVideo;
        this.subjectID = subject;
        checkTime = "";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subject_result_info, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Flag must be non-null, since equalsIgnoreCase is called on it directly here and again
        // when the icons are chosen.
        final MyVideoassignmentModel model = itemsMyVideo.get(position);
        holder.txtTestName.setText(model.getTestName());
        // Hidden on every bind, so a recycled row never shows the report icon.
        holder.imgReport.setVisibility(View.GONE);
        // Replaces the plain name just set, so a "Test" row named "Algebra" shows "Algebra
        // (Revision)".
        if (model.getFlag().equalsIgnoreCase("Test")) {
            holder.txtTestName.setText(model.getTestName() + " (Revision)");
        }
        if (model.getTestBy() != null) {
            // Only a single space or the text "null" (any case) hide the author line; an empty
            // string still shows " By ".
            if (!model.getTestBy().equalsIgnoreCase(" ") && !model.getTestBy().equalsIgnoreCase("null")) {
                holder.txtTestDetail.setText(" By " + model.getTestBy());
                holder.txtTestDetail.setVisibility(View.VISIBLE);

            } else {
                holder.txtTestDetail.setVisibility(View.GONE);
            }
        } else {
            holder.txtTestDetail.setVisibility(View.GONE);
        }

        if (model.getTestDate() != null) {
            // The start date hides for "", a single space or "null", as well as for null.
            if (!model.getTestDate().equalsIgnoreCase("") &&
                    !model.getTestDate().equalsIgnoreCase(" ") &&
                    !model.getTestDate().equalsIgnoreCase("null")) {
                holder.txtDate.setText("Start Date : " + model.getTestDate());
                holder.txtDate.setVisibility(View.VISIBLE);
            } else {
                holder.txtDate.setVisibility(View.GONE);
            }
        } else {
            holder.txtDate.setVisibility(View.GONE);
        }

        // A submit date is added after the start date text when that is shown. It also forces the
        // view visible even when the start date had hidden it. The leading newline puts the submit
        // date on its own line.
        if (model.getHomeWorkSubmissionDate() != null &&
                !model.getHomeWorkSubmissionDate().equalsIgnoreCase("") &&
                !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") &&
                !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
            holder.txtDate.setText((holder.txtDate.getVisibility() == View.VISIBLE ? holder.txtDate.getText() : "")
                    + "\nSubmit Date : " + model.getHomeWorkSubmissionDate());
            holder.txtDate.setVisibility(View.VISIBLE);
        }

        if (model.getExamStatus() != null) {
            // The status hides for "null" or a single space; an empty string still sets visible,
            // empty text.
            if (!model.getExamStatus().equalsIgnoreCase("null") &&
                    !model.getExamStatus().equalsIgnoreCase(" ")) {
                holder.txtTestStatus.setText(model.getExamStatus());
                holder.txtTestStatus.setVisibility(View.VISIBLE);
            } else {
                holder.txtTestStatus.setVisibility(View.GONE);

            }
        } else {
            holder.txtTestStatus.setVisibility(View.GONE);

        }

        // Made visible first because a recycled row may have had it hidden by the unknown-flag
        // branch below.
        holder.imgType.setVisibility(View.VISIBLE);
        if (model.getFlag().equalsIgnoreCase("Assignment")) {
            holder.imgType.setImageResource(R.drawable.ic_video_homework);
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgCheck.setImageResource(R.drawable.ic_play_icon);
            holder.txtTestMark.setVisibility(View.GONE);
        } else if (model.getFlag().equalsIgnoreCase("Homework")) {

            holder.imgType.setImageResource(R.drawable.ic_homework);
            holder.txtTestMark.setVisibility(View.GONE);
            holder.imgCheck.setImageDrawable(VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_check, null));
            holder.imgCheck.setVisibility(View.VISIBLE);

        } else if (model.getFlag().equalsIgnoreCase("Test")) {
            holder.imgType.setImageResource(R.drawable.ic_remedial);
            holder.txtTestMark.setVisibility(View.GONE);
            holder.imgCheck.setImageResource(R.drawable.ic_action_view);
            holder.imgCheck.setVisibility(View.VISIBLE);

        } else {
            holder.imgType.setVisibility(View.GONE);
        }


        // The check icon opens the same screen as a row tap but sends an empty subjectID instead
        // of the adapter's subject.
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: an accepted tap at 5000 ms sets the stamp; a tap at 5600 gives 600 <
                // 1000 and is dropped; a tap at 6100 gives 1100 and is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Updated only on an accepted tap, so a burst of taps is measured from the first
                // one that got through.
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(activity, CeHomeworkRevisionActivity.class);
                intent.putExtra("testID", model.getTestID());
                intent.putExtra("subjectID", "");
                intent.putExtra("testName", model.getTestName());

                activity.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(activity, CeHomeworkRevisionActivity.class);
                intent.putExtra("testID", model.getTestID());
                intent.putExtra("subjectID", subjectID);
                intent.putExtra("testName", model.getTestName());

                activity.startActivity(intent);

            }


        });
    }

    @Override
    public int getItemCount() {
        // The number of rows comes from itemsMyVideo alone; the items list has no effect on it.
        return this.itemsMyVideo.size();
    }
}
