/*
 * Shows a subject's books with their progress percentages, for the subject passed in the launching
 * intent. On each onResume it posts the subject, user and academic-year identifiers to the book
 * progress endpoint and parses the JSON array reply into BookForReportModel rows. It then refills
 * the shared static list and sets a new BookListAdapter over it. The toolbar's go-home button
 * routes by the session's user type, and onDestroy cancels any request still queued under this
 * class's tag.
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

public class BookForReportActivity extends AppCompatActivity {

    public static final String TAG = BookForReportActivity.class.getSimpleName();
    RecyclerView rcvBookList;
    private SessionManager sessionManager;
    /**
     * Public and static, so it outlives this activity and is the same list instance the adapter
     * reads; it is refilled only after a full successful parse.
     */
    public static List<BookForReportModel> bookForReportModelsList = new ArrayList<>();
    SubjectModel subjectModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_for_report);
        sessionManager = new SessionManager(getApplicationContext());
        // The launching intent must carry this extra; if it is missing, subjectModel is null and
        // getParams throws NullPointerException when the request body is built.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("SubjectModel");
        rcvBookList = findViewById(R.id.rcvBookList);
        setupToolBar();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list is reloaded each time and not only on
        // first creation.
        getBookProgress();
    }

    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SessionManager sm = new SessionManager(BookForReportActivity.this);
                // User type "5" opens DashboardActivity and "3" opens TeacherDashboardActivity,
                // each with FLAG_ACTIVITY_CLEAR_TOP so activities above an existing instance are
                // cleared, and then this screen finishes. Any other type does nothing, and a null
                // type throws.
                if (sm.getUserType().equalsIgnoreCase("5")) {
                    Intent i = new Intent(BookForReportActivity.this, DashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else if (sm.getUserType().equalsIgnoreCase("3")) {
                    Intent i = new Intent(BookForReportActivity.this, TeacherDashboardActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the system back action, returning to whichever screen launched this one.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        // The second call wins, so the title image ends hidden and the text title set below is
        // shown instead.
        findViewById(R.id.imgToolbarTitle).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Books");
        findViewById(R.id.imgNotification).setVisibility(View.INVISIBLE);
    }

    private void getBookProgress() {
        // The list is kept until a response has been parsed, so when offline it stays as it was.
        if (!AppUtils.isNetworkAvailable(getApplicationContext(), true)) {
            return;
        }

        // The base URL comes from the session, so the endpoint host follows whatever link the
        // session has stored.
        String url = sessionManager.getLink() + TcAPI.BIND_BOOK_PROGRESS_BAR;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                System.out.println(TAG + "->Response : " + response);
                try {
                    // The response must be a JSON array. A missing key makes getString throw, and
                    // the catch then says so, skips setting the adapter and leaves the static list
                    // as it was.
                    JSONArray jsonArray = new JSONArray(response);
                    List<BookForReportModel> parsedBooks = new ArrayList<>();
                    // A two-element array yields two models in reply order; an empty array "[]"
                    // yields none, and the list is then cleared and an empty adapter is set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        BookForReportModel bookForReportModel = new BookForReportModel();
                        bookForReportModel.setAcademicYear(jsonObject.getString("AcademicYear"));
                        bookForReportModel.setBoardID(jsonObject.getString("BoardID"));
                        bookForReportModel.setSemSubBregId(jsonObject.getString("SemSubBregId"));
                        bookForReportModel.setDivisionId(jsonObject.getString("DivisionId"));
                        bookForReportModel.setBookid(jsonObject.getString("Bookid"));
                        bookForReportModel.setSemID(jsonObject.getString("SemID"));
                        bookForReportModel.setBookName(jsonObject.getString("BookName"));
                        bookForReportModel.setPer(jsonObject.getString("Per"));
                        parsedBooks.add(bookForReportModel);

                    }
                    // The list object itself is kept and refilled in place, so the adapter built
                    // just below and any other holder of the static reference see the new rows.
                    bookForReportModelsList.clear();
                    bookForReportModelsList.addAll(parsedBooks);
                    BookListAdapter adapter = new BookListAdapter(BookForReportActivity.this,
                            bookForReportModelsList, subjectModel);
                    // A fresh adapter is set on every successful load instead of the old one being
                    // notified.
                    rcvBookList.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(BookForReportActivity.this, "Unable to load books", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Failures are logged and reported, and the list stays as it was.
                error.printStackTrace();
                Toast.makeText(BookForReportActivity.this, "Unable to load books", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // The subject supplies the subject, division, board and semester ids, and the
                // session supplies the user id and academic year.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("SemSubBregId",subjectModel.getID());
                params.put("DivisionId",subjectModel.getDivisionId());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("AcademicYear",sessionManager.getAcademicYearId());
                params.put("Boardid",subjectModel.getBoardId());
                params.put("Semid",subjectModel.getSemId());


                System.out.println(TAG + "->Params : " + params.toString());

                return params;
            }
        };
        // Tagged with TAG so onDestroy can cancel it if the screen goes away before the reply
        // arrives.
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy; Volley does not deliver responses for cancelled requests,
        // so no pending reply reaches the listeners of this destroyed activity.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onDestroy();
    }

}
