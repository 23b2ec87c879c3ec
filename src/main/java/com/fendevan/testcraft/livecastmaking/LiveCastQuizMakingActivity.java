/*
 * Edits the quiz settings and topic list of one live cast and saves them to the server with
 * Volley. onCreate reads liveCastID and from out of the intent, wires the listeners and calls
 * editLiveCastBasicDetail, which loads the saved board, degree, stream, standard and subject IDs,
 * the quiz flags and the topic tags. Tapping the chapter field posts those IDs to fetch books and
 * chapters. A chosen chapter lets the topic field fetch that chapter's topics, and the add icon
 * copies the picked topic into the tag list. The create button posts the comma-joined topic IDs
 * with isQuiz and isQuizManual, and each request is recorded so onDestroy can cancel it.
 */
package com.fendevan.testcraft.livecastmaking;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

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
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.LiveCastActivity;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.ChapterModel;
import com.fendevan.testcraft.models.TopicModel;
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

/**
 * All selection state lives in instance fields, so the click listeners, dialog callbacks and
 * Volley callbacks share it without passing it around.
 */
public class LiveCastQuizMakingActivity extends AppCompatActivity {

    /**
     * Used as the log prefix and as the request-queue tag passed to addToRequestQueue.
     */
    public static final String TAG = LiveCastQuizMakingActivity.class.getSimpleName();

    /**
     * Sent as the TokenId value in every request, as a POST parameter or in the GET query string.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";

    /**
     * Static, and replaced on every onCreate. It supplies the base URL through getLink and the
     * user ID sent with the save.
     */
    public static SessionManager sessionManager;
    /**
     * boardID, degreeID, streamID, standardID and subjectID stay null until the edit-info response
     * sets them, and getBookNetworkData sends whatever they hold then. An empty selectedChapterId
     * means no chapter is chosen yet, and an empty tempTopicId means no topic is picked yet.
     */
    String boardID, standardID, subjectID, liveCastID, divisionID,
            idForBook, streamID, degreeID, from = "", selectedChapterId = "", tempTopicId = "", tempTopicName;
    /**
     * Chapters from every book, flattened in response order. The chapter dialog's item index is an
     * index into this list.
     */
    ArrayList<ChapterModel> listChapterToDisplay = new ArrayList<>();
    /**
     * selectedTopicId and selectedTopicName are parallel lists: one index refers to the same topic
     * in both, and the tag container shows selectedTopicName, so a tag position is also an index
     * into both.
     */
    ArrayList<String> selectedTopicId = new ArrayList<>();
    ArrayList<String> selectedTopicName = new ArrayList<>();
    /**
     * Static and shared. Each book response clears it and refills it.
     */
    public static List<BookModel> listBook = new ArrayList<>();

    ImageView imgHome, ivAddTopic;
    RadioButton rbAuto, rbManual;
    TextView tvTopic, tvChapter, tvCreate;
    RadioGroup rgQuiz;
    SwitchCompat switchQuiz;
    LinearLayout llQuizSelection;
    TagContainerLayout topicTagContainerView;

    /**
     * Quiz flags are kept as the strings "1" and "0" because they are sent to the server as they
     * are and compared with equalsIgnoreCase.
     */
    String isQuiz = "0", isQuizManual = "0";
    /**
     * Tells user toggles of the quiz switch apart from programmatic ones. It is false until the
     * switch listener first runs, and the edit-info load sets it to false again before it calls
     * setChecked.
     */
    boolean isUser = false;

    /**
     * Requests sent from this screen, cancelled when it is destroyed.
     */
    private final List<Request<?>> pendingRequests = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise they return
        // null.
        setContentView(R.layout.activity_live_cast_quiz_making);

        // Built fresh from this activity and stored in the static field that the request methods
        // read.
        sessionManager = new SessionManager(this);

        rgQuiz = findViewById(R.id.rgQuiz);
        imgHome = findViewById(R.id.imgHome);
        tvTopic = findViewById(R.id.tvTopic);
        tvChapter = findViewById(R.id.tvChapter);
        switchQuiz = findViewById(R.id.switchQuiz);
        llQuizSelection = findViewById(R.id.llQuizSelection);
        tvCreate = findViewById(R.id.tvCreate);
        ivAddTopic = findViewById(R.id.ivAddTopic);
        rbManual = findViewById(R.id.rbManual);
        rbAuto = findViewById(R.id.rbAuto);
        topicTagContainerView = findViewById(R.id.topicTagContainerView);

