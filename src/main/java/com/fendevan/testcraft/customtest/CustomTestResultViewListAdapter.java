/*
 * Binds each CustomTestResultViewModel row to a result card showing test name, subject, obtained
 * marks, exam status and created date, and picks a status label and icon from the row's test
 * status ID. The adapter keeps the Context and list reference it is given and reads the list on
 * every bind and click, so the owner must notify the adapter after changing that list. Tapping the
 * card or its icon opens one of four activities. The choice depends on whether the status ID is
 * "2" and whether IsCECustomTest is "1", and the test and test-student IDs are passed as string
 * extras.
 */
package com.fendevan.testcraft.customtest;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.cetypetest.result.CeTypeTestResultActivity;
import com.fendevan.testcraft.utils.SessionManager;

import java.util.List;

public class CustomTestResultViewListAdapter extends RecyclerView.Adapter<CustomTestResultViewListAdapter.MyViewHolder> {

    private Context ctx;
    /**
     * The caller's list reference is kept as is, so later changes the caller makes to it show up
     * in getItemCount and onBindViewHolder.
     */
    private List<CustomTestResultViewModel> mList;
    private SessionManager sessionManager;

    public CustomTestResultViewListAdapter(Context ctx, List<CustomTestResultViewModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        // The SessionManager is built from ctx here. ctx is also the context later used to start
        // activities from the click handlers.
        this.sessionManager = new SessionManager(this.ctx);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself when it
        // lays out the holder.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(
                        R.layout.item_custom_test_result_declare,
                        parent,
                        false);

        return new CustomTestResultViewListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each label is built by string concatenation, so a getter that returns null shows as the
        // text "null" after the prefix, such as "Marks : null".
        holder.textViewTestName.setText("Test : " + mList.get(position).getTestName());
        holder.textViewSubjectName.setText("Subject : " + mList.get(position).getSubjectName());
        holder.textTotalMark.setText("Marks : " + mList.get(position).getTestObtainMark());
        holder.textViewExamStaus.setText("Status : " + mList.get(position).getExamStatus());
        holder.textViewDate.setText("Date : " + mList.get(position).getCreatedDate());

        // Maps the status ID to a label and icon: "1" gives Resume, "4" gives Evaluation and "3"
        // gives Check, all three with the check icon. "2" gives Pending with the pause icon, and
        // "5" and "6" both give View with the eye icon. Any other value leaves the label and icon
        // the holder already had, and a null status ID throws here.
        if (mList.get(position).getTestStatusID().equalsIgnoreCase("1")) {
            holder.textViewStatus.setText("Resume");
            holder.imgCheckCustom.setImageResource(R.drawable.check);
        } else if (mList.get(position).getTestStatusID().equalsIgnoreCase("4")) {
            holder.textViewStatus.setText("Evaluation");
            holder.imgCheckCustom.setImageResource(R.drawable.check);
        } else if (mList.get(position).getTestStatusID().equalsIgnoreCase("3")) {
            holder.textViewStatus.setText("Check");
            holder.imgCheckCustom.setImageResource(R.drawable.check);
        } else if (mList.get(position).getTestStatusID().equalsIgnoreCase("2")) {
            holder.textViewStatus.setText("Pending");
            holder.imgCheckCustom.setImageResource(R.drawable.pause);
        } else if (mList.get(position).getTestStatusID().equalsIgnoreCase("5")) {
            holder.textViewStatus.setText("View");
            holder.imgCheckCustom.setImageResource(R.drawable.ic_eye_icon);
        } else if (mList.get(position).getTestStatusID().equalsIgnoreCase("6")) {
            holder.textViewStatus.setText("View");
            holder.imgCheckCustom.setImageResource(R.drawable.ic_eye_icon);
        }

        // Card tap routing: status "2", shown as Pending, opens a test-taking screen, and every
        // other status opens a result screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The pending branch starts the test with testStatusID fixed at "1" and number
                // "2", and passes the row's Duration as TestTime.
                if (mList.get(position).getTestStatusID().equalsIgnoreCase("2")) {
                    // IsCECustomTest defaults to "0" in the model, so only a row explicitly set to
                    // "1" opens the CE one-by-one screen.
                    if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")) {
                        intent = new Intent(ctx, CustomCeTypeTestTakingOneByOneActivity.class);
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStatusID", "1");
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    } else {
                        // A non-CE pending test opens the full-view taking screen. It gets the
                        // same extras as the CE branch plus From = "self".
                        intent = new Intent(ctx, CustomTestTestTakingFullViewActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStatusID", "1");
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    }

                } else {
                    if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")) {
                        // The CE result screen gets only From, testID and testStudentID, with no
                        // status, time or number extras.
                        intent = new Intent(ctx, CeTypeTestResultActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        ctx.startActivity(intent);
                    } else {
                        intent = new Intent(ctx, CustomTestResultDeclareFullViewActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("isOnline", "0");  // 0 is Offline 1 is online
                        // The status sent here is the displayed label text, not the numeric ID.
                        // For example, a row with status "5" sends "View", and a row with status
                        // "3" sends "Check".
                        intent.putExtra("testStatusID", holder.textViewStatus.getText().toString());
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    }
                }
            }
        });
        // The icon tap repeats the card tap's routing and extras exactly, so both targets open the
        // same screen. A change to one handler needs the same change in the other.
        holder.imgCheckCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (mList.get(position).getTestStatusID().equalsIgnoreCase("2")) {
                    if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")) {
                        intent = new Intent(ctx, CustomCeTypeTestTakingOneByOneActivity.class);
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStatusID", "1");
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    } else {
                        intent = new Intent(ctx, CustomTestTestTakingFullViewActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStatusID", "1");
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    }

                } else {
                    if (mList.get(position).getIsCECustomTest().equalsIgnoreCase("1")) {
                        intent = new Intent(ctx, CeTypeTestResultActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        ctx.startActivity(intent);
                    } else {
                        intent = new Intent(ctx, CustomTestResultDeclareFullViewActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", mList.get(position).getFK_TestID());
                        intent.putExtra("isOnline", "0");  // 0 is Offline 1 is online
                        intent.putExtra("testStatusID", holder.textViewStatus.getText().toString());
                        intent.putExtra("testStudentID", mList.get(position).getPK_Test_Student_ID());
                        intent.putExtra("TestTime", mList.get(position).getDuration());
                        intent.putExtra("number", "2");
                        ctx.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor would make this throw as soon as RecyclerView asks
        // for the count.
        return mList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding only sets text, images and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTestName, textViewSubjectName, textTotalMark, textViewStatus, textViewExamStaus, textViewDate;
        ImageView imgCheckCustom;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewTestName = (TextView) itemView.findViewById(R.id.textViewTestName);
            textViewSubjectName = (TextView) itemView.findViewById(R.id.textViewSubjectName);
            textTotalMark = (TextView) itemView.findViewById(R.id.textTotalMark);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            textViewExamStaus = (TextView) itemView.findViewById(R.id.textViewExamStaus);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
            // The image field is bound to the view with ID imgCheck.
            imgCheckCustom = (ImageView) itemView.findViewById(R.id.imgCheck);

        }
    }
}
