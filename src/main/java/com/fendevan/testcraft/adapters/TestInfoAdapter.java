/*
 * Shows one of two lists in a RecyclerView: scheduled tests (TestInfoModel) or homework,
 * assignment and revision entries (MyVideoassignmentModel). Both kinds share one row layout.
 * onBindViewHolder picks the list, sets text and icons, and attaches tap handlers that open other
 * activities through intents. A test tap goes either straight to actionCall or first through
 * checkExamDateToStart, which asks the server whether the exam may begin. The upload icon starts a
 * two-request chain, getTestStudentIDNetworkData then testImageUpalodCheck, which ends in the
 * image upload screen. Every tap handler shares mLastClickTime, and test taps also write the
 * static checkTime.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.AssignmentVideoViewActivity;
import com.fendevan.testcraft.activities.HomeworkRevisionActivity;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.activities.TestTakingTimeBaseActivity;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.fragments.InfoFragment;
import com.fendevan.testcraft.imageuploadaftersubmit.ImageUploadActivity;
import com.fendevan.testcraft.models.MyVideo;
import com.fendevan.testcraft.models.MyVideoassignmentModel;
import com.fendevan.testcraft.models.TestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingOneByOne.TestTakingOneByOneViewActivity;
import com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview.TestResultOneByOneViewActivity;
import com.fendevan.testcraft.utils.AppUtils;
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

/**
 * The test list wins whenever it holds rows. The second list is used only when the first is null
 * or empty, so a caller fills just one of them.
 */
public class TestInfoAdapter extends RecyclerView.Adapter<TestInfoAdapter.MyViewHolder> {
    /**
     * Used both as the prefix on printed responses and as the tag under which Volley requests are
     * queued through AppController.
     */
    public static final String TAG = InfoFragment.class.getSimpleName();
    private Activity activity;
    private List<TestInfoModel> items;
    /**
     * Read by onBindViewHolder only when items is null or empty, and by getItemCount only when
     * items is null.
     */
    private List<MyVideoassignmentModel> itemsMyVideo;
    private String subjectID;
    private SessionManager sessionManager;
    /**
     * Static, so it is shared by every instance of this adapter. Each constructor call clears it,
     * and each test-row tap overwrites it with that row's raw test date before routing.
     */
    public static String checkTime;
    /**
     * One timestamp guards every listener this adapter creates. A tap on any row or icon therefore
     * blocks taps on all rows for the next 1000 ms, not just on the same button.
     */
    private long mLastClickTime = 0;
    /**
     * Static and refreshed every time a holder is inflated. It holds the current time cut to whole
     * seconds by the format-then-parse round trip in onCreateViewHolder.
     */
    public static Date date;