        // All three extras come from the launching intent. The equalsIgnoreCase call that follows
        // needs from to be non-null.
        liveCastID = getIntent().getStringExtra("liveCastID");
        idForBook = getIntent().getStringExtra("idForBook");
        from = getIntent().getStringExtra("from");

        // In edit mode the button reads Update, and the quiz switch and mode buttons are locked so
        // the quiz type of an existing live cast cannot be changed from here.
        if (from.equalsIgnoreCase("edit")) {
            tvCreate.setText("Update");
            switchQuiz.setEnabled(false);
            rbAuto.setEnabled(false);
            rbManual.setEnabled(false);
        }

        //region handle click event
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The home icon acts like the back button.
                LiveCastQuizMakingActivity.this.onBackPressed();
            }
        });

        tvChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap fetches the books again, and the chapter dialog opens only once the
                // response arrives.
                getBookNetworkData();
            }
        });

        tvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Topics are fetched per chapter, so a chapter must be chosen first.
                if (selectedChapterId.isEmpty()) {
                    Toast.makeText(LiveCastQuizMakingActivity.this, "Please Select Chapter", Toast.LENGTH_LONG).show();
                    return;
                }
                // tvTopic is passed in so the topic dialog can write the picked name into it.
                getTopicNetworkData(selectedChapterId, tvTopic, LiveCastQuizMakingActivity.this);
            }
        });

        ivAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tempTopicId is set only by choosing an item in the topic dialog. Picking a topic
                // does not add it; this tap does.
                if (tempTopicId.isEmpty()) {
                    Toast.makeText(LiveCastQuizMakingActivity.this, "Please Select Topic", Toast.LENGTH_LONG).show();
                    return;
                }
                // Duplicates are detected by topic ID, so two topics with the same name can both
                // be added.
                if (selectedTopicId.contains(tempTopicId)) {
                    Toast.makeText(LiveCastQuizMakingActivity.this, "Topic Already Exist", Toast.LENGTH_LONG).show();
                    return;
                }
                // ID and name are appended together so the two lists stay aligned. setTags then
                // rebuilds the whole tag row from the names.
                selectedTopicId.add(tempTopicId);
                selectedTopicName.add(tempTopicName);
                topicTagContainerView.setTags(selectedTopicName);
            }
        });

        topicTagContainerView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
                // The tag at position is removed from the container and from both lists at the
                // same index. For example, removing position 1 from [A, B, C] leaves [A, C] in all
                // three.
                if (position < topicTagContainerView.getChildCount()) {
                    topicTagContainerView.removeTag(position);
                    selectedTopicId.remove(position);
                    selectedTopicName.remove(position);
                }
            }
        });

        switchQuiz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. setChecked called from code also lands here whenever
                // the state changes.
                if (b) {
                    // The switch is enabled/checked
                    if (isUser) {
                        // The warning is shown only for a toggle made by the user, because isUser
                        // is false while the edit-info load sets the switch.
                        new AlertDialog.Builder(LiveCastQuizMakingActivity.this)
                                .setTitle("Warning.!")
                                .setMessage("Once the Test is assigned with the LiveCast Session, It can not be deleted.")
                                .setCancelable(false)
                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }

                    // Turning the quiz on shows the auto/manual choice.
                    llQuizSelection.setVisibility(View.VISIBLE);

                    isQuiz = "1";
                    // Turning the quiz on defaults to automatic mode. setChecked does not invoke
                    // the radio buttons' click listeners, so isQuizManual is reset here to match.
                    isQuizManual = "0";
                    rbAuto.setChecked(true);
                    rbManual.setChecked(false);
                } else {
                    // The switch is disabled
                    llQuizSelection.setVisibility(View.GONE);
                    isQuiz = "0";
                    rgQuiz.clearCheck();
                    // In edit mode the label stays Update.
                    if (!from.equalsIgnoreCase("edit")) {
                        tvCreate.setText("Create");
                    }
                }

                // From the first callback onward, later toggles count as user actions until the
                // edit-info load clears the flag again.
                isUser = true;
            }
        });

        rbAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Auto mode. Saving returns to the live cast list, so the label is plain Create.
                isQuizManual = "0";
                tvCreate.setText("Create");
            }
        });

        rbManual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual mode. A successful save opens the question-adding screen, so the label
                // says Create Quiz.
                isQuizManual = "1";
                tvCreate.setText("Create Quiz");
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, IDs ["12", "7"] join to "12,7", and an empty list joins to "".
                String topicIds = TextUtils.join(",", selectedTopicId);
                // Only an automatic quiz needs at least one topic. A manual quiz, or no quiz at
                // all, can be saved with an empty topic list.
                if (isQuiz.equalsIgnoreCase("1") && isQuizManual.equalsIgnoreCase("0") && selectedTopicId.isEmpty()) {
                    Toast.makeText(LiveCastQuizMakingActivity.this, "Please Add Topic for Quiz Making", Toast.LENGTH_SHORT).show();
                } else {
                    insertLiveCastBasicDetail(topicIds);
                }
            }
        });
        //endregion

        editLiveCastBasicDetail();
    }

    //region get book data from network
    private void getBookNetworkData() {
        // No request is made when the network check fails.
        if (!AppUtils.isNetworkAvailable(LiveCastQuizMakingActivity.this, true)) {
            return;
        }
        // Endpoint URLs are the session's base link followed by a path constant.
        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_GET_BOOK;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both lists are cleared first so that repeated taps do not pile up books
                        // or chapters from earlier responses.
                        listBook.clear();
                        listChapterToDisplay.clear();
                        try {
                            JSONObject jsonTemp = new JSONObject(response);
                            JSONArray jsonArray = jsonTemp.getJSONArray("BookList");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BookModel bookModel = new BookModel();

                                // Each book keeps its own chapter list, and every chapter is also
                                // appended to the flat list that the dialog uses.
                                JSONArray chapterArray = jsonObject.getJSONArray("ChapterList");
                                List<ChapterModel> listChapter = new ArrayList<>();
                                for (int j = 0; j < chapterArray.length(); j++) {
                                    JSONObject jsonChapterObject = chapterArray.getJSONObject(j);
                                    ChapterModel chapterModel = new ChapterModel();
                                    chapterModel.setID(jsonChapterObject.getString("ID"));
                                    chapterModel.setName(jsonChapterObject.getString("Name"));
                                    chapterModel.setChapterNumber(jsonChapterObject.getString("ChapterNumber"));
                                    listChapter.add(chapterModel);
                                    listChapterToDisplay.add(chapterModel);
                                }

                                bookModel.setListChapter(listChapter);
                                bookModel.setBookID(jsonObject.getString("BookID"));
                                bookModel.setBookName(jsonObject.getString("BookName"));
                                listBook.add(bookModel);
                            }

                            // The chapter dialog opens only when at least one chapter came back.
                            // An empty BookList does nothing visible.
                            if (listChapterToDisplay.size() > 0) {
                                chapterDialog(tvChapter);
                            }
                        } catch (Exception e) {
                            // When parsing fails the error is only logged, no dialog opens, and
                            // the lists may hold the entries parsed before the failure.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // Network, server, auth, parse and no-connection errors all share the connectivity
                // message, and a timeout gets its own. Any other error type leaves the message
                // null, so the dialog shows only its title.
                String requiredMessage = null;
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    requiredMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    requiredMessage = "Connection TimeOut! Please check your internet connection.";
                }
                // The Retry button only dismisses the dialog. The user retries by repeating the
                // tap.
                new android.app.AlertDialog.Builder(LiveCastQuizMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(requiredMessage)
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
                // Volley calls this when it builds the POST body, so the ID fields are read at
                // send time and not when the request is created.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("BoardID", boardID);
                params.put("DegreeID", degreeID);
                params.put("StreamID", streamID);
                params.put("StandardID", standardID);
                params.put("SubjectID", subjectID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Kept so onDestroy can cancel the request if the screen closes before the response
        // arrives.
        pendingRequests.add(stringRequest);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    //endregion

    public void chapterDialog(final TextView textView) {
        // items mirrors listChapterToDisplay by index, so the index the dialog reports is also a
        // chapter index.
        final CharSequence[] items = new CharSequence[listChapterToDisplay.size()];
        for (int i = 0; i < listChapterToDisplay.size(); i++) {
            items[i] = listChapterToDisplay.get(i).getName();
        }

        // Creating and Building the Dialog
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // Dismissing the dialog without a choice leaves the previous selection in place.
        builder.setCancelable(true);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen chapter's name is shown and its ID is stored for the topic fetch. The
                // topic already picked, if any, is kept.
                textView.setText(listChapterToDisplay.get(item).getName());
                selectedChapterId = listChapterToDisplay.get(item).getID();
            }
        });

        builder.show();
    }

    //region get topic wise data from network
    private void getTopicNetworkData(final String chapterId, final TextView textView, final Context context) {
        // context is used for the network check, the Toast and the error dialog. Its only caller
        // passes this activity.
        if (!AppUtils.isNetworkAvailable(context, true)) {
            return;
        }
        // A new list for each call, captured by the dialog listener below, so each dialog reads
        // only its own response.
        final List<TopicModel> listTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TOPIC;
        // This GET request has no body, so TokenId and the chapter ID (as chepid) are added
        // straight onto the URL.
        url = url + "TokenId=" + TOKEN_ID + "&chepid=" + chapterId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // The response must be a top-level JSON array of objects that each
                            // carry id and name.
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array shows a Toast, and because listTopic then stays empty
                            // no dialog opens.
                            if (jsonArray.length() <= 0) {
                                Toast.makeText(context, "Topic Empty", Toast.LENGTH_SHORT).show();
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

                                // Creating and Building the Dialog
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(LiveCastQuizMakingActivity.this);
                                builder.setCancelable(true);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        // Choosing a topic only stages it in tempTopicId and
                                        // tempTopicName. The add icon commits it to the tag list.
                                        textView.setText(listTopic.get(item).getName());
                                        tempTopicId = listTopic.get(item).getId();
                                        tempTopicName = listTopic.get(item).getName();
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

                String requiredMessage = null;
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    requiredMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    requiredMessage = "Connection TimeOut! Please check your internet connection.";
                }
                new android.app.AlertDialog.Builder(context)
                        .setTitle("Warning.!")
                        .setMessage(requiredMessage)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        pendingRequests.add(stringRequest);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    //endregion

    //region insert live cast data
    void insertLiveCastBasicDetail(final String topic) {
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // Saves the quiz settings and topic list of the live cast.
        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_CREATE_STEP_2;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : Live Cast--> " + response);
                        try {
                            JSONObject jsonTemp = new JSONObject(response);
                            String status = jsonTemp.getString("status");
                            String msg = jsonTemp.optString("msg");

                            // Only status "1" counts as success. Any other status leaves the
                            // screen as it was.
                            if (status.equalsIgnoreCase("1")) {

                                // After a successful save the quiz settings are locked, in the
                                // same way as in edit mode.
                                switchQuiz.setEnabled(false);
                                rbAuto.setEnabled(false);
                                rbManual.setEnabled(false);

                                // A manual quiz goes on to the question-adding screen with the
                                // same live cast and mode. Anything else returns to
                                // LiveCastActivity, and FLAG_ACTIVITY_CLEAR_TOP removes any
                                // activities above an existing instance of it in the task.
                                if (isQuiz.equalsIgnoreCase("1") && isQuizManual.equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(LiveCastQuizMakingActivity.this, LiveCastQuestionAddActivity.class);
                                    intent.putExtra("liveCastID", liveCastID);
                                    intent.putExtra("from", from);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(LiveCastQuizMakingActivity.this, LiveCastActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parsing failed, so the save could not be confirmed, and the user is
                            // told instead of being left without feedback.
                            Toast.makeText(LiveCastQuizMakingActivity.this, "Could not confirm the save. Please check and try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                String requiredMessage = null;
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    requiredMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    requiredMessage = "Connection TimeOut! Please check your internet connection.";
                }
                new android.app.AlertDialog.Builder(LiveCastQuizMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(requiredMessage)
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
                // ChapterID is always "0" and the note, video and attachment lists are always
                // empty. Only the topics and quiz flags carry what the user chose on this screen.
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("LiveCastID", liveCastID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("ChapterID", "0");
                params.put("TopicList", topic);
                params.put("NoteList", "");
                params.put("VideoList", "");
                params.put("AttachmentList", "");

                // Read when Volley builds the body, so these reflect the switch and radio state at
                // send time.
                params.put("isQuiz", isQuiz);
                params.put("isQuizManual", isQuizManual);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        pendingRequests.add(stringRequest);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    //endregion

    //region get edit info
    void editLiveCastBasicDetail() {
        // Called from every onCreate whatever the value of from. Without a network the screen
        // keeps its default values, with the quiz off.
        if (!AppUtils.isNetworkAvailable(this, true)) {
            return;
        }
        // The non-cancelable progress dialog blocks the screen until the load ends. The success
        // path, the parse-failure path and the error listener each dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = sessionManager.getLink() + TcAPI.LIVE_CAST_EDIT_INFO;

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : Live Cast Edit--> " + response);
                        try {
                            JSONObject jsonTemp = new JSONObject(response);

                            // All the saved fields are read from the Data object inside the
                            // response.
                            JSONObject jsonObject = jsonTemp.getJSONObject("Data");
                            // Storing these IDs lets the later book request use the live cast's
                            // own board, degree, stream, standard and subject.
                            subjectID = jsonObject.getString("SubjectID");
                            divisionID = jsonObject.getString("DivisionID");

                            boardID = jsonObject.getString("BoardID");
                            degreeID = jsonObject.getString("DegreeID");
                            standardID = jsonObject.getString("StandardID");
                            streamID = jsonObject.getString("StreamID");

                            isQuiz = jsonObject.getString("IsQuiz");
                            isQuizManual = jsonObject.getString("IsManual");

                            // Order matters here. setChecked(true) runs the listener, which checks
                            // rbAuto and resets isQuizManual, so the saved mode is restored
                            // afterwards and rbManual is checked only for a manual quiz.
                            if (isQuiz.equalsIgnoreCase("1")) {
                                llQuizSelection.setVisibility(View.VISIBLE);
                                // Clearing isUser keeps the switch listener from showing the user
                                // warning during this programmatic setChecked.
                                isUser = false;
                                switchQuiz.setChecked(true);
                                isQuizManual = jsonObject.getString("IsManual");
                                if (isQuizManual.equalsIgnoreCase("1")) {
                                    rbManual.setChecked(true);
                                }
                            } else {
                                isUser = false;
                                // setChecked only notifies when the state changes. Checking and
                                // then unchecking makes sure the listener's off branch runs even
                                // if the switch was already off, which resets isQuiz, the radio
                                // group and, outside edit mode, the button text.
                                switchQuiz.setChecked(true);
                                switchQuiz.setChecked(false);
                            }

                            // The saved topics are appended to both parallel lists in response
                            // order, and the tag row is then rebuilt from the names.
                            JSONArray jsonArray = jsonObject.getJSONArray("Topicattachment");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonTempObject = jsonArray.getJSONObject(i);
                                selectedTopicId.add(jsonTempObject.getString("TopicID"));
                                selectedTopicName.add(jsonTempObject.getString("TopicName"));
                            }
                            topicTagContainerView.setTags(selectedTopicName);
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The dialog is dismissed here too, so a malformed response cannot
                            // leave the screen blocked.
                            progressDialog.dismiss();
                            Toast.makeText(LiveCastQuizMakingActivity.this, "Unable to load live cast details. Please try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The blocking dialog must close before the warning dialog is shown.
                progressDialog.dismiss();

                String requiredMessage = null;
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError)) {
                    requiredMessage = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    requiredMessage = "Connection TimeOut! Please check your internet connection.";
                }
                new android.app.AlertDialog.Builder(LiveCastQuizMakingActivity.this)
                        .setTitle("Warning.!")
                        .setMessage(requiredMessage)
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
                Map<String, String> params = new HashMap<String, String>();
                // Only the token and the live cast ID are needed to look up the saved details.
                params.put("TokenId", TOKEN_ID);
                params.put("LiveCastID", liveCastID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        pendingRequests.add(stringRequest);
        AppController.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Cancelling tells Volley not to deliver responses, so no callback touches the views or
        // shows a dialog after the screen is gone.
        for (Request<?> request : pendingRequests) {
            request.cancel();
        }
        // The list is emptied after cancelling so it keeps no references to finished requests.
        pendingRequests.clear();
        super.onDestroy();
    }
}
