/*
 * Builds the section list of a custom test and submits it. onCreate starts three requests: one
 * fills the subject choices, one the question-type choices, and one loads sections already saved
 * for the test into customCeSectionModels, which the recycler view shows. A new section is added
 * only after the server confirms enough questions exist for the chosen subject, type and count.
 * Save and Next joins all sections into one delimited string, posts it, and on success offers to
 * start the test through setAttempAction. The test ID, exam ID, difficulty and duration come from
 * static fields of CustomTestBasicInfoWithCeActivity, so that screen must set them first.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.CustomEditText;
import com.fendevan.testcraft.classes.SemiBoldTextView;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.DivisionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomTestCeSectionInsertActivity extends AppCompatActivity {

    /**
     * Log prefix, and the request-queue tag for the subject, question-type, section-detail and
     * insert requests; the attempt and availability requests are queued under the tag
     * "CustomTestListAdapter" instead.
     */
    public static final String TAG = CustomTestCeSectionInsertActivity.class.getSimpleName();

    /**
     * Sent as the TokenId parameter of every request this screen makes.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";

    /**
     * Sections in display order, both those loaded from the server and those added here; each
     * entry becomes one '|'-separated part of the Save and Next string. getSectionDetail swaps in
     * a new list object, and checkQueAvailable appends to whichever object is current at that
     * moment.
     */
    List<CustomCeSectionModel> customCeSectionModels = new ArrayList<>();

    Activity activity;
    /**
     * The heading is appended to the subject name to form a new section's name, and the count
     * field is checked against 100 before the availability request is sent.
     */
    private CustomEditText edtHeading, edtTotalQue;
    /**
     * Pickers that open choice dialogs; the subject picker's text is reused as the subject name of
     * each new section, and the type picker is cleared after each successful add.
     */
    private SemiBoldTextView txtSubjectFilter, txtSectionType;
    private Button btnAddSection, btnSaveNext;
    private RecyclerView recyclerViewSectionInfo;
    /**
     * Supplies the base server URL, the user ID and the user type used by the requests and the
     * toolbar.
     */
    private SessionManager sessionManager;
    /**
     * "0" means nothing is chosen yet, and the add button checks for it. These fields are static,
     * so onCreate resets them to keep a choice from an earlier instance of this screen from
     * carrying over.
     */
    public static String subjectId = "0", queId = "0";

    /**
     * Choices for the subject and question-type pickers. Each is replaced by a fresh list when its
     * request starts and filled when the response arrives; until then the picker opens with no
     * items.
     */
    public static List<DivisionModel> bindSubjects = new ArrayList<>();
    public static List<DivisionModel> bindQuestion = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_test_ce_section_insert);

        activity = this;
        subjectId = "0";
        queId = "0";
        // Created before setupToolBar and the requests, which read the base URL and user data from
        // it.
        sessionManager = new SessionManager(this);

        setupToolBar();

        btnSaveNext = findViewById(R.id.btnSaveNext);
        btnAddSection = findViewById(R.id.btnAddSection);
        edtHeading = findViewById(R.id.edtHeading);
        txtSubjectFilter = findViewById(R.id.txtSubjectFilter);
        txtSectionType = findViewById(R.id.txtSectionType);
        edtTotalQue = findViewById(R.id.edtTotalQue);

        recyclerViewSectionInfo = findViewById(R.id.recyclerViewSectionInfo);

        // The three requests run at once and each callback writes only its own list, so their
        // responses may arrive in any order.
        bindSubject();
        bindQuestion();
        getSectionDetail(CustomTestBasicInfoWithCeActivity.strTestID);

        txtSubjectFilter.setOnClickListener(v -> {
            // The items are built on each click from the list as it stands then, so the dialog
            // position 'which' indexes the same entry that supplied the label.
            CharSequence[] series = new CharSequence[bindSubjects.size()];

            for (int i = 0; i < bindSubjects.size(); i++)
                series[i] = bindSubjects.get(i).getName();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(series, (dialog, which) -> {
                // Stores the ID checked by the add button and shows the name, which
                // checkQueAvailable later reads back as the section's subject name.
                subjectId = bindSubjects.get(which).getId();
                txtSubjectFilter.setText(bindSubjects.get(which).getName());
            });
            builder.show();
        });

        txtSectionType.setOnClickListener(v -> {
            CharSequence[] series = new CharSequence[bindQuestion.size()];

            for (int i = 0; i < bindQuestion.size(); i++)
                series[i] = bindQuestion.get(i).getName();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(series, (dialog, which) -> {
                // Stores the type ID checked by the add button; it returns to "0" after each
                // successful add, so the type must be chosen again for the next section.
                queId = bindQuestion.get(which).getId();
                txtSectionType.setText(bindQuestion.get(which).getName());
            });
            builder.show();
        });

        btnAddSection.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure. With subject and type chosen and
            // a count of "150", the fourth check shows the limit message; "100" passes, since only
            // values above 100 are refused, and goes on to the availability request.
            if (subjectId.equalsIgnoreCase("0"))
                Toast.makeText(activity, "Please Select Subject.", Toast.LENGTH_SHORT).show();
            else if (queId.equalsIgnoreCase("0"))
                Toast.makeText(activity, "Please Select Section Type.", Toast.LENGTH_SHORT).show();
            else if (edtTotalQue.getText().toString().isEmpty())
                Toast.makeText(activity, "Please Enter Question Quantity.", Toast.LENGTH_SHORT).show();
            else if (Integer.parseInt(edtTotalQue.getText().toString()) > 100) {
                Toast.makeText(activity, "Please add question Quantity 100 or below 100.", Toast.LENGTH_SHORT).show();
            } else {
                // Nothing is added yet; the section joins the list only when the server's reply to
                // this request says enough questions exist.
                checkQueAvailable(subjectId, CustomTestBasicInfoWithCeActivity.CEExamId,
                        queId, edtTotalQue.getText().toString());
            }
        });

        btnSaveNext.setOnClickListener(v -> {
            if (customCeSectionModels.size() > 0) {

                // Each section is sent as comma-separated fields, sections separated by "|"
                String sectionList = "";

                // Fields per section are: section name (subject and heading), subject ID,
                // question type ID, question count, section ID. For two sections the string is
                // "Maths Part A,12,3,10,0|Physics ,14,2,5,0", with the trailing "|" removed.
                // Nothing escapes the values, so a ',' or '|' inside a section name adds a field
                // or a section boundary.
                for (int i = 0; i < customCeSectionModels.size(); i++) {
                    CustomCeSectionModel ceSectionModel = customCeSectionModels.get(i);
                    sectionList = sectionList + ceSectionModel.getSectionName() + "," +
                            ceSectionModel.getSubjectID() + "," + ceSectionModel.getQueTypeId()
                            + "," + ceSectionModel.getTotalQuestion() + "," +
                            ceSectionModel.getSectionId() + "|";

                }
                // Drops the trailing '|' left by the loop; the list is non-empty here, so the
                // string always has that character to remove.
                insertSection(sectionList.substring(0, sectionList.length() - 1));

            } else {
                Toast.makeText(activity, "Please Add Section.", Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Posts the test ID and fills bindSubjects from the "dropdownitemstring" array, one entry per
     * item with its "id" and "name". When AppUtils reports no network it returns before any
     * request, and the earlier list stays in place.
     */
    private void bindSubject() {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        // The base URL comes from the session and the endpoint path from TcAPI; each request on
        // this screen builds its URL this way.
        String url = sessionManager.getLink() + TcAPI.GET_CUSTOM_CE_SUBJECT_BY_TOPIC;

        bindSubjects = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing array, or an item without "id" or "name", throws and ends the
                    // loop; entries added before that stay in the list and the error is only
                    // printed.
                    JSONArray array = object.getJSONArray("dropdownitemstring");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        DivisionModel divisionModel = new DivisionModel();
                        divisionModel.setId(item.getString("id"));
                        divisionModel.setName(item.getString("name"));
                        bindSubjects.add(divisionModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // No dialog is built once the screen is finishing or destroyed, since it would
                // have no live window to attach to.
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                // Timeouts get their own text and the other listed error types share one; an error
                // of any other type leaves the message null, so the dialog shows only its title
                // and button.
                String message = null;
                if (error instanceof NetworkError)
                    message = "No internet Connectivity error. Please try again !";
                else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                // The test is identified by the static ID set on the basic-info screen.
                params.put("TestID", CustomTestBasicInfoWithCeActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the exam ID and fills bindQuestion with the question types from "dropdownitemstring",
     * each needing "id" and "name". On no network it returns before replacing the list, and errors
     * are handled as in bindSubject.
     */
    private void bindQuestion() {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_ALL_CE_QUE_TYPE;

        bindQuestion = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("dropdownitemstring");
                    DivisionModel divisionModel = new DivisionModel();
                    divisionModel.setId("0");
                    divisionModel.setName("select");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        DivisionModel divisionModel1 = new DivisionModel();
                        divisionModel1.setId(item.getString("id"));
                        divisionModel1.setName(item.getString("name"));
                        bindQuestion.add(divisionModel1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                String message = null;
                if (error instanceof NetworkError)
                    message = "No internet Connectivity error. Please try again !";
                else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                // Question types are requested per exam, so this list depends on CEExamId rather
                // than on the test ID.
                params.put("CEExamID", CustomTestBasicInfoWithCeActivity.CEExamId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Sends every section in one request. On status "1" it asks whether to start the test now.
     * Either answer closes this screen, and any other status or a malformed response shows a
     * message.
     */
    private void insertSection(final String sectionList) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_CE_ADD_SECTION;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    // Only the status "1", compared without case, counts as saved; the prompt
                    // cannot be cancelled, so the user must pick YES or NO.
                    if (status.equalsIgnoreCase("1")) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle("")
                                .setMessage("Start Test Now ?")
                                .setCancelable(false)
                                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Queues the attempt request before closing this screen;
                                        // the test-taking screen opens only if that request later
                                        // returns status "1".
                                        setAttempAction();
                                        finish();
                                        dialogInterface.dismiss();
                                    }
                                })
                                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Closes this screen without starting the test; the
                                        // sections were saved before this prompt appeared.
                                        finish();
                                        dialogInterface.dismiss();
                                    }
                                }).show();
                    } else {
                        Toast.makeText(activity, "Unable to save sections. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to save sections. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Messages are chosen the same way as in bindSubject: a timeout has its own text,
                // the other listed types share one.
                String message = null;
                if (error instanceof NetworkError)
                    message = "No internet Connectivity error. Please try agin !";
                else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try agin !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try agin !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try agin !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try agin !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", CustomTestBasicInfoWithCeActivity.strTestID);
                // UserID is the logged-in user's ID from the session.
                params.put("UserID", sessionManager.getPkUserID());
                // The joined string built by the Save and Next handler, for example "Maths Part
                // A,12,3,10,0" for a single section.
                params.put("SectionLists", sectionList);
                // isTopicSelect is sent as "1" on every save from this screen.
                params.put("isTopicSelect", "1");
                // Difficulty comes from the static field set on the basic-info screen.
                params.put("DifficultyLevel", CustomTestBasicInfoWithCeActivity.defecultLavel);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Registers an attempt at the test for the current user and, on status "1", opens the
     * one-by-one test screen with the server's "msg" value as the attempt ID. Any other status, or
     * a reply that fails to parse, has no further effect beyond a printed stack trace, while a
     * network error shows a toast.
     */
    private void setAttempAction() {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_ACTION;
        Log.e("Test Student URL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("CustomTestListAdapter" + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        // Fixed extras mark the test as self-started and offline with status "1",
                        // and the duration is passed through from the basic-info screen.
                        Intent intent = new Intent(activity, CustomCeTypeTestTakingOneByOneActivity.class);
                        intent.putExtra("From", "self");
                        intent.putExtra("testID", CustomTestBasicInfoWithCeActivity.strTestID);
                        intent.putExtra("testStudentID", object.getString("msg"));
                        intent.putExtra("isOnline", "0");
                        intent.putExtra("testStatusID", "1");
                        intent.putExtra("TestTime", CustomTestBasicInfoWithCeActivity.strDuration);
                        intent.putExtra("number", "2");
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(activity.getApplicationContext(), "Unable to start test. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", CustomTestBasicInfoWithCeActivity.strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, "CustomTestListAdapter");
    }

    /**
     * Asks the server whether the chosen subject and question type have NoOfQue questions for the
     * exam. A reply with status "1" and msg "0" adds a section and refreshes the list; status "1"
     * with any other msg shows "Not Enough Question."; any other status, a parse failure or a
     * network error is only printed.
     */
    private void checkQueAvailable(final String subjectId, final String ceId,
                                   final String queId, final String NoOfQue) {
        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        // The subject name and heading are read when the request is sent, so edits made while it
        // is in flight do not change the section that is added.
        final String subjectName = txtSubjectFilter.getText().toString();
        final String heading = edtHeading.getText().toString();
        String url = sessionManager.getLink() + TcAPI.CE_CUSTOM_CHECK_QUE_AVAILABLE;
        Log.e("Test Student URL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("1")) {
                        String msg = object.getString("msg");
                        if (msg.equalsIgnoreCase("0")) {
                            // Arguments are section ID, subject name, subject ID, type ID, count
                            // and section name, in the same order getSectionDetail uses. New
                            // sections carry section ID "0", and the name is subject plus a space
                            // plus heading, so subject "Maths" with an empty heading gives "Maths
                            // ".
                            customCeSectionModels.add(new CustomCeSectionModel("0",
                                    subjectName,
                                    subjectId, queId,
                                    NoOfQue,
                                    subjectName + " " +
                                            heading));


                            // A fresh adapter over the shared list replaces the previous one after
                            // every add.
                            CustomTestCeSectionAdapter ceSectionAdapter =
                                    new CustomTestCeSectionAdapter(activity, customCeSectionModels);
                            ceSectionAdapter.notifyDataSetChanged();
                            recyclerViewSectionInfo.setAdapter(ceSectionAdapter);
                            // Only the type choice is cleared; subject, heading and count stay, so
                            // several question types can be added for one subject in a row.
                            txtSectionType.setText("");
                            CustomTestCeSectionInsertActivity.queId = "0";
                            // The list has just gained an entry, so this branch always shows the
                            // button.
                            if (customCeSectionModels.size() > 0)
                                btnSaveNext.setVisibility(View.VISIBLE);
                            else
                                btnSaveNext.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(activity, "Not Enough Question.", Toast.LENGTH_SHORT).show();
                        }
                    }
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
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", CustomTestBasicInfoWithCeActivity.strTestID);
                params.put("SubjectID", subjectId);
                params.put("CEExamID", ceId);
                params.put("QueTypeID", queId);
                params.put("NoOfQue", NoOfQue);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(stringRequest, "CustomTestListAdapter");
    }

    /**
     * Loads sections already saved for the test from the "CEcustomtestsectionlist" array, shows
     * them in the recycler view, and shows Save and Next only when at least one exists. On no
     * network it returns before the list is replaced.
     */
    private void getSectionDetail(final String strTestID) {

        if (!AppUtils.isNetworkAvailable(activity, true))
            return;
        String url = sessionManager.getLink() + TcAPI.CUSTOM_CE_EDIT_SECTION_DETAIL;

        // Replaced before the request is sent; the reply appends to this new object, as does any
        // add made before the reply arrives.
        customCeSectionModels = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("CEcustomtestsectionlist");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // optString returns an empty string for a missing key instead of throwing,
                        // so an incomplete item still becomes a section with blank fields.
                        CustomCeSectionModel ceSectionModel = new CustomCeSectionModel(
                                item.optString("SectionId"),
                                item.optString("SubjectName"), item.optString("SubjectId"),
                                item.optString("QueTypeId"), item.optString("TotalQuestion"),
                                item.optString("SectionName")
                        );
                        customCeSectionModels.add(ceSectionModel);
                    }

                    // The recycler view gets a new adapter over the current list, the same way a
                    // successful add does.
                    CustomTestCeSectionAdapter ceSectionAdapter =
                            new CustomTestCeSectionAdapter(activity, customCeSectionModels);
                    ceSectionAdapter.notifyDataSetChanged();
                    recyclerViewSectionInfo.setAdapter(ceSectionAdapter);

                    if (customCeSectionModels.size() > 0)
                        btnSaveNext.setVisibility(View.VISIBLE);
                    else
                        btnSaveNext.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                String message = null;
                if (error instanceof NetworkError)
                    message = "No internet Connectivity error. Please try again !";
                else if (error instanceof ServerError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                dialog.setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Wires the toolbar: the go-home icon opens the dashboard for the user's type, the imgHome
     * icon acts as Back, the title is set, and the notification, info and upload views are hidden.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(CustomTestCeSectionInsertActivity.this);
                // Type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity; any
                // other type leaves the tap without effect. FLAG_ACTIVITY_CLEAR_TOP brings an
                // existing dashboard in the task forward and closes the screens above it.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CustomTestCeSectionInsertActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CustomTestCeSectionInsertActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView title = (TextView) findViewById(R.id.txtToolbarTitle);
        title.setText("Basic Info");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        ImageView image = (ImageView) findViewById(R.id.imgInfo);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);
    }
}