    /**
     * The lists are stored as given, so changes the caller makes to them show up on the next bind
     * or count. The subjectID is only forwarded to the revision screen.
     */
    public TestInfoAdapter(Activity activity, List<TestInfoModel> items, List<MyVideoassignmentModel> itemsMyVideo,String subjectID) {
        this.activity = activity;
        // Supplies the base server link and the logged-in user ID used in report links, video URLs
        // and request parameters.
        this.sessionManager = new SessionManager(activity);
        this.items = items;
        this.itemsMyVideo = itemsMyVideo;
        this.subjectID = subjectID;
        checkTime = "";
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout's own size parameters apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subject_result_info, viewGroup, false);
        try {
            // The pattern keeps seconds but no milliseconds, so formatting now and parsing it back
            // yields now rounded down to the second. The default locale is used for both steps, so
            // the AM/PM text written is the same text read back.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
            String systemDate = simpleDateFormat.format(new Date());
            date = simpleDateFormat.parse(systemDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes whichever list is chosen here. It has to stay below that list's size,
        // which getItemCount reports.
        if (items != null && items.size() > 0) {
            final TestInfoModel model = items.get(position);
            holder.txtTestName.setText(model.getTestName());
            // Joins three fields with fixed words. A subject "Physics", type "Weekly" and teacher
            // "T" give "Physics Weekly By T".
            holder.txtTestDetail.setText(model.getSubjectName() + " " + model.getTestType() + " By " + model.getTeacherName());

            SimpleDateFormat sdf;
            SimpleDateFormat sdf1;
            // The input pattern reads the trailing " AM"/" PM" marker, so a 12-hour afternoon
            // time keeps its half of the day.
            sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
            // The output uses the default locale, so the AM/PM marker comes out in the device
            // language while the input is read with English markers.
            sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
            try {
                // Day and month swap places, and the 12-hour hour is kept with its marker. On a
                // ParseException txtDate is not touched, so a recycled holder keeps the date of
                // the row it showed before.
                String s = sdf1.format(sdf.parse(model.getTestDate()));
                holder.txtDate.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // This is a first value; the Result branch below replaces it, adding a suffix when the
            // result is not declared.
            holder.txtTestStatus.setText(model.getExamStatus());

            // These three visibilities are reset on every bind because holders are reused. The
            // branches below hide pieces for certain statuses, and without this reset a row could
            // keep the hidden state left by a row bound earlier.
            holder.imgType.setVisibility(View.GONE);
            holder.txtTestMark.setVisibility(View.VISIBLE);
            holder.imgCheck.setVisibility(View.VISIBLE);
            try {
                // A null upload flag counts as not "1", so imgUploadImage is hidden.
                if ("1".equals(model.getUploadcheck())) {
                    holder.imgUploadImage.setVisibility(View.VISIBLE);
                } else {
                    holder.imgUploadImage.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The test ID sent to the server is FK_TestID. The listener captures this row's model,
            // so a reused holder always acts on the row it shows now.
            holder.imgUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getTestStudentIDNetworkData(activity,model.getFK_TestID());
                }
            });

            // The status match is case-sensitive here, while the icon choice below ignores case. A
            // declared result shows the report icon. An undeclared one hides the mark, report and
            // check icons and appends " | Not Declared " to the status.
            if (model.getExamStatus().equals("Result")) {
                if (model.getIsDeclare().equalsIgnoreCase("1")) {
                    holder.txtTestStatus.setText(model.getExamStatus());
                    holder.imgReport.setVisibility(View.VISIBLE);
                } else {
                    holder.txtTestStatus.setText(model.getExamStatus() + " | Not Declared ");
                    holder.txtTestMark.setVisibility(View.GONE);
                    holder.imgReport.setVisibility(View.GONE);
                    holder.imgCheck.setVisibility(View.GONE);
                }

                // An obtained mark that contains a dot is parsed as a float and shown with one
                // decimal. "18.666" becomes "Marks : 18.7/25" when the total is 25. A whole mark
                // is shown as it arrives. An empty mark gives "Marks : /25".
                if (model.getTestObtainMark().length() > 0) {
                    if (model.getTestObtainMark().contains(".")) {
                        float marks = Float.parseFloat(model.getTestObtainMark());
                        // String.format without a locale uses the device's decimal separator, so
                        // some locales show a comma in place of the dot.
                        String s = String.format("%.01f", marks);
                        holder.txtTestMark.setText("Marks : " + s + "/" + model.getTestMark());
                    } else {
                        holder.txtTestMark.setText("Marks : " + model.getTestObtainMark() + "/" + model.getTestMark());
                    }
                } else {
                    holder.txtTestMark.setText("Marks : " + model.getTestObtainMark() + "/" + model.getTestMark());
                }
            } else {
                // Rows that are not results show only the total mark. The check icon stays for
                // status IDs "1" and "2", and both icons are hidden for any other ID.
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

            // Runs after the visibility choices above and can override them. Lapsed hides both
            // icons whatever was set before. The other three statuses only swap the check icon's
            // drawable and leave its visibility alone.
            if (model.getExamStatus().equalsIgnoreCase("Lapsed")) {
                holder.imgCheck.setVisibility(View.GONE);
                holder.imgReport.setVisibility(View.GONE);
            } else if (model.getExamStatus().equalsIgnoreCase("Pending")) {
                holder.imgCheck.setImageResource(R.drawable.pause);
            } else if (model.getExamStatus().equalsIgnoreCase("Due")) {
                holder.imgCheck.setImageResource(R.drawable.play_new);
            } else if (model.getExamStatus().equalsIgnoreCase("Result")) {
                holder.imgCheck.setImageResource(R.drawable.ic_eye_icon);
            }

            // The report screen receives the base link and a relative report path as separate
            // extras. The path carries FK_TestID as ID and the user's ID as SID.
            holder.imgReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    Intent intent_resdec = new Intent(activity, WebviewActivity.class);
                    intent_resdec.putExtra("title", "Test Report");
                    intent_resdec.putExtra("sLink", sessionManager.getLink());
                    intent_resdec.putExtra("Des", "reports/m_TestSummaryReport.aspx?ID=" + model.getFK_TestID() + "&SID=" + sessionManager.getPkUserID());
                    activity.startActivity(intent_resdec);
                }
            });

            // Result rows go straight to actionCall. Other rows ask the server first when a real
            // test date is present, and go straight to actionCall when it is not.
            holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Set before routing, so the static value reflects this tap even if the server
                    // check later refuses the start.
                    checkTime = model.getTestDate();
                    if (model.getExamStatus().equalsIgnoreCase("Result")) {
                        actionCall(model);
                    } else {
                        // Removing every "null" substring and requiring more than two characters
                        // treats a missing date as absent. A date of "null" becomes "" with length
                        // 0 and goes to actionCall; a full date string stays long and goes to the
                        // server check.
                        if (model.getTestDate().replace("null", "").length() > 2) {
                            checkExamDateToStart(model);
                        } else {
                            actionCall(model);
                        }
                    }
                }
            });

            // A tap anywhere on the row routes exactly like a tap on the check icon. Both copies
            // must be changed together to keep them alike.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    checkTime = model.getTestDate();
                    if (model.getExamStatus().equalsIgnoreCase("Result")) {
                        actionCall(model);
                    } else {
                        if (model.getTestDate().replace("null", "").length() > 2) {
                            checkExamDateToStart(model);
                        } else {
                            actionCall(model);
                        }
                    }
                }
            });

        } else if (itemsMyVideo != null && itemsMyVideo.size() > 0) {
            // The row's name is set first and replaced below for revision entries. The report icon
            // is hidden for every row of this list.
            final MyVideoassignmentModel model = itemsMyVideo.get(position);
            holder.txtTestName.setText(model.getTestName());
            holder.imgReport.setVisibility(View.GONE);
            // Only the "Test" flag, compared case-insensitively, adds " (Revision)" after the
            // name.
            if (model.getFlag().equalsIgnoreCase("Test")) {
                holder.txtTestName.setText(model.getTestName() + " (Revision)");
            }

            if (model.getTestBy() != null) {
                // Only an exact single space or the text "null" counts as a missing author; an
                // empty string would still show " By ".
                if (model.getTestBy().equalsIgnoreCase(" ") || model.getTestBy().equalsIgnoreCase("null")) {
                    holder.txtTestDetail.setVisibility(View.GONE);
                } else {
                    holder.txtTestDetail.setText(" By " + model.getTestBy());
                    holder.txtTestDetail.setVisibility(View.VISIBLE);
                }
            } else {
                holder.txtTestDetail.setVisibility(View.GONE);
            }
            if (model.getTestDate() != null) {
                // A start date that is empty, a single space or "null" hides the date line. A real
                // date is shown behind "Start Date : ".
                if (model.getTestDate().equalsIgnoreCase("") || model.getTestDate().equalsIgnoreCase(" ") || model.getTestDate().equalsIgnoreCase("null")) {
                    holder.txtDate.setVisibility(View.GONE);
                } else {
                    holder.txtDate.setText("Start Date : " + model.getTestDate());
                    holder.txtDate.setVisibility(View.VISIBLE);
                }
            } else {
                holder.txtDate.setVisibility(View.GONE);
            }

            // A submission date is added after the start date text when that is shown. The
            // leading newline puts "Submit Date" on its own line.
            if (model.getHomeWorkSubmissionDate() != null) {
                if (!model.getHomeWorkSubmissionDate().equalsIgnoreCase("") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
                    // This reads the visibility set just above, so the start-date block must run
                    // first. With both dates the text is "Start Date : A\nSubmit Date : B".
                    // Without a start date it begins with the newline.
                    holder.txtDate.setText((holder.txtDate.getVisibility() == View.VISIBLE ? holder.txtDate.getText() : "")
                            + "\nSubmit Date : " + model.getHomeWorkSubmissionDate());
                    holder.txtDate.setVisibility(View.VISIBLE);
                }
            }

            // The upload icon never shows for these rows. The type icon is shown again here
            // because an unknown flag below hides it and the holder may be reused.
            holder.imgUploadImage.setVisibility(View.GONE);
            holder.imgType.setVisibility(View.VISIBLE);

            // The flag picks the type icon and the first check icon. Assignment and Homework rows
            // get the play icon, and revision tests get the eye icon.
            if (model.getFlag().equalsIgnoreCase("Assignment")) {
                holder.imgType.setImageResource(R.drawable.ic_video_homework);
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.imgCheck.setImageResource(R.drawable.play_new);
                holder.txtTestMark.setVisibility(View.GONE);
            } else if (model.getFlag().equalsIgnoreCase("Homework")) {
                holder.imgType.setImageResource(R.drawable.ic_homework);
                holder.txtTestMark.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.play_new);
                holder.imgCheck.setVisibility(View.VISIBLE);
            } else if (model.getFlag().equalsIgnoreCase("Test")) {
                holder.imgType.setImageResource(R.drawable.ic_remedial);
                holder.txtTestMark.setVisibility(View.GONE);
                holder.imgCheck.setImageResource(R.drawable.ic_eye_icon);
                holder.imgCheck.setVisibility(View.VISIBLE);
            } else {
                holder.imgType.setVisibility(View.GONE);
            }

            // This check comes after the flag branch, so a Pending status replaces whichever check
            // icon the flag chose with the pause icon.
            if (model.getExamStatus() != null) {
                if (model.getExamStatus().equalsIgnoreCase("null") || model.getExamStatus().equalsIgnoreCase(" ")) {
                    holder.txtTestStatus.setVisibility(View.GONE);
                } else {
                    holder.txtTestStatus.setText(model.getExamStatus());
                    holder.txtTestStatus.setVisibility(View.VISIBLE);
                }
                if (model.getExamStatus().equalsIgnoreCase("Pending")) {
                    holder.imgCheck.setImageResource(R.drawable.pause);
                }
            } else {
                holder.txtTestStatus.setVisibility(View.GONE);
            }

            // Routing follows the flag, then ExamStatusID. Homework rows with a status ID other
            // than "5", "1" or "2" do nothing when tapped.
            holder.imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (model.getFlag().equalsIgnoreCase("Homework")) {
                        // Status ID "5" opens the declared-result screen for this homework. "1"
                        // and "2" open the question screen, but only within the date window
                        // checked below.
                        if (model.getExamStatusID().equalsIgnoreCase("5")) {
                            Intent intent = new Intent(activity, ResultDeclareFullViewActivity.class);
                            intent.putExtra("testStudentID", model.getTestStudentID());
                            intent.putExtra("testID", model.getTestID());
                            intent.putExtra("from", "Homework");
                            intent.putExtra("isMcq", "0");
                            activity.startActivity(intent);
                        } else if (model.getExamStatusID().equalsIgnoreCase("1") || model.getExamStatusID().equalsIgnoreCase("2")) {
                            // With a start date, homework opens only once now is strictly after
                            // that start. When a submission date is also set, now must not be
                            // after it. Any parse failure is caught and printed, and nothing
                            // opens.
                            if (!model.getTestDate().equalsIgnoreCase("") && !model.getTestDate().equalsIgnoreCase(" ") && !model.getTestDate().equalsIgnoreCase("null")) {
                                try {
                                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                    Date testDate = formatter.parse(model.getTestDate());
                                    String systemDate = formatter.format(new Date());
                                    // Now goes through the same format and parse, so both sides
                                    // compare at one-second precision. Since after() is strict, a
                                    // tap in the very second of the start time is still refused.
                                    Date systemD = formatter.parse(systemDate);
                                    if (systemD.after(testDate)) {
                                        if (!model.getHomeWorkSubmissionDate().equalsIgnoreCase("") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
                                            Date tdate = formatter.parse(model.getHomeWorkSubmissionDate());
                                            if (systemD.after(tdate)) {
                                                Toast.makeText(activity, "Your Homework Submission Date Gone", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                                // The "From" extra is put twice, and the later put
                                                // of "Homework" replaces the flag value, so the
                                                // started screen reads "Homework".
                                                intent.putExtra("From", model.getFlag());
                                                intent.putExtra("testID", model.getTestID());
                                                intent.putExtra("checkTime", model.getTestDate());
                                                intent.putExtra("From", "Homework");
                                                intent.putExtra("number", "1");
                                                intent.putExtra("isMCQ", "0");
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                            intent.putExtra("From", model.getFlag());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("From", "Homework");
                                            intent.putExtra("checkTime", model.getTestDate());
                                            intent.putExtra("number", "1");
                                            intent.putExtra("isMCQ", "0");
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(activity, "You Can not Start Homework Right Now", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Without a start date only the deadline matters: a past
                                // submission date shows a toast, and a future or missing one opens
                                // the questions.
                                if (model.getHomeWorkSubmissionDate() != null && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
                                    try {
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                        Date tdate = formatter.parse(model.getHomeWorkSubmissionDate());
                                        String systemDate = formatter.format(new Date());
                                        Date systemD = formatter.parse(systemDate);
                                        if (systemD.after(tdate)) {
                                            Toast.makeText(activity, "Your Homework Submission Date is Gone", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                            intent.putExtra("From", model.getFlag());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("From", "Homework");
                                            intent.putExtra("checkTime", model.getTestDate());
                                            intent.putExtra("number", "1");
                                            intent.putExtra("isMCQ", "0");
                                            activity.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With neither date set, the homework opens at once. checkTime
                                    // here carries the raw test date text as it arrived.
                                    Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                    intent.putExtra("From", model.getFlag());
                                    intent.putExtra("testID", model.getTestID());
                                    intent.putExtra("From", "Homework");
                                    intent.putExtra("number", "1");
                                    intent.putExtra("checkTime", model.getTestDate());
                                    intent.putExtra("isMCQ", "0");
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    } else if (model.getFlag().equalsIgnoreCase("Assignment")) {
                        // Status ID "5" shows the declared result. Otherwise the first video of
                        // the assignment decides the screen, so the video list must hold at least
                        // one entry or get(0) throws.
                        if (model.getExamStatusID().equalsIgnoreCase("5")) {
                            Intent intent = new Intent(activity, ResultDeclareFullViewActivity.class);
                            intent.putExtra("from", "Assignment");
                            intent.putExtra("isMcq", "0");
                            intent.putExtra("testID", model.getTestID());
                            activity.startActivity(intent);
                        } else {
                            // A video code containing "v_" is treated as an uploaded file. Its URL
                            // is built as base link plus "upload/" plus the code and shown in
                            // AssignmentVideoViewActivity. Any other code goes to
                            // PlayVideoActivity as a key.
                            if (model.getListMyVideo().get(0).getVideocode().contains("v_")) {
                                Intent intent = new Intent(activity, AssignmentVideoViewActivity.class);
                                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("From", model.getFlag());
                                intent.putExtra("ExamStatusID", model.getExamStatusID());
                                intent.putExtra("videoID", model.getListMyVideo().get(0).getId());
                                intent.putExtra("VideoKey", model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("testID", model.getTestID());
                                intent.putExtra("AssignmentName", model.getTestName());
                                intent.putExtra("AssignmentID", model.getID());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PlayVideoActivity.class);
                                intent.putExtra("From", model.getFlag());
                                intent.putExtra("ExamStatusID", model.getExamStatusID());
                                intent.putExtra("videoID", model.getListMyVideo().get(0).getId());
                                intent.putExtra("VideoKey", model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("testID", model.getTestID());
                                intent.putExtra("AssignmentID", model.getID());
                                activity.startActivity(intent);
                            }
                        }
                    } else if (model.getFlag().equalsIgnoreCase("Test")) {
                        // Revision entries carry this adapter's subjectID, not a value from the
                        // row, along with the test ID and name.
                        Intent intent = new Intent(activity, HomeworkRevisionActivity.class);
                        intent.putExtra("testID", model.getTestID());
                        intent.putExtra("subjectID", subjectID);
                        intent.putExtra("testName", model.getTestName());
                        activity.startActivity(intent);
                    }
                }
            });

            // A tap anywhere on the row repeats the check icon's routing, so both copies must
            // change together.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (model.getFlag().equalsIgnoreCase("Homework")) {
                        if (model.getExamStatusID().equalsIgnoreCase("5")) {
                            Intent intent = new Intent(activity, ResultDeclareFullViewActivity.class);
                            intent.putExtra("testStudentID", model.getTestStudentID());
                            intent.putExtra("testID", model.getTestID());
                            intent.putExtra("from", "Homework");
                            intent.putExtra("isMcq", "0");
                            activity.startActivity(intent);
                        } else if (model.getExamStatusID().equalsIgnoreCase("1") || model.getExamStatusID().equalsIgnoreCase("2")) {
                            if (!model.getTestDate().equalsIgnoreCase("") && !model.getTestDate().equalsIgnoreCase(" ") && !model.getTestDate().equalsIgnoreCase("null")) {
                                try {
                                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                    Date testDate = formatter.parse(model.getTestDate());
                                    String systemDate = formatter.format(new Date());
                                    Date systemD = formatter.parse(systemDate);
                                    if (systemD.after(testDate)) {
                                        if (!model.getHomeWorkSubmissionDate().equalsIgnoreCase("") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
                                            Date tdate = formatter.parse(model.getHomeWorkSubmissionDate());
                                            if (systemD.after(tdate)) {
                                                Toast.makeText(activity, "Your Homework Submission Date Gone", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                                intent.putExtra("From", model.getFlag());
                                                intent.putExtra("testID", model.getTestID());
                                                intent.putExtra("checkTime", model.getTestDate());
                                                intent.putExtra("From", "Homework");
                                                intent.putExtra("number", "1");
                                                intent.putExtra("isMCQ", "0");
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                            intent.putExtra("From", model.getFlag());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("From", "Homework");
                                            intent.putExtra("checkTime", model.getTestDate());
                                            intent.putExtra("number", "1");
                                            intent.putExtra("isMCQ", "0");
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(activity, "You Can not Start Homework Right Now", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (model.getHomeWorkSubmissionDate() != null && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase(" ") && !model.getHomeWorkSubmissionDate().equalsIgnoreCase("null")) {
                                    try {
                                        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                        Date tdate = formatter.parse(model.getHomeWorkSubmissionDate());
                                        String systemDate = formatter.format(new Date());
                                        Date systemD = formatter.parse(systemDate);
                                        if (systemD.after(tdate)) {
                                            Toast.makeText(activity, "Your Homework Submission Date is Gone", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                            intent.putExtra("From", model.getFlag());
                                            intent.putExtra("testID", model.getTestID());
                                            intent.putExtra("From", "Homework");
                                            intent.putExtra("number", "1");
                                            intent.putExtra("checkTime", model.getTestDate());
                                            intent.putExtra("isMCQ", "0");
                                            activity.startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                    intent.putExtra("From", model.getFlag());
                                    intent.putExtra("testID", model.getTestID());
                                    intent.putExtra("From", "Homework");
                                    intent.putExtra("number", "1");
                                    intent.putExtra("checkTime", model.getTestDate());
                                    intent.putExtra("isMCQ", "0");
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    } else if (model.getFlag().equalsIgnoreCase("Assignment")) {
                        if (model.getExamStatusID().equalsIgnoreCase("5")) {
                            Intent intent = new Intent(activity, ResultDeclareFullViewActivity.class);
                            intent.putExtra("from", "Assignment");
                            intent.putExtra("testID", model.getTestID());
                            intent.putExtra("isMcq", "0");
                            activity.startActivity(intent);
                        } else {
                            if (model.getListMyVideo().get(0).getVideocode().contains("v_")) {
                                Intent intent = new Intent(activity, AssignmentVideoViewActivity.class);
                                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("From", model.getFlag());
                                intent.putExtra("ExamStatusID", model.getExamStatusID());
                                intent.putExtra("videoID", model.getListMyVideo().get(0).getId());
                                intent.putExtra("VideoKey", model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("testID", model.getTestID());
                                intent.putExtra("AssignmentName", model.getTestName());
                                intent.putExtra("AssignmentID", model.getID());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PlayVideoActivity.class);
                                intent.putExtra("From", model.getFlag());
                                intent.putExtra("ExamStatusID", model.getExamStatusID());
                                intent.putExtra("videoID", model.getListMyVideo().get(0).getId());
                                intent.putExtra("VideoKey", model.getListMyVideo().get(0).getVideocode());
                                intent.putExtra("testID", model.getTestID());
                                intent.putExtra("AssignmentID", model.getID());
                                activity.startActivity(intent);
                            }

                        }
                    } else if (model.getFlag().equalsIgnoreCase("Test")) {
                        Intent intent = new Intent(activity, HomeworkRevisionActivity.class);
                        intent.putExtra("testID", model.getTestID());
                        intent.putExtra("subjectID", subjectID);
                        intent.putExtra("testName", model.getTestName());
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Routes a test row by Isonline, TestStatusID, IsDeclare and Directevalution. For status "5"
     * both online and offline paths open the result screen when the result is declared, or show a
     * toast when it is not. The "isMCQ" extra is "1" when Directevalution is "1", else "0".
     */
    public void actionCall(TestInfoModel model) {
        if (model.getIsonline().equalsIgnoreCase("0")) {
            if (model.getTestStatusID().equalsIgnoreCase("5")) {
                if (model.getIsDeclare().equalsIgnoreCase("1")) {
                    if (model.getDirectevalution().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(activity, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("isOnline", model.getIsonline());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "1");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("isOnline", model.getIsonline());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "0");
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Offline status IDs other than "5", "1" or "2" reach no branch, so the tap does
                // nothing.
                if (model.getTestStatusID().equalsIgnoreCase("1") || model.getTestStatusID().equalsIgnoreCase("2")) {
                    // A time-based test opens its own screen with only type, ID and status.
                    // Neither the date nor the question-number extra is passed.
                    if (model.getIsTimeBase().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(activity, TestTakingTimeBaseActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        activity.startActivity(intent);
                    } else {
                        // Status "1" opens the question screen with "number" "2" and passes the
                        // test time. Status "2" uses "number" "3" and sends no test time.
                        if (model.getTestStatusID().equalsIgnoreCase("1")) {
                            if (model.getDirectevalution().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", model.getTestType());
                                intent.putExtra("testID", model.getFK_TestID());
                                intent.putExtra("isOnline", model.getIsonline());
                                intent.putExtra("testStatusID", model.getTestStatusID());
                                intent.putExtra("checkTime", model.getTestDate());
                                intent.putExtra("TestTime", model.getTestTime());
                                intent.putExtra("number", "2");
                                intent.putExtra("isMCQ", "1");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", model.getTestType());
                                intent.putExtra("testID", model.getFK_TestID());
                                intent.putExtra("isOnline", model.getIsonline());
                                intent.putExtra("testStatusID", model.getTestStatusID());
                                intent.putExtra("checkTime", model.getTestDate());
                                intent.putExtra("TestTime", model.getTestTime());
                                intent.putExtra("number", "2");
                                // Reached only when Directevalution is not "1", so its raw value
                                // passes through as isMCQ, for example "0".
                                intent.putExtra("isMCQ", model.getDirectevalution());
                                activity.startActivity(intent);
                            }
                        } else if (model.getTestStatusID().equalsIgnoreCase("2")) {
                            if (model.getDirectevalution().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", model.getTestType());
                                intent.putExtra("testID", model.getFK_TestID());
                                intent.putExtra("isOnline", model.getIsonline());
                                intent.putExtra("testStatusID", model.getTestStatusID());
                                intent.putExtra("checkTime", model.getTestDate());
                                intent.putExtra("number", "3");
                                intent.putExtra("isMCQ", "1");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, TestTakingOneByOneViewActivity.class);
                                intent.putExtra("From", model.getTestType());
                                intent.putExtra("testID", model.getFK_TestID());
                                intent.putExtra("isOnline", model.getIsonline());
                                intent.putExtra("testStatusID", model.getTestStatusID());
                                intent.putExtra("checkTime", model.getTestDate());
                                intent.putExtra("number", "3");
                                intent.putExtra("isMCQ", "0");
                                activity.startActivity(intent);
                            }
                        } else {
                            Toast.makeText(activity, model.getTestName() + " Result has not been declared", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        } else {
            // Any Isonline value other than "0" lands here. Only status "5" is handled the same
            // way as offline.
            if (model.getTestStatusID().equalsIgnoreCase("5")) {
                if (model.getIsDeclare().equalsIgnoreCase("1")) {
                    if (model.getDirectevalution().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(activity, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("isOnline", model.getIsonline());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "1");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, TestResultOneByOneViewActivity.class);
                        intent.putExtra("From", model.getTestType());
                        intent.putExtra("testID", model.getFK_TestID());
                        intent.putExtra("isOnline", model.getIsonline());
                        intent.putExtra("testStatusID", model.getTestStatusID());
                        intent.putExtra("number", "3");
                        intent.putExtra("isMCQ", "0");
                        activity.startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity, "Result has not been declared", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every other status under this branch shows a dialog saying the test is pen and
                // paper. Its one Cancel button only dismisses it.
                new android.app.AlertDialog.Builder(
                        activity)
                        .setMessage("This is a pen-paper test.You can't access online.")
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A non-null items list counts even when empty. The second list is used only when items is
        // null, and it must then be non-null or size() throws.
        if (items != null) {
            return items.size();
        } else {
            return itemsMyVideo.size();
        }
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binds reuse the references
     * instead of searching the tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTestName;
        private TextView txtTestDetail;
        private TextView txtTestMark;
        private TextView txtTestStatus;
        private TextView txtDate;
        private ImageView imgCheck;
        private ImageView imgType;
        private ImageView imgReport;
        private ImageView imgUploadImage;
        private LinearLayout llOption;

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
            imgUploadImage = (ImageView) itemView.findViewById(R.id.imgUploadImage);

        }
    }

    /**
     * Offline, it shows a dialog that can't be dismissed by back or outside tap. Its RETRY button
     * calls this method again, so the check repeats until a connection exists. Online, it posts
     * the test ID to the exam start-time endpoint and uses the reply to decide whether actionCall
     * runs.
     */
    public void checkExamDateToStart(final TestInfoModel model) {
        if (!ConnectivityReceiver.isConnected()) {
            new android.app.AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("No internet connection!")
                    .setNegativeButton("RETRY",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    // The dialog is dismissed before the retry, so a retry that is
                                    // still offline opens a new dialog, not a second one on top.
                                    checkExamDateToStart(model);
                                }
                            }).show();
            return;
        }

        String url = sessionManager.getLink() + TcAPI.CHECK_EXAM_START_TIME;
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException for a missing key, and the catch
                            // below swallows it, so a reply without "status" or "msg" does
                            // nothing. Only status "1" with msg "1" lets the test open.
                            if (jsonObject.getString("status").equals("1")) {
                                String examDue = jsonObject.getString("msg");
                                if (examDue.equals("1")) {
                                    actionCall(model);
                                } else {
                                    // A refused start shows a dialog only for status ID "1". A
                                    // status "2" row that the server refuses does nothing on tap.
                                    if (model.getTestStatusID().equalsIgnoreCase("1")) {
                                        new android.app.AlertDialog.Builder(
                                                activity)
                                                .setMessage("You Can not Start Exam Right Now")
                                                .setNegativeButton("Cancel",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                                dialog.dismiss();
                                                            }
                                                        }).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only printed, so a failed check leaves the user
                // with no visible response.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", model.getFK_TestID());
                return params;
            }
        };
        // Volley delivers the listener callbacks on the main thread, which lets them start
        // activities and show dialogs directly.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * First step of the upload check. It posts the test ID and user ID, and hands the raw response
     * body, unparsed, to the second step as the TestStudentID.
     */
    private void getTestStudentIDNetworkData(final Context ctx,final String testid) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_STUDENT_ID;
        Log.e("Test Student URL", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The whole response text becomes the test student ID, so any extra
                            // characters from the server travel into the next request as they are.
                            testImageUpalodCheck(ctx,response,testid);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testid);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Second step. It posts the test student ID from step one with the user ID, and opens
     * ImageUploadActivity for the test when msg is "1".
     */
    private void testImageUpalodCheck(final Context ctx,final String testStudentId,final String testid) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.TEST_IMAGE_UPLOAD_STATUS_CHECK;
        Log.e("Test Student URL", url);
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any msg other than "1" shows the not-eligible toast. A missing key
                            // or malformed JSON throws, is caught and shows nothing.
                            if(jsonObject.getString("msg").equals("1")) {
                                Intent intent = new Intent(activity, ImageUploadActivity.class);
                                intent.putExtra("testID",testid);
                                activity.startActivity(intent);
                            }else {
                                // ctx is the same activity passed from the upload tap, so the
                                // toast is tied to the screen showing the list.
                                Toast.makeText(ctx, "Your are not eligible to upload image", Toast.LENGTH_LONG).show();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", testStudentId);
                // This endpoint takes the user ID under "UserID", while step one sends it as
                // "userid". Each key must match what its own endpoint expects.
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued under the same TAG as the other requests from this adapter, on the app-wide queue
        // that AppController provides.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
