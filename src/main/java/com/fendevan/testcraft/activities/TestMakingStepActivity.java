/*
 * Drives the step where questions are chosen for each section of a test: it loads the test's
 * sections with their question types and already inserted questions, selects a section, and pages
 * candidate questions of that section's type from the server into a list. State is kept in static
 * fields (views, the selected section's type, subtype, mark and position, the filter ids and the
 * loaded lists), so the static helpers and the Volley callbacks share it without needing an
 * instance. onCreate must bind the views in setupToolBar before initializData starts the section
 * request, because the static helpers set visibility on those views. The isFirstLoad flag decides
 * whether a response builds the adapters or only refreshes them. A filter dialog narrows
 * candidates by book, chapter, topic, source and textbook flag, tapping a candidate opens a detail
 * sheet, and "Assign" moves on only when each section's first question type holds as many added
 * questions as it needs.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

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
import com.greenfrvr.hashtagview.HashtagView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.MCQAdapterLabel;
import com.fendevan.testcraft.adapters.QuestionViewComprehensionAdapter;
import com.fendevan.testcraft.adapters.TestInsertedQueByTypeAdapter;
import com.fendevan.testcraft.adapters.TestMakingSectionTagAdapter;
import com.fendevan.testcraft.adapters.TestQueListByTypeAdapter;
import com.fendevan.testcraft.adapters.VideoAdapter;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.Chapter;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionDetailComprohensive;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TempBookChapterID;
import com.fendevan.testcraft.models.TempBookChapterModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.models.TestMakingQuetypeListModel;
import com.fendevan.testcraft.models.TestMakingSecQueList;
import com.fendevan.testcraft.models.TestMakingSectionModel;
import com.fendevan.testcraft.models.TestQueListModel;
import com.fendevan.testcraft.models.TopicModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Each new instance overwrites the static activity, ctx and view fields (in onCreate and
 * setupToolBar), so the static helpers always act on the views of the most recently created
 * instance.
 */
public class TestMakingStepActivity extends AppCompatActivity {

