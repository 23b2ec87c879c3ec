/*
 * Collects the basic details of a live cast (subject, type, title, description, schedule date and
 * time, recording choice and invited users), posts them to the server, then opens
 * LiveCastQuizMakingActivity with the returned cast ID. Each server call is a Volley POST whose
 * parameters come from fields of this activity, shown behind a non-cancelable progress dialog, and
 * most callbacks write their results back into those same fields. In "new" mode a subject pick
 * fills the board, degree, stream, standard, subject and division IDs that the division,
 * student-list and create requests read. In edit mode the cast is loaded by ID first, and user
 * removals are sent to the server at once.
 */
package com.fendevan.testcraft.livecastmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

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
import com.fastaccess.datetimepicker.DatePickerFragmentDialog;
import com.fastaccess.datetimepicker.TimePickerFragmentDialog;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCastMakingActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    /**
     * Used as the prefix of the console log lines and as the tag passed with each request added to
     * the AppController queue.
     */
    public static final String TAG = LiveCastMakingActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this activity and replaced on each onCreate.
     * All request URLs here start with its getLink(), and the user, name and institute parameters
     * come from its getters.
     */
    public static SessionManager sessionManager;
    TextView tvType;
    ImageView imgHome;
    /**
     * idForBook is set only when a subject is picked from the subject list, so it stays null in
     * edit mode; it is passed on to the quiz screen. from holds the intent extra that selects
     * "new" or "edit" behaviour throughout the class.
     */
    String idForBook, from = "";
    TextView tvNext, tvDivision;
    /**
     * The ID strings stay null until a subject is picked or an edit load fills them. liveCastID
     * holds "0" until an edit intent or a successful create supplies a real ID. recording is "0"
     * or "1". scheduleDate is "dd/MM/yyyy" text from the picker, or the date part of the server's
     * ScheduleTime. hours, min and ampm are filled together by the time picker or the edit load,
     * and cleared together by ivRemoveDateTime.
     */
    String boardID, degreeID, streamID, standardID, subjectID, divisionID, topicList,
            noteList, videoList, attachmentList, title, discription, liveCastID = "0", recording = "0", scheduleDate = "", hours = "", min = "", ampm = "";
    EditText edtTitle, edtDescription, tvTime, tvDate, tvUser;
    RadioButton rbYes, rbNo;
    LinearLayout llUserListDialog;
    ImageView ivCloseUserDialog, ivRemoveDateTime, ivAddUser;
    TextView ivAddAllUser, tvRemoveAllUser;
    RecyclerView rvUserList, rvSubject;
    /**
     * selectedUserId and selectedUserName are parallel lists: index i in each is the same user,
     * and that index is also the tag's position in userTagContainerView. Every add and remove in
     * this class changes both lists together, which keeps that alignment.
     */
    ArrayList<String> selectedUserId = new ArrayList<>();
    ArrayList<String> selectedUserName = new ArrayList<>();
    TagContainerLayout userTagContainerView;
    /**
     * tempTypeId is the chosen type's position in type plus one, sent as TypeID; it stays "0"
     * until a type is chosen or an edit load sets it.
     */
    String tempTypeId = "0", tempUserId = "", tempUserName;
    CheckBox cbIncludeTeacher, cbSelectAllUSer;
    List<SubjectModel> listSubject;
    LinearLayout llSubject;
    /**
     * userLists is rebuilt on each student-list response, and ivAddAllUser reads its selected
     * flags. divisionList is rebuilt on each division response, with "Any" always first.
     */
    ArrayList<UserList> userLists = new ArrayList<>();
    ArrayList<DivisionPojo> divisionList = new ArrayList<>();
    ArrayList<String> type = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cast_making);

        // Must be created before getSubjectForUser below, because every request URL is built from
        // its getLink().
        sessionManager = new SessionManager(this);

        // Read before any listener is attached, since the Next, tag-cross, remove-all and mode
        // branches all compare it.
        from = getIntent().getStringExtra("from");

        cbSelectAllUSer = findViewById(R.id.cbSelectAllUSer);
        tvRemoveAllUser = findViewById(R.id.tvRemoveAllUser);
        imgHome = findViewById(R.id.imgHome);
        tvDivision = findViewById(R.id.tvDivision);
        edtTitle = findViewById(R.id.edtTitle);
        edtDescription = findViewById(R.id.edtDescription);
        tvNext = findViewById(R.id.tvNext);
        tvTime = findViewById(R.id.tvTime);
        tvDate = findViewById(R.id.tvDate);
        tvUser = findViewById(R.id.tvUser);
        ivAddAllUser = findViewById(R.id.ivAddAllUser);
        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);
        llUserListDialog = findViewById(R.id.llUserListDialog);
        ivCloseUserDialog = findViewById(R.id.ivCloseUserDialog);
        rvUserList = findViewById(R.id.rvUserList);
        tvType = findViewById(R.id.tvType);
        ivRemoveDateTime = findViewById(R.id.ivRemoveDateTime);
        ivAddUser = findViewById(R.id.ivAddUser);
        cbIncludeTeacher = findViewById(R.id.cbIncludeTeacher);
        rvSubject = findViewById(R.id.rvSubject);
        llSubject = findViewById(R.id.llSubject);
        userTagContainerView = findViewById(R.id.userTagContainerView);

        // Removing the key listeners stops typing into these EditTexts, so they act as tap targets
        // for the date picker, the time picker and the user list while staying focusable.
        tvDate.setKeyListener(null);
        tvTime.setKeyListener(null);
        tvUser.setKeyListener(null);

        // Shows the fetched users two per row.
        rvUserList.setLayoutManager(new GridLayoutManager(this, 2));

        // The subject list is requested in both modes; in edit mode llSubject is hidden further
        // down, so the list is loaded but not shown.
        getSubjectForUser();

        // Tapping the overlay around the user list closes it without adding anyone.
        llUserListDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llUserListDialog.setVisibility(View.GONE);
            }
        });

        // The order here matters: a type's position plus one becomes TypeID, and the edit load
        // maps TypeID back with position minus one, so reordering or inserting entries changes
        // which type an existing cast shows.
        type.add("Instructional");
        type.add("Collaborative");
        type.add("Doubt Solving");
        type.add("Peer Learning");
        type.add("Group Discussion Class");
        type.add("Expert Class");

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // The dialog lists the names in the same order as type, so the index it returns
                // can be used directly as a type index.
                CharSequence[] typeNames = new CharSequence[type.size()];
                for (int i = 0; i < type.size(); i++) {
                    typeNames[i] = type.get(i);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastMakingActivity.this);
                builder.setItems(typeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvType.setText(type.get(which));
                        // For example, tapping "Doubt Solving" gives which = 2, so tempTypeId
                        // becomes "3".
                        tempTypeId = String.valueOf(which + 1);
                    }
                });
                builder.show();
            }
        });

        tvDivision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The division request sends the board, degree, stream, standard and subject IDs
                // from the last subject pick or edit load.
                getTeacherDivision();
            }
        });

        tvDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus listener handles the first tap on an unfocused field, which in touch
                // mode only moves focus there; later taps reach the click listener below. Both
                // open the same picker.
                if (hasFocus) {
                    DatePickerFragmentDialog.newInstance()
                            .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
                    hideKeyboard();
                }
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "DatePickerFragmentDialog");
                hideKeyboard();
            }
        });

        tvTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TimePickerFragmentDialog.newInstance()
                            .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
                    hideKeyboard();
                }
            }
        });

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimePickerFragmentDialog.newInstance()
                        .show(getSupportFragmentManager(), "TimePickerFragmentDialog");
                hideKeyboard();
            }
        });

        // These two buttons only set the recording string; recordFlag can later force it to "1"
        // and disable both buttons.
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recording = "1";
            }
        });

        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recording = "0";
            }
        });

        ivRemoveDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all four values means Next stops at "Please Select Date" again until a
                // new date and time are picked.
                hours = "";
                min = "";
                ampm = "";
                scheduleDate = "";
                tvDate.setText("Select Date");
                tvTime.setText("Select Time");
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: subject, title, date,
                // then time. The description is never required, and users are checked only after
                // all four pass. In edit mode subjectID comes from the edit load, so the first
                // check passes without a subject pick.
                if (subjectID == null || subjectID.equals("")) {
                    Toast.makeText(LiveCastMakingActivity.this, "Please Select Subject", Toast.LENGTH_SHORT).show();
                } else if (edtTitle.getText().toString().isEmpty()) {
                    Toast.makeText(LiveCastMakingActivity.this, "Please Enter Title", Toast.LENGTH_SHORT).show();
                    edtTitle.setError("Please Enter Title");
                    edtTitle.requestFocus();
                } else if (scheduleDate.isEmpty()) {
                    Toast.makeText(LiveCastMakingActivity.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                    tvDate.setError("Please Select Date");
                } else if (hours.isEmpty()) {
                    Toast.makeText(LiveCastMakingActivity.this, "Please Select Time", Toast.LENGTH_SHORT).show();
                    tvTime.setError("Please Select Time");
                    tvTime.requestFocus();
                } else {
                    // title and discription are copied into fields because getParams of the create
                    // request reads fields, not local values.
                    title = edtTitle.getText().toString();
                    discription = edtDescription.getText().toString();

                    if (selectedUserId.isEmpty()) {
                        Toast.makeText(LiveCastMakingActivity.this, "Please Add User", Toast.LENGTH_SHORT).show();
                        tvUser.setError("Please Add User");
                        tvUser.requestFocus();
                    } else {
                        // For example, selected IDs 12, 15 and 20 are sent as "12,15,20".
                        String idString = TextUtils.join(",", selectedUserId);
                        // Edit sends the existing liveCastID; create sends "0" so the server
                        // issues a new one, or the ID it already returned for this screen.
                        if (from.equalsIgnoreCase("edit")) {
                            insertLiveCastBasicDetail(true, idString);
                        } else {
                            insertLiveCastBasicDetail(false, idString);
                        }
                    }
                }
            }
        });

        ivAddAllUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds only the entries flagged as selected in the list, skipping IDs already
                // present, so pressing Add again after reopening the list creates no duplicates.
                // For example, with 12 already chosen and 12 and 15 ticked, only 15 is added.
                for (int i = 0; i < userLists.size(); i++) {
                    if (userLists.get(i).getSelected()) {
                        if (!selectedUserId.contains(userLists.get(i).getUserId())) {
                            selectedUserId.add(userLists.get(i).getUserId());
                            selectedUserName.add(userLists.get(i).getUserName());
                        }
                    }
                }
                // The tags are rebuilt from the whole name list rather than appended, which keeps
                // tag positions equal to list indexes.
                if (selectedUserId.size() > 0) {
                    userTagContainerView.setTags(selectedUserName);
                    tvRemoveAllUser.setVisibility(View.VISIBLE);
                }
                llUserListDialog.setVisibility(View.GONE);
            }
        });

        cbSelectAllUSer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reloads the list from the server with every entry preselected when checked, or
                // unselected when cleared.
                if (isChecked) {
                    getStudentList(true);
                } else {
                    getStudentList(false);
                }
            }
        });

        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the earlier error and resets select-all so the list opens with nothing
                // preselected.
                tvUser.setError(null);
                cbSelectAllUSer.setChecked(false);
                getStudentList(false);
            }
        });

        ivCloseUserDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llUserListDialog.setVisibility(View.GONE);
            }
        });

        ivAddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty tempUserId gives a prompt, a user already in selectedUserId is
                // rejected, and only otherwise is the user added to both lists and the tags
                // rebuilt.
                if (tempUserId.isEmpty()) {
                    Toast.makeText(LiveCastMakingActivity.this, "Please Select User", Toast.LENGTH_LONG).show();
                } else if (selectedUserId.contains(tempUserId)) {
                    Toast.makeText(LiveCastMakingActivity.this, "User Already Exist", Toast.LENGTH_LONG).show();
                } else {
                    selectedUserId.add(tempUserId);
                    selectedUserName.add(tempUserName);
                    userTagContainerView.setTags(selectedUserName);
                    tvRemoveAllUser.setVisibility(View.VISIBLE);
                }
            }
        });

        userTagContainerView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            // Only the cross on a tag is handled; plain taps, long presses and drags do nothing.
            @Override
            public void onTagCrossClick(int position) {
                // The position guard ignores a cross event for a tag that no longer exists. In
                // edit mode the ID is read and sent to the server before the lists are shortened;
                // reversing that order would send the ID of the next user.
                if (position < userTagContainerView.getChildCount()) {
                    if (from.equalsIgnoreCase("edit")) {
                        removeUser(selectedUserId.get(position));
                    }
                    userTagContainerView.removeTag(position);
                    selectedUserId.remove(position);
                    selectedUserName.remove(position);
                }
                // The remove-all link is hidden once the last tag is gone.
                if (userTagContainerView.getChildCount() == 0) {
                    tvRemoveAllUser.setVisibility(View.GONE);
                }
            }
        });

        // Any value of from other than "new" takes the edit path here: the button reads "Update",
        // the subject list is hidden, and the cast named by the liveCastID extra is loaded.
        if (from.equalsIgnoreCase("new")) {
            llSubject.setVisibility(View.VISIBLE);
        } else {
            tvNext.setText("Update");
            llSubject.setVisibility(View.GONE);
            liveCastID = getIntent().getStringExtra("liveCastID");
            editLiveCastBasicDetail();
        }

        tvRemoveAllUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode every chosen user is removed on the server in one call with a
                // comma-joined list, for example "12,15". In new mode the removal is local only.
                if (from.equalsIgnoreCase("edit")) {
                    String idString = TextUtils.join(",", selectedUserId);
                    removeUser(idString);
                }
                selectedUserId.clear();
                selectedUserName.clear();
                userTagContainerView.setTags(selectedUserName);
                tvRemoveAllUser.setVisibility(View.GONE);
            }
        });

        // This runs after the edit load has been queued. Only a forced "1" overrides what the edit
        // response shows.
        recordFlag();
    }

    /**
     * Uses the window token of whichever view has focus; when nothing has focus, nothing happens.
     * Any exception is printed and swallowed, so callers never fail here.
     */
    private void hideKeyboard() {
        // Hide the soft keyboard from the currently focused view
        try {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a removal request for one user ID or a comma-joined list of IDs under the current
     * liveCastID. It returns without sending when AppUtils reports no network. The callers in
     * onCreate change their local lists whatever the server answers.
     */
    void removeUser(final String removeUserId) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_REMOVE_USER;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast" + "--> " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    jsonObject.optString("msg");
                    // Only a status of "1" gives feedback; any other status closes the dialog
                    // silently.
                    if (status.equalsIgnoreCase("1")) {
                        Toast.makeText(LiveCastMakingActivity.this, "Remove User Successfully", Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog is dismissed on both the success and the parse-failure
                    // paths, since it cannot be cancelled by the user.
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String message = null;
                // Network, server, auth, parse and no-connection errors share one message, and a
                // timeout gets its own; any other error type leaves message null.
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                // The dialog cannot be cancelled, and its Retry button only dismisses it; the
                // request is not sent again from here.
                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("LiveCastID", liveCastID);
                params.put("UserID", removeUserId);
                params.put("Action", "0");
                // The request also carries the logged-in user's full name from the session.
                params.put("CreatedByName", sessionManager.getUserFirstAndLastName());

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Posts the whole form to the create endpoint and, on success, moves on to the quiz screen.
     * userList is the comma-joined list of selected user IDs built by the Next handler.
     */
    void insertLiveCastBasicDetail(final boolean isEditMode, final String userList) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_CREATE;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast" + "--> " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");
                    String msg = jsonObject.optString("msg");
                    // On success msg carries the cast ID, which is kept in liveCastID so that a
                    // later create request from this screen and the quiz screen both receive it.
                    if (status.equalsIgnoreCase("1")) {
                        liveCastID = msg;
                        Intent intent = new Intent(LiveCastMakingActivity.this, LiveCastQuizMakingActivity.class);
                        intent.putExtra("liveCastID", liveCastID);
                        intent.putExtra("idForBook", idForBook);
                        intent.putExtra("from", from);
                        // This activity is not finished, so going back from the quiz screen
                        // returns to this filled-in form.
                        startActivity(intent);
                    }
                    // A status other than "1" closes the dialog and leaves the user on this screen
                    // with no message.
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String message = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                if (isEditMode) {
                    params.put("LiveCastID", liveCastID);
                } else {
                    params.put("LiveCastID", liveCastID);
                }
                // UserID is the logged-in user creating the cast; the invited users travel
                // separately in UserList.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("Title", title);
                params.put("Discription", discription);
                params.put("Recording", recording);
                params.put("BoardID", boardID);
                params.put("DegreeID", degreeID);
                params.put("StreamID", streamID);
                params.put("StandardID", standardID);
                params.put("SubjectID", subjectID);
                params.put("DivisionID", divisionID);
                // Date and time go as captured, for example ScheduleDate "dd/MM/yyyy" text, hours
                // "14", min "30", AMPM "PM". hours keeps its 24-hour value from both the picker
                // and the edit load.
                params.put("ScheduleDate", scheduleDate);
                params.put("hours", hours);
                params.put("min", min);
                params.put("AMPM", ampm);
                params.put("TypeID", tempTypeId);
                // The chapter and the four list fields are sent as fixed values from this screen.
                params.put("ChapterID", "0");
                params.put("TopicList", "");
                params.put("NoteList", "");
                params.put("VideoList", "");
                params.put("AttachmentList", "");
                params.put("UserList", userList);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Asks the server for the institute's recording setting and applies it to the radio buttons
     * and the recording field.
     */
    void recordFlag() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_RECORD_FLAG;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast" + "--> " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // The status is read but not checked. getString throws when the key is
                    // missing, which sends the whole response to the catch and applies nothing.
                    jsonObject.getString("status");
                    String data = jsonObject.optString("data");
                    // "1" forces recording on and disables both radio buttons, so it cannot be
                    // turned off. "0" only preselects No for a new cast (an edited one keeps its
                    // own value) and leaves both buttons enabled. Any other value changes nothing.
                    if (data.equalsIgnoreCase("1")) {
                        // Disabling rbYes here is what the edit load later checks to keep
                        // recording at "1".
                        rbYes.setChecked(true);
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                        recording = "1";
                    } else if (data.equalsIgnoreCase("0") && from.equalsIgnoreCase("new")) {
                        rbNo.setChecked(true);
                        recording = "0";
                    }
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String message = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                // The setting is looked up by the institute stored in the session.
                params.put("InstituteID", sessionManager.getInstituteID());

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads the existing cast named by liveCastID and fills every form field and the user list
     * from it.
     */
    void editLiveCastBasicDetail() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_EDIT_INFO;

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast Edit" + "--> " + response);
                try {
                    JSONObject dataObject = new JSONObject(response);
                    // Each getString below throws when its key is missing. The catch only
                    // dismisses the dialog, so fields assigned before the failing key keep their
                    // new values and the rest stay as they were.
                    JSONObject jsonObject = dataObject.getJSONObject("Data");

                    // Restoring these IDs lets Next, the division picker and the student list work
                    // without a subject pick, since the subject list is hidden in edit mode.
                    subjectID = jsonObject.getString("SubjectID");
                    divisionID = jsonObject.getString("DivisionID");
                    boardID = jsonObject.getString("BoardID");
                    degreeID = jsonObject.getString("DegreeID");
                    standardID = jsonObject.getString("StandardID");
                    streamID = jsonObject.getString("StreamID");

                    tempTypeId = jsonObject.getString("TypeID");
                    // For example, TypeID "3" gives position 3 and type index 2, so the label
                    // reads "Doubt Solving".
                    int position = Integer.parseInt(tempTypeId);
                    tvType.setText(type.get(position - 1));

                    edtTitle.setText(jsonObject.getString("Title"));
                    edtDescription.setText(jsonObject.getString("Discription"));

                    // ScheduleTime is split on whitespace into a date part and a time part. For
                    // example, "<date> 14:30:00" gives the date "<date>", hours "14" and min "30".
                    String[] dateTime = jsonObject.getString("ScheduleTime").split("\\s+");
                    tvDate.setText(dateTime[0]);
                    scheduleDate = dateTime[0];

                    String[] time = dateTime[1].split(":");
                    hours = time[0];
                    min = time[1];

                    //Time Conversion
                    try {
                        // Parsing "HH:mm" and reformatting as "hh:mm a" is done only to learn the
                        // AM/PM marker; hours keeps its 24-hour value. For example, "14:30"
                        // formats as "02:30 PM", so ampm is "PM" and the field shows "14:30 PM",
                        // the same shape onTimeSet produces.
                        String dateInString = hours + ":" + min;
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        // With no locale given, the marker text follows the device's default
                        // locale.
                        SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");

                        Date date = sdf.parse(dateInString);
                        System.out.println(date);
                        System.out.println(sdfs.format(date));
                        String convertedTime = sdfs.format(date);
                        String ampmAry[] = convertedTime.split("\\s+");
                        ampm = ampmAry[1];

                        tvTime.setText(dateInString + " " + ampm);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                    // If recordFlag has already disabled rbYes, "1" is kept; otherwise the stored
                    // value is used.
                    recording = rbYes.isEnabled() ? jsonObject.getString("Recording") : "1";
                    if (recording.equalsIgnoreCase("1")) {
                        rbYes.setChecked(true);
                        rbNo.setChecked(false);
                    } else {
                        rbYes.setChecked(false);
                        rbNo.setChecked(true);
                    }

                    // The loaded users are appended to both parallel lists, and the tags are
                    // rebuilt from the names.
                    JSONArray jsonArray = jsonObject.getJSONArray("userlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject userObject = jsonArray.getJSONObject(i);

                        selectedUserId.add(userObject.getString("UserID"));
                        selectedUserName.add(userObject.getString("Name"));
                    }
                    // Shown whenever the load reaches this point, even when the user list is
                    // empty.
                    tvRemoveAllUser.setVisibility(View.VISIBLE);
                    userTagContainerView.setTags(selectedUserName);

                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String message = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("LiveCastID", liveCastID);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Fetches the subjects taught by the logged-in user and shows them as a list to pick from.
     * Unlike the other requests, it has no network check, and its error handler only dismisses the
     * dialog.
     */
    public void getSubjectForUser() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        listSubject = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BY_TEACHER;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //decoding json and passing into model
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The list is cleared before parsing so a repeated response does not append
                    // duplicates.
                    listSubject.clear();

                    // This response is a top-level JSON array, not an object with a "Data" key
                    // like the other endpoints.
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject subjectObject = jsonArray.getJSONObject(i);
                        SubjectModel mod = new SubjectModel();
                        mod.setID(AppUtils.validJSON(subjectObject, "ID"));
                        mod.setSubID(AppUtils.validJSON(subjectObject, "SubjectId"));
                        mod.setName(AppUtils.validJSON(subjectObject, "SubjectName"));
                        mod.setBoardId(AppUtils.validJSON(subjectObject, "BoardId"));
                        mod.setBoard(AppUtils.validJSON(subjectObject, "Board"));
                        mod.setDegree(AppUtils.validJSON(subjectObject, "Degree"));
                        mod.setDegreeId(AppUtils.validJSON(subjectObject, "DegreeId"));
                        mod.setStream(AppUtils.validJSON(subjectObject, "Stream"));
                        mod.setStreamId(AppUtils.validJSON(subjectObject, "StreamId"));
                        mod.setSem(AppUtils.validJSON(subjectObject, "Sem"));
                        mod.setSemId(AppUtils.validJSON(subjectObject, "SemId"));
                        mod.setDivision(AppUtils.validJSON(subjectObject, "Division"));
                        mod.setDivisionId(AppUtils.validJSON(subjectObject, "DivisionId"));
                        listSubject.add(mod);
                    }

                    LiveCastSubjectAdapter dataAdapter = new LiveCastSubjectAdapter(LiveCastMakingActivity.this, listSubject, new LiveCastSubjectAdapter.OnClickUser() {
                        @Override
                        public void click(int position) {
                            // A pick copies the subject's IDs into the fields that the division,
                            // student-list and create requests read. standardID is taken from
                            // SemId. The label shows the subject's own division, and the list is
                            // hidden once a subject is chosen.
                            idForBook = listSubject.get(position).getID();
                            subjectID = listSubject.get(position).getSubID();
                            boardID = listSubject.get(position).getBoardId();
                            degreeID = listSubject.get(position).getDegreeId();
                            streamID = listSubject.get(position).getStreamId();
                            standardID = listSubject.get(position).getSemId();
                            divisionID = listSubject.get(position).getDivisionId();
                            tvDivision.setText(listSubject.get(position).getDivision());
                            llSubject.setVisibility(View.GONE);
                        }
                    });
                    rvSubject.setAdapter(dataAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Dismissed after both a successful parse and a caught failure.
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserId", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        //Adding request the the queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }

    /**
     * Turns the picked date into "dd/MM/yyyy" text and stores it, unless it is earlier than today.
     */
    @Override
    public void onDateSet(long selectedDate) {
        Log.e("Mira-> 1", "date => " + selectedDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String date = simpleDateFormat.format(selectedDate);
        Log.e("Mira-> 2", "date => " + date);

        // Check Date Is equal or grater than current date

        try {
            // Today and the picked day are both formatted to "dd/MM/yyyy" and parsed back, which
            // sets each to midnight, so only calendar days are compared. For example, a pick of
            // today compares equal and is accepted whatever the time of day.
            Date currentDate = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentDate);

            SimpleDateFormat dfDateCheck = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String todaydate = dfDateCheck.format(currentDate);
            SimpleDateFormat sdcheckdate = new SimpleDateFormat("dd/MM/yyyy");
            Date selectedDay = sdcheckdate.parse(date);
            Date today = sdcheckdate.parse(todaydate);
            System.out.println("date1 : " + sdcheckdate.format(selectedDay));
            System.out.println("date2 : " + sdcheckdate.format(today));

            // A later day and the same day are both accepted; an earlier day shows an error and
            // stops.
            if (selectedDay.compareTo(today) > 0) {
                System.out.println("selectedDate is after todayDate");
            } else if (selectedDay.compareTo(today) < 0) {
                System.out.println("selectedDate is before todayDate");
                Toast.makeText(LiveCastMakingActivity.this, "Select Future Date", Toast.LENGTH_SHORT).show();
                tvDate.setError("Please Select Future Date");
                tvDate.requestFocus();

                // Returning here leaves scheduleDate and the date field unchanged.
                return;
            } else if (selectedDay.compareTo(today) == 0) {
                System.out.println("selectedDate is equal to todayDate");
            } else {
                System.out.println("How to get here?");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvDate.setText(date);
        scheduleDate = date;
        tvDate.setError(null);
    }

    /**
     * Fills hours, min and ampm from the picked time, in the form that the create request sends.
     */
    @Override
    public void onTimeSet(long selectedTime, long timeZoneOffsetInMillis) {
        Log.e("Test", "Time => " + selectedTime);
        // "HH:mm aaa" pairs a 24-hour hour with an AM/PM marker; for example, a 2:05 pm pick gives
        // "14:05 PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm aaa");
        String date = simpleDateFormat.format(selectedTime);
        Log.e("Test", "Time => " + date);
        tvTime.setText(date);
        // Splitting on the space and then on ":" gives hours "14", min "05" and ampm "PM" for that
        // example.
        String dateTime[] = date.split(" ");
        String time[] = dateTime[0].split(":");
        hours = time[0];
        min = time[1];
        ampm = dateTime[1];
        tvTime.setError(null);
        Log.e("Mira->", "H->" + hours + "--M-->" + min + "--ampm-->" + ampm);
    }

    /**
     * Fetches the users for the current subject and division and opens the selection overlay.
     * isAll sets the starting selected flag of every entry.
     */
    private void getStudentList(final boolean isAll) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pdialog = new ProgressDialog(this);
        pdialog.setCancelable(false);
        pdialog.setMessage("Get User List..");
        pdialog.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_GET_STUDENT;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast Student List" + "--> " + response);
                // Cleared before parsing; if parsing then fails, the list stays empty and the
                // overlay is not shown.
                userLists.clear();
                try {

                    JSONObject dataObject = new JSONObject(response);
                    JSONArray jsonArray = dataObject.getJSONArray("Data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        UserList bean = new UserList(jsonObject.getString("UserID"), jsonObject.getString("Name"), isAll);
                        userLists.add(bean);
                    }

                    // The overlay is shown only after a successful parse; the adapter's click
                    // callback does nothing here, so selection lives in each UserList entry.
                    llUserListDialog.setVisibility(View.VISIBLE);
                    LiveCastUserAdapter adapter = new LiveCastUserAdapter(LiveCastMakingActivity.this, userLists, new LiveCastUserAdapter.OnClickUser() {
                        @Override
                        public void click(int position) {
                        }
                    });
                    rvUserList.setAdapter(adapter);

                    pdialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    pdialog.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pdialog.dismiss();

                String message = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("BoardID", boardID);
                params.put("DegreeID", degreeID);
                params.put("StreamID", streamID);
                params.put("StandardID", standardID);
                params.put("SubjectID", subjectID);
                // divisionID is "0" when "Any" is chosen or when the teacher has no divisions.
                params.put("DivisionID", divisionID);
                // Whether teachers are included follows the checkbox at the time the request body
                // is built.
                if (cbIncludeTeacher.isChecked()) {
                    params.put("IncludeTeacher", "1");
                } else {
                    params.put("IncludeTeacher", "0");
                }

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fetches the teacher's divisions for the current subject, lets the user choose one, and then
     * loads that division's students.
     */
    private void getTeacherDivision() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pdialog = new ProgressDialog(this);
        pdialog.setCancelable(false);
        pdialog.setMessage("Please Wait..");
        pdialog.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_TEACHER_DIVISION;
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + "Live Cast" + "--> " + response);
                divisionList.clear();
                try {
                    JSONObject dataObject = new JSONObject(response);
                    JSONArray jsonArray = dataObject.getJSONArray("Data");

                    // "Any", with ID "0", is always placed first, before the server's divisions.
                    DivisionPojo anyDivision = new DivisionPojo("0", "Any");
                    divisionList.add(anyDivision);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        DivisionPojo division = new DivisionPojo(jsonObject.getString("DivisionID"), jsonObject.getString("Name"));
                        divisionList.add(division);
                    }

                    // The server array is tested rather than divisionList, which always holds
                    // "Any"; with no divisions the dialog is skipped, "Any" is applied directly
                    // and the students are loaded.
                    if (jsonArray.length() > 0) {
                        CharSequence[] divisionNames = new CharSequence[divisionList.size()];
                        // Names are built in list order, so the index the dialog returns points at
                        // the matching entry in divisionList.
                        for (int i = 0; i < divisionList.size(); i++) {
                            divisionNames[i] = divisionList.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastMakingActivity.this);
                        builder.setItems(divisionNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For example, choosing the first entry selects "Any" and sets
                                // divisionID to "0" before the students are loaded.
                                divisionID = divisionList.get(which).getDivisionID();
                                tvDivision.setText(divisionList.get(which).getName());

                                getStudentList(false);
                            }
                        });
                        builder.show();
                    } else {
                        tvDivision.setText("Any");
                        divisionID = "0";

                        getStudentList(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed after both success and a caught parse failure; the division dialog, if
                // any, stays open.
                pdialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pdialog.dismiss();
                String message = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    message = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("UserID", sessionManager.getPkUserID());
                params.put("BoardID", boardID);
                params.put("DegreeID", degreeID);
                params.put("StreamID", streamID);
                params.put("StandardID", standardID);
                params.put("SubjectID", subjectID);

                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
