/*
 * Lists students for a test as rows with a checkbox. Ticking a row sends a Volley POST that
 * removes the student from the test when comeFrom is "SelectedStudent", or enrols them otherwise.
 * When the server reply carries a long enough msg, the adapter posts a notification request for
 * the student and shows a toast. It then has CeTestAssignStepActivity reload both its student
 * lists through static calls. A parse failure or network error shows a toast and rebinds every
 * row, which resets the ticked box. Test id and total mark come from static fields of
 * NewCeBasicActivity.
 */
package com.fendevan.testcraft.cetypetest.create;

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
import com.fendevan.testcraft.models.TestStudentModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CeTestStudentAssignAdapter extends RecyclerView.Adapter<CeTestStudentAssignAdapter.MyViewHolder> {


    List<TestStudentModel> mList;
    Activity activity;
    String comeFrom;
    SessionManager sessionManager;
    /**
     * Bulk tick flags read at bind time. Neither is set back to false in this class, so once
     * deselectAll has run, every row binds unticked even after selectAll.
     */
    boolean isSelectedALLAssign=false,isSelectedStudentALLunAssign=false;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtStudentName, txtUniqueID ;
        ImageView imgDelete;
        CheckBox chkStudent;

        public MyViewHolder(View view) {
            super(view);
            chkStudent = (CheckBox) view.findViewById(R.id.chkStudent);
            txtStudentName = (TextView) view.findViewById(R.id.txtStudentName);
            txtUniqueID = (TextView) view.findViewById(R.id.txtUniqueID);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        }
    }


    public CeTestStudentAssignAdapter(Activity activity, List<TestStudentModel> studentList, String comeFrom) {
        this.activity = activity;
        this.mList = studentList;
        this.comeFrom = comeFrom;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_assign_student_view, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Only changes what rows show: setChecked runs while the listener is detached, so no enrol
     * request is sent.
     */
    public void selectAll()
    {
        isSelectedALLAssign = true;
        notifyDataSetChanged();
    }

    public void deselectAll()
    {
        isSelectedStudentALLunAssign = true;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Captured as final so the listener acts on this row's student object even after later
        // binds.
        final TestStudentModel model = mList.get(position);

        holder.txtStudentName.setText(model.getName());
        holder.txtUniqueID.setText(model.getUniqueID());
        // Detach first so setChecked on a recycled row does not fire the previous row's listener
        // and send a request.
        holder.chkStudent.setOnCheckedChangeListener(null);
        // Ticked only when selectAll ran and deselectAll never did; a box ticked by hand is not
        // remembered, so scrolling it away and back shows the flag state.
        holder.chkStudent.setChecked(isSelectedALLAssign && !isSelectedStudentALLunAssign);

        holder.chkStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only ticking acts; unticking a box sends nothing.
                if(comeFrom.equalsIgnoreCase("SelectedStudent"))
                {
                    if(isChecked){
                        // Both branches pass the test-student id and an empty from, so the
                        // per-student toast path is taken.
                        deleteStudentForTest(model.getTestStudentID(),"");
                    }
                }else
                {
                    if(isChecked){
                        assignStudentForTest(model.getTestStudentID(),"");
                    }
                }
            }
        });


    }

    private void assignStudentForTest(final String strStudentID,final String from)
    {
        // With no network the method returns before any request, and the row keeps its tick
        // because nothing rebinds it.
        if (!AppUtils.isNetworkAvailable(activity,true)) {
            return;
        }

        // Endpoint is the session's base link plus a path from TcAPI.
        String url = sessionManager.getLink() + TcAPI.AASIGN_STUDENT_FOR_TEST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {

                System.out.println("TestStudentAssignAdapter->Response : " + response);

                try {

                    // Text that is not JSON throws here and ends in the catch below.
                    JSONObject jObj = new JSONObject(response);

                    String msg = jObj.getString("msg");

                    // The notification is sent once the response parses and has a "msg" key, on the
                    // "all" path or when msg is longer than 3 characters. A missing key throws into
                    // the catch and skips both the notification and the refresh.
                    if (from.equalsIgnoreCase("all") || msg.length() > 3) {
                        sendNotificationData(strStudentID,"add");
                    }

                    if(from.equalsIgnoreCase("all")){

                        CeTestAssignStepActivity.getSelectedStudentList(false);
                        CeTestAssignStepActivity.getStudentList(false);
                    }else {
                        // Success is judged only by msg being longer than 3 characters; a shorter
                        // msg gives no toast and no reload, and the box stays ticked.
                        if (msg.length() > 3) {
                            Toast.makeText(activity, "Student Enrolled Successfully", Toast.LENGTH_SHORT).show();
                            CeTestAssignStepActivity.getSelectedStudentList(false);
                            CeTestAssignStepActivity.getStudentList(false);
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Student could not be enrolled", Toast.LENGTH_SHORT).show();
                    // Rebinding every row resets each checkbox to the bulk flags, undoing the tick
                    // that started this request.
                    CeTestStudentAssignAdapter.this.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are logged and shown, and the row is unticked again.
                error.printStackTrace();
                Toast.makeText(activity, "Student could not be enrolled", Toast.LENGTH_SHORT).show();
                CeTestStudentAssignAdapter.this.notifyDataSetChanged();
            }
        })
        {
            @Override
            protected Map < String, String > getParams() {
                // Volley asks for these params when it builds the body, so TestID and TotalMark
                // are read from NewCeBasicActivity at send time, not at tick time.
                Map < String, String > params = new HashMap < String, String > ();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", NewCeBasicActivity.TestID);
                params.put("UserID", sessionManager.getPkUserID());
                // The value sent as StudentID is the row's test-student id.
                params.put("StudentID", strStudentID);
                params.put("TestStatus", "FRESH");
                params.put("TotalMark", NewCeBasicActivity.TestTotalMark);

                System.out.println("TestStudentAssignAdapter->Params : " + params.toString());

                return params;
            }

        };

        // All three request types share this tag in the app-wide queue.
        AppController.getInstance().addToRequestQueue(strReq, "TestStudentAssignAdapter");

    }


    /**
     * Same flow as assignStudentForTest against the delete endpoint, but the toast shows the
     * server's msg and only the token and TestStudentID are posted.
     */
    private void deleteStudentForTest(final String strStudentID,final String from)
    {

        if (!AppUtils.isNetworkAvailable(activity,true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_DELETE_FROM_ENTOLL_LIST;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {

                System.out.println("TestStudentAssignAdapter->Response : " + response);
                try {


                    JSONObject jObj = new JSONObject(response);

                    String msg = jObj.getString("msg");


                    // Sent on the "all" path or when msg is longer than 3 characters, as for
                    // enrolment.
                    if (from.equalsIgnoreCase("all") || msg.length() > 3) {
                        sendNotificationData(strStudentID,"remove");
                    }
                    if(from.equalsIgnoreCase("all")){

                        CeTestAssignStepActivity.getSelectedStudentList(false);
                        CeTestAssignStepActivity.getStudentList(false);
                    }else {
                        if (msg.length() > 3) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            CeTestAssignStepActivity.getSelectedStudentList(false);
                            CeTestAssignStepActivity.getStudentList(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Student could not be removed", Toast.LENGTH_SHORT).show();
                    CeTestStudentAssignAdapter.this.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(activity, "Student could not be removed", Toast.LENGTH_SHORT).show();
                CeTestStudentAssignAdapter.this.notifyDataSetChanged();
            }
        })
        {
            @Override
            protected Map < String, String > getParams() {
                Map < String, String > params = new HashMap < String, String > ();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestStudentID", strStudentID);


                System.out.println("TestStudentAssignAdapter->Param : " + params);

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq, "TestStudentAssignAdapter");

    }



    /**
     * Fire-and-forget: the reply is only logged and errors only printed, so a failed notification
     * leaves the already confirmed change and the list reload untouched.
     */
    private void sendNotificationData(final String strStudentID, final String flag)
    {

        if (!AppUtils.isNetworkAvailable(activity,true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.SEND_TEST_NOTIFICATION;

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {

                System.out.println("TestStudentAssignAdapter->Response : " + response);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        })
        {
            @Override
            protected Map < String, String > getParams() {
                Map < String, String > params = new HashMap < String, String > ();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", strStudentID);
                params.put("TestID", NewCeBasicActivity.TestID);
                if(flag.equalsIgnoreCase("add")) {
                    params.put("I", "1");
                }else{
                    params.put("I", "0");
                }

                System.out.println("TestStudentAssignAdapter->Params : " + params.toString());

                return params;
            }

        };

        AppController.getInstance().addToRequestQueue(strReq, "TestStudentAssignAdapter");

    }

    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor; this adapter never adds or removes items
        // itself.
        return mList.size();
    }
}
