/*
 * Shows a subject's syllabus and its book progress on one screen with two tabs, each filled from a
 * Volley POST whose JSON array reply is parsed into model lists. Creating the view reads the
 * fragment arguments and opens the syllabus tab, which first shows the list cached in internal
 * storage and then refreshes it from the server and rewrites that cache. The exam-unit tab
 * requests book progress instead and fills the shared recycler view, or shows the no-record panel
 * when the reply is empty. Every request is queued under TAG, so onStop can cancel whatever is
 * still pending.
 */
package com.fendevan.testcraft.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ExamUnitAdapter;
import com.fendevan.testcraft.adapters.SyllabusAdapter;
import com.fendevan.testcraft.models.ExamUnitModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.Syllabus;
import com.fendevan.testcraft.models.SyllabusTopic;
import com.fendevan.testcraft.models.SyllabusTopicBook;
import com.fendevan.testcraft.models.UnitTopicModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.report.BookForReportModel;
import com.fendevan.testcraft.report.BookListAdapter;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyllabusFragment extends Fragment {

    /**
     * Used both as the log prefix and as the request-queue tag; onStop cancels by this tag, so any
     * new request added here must use it too.
     */
    public static final String TAG = SyllabusFragment.class.getSimpleName();
    @BindView(R.id.txtExamUnit)
    TextView txtExamUnit;
    @BindView(R.id.txtSyllabus)
    TextView txtSyllabus;
    @BindView(R.id.elvSyllabus)
    ExpandableListView elvSyllabus;
    @BindView(R.id.rcvExamUnit)
    RecyclerView rcvExamUnit;
    @BindView(R.id.rlvSyllabusProgress)
    RelativeLayout rlvSyllabusProgress;
    @BindView(R.id.rlvNoRecord)
    RelativeLayout rlvNoRecord;
    /**
     * Set in onCreateView before setupSyllabusView runs, because colour lookups, cache reads and
     * adapters all need it.
     */
    Context ctx;
    View rootView;
    /**
     * Read from the "Model" argument; getBookProgress takes its semester, division, board and
     * subject ids from it.
     */
    SubjectModel subjectModel;
    private SessionManager sessionManager;
    /**
     * Read from the "ID" argument; it keys both caches and is the subject id sent with the
     * syllabus request.
     */
    private String SubjectID;
    /**
     * Read from the "SubjectID" argument, a different key from the one that fills SubjectID.
     */
    private String RealSubjectID;
    /**
     * Replaced by the cached list, then cleared and refilled in place by each syllabus reply; its
     * size decides whether the spinner is shown.
     */
    List<Syllabus> lstSyllabus = new ArrayList<>();
    List<ExamUnitModel> listExamUnit = new ArrayList<>();
    /**
     * Cleared before every progress request and refilled from its reply, then handed to
     * BookListAdapter.
     */
    public List<BookForReportModel> bookForReportModelsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: ctx and ButterKnife binding must be done before setupSyllabusView, which
        // touches the bound views and reads the cache through ctx.
        rootView = inflater.inflate(R.layout.fragment_syllabus, container, false);
        ctx = getContext();
        ButterKnife.bind(this, rootView);
        sessionManager = new SessionManager(getActivity());
        // getArguments must have been set by whoever creates this fragment, since its three values
        // are read with no fallback.
        Bundle bundle = getArguments();
        SubjectID = bundle.getString("ID");
        RealSubjectID = bundle.getString("SubjectID");
        subjectModel = (SubjectModel) bundle.getSerializable("Model");
        setupSyllabusView();
        return rootView;
    }

    /**
     * Runs once from onCreateView and again on every tap of the syllabus tab; each run shows the
     * cache and then refetches.
     */
    @OnClick(R.id.txtSyllabus)
    public void setupSyllabusView() {
        // Hides the exam-unit panels and swaps the tab colours, so the syllabus tab is drawn
        // selected with the accent colour.
        rlvNoRecord.setVisibility(View.GONE);
        rcvExamUnit.setVisibility(View.GONE);
        txtExamUnit.setBackgroundColor(Color.WHITE);
        txtExamUnit.setTextColor(Color.parseColor("#323232"));
        txtSyllabus.setTextColor(Color.WHITE);
        txtSyllabus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorAccent));
        elvSyllabus.setVisibility(View.VISIBLE);
        // If reading the cache throws, for example because nothing has been stored yet, the
        // exception is only printed and lstSyllabus keeps its earlier list.
        try {
            lstSyllabus = (List<Syllabus>) InternalStorage.readObject(ctx, "SubjectSyllabus_" + SubjectID);
            elvSyllabus.setAdapter(new SyllabusAdapter(ctx, lstSyllabus));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh always follows, so cached data appears at once and is replaced when the
        // server answers.
        getSyllabusData();
    }

    /**
     * Selects the exam-unit tab; rlvNoRecord is left as it is here and set later by the progress
     * reply.
     */
    @OnClick(R.id.txtExamUnit)
    public void setupExamUnitView() {
        rcvExamUnit.setVisibility(View.VISIBLE);
        txtExamUnit.setBackgroundColor(ContextCompat.getColor(ctx, R.color.colorAccent));
        txtExamUnit.setTextColor(Color.WHITE);
        txtSyllabus.setTextColor(Color.parseColor("#323232"));
        txtSyllabus.setBackgroundColor(Color.WHITE);
        elvSyllabus.setVisibility(View.GONE);
        // Loads book progress, not exam units, into rcvExamUnit.
        getBookProgress();
    }

    private void getSyllabusData() {
        rlvNoRecord.setVisibility(View.GONE);
        // When offline the method returns at once, leaving the cached list on screen and the
        // spinner hidden.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // The spinner only covers an empty list, so a cached syllabus stays visible without an
        // overlay while it refreshes.
        if (lstSyllabus.size() <= 0) {
            rlvSyllabusProgress.setVisibility(View.VISIBLE);
        }
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_SYLLABUS;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        // Hidden before parsing, so a malformed reply cannot leave the spinner
                        // showing.
                        rlvSyllabusProgress.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArrayParent = new JSONArray(response);
                            // Clearing happens before parsing; if a later getString throws, the
                            // list keeps only the entries read so far, and the adapter and cache
                            // below are not updated.
                            lstSyllabus.clear();
                            // Three levels are built: each syllabus holds its "Topic" array, and
                            // each topic holds its "SyllabusTopicbooks" array. For example, one
                            // syllabus with one topic that has an empty book array gives one
                            // Syllabus holding one SyllabusTopic with zero books. Any missing key
                            // throws and aborts the whole parse.
                            for (int i = 0; i < jsonArrayParent.length(); i++) {
                                JSONObject jsonObjectData = jsonArrayParent.getJSONObject(i);
                                Syllabus syllabus = new Syllabus();
                                syllabus.setSyllabusName(jsonObjectData.getString("syllabusName"));
                                syllabus.setSyllabusDescription(jsonObjectData.getString("SyllabusDescription"));

                                List<SyllabusTopic> listTopic = new ArrayList<>();
                                JSONArray jsonArrayTopic = jsonObjectData.getJSONArray("Topic");
                                for (int j = 0; j < jsonArrayTopic.length(); j++) {
                                    JSONObject jsonObjectTopic = jsonArrayTopic.getJSONObject(j);
                                    SyllabusTopic syllabusTopic = new SyllabusTopic();
                                    syllabusTopic.setTopicId(jsonObjectTopic.getString("Topicid"));
                                    syllabusTopic.setSyllabusId(jsonObjectTopic.getString("Syllabusid"));
                                    syllabusTopic.setTopicName(jsonObjectTopic.getString("TopicName"));
                                    syllabusTopic.setTopicDescription(jsonObjectTopic.getString("TopicDescription"));

                                    List<SyllabusTopicBook> listBook = new ArrayList<>();
                                    JSONArray jsonArrayBook = jsonObjectTopic.getJSONArray("SyllabusTopicbooks");
                                    for (int k = 0; k < jsonArrayBook.length(); k++) {
                                        SyllabusTopicBook book = new SyllabusTopicBook();
                                        JSONObject jsonObjectBook = jsonArrayBook.getJSONObject(k);
                                        book.setPKSyllabusTopicBookBreg(jsonObjectBook.getString("PK_SyllabusTopic_Book_Breg"));
                                        book.setFKSyllabusTopicID(jsonObjectBook.getString("FK_SyllabusTopicID"));
                                        book.setFKBookID(jsonObjectBook.getString("FK_BookID"));
                                        book.setBookType(jsonObjectBook.getString("BookType"));
                                        book.setChapterID(jsonObjectBook.getString("ChapterID"));
                                        book.setBookName(jsonObjectBook.getString("BookName"));
                                        book.setChapter(jsonObjectBook.getString("Chapter"));
                                        book.setMindMap(jsonObjectBook.getString("Mindmap"));
                                        listBook.add(book);
                                    }
                                    syllabusTopic.setListSyllabusTopicBooks(listBook);
                                    listTopic.add(syllabusTopic);
                                }
                                syllabus.setListSyllabusTopic(listTopic);
                                lstSyllabus.add(syllabus);
                            }
                            // A new adapter is made from the refilled list, then the list is
                            // written under the same key that setupSyllabusView reads.
                            elvSyllabus.setAdapter(new SyllabusAdapter(ctx, lstSyllabus));
                            InternalStorage.writeObject(ctx, "SubjectSyllabus_" + SubjectID, lstSyllabus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only hides the spinner; whatever list is already shown stays.
                error.printStackTrace();
                rlvSyllabusProgress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectid", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued under TAG, so onStop can cancel it.
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /**
     * Follows the same pattern as getSyllabusData, but parses units and their "mtopiclist" topics
     * into ExamUnitModel, fills rcvExamUnit and caches under "SubjectExamUnit_" plus SubjectID.
     * Unlike the syllabus fetch, it does not reset rlvNoRecord.
     */
    private void getExamUnitData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        if (listExamUnit.size() <= 0) {
            rlvSyllabusProgress.setVisibility(View.VISIBLE);
        }
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_EXAM_UNIT;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        rlvSyllabusProgress.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArrayParent = new JSONArray(response);
                            // Cleared before parsing, so a parse failure leaves a partial list,
                            // and neither the adapter nor the cache is updated.
                            listExamUnit.clear();
                            for (int i = 0; i < jsonArrayParent.length(); i++) {
                                JSONObject jsonObjectData = jsonArrayParent.getJSONObject(i);
                                ExamUnitModel examUnitModel = new ExamUnitModel();
                                examUnitModel.setId(jsonObjectData.getString("ID"));
                                examUnitModel.setName(jsonObjectData.getString("Name"));

                                List<UnitTopicModel> listTopic = new ArrayList<>();
                                JSONArray jsonArrayTopic = jsonObjectData.getJSONArray("mtopiclist");
                                for (int j = 0; j < jsonArrayTopic.length(); j++) {
                                    JSONObject jsonObjectTopic = jsonArrayTopic.getJSONObject(j);
                                    UnitTopicModel topicModel = new UnitTopicModel();
                                    topicModel.setId(jsonObjectTopic.getString("id"));
                                    topicModel.setTopicName(jsonObjectTopic.getString("topicname"));
                                    listTopic.add(topicModel);
                                }
                                examUnitModel.setListTopic(listTopic);
                                listExamUnit.add(examUnitModel);
                            }
                            rcvExamUnit.setAdapter(new ExamUnitAdapter(ctx, listExamUnit));
                            InternalStorage.writeObject(ctx, "SubjectExamUnit_" + SubjectID, listExamUnit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rlvSyllabusProgress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // This endpoint takes the camel-case key "subjectId", unlike "subjectid" in the
                // syllabus request.
                params.put("subjectId", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    /*Bind Book Progress bar Code */
    private void getBookProgress() {
        // The list is cleared before the network check, so when offline it is left empty while the
        // views keep their earlier state. This request never shows the spinner.
        bookForReportModelsList.clear();
        if (!AppUtils.isNetworkAvailable(getActivity(), true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.BIND_BOOK_PROGRESS_BAR;
        StringRequest strRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Cleared again in the reply so that overlapping requests do not add
                            // their rows together.
                            bookForReportModelsList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                BookForReportModel bookForReportModel = new BookForReportModel();
                                bookForReportModel.setAcademicYear(object.getString("AcademicYear"));
                                bookForReportModel.setBoardID(object.getString("BoardID"));
                                bookForReportModel.setSemSubBregId(object.getString("SemSubBregId"));
                                bookForReportModel.setDivisionId(object.getString("DivisionId"));
                                bookForReportModel.setBookid(object.getString("Bookid"));
                                bookForReportModel.setSemID(object.getString("SemID"));
                                bookForReportModel.setBookName(object.getString("BookName"));
                                bookForReportModel.setPer(object.getString("Per"));
                                bookForReportModelsList.add(bookForReportModel);
                            }
                            // The visibility of the recycler view and of the no-record panel
                            // depends only on whether the reply held any rows, so a reply of "[]"
                            // shows the no-record panel.
                            if (bookForReportModelsList.size() > 0) {
                                rcvExamUnit.setVisibility(View.VISIBLE);
                                rlvNoRecord.setVisibility(View.GONE);
                                rcvExamUnit.setAdapter(new BookListAdapter(getActivity(), bookForReportModelsList, subjectModel));
                            } else {
                                rcvExamUnit.setVisibility(View.GONE);
                                rlvNoRecord.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed, so the panels keep whatever state they had.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Every value comes from subjectModel or the session, so subjectModel must be
                // non-null by the time Volley builds the body.
                params.put("SemSubBregId", subjectModel.getID());
                params.put("DivisionId", subjectModel.getDivisionId());
                params.put("UserID", sessionManager.getPkUserID());
                params.put("AcademicYear", sessionManager.getAcademicYearId());
                params.put("Boardid", subjectModel.getBoardId());
                params.put("Semid", subjectModel.getSemId());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }

    @Override
    public void onStop() {
        // Cancelling before super.onStop stops any reply that is still pending from running its
        // callbacks and touching views after the fragment has stopped.
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }
}
