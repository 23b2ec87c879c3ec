/*
 * Shows a teacher's tests as RecyclerView cards and links each card's buttons to the actions
 * allowed for that test. onBindViewHolder fills the text and uses the count and flag strings to
 * decide which of the edit, delete, check and summary buttons appear. It then attaches click
 * listeners that open other screens or start a deletion. A deletion goes through
 * deleteConfirmation and then deleteTestFromNetwork, which posts to the server and, on success,
 * updates the list activity's static list and adapter. All listeners share one click timestamp,
 * and the public static isNegative and isOffile fields keep the last checked test's values where
 * other classes can read them.
 */
package com.fendevan.testcraft.cetypetest.teacherlist;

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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TeacherResultDeclareStudentList;
import com.fendevan.testcraft.activities.WebviewActivity;
import com.fendevan.testcraft.cetypetest.create.NewCeBasicActivity;
import com.fendevan.testcraft.models.TeacherTestInfoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CeTeacherTestInfoAdapter extends RecyclerView.Adapter<CeTeacherTestInfoAdapter.MyViewHolder> {

    private Activity activity;
    private List<TeacherTestInfoModel> items;
    private SessionManager sessionManager;
    /**
     * Shared by every button on every row, so a click anywhere blocks all other clicks in this
     * adapter for the next 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Static, so values set by the check button outlive the adapter instance; the constructor
     * clears isNegative but leaves isOffile as the last click set it.
     */
    public static String isNegative = "", isOffile = "";

    /**
     * Caches each row's views once per inflated layout, so rebinding a recycled row does not
     * repeat the findViewById lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView mainCard;
        private LinearLayout llOption;
        private TextView txtTestName, txtTestDetail, txtDate, txtTestMark, txtTestStatus;
        private ImageView imgDelete, imgUpdate, imgTestChecked, imgPrintView, imgCheckTest, imgSummaryReport;

        MyViewHolder(View view) {
            super(view);
            mainCard = view.findViewById(R.id.mainCard);
            llOption = view.findViewById(R.id.llOption);

            txtTestName = view.findViewById(R.id.txtTestName);
            txtTestDetail = view.findViewById(R.id.txtTestDetail);
            txtDate = view.findViewById(R.id.txtDate);
            txtTestMark = view.findViewById(R.id.txtTestMark);
            txtTestStatus = view.findViewById(R.id.txtTestStatus);

            imgDelete = view.findViewById(R.id.imgDeleteTest);
            imgUpdate = view.findViewById(R.id.imgEditTest);
            imgTestChecked = view.findViewById(R.id.imgCheck);
            imgPrintView = view.findViewById(R.id.imgPrint);
            imgCheckTest = view.findViewById(R.id.imgCheckTest);
            imgSummaryReport = view.findViewById(R.id.imgSummaryReport);
        }
    }

    /**
     * Keeps the caller's list reference; getItemCount, binding and the post-delete lookup all read
     * this same list.
     */
    public CeTeacherTestInfoAdapter(Activity activity, List<TeacherTestInfoModel> items) {
        this.activity = activity;
        this.items = items;
        sessionManager = new SessionManager(activity);
        isNegative = "";
    }

    @Override
    public CeTeacherTestInfoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_test_info, parent, false);
        return new CeTeacherTestInfoAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CeTeacherTestInfoAdapter.MyViewHolder holder, int position) {
        // Final so the anonymous click listeners below can capture this row's model.
        final TeacherTestInfoModel model = items.get(position);

        holder.txtTestName.setText(model.getName());
        holder.txtTestDetail.setText("" + model.getTestType());
        holder.txtTestMark.setText(" Marks : " + model.getMark());

        // open the student list to check and declare results
        holder.imgCheckTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(activity, TeacherResultDeclareStudentList.class);
                intent.putExtra("testID", model.getTestID());
                intent.putExtra("onlyMcq", model.getDirectevalution()); // only mcq or not
                // Assigned just before the activity starts, so the statics hold this row's values
                // when the next screen opens.
                isNegative = model.getNegativeMarking();
                isOffile = model.getIsonline();
                activity.startActivity(intent);
            }
        });
        // Holders are recycled, so every row starts from these defaults before the rules below
        // apply; each rule only switches edit/delete off and check on, and a later rule never
        // undoes an earlier one.
        holder.imgCheckTest.setVisibility(View.GONE);
        holder.imgDelete.setVisibility(View.VISIBLE);
        holder.imgUpdate.setVisibility(View.VISIBLE);
        // Counts arrive as strings and Integer.valueOf parses them, so a non-numeric value throws
        // NumberFormatException during binding. Example: evaluation=1, completedChecked=3, total=5
        // gives 3 != 5, so the check button replaces edit and delete.
        if (Integer.valueOf(model.getEvaluation()) > 0 &&
                (!Integer.valueOf(model.getCompletedChecked()).equals(Integer.valueOf(model.getTotal())))) {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgUpdate.setVisibility(View.GONE);
            holder.imgCheckTest.setVisibility(View.VISIBLE);
        }

        // all submissions checked
        if (Integer.valueOf(model.getTotal()).equals(Integer.valueOf(model.getCompletedChecked())) &&
                Integer.valueOf(model.getTotal()) != 0 && Integer.valueOf(model.getEvaluation()) == 0) {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgUpdate.setVisibility(View.GONE);
            holder.imgCheckTest.setVisibility(View.VISIBLE);
        }

        // Example: total=10, due=4, evaluation=0 means some submissions are in, so editing and
        // deleting are locked and checking is offered.
        if (Integer.valueOf(model.getTotal()) > Integer.valueOf(model.getDue()) && Integer.valueOf(model.getEvaluation()) == 0) {
            holder.imgDelete.setVisibility(View.GONE);
            holder.imgUpdate.setVisibility(View.GONE);
            holder.imgCheckTest.setVisibility(View.VISIBLE);
        }

        // A declared result always removes the edit button and shows the summary; the else branch
        // hides the summary again for recycled rows.
        if (model.getIsDeclare().equalsIgnoreCase("1")) {
            holder.imgUpdate.setVisibility(View.GONE);
            holder.imgSummaryReport.setVisibility(View.VISIBLE);
        } else {
            holder.imgSummaryReport.setVisibility(View.GONE);
        }

        // if draft mode true
        if (model.getDraftMode()) {
            holder.mainCard.setCardBackgroundColor(Color.parseColor("#FFC6C6"));
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.imgUpdate.setVisibility(View.VISIBLE);
        } else {
            holder.mainCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The month and day swap places and the time stays the same, e.g. 07/15/... is shown as
        // 15/07/.... If parsing fails, the date view is hidden.
        SimpleDateFormat sdfInPut = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        SimpleDateFormat outPutSdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        // An empty or one-character date string is treated as no date and hides the view, just as
        // a parse failure does.
        if (model.getTestDate().length() > 1) {
            holder.txtDate.setVisibility(View.VISIBLE);
            try {
                Date dt = sdfInPut.parse(model.getTestDate());
                String date = outPutSdf.format(dt);
                holder.txtDate.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.txtDate.setVisibility(View.GONE);
            }
        } else {
            holder.txtDate.setVisibility(View.GONE);
        }

        // edit test
        holder.imgUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Only a flag value of "1" blocks editing; any other value opens the edit screen
                // with the test's ID and raw date string.
                if (!model.getIsMutiTeacherTest().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(activity, NewCeBasicActivity.class);
                    intent.putExtra("TestID", model.getTestID());
                    intent.putExtra("TestDate", model.getTestDate());
                    activity.startActivity(intent);
                }
                else {
                    Toast.makeText(activity, "This test can't be edited from the app access desktop version to edit.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // delete test
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The same multi-teacher flag blocks deletion. Otherwise the delete still waits
                // for the dialog and does not go to the server directly.
                if (!model.getIsMutiTeacherTest().equalsIgnoreCase("1"))
                    deleteConfirmation(model, position);
                else
                    Toast.makeText(activity, "This test can't be deleted from the app access desktop version to delete.", Toast.LENGTH_SHORT).show();
            }
        });

        // print test
        holder.imgPrintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", model.getName());
                // The base link and the relative page path go in separate extras; the path carries
                // both the test ID and the logged-in user's ID.
                intent.putExtra("sLink", sessionManager.getLink());
                intent.putExtra("Des", "m_TestSolutionPrint.aspx?ID=" + model.getTestID() +
                        "&uid=" + sessionManager.getPkUserID());
                activity.startActivity(intent);
            }
        });

        // summary details
        holder.imgSummaryReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(activity, WebviewActivity.class);
                intent.putExtra("title", "Summary Report");
                intent.putExtra("sLink", sessionManager.getLink());
                // Unlike the print page, this path carries only the test ID, not the user ID.
                intent.putExtra("Des", "Reports/CeTestSummaryReportMobile.aspx?ID="+model.getTestID());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Nothing is sent until the user picks Yes; NO only closes the dialog.
     */
    private void deleteConfirmation(final TeacherTestInfoModel model, final int pos) {
        new AlertDialog.Builder(activity)
                .setTitle("Are you sure you want to delete test?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the asynchronous request and then closes the dialog right away;
                        // the result arrives later through the Volley listeners.
                        deleteTestFromNetwork(model.getTestID(), pos);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    // Delete Test from Network
    private void deleteTestFromNetwork(final String strTestID, final int inpos) {
        // With no network the delete is dropped silently here, beyond whatever isNetworkAvailable
        // itself does.
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;

        // The endpoint is built from the per-session base link, so the request goes to whichever
        // server the session stores.
        String apiURL = sessionManager.getLink() + TcAPI.DELETE_TEACHER_TEST_FROM_INFO;
        StringRequest request = new StringRequest(Request.Method.POST, apiURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TeacherTestInfoAdapter->Response : " + response);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // if successful
                            if (responseObject.getString("msg").equalsIgnoreCase("Test Deleted.")) {
                                Toast.makeText(activity, responseObject.getString("msg"), Toast.LENGTH_LONG).show();
                                // The removal looks up the test in items by its ID.
                                // It acts on the activity's static list and adapter, not on items.
                                // It reaches this list only if both refer to the same objects.
                                TeacherTestInfoModel removed = null;
                                for (TeacherTestInfoModel m : items) {
                                    if (strTestID.equals(m.getTestID())) {
                                        removed = m;
                                        break;
                                    }
                                }
                                CeTeacherTestListActivity.listTeacherTest.remove(removed);
                                CeTeacherTestListActivity.rcvResultInfo.getAdapter().notifyDataSetChanged();
                            } else
                                Toast.makeText(activity, responseObject.getString("msg"), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            // Volley calls this when it builds the POST body, and sends the entries as form
            // fields.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);

                System.out.println("TeacherTestInfoAdapter->Params : TestID=" + strTestID);
                return params;
            }
        };
        // The request is queued under the adapter's name as its tag.
        AppController.getInstance().addToRequestQueue(request, "TeacherTestInfoAdapter");
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so rows removed from another list do not
        // change this until both refer to the same list.
        return items.size();
    }
}
