/*
 * Shows a list of tests as rows and turns a tap on a row or its check icon into opening the
 * matching test-taking or result screen. onBindViewHolder fills each row from its TestInfoModel
 * and picks the marks text and icon visibility from the exam status, the declare flag and the
 * status ID. Both tap handlers use the same gate: exam ID "2" blocks the tap, and a test not in
 * Result status opens only once the current time is past its scheduled time. actionCall then
 * chooses the target screen and its extras from the online flag, status ID, time-base flag and
 * evaluation flag. The static checkTime is written on every tap that passes the exam-ID gate, and
 * the static date whenever the scheduled time is parsed, so both values outlive the adapter.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.CETestTakingFullViewActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.util.TextUtils;

public class CeTypeTestListAdapter extends RecyclerView.Adapter<CeTypeTestListAdapter.MyViewHolder> {
    /**
     * Serves as the context for intents, dialogs and toasts, and starts every screen this adapter
     * opens.
     */
    private Activity activity;
    /**
     * Supplies the base link and the user ID for the report page; it is read only inside click
     * handlers.
     */
    private SessionManager sessionManager;
    /**
     * The caller's list is kept, not copied, and is read by position, so changes show once the
     * caller notifies the adapter.
     */
    private List<TestInfoModel> items;
    /**
     * Static, so one value is shared by all instances: the scheduled time string of the last
     * tapped test. Each new adapter clears it to empty.
     */
    public static String checkTime;
    private String subjectID;
    /**
     * Static scheduled time, parsed with the 12-hour pattern on the last tap that reached the time
     * check; it keeps its old value when the check is skipped or the parse fails.
     */
    public static Date date;


    public CeTypeTestListAdapter(Activity activity, List<TestInfoModel> items,String subjectID) {
        this.activity = activity;
        this.sessionManager = new SessionManager(activity);
        this.items = items;
        this.subjectID = subjectID;
        checkTime="";
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llOption;
        private TextView txtTestName, txtTestDetail, txtDate, txtTestMark, txtTestStatus;
        private ImageView imgCheck, imgType,imgReport;

        MyViewHolder(View itemView) {
            super(itemView);

            llOption = (LinearLayout) itemView.findViewById(R.id.llOption);
            txtTestName = (TextView) itemView.findViewById(R.id.txtTestName);
            txtTestDetail = (TextView) itemView.findViewById(R.id.txtTestDetail);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            txtTestMark = (TextView) itemView.findViewById(R.id.txtTestMark);
            txtTestStatus = (TextView) itemView.findViewById(R.id.txtTestStatus);
            imgCheck = (ImageView) itemView.findViewById(R.id.imgCheck);
            imgType = (ImageView) itemView.findViewById(R.id.imgType);
            imgReport = (ImageView) itemView.findViewById(R.id.imgReport);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the root view's layout params be resolved.
        View view
                = LayoutInflater
                .from(parent.getContext())
                .inflate(com.fendevan.testcraft.R.layout.item_subject_result_info,
                        parent, false);

        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Every handler below captures this model, so a tap acts on the item that was bound when
        // the listener was set.
        final TestInfoModel model = items.get(position);
        holder.txtTestName.setText(model.getTestName());
        holder.txtTestDetail.setText("Assign By " + model.getTeacherName());

        // Only month and day swap places between the two patterns, and both keep the 12-hour hour
        // field; for example, month 03 and day 04 are shown as 04/03.
        DateFormat fmt = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
        DateFormat fmtNew = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        try {
            String formattedTime = fmtNew.format(fmt.parse(model.getTestDate()));
            holder.txtDate.setText(formattedTime);
        } catch (ParseException e) {
            holder.txtDate.setText("");
            e.printStackTrace();
        }

        // The status branches below set both icons on every path, so they decide what the row
        // finally shows.
        if (model.getExamStatus().equalsIgnoreCase("Lapsed")){
            holder.imgCheck.setVisibility(View.GONE);
            holder.imgReport.setVisibility(View.GONE);
        }
        else {
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgReport.setVisibility(View.VISIBLE);
        }
        holder.txtTestStatus.setText(model.getExamStatus());
        // Both views are reset on each bind because rows are recycled. The type icon is always
        // hidden, and the marks text is hidden only for an undeclared result.
        holder.imgType.setVisibility(View.GONE);
        holder.txtTestMark.setVisibility(View.VISIBLE);
        // This match is case-sensitive, while the tap handlers match Result in any case.
        if (model.getExamStatus().equals("Result")) {
            if (model.getIsDeclare().equalsIgnoreCase("1")) {
                holder.txtTestStatus.setText(model.getExamStatus());
                holder.imgReport.setVisibility(View.VISIBLE);
            } else {
                holder.txtTestStatus.setText(model.getExamStatus() + " | Not Declared ");
                holder.txtTestMark.setVisibility(View.GONE);
                holder.imgReport.setVisibility(View.GONE);
            }
            // The mark text is set even when it is hidden; for example, 7 obtained of 10 gives
            // "Marks : 7/10".
            holder.txtTestMark.setText("Marks : " + model.getTestObtainMark() + "/" + model.getTestMark());
            holder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            // Outside Result only the total mark is shown. Status IDs 1 and 2 show the check icon
            // without the report, and any other ID hides both.
            holder.txtTestMark.setText("Marks : " + model.getTestMark());
            if (model.getTestStatusID().equalsIgnoreCase("2")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.imgReport.setVisibility(View.GONE);
            } else if (model.getTestStatusID().equalsIgnoreCase("1")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.imgReport.setVisibility(View.GONE);
            } else {
                holder.imgCheck.setVisibility(View.GONE);
                holder.imgReport.setVisibility(View.GONE);
            }
        }
        // Opens the report in the web view. The session link is the base and Des is the path, with
        // the test ID and the user ID sent as both SID and UserID.
        holder.imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, WebviewActivity.class);
                i.putExtra("title","Test Report");
                i.putExtra("sLink", sessionManager.getLink());
                i.putExtra("Des","Reports/CeTestSummaryReportMobile.aspx?ID="+ model.getFK_TestID() +"&SID="+sessionManager.getPkUserID()+"&UserID="+sessionManager.getPkUserID());
                activity.startActivity(i);
            }
        });
        // The check icon and the whole row run the same gate, so a change to one must be copied
        // into the other.
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty exam ID is written back into the model as "0", so this and later taps
                // pass the gate.
                if (TextUtils.isEmpty(model.getCEExamId())){
                    model.setCEExamId("0");
                }
                // With exam ID "2" the tap does nothing at all.
                if(!model.getCEExamId().equalsIgnoreCase("2")) {
                    // Recorded before any branch, so Result taps and taps later refused also set
                    // it.
                    checkTime = model.getTestDate();
                    // Result items skip the time check and go straight to routing.
                    if (model.getExamStatus().equalsIgnoreCase("Result")) {
                        actionCall(model);
                    } else {
                        // The text "null" is removed first, so a value of "null" shrinks to length
                        // 0 and opens at once without a time check; only strings longer than two
                        // characters are parsed.
                        if (model.getTestDate().replace("null", "").length() > 2) {
                            try {
                                String pattern = "MM/dd/yyyy hh:mm:ss";
                                DateFormat df = new SimpleDateFormat(pattern);
                                Date tdate = df.parse(model.getTestDate());
                                // Parsed a second time into the static field; tdate is the value
                                // used in the comparison.
                                date = df.parse(model.getTestDate());
                                // The current time is formatted and parsed back in 24-hour form,
                                // so it is compared to the second and an afternoon time stays
                                // afternoon.
                                df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                                String date = df.format(Calendar.getInstance().getTime());
                                Date cdate = df.parse(date);
                                Log.d("A Date-->", "Cd-->" + date + "--Td-->" + tdate);
                                // after is strict, so a current time equal to the scheduled second
                                // is still refused.
                                if (cdate.after(tdate)) {
                                    actionCall(model);
                                } else if (model.getTestStatusID().equalsIgnoreCase("1")) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage("You Can not Start Exam Right Now")
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            } catch (Exception e) {
                                // A time that fails to parse is only logged, and the tap opens
                                // nothing.
                                e.printStackTrace();
                            }
                        } else
                            actionCall(model);
                    }
                }
            }
        });
        // Because this listener is always set, the row stays tappable even when the check icon is
        // hidden.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(model.getCEExamId())){
                    model.setCEExamId("0");
                }
                if(!model.getCEExamId().equalsIgnoreCase("2")) {
                    checkTime = model.getTestDate();
                    if (model.getExamStatus().equalsIgnoreCase("Result")) {
                        actionCall(model);
                    } else {
                        if (model.getTestDate().replace("null", "").length() > 2) {
                            try {
                                String pattern = "MM/dd/yyyy hh:mm:ss";
                                DateFormat df = new SimpleDateFormat(pattern);
                                Date tdate = df.parse(model.getTestDate());
                                date = df.parse(model.getTestDate());
                                df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                                String date = df.format(Calendar.getInstance().getTime());
                                Date cdate = df.parse(date);
                                Log.d("A Date-->", "Cd-->" + date + "--Td-->" + tdate);
                                if (cdate.after(tdate)) {
                                    actionCall(model);
                                } else if (model.getTestStatusID().equalsIgnoreCase("1")) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage("You Can not Start Exam Right Now")
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            actionCall(model);
                    }
                }
            }
        });
    }

    /**
     * Routes one test by the online flag first, then the status ID, then the time-base and
     * evaluation flags. Every getter compared here must return non-null, because a null value
     * throws NullPointerException.
     */
    public void actionCall(final TestInfoModel model){
        // When isonline is "0", status 5 opens the result and statuses 1 and 2 open the test; any
        // other status does nothing.
        if (model.getIsonline().equalsIgnoreCase("0")) {
            if (model.getTestStatusID().equalsIgnoreCase("5")) {
                // Status 5 needs the declare flag "1"; otherwise a toast reports that the result
                // is not declared.
                if (model.getIsDeclare().equalsIgnoreCase("1")) {
                    // With evaluation flag "1" the user picks a view: Lite sends isMcq "1" and
                    // Default sends "0". Any other flag sends "0" without asking.
                    if (model.getDirectevalution().equalsIgnoreCase("1")){
                        new AlertDialog.Builder(activity).setMessage("Select the Test Taking Option. The Lite view is designed for smooth experience on older devices.")
                                .setPositiveButton("Lite", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                                        i.putExtra("testID", model.getFK_TestID());
                                        i.putExtra("isMcq", "1");
                                        activity.startActivity(i);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("Default", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                                i.putExtra("testID", model.getFK_TestID());
                                i.putExtra("isMcq", "0");
                                activity.startActivity(i);
                                dialog.dismiss();
                            }
                        }).show();
                    }else {
                        Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                        i.putExtra("testID", model.getFK_TestID());
                        i.putExtra("isMcq", "0");
                        activity.startActivity(i);
                    }
                } else {
                    Toast.makeText(activity, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else if (model.getTestStatusID().equalsIgnoreCase("1") || model.getTestStatusID().equalsIgnoreCase("2")) {
                // A time-based test goes to its own screen with only From, testID and
                // testStatusID, whether its status is 1 or 2.
                if (model.getIsTimeBase().equalsIgnoreCase("1")) {
                    Intent i = new Intent(activity, TestTakingTimeBaseActivity.class);
                    i.putExtra("From", model.getTestType());
                    i.putExtra("testID", model.getFK_TestID());
                    i.putExtra("testStatusID", model.getTestStatusID());
                    activity.startActivity(i);
                } else if (model.getTestStatusID().equalsIgnoreCase("1")) {
                    if (model.getDirectevalution().equalsIgnoreCase("1")){
                        new AlertDialog.Builder(activity).setMessage("Select the Test Taking Option. The Lite view is designed for smooth experience on older devices.")
                                .setPositiveButton("Lite", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                                        i.putExtra("From", model.getTestType());
                                        i.putExtra("testID", model.getFK_TestID());
                                        i.putExtra("isOnline", model.getIsonline());
                                        i.putExtra("testStatusID", model.getTestStatusID());
                                        i.putExtra("TestTime", model.getTestTime());
                                        i.putExtra("number", "2");
                                        i.putExtra("isMCQ","1");
                                        activity.startActivity(i);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("Default", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                                i.putExtra("From", model.getTestType());
                                i.putExtra("testID", model.getFK_TestID());
                                i.putExtra("isOnline", model.getIsonline());
                                i.putExtra("testStatusID", model.getTestStatusID());
                                i.putExtra("TestTime", model.getTestTime());
                                i.putExtra("number", "2");
                                i.putExtra("isMCQ","0");
                                activity.startActivity(i);
                            }
                        }).show();
                    }else {
                        Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                        i.putExtra("From", model.getTestType());
                        i.putExtra("testID", model.getFK_TestID());
                        i.putExtra("isOnline", model.getIsonline());
                        i.putExtra("testStatusID", model.getTestStatusID());
                        i.putExtra("TestTime", model.getTestTime());
                        i.putExtra("number", "2");
                        // Without the dialog, the evaluation flag itself is passed as isMCQ, so it
                        // carries whatever value other than "1" the model holds.
                        i.putExtra("isMCQ", model.getDirectevalution());
                        activity.startActivity(i);
                    }
                } else if (model.getTestStatusID().equalsIgnoreCase("2")) {
                    if (model.getDirectevalution().equalsIgnoreCase("1")){
                        new AlertDialog.Builder(activity).setMessage("Select the Test Taking Option. The Lite view is designed for smooth experience on older devices.")
                                .setPositiveButton("Lite", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                                        i.putExtra("From", model.getTestType());
                                        i.putExtra("testID", model.getFK_TestID());
                                        i.putExtra("isOnline", model.getIsonline());
                                        i.putExtra("testStatusID", model.getTestStatusID());
                                        i.putExtra("number", "3");
                                        i.putExtra("isMCQ","1");
                                        activity.startActivity(i);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("Default", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                                i.putExtra("From", model.getTestType());
                                i.putExtra("testID", model.getFK_TestID());
                                i.putExtra("isOnline", model.getIsonline());
                                i.putExtra("testStatusID", model.getTestStatusID());
                                i.putExtra("number", "3");
                                i.putExtra("isMCQ","0");
                                activity.startActivity(i);
                            }
                        }).show();
                    }else {
                        Intent i = new Intent(activity, CETestTakingFullViewActivity.class);
                        i.putExtra("From", model.getTestType());
                        i.putExtra("testID", model.getFK_TestID());
                        i.putExtra("isOnline", model.getIsonline());
                        i.putExtra("testStatusID", model.getTestStatusID());
                        i.putExtra("number", "3");
                        i.putExtra("isMCQ","0");
                        activity.startActivity(i);
                    }
                } else {
                    Toast.makeText(activity, model.getTestName() + " Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // When isonline is anything but "0", status 5 opens the result as above; every other
            // status gets the pen-paper dialog with only a Cancel button.
            if (model.getTestStatusID().equalsIgnoreCase("5")) {
                if (model.getIsDeclare().equalsIgnoreCase("1")) {
                    if (model.getDirectevalution().equalsIgnoreCase("1")){
                        new AlertDialog.Builder(activity).setMessage("Select the Test Taking Option. The Lite view is designed for smooth experience on older devices.")
                                .setPositiveButton("Lite", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                                        i.putExtra("testID", model.getFK_TestID());
                                        i.putExtra("isMcq", "1");
                                        activity.startActivity(i);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("Default", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                                i.putExtra("testID", model.getFK_TestID());
                                i.putExtra("isMcq", "0");
                                activity.startActivity(i);
                                dialog.dismiss();
                            }
                        }).show();
                    }else {
                        Intent i = new Intent(activity, ResultDeclareFullViewActivity.class);
                        i.putExtra("testID", model.getFK_TestID());
                        i.putExtra("isMcq", "0");
                        activity.startActivity(i);
                    }
                } else {
                    Toast.makeText(activity, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage("This is a pen-paper test.You can't access online.")

                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the backing list's size on each call, so the count follows the caller's changes to
        // the list.
        return items.size();
    }
}
