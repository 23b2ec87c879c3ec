/*
 * Shows topic progress for one chapter of a subject. onCreate reads the subject, book id, chapter
 * id and title from the launching intent. Every onResume then posts a form request, and its parsed
 * response becomes the list behind a new TopicListAdapter. The topic list is a static field, so it
 * is shared across instances and outlives the screen; each load empties it before the request and
 * refills it after a full parse. Requests carry TAG and are cancelled in onDestroy.
 */
package com.fendevan.testcraft.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.SubjectModel;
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

public class TopicForReportActivity extends AppCompatActivity {
    public static final String TAG = TopicForReportActivity.class.getSimpleName();
    /**
     * Static, so every instance of this screen shares one list, and each TopicListAdapter is
     * handed this same list object.
     */
    public static List<TopicForReportModel> topicForReportModelsList = new ArrayList<>();
    private SessionManager sessionManager;
    SubjectModel subjectModel;
    String bookId;
    String chapterId;
    RecyclerView rcvBookList;
    /**
     * The extras must match those put by ChapterListAdapter. getParams later calls getters on
     * subjectModel, so the "SubjectModel" extra must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_for_report);
        sessionManager = new SessionManager(getApplicationContext());
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("SubjectModel");
        chapterId = getIntent().getStringExtra("chapterId");
        bookId = getIntent().getStringExtra("bookId");
        TextView txtCname = (TextView) findViewById(R.id.txtToolbarTitle);
        txtCname.setText(getIntent().getStringExtra("Cname"));
        rcvBookList = (RecyclerView) findViewById(R.id.rcvBookList);
        setupToolBar();
    }

    /**
     * Loading here rather than in onCreate fetches the topics again each time the screen returns
     * to the foreground, for example after a screen opened from it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBookChapterTopicProgress(chapterId);
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(TopicForReportActivity.this);
                // A user type of "5" opens DashboardActivity and "3" opens
                // TeacherDashboardActivity; any other value makes the tap do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent2Home = new Intent(TopicForReportActivity.this, DashboardActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing dashboard in
                    // the task, and finish closes this screen as well.
                    intent2Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2Home);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent2Home = new Intent(TopicForReportActivity.this, TeacherDashboardActivity.class);
                    intent2Home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2Home);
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
        // The net result is that the title image is hidden and takes no space. The notification
        // icon keeps its space but is not drawn.
        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

    /**
     * The shared list is emptied and any current adapter is refreshed first. This makes stale
     * topics disappear even when the device is offline and the method returns before sending a
     * request.
     */
    public void getBookChapterTopicProgress(final String chapterId) {
        topicForReportModelsList.clear();
        if (rcvBookList.getAdapter() != null) {
            rcvBookList.getAdapter().notifyDataSetChanged();
        }
        // When isNetworkAvailable returns false, no request is sent and the list stays empty until
        // the next onResume.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }
        // The endpoint is the base link stored in the session plus the topic progress path
        // constant.
        String url = sessionManager.getLink() + TcAPI.BIND_TOPIC_PROGRESS_BAR;
        // Volley delivers both the response and error callbacks on the main thread, which lets
        // them update views and show toasts directly.
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The body must be a JSON array of objects. optString returns "" for a missing
                    // key, so absent fields become empty strings, not null.
                    JSONArray jsonArray = new JSONArray(response);
                    List<TopicForReportModel> models = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TopicForReportModel model = new TopicForReportModel();
                        model.setAcademicYear(jsonObject.optString("AcademicYear"));
                        model.setBoardID(jsonObject.optString("BoardID"));
                        model.setSemSubBregId(jsonObject.optString("SemSubBregId"));
                        model.setDivisionId(jsonObject.optString("DivisionId"));
                        model.setChepID(jsonObject.optString("ChepID"));
                        model.setTopicId(jsonObject.optString("TopicId"));
                        model.setSemID(jsonObject.optString("SemID"));
                        model.setTopicName(jsonObject.optString("TopicName"));
                        model.setFK_Syllabus_Progress_Breg_Id(jsonObject.optString("FK_Syllabus_Progress_Breg_Id"));
                        model.setPK_Syllabus_Progress_Topic_Breg_Id(jsonObject.optString("PK_Syllabus_Progress_Topic_Breg_Id"));
                        model.setStatus(jsonObject.optString("Status"));
                        model.setStatusUpdatedBy(jsonObject.optString("StatusUpdatedBy"));
                        model.setStatusUpdatedByName(jsonObject.optString("StatusUpdatedByName"));
                        models.add(model);
                    }
                    // A new adapter is set only after every element parses. On a parse error, the
                    // entries read so far are dropped and no new adapter is set.
                    topicForReportModelsList.clear();
                    topicForReportModelsList.addAll(models);
                    // A fresh adapter is built on every successful load and bound to the shared
                    // list, subject, book id and chapter id.
                    rcvBookList.setAdapter(new TopicListAdapter(TopicForReportActivity.this,
                            topicForReportModelsList, subjectModel, bookId,chapterId));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TopicForReportActivity.this, "Unable to load topics", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are printed and reported, and the list stays as cleared.
                error.printStackTrace();
                Toast.makeText(TopicForReportActivity.this, "Unable to load topics", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends this map as the form-encoded body of the POST. It is built when the
            // request is sent, so it uses the session values current at that moment.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("SemSubBregId", subjectModel.getID());
                params.put("DivisionId", subjectModel.getDivisionId());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("AcademicYear", sessionManager.getAcademicYearId());
                params.put("Boardid", subjectModel.getBoardId());
                params.put("Semid", subjectModel.getSemId());
                params.put("BookId", bookId);
                params.put("ChapId", chapterId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding the request with TAG is what lets onDestroy cancel it if it is still pending.
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops queued requests from running callbacks against
        // the views of a finished screen.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }
}
