/*
 * Lets a user build the question set of one live cast: it pages through candidate questions from
 * the server, narrowed by an optional book, chapter, topic and sub topic filter, and sends ticked
 * questions to be added to or removed from the live cast. Every request goes through Volley via
 * AppController to a URL made of the SessionManager link plus a TcAPI path, and most of them carry
 * the live cast ID taken from the launching Intent. On create it fetches the live cast's board,
 * degree, stream, standard and subject IDs, which the book request later sends, along with the
 * current selected list; onResume then restarts paging at page one. Paging runs on the shared
 * fields page, isFirstLoad and isLastItem, which getOffset, getQuestionList, its error handler and
 * the scroll listener all read or change. Filter choices cascade, so picking a book, chapter or
 * topic clears every level below it.
 */
package com.fendevan.testcraft.livecastmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.fendevan.testcraft.activities.LiveCastActivity;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.ChapterModel;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.TopicModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCastQuestionAddActivity extends AppCompatActivity {

    public static final String TAG = LiveCastQuestionAddActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it, and
     * all request methods read the base URL from it through getLink.
     */
    public static SessionManager sessionManager;
    String from = "";
    TextView tvBook, tvChapter, tvTopic, tvSubTopic, tvFilter, tvApplyFilter;
    LinearLayout llFilterDialog;
    ImageView ivCloseFilterDialog, ivCloseUserDialog, tvSelectedQue;
    ProgressBar pbrBottomLoading;
    RecyclerView rvQuestionList, rvSelectedQuestionList;
    TextView tvAddQue, tvQueCount, tvRemoveQue;
    LinearLayout llQuestionListDialog;
    ImageView imgHome, ivFinish;
    /**
     * Set once a page comes back with an empty Data array; while it is true the scroll listener
     * stops asking for more pages. onResume, the Apply button and setLiveCastAdapter all clear it.
     */
    boolean isLastItem = false;
    /**
     * Last page number requested for the candidate list, starting at 1. getOffset advances it, and
     * the getQuestionList error handler steps it back when a later page fails, so the next scroll
     * load asks for the same page again.
     */
    int page = 1;
    /**
     * Candidate questions for rvQuestionList. Later pages are appended to it, and it is cleared
     * when a first-page response arrives. The Add button reads the selected flag of its items.
     */
    ArrayList<LiveCastQuestionPojo> liveCastQuestion = new ArrayList<>();
    /**
     * Questions already attached to the live cast, as last returned by getSelectedQue. The Remove
     * button reads the selected flags of its items, and the Finish button requires it to be
     * non-empty.
     */
    ArrayList<LiveCastQuestionPojo> liveCastSelectedQuestion = new ArrayList<>();
    /**
     * Books from the last book response, each with its chapters nested inside; the book picker
     * maps its dialog position straight to an index here.
     */
    ArrayList<BookModel> listBook = new ArrayList<>();
    /**
     * Chapters of the chosen book only. It is empty until a book is picked, and while it is empty
     * a tap on the chapter control does nothing.
     */
    ArrayList<ChapterModel> listChapterToDisplay = new ArrayList<>();
    /**
     * IDs of the chosen filter levels, sent as BookID, ChapterID, TopicID and SubTopicID with each
     * question page request. An empty value means that level is not chosen, and the topic and sub
     * topic controls test for it before fetching their options.
     */
    String selectedChapterId = "", selectedTopicId = "", selectedSubTopicId = "", selectedBookId = "";
    /**
     * Filled from the Data object of the editLiveCastBasicDetail response and sent by the book
     * request. Until that response arrives they are still null.
     */
    String boardID, degreeID, divisionID, standardID, streamID, subjectID;
    /**
     * True while the next question response should replace the list rather than append to it. It
     * stays true after an empty first page, which also keeps the scroll listener from loading
     * further pages.
     */
    private boolean isFirstLoad = true;
    String liveCastID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_cast_question_add);
        sessionManager = new SessionManager(this);

        tvBook = findViewById(R.id.tvBook);
        tvChapter = findViewById(R.id.tvChapter);
        tvTopic = findViewById(R.id.tvTopic);
        tvSubTopic = findViewById(R.id.tvSubTopic);
        tvFilter = findViewById(R.id.tvFilter);
        llFilterDialog = findViewById(R.id.llFilterDialog);
        ivCloseFilterDialog = findViewById(R.id.ivCloseFilterDialog);
        tvApplyFilter = findViewById(R.id.tvApplyFilter);
        tvQueCount = findViewById(R.id.tvQueCount);
        imgHome = findViewById(R.id.imgHome);
        ivFinish = findViewById(R.id.ivFinish);
        tvAddQue = findViewById(R.id.tvAddQue);
        tvRemoveQue = findViewById(R.id.tvRemoveQue);
        rvQuestionList = findViewById(R.id.rvQuestionList);
        pbrBottomLoading = findViewById(R.id.pbrBottomLoading);
        tvSelectedQue = findViewById(R.id.tvSelectedQue);
        llQuestionListDialog = findViewById(R.id.llQuestionListDialog);
        ivCloseUserDialog = findViewById(R.id.ivCloseUserDialog);
        rvSelectedQuestionList = findViewById(R.id.rvSelectedQuestionList);

        // Read from the Intent that started the activity. liveCastID is sent with the question
        // page, selected list, insert and detail requests, so all of them depend on the caller
        // supplying it.
        liveCastID = getIntent().getStringExtra("liveCastID");
        from = getIntent().getStringExtra("from");

        ivCloseFilterDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llFilterDialog.setVisibility(View.GONE);
            }
        });

        // Tapping the backdrop of the filter panel closes it, just like the close icon. Filter
        // values already picked are kept, and no new page is fetched until Apply is pressed.
        llFilterDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llFilterDialog.setVisibility(View.GONE);
            }
        });

        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // liveCastSelectedQuestion reflects the last getSelectedQue reply, not anything
                // ticked in the candidate list, so questions must already have been added with the
                // Add button before this check passes. FLAG_ACTIVITY_CLEAR_TOP brings an existing
                // LiveCastActivity in the task to the front and closes the activities above it,
                // and finish also closes this one.
                if (liveCastSelectedQuestion.size() > 0) {
                    Intent intent = new Intent(LiveCastQuestionAddActivity.this, LiveCastActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(LiveCastQuestionAddActivity.this, "Please Add Some Question for Quiz", Toast.LENGTH_LONG).show();
                }


            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvSelectedQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llQuestionListDialog.setVisibility(View.VISIBLE);
                // Opening the selected list panel always refetches it, so the panel and the count
                // show the server's current state rather than an earlier copy.
                getSelectedQue();
            }
        });

        tvQueCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llQuestionListDialog.setVisibility(View.VISIBLE);
                getSelectedQue();
            }
        });

        // Initial fetch, so the selected count in tvQueCount is filled in before the user opens
        // the panel.
        getSelectedQue();

        ivCloseUserDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llQuestionListDialog.setVisibility(View.GONE);
            }
        });

        llQuestionListDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llQuestionListDialog.setVisibility(View.GONE);
            }
        });

        tvAddQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the IDs of every candidate whose selected flag is set. The flag is read
                // from each LiveCastQuestionPojo and is not changed here.
                ArrayList<String> questionIds = new ArrayList<>();
                for (int i = 0; i < liveCastQuestion.size(); i++) {
                    if (liveCastQuestion.get(i).getSelected()) {
                        questionIds.add(liveCastQuestion.get(i).getQuestionID());
                    }
                }

                // TextUtils.join gives a comma-separated string; for example, IDs 12 and 15 become
                // "12,15". Action "1" makes insertQuestion report an addition.
                String QueIDs = TextUtils.join(",", questionIds);
                insertQuestion(QueIDs, "1");
            }
        });

        tvRemoveQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works like the Add button but over the selected list, with action "0", which
                // insertQuestion reports as a removal.
                ArrayList<String> questionIds = new ArrayList<>();
                for (int i = 0; i < liveCastSelectedQuestion.size(); i++) {
                    if (liveCastSelectedQuestion.get(i).getSelected()) {
                        questionIds.add(liveCastSelectedQuestion.get(i).getQuestionID());
                    }
                }

                String QueIDs = TextUtils.join(",", questionIds);
                insertQuestion(QueIDs, "0");
            }
        });

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llFilterDialog.setVisibility(View.VISIBLE);
            }
        });

        tvBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookNetworkData();
            }
        });

        tvChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listChapterToDisplay.size() > 0) {

                    // The dialog items are built in the same order as listChapterToDisplay, so the
                    // index passed to the click listener maps straight back to a ChapterModel.
                    final CharSequence[] items = new CharSequence[listChapterToDisplay.size()];
                    for (int i = 0; i < listChapterToDisplay.size(); i++) {
                        items[i] = listChapterToDisplay.get(i).getName();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastQuestionAddActivity.this);
                    builder.setCancelable(true);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int item) {
                            tvChapter.setText(listChapterToDisplay.get(item).getName());
                            // A new chapter invalidates any topic and sub topic chosen under the
                            // old one, so their IDs and labels are reset. Without this, a page
                            // request could pair the new chapter with the old topic.
                            selectedChapterId = listChapterToDisplay.get(item).getID();
                            selectedTopicId = "";
                            selectedSubTopicId = "";
                            tvTopic.setText("Select Topic");
                            tvSubTopic.setText("Select Sub Topic");
                        }
                    });
                    builder.show();
                }

            }
        });

        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Topics are fetched per chapter, so nothing is requested until a chapter ID
                // exists.
                if (selectedChapterId.equalsIgnoreCase("")) {
                    Toast.makeText(LiveCastQuestionAddActivity.this, "Select Chapter First", Toast.LENGTH_SHORT).show();
                } else {
                    getTopicNetworkData(selectedChapterId);
                }
            }
        });

        tvSubTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sub topics are fetched per topic, so the request waits until a topic ID exists.
                if (selectedTopicId.equalsIgnoreCase("")) {
                    Toast.makeText(LiveCastQuestionAddActivity.this, "Select Chapter First", Toast.LENGTH_SHORT).show();
                } else {
                    getSubTopicNetworkData(selectedTopicId);
                }
            }
        });

        tvApplyFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the paging state exactly as onResume does. The next response, built with
                // the current filter IDs, then replaces the list from page 1 instead of appending
                // to the previous results.
                llFilterDialog.setVisibility(View.GONE);
                page = 1;
                isLastItem = false;
                isFirstLoad = true;
                getQuestionList();
            }
        });


        // The adapter is attached to the still-empty list before any data arrives.
        // editLiveCastBasicDetail then loads the IDs the book request needs, while the first page
        // itself is requested from onResume, which runs after onCreate.
        setLiveCastAdapter();
        editLiveCastBasicDetail();

    }

    /**
     * Fetches the books, with their chapters, that match the live cast's board, degree, stream,
     * standard and subject, then shows them in a picker. A progress dialog that cannot be
     * cancelled stays up until the response or error arrives. Closing the picker without choosing
     * leaves the chapter choices empty, because the response handler clears them first.
     */
    private void getBookNetworkData() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        // The book list uses POST with form parameters, while topics and sub topics use GET with a
        // query string.
        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_GET_BOOK;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        // Both lists are cleared before parsing, so a repeated tap does not
                        // duplicate books and old chapters cannot outlive a fresh book list.
                        listBook.clear();
                        listChapterToDisplay.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(strResponse);
                            JSONArray jsonArray = jsonObject.getJSONArray("BookList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject bookObject = jsonArray.getJSONObject(i);
                                BookModel bookModel = new BookModel();

                                // getJSONArray and getString throw when a key is missing, which
                                // jumps to the catch below. Any books parsed before that stay in
                                // listBook, but no picker is shown.
                                JSONArray chapterArray = bookObject.getJSONArray("ChapterList");
                                List<ChapterModel> chapterModels = new ArrayList<>();
                                for (int j = 0; j < chapterArray.length(); j++) {
                                    JSONObject chapterObject = chapterArray.getJSONObject(j);
                                    ChapterModel chapterModel = new ChapterModel();

                                    chapterModel.setID(chapterObject.getString("ID"));
                                    chapterModel.setName(chapterObject.getString("Name"));
                                    chapterModel.setChapterNumber(chapterObject.getString("ChapterNumber"));


                                    chapterModels.add(chapterModel);
                                }


                                bookModel.setListChapter(chapterModels);

                                bookModel.setBookID(bookObject.getString("BookID"));
                                bookModel.setBookName(bookObject.getString("BookName"));


                                listBook.add(bookModel);
                            }

                            if (listBook.size() > 0) {

                                final CharSequence[] items = new CharSequence[listBook.size()];
                                for (int i = 0; i < listBook.size(); i++) {
                                    items[i] = listBook.get(i).getBookName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastQuestionAddActivity.this);
                                builder.setCancelable(true);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int item) {
                                        // Choosing a book clears the chapter, topic and sub topic
                                        // choices and their labels, then copies that book's
                                        // chapters into listChapterToDisplay for the chapter
                                        // picker.
                                        listChapterToDisplay.clear();
                                        tvBook.setText(listBook.get(item).getBookName());
                                        selectedBookId = listBook.get(item).getBookID();
                                        selectedChapterId = "";
                                        selectedTopicId = "";
                                        selectedSubTopicId = "";
                                        tvChapter.setText("Select Chapter");
                                        tvTopic.setText("Select Topic");
                                        tvSubTopic.setText("Select Sub Topic");
                                        listChapterToDisplay.addAll(listBook.get(item).getListChapter());

                                    }
                                });
                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                // Volley errors are mapped to a message: network, server, auth, parse and
                // no-connection failures share one text, and timeouts get another. Any other
                // VolleyError leaves errorMessage null, so the dialog shows a title with no
                // message.
                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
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
                // Volley calls getParams when it builds the POST body, so the IDs are read at send
                // time, not when the request object was created.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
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

    /**
     * Fetches the topics of one chapter and shows them in a picker. The topic list is local to
     * each call and final, so each response starts from an empty list and the picker's listener
     * indexes the list that was just filled.
     */
    private void getTopicNetworkData(final String chapterID) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        final List<TopicModel> listTopic = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TOPIC;
        // The query text is joined straight onto the URL, with no separator or encoding added
        // here.
        String json_url = url + "TokenId=YOUR_TOKEN_ID&chepid=" + chapterID;

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, json_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response : " + strResponse);
                        try {
                            JSONArray jsonArray = new JSONArray(strResponse);

                            // An empty array only produces a toast. The picker is then skipped
                            // because listTopic stays empty, and the progress dialog is still
                            // dismissed below.
                            if (jsonArray.length() <= 0) {
                                Toast.makeText(LiveCastQuestionAddActivity.this, "Topic Empty", Toast.LENGTH_SHORT).show();
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TopicModel topicModel = new TopicModel();

                                topicModel.setId(jsonObject.getString("id"));
                                topicModel.setName(jsonObject.getString("name"));

                                listTopic.add(topicModel);
                            }

                            if (listTopic.size() > 0) {
                                final CharSequence[] items = new CharSequence[listTopic.size()];
                                for (int i = 0; i < listTopic.size(); i++) {
                                    items[i] = listTopic.get(i).getName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastQuestionAddActivity.this);
                                builder.setCancelable(true);
                                // Picking a topic clears any sub topic chosen under the previous
                                // one and leaves the chapter as it is.
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int item) {
                                        tvTopic.setText(listTopic.get(item).getName());
                                        selectedTopicId = listTopic.get(item).getId();
                                        tvSubTopic.setText("Select Sub Topic");
                                        selectedSubTopicId = "";
                                    }
                                });
                                builder.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);

    }

    /**
     * Fetches the sub topics of one topic and shows them in a picker. It queues under its own tag,
     * TAG plus "SubTopic", and first calls cancelPendingRequests with that tag, which leaves
     * requests queued under plain TAG out of it.
     */
    private void getSubTopicNetworkData(final String topicID) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        final List<FilterModel> listSubTopic = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC;
        String json_url = url + "TokenId=YOUR_TOKEN_ID&topicid=" + topicID;

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, json_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response : " + strResponse);
                        try {
                            JSONArray jsonArray = new JSONArray(strResponse);

                            if (jsonArray.length() <= 0) {
                                Toast.makeText(LiveCastQuestionAddActivity.this, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                FilterModel subTopicModel = new FilterModel();

                                subTopicModel.setId(jsonObject.getString("id"));
                                subTopicModel.setName(jsonObject.getString("name"));

                                listSubTopic.add(subTopicModel);
                            }

                            if (listSubTopic.size() > 0) {
                                final CharSequence[] items = new CharSequence[listSubTopic.size()];
                                for (int i = 0; i < listSubTopic.size(); i++) {
                                    items[i] = listSubTopic.get(i).getName();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(LiveCastQuestionAddActivity.this);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int item) {
                                        tvSubTopic.setText(listSubTopic.get(item).getName());
                                        selectedSubTopicId = listSubTopic.get(item).getId();
                                    }
                                });
                                builder.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On failure this request only dismisses its progress dialog; no warning dialog or
                // toast is shown.
                pd.dismiss();
            }
        });

