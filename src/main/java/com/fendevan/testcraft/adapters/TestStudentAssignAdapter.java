/*
 * Shows the students for a test as checkbox rows and turns a check into a server call. With
 * comeFrom "SelectedStudent" a check removes that enrolment; otherwise it enrols the student. Each
 * call is a Volley POST built from the session's base link and queued under the tag
 * "TestStudentAssignAdapter". On a handled reply or an error it makes TestAssignStepActivity
 * reload both its selected and its full student lists. selectAll and deselectAll only change how
 * checkboxes are drawn and send no request.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestAssignStepActivity;
import com.fendevan.testcraft.activities.TestBasicInfoActivity;
import com.fendevan.testcraft.models.TestStudentModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestStudentAssignAdapter extends RecyclerView.Adapter<TestStudentAssignAdapter.MyViewHolder> {

    List<TestStudentModel> mList;
    Activity activity;
    SessionManager sessionManager;
    String comeFrom;
    /**
     * Bind-time checkbox state: a box is drawn checked only while selectAll has been called and
     * deselectAll has not, and neither flag is cleared in this adapter, so after deselectAll every
     * box draws unchecked.
     */
    boolean isSelectedALLAssign = false, isSelectedStudentALLunAssign = false;

    public TestStudentAssignAdapter(Activity activity, List<TestStudentModel> mDataList, String comeFrom) {
        this.activity = activity;
        this.mList = mDataList;
        this.comeFrom = comeFrom;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_assign_student_view, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Redraws every row checked; because the listener is detached while the state is set during
     * bind, no enrol request goes out for these rows.
     */
    public void selectAll() {
        isSelectedALLAssign = true;
        notifyDataSetChanged();
    }

    public void deselectAll() {
        isSelectedStudentALLunAssign = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TestStudentModel testStudentModel = mList.get(position);
        holder.txtStudentName.setText(testStudentModel.getName());
        holder.txtUniqueID.setText(testStudentModel.getUniqueID());
        // Detach the listener from the recycled holder first, so setting the bind state below does
        // not fire the previous row's listener and send a request for that other student.
        holder.chkStudent.setOnCheckedChangeListener(null);
        holder.chkStudent.setChecked(isSelectedALLAssign && !isSelectedStudentALLunAssign);
        holder.chkStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked acts; unchecking a box sends nothing. The empty from
                // argument makes the per-student branch of the response handling run.
                if (comeFrom.equalsIgnoreCase("SelectedStudent")) {
                    if (isChecked) {
                        deleteStudentForTest(testStudentModel.getTestStudentID(), "");
                    }
                } else {
                    if (isChecked) {
                        assignStudentForTest(testStudentModel.getTestStudentID(), "");
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox chkStudent;
        TextView txtStudentName, txtUniqueID;
        ImageView imgDelete;

        public MyViewHolder(View view) {
            super(view);
            chkStudent = view.findViewById(R.id.chkStudent);
            txtStudentName = view.findViewById(R.id.txtStudentName);
            txtUniqueID = view.findViewById(R.id.txtUniqueID);
            imgDelete = view.findViewById(R.id.imgDelete);
        }
    }

    /**
     * Enrols one student in the test held in TestBasicInfoActivity's static fields. Returns
     * without queuing anything when AppUtils.isNetworkAvailable reports false.
     */
    private void assignStudentForTest(final String strStudentID, final String from) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String strUrl = sessionManager.getLink() + TcAPI.AASIGN_STUDENT_FOR_TEST;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestStudentAssignAdapter->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply that is not JSON or lacks "msg" throws here and is only
                            // printed, so no list refresh happens.
                            String message = jsonObject.getString("msg");
                            // The "all" case refreshes silently; otherwise a msg of three or fewer
                            // characters leads to no toast and no refresh, while a longer one
                            // shows a fixed success text and refreshes.
                            if (from.equalsIgnoreCase("all")) {
                                TestAssignStepActivity.getSelectedStudentList(false);
                                TestAssignStepActivity.getStudentList(false);
                            } else if (message.length() > 3) {
                                Toast.makeText(activity, "Student Enrolled Successfully", Toast.LENGTH_SHORT).show();
                                TestAssignStepActivity.getSelectedStudentList(false);
                                TestAssignStepActivity.getStudentList(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are printed, shown in a toast, and both lists are refreshed.
                        error.printStackTrace();
                        Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        TestAssignStepActivity.getSelectedStudentList(false);
                        TestAssignStepActivity.getStudentList(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                // The value passed in is the row's TestStudentID, sent under the StudentID key.
                params.put("StudentID", strStudentID);
                // Every enrolment is sent with status FRESH and the test's total marks.
                params.put("TestStatus", "FRESH");
                params.put("TotalMark", TestBasicInfoActivity.strTestTotalMarks);
                // keep the token out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println("TestStudentAssignAdapter->Params : " + loggedParams.toString());
                return params;
            }
        };
        // All three requests in this adapter are queued under this same tag.
        AppController.getInstance().addToRequestQueue(stringRequest, "TestStudentAssignAdapter");
    }

    /**
     * Removes one enrolment identified by its TestStudentID, with the same network check and
     * response rules as assignStudentForTest.
     */
    private void deleteStudentForTest(final String strStudentID, final String from) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String strUrl = sessionManager.getLink() + TcAPI.GET_DELETE_FROM_ENTOLL_LIST;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestStudentAssignAdapter->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("msg");
                            if (from.equalsIgnoreCase("all")) {
                                TestAssignStepActivity.getSelectedStudentList(false);
                                TestAssignStepActivity.getStudentList(false);
                            } else if (message.length() > 3) {
                                // Unlike enrolment, the toast shows the server's own msg text.
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                                TestAssignStepActivity.getSelectedStudentList(false);
                                TestAssignStepActivity.getStudentList(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As with enrolment, a failed request also reloads both lists.
                        error.printStackTrace();
                        Toast.makeText(activity, "Request failed, please try again", Toast.LENGTH_SHORT).show();
                        TestAssignStepActivity.getSelectedStudentList(false);
                        TestAssignStepActivity.getStudentList(false);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strStudentID);
                // keep the token out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println("TestStudentAssignAdapter->Param : " + loggedParams);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "TestStudentAssignAdapter");
    }

    private void sendNotificationData(final String strStudentID, final String flag) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String strUrl = sessionManager.getLink() + TcAPI.SEND_TEST_NOTIFICATION;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, strUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestStudentAssignAdapter->Response : " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The student id travels under the UserID key here.
                params.put("UserID", strStudentID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                if (flag.equalsIgnoreCase("add"))
                    params.put("I", "1");
                else
                    params.put("I", "0");
                // keep the token out of the log
                Map<String, String> loggedParams = new HashMap<>(params);
                loggedParams.remove("TokenId");
                System.out.println("TestStudentAssignAdapter->Params : " + loggedParams.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "TestStudentAssignAdapter");
    }

}
