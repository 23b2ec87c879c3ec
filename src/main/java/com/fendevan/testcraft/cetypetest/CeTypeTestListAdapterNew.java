/*
 * Binds each TestInfoModel to a list row showing name, teacher, a reformatted date, status and
 * marks, and uses exam status, declare flag and status ID to decide which of three action icons
 * appear. Taps on the two report icons open server report pages in WebviewActivity. Taps on the
 * row or the check icon go to actionCall, either directly or after checkExamDateToStart gets
 * approval from the server. actionCall then opens a result screen or the test-taking screen,
 * depending on the status ID. All rows and listeners share one click timestamp, and the static
 * checkTime holds the date of the last tapped test.
 */
package com.fendevan.testcraft.cetypetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.cetypetest.result.CeResultWebviewActivity;
import com.fendevan.testcraft.cetypetest.result.CeTypeTestResultActivity;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.ConnectivityReceiver;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CeTypeTestListAdapterNew extends RecyclerView.Adapter<CeTypeTestListAdapterNew.MyViewHolder> {
    /**
     * Uses CeTypeTestActivity's simple name rather than this adapter's. Requests queued here
     * therefore carry the same tag as that activity's requests.
     */
    public static final String TAG = CeTypeTestActivity.class.getSimpleName();
    private Activity activity;
    private List<TestInfoModel> items;
    private SessionManager sessionManager;
    /**
     * Belongs to the adapter, not to a row, so every listener on every row reads and updates it. A
     * tap on one row's icon blocks taps on any other row for the next second.
     */
    private long mLastClickTime = 0;
    private String subjectID;
    public static String checkTime;

    /**
     * The list is stored by reference, not copied, so a caller that changes it must notify the
     * adapter itself. checkTime is static, so creating any new adapter clears the value that a
     * previous one set.
     */
    public CeTypeTestListAdapterNew(Activity activity, List<TestInfoModel> items,String subjectID) {
        this.activity = activity;
        sessionManager = new SessionManager(activity);
        this.items = items;
        this.subjectID = subjectID;
        checkTime = "";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ce_subject_result_info, parent, false);

        return new MyViewHolder(view);
    }
    public static Date date;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each bind creates new listeners that capture this row's model. A recycled holder
        // therefore always acts on the item it is currently showing.
        final TestInfoModel model = items.get(position);
        holder.txtTestName.setText(model.getTestName());
        holder.txtTestDetail.setText("Assign By " + model.getTeacherName());

        // The server date is month-first and is shown day-first with the same time fields. For
        // example, month 03 and day 14 become "14/03/…". If parsing fails, txtDate is cleared.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat newsdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");

        Date date = null;
        try {
            date = sdf.parse(model.getTestDate());
            String newDateString = newsdf.format(date);
            holder.txtDate.setText(newDateString);
        } catch (ParseException e) {
            holder.txtDate.setText("");
            e.printStackTrace();
        }
        // Lapsed hides all three icons, but the status branches below run afterwards and can make
        // icons visible again. For example, a Lapsed row with TestStatusID "1" ends with imgCheck
        // shown.
        if (model.getExamStatus().equalsIgnoreCase("Lapsed")) {
            holder.imgQueTimeReportReport.setVisibility(View.GONE);
            holder.imgCheck.setVisibility(View.GONE);
            holder.imgReport.setVisibility(View.GONE);
        } else {
            holder.imgQueTimeReportReport.setVisibility(View.VISIBLE);
            holder.imgCheck.setVisibility(View.VISIBLE);
            holder.imgReport.setVisibility(View.VISIBLE);
        }

        holder.txtTestStatus.setText(model.getExamStatus());
        // Marks are shown by default and are hidden again only for an undeclared result. This
        // reset is needed because recycled holders may carry GONE from an earlier row.
        holder.txtTestMark.setVisibility(View.VISIBLE);
        // This check is case-sensitive, unlike the others. Only the exact text "Result" shows
        // obtained/total marks; any other status, including "result", shows only the total.
        if (model.getExamStatus().equals("Result")) {
            if (model.getIsDeclare().equalsIgnoreCase("1")) {
                holder.txtTestStatus.setText(model.getExamStatus());
                // imgCheck is not set in this branch, so it keeps the VISIBLE state given by the
                // non-Lapsed branch above.
                holder.imgReport.setVisibility(View.VISIBLE);
                holder.imgQueTimeReportReport.setVisibility(View.VISIBLE);
            } else {
                holder.txtTestStatus.setText(model.getExamStatus() + " | Not Declared ");
                holder.txtTestMark.setVisibility(View.GONE);
                holder.imgReport.setVisibility(View.GONE);
                holder.imgQueTimeReportReport.setVisibility(View.GONE);
                holder.imgCheck.setVisibility(View.GONE);
            }

            holder.txtTestMark.setText("Marks : " + model.getTestObtainMark()
                    + "/" + model.getTestMark());
        } else {
            // For tests not yet in the Result state, only the check icon can appear, and only for
            // status ID "1" or "2". Every other ID hides all three icons.
            holder.txtTestMark.setText("Marks : " + model.getTestMark());

            if (model.getTestStatusID().equalsIgnoreCase("2")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.imgReport.setVisibility(View.GONE);
                holder.imgQueTimeReportReport.setVisibility(View.GONE);
            } else if (model.getTestStatusID().equalsIgnoreCase("1")) {
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.imgReport.setVisibility(View.GONE);
                holder.imgQueTimeReportReport.setVisibility(View.GONE);
            } else {
                holder.imgCheck.setVisibility(View.GONE);
                holder.imgReport.setVisibility(View.GONE);
                holder.imgQueTimeReportReport.setVisibility(View.GONE);
            }

        }

        // Only these three statuses change the icon. Any other status leaves imgCheck with
        // whatever image the view already had.
        if (model.getExamStatus().equalsIgnoreCase("Pending")) {
            holder.imgCheck.setImageResource(R.drawable.pause);
        } else if (model.getExamStatus().equalsIgnoreCase("Due")) {
            holder.imgCheck.setImageResource(R.drawable.play_new);
        } else if (model.getExamStatus().equalsIgnoreCase("Result")) {
            holder.imgCheck.setImageResource(R.drawable.ic_eye_icon);
        }
        holder.imgReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The report page is chosen by the relative path in "Des", which the target screen
                // presumably joins to the session base link in "sLink". The user's ID is passed
                // both as SID and as UserID.
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", "Test Report");
                intent.putExtra("sLink", sessionManager.getLink());
                intent.putExtra("Des", "Reports/CeTestSummaryReportMobile.aspx?ID=" + model.getFK_TestID() + "&SID=" + sessionManager.getPkUserID()+"&UserID=" + sessionManager.getPkUserID());
                activity.startActivity(intent);
            }
        });

        holder.imgQueTimeReportReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies the same one-second guard as the other listeners, using the same shared
                // timestamp.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", "Test Report");
                intent.putExtra("sLink", sessionManager.getLink());
                // Opens the per-question time report. Unlike the summary report, it passes only
                // SID and no UserID.
                intent.putExtra("Des", "Reports/m_CEQueTimeReport.aspx?ID=" + model.getFK_TestID() + "&SID=" + sessionManager.getPkUserID());
                activity.startActivity(intent);
            }
        });

        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // The date is recorded before any check runs, so the static field holds the date
                // of the last tapped test even when no screen opens.
                checkTime = model.getTestDate();
                if (model.getExamStatus().equalsIgnoreCase("Result")) {
                    actionCall(model);
                } else {
                    // Removing "null" catches a server date that arrived as the literal text
                    // "null". That becomes empty, length 0, so actionCall runs without asking the
                    // server. Any real date is longer than two characters and goes through the
                    // server check first.
                    if (model.getTestDate().replace("null","").length() > 2) {
                        checkExamDateToStart(model);
                    } else {
                        actionCall(model);
                    }
                }
            }
        });

        // Tapping anywhere on the row does exactly what the check icon does, including the shared
        // timestamp and the update to checkTime.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                checkTime = model.getTestDate();
                if (model.getExamStatus().equalsIgnoreCase("Result")) {
                    actionCall(model);
                } else {
                    if (model.getTestDate().replace("null","").length() > 2) {
                        checkExamDateToStart(model);
                    } else {
                        actionCall(model);
                    }
                }
            }
        });

    }

    /**
     * Routes by TestStatusID alone. "5" leads to result screens, "1" and "2" to the test-taking
     * screen, and any other ID does nothing. A Result row whose ID is not "5", "1" or "2"
     * therefore gets no response to a tap.
     */
    public void actionCall(TestInfoModel model) {
        if (model.getTestStatusID().equalsIgnoreCase("5")) {
            if (model.getIsDeclare().equalsIgnoreCase("1")) {
                // The user picks between two result viewers. Lite opens the web-based result
                // screen with only a title and test ID. Default opens the native result screen
                // with the full model.
                new android.app.AlertDialog.Builder(activity)
                        .setMessage("Select the Test Checking Option. The Lite view is designed for smooth experience on older devices.")
                        .setPositiveButton("Lite",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Intent intent = new Intent(activity, CeResultWebviewActivity.class);
                                        intent.putExtra("title", model.getTestName());
                                        intent.putExtra("strTestId", model.getFK_TestID());
                                        activity.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("Default",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent intent = new Intent(activity, CeTypeTestResultActivity.class);
                                intent.putExtra("testID", model.getFK_TestID());
                                intent.putExtra("isOnline", model.getIsonline());
                                // Static positions on the result screen are reset before it
                                // starts, so it opens at question 0 of section 0 instead of where
                                // an earlier view stopped.
                                CeTypeTestResultActivity.quePos = 0;
                                CeTypeTestResultActivity.secPos = 0;
                                intent.putExtra("From", "Result Default");
                                // The full TestInfoModel goes in as an extra, so the model must be
                                // Parcelable or Serializable for putExtra to accept it.
                                intent.putExtra("TestInfoModel", model);
                                activity.startActivity(intent);
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                Toast.makeText(activity, "Result has not been declared", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (model.getTestStatusID().equalsIgnoreCase("1")
                    || model.getTestStatusID().equalsIgnoreCase("2")) {
                if (model.getTestStatusID().equalsIgnoreCase("1")) {
                    // Only a test whose isonline is "0" can be taken in the app. Any other value,
                    // including "1", shows the pen-paper notice instead.
                    if (model.getIsonline().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(activity, CeTypeTestTakingOneByOneActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("isOnline", model.getIsonline());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        intent.putExtra("TestTime", model.getTestTime());
                        // Status "1" sends number "2", passes the test time, and takes isMCQ from
                        // the model's direct-evaluation flag.
                        intent.putExtra("number", "2");
                        intent.putExtra("isMCQ", model.getDirectevalution());

                        activity.startActivity(intent);
                    } else {
                        new android.app.AlertDialog.Builder(activity)
                                .setMessage("This is a pen-paper test.You can't access online.")
                                .setNegativeButton("Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                } else if (model.getTestStatusID().equalsIgnoreCase("2")) {
                    // Status "2" sends number "3" and a fixed isMCQ of "0". No TestTime extra is
                    // passed in this case.
                    Intent intent = new Intent(activity, CeTypeTestTakingOneByOneActivity.class);
                    intent.putExtra("From", model.getTestType());
                    intent.putExtra("testID", model.getFK_TestID());
                    intent.putExtra("isOnline", model.getIsonline());
                    intent.putExtra("testStatusID", model.getTestStatusID());
                    intent.putExtra("number", "3");
                    intent.putExtra("isMCQ", "0");
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, model.getTestName() + " Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at call time, so after a change the count is correct once the
        // adapter has been notified.
        return items.size();
    }

    /**
     * Asks the server whether the test may start now. Offline, a non-cancelable dialog appears
     * whose RETRY calls this method again, so the user leaves it only by getting a connection. On
     * a reply with status "1" and msg "1", the test opens through actionCall. With any other msg,
     * a notice is shown only for TestStatusID "1". A status other than "1" shows the user nothing;
     * a JSON error or a network error shows a short notice.
     */
    public void checkExamDateToStart(final TestInfoModel model) {
        // Connectivity is checked before building the request. Without this, Volley would fail and
        // only the short error notice would appear, not the retry dialog.
        if (!ConnectivityReceiver.isConnected()) {
            new android.app.AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("No internet connection!")
                    .setNegativeButton("RETRY",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    checkExamDateToStart(model);
                                }
                            }
                    ).show();
            return;
        }
        // The endpoint is the session's base link joined with the API constant. If the session
        // link changes, this and the report URLs follow it.
        String mURL = sessionManager.getLink() + TcAPI.CHECK_EXAM_START_TIME;
        StringRequest req = new StringRequest(Request.Method.POST, mURL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, which is why dialogs
                        // and toasts can be shown directly here.
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // getString throws JSONException when "status" or "msg" is missing.
                            // That reaches the catch below and shows the retry notice, the same as
                            // unparseable text.
                            String status = jobj.getString("status");
                            if (status.equals("1")) {
                                if (jobj.getString("msg").equals("1")) {
                                    actionCall(model);
                                } else {
                                    // A refusal is shown only for status ID "1". For ID "2", or
                                    // any other ID, a refusal closes with nothing shown.
                                    if (model.getTestStatusID().equalsIgnoreCase("1")) {
                                        new android.app.AlertDialog.Builder(activity)
                                                .setMessage("You Can not Start Exam Right Now")
                                                .setNegativeButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(
                                                                    DialogInterface dialog,
                                                                    int which) {
                                                                dialog.dismiss();

                                                            }
                                                        }).show();
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Unable to check the test start time. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                Toast.makeText(activity, "Unable to check the test start time. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // The server gets the token and the test's ID as form fields in the POST body. The
                // user's ID is not sent here.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", model.getFK_TestID());
                return params;
            }

        };
        // The request is queued under TAG through the app-wide controller. Callbacks fire later,
        // after this method has returned.
        AppController.getInstance().addToRequestQueue(req, TAG);
    }

    /**
     * Holds the row's views, looked up once when the holder is created, so onBindViewHolder only
     * sets text, images, visibility and listeners on views it already has.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTestName, txtTestDetail, txtTestStatus, txtTestMark, txtDate;
        private ImageView imgCheck, imgReport, imgQueTimeReportReport;
        private LinearLayout llOption;


        MyViewHolder(View view) {
            super(view);
            llOption = view.findViewById(R.id.llOption);
            txtTestName = view.findViewById(R.id.txtTestName);
            txtTestDetail = view.findViewById(R.id.txtTestDetail);
            txtDate = view.findViewById(R.id.txtDate);
            txtTestMark = view.findViewById(R.id.txtTestMark);
            txtTestStatus = view.findViewById(R.id.txtTestStatus);
            imgCheck = view.findViewById(R.id.imgCheck);
            imgReport = view.findViewById(R.id.imgReport);
            imgQueTimeReportReport = view.findViewById(R.id.imgQueTimeReportReport);

        }
    }
}