// Adding request to request queue
        AppController.getInstance().cancelPendingRequests(TAG + "SubTopic");
        AppController.getInstance().addToRequestQueue(stringRequest, TAG + "SubTopic");

    }

    /**
     * Attaches a new adapter over liveCastQuestion and a new endless scroll listener. It runs from
     * onCreate and again each time a first page has been parsed.
     */
    private void setLiveCastAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        isLastItem = false;

        rvQuestionList.setLayoutManager(linearLayoutManager);
        rvQuestionList.setHasFixedSize(true);
        LiveCastQuestionAdapter liveCastQuestionAdapter = new LiveCastQuestionAdapter(this, liveCastQuestion, new LiveCastQuestionAdapter.OnClickUser() {
            @Override
            public void click(int pos) {

            }
        });
        rvQuestionList.setAdapter(liveCastQuestionAdapter);
        // Removing earlier listeners first keeps exactly one endless listener attached, however
        // many times this method runs.
        rvQuestionList.clearOnScrollListeners();
        rvQuestionList.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Loads more only after a first page has been shown and while the server has not
                // yet returned an empty page. The listener's current_page value is ignored because
                // getOffset keeps its own count.
                if (!isLastItem && !isFirstLoad)
                    getQuestionList();
            }
        });
    }

    /**
     * Computes the page number to send and advances the shared page counter as a side effect, so
     * each call while isFirstLoad is false moves to the next page. Example: onResume sets
     * isFirstLoad, and the first request sends "1". After that page is parsed, isFirstLoad becomes
     * false, so the next scroll load sends "2" and the one after sends "3". It is called once per
     * request from getQuestionList, so calling it anywhere else would skip a page.
     */
    private String getOffset() {
        // isFirstLoad is read here before the response handler clears it, so every load started by
        // onResume or Apply begins again at page 1.
        if (isFirstLoad) {
            page = 1;
        } else {
            page++;
        }
        return String.valueOf(page);
    }

    /**
     * Shows or hides the small loader at the bottom of the list, which is used while a further
     * page is appended.
     */
    public void setBottomProgress(boolean visibility) {
        if (visibility) {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Showing the main loader first hides the empty text and the bottom loader.
     * setListEmpty(false) does not call back into this method, because only setListEmpty(true)
     * does, so the two methods cannot recurse.
     */
    public void setMainProgress(boolean visibility) {
        if (visibility) {
            setListEmpty(false);
            setBottomProgress(false);
            findViewById(R.id.pbrMainLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Showing the empty text hides both loaders. setMainProgress(false) only hides its own loader
     * and does not call back here.
     */
    public void setListEmpty(boolean visibility) {
        if (visibility) {
            setMainProgress(false);
            setBottomProgress(false);
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to the activity, so the candidate
        // list is reloaded from page 1 with the current filter each time.
        page = 1;
        isLastItem = false;
        isFirstLoad = true;
        getQuestionList();
    }

    /**
     * Requests one page of candidate questions for the live cast under the current filter.
     * getOffset picks the page, the response handler either replaces or appends, and isFirstLoad
     * and isLastItem are updated so the scroll listener knows whether to ask for more.
     */
    void getQuestionList() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        // When items are already on screen, the bottom loader is used so the list stays visible;
        // when the list is empty, the full main loader is shown instead.
        if (liveCastQuestion.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }

        final String pageIndex = getOffset();
        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_GET_TEST_QUESTIONS;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response : Live Cast Edit--> " + strResponse);
                        setBottomProgress(false);
                        setMainProgress(false);
                        // The list is cleared in the response, not when the request is sent, so
                        // old results stay visible while a reload is in flight.
                        if (isFirstLoad) {
                            liveCastQuestion.clear();
                        }
                        try {

                            JSONObject jsonObject = new JSONObject(strResponse);

                            JSONArray dataArray = jsonObject.getJSONArray("Data");

                            // An empty Data array marks the end of paging. On a first load it also
                            // means no question matches the filter, and isFirstLoad stays true in
                            // that case.
                            if (dataArray.length() <= 0) {
                                isLastItem = true;
                                // the list may have just been cleared, so the view has to be refreshed
                                if (isFirstLoad && rvQuestionList.getAdapter() != null) {
                                    rvQuestionList.getAdapter().notifyDataSetChanged();
                                }
                                return;
                            }

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObject = dataArray.getJSONObject(i);
                                LiveCastQuestionPojo liveCastQuestionPojo = new LiveCastQuestionPojo();

                                liveCastQuestionPojo.setQuestionID(dataObject.getString("QuestionID"));
                                liveCastQuestionPojo.setTitle(dataObject.getString("Title"));

                                liveCastQuestion.add(liveCastQuestionPojo);

                            }

                            // After a first page, the adapter and scroll listener are rebuilt over
                            // the list; later pages only notify the existing adapter.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                setLiveCastAdapter();
                            } else {
                                rvQuestionList.getAdapter().notifyDataSetChanged();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                setMainProgress(false);
                setBottomProgress(false);
                // getOffset already advanced page for this request, so a failed later page is
                // stepped back. For example, page 2 was loaded and the request for 3 fails: page
                // returns to 2, and the next scroll asks for 3 again. A failed first load leaves
                // page at 1 and isFirstLoad true.
                if (!isFirstLoad) {
                    page--;
                }

                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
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
                // The filter IDs are read when the body is built, so levels that were never chosen
                // are sent with their initial empty value.
                params.put("LiveCastID", liveCastID);
                // getOffset both reads and increments page, so it is called exactly once per
                // request in getQuestionList, and a rebuilt body sends the same page index.
                params.put("pageIndex", pageIndex);
                params.put("BookID", selectedBookId);
                params.put("ChapterID", selectedChapterId);
                params.put("TopicID", selectedTopicId);
                params.put("SubTopicID", selectedSubTopicId);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

// Adding request to request queue

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Fetches the questions currently attached to the live cast and replaces
     * liveCastSelectedQuestion with them. It then sets a new adapter on rvSelectedQuestionList and
     * writes the count into tvQueCount. It runs on create, when the selected panel is opened, and
     * after each successful add or remove.
     */
    void getSelectedQue() {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_GET_SELECTED_QUE;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response :--> " + strResponse);
                        try {

                            // The list is cleared before parsing so each reply fully replaces it.
                            // If parsing then fails, the list stays empty or partial, and the
                            // adapter and count are not updated.
                            liveCastSelectedQuestion.clear();
                            JSONObject jsonObject = new JSONObject(strResponse);

                            JSONArray dataArray = jsonObject.getJSONArray("Data");

                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataObject = dataArray.getJSONObject(i);
                                LiveCastQuestionPojo liveCastQuestionPojo = new LiveCastQuestionPojo();

                                liveCastQuestionPojo.setQuestionID(dataObject.getString("QuestionID"));
                                liveCastQuestionPojo.setTitle(dataObject.getString("Title"));

                                liveCastSelectedQuestion.add(liveCastQuestionPojo);

                            }

                            // A new adapter is set on every reply rather than notifying the
                            // previous one.
                            LiveCastQuestionAdapter liveCastQuestionAdapter = new LiveCastQuestionAdapter(LiveCastQuestionAddActivity.this, liveCastSelectedQuestion, new LiveCastQuestionAdapter.OnClickUser() {
                                @Override
                                public void click(int pos) {

                                }
                            });
                            rvSelectedQuestionList.setAdapter(liveCastQuestionAdapter);
                            tvQueCount.setText(String.valueOf(liveCastSelectedQuestion.size()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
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
                params.put("LiveCastID", liveCastID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

// Adding request to request queue

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Sends a comma-separated list of question IDs with an ActionID for the live cast. The
     * response handler treats action "0" as a removal and any other value as an addition. Only a
     * status of "1" counts as success: it shows a toast and refetches the selected list. Any other
     * status just dismisses the progress dialog with no message.
     */
    void insertQuestion(final String questionIds, final String action) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait...");
        pd.setCancelable(false);
        pd.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_INSERT_QUE;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response : Live Cast Edit--> " + strResponse);

                        try {

                            JSONObject jsonObject = new JSONObject(strResponse);

                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                if (action.equalsIgnoreCase("0")) {
                                    Toast.makeText(LiveCastQuestionAddActivity.this, "Remove Question Successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(LiveCastQuestionAddActivity.this, "Add Question Successfully", Toast.LENGTH_SHORT).show();
                                }

                                // Refetching keeps liveCastSelectedQuestion and the count in step
                                // with the server; the candidate list is not reloaded here.
                                getSelectedQue();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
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
                params.put("LiveCastID", liveCastID);
                params.put("QuestionIDs", questionIds);
                params.put("ActionID", action);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

// Adding request to request queue

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Loads the live cast's stored settings and keeps six IDs from its Data object. Of these, only
     * the book request reads the board, degree, stream, standard and subject IDs, so a book
     * request sent before this reply arrives goes out while they are still null.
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

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strResponse) {
                        System.out.println(TAG + "->Response : Live Cast Edit--> " + strResponse);

                        try {

                            JSONObject jsonObject = new JSONObject(strResponse);
                            JSONObject jsonObjectData = jsonObject.getJSONObject("Data");

                            // Each getString throws if its key is absent, so a missing key stops
                            // the assignments at that point and leaves the later fields as they
                            // were.
                            subjectID = jsonObjectData.getString("SubjectID");
                            divisionID = jsonObjectData.getString("DivisionID");
                            boardID = jsonObjectData.getString("BoardID");
                            degreeID = jsonObjectData.getString("DegreeID");
                            standardID = jsonObjectData.getString("StandardID");
                            streamID = jsonObjectData.getString("StreamID");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

                String errorMessage = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    errorMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(LiveCastQuestionAddActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(errorMessage)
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
                // Only the live cast ID is sent to pick which record's details come back.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("LiveCastID", liveCastID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;

            }
        };

// Adding request to request queue

        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
}