    /**
     * Used both as the log prefix and as the Volley request tag passed to addToRequestQueue, so
     * every request queued here shares this one tag.
     */
    public static final String TAG = TestMakingStepActivity.class.getSimpleName();
    /**
     * Assigned in setupToolBar; until then they are null, and any static progress helper called
     * earlier would throw a NullPointerException.
     */
    public static ProgressBar pbrMainLoading, pbrBottomLoading;
    public static TextView txtEmpty;
    public static CardView cardViewMain;
    public static SessionManager sessionManager;
    /**
     * ctx holds the application context (see onCreate) and serves network checks, toasts and
     * inflation; activity holds this instance and is used wherever a dialog needs a window.
     */
    public static Context ctx;
    public static Activity activity;
    /**
     * Copied from the selected section's first QuetypeList entry, on the first section load and on
     * each section tap; getQuestionList and insertQuestioninSection read them at send time, and
     * tempSectionType also feeds the "View Selected ... Questions" label.
     */
    public static String tempQueType, tempsubType, tempQueMark, tempSectionType;
    /**
     * SectionID of the selected section, refreshed from SectionList at tempPosition after each
     * reload so it follows the section the user picked.
     */
    public static String tempSectionID;
    public static SubjectModel subjectModel;
    /**
     * Index into SectionList of the selected section; after a reload it is used to re-highlight
     * the same tag and reread its id, so it must stay below SectionList.size().
     */
    public static int tempPosition;
    /**
     * Candidate questions shown in rcvQuestionlist; once the first page has arrived, its size is
     * also the offset sent for the next page (see getOffset).
     */
    public static List<TestQueListModel> questionList = new ArrayList<>();
    /**
     * Sections of the test, each with its question types, inserted questions and their
     * comprehension sub-questions, as parsed by GetSectionListWithQuestion.
     */
    public static List<TestMakingSectionModel> SectionList = new ArrayList<>();
    /**
     * Books with their chapters for the filter pickers; setBookAdapterForCustomFilter replaces
     * this reference with a freshly grouped list on every call.
     */
    public static List<TempBookChapterModel> listBook = new ArrayList<>();
    public static List<Chapter> listChapter = new ArrayList<>();
    // Defalt
    public static String tempQuestionSource = "0";  //0 = all , 1 = used , 2= fresh
    /**
     * Sent as istextbook; only the Apply Filters button reads the checkbox into it.
     */
    public static String tempInTextBook = "0";  //1 = Checked , 0 = UnChecked
    /**
     * isFirstLoad makes the section response build adapters and the question response clear the
     * list and build its adapter; it turns false once the first non-empty page is parsed.
     * isLastItem stops paging after a page comes back empty.
     */
    public static boolean isFirstLoad = true, isLastItem = false, isFirstLoadQuestion = true;
    public static int firstLoad = 0;
    // Default end
    public static TextView txtInsertedQuestionList;
    /**
     * Committed filter ids, copied from the temp ids only when Apply Filters is pressed; "0"
     * stands for no selection at start.
     */
    public static String filterBookId = "0", filterChapterId = "0", filterTopicId = "0", filterSubTopicId = "", filterTagId = "";
    /**
     * Working ids: the pickers in the filter dialog write them and getQuestionList sends them as
     * bookID, ChapterID and TopicID, so whatever they hold when a page is requested is what
     * filters it.
     */
    public static String tempBookId = "0", tempChapterId = "0", tempTopicId = "0", tempSubTopicId = "", tempTagId = "";
    /**
     * Texts of the committed filter, shown again in the pickers when the dialog is reopened.
     */
    public static String filterBook = "", filterChapter = "", filterTopic = "", filterSubTopic = "", filterTag = "";
    public static RecyclerView rcvQuestionlist, rcvSectionInfo;
    private static final String KEY_BOOK_CHAPTER_CACHE = "FirstLoadBookChapterCache";
    /**
     * Key under which the first page of candidate questions is written to internal storage.
     */
    private static final String KEY_LIST_QUE_CACHE = "FirstLoadQueCache";
    /**
     * Fields below are bound by ButterKnife.bind in onCreate; setupToolBar reads txtPrev and
     * txtNext, so binding has to happen first.
     */
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.btnAuto)
    Button btnAuto;
    @BindView(R.id.txtPrev)
    TextView txtPrev;
    @BindView(R.id.txtNext)
    TextView txtNext;
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    /**
     * Rebuilt as new lists on each question-detail response; showQuestionDetailDialog reads
     * listTopicname, listStudyNotes, listSubjectNotes, listRelatedVideo, listRefernce and
     * listQuestion from these fields rather than from its parameters.
     */
    List<TestHistoryModel> listTestHistory;
    List<ListQuestionModel> listQuestion;
    List<AnswerModel> listAnswer;

    List<String> listTopicname;
    List<QuestionDetailComprohensive> quedltCom;
    List<ListReferenceModel> listRefernce;
    List<ListReferenceModel> listStudyNotes;
    List<ListReferenceModel> listSubjectNotes;
    List<VideoModel> listRelatedVideo;
    Toolbar toolbar;
    /**
     * Copies of the committed filter ids; Apply Filters tests them to decide whether a custom
     * filter is active.
     */
    String prmSubjectId = "", prmBookId = "", prmChapterId = "", prmTopicId = "", prmTagId = "";
    /**
     * True while a custom filter is applied; it turns the filter icon into a reset button on its
     * next tap.
     */
    boolean customFilter = false;
    /**
     * One timestamp shared by all debounced buttons, so a tap within 1000 ms of any other
     * debounced tap is ignored; for example opening the filter dialog and then tapping the book
     * picker within a second does nothing.
     */
    private long mLastClickTime = 0;

    /**
     * Footer spinner shown while a later page of candidates is loading.
     */
    public static void setBottomProgress(boolean show) {
        if (show) {
            pbrBottomLoading.setVisibility(View.VISIBLE);
        } else {
            pbrBottomLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the main spinner also hides the empty text and the footer spinner, so only one
     * indicator is visible. setListEmpty calls back here only with false, which just hides, so the
     * two helpers cannot recurse into each other.
     */
    public static void setMainProgress(boolean show) {
        if (show) {
            setListEmpty(false);
            setBottomProgress(false);
            pbrMainLoading.setVisibility(View.VISIBLE);
        } else {
            pbrMainLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the empty text hides both spinners; hiding it touches nothing else.
     */
    public static void setListEmpty(boolean empty) {
        if (empty) {
            setMainProgress(false);
            setBottomProgress(false);
            txtEmpty.setVisibility(View.VISIBLE);
        } else {
            txtEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a page of candidates comes back empty. With rows already loaded it is the end of
     * paging, so the list stays and the selected tag, label and tempSectionID are refreshed from
     * tempPosition; with no rows the empty text is shown.
     */
    public static void checkEmptyList() {
        if (questionList.size() > 0) {
            setListEmpty(false);
            ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(tempPosition);
            // The cast above needs rcvSectionInfo to hold the adapter set by the first section
            // response, and SectionList.get(tempPosition) needs that position to still exist.
            txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
            tempSectionID = SectionList.get(tempPosition).getSectionID();
        } else {
            setListEmpty(true);
        }
    }

    /**
     * Requests one page of candidate questions for the selected section's type with the current
     * filters. The first response replaces the list and builds the adapter; later responses append
     * and notify, with the offset taken from getOffset.
     */
    public static void getQuestionList() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        // A request for a later page shows the footer spinner; one for an empty list shows the
        // full-screen spinner instead.
        if (questionList.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTIONLIST_BY_TYPE;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            // Runs on the main thread when the body arrives; JSON errors and missing keys are
            // caught below and only printed, leaving the list as it was.
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    setBottomProgress(false);
                    setMainProgress(false);
                    // The list is cleared only when the first response arrives, so earlier rows
                    // stay visible while it is in flight.
                    if (isFirstLoad) {
                        questionList.clear();
                    }
                    JSONObject jsonResObj = new JSONObject(response);
                    JSONArray jsonArray = jsonResObj.getJSONArray("QueList");
                    // An empty page marks the end of paging; returning here leaves isFirstLoad
                    // unchanged, so an empty first page keeps later responses on the first-load
                    // path.
                    if (jsonArray.length() <= 0) {
                        checkEmptyList();
                        isLastItem = true;
                        return;
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TestQueListModel data = new TestQueListModel();
                        // getString throws when a key is absent, which aborts the loop and keeps
                        // the rows parsed so far without updating the adapter.
                        data.setCode(jsonObject.getString("code"));
                        data.setType(jsonObject.getString("type"));
                        data.setTitle(jsonObject.getString("title"));
                        data.setQuetypeid(jsonObject.getString("quetypeid"));
                        data.setQuesubtypeid(jsonObject.getString("quesubtypeid"));
                        questionList.add(data);
                    }
                    // The first page builds a new adapter and writes the list to internal storage
                    // under KEY_LIST_QUE_CACHE; later pages only refresh the existing adapter.
                    if (isFirstLoad) {
                        isFirstLoad = false;
                        setQuestionListDataAdapter();
                        InternalStorage.writeObject(ctx, KEY_LIST_QUE_CACHE, questionList);
                    } else {
                        // Checking the decoration count keeps one divider; without it each page
                        // would stack another divider on the list.
                        if (rcvQuestionlist.getItemDecorationCount() == 0) {
                            rcvQuestionlist.addItemDecoration(new SimpleDividerItemDecoration(activity));
                        }
                        rcvQuestionlist.getAdapter().notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                // Each Volley error type picks a message; any other type leaves erroMsg null and
                // the dialog shows no message text.
                if (error instanceof NetworkError) {
                    erroMsg = "1No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "2No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "3No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "4No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "5No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                // Skips the dialog when the activity is already closing, since a dialog cannot be
                // attached to a finishing window.
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            // Volley calls getParams when it builds the request body on its network thread, so the
            // static fields below are read at send time, not when getQuestionList was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // pageindex carries a row offset, not a page number; see getOffset.
                params.put("pageindex", "" + getOffset());
                params.put("TestID", TestBasicInfoActivity.strTestID);
                // tempQueType must be non-null here; the first section response sets it before its
                // first getQuestionList call. An empty type falls back to QueType "1" with Subtype
                // "0".
                if (tempQueType.length() > 0) {
                    params.put("QueType", "" + tempQueType);
                    params.put("Subtype", "" + tempsubType);
                } else {
                    params.put("QueType", "1");
                    params.put("Subtype", "0");
                }
                params.put("code", "");
                params.put("Branch", sessionManager.getBranchID());
                params.put("board", subjectModel.getBoardId());
                params.put("Degree", subjectModel.getDegreeId());
                params.put("stream", subjectModel.getStreamId());
                params.put("Sem", subjectModel.getSemId());
                params.put("sub", subjectModel.getSubID());
                // Difficulty levels and the folder, own-question and user flags are sent as fixed
                // values for every page.
                params.put("Level", "1,2,3");
                params.put("MyFolder", "0");
                params.put("myQue", "0");
                params.put("UserID", "0");

                // After initializData these ids are empty strings; after the filter is reset or
                // cleared they are "0". Both forms reach the server as they are.
                params.put("bookID", tempBookId);
                params.put("ChapterID", tempChapterId);
                params.put("TopicID", tempTopicId);
                params.put("istextbook", tempInTextBook);
                params.put("isFreshQues", tempQuestionSource);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued on the shared request queue with TAG.
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads every section of the test along with its question types, its inserted questions and
     * their comprehension sub-questions. SectionList is cleared when the response arrives, so it
     * keeps the previous sections while the request is in flight.
     */
    public static void GetSectionListWithQuestion() {
        // Returns silently, after the availability check reports it, when there is no network; the
        // spinner set by initializData stays visible in that case.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink() + TcAPI.GET_SECTION_LIST;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    // The response nests four levels: SectionList, then QuetypeList per section,
                    // SecQueList per type, and ComQueList per inserted question. Any missing key
                    // throws and is caught below.
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray jsonArray = jsonResponse.getJSONArray("SectionList");
                    // Cleared only after the top-level array parsed, but before the loop, so a
                    // failure inside the loop leaves SectionList partly filled.
                    SectionList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TestMakingSectionModel data = new TestMakingSectionModel();
                        data.setSectionID(jsonObject.getString("SectionID"));
                        data.setName(jsonObject.getString("Name"));
                        data.setMark(jsonObject.getString("Mark"));
                        data.setTotalQuestion(jsonObject.getString("TotalQuestion"));

                        List<TestMakingQuetypeListModel> listtpe;
                        listtpe = new ArrayList<>();
                        JSONArray jsonListtpe = jsonObject.getJSONArray("QuetypeList");
                        for (int z = 0; z < jsonListtpe.length(); z++) {
                            JSONObject tpjsonObject = jsonListtpe.getJSONObject(z);
                            TestMakingQuetypeListModel datatpe = new TestMakingQuetypeListModel();
                            // Every field is read with getString, so each QuetypeList entry must
                            // carry all eight keys or the whole parse stops.
                            datatpe.setSecid(tpjsonObject.getString("secid"));
                            datatpe.setQuetype(tpjsonObject.getString("quetype"));
                            datatpe.setQuesubtype(tpjsonObject.getString("quesubtype"));
                            datatpe.setSecname(tpjsonObject.getString("secname"));
                            datatpe.setType(tpjsonObject.getString("type"));
                            datatpe.setTotalque(tpjsonObject.getString("totalque"));
                            datatpe.setTotaladdedque(tpjsonObject.getString("totaladdedque"));
                            datatpe.setMark(tpjsonObject.getString("mark"));

                            List<TestMakingSecQueList> listsecqu;
                            listsecqu = new ArrayList<>();

                            JSONArray jsonListsecqu = tpjsonObject.getJSONArray("SecQueList");
                            for (int j = 0; j < jsonListsecqu.length(); j++) {
                                JSONObject ltsecobj = jsonListsecqu.getJSONObject(j);
                                TestMakingSecQueList datasec = new TestMakingSecQueList();
                                datasec.setTest_Que_ID(ltsecobj.getString("Test_Que_ID"));
                                datasec.setQueid(ltsecobj.getString("queid"));
                                datasec.setTitle(ltsecobj.getString("title"));
                                datasec.setMark(ltsecobj.getString("mark"));

                                List<ComprehensionModel> listcomprehension;
                                listcomprehension = new ArrayList<>();
                                JSONArray jsoncomprehensionlt = ltsecobj.getJSONArray("ComQueList");
                                for (int k = 0; k < jsoncomprehensionlt.length(); k++) {
                                    ComprehensionModel data_coprc = new ComprehensionModel();
                                    JSONObject doobj = jsoncomprehensionlt.getJSONObject(k);
                                    data_coprc.setPK_QuestionID(doobj.getString("PK_QuestionID"));
                                    data_coprc.setQueType(doobj.getString("QueType"));
                                    data_coprc.setTitle(doobj.getString("Title"));
                                    data_coprc.setExplaination(doobj.getString("Explaination"));
                                    data_coprc.setHint(doobj.getString("Hint"));
                                    data_coprc.setHintmore(doobj.getString("Hintmore"));
                                    listcomprehension.add(data_coprc);
                                }
                                // setComQueList is called only for questions that have
                                // sub-questions; the others keep whatever the model holds by
                                // default.
                                if (listcomprehension.size() > 0) datasec.setComQueList(listcomprehension);
                                listsecqu.add(datasec);
                            }
                            datatpe.setSecQueList(listsecqu);
                            listtpe.add(datatpe);
                        }
                        data.setQuetypeList(listtpe);
                        SectionList.add(data);
                    }

                    Log.e("Test", "List Size => " + SectionList.size());

                    // First load: attach the section tag adapter, select section 0, then start the
                    // book/chapter and question requests. Later loads keep the current selection
                    // and only refresh.
                    if (isFirstLoad) {
                        TestMakingSectionTagAdapter adapter = new TestMakingSectionTagAdapter(SectionList);
                        rcvSectionInfo.setAdapter(adapter);
                        if (SectionList.size() > 0) {
                            tempSectionID = SectionList.get(0).getSectionID();
                            // Reading get(0) of the first section's QuetypeList assumes it has at
                            // least one type; an empty list throws and is caught below, leaving
                            // the card hidden.
                            txtInsertedQuestionList.setText("View Selected " + SectionList.get(0).getQuetypeList().get(0).getType() + " Questions");
                        }

                        if (SectionList.size() > 0) {
                            tempSectionID = SectionList.get(0).getSectionID();
                            // These copies make section 0 the active section for getQuestionList
                            // and for inserting questions.
                            tempQueType = SectionList.get(0).getQuetypeList().get(0).getQuetype();
                            tempsubType = SectionList.get(0).getQuetypeList().get(0).getQuesubtype();
                            tempQueMark = SectionList.get(0).getQuetypeList().get(0).getMark();
                            tempQueType = SectionList.get(0).getQuetypeList().get(0).getQuetype();
                            tempSectionType = SectionList.get(0).getQuetypeList().get(0).getType();
                            tempPosition = 0;
                            // Fetches the test's book/chapter pairs; its response rebuilds
                            // listBook for the filter pickers.
                            getTestBookChapterForEdit();
                            // Attaches an adapter and the paging listener over the still-empty
                            // list before the first page is requested; the first page's response
                            // builds the adapter again.
                            setQuestionListDataAdapter();
                            getQuestionList();
                        }
                        pbrMainLoading.setVisibility(View.GONE);
                        cardViewMain.setVisibility(View.VISIBLE);
                    } else {
                        // Refresh path for reloads triggered after auto-add, insert or delete: the
                        // tag adapter already holds SectionList, which was refilled in place, so a
                        // notify is enough.
                        rcvSectionInfo.getAdapter().notifyDataSetChanged();
                        txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
                        ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(tempPosition);
                        // Fails if the reload returned fewer sections than tempPosition + 1; the
                        // exception is caught below and the spinner stays as it was.
                        tempSectionID = SectionList.get(tempPosition).getSectionID();
                        pbrMainLoading.setVisibility(View.GONE);
                        cardViewMain.setVisibility(View.VISIBLE);
                    }
                    // Runs on every section response with whatever
                    // TestBasicInfoActivity.listtmepBookChapter holds at that moment; on the first
                    // load getTestBookChapterForEdit rebuilds listBook again when its own response
                    // arrives.
                    setBookAdapterForCustomFilter();
                } catch (Exception e) {
                    Log.e("Test", "Exception => " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            // Only the token and the test id are sent; the server returns every section of that
            // test.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the subject's books with their chapters and appends them to listBook without clearing
     * it first, so each call adds the books again.
     */
    public static void getBookNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray jsonArray = jsonResponse.getJSONArray("BookList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BookModel data = new BookModel();
                        TempBookChapterModel dataBook = new TempBookChapterModel();
                        // Chapters are parsed before the book fields, so a chapter missing a key
                        // drops the whole book.
                        JSONArray jsonArraychapter = jsonObject.getJSONArray("ChapterList");
                        List<Chapter> listc = new ArrayList<>();
                        for (int jj = 0; jj < jsonArraychapter.length(); jj++) {

                            JSONObject jsonChapter = jsonArraychapter.getJSONObject(jj);

                            Chapter datachapt = new Chapter();
                            datachapt.setChapterID(jsonChapter.getString("ID"));
                            datachapt.setChapterName(jsonChapter.getString("Name"));
                            datachapt.setChapterNO(jsonChapter.getString("ChapterNumber"));
                            listc.add(datachapt);
                        }

                        dataBook.setBookID(jsonObject.getString("BookID"));
                        dataBook.setBookName(jsonObject.getString("BookName"));
                        dataBook.setListChapter(listc);
                        listBook.add(dataBook);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }) {
            // The subject id comes from the SubjectModel passed in the launching intent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectId", subjectModel.getID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Groups the test's book/chapter id pairs into books with chapter lists, then fills in names
     * from TestBasicInfoActivity.listBook. Example: pairs (10,1),(10,2),(12,5) give book 10 with
     * chapters 1 and 2 and book 12 with chapter 5. Only adjacent pairs merge, so
     * (10,1),(12,5),(10,2) yield two separate entries for book 10. An empty pair list leaves
     * listBook empty.
     */
    public static void setBookAdapterForCustomFilter() {
        listBook.clear();
        List<TempBookChapterModel> tempList = new ArrayList<>();
        TempBookChapterModel temTemp = new TempBookChapterModel();


        TempBookChapterModel datatempbook = new TempBookChapterModel();

        // chetempid holds the book id of the previous entry
        int book_id, chetempid = 0, chetempcid;

        // Ids are parsed with Integer.parseInt, so a non-numeric id throws NumberFormatException
        // out of this method to the caller's catch block.
        if (TestBasicInfoActivity.listtmepBookChapter.size() > 0) {
            for (int i = 0; i < TestBasicInfoActivity.listtmepBookChapter.size(); i++) {
                // The first pair starts the first book with a single chapter stub that carries
                // only its id.
                if (i == 0) {
                    List<Chapter> listchap = new ArrayList<>();
                    datatempbook = new TempBookChapterModel();
                    datatempbook.setBookID(TestBasicInfoActivity.listtmepBookChapter.get(i).getBookID());
                    chetempid = Integer.parseInt(TestBasicInfoActivity.listtmepBookChapter.get(i).getBookID());
                    book_id = Integer.parseInt(TestBasicInfoActivity.listtmepBookChapter.get(i).getBookID());
                    Chapter datachapt = new Chapter();
                    datachapt.setChapterID(TestBasicInfoActivity.listtmepBookChapter.get(i).getChapterID());
                    chetempcid = Integer.parseInt(TestBasicInfoActivity.listtmepBookChapter.get(i).getChapterID());
                    listchap.add(datachapt);
                    datatempbook.setListChapter(listchap);

                    // With a single pair the else branch never runs, so the book has to be closed
                    // and named here.
                    if (i == TestBasicInfoActivity.listtmepBookChapter.size() - 1) {
                        tempList.add(datatempbook);


                        listBook.clear();
                        // For each grouped book, the matching book in
                        // TestBasicInfoActivity.listBook (by case-insensitive id) supplies the
                        // name, and each chapter stub is swapped for a full Chapter with id, name
                        // and number. Books with no match are left without a name set here.
                        for (int kl = 0; kl < tempList.size(); kl++) {
                            for (int kk = 0; kk < TestBasicInfoActivity.listBook.size(); kk++) {
                                if (tempList.get(kl).getBookID().equalsIgnoreCase(TestBasicInfoActivity.listBook.get(kk).getBookID())) {

                                    datatempbook = tempList.get(kl);
                                    datatempbook.setBookName(TestBasicInfoActivity.listBook.get(kk).getBookName());

                                    List<Chapter> listChapt;
                                    listChapt = tempList.get(kl).getListChapter();

                                    for (int lc = 0; lc < listChapt.size(); lc++) {
                                        for (int lcc = 0; lcc < TestBasicInfoActivity.listBook.get(kk).getListChapter().size(); lcc++) {
                                            // Stubs with no matching chapter id keep only their
                                            // id, so the chapter picker shows them with empty
                                            // number and name.
                                            if (listChapt.get(lc).getChapterID().equalsIgnoreCase(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getID())) {

                                                Chapter datatempchapt = new Chapter();
                                                datatempchapt.setChapterID(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getID());
                                                datatempchapt.setChapterName(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getName());
                                                datatempchapt.setChapterNO(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getChapterNumber());

                                                listChapt.set(lc, datatempchapt);
                                            }
                                        }
                                    }
                                    datatempbook.setListChapter(listChapt);
                                    tempList.set(kl, datatempbook);
                                }
                            }

                        }
                    }

                } else {
                    // Later pairs either extend the current book or close it and start a new one.
                    book_id = Integer.parseInt(TestBasicInfoActivity.listtmepBookChapter.get(i).getBookID());
                    chetempcid = Integer.parseInt(TestBasicInfoActivity.listtmepBookChapter.get(i).getChapterID());
                    // Same book id as the previous pair: append this chapter as another stub.
                    if (chetempid == book_id) {
                        List<Chapter> listc1 = datatempbook.getListChapter();
                        Chapter datatempc1 = new Chapter();
                        // Chapter ids after the first of a book are rebuilt from the parsed int.
                        // The first keeps the original string, set in the i == 0 branch.
                        datatempc1.setChapterID("" + chetempcid);
                        listc1.add(datatempc1);
                        datatempbook.setListChapter(listc1);

                    } else {
                        tempList.add(datatempbook);

                        datatempbook = new TempBookChapterModel();
                        Chapter datatempc1 = new Chapter();
                        datatempc1.setChapterID("" + chetempcid);
                        List<Chapter> listc1 = new ArrayList<>();
                        listc1.add(datatempc1);

                        datatempbook.setBookID("" + book_id);
                        datatempbook.setListChapter(listc1);

                    }

                    // The last pair closes the current book and runs the same name and chapter
                    // resolution as the single-pair case above.
                    if (i == TestBasicInfoActivity.listtmepBookChapter.size() - 1) {
                        tempList.add(datatempbook);

                        listBook.clear();
                        for (int kl = 0; kl < tempList.size(); kl++) {
                            for (int kk = 0; kk < TestBasicInfoActivity.listBook.size(); kk++) {
                                if (tempList.get(kl).getBookID().equalsIgnoreCase(TestBasicInfoActivity.listBook.get(kk).getBookID())) {

                                    datatempbook = tempList.get(kl);
                                    datatempbook.setBookName(TestBasicInfoActivity.listBook.get(kk).getBookName());

                                    List<Chapter> listChapt;
                                    listChapt = tempList.get(kl).getListChapter();

                                    for (int lc = 0; lc < listChapt.size(); lc++) {
                                        for (int lcc = 0; lcc < TestBasicInfoActivity.listBook.get(kk).getListChapter().size(); lcc++) {
                                            if (listChapt.get(lc).getChapterID().equalsIgnoreCase(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getID())) {

                                                Chapter datatempchapt = new Chapter();
                                                datatempchapt.setChapterID(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getID());
                                                datatempchapt.setChapterName(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getName());
                                                datatempchapt.setChapterNO(TestBasicInfoActivity.listBook.get(kk).getListChapter().get(lcc).getChapterNumber());

                                                listChapt.set(lc, datatempchapt);
                                            }
                                        }
                                    }
                                    datatempbook.setListChapter(listChapt);
                                    tempList.set(kl, datatempbook);
                                }
                            }

                        }
                    }
                }
                // Remembered so the next pair can tell whether it continues the same book.
                chetempid = book_id;
            }
        }
        // listBook now refers to tempList itself; the pickers read this grouped list.
        listBook = tempList;

        Log.e("Test", "TempList Chapter Size : " + tempList.size());
    }

    /**
     * Resets isLastItem and attaches a fresh layout manager, adapter and paging listener over the
     * same questionList. Clearing the scroll listeners first keeps only one paging listener,
     * otherwise every call would add another trigger for getQuestionList.
     */
    public static void setQuestionListDataAdapter() {
        isLastItem = false;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rcvQuestionlist.setLayoutManager(layoutManager);
        rcvQuestionlist.setHasFixedSize(true);
        TestQueListByTypeAdapter adapter = new TestQueListByTypeAdapter(activity, questionList);
        rcvQuestionlist.setAdapter(adapter);
        rcvQuestionlist.clearOnScrollListeners();
        rcvQuestionlist.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Paging starts only after the first page has arrived and stops once a page came
                // back empty.
                if (!isLastItem && !isFirstLoad) {
                    getQuestionList();
                }
            }
        });
    }

    /**
     * Row offset for the next page: 0 on the first load, otherwise the number of rows held.
     * Example: with 20 rows loaded the next request sends pageindex 20; after questionList.clear()
     * on a later reload it sends 0 again.
     */
    public static int getOffset() {
        if (isFirstLoad) {
            return 0;
        } else {
            return questionList.size();
        }
    }

    /**
     * Fetches the book/chapter id pairs already chosen for this test; the response is a bare JSON
     * array of objects with BookID and ChapterID.
     */
    public static void getTestBookChapterForEdit() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink() + TcAPI.GET_TEST_BOOK_CHAPTER_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a malformed response leaves the shared pair list
                // empty and listBook is not rebuilt.
                TestBasicInfoActivity.listtmepBookChapter.clear();
                System.out.println(TAG + "->Response : " + response);
                try {


                    JSONArray jsonArray_multi = new JSONArray(response);
                    for (int i = 0; i < jsonArray_multi.length(); i++) {
                        JSONObject pairObject = jsonArray_multi.getJSONObject(i);
                        TempBookChapterID datatempcb = new TempBookChapterID();
                        datatempcb.setBookID(pairObject.getString("BookID"));
                        datatempcb.setChapterID(pairObject.getString("ChapterID"));
                        TestBasicInfoActivity.listtmepBookChapter.add(datatempcb);
                    }

                    // Rebuilds listBook from the pairs just read, so the book and chapter pickers
                    // reflect this test.
                    setBookAdapterForCustomFilter();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Initialises the shared static state for this instance; the order below matters because each
     * step relies on the one before.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_making_step);

        // Static fields outlive earlier instances, so the first-load flag has to be set again for
        // each new screen.
        isFirstLoad = true;
        ctx = getApplicationContext();
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);

        // The SubjectModel from the "Model" extra supplies the board, degree, stream, semester and
        // subject sent in requests; a missing extra would make those requests throw when their
        // params are built.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");

        // setupToolBar binds the static views that initializData and the section response then
        // use.
        setupToolBar();
        initializData();
    }

    /**
     * Debounced by one second, then asks the server to fill every section automatically.
     */
    @Optional
    @OnClick(R.id.btnAuto)
    public void onClickAuto() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        autoAddQuestionToallSec();
    }

    @Optional
    @OnClick(R.id.imgFilter)
    public void onClickFilter() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        // With a custom filter active, a tap removes it: every working id and flag is reset and
        // page 0 is loaded again.
        if (customFilter) {
            customFilter = false;
            prmBookId = "";
            prmChapterId = "";
            prmTopicId = "";
            prmTagId = "";

            // Resets use "0" for book, chapter and topic, while initializData uses empty strings;
            // both reach the server unchanged.
            tempBookId = "0";
            tempChapterId = "0";
            tempTopicId = "0";
            tempSubTopicId = "";
            tempTagId = "";
            // Defalt
            tempQuestionSource = "0";  //0 = all , 1 = used , 2= fresh
            tempInTextBook = "0";  //1 = Checked , 0 = UnChecked
            // Clearing here makes getOffset return 0, and since isFirstLoad is already false the
            // response appends to this empty list instead of clearing it.
            questionList.clear();

            setQuestionListDataAdapter();
            getQuestionList();
            // Background resource 0 removes the highlight that marks an active filter.
            findViewById(R.id.imgFilter).setBackgroundResource(0);
            Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
        } else {

            // The working ids start from the committed filter, so changing only the chapter keeps
            // the book that was committed before.
            tempBookId = filterBookId;
            tempChapterId = filterChapterId;
            tempTopicId = filterTopicId;
            tempSubTopicId = filterSubTopicId;
            tempTagId = filterTagId;

            View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_test_making_filter, null);
            TextView txtBookFilter = (TextView) dialogView.findViewById(R.id.txtBookFilter);
            TextView txtChapterFilter = (TextView) dialogView.findViewById(R.id.txtChapterFilter);
            TextView txtTopicFilter = (TextView) dialogView.findViewById(R.id.txtTopicFilter);
            TextView txtSubTopicFilter = (TextView) dialogView.findViewById(R.id.txtSubTopicFilter);
            TextView txtTagFilter = (TextView) dialogView.findViewById(R.id.txtTagFilter);
            TextView lblTag = (TextView) dialogView.findViewById(R.id.lblTag);

            RadioButton rbAll = (RadioButton) dialogView.findViewById(R.id.rbAll);
            RadioButton rbUsed = (RadioButton) dialogView.findViewById(R.id.rbUsed);
            RadioButton rbFresh = (RadioButton) dialogView.findViewById(R.id.rbFresh);
            CheckBox checkBoxInTextbook = (CheckBox) dialogView.findViewById(R.id.checkBoxInTextbook);

            // Prefills the book picker with the committed filter text.
            txtBookFilter.setText(filterBook);
            txtBookFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Opens the book list; only the chapter and topic texts are cleared here,
                    // while tempChapterId and tempTopicId keep their values until new picks are
                    // made.
                    setBookAdapter(txtBookFilter);
                    txtChapterFilter.setText("");
                    txtTopicFilter.setText("");
                }
            });

            txtChapterFilter.setText(filterChapter);
            txtChapterFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The chapter list is built from tempBookId, so a book must have been picked
                    // (its text non-empty) first.
                    if (!TextUtils.isEmpty(txtBookFilter.getText())) {
                        setChapterAdapter(txtChapterFilter);
                        txtTopicFilter.setText("");
                    } else {
                        Toast.makeText(ctx, "Please Select Book", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            txtTopicFilter.setText(filterTopic);
            txtTopicFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Topics are fetched from the server for tempChapterId, so a chapter has to be
                    // picked first.
                    if (!TextUtils.isEmpty(txtChapterFilter.getText())) {
                        getTopicNetworkData(txtTopicFilter);
                    } else {
                        Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The tag filter and its label are hidden, so tempTagId only changes through resets.
            txtTagFilter.setVisibility(View.GONE);
            lblTag.setVisibility(View.GONE);
            // The radio buttons write tempQuestionSource at once rather than on Apply, and Cancel
            // does not restore it.
            rbAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempQuestionSource = "0";
                }
            });
            rbUsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempQuestionSource = "1";
                }
            });
            rbFresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tempQuestionSource = "2";
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setView(dialogView);
            // The listener given here does nothing; the real Clear handler is set on the button
            // after show, which keeps the dialog open when Clear is tapped.
            builder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // Cancel drops picker choices by copying the committed ids back into the working ids.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tempBookId = filterBookId;
                    tempChapterId = filterChapterId;
                    tempTopicId = filterTopicId;
                    tempSubTopicId = filterSubTopicId;
                    tempTagId = filterTagId;
                    dialog.dismiss();
                }
            });
            // Apply commits the picked texts and ids, reads the textbook checkbox and then either
            // reloads with the filter or reports it removed.
            builder.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    filterBook = txtBookFilter.getText().toString();
                    filterChapter = txtChapterFilter.getText().toString();
                    filterTopic = txtTopicFilter.getText().toString();
                    filterSubTopic = txtSubTopicFilter.getText().toString();
                    filterTag = txtTagFilter.getText().toString();

                    filterBookId = tempBookId;
                    filterChapterId = tempChapterId;
                    filterTopicId = tempTopicId;
                    filterSubTopicId = tempSubTopicId;
                    filterTagId = tempTagId;

                    prmBookId = filterBookId;
                    prmChapterId = filterChapterId;
                    prmTopicId = filterTopicId;
                    prmTagId = filterTagId;

                    tempBookId = filterBookId;
                    tempChapterId = filterChapterId;
                    tempTopicId = filterTopicId;
                    tempSubTopicId = filterSubTopicId;
                    tempTagId = filterTagId;

                    if (checkBoxInTextbook.isChecked()) {
                        tempInTextBook = "1";
                    } else {
                        tempInTextBook = "0";
                    }

                    // Only all-empty ids count as no filter. Ids of "0", as Clear sets them, take
                    // the apply branch, so the list reloads with zeros and the icon is marked as
                    // filtered.
                    if (prmBookId.equals("") && prmChapterId.equals("") && prmTopicId.equals("")) {
                        customFilter = false;
                        findViewById(R.id.imgFilter).setBackgroundResource(0);
                        Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clearing first makes the next request start from offset 0 with the new
                        // filter ids.
                        questionList.clear();
                        setQuestionListDataAdapter();
                        getQuestionList();

                        customFilter = true;
                        findViewById(R.id.imgFilter).setBackgroundResource(R.drawable.bg_circle_grey);
                        Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The dialog must be shown before getButton, which returns null until the buttons
            // exist.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            Button clearButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear resets only the working ids and texts; the committed filter changes
                    // only if Apply is pressed afterwards, and Cancel would copy the committed ids
                    // back.
                    tempBookId = "0";
                    tempChapterId = "0";
                    tempTopicId = "0";
                    tempSubTopicId = "";
                    tempTagId = "";
                    // Defalt
                    tempQuestionSource = "0";  //0 = all , 1 = used , 2= fresh
                    tempInTextBook = "0";  //1 = Checked , 0 = UnChecked

                    txtBookFilter.setText("");
                    txtChapterFilter.setText("");
                    txtTopicFilter.setText("");
                    txtSubTopicFilter.setText("");
                    txtTagFilter.setText("");

                }
            });
        }
    }

    /**
     * Opens a bottom sheet listing the questions already inserted into the selected section's
     * first question type, with delete on each row.
     */
    @Optional
    @OnClick(R.id.txtInsertedQuestionList)
    public void onClickQueListInterted() {
        View view_image = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_test_inserted_question_view, null);
        TextView llQuestionType = (TextView) view_image.findViewById(R.id.llQuestionType);
        RecyclerView rcvQuestionlist = (RecyclerView) view_image.findViewById(R.id.rcvQuestionlist);

        // Uses the tag adapter's selected position, which the section tap and checkEmptyList keep
        // equal to tempPosition.
        int pos = ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).getSelectedPosition();
        String totQ = SectionList.get(pos).getQuetypeList().get(0).getTotalque();
        String totalLabel = "( " + totQ + " )";
        // Label is the type followed by the count; a type "X" with totalque "10" shows "X( 10 )".
        llQuestionType.setText(SectionList.get(pos).getQuetypeList().get(0).getType() + totalLabel);
        TestInsertedQueByTypeAdapter adapter = new TestInsertedQueByTypeAdapter(activity, SectionList.get(pos).getQuetypeList().get(0).getSecQueList());
        rcvQuestionlist.addItemDecoration(new SimpleDividerItemDecoration(this));
        rcvQuestionlist.setAdapter(adapter);

        // The delete icon's listener is attached inside the row-click handler, so it takes effect
        // only after that row has received a click.
        ItemClickSupport.addTo(rcvQuestionlist).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, final View v, int position, long id) {
                        v.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                                alert.setTitle("Confirmation");
                                alert.setMessage("Are you sure to delete question?");
                                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The server delete is sent and the row is removed locally
                                        // straight away; a successful response later reloads
                                        // SectionList through GetSectionListWithQuestion.
                                        deleteQuestioninSection(SectionList.get(pos).getQuetypeList().get(0).getSecQueList().get(position).getTest_Que_ID());
                                        SectionList.get(pos).getQuetypeList().get(0).getSecQueList().remove(position);
                                        // A new adapter over the shortened list replaces the old
                                        // one so the removed row disappears and later positions
                                        // shift down by one.
                                        TestInsertedQueByTypeAdapter adapter = new TestInsertedQueByTypeAdapter(activity, SectionList.get(pos).getQuetypeList().get(0).getSecQueList());
                                        adapter.notifyDataSetChanged();
                                        rcvQuestionlist.setAdapter(adapter);
                                    }
                                });
                                alert.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                });
                                alert.show();
                            }
                        });
                    }
                }
        );

        // The sheet sits at the bottom and can be dismissed by tapping outside it.
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view_image))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * On first load every filter field goes back to its default before the sections are requested;
     * on later calls the filter state carries over.
     */
    private void initializData() {
        if (isFirstLoad) {
            customFilter = false;
            prmBookId = "";
            prmChapterId = "";
            prmTopicId = "";
            prmTagId = "";

            // Working ids start as empty strings here, unlike the "0" used when a filter is reset.
            tempBookId = "";
            tempChapterId = "";
            tempTopicId = "";
            tempSubTopicId = "";
            tempTagId = "";
            // Defalt
            tempQuestionSource = "0";  //0 = all , 1 = used , 2= fresh
            tempInTextBook = "0";  //1 = Checked , 0 = UnChecked

            filterBook = "";
            filterChapter = "";
            filterTopic = "";
            filterSubTopic = "";
            filterTag = "";

            filterBookId = "0";
            filterChapterId = "0";
            filterTopicId = "0";
            filterSubTopicId = "";
            filterTagId = "";
        }

        // The main card stays hidden until the section response turns it visible.
        pbrMainLoading.setVisibility(View.VISIBLE);
        cardViewMain.setVisibility(View.GONE);
        GetSectionListWithQuestion();
    }

    /**
     * Wires the toolbar and navigation buttons, binds the static views and registers the click
     * handlers for both lists.
     */
    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // A local SessionManager that shadows the static one, used only to read the user
                // type.
                SessionManager sessionManager = new SessionManager(TestMakingStepActivity.this);

                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity,
                // each clearing the activities above it; any other type does nothing apart from
                // updating the debounce time.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TestMakingStepActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TestMakingStepActivity.this, TeacherDashboardActivity.class);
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
        TextView txtToolbarTitle = (TextView) findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Test Making");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);

        // The static views are bound here; every static helper depends on them being set.
        pbrMainLoading = findViewById(R.id.pbrMainLoading);
        pbrBottomLoading = findViewById(R.id.pbrBottomLoading);
        txtEmpty = findViewById(R.id.txtEmpty);
        cardViewMain = findViewById(R.id.lnrSearchBar);
        txtInsertedQuestionList = findViewById(R.id.txtInsertedQuestionList);
        rcvSectionInfo = findViewById(R.id.rcvSectionInfo);
        rcvQuestionlist = findViewById(R.id.rcvQuestionlist);

        txtPrev.setText("Section Info");
        txtNext.setText("Assign");
        // Going back to the section info step passes the same SubjectModel and finishes this
        // screen.
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TestSectionInfoActivity.class);
                intent.putExtra("Model", subjectModel);
                startActivity(intent);
                finish();
            }
        });
        // Shows the test's printable page in a WebView inside a bottom sheet, with JavaScript and
        // zoom enabled.
        findViewById(R.id.imgInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();

                View view_image = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.custom_webview_in_dialog, null);
                WebView webView = (WebView) view_image.findViewById(R.id.webviewTestInfo);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setDisplayZoomControls(true);
                webSettings.setDisplayZoomControls(true);

                // The page address is the session's base link followed by TestPrintStudent.aspx
                // and the test id as the ID query value.
                webView.loadUrl(sessionManager.getLink() + "TestPrintStudent.aspx?ID=" + TestBasicInfoActivity.strTestID);
                DialogPlus dialog = DialogPlus.newDialog(TestMakingStepActivity.this)
                        .setContentHolder(new ViewHolder(view_image))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) return;
                mLastClickTime = SystemClock.elapsedRealtime();
                // Checks each section in order: the first whose first type has totaladdedque
                // different from totalque shows a prompt and stops; only reaching the last index
                // without a mismatch moves on. Example: sections (5 of 5) and (3 needed, 2 added)
                // show the prompt at index 1. An empty SectionList does nothing, and a non-numeric
                // count throws.
                for (int i = 0; i < SectionList.size(); i++) {
                    if (Integer.parseInt(SectionList.get(i).getQuetypeList().get(0).getTotalque()) != Integer.parseInt(SectionList.get(i).getQuetypeList().get(0).getTotaladdedque())) {
                        new AlertDialog.Builder(activity)
                                .setTitle("Please select remaining questions to proceed.!")
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    } else {
                        if (i == SectionList.size() - 1) {
                            Intent intent = new Intent(activity, TestAssignStepActivity.class);
                            intent.putExtra("Model", subjectModel);
                            startActivity(intent);
                            finish();
                        }
                    }

                }
            }
        });

        // Tapping a section tag makes it the active section and reloads the candidate list for its
        // type.
        ItemClickSupport.addTo(rcvSectionInfo).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
                        // Guards against RecyclerView.NO_POSITION (-1), which a click can report
                        // while the list is changing.
                        if (position >= 0) {
                            tempSectionID = SectionList.get(position).getSectionID();
                            tempQueType = SectionList.get(position).getQuetypeList().get(0).getQuetype();
                            tempsubType = SectionList.get(position).getQuetypeList().get(0).getQuesubtype();
                            tempQueMark = SectionList.get(position).getQuetypeList().get(0).getMark();
                            tempQueType = SectionList.get(position).getQuetypeList().get(0).getQuetype();
                            tempSectionType = SectionList.get(position).getQuetypeList().get(0).getType();
                            tempPosition = position;

                            // After the first page isFirstLoad is false, so clearing here makes
                            // getOffset send 0 and the response appends into this empty list.
                            questionList.clear();
                            setQuestionListDataAdapter();
                            getQuestionList();

                            ((TestMakingSectionTagAdapter) rcvSectionInfo.getAdapter()).setSelectedPosition(position);
                            txtInsertedQuestionList.setText("View Selected " + tempSectionType + " Questions");
                            rcvSectionInfo.getAdapter().notifyDataSetChanged();
                        }

                    }
                }
        );

        // Tapping a candidate opens its detail sheet, passing its code and its question type id.
        ItemClickSupport.addTo(rcvQuestionlist).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, final View v, int position, long id) {
                        getQuestionviewDetail(questionList.get(position).getCode(), questionList.get(position).getQuetypeid());
                    }
                }
        );
    }

    /**
     * Asks the server to fill all sections of the test automatically, then reloads the sections to
     * show the new counts; errors are only printed, without a dialog.
     */
    private void autoAddQuestionToallSec() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;

        String url = sessionManager.getLink() + TcAPI.GET_AUTO_ADD_QUESTION_TO_ALL_SEC;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The reload is started before the body is parsed, so it runs even if the body
                    // is not JSON.
                    GetSectionListWithQuestion();
                    JSONObject jsonResObj = new JSONObject(response);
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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("Branch", sessionManager.getBranchID());
                params.put("board", subjectModel.getBoardId());
                params.put("Degree", subjectModel.getDegreeId());
                params.put("stream", subjectModel.getStreamId());
                params.put("Sem", subjectModel.getSemId());
                params.put("sub", subjectModel.getSubID());
                // orType is sent as "0" here.
                params.put("orType", "0");
                params.put("Level", "1,2,3");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Adds one question to the active section, sending tempSectionID, tempQueType, tempQueMark and
     * tempsubType, so those fields must describe the section the question belongs to when Volley
     * builds the body.
     */
    private void insertQuestioninSection(final String strQuesID, final String orType) {
        if (!AppUtils.isNetworkAvailable(activity, true)) return;

        String url = sessionManager.getLink() + TcAPI.INSERT_QUESTION_IN_TEST_SECTION;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // The reload comes before parsing, so the sections refresh even when the body
                    // is not JSON.
                    GetSectionListWithQuestion();
                    JSONObject jsonResObj = new JSONObject(response);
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
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("SectionID", tempSectionID);
                params.put("QueType", tempQueType);
                params.put("QueMark", tempQueMark);
                params.put("subType", tempsubType);
                params.put("QueID", strQuesID);
                params.put("orType", orType);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Deletes one inserted question by its test-question id and then reloads the sections.
     */
    private void deleteQuestioninSection(final String strTestQuesID) {
        if (!AppUtils.isNetworkAvailable(activity, true)) return;

        String url = sessionManager.getLink() + TcAPI.DELETE_QUESTION_FROM_TEST_SECTION;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // Here parsing comes first, so a body that is not JSON skips the reload and
                    // the local list keeps the removal made in the sheet.
                    JSONObject jsonResObj = new JSONObject(response);
                    GetSectionListWithQuestion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                params.put("Test_Que_ID", strTestQuesID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the full detail of one question (answers, comprehension parts, references, notes,
     * topics and videos) into the instance lists, then opens the detail sheet. Any failed key or
     * array aborts before the sheet is shown.
     */
    private void getQuestionviewDetail(final String strQuesID, final String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_VIEW_DETAIL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {

                    // Fresh lists for each response so details from a previously opened question
                    // never mix in.
                    listTestHistory = new ArrayList<>();
                    listQuestion = new ArrayList<>();
                    listTopicname = new ArrayList<>();
                    listRefernce = new ArrayList<>();
                    listStudyNotes = new ArrayList<>();
                    listSubjectNotes = new ArrayList<>();
                    listRelatedVideo = new ArrayList<>();
                    quedltCom = new ArrayList<>();
                    listAnswer = new ArrayList<>();
                    JSONObject jsonObject1 = new JSONObject(response);

                    JSONArray jsonListTestHistory = jsonObject1.getJSONArray("listTestHistory");
                    for (int d = 0; d < jsonListTestHistory.length(); d++) {
                        JSONObject obj_th = jsonListTestHistory.getJSONObject(d);
                        TestHistoryModel data_th = new TestHistoryModel();
                        // AppUtils.validJSON is used for most fields, while the video fields
                        // further down use getString, which throws if a key is absent.
                        data_th.setTestName(AppUtils.validJSON(obj_th, "TestName"));
                        data_th.setMarks(AppUtils.validJSON(obj_th, "Marks"));
                        data_th.setSubject(AppUtils.validJSON(obj_th, "subject"));
                        listTestHistory.add(data_th);
                    }

                    JSONArray jsonListComprehention = jsonObject1.getJSONArray("ComprehensionList");
                    for (int dd = 0; dd < jsonListComprehention.length(); dd++) {
                        JSONObject obj_co = jsonListComprehention.getJSONObject(dd);
                        QuestionDetailComprohensive data_co = new QuestionDetailComprohensive();
                        data_co.setTitle(AppUtils.validJSON(obj_co, "title"));
                        data_co.setAnswer(AppUtils.validJSON(obj_co, "Answer"));
                        quedltCom.add(data_co);
                    }

                    // The response's top-level object holds the question itself, so listQuestion
                    // ends up with exactly one entry.
                    ListQuestionModel data_q = new ListQuestionModel();
                    data_q.setSerachtext(AppUtils.validJSON(jsonObject1, "Serachtext"));
                    data_q.setQuestionLevel(AppUtils.validJSON(jsonObject1, "QuestionLevel"));

                    data_q.setTitle(AppUtils.validJSON(jsonObject1, "title"));
                    data_q.setQuestionType(AppUtils.validJSON(jsonObject1, "QuestionType"));
                    data_q.setQuestion_Content(AppUtils.validJSON(jsonObject1, "Question_Content"));
                    data_q.setExplation_Content(AppUtils.validJSON(jsonObject1, "Explation_Content"));
                    data_q.setHint_Content(AppUtils.validJSON(jsonObject1, "Hint_Content"));
                    data_q.setHint_ContentMore(AppUtils.validJSON(jsonObject1, "Hint_ContentMore"));
                    data_q.setAnswer(AppUtils.validJSON(jsonObject1, "Answer"));
                    listQuestion.add(data_q);

                    JSONArray jsonLstReference = jsonObject1.getJSONArray("listRefernce");
                    for (int dd = 0; dd < jsonLstReference.length(); dd++) {
                        JSONObject obj_rc = jsonLstReference.getJSONObject(dd);
                        ListReferenceModel dataRefence = new ListReferenceModel();
                        dataRefence.setPK_ReferenceID(AppUtils.validJSON(obj_rc, "PK_ReferenceID"));
                        dataRefence.setSubject(AppUtils.validJSON(obj_rc, "Subject"));
                        listRefernce.add(dataRefence);
                    }

                    JSONArray jsonAnswer = jsonObject1.getJSONArray("answerlist");
                    for (int dd = 0; dd < jsonAnswer.length(); dd++) {

                        JSONObject obj_gs = jsonAnswer.getJSONObject(dd);
                        AnswerModel data_gs = new AnswerModel();
                        data_gs.setMCQID(AppUtils.validJSON(obj_gs, "MCQID"));
                        data_gs.setTitle(AppUtils.validJSON(obj_gs, "title"));
                        data_gs.setIscorrect(AppUtils.validJSON(obj_gs, "iscorrect"));
                        data_gs.setContentTop(AppUtils.validJSON(obj_gs, "ContentTop"));
                        data_gs.setA_Title(AppUtils.validJSON(obj_gs, "A_Title"));
                        data_gs.setA_ContentTop(AppUtils.validJSON(obj_gs, "A_ContentTop"));
                        listAnswer.add(data_gs);
                    }

                    JSONArray jsonStudyNotes = jsonObject1.getJSONArray("listStudyNotes");
                    for (int dd = 0; dd < jsonStudyNotes.length(); dd++) {
                        JSONObject obj_snt = jsonStudyNotes.getJSONObject(dd);
                        ListReferenceModel dataNotes = new ListReferenceModel();
                        dataNotes.setPK_ReferenceID(AppUtils.validJSON(obj_snt, "PK_ReferenceID"));
                        dataNotes.setSubject(AppUtils.validJSON(obj_snt, "Subject"));
                        listStudyNotes.add(dataNotes);
                    }

                    JSONArray jsonTopic = jsonObject1.getJSONArray("listtopic");
                    for (int dd = 0; dd < jsonTopic.length(); dd++) {
                        JSONObject obj_top = jsonTopic.getJSONObject(dd);
                        String datatopic = AppUtils.validJSON(obj_top, "Name");
                        listTopicname.add(datatopic);
                    }

                    JSONArray jsonSubjectNotes = jsonObject1.getJSONArray("listSubjectNotes");
                    for (int dd = 0; dd < jsonSubjectNotes.length(); dd++) {
                        JSONObject obj_sn = jsonSubjectNotes.getJSONObject(dd);
                        ListReferenceModel data_sn = new ListReferenceModel();
                        data_sn.setPK_ReferenceID(AppUtils.validJSON(obj_sn, "PK_SubjectNoteID"));
                        data_sn.setSubject(AppUtils.validJSON(obj_sn, "Title"));
                        listSubjectNotes.add(data_sn);
                    }

                    JSONArray jsonVideo = jsonObject1.getJSONArray("listRelatedVideo");
                    for (int i = 0; i < jsonVideo.length(); i++) {
                        JSONObject jsonObject = jsonVideo.getJSONObject(i);
                        VideoModel dataVideo = new VideoModel();
                        dataVideo.setId(jsonObject.getString("ID"));
                        dataVideo.setTitle(jsonObject.getString("Title"));

                        dataVideo.setDescription("");
                        // Strips the "Upload/" and "upload/" parts from the thumbnail path; for
                        // example "Upload/a.jpg" becomes "a.jpg".
                        dataVideo.setThumbnail(jsonObject.getString("Thumbnail").replace("Upload/", "").replace("upload/", ""));
                        dataVideo.setVideocode(jsonObject.getString("VideoCode"));
                        dataVideo.setVideoViewCount("0");
                        listRelatedVideo.add(dataVideo);
                    }

                    // strQuesID is the candidate's code, and the answer text is passed separately
                    // for the true/false and free-text cases.
                    showQuestionDetailDialog(strQuesID, queType, listAnswer, quedltCom, data_q.getAnswer());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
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
                // The detail request also carries the logged-in user id from the session.
                params.put("UserID", sessionManager.getPkUserID());
                params.put("QuesID", strQuesID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }


    /**
     * Builds and shows the question detail bottom sheet. It takes the answer options and
     * comprehension parts as parameters but reads topics, notes, references, videos and the
     * question itself from the fields filled by getQuestionviewDetail, so it must run after that
     * response.
     */
    public void showQuestionDetailDialog(final String strQuesID, final String queType, final List<AnswerModel> mListAnswer, final List<QuestionDetailComprohensive> mListComprohensive, String Answer) {

        View view_image = LayoutInflater.from(AppController.getInstance()).inflate(R.layout.dialog_question_detail_view, null);
        TextView txtSearchText = view_image.findViewById(R.id.txtSearchText);
        TextView txttopicsubtpoic = view_image.findViewById(R.id.txttopicsubtpoic);
        TextView txtType = view_image.findViewById(R.id.txtType);
        TextView txtLevel = view_image.findViewById(R.id.txtLevel);
        HtmlTextView txtTitle = view_image.findViewById(R.id.txtTitle);

        HtmlTextView txtContentTop = view_image.findViewById(R.id.txtContentTop);
        WebView webviewtxtTitle = view_image.findViewById(R.id.webviewtxtTitle);
        WebView webviewtxtContentTop = view_image.findViewById(R.id.webviewtxtContentTop);
        WebView webviewtxtExplanation = view_image.findViewById(R.id.webviewtxtExplanation);
        WebView webviewtxtHint = view_image.findViewById(R.id.webviewtxtHint);
        WebView webviewtxtAnswer = view_image.findViewById(R.id.webviewtxtAnswer);
        HtmlTextView txtAnswer = view_image.findViewById(R.id.txtAnswer);

        BoldTextView txtAnswerlabel = view_image.findViewById(R.id.txtAnswerlabel);
        RecyclerView rcvMcq = view_image.findViewById(R.id.rcvMcq);
        RecyclerView rcvHistory = view_image.findViewById(R.id.rcvHistory);
        TextView txtHistorylabel = view_image.findViewById(R.id.txtHistorylabel);
        LinearLayout llhistoryLabel = view_image.findViewById(R.id.llhistoryLabel);

        TextView txtExplanationlbl = view_image.findViewById(R.id.txtExplanationlbl);
        TextView txtHintlabel = view_image.findViewById(R.id.txtHintlabel);

        TextView llReferenceBank = view_image.findViewById(R.id.llReferenceBank);
        RecyclerView rcvComprehension = view_image.findViewById(R.id.rcvComprehension);
        TextView llStudyNote = view_image.findViewById(R.id.llStudyNote);
        TextView llSubjectNotes = view_image.findViewById(R.id.llSubjectNotes);
        TextView llTopic = view_image.findViewById(R.id.llTopic);

        final RecyclerView rcvVideo = view_image.findViewById(R.id.rcvVideo);

        // Related videos scroll horizontally; the arrow buttons and the scroll listener below rely
        // on this LinearLayoutManager.
        rcvVideo.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        final ImageView btn_left = (ImageView) view_image.findViewById(R.id.btn_left);
        final ImageView btn_right = (ImageView) view_image.findViewById(R.id.btn_right);

        // Each tag group is filled when its list has items, otherwise its heading is hidden.
        if (listTopicname != null && listTopicname.size() > 0) {
            HashtagView hashtagViewTopic = view_image.findViewById(R.id.hashtagViewTopic);
            hashtagViewTopic.setData(listTopicname, new HashtagView.DataTransform<String>() {
                @Override
                public CharSequence prepare(String item) {
                    return item;
                }
            });
        } else {
            llTopic.setVisibility(View.GONE);
        }

        if (listStudyNotes != null && listStudyNotes.size() > 0) {
            HashtagView hashtagViewStudyNote = view_image.findViewById(R.id.hashtagViewStudyNote);
            hashtagViewStudyNote.setData(listStudyNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            // Tapping a study-note tag opens the reference detail with its PK_ReferenceID.
            hashtagViewStudyNote.addOnTagClickListener(item -> {
                ListReferenceModel data = (ListReferenceModel) item;
                Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                i.putExtra("referenceId", data.getPK_ReferenceID());
                activity.startActivity(i);
            });
        } else {
            llStudyNote.setVisibility(View.GONE);
        }

        if (listSubjectNotes != null && listSubjectNotes.size() > 0) {
            HashtagView hashtagViewSubjectNotes = view_image.findViewById(R.id.hashtagViewSubjectNotes);
            hashtagViewSubjectNotes.setData(listSubjectNotes, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            // Subject-note tags carry PK_SubjectNoteID in the reference id field, passed on as
            // NoteID.
            hashtagViewSubjectNotes.addOnTagClickListener(item -> {
                ListReferenceModel data = (ListReferenceModel) item;
                Intent intent = new Intent(activity, SubjectNoteDetailActivity.class);
                intent.putExtra("NoteID", data.getPK_ReferenceID());
                activity.startActivity(intent);
            });
        } else {
            llSubjectNotes.setVisibility(View.GONE);
        }

        if (listRelatedVideo != null && listRelatedVideo.size() > 0) {
            rcvVideo.setAdapter(new VideoAdapter(activity, listRelatedVideo));
            ItemClickSupport.addTo(rcvVideo).setOnItemClickListener(
                    new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {


                            // A video code containing "v_" is an uploaded file played from the
                            // base link's upload folder, e.g. "v_12.mp4" becomes link +
                            // "upload/v_12.mp4"; any other code opens the player with the whole
                            // VideoModel.
                            if (listRelatedVideo.get(position).getVideocode().contains("v_")) {
                                Intent intent = new Intent(activity, VideoViewActivity.class);
                                intent.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listRelatedVideo.get(position).getVideocode());
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PlayVideoActivity.class);
                                intent.putExtra("YoutubeVideo", listRelatedVideo.get(position));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            }
                        }
                    }
            );

            // setOnScrollChangeListener needs API 23; below that the arrows are not hidden or
            // shown while scrolling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rcvVideo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rcvVideo.getLayoutManager();

                        // The arrows hide at the ends; with three videos the left arrow hides
                        // while item 0 is visible and the right one while item 2 is visible.
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            btn_left.setVisibility(View.GONE);
                        } else {
                            btn_left.setVisibility(View.VISIBLE);
                        }
                        if (layoutManager.findLastVisibleItemPosition() == listRelatedVideo.size() - 1) {
                            btn_right.setVisibility(View.GONE);
                        } else {
                            btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            rcvVideo.setVisibility(View.GONE);
            btn_right.setVisibility(View.GONE);
            btn_left.setVisibility(View.GONE);
        }

        WebSettings histroyWebviewTitle = webviewtxtTitle.getSettings();
        histroyWebviewTitle.setJavaScriptEnabled(true);
        histroyWebviewTitle.setDisplayZoomControls(true);

        // The HtmlTextViews get the HTML but stay hidden; the WebViews display it, loaded against
        // the session's base link so relative image paths resolve.
        for (int i = 0; i < listQuestion.size(); i++) {
            txtSearchText.setText(listQuestion.get(i).getSerachtext());
            txtType.setText(listQuestion.get(i).getQuestionType());
            txtLevel.setText(listQuestion.get(i).getQuestionLevel());

            if (listQuestion.get(i).getTitle() != null && !listQuestion.get(i).getTitle().equalsIgnoreCase("")) {

                txtTitle.setVisibility(View.GONE);
                txtTitle.setHtml(listQuestion.get(i).getTitle(), new HtmlHttpImageGetter(txtTitle, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Title : " + listQuestion.get(i).getTitle());
                webviewtxtTitle.setVisibility(View.VISIBLE);
                webviewtxtTitle.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getTitle(), "text/html", "utf-8", null);
            } else {
                txtTitle.setVisibility(View.GONE);
            }
            if (listQuestion.get(i).getQuestion_Content() != null && !listQuestion.get(i).getQuestion_Content().equalsIgnoreCase("")) {
                txtContentTop.setVisibility(View.GONE);
                txtContentTop.setHtml(listQuestion.get(i).getQuestion_Content(), new HtmlHttpImageGetter(txtContentTop, sessionManager.getLink() + "upload"));
                Log.e("456789", "====>Content Top : " + listQuestion.get(i).getQuestion_Content());

                WebSettings histroyWebviewGstop = webviewtxtContentTop.getSettings();
                histroyWebviewGstop.setJavaScriptEnabled(true);
                histroyWebviewGstop.setDisplayZoomControls(true);

                webviewtxtContentTop.setVisibility(View.VISIBLE);
                webviewtxtContentTop.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getQuestion_Content(), "text/html", "utf-8", null);
            } else {
                txtContentTop.setVisibility(View.GONE);
            }

            // Explanation and hint are shown only when non-empty and not containing "N.A" or
            // "N/A"; any text containing those markers, even inside a longer sentence, is hidden.
            if (listQuestion.get(i).getExplation_Content() != null && !listQuestion.get(i).getExplation_Content().contains("N.A") && !listQuestion.get(i).getExplation_Content().contains("N/A") && !listQuestion.get(i).getExplation_Content().equalsIgnoreCase("")) {
                txtExplanationlbl.setVisibility(View.VISIBLE);
                WebSettings histroyWebviewEplaction = webviewtxtExplanation.getSettings();
                histroyWebviewEplaction.setJavaScriptEnabled(true);
                histroyWebviewEplaction.setDisplayZoomControls(true);
                webviewtxtExplanation.setVisibility(View.VISIBLE);
                webviewtxtExplanation.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getExplation_Content(), "text/html", "utf-8", null);
            } else {
                txtExplanationlbl.setVisibility(View.GONE);

            }

            if (listQuestion.get(i).getHint_Content() != null && !listQuestion.get(i).getHint_Content().contains("N.A") && !listQuestion.get(i).getHint_Content().contains("N/A") && !listQuestion.get(i).getHint_Content().equalsIgnoreCase("")) {
                txtHintlabel.setVisibility(View.VISIBLE);

                WebSettings histroyWebviewHint = webviewtxtHint.getSettings();
                histroyWebviewHint.setJavaScriptEnabled(true);
                histroyWebviewHint.setDisplayZoomControls(true);

                webviewtxtHint.setVisibility(View.VISIBLE);
                webviewtxtHint.loadDataWithBaseURL(sessionManager.getLink(), listQuestion.get(i).getHint_Content(), "text/html", "utf-8", null);
            } else {
                txtHintlabel.setVisibility(View.GONE);
            }
        }
        if (listRefernce != null && listRefernce.size() > 0) {
            HashtagView hashtagView = view_image.findViewById(R.id.hashtagView);
            hashtagView.setData(listRefernce, new HashtagView.DataTransform<ListReferenceModel>() {
                @Override
                public CharSequence prepare(ListReferenceModel item) {
                    return item.getSubject();
                }
            });
            hashtagView.addOnTagClickListener(new HashtagView.TagsClickListener() {
                @Override
                public void onItemClicked(Object item) {
                    ListReferenceModel data = (ListReferenceModel) item;
                    Intent i = new Intent(activity, KeyWordReferenceBankDetailActivity.class);
                    i.putExtra("referenceId", data.getPK_ReferenceID());
                    activity.startActivity(i);
                }
            });
        } else {
            llReferenceBank.setVisibility(View.GONE);
        }
        rcvMcq.setVisibility(View.VISIBLE);
        // Type "1" hides the plain answer text; type "4" shows "False" when Answer is "0" and
        // "True" for any other value; every other type shows the answer HTML in a WebView.
        if (queType.equalsIgnoreCase("1")) {
            txtAnswer.setVisibility(View.GONE);
        } else if (queType.equalsIgnoreCase("4")) {
            if (Answer.equalsIgnoreCase("0")) {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("False", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));

            } else {
                txtAnswer.setVisibility(View.VISIBLE);
                txtAnswer.setHtml("True", new HtmlHttpImageGetter(txtAnswer, sessionManager.getLink() + "upload"));
            }
        } else {
            webviewtxtAnswer.setVisibility(View.VISIBLE);
            WebSettings histroyWebviewAws = webviewtxtAnswer.getSettings();
            histroyWebviewAws.setJavaScriptEnabled(true);
            histroyWebviewAws.setDisplayZoomControls(true);
            webviewtxtAnswer.loadDataWithBaseURL(sessionManager.getLink(), Answer, "text/html", "utf-8", null);
        }

        // The option list gets an adapter only when answer options exist; otherwise it stays
        // visible but empty.
        if (mListAnswer.size() > 0) {
            MCQAdapterLabel adapter = new MCQAdapterLabel(ctx, activity, mListAnswer);
            rcvMcq.setAdapter(adapter);
        }

        // The test history section is hidden whatever listTestHistory holds.
        llhistoryLabel.setVisibility(View.GONE);
        txtHistorylabel.setVisibility(View.GONE);
        rcvHistory.setVisibility(View.GONE);

        // Questions with comprehension parts show those parts and hide the single answer text and
        // its label.
        if (mListComprohensive.size() > 0) {
            rcvComprehension.setVisibility(View.VISIBLE);
            txtAnswer.setVisibility(View.GONE);
            txtAnswerlabel.setVisibility(View.GONE);

            QuestionViewComprehensionAdapter adapter = new QuestionViewComprehensionAdapter(getApplicationContext(), mListComprohensive);
            rcvComprehension.setAdapter(adapter);
        } else {
            rcvComprehension.setVisibility(View.GONE);
        }


        // The sheet's click listener moves the video strip one item: with item 2 first visible,
        // the left arrow scrolls to 1; with item 4 last visible, the right arrow scrolls to 5.
        com.orhanobut.dialogplus.DialogPlus dialog = com.orhanobut.dialogplus.DialogPlus.newDialog(this)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(view_image))
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View view) {

                        if (view.getId() == R.id.btn_left) {
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                        }
                        if (view.getId() == R.id.btn_right) {
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) rcvVideo.getLayoutManager());
                            rcvVideo.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        dialog.show();
    }

    //topic
    private void getTopicNetworkData(final TextView textView) {
        // Fetches the topics of tempChapterId with a GET request and shows them as a picker;
        // picking one sets the text and tempTopicId.
        if (!AppUtils.isNetworkAvailable(ctx, true)) return;
        final List<TopicModel> listTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TOPIC;
        // The query string is appended straight onto the endpoint path, with the chapter id passed
        // as chepid.
        url = url + "TokenId=" + "YOUR_TOKEN_ID" + "&chepid=" + tempChapterId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty topic array only shows a toast; no picker is opened.
                    if (jsonArray.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TopicModel data = new TopicModel();
                        data.setId(jsonObject.getString("id"));
                        data.setName(jsonObject.getString("name"));
                        listTopic.add(data);
                    }

                    if (listTopic.size() > 0) {
                        CharSequence topicNames[] = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            topicNames[i] = listTopic.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(TestMakingStepActivity.this);
                        builder.setItems(topicNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indexes into this call's own listTopic, so each opened picker
                                // matches the topics it was built from.
                                textView.setText(listTopic.get(which).getName());
                                tempTopicId = listTopic.get(which).getId();
                            }
                        });
                        builder.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String erroMsg = null;
                if (error instanceof NetworkError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    erroMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    erroMsg = "Connection TimeOut! Please check your internet connection.";
                }
                if (activity.isFinishing()) return;
                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(erroMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }

    /**
     * Shows listBook as a picker and stores the choice in tempBookId; an empty listBook shows
     * nothing.
     */
    private void setBookAdapter(final TextView textView) {
        if (listBook.size() > 0) {
            CharSequence bookNames[] = new CharSequence[listBook.size()];
            for (int i = 0; i < listBook.size(); i++) {
                bookNames[i] = listBook.get(i).getBookName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(bookNames, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    textView.setText(listBook.get(which).getBookName());
                    tempBookId = listBook.get(which).getBookID();
                }
            });
            builder.show();
        }
    }

    /**
     * Shows the chapters of every listBook entry whose id equals tempBookId, labelled "number.
     * name" such as "3. Motion". The chapters go into the static listChapter so the click handler
     * indexes the same list the labels came from; no match shows nothing.
     */
    private void setChapterAdapter(final TextView textView) {

        for (int j = 0; j < listBook.size(); j++) {

            if (listBook.get(j).getBookID().equalsIgnoreCase(tempBookId)) {
                if (listBook.get(j).getListChapter().size() > 0) {
                    listChapter = listBook.get(j).getListChapter();
                    CharSequence chapterLabels[] = new CharSequence[listBook.get(j).getListChapter().size()];
                    for (int i = 0; i < listBook.get(j).getListChapter().size(); i++) {
                        chapterLabels[i] = listBook.get(j).getListChapter().get(i).getChapterNO() + ". " + listBook.get(j).getListChapter().get(i).getChapterName();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(chapterLabels, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setText(listChapter.get(which).getChapterNO() + ". " + listChapter.get(which).getChapterName());
                            tempChapterId = listChapter.get(which).getChapterID();
                        }
                    });
                    builder.show();
                }
            }
        }


    }
}
