/*
 * Shows a teacher's tests as cards and decides for each row which actions it offers: edit, delete,
 * check answers, summary report and print. The choice depends on the test's evaluation and
 * checking counters, its draft flag and its status. onBindViewHolder fills each card, sets the
 * button visibility, formats the date and wires the click listeners. Each listener either opens
 * another activity with the test's ID in the Intent extras or opens a confirmation dialog that
 * leads to deleteTestFromNetwork. One mLastClickTime, shared by every listener in the adapter,
 * drops any tap that comes within one second of the last accepted tap.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TeacherResultDeclareStudentList;
import com.fendevan.testcraft.activities.TestBasicInfoActivity;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.fragments.InfoFragment;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TeacherTestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class TeacherTestInfoAdapter extends RecyclerView.Adapter<TeacherTestInfoAdapter.MyViewHolder> {
    private Activity activity;
    private List<TeacherTestInfoModel> items;
    private SessionManager sessionManager;
    private SubjectModel subjectModel;
    /**
     * These are public static fields, so the values set by the last check-test tap outlive this
     * adapter. The constructor resets only isNegative, so isOffile keeps its previous value until
     * the next tap.
     */
    public static String isNegative = "", isOffile = "";
    /**
     * Holds the time of the last accepted tap, in elapsedRealtime milliseconds. It is one field
     * for all buttons and all rows, so a tap on one row's print icon 500 ms after another row's
     * edit icon is ignored.
     */
    private long mLastClickTime = 0;

    /**
     * Looks up the card's views once when the holder is created, so binding never calls
     * findViewById. Several layout ids differ from the field names (imgDeleteTest, imgEditTest,
     * imgCheck, imgPrint).
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView mainCard;
        private LinearLayout llOption;
        private TextView txtTestName;
        private TextView txtTestDetail;
        private TextView txtDate;
        private TextView txtTestMark;
        private TextView txtTestStatus;

        private ImageView imgDelete;
        private ImageView imgUpdate;
        private ImageView imgTestChecked;
        private ImageView imgPrintView;
        private ImageView imgCheckTest;
        private ImageView imgSummaryReport;


        MyViewHolder(View view) {
            super(view);
            mainCard = (CardView) view.findViewById(R.id.mainCard);
            llOption = (LinearLayout) view.findViewById(R.id.llOption);
            txtTestName = (TextView) view.findViewById(R.id.txtTestName);
            txtTestDetail = (TextView) view.findViewById(R.id.txtTestDetail);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtTestMark = (TextView) view.findViewById(R.id.txtTestMark);
            txtTestStatus = (TextView) view.findViewById(R.id.txtTestStatus);
            imgDelete = (ImageView) view.findViewById(R.id.imgDeleteTest);
            imgUpdate = (ImageView) view.findViewById(R.id.imgEditTest);
            imgTestChecked = (ImageView) view.findViewById(R.id.imgCheck);
            imgPrintView = (ImageView) view.findViewById(R.id.imgPrint);
            imgCheckTest = (ImageView) view.findViewById(R.id.imgCheckTest);
            imgSummaryReport = (ImageView) view.findViewById(R.id.imgSummaryReport);
        }
    }

    /**
     * Keeps the list by reference, so later changes to it appear after a notify call. The
     * SessionManager built here supplies the server base link and the user ID used by the print,
     * summary and delete actions.
     */
    public TeacherTestInfoAdapter(Activity activity, List<TeacherTestInfoModel> items, SubjectModel subjectModel) {
        this.activity = activity;
        this.items = items;
        this.sessionManager = new SessionManager(activity);
        this.subjectModel = subjectModel;
        isNegative = "";
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_test_info, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeacherTestInfoModel model = items.get(position);
        if (items != null && items.size() > 0) {
            holder.txtTestName.setText(model.getName());
            holder.txtTestDetail.setText("" + model.getTestType());
            holder.txtTestMark.setText("Marks : " + model.getMark());
            holder.txtTestStatus.setText(model.getTestStatus());

            // Opens the student result list for this test. Besides the ID and the
            // direct-evaluation flag in the Intent, it stores the test's negative-marking and
            // online values in the static fields before starting the activity.
            holder.imgCheckTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(activity, TeacherResultDeclareStudentList.class);
                    intent.putExtra("testID", model.getTestID());
                    intent.putExtra("onlyMcq", model.getDirectevalution());
                    isNegative = model.getNegativeMarking();
                    isOffile = model.getIsonline();
                    activity.startActivity(intent);
                }
            });

            // Every bind first resets the four action icons to the default: edit and delete shown,
            // check and summary hidden. Recycled holders keep the visibility left by the previous
            // row, and the rules below only move a row away from this default.
            holder.imgCheckTest.setVisibility(View.GONE);
            holder.imgSummaryReport.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgUpdate.setVisibility(View.VISIBLE);

            // The counters are numeric strings and must parse as integers, or Integer.valueOf
            // throws during binding. A test already under evaluation with checking unfinished
            // switches to check mode. For example, evaluation 2, completed 3 and total 5 gives 3
            // not equal to 5, so edit and delete hide and check and summary show.
            if (Integer.valueOf(model.getEvaluation()) > 0 && (!Integer.valueOf(model.getCompletedChecked()).equals(Integer.valueOf(model.getTotal())))) {
                holder.imgDelete.setVisibility(View.GONE);
                holder.imgUpdate.setVisibility(View.GONE);
                holder.imgCheckTest.setVisibility(View.VISIBLE);
                holder.imgSummaryReport.setVisibility(View.VISIBLE);
            }

            // With no evaluation yet, a test whose submissions are all checked (total 4, completed
            // 4) also switches to check mode. Total 0 is excluded, so a test with total 0 and
            // completed 0 stays editable.
            if (Integer.valueOf(model.getTotal()).equals(Integer.valueOf(model.getCompletedChecked())) && Integer.valueOf(model.getTotal()) != 0) {
                if(Integer.valueOf(model.getEvaluation()) == 0)
                {
                    holder.imgDelete.setVisibility(View.GONE);
                    holder.imgUpdate.setVisibility(View.GONE);
                    holder.imgCheckTest.setVisibility(View.VISIBLE);
                    holder.imgSummaryReport.setVisibility(View.VISIBLE);
                }
            }

            // Also with evaluation 0, a total larger than the due count (total 5, due 3) switches
            // to check mode.
            if (Integer.valueOf(model.getTotal()) > Integer.valueOf(model.getDue())) {
                if(Integer.valueOf(model.getEvaluation()) == 0)
                {
                    holder.imgDelete.setVisibility(View.GONE);
                    holder.imgUpdate.setVisibility(View.GONE);
                    holder.imgCheckTest.setVisibility(View.VISIBLE);
                    holder.imgSummaryReport.setVisibility(View.VISIBLE);
                }
            }

            // An assigned test loses its delete icon whatever the rules above decided, while edit
            // keeps the visibility they left.
            if(model.getTestStatus().equalsIgnoreCase("Assigned"))
            {
                holder.imgDelete.setVisibility(View.GONE);
            }

            // Draft tests get a tinted card and lose the check icon. The white branch restores the
            // color on recycled holders.
            if(model.getDraftMode())
            {
                holder.mainCard.setCardBackgroundColor(Color.parseColor("#FFC6C6"));
                holder.imgCheckTest.setVisibility(View.GONE);
                holder.imgSummaryReport.setVisibility(View.GONE);
            }else{
                holder.mainCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Summary visibility is decided again from scratch here. Whatever the rules above set,
            // it ends up shown only when isDeclare is "1", ignoring case.
            holder.imgSummaryReport.setVisibility(View.GONE);

            if (model.getIsDeclare().equalsIgnoreCase("1")) {
                holder.imgSummaryReport.setVisibility(View.VISIBLE);
            }

            holder.txtDate.setText("");
            // Input is month-first and output is day-first, with the same 12-hour time and AM/PM
            // marker. The input is read with US AM/PM markers; the output uses the device's default locale.
            SimpleDateFormat parseFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa");

            // An empty test date falls back to the creation date, parsed with the same pattern. In
            // either branch a parse failure leaves the text empty.
            if (model.getTestDate().length() > 0) {
                holder.txtDate.setVisibility(View.VISIBLE);
                try {
                    String parsedDate = displayFormat.format(parseFormat.parse(model.getTestDate()));
                    holder.txtDate.setText(parsedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.txtDate.setText("");
                }
            } else {
                holder.txtDate.setText("");
                holder.txtDate.setVisibility(View.VISIBLE);
                try {
                    String parsedDate = displayFormat.format(parseFormat.parse(model.getCreatedDate()));
                    holder.txtDate.setText(parsedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    holder.txtDate.setText("");
                }
            }

            // The date row is shown in both branches and hidden here when the text ended up empty,
            // so a failed or missing date takes no space.
            if (holder.txtDate.getText().toString().equalsIgnoreCase(""))
                holder.txtDate.setVisibility(View.GONE);

            // Edit opens the basic-info screen with the subject model given to the constructor,
            // this test's ID and the raw, unformatted date string.
            holder.imgUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(activity, TestBasicInfoActivity.class);
                    intent.putExtra("Model", subjectModel);
                    intent.putExtra("TestID", model.getTestID());
                    intent.putExtra("TestDate", model.getTestDate());
                    activity.startActivity(intent);
                }
            });

            // Delete only asks for confirmation here; the network call starts from the dialog's
            // Yes button.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    deleteConfirmation(model, position);
                }

            });

            // Print opens a web view whose extras split the address into the session's base link
            // and a relative page path carrying the test ID and the logged-in user's ID.
            holder.imgPrintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("title", model.getName());
                    intent.putExtra("sLink", sessionManager.getLink());
                    intent.putExtra("Des", "m_TestSolutionPrint.aspx?ID=" + model.getTestID() + "&uid=" + sessionManager.getPkUserID());
                    activity.startActivity(intent);
                }
            });

            // The summary report uses the same split into base link and relative path, with MobID
            // fixed at 0.
            holder.imgSummaryReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(activity, WebviewActivity.class);
                    intent.putExtra("title", "Summary Report");
                    intent.putExtra("sLink", sessionManager.getLink());
                    intent.putExtra("Des", "Reports/TestSummaryReport.aspx?ID=" + model.getTestID() + "&MobID=0");
                    activity.startActivity(intent);
                }
            });
        }
    }

    private void deleteConfirmation(final TeacherTestInfoModel model, final int pos) {
        new AlertDialog.Builder(activity).setTitle("Are you sure you want to delete test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The request is only queued. The row is removed once the server confirms.
                        deleteTestFromNetwork(model.getTestID());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Returns without sending anything when AppUtils reports no network, so the test stays in the
     * list. Otherwise it posts the test ID to the session's base link plus the delete endpoint and
     * leaves the outcome to the listeners.
     */
    private void deleteTestFromNetwork(final String strTestID) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;

        String url = sessionManager.getLink() + TcAPI.DELETE_TEACHER_TEST_FROM_INFO;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TeacherTestInfoAdapter->Response : " + response);
                try {
                    // A response that isn't JSON or has no status makes this throw. The catch
                    // below only logs it, and the list is left unchanged.
                    JSONObject jObject = new JSONObject(response);
                    // Removes the test from InfoFragment's list and refreshes its adapter rather
                    // than this one, only when the server deleted it (status "1").
                    if (jObject.getString("status").equals("1")) {
                        // Searches this adapter's items for the ID and stops at the first match,
                        // so only one entry is removed and the loop goes no further over a list
                        // that may have just changed.
                        for (TeacherTestInfoModel item : items) {
                            if (strTestID.equals(item.getTestID())) {
                                InfoFragment.listTeacherTest.remove(item);
                                InfoFragment.rcvResultInfo.getAdapter().notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged; nothing is shown to the user and the
                // list stays as it was.
                error.printStackTrace();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                System.out.println("TeacherTestInfoAdapter->Params : TestID=" + strTestID);
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(stringRequest, "TeacherTestInfoAdapter");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
