/*
 * Shows the chapters of one book with their progress, for the subject and book passed in by
 * BookListAdapter. It reuses the book list layout and takes the toolbar title from the Bname
 * extra. Each onResume clears the shared static chapter list and, if online, posts the subject,
 * user, academic-year and book ids to the chapter progress endpoint. The JSON array reply is
 * parsed into ChapterForReportModel rows and a new ChapterListAdapter is set over the list.
 * onPause cancels any request still queued under this class's tag, so leaving the screen drops an
 * unanswered request and the next resume asks again.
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

public class ChapterForReportActivity extends AppCompatActivity {

    public static final String TAG = ChapterForReportActivity.class.getSimpleName();
    RecyclerView rcvBookList;
    private SessionManager sessionManager;
    /**
     * Public and static like the book list, so the same instance survives this activity; it is
     * emptied at the start of each load.
     */
    public static List<ChapterForReportModel> chapterForReportModelsList = new ArrayList<>();
    SubjectModel subjectModel;
    String bookId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_for_report);
        sessionManager = new SessionManager(getApplicationContext());
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("SubjectModel");
        // Read once here and reused by every reload; it is also passed on to ChapterListAdapter.
        bookId = getIntent().getStringExtra("bookId");
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText(getIntent().getStringExtra("Bname"));
        rcvBookList = findViewById(R.id.rcvBookList);
        setupToolBar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is passed explicitly; the method's parameter shadows it, so the listener and
        // getParams below read that parameter.
        getBookChapterProgress(bookId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here rather than in onDestroy drops any reply that would arrive while the
        // screen is paused; onResume then starts a fresh request.
        AppController.getInstance().cancelPendingRequests(TAG);
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager sm = new SessionManager(ChapterForReportActivity.this);
                // Same routing as the book screen: "5" goes to DashboardActivity, "3" to
                // TeacherDashboardActivity, and other types do nothing.
                if (sm.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(ChapterForReportActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (sm.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(ChapterForReportActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        // The net effect hides the title image; unlike the book screen, the text title is not set
        // here because onCreate already set it from Bname.
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

    private void getBookChapterProgress(String bookId) {
        // Clearing first and notifying any existing adapter empties the visible list right away,
        // so when offline the screen shows no chapters rather than rows left from an earlier load.
        chapterForReportModelsList.clear();
        if (rcvBookList.getAdapter() != null) {
            rcvBookList.getAdapter().notifyDataSetChanged();
        }
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.BIND_CHAPTER_PROGRESS_BAR;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    // The response must be a JSON array. Every row needs all nine keys, including
                    // MindMap. A missing key throws, the adapter is not replaced, and the list
                    // stays empty.
                    JSONArray jsonArray = new JSONArray(response);
                    List<ChapterForReportModel> parsedList = new ArrayList<>();
                    // Rows are added to a local list in reply order; "[]" produces an empty list
                    // and an empty adapter with no error toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        ChapterForReportModel chapterForReportModel = new ChapterForReportModel();
                        chapterForReportModel.setAcademicYear(jsonObject.getString("AcademicYear"));
                        chapterForReportModel.setBoardID(jsonObject.getString("BoardID"));
                        chapterForReportModel.setSemSubBregId(jsonObject.getString("SemSubBregId"));
                        chapterForReportModel.setDivisionId(jsonObject.getString("DivisionId"));
                        chapterForReportModel.setChepID(jsonObject.getString("ChepID"));
                        chapterForReportModel.setSemID(jsonObject.getString("SemID"));
                        chapterForReportModel.setChapName(jsonObject.getString("ChapName"));
                        chapterForReportModel.setChapPer(jsonObject.getString("ChapPer"));
                        chapterForReportModel.setMindMap(jsonObject.getString("MindMap"));
                        parsedList.add(chapterForReportModel);

                    }
                    // Cleared again just before the refill, so rows from any other reply that
                    // arrived since this load began are not kept alongside these.
                    chapterForReportModelsList.clear();
                    chapterForReportModelsList.addAll(parsedList);
                    ChapterListAdapter adapter = new ChapterListAdapter(ChapterForReportActivity.this,
                            chapterForReportModelsList, subjectModel, bookId);
                    // ChapterListAdapter also receives bookId, the same value this request was
                    // sent with.
                    rcvBookList.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ChapterForReportActivity.this, "Unable to load chapters", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are logged and reported, and the list stays cleared.
                error.printStackTrace();
                Toast.makeText(ChapterForReportActivity.this, "Unable to load chapters", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Same identifiers as the book request, plus BookId taken from this screen's
                // intent.
                params.put("SemSubBregId",subjectModel.getID());
                params.put("DivisionId",subjectModel.getDivisionId());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("AcademicYear",sessionManager.getAcademicYearId());
                params.put("Boardid",subjectModel.getBoardId());
                params.put("Semid",subjectModel.getSemId());
                params.put("BookId",bookId);


                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        // Tagged with TAG so onPause can cancel it.
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

}
