/*
 * Shows a subject's important questions in a RecyclerView, first from a cache on the device and
 * then from a POST request whose parameters carry the current filter. onCreateView reads the
 * subject from the arguments and calls getImpCacheData, which shows the cached list and then calls
 * getImpNetworkData; that request rebuilds listImp from the JSON reply, resets the adapter and
 * rewrites the cache. A filter dialog keeps picks in the temp* fields, filled by picker dialogs
 * that load books, chapters, topics and subtopics from the server or offer fixed lists for
 * category and type. Apply copies temp* into filter* and then into prm*, replacing empty ids with
 * defaults, and reloads; picker requests share FILTER_TAG, the list request uses TAG, and onStop
 * cancels both.
 */
package com.fendevan.testcraft.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.fendevan.testcraft.adapters.ImpAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.network.AppController;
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

/**
 * ButterKnife binds the three views below from fragment_imp in onCreateView, so every method that
 * touches them must run after that bind.
 */
public class ImportantQueFragment extends Fragment {

    public static final String TAG = ImportantQueFragment.class.getSimpleName();
    /**
     * Built from TAG with a suffix, so AppController can cancel the picker requests and the
     * question list request as separate groups.
     */
    private static final String FILTER_TAG = TAG + "_Filter";
    /**
     * Progress overlay, shown only while a load runs with no questions on screen.
     */
    @BindView(R.id.rlvImpProgress)
    RelativeLayout rlvImpProgress;
    @BindView(R.id.rcvImp)
    RecyclerView rcvImp;
    /**
     * Made visible when the latest reply leaves listImp empty, hidden when it holds at least one
     * question.
     */
    @BindView(R.id.txtImpEmpty)
    TextView txtImpEmpty;

    Context ctx;
    private Activity activity;

    /**
     * Backing list for every ImpAdapter created here; it is replaced by the cache read, cleared
     * before each request and refilled from the reply.
     */
    List<QuestionModel> listImp = new ArrayList<>();
    /**
     * Scratch list for the comprehension items of the question being parsed; it is handed to that
     * question and then swapped for a new list.
     */
    List<ComprehensionModel> listComprehension = new ArrayList<>();
    /**
     * Filled from the arguments Bundle; SubjectID keys the cache and is sent as the subject in the
     * list, book and chapter requests, and SubjectName is the filter dialog's message.
     */
    String SubjectID, SubjectName, RealSubjectID;

    /**
     * Supplies the server base link, the user id and the user type used in requests and in the
     * teacher preset.
     */
    SessionManager sessionManager;

    //Filter
    String prmCategoryId = "1", prmBookId = "0", prmChapterId = "0", prmQueTypeId = "0", prmTopicId = "0", prmSubtopicId = "0", prmFilterId = "1";
    /**
     * Applied filter ids, empty until picked and applied. The prm* values above are what
     * getImpNetworkData sends; they start at category 1, filter 1 and 0 for the rest, the same
     * defaults Apply puts in place of empty ids.
     */
    String filterCategoryId = "", filterBookId = "", filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterQueTypeId = "", filterFilterId = "";
    /**
     * Pending picks while the dialog is open; picker callbacks write here, Apply commits them, and
     * Cancel needs no undo because the next open copies filter* over them again.
     */
    String tempCategoryId = "", tempBookId = "", tempChapterId = "", tempTopicId = "", tempSubTopicId = "", tempQueTypeId = "", tempFilterId = "";
    /**
     * Labels shown in the dialog's text views, saved from those views on Apply; Self and Type are
     * the first entries of the category and type pickers.
     */
    String filterCategory = "Self", filterBook = "", filterChapter = "", filterTopic = "", filterSubTopic = "", filterQueType = "Type", filterFilter = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imp, container, false);
        ctx = getContext();
        activity = getActivity();
        // Binding must come before getImpCacheData, which sets an adapter on rcvImp.
        ButterKnife.bind(this, view);

        sessionManager = new SessionManager(getActivity());

        // The fragment must be created with an arguments Bundle holding ID, SubjectID and
        // SubjectName; with no Bundle the next line throws.
        Bundle bundle = this.getArguments();
        SubjectID = bundle.getString("ID");
        RealSubjectID = bundle.getString("SubjectID");
        SubjectName = bundle.getString("SubjectName");

        // Shows any cached list and starts the network load in one step.
        getImpCacheData();
        return view;
    }


    /**
     * Any exception from the cache read is caught and logged, leaving listImp as it was and the
     * adapter unset; the network load runs either way.
     */
    private void getImpCacheData() {
        try {
            //noinspection unchecked
            listImp = (List<QuestionModel>) InternalStorage.readObject(ctx, "SubjectImp_" + SubjectID);
            rcvImp.setAdapter(new ImpAdapter(ctx, activity, listImp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called outside the try so a failed cache read still triggers a fresh load.
        getImpNetworkData();
    }


    /**
     * Click handler that ButterKnife binds to the filter text in fragment_imp.
     */
    @OnClick(R.id.txtFilterNotes)
    public void onClickFilterNotes() {
        showImpFilterDialog();
    }

    /**
     * Builds the filter dialog, seeding each label from filter* and each pending id from its
     * applied id, so picks left over from an earlier Cancel or Clear do not carry into this open.
     * Picker taps fill temp* and the labels; nothing reaches prm* or the server until Apply.
     */
    public void showImpFilterDialog() {
        /*Filter Start*/
        if (sessionManager.getUserType().equalsIgnoreCase("3") && filterCategoryId.isEmpty()) {
            // A user of type 3 opening the dialog with no category applied yet gets Teacher, id 2,
            // as the preset; once any category has been applied, filterCategoryId is no longer
            // empty and this is skipped.
            filterCategory = "Teacher";
            filterCategoryId = "2";
        }
        // Copy the applied ids into the pending ones so the pickers, Clear and Apply work on a
        // copy.
        tempCategoryId = filterCategoryId;
        tempBookId = filterBookId;
        tempChapterId = filterChapterId;
        tempTopicId = filterTopicId;
        tempSubTopicId = filterSubTopicId;
        tempQueTypeId = filterQueTypeId;
        tempFilterId = filterFilterId;

        // A null parent is used because the AlertDialog attaches this view itself, which is why
        // the inflate lint warning is suppressed.
        @SuppressLint("InflateParams") final View alertLayout = LayoutInflater.from(ctx).inflate(R.layout.dialog_imp_filter, null);
        RadioButton rbFilterType = alertLayout.findViewById(R.id.rbType);
        rbFilterType.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        RadioButton rbFilterChapter = alertLayout.findViewById(R.id.rbChapter);
        rbFilterChapter.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));

        final TextView txtBookFilter = alertLayout.findViewById(R.id.txtBookFilter);
        txtBookFilter.setText(filterBook);
        txtBookFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new book request and shows a fresh list dialog when the reply
                // arrives.
                getBookNetworkData(txtBookFilter);
            }
        });
        final TextView txtChapterFilter = alertLayout.findViewById(R.id.txtChapterFilter);
        txtChapterFilter.setText(filterChapter);
        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chapters are loaded by subject, not by the chosen book, so the book pick does
                // not narrow this list.
                getChapterNetworkData(txtChapterFilter);
            }
        });

        final TextView txtTopicFilter = alertLayout.findViewById(R.id.txtTopicFilter);
        txtTopicFilter.setText(filterTopic);
        txtTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Topics are fetched by tempChapterId, so a chapter must be chosen first; the
                // check reads the label, which Clear and each chapter pick set together with the
                // ids.
                if (TextUtils.isEmpty(txtChapterFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                } else {
                    getTopicNetworkData(txtTopicFilter);
                }
            }
        });

        final TextView txtSubTopicFilter = alertLayout.findViewById(R.id.txtSubTopicFilter);
        txtSubTopicFilter.setText(filterSubTopic);
        txtSubTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtopics are fetched by tempTopicId, so the same label check requires a topic
                // first.
                if (TextUtils.isEmpty(txtTopicFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Topic", Toast.LENGTH_SHORT).show();
                } else {
                    getSubTopicNetworkData(txtSubTopicFilter);
                }
            }
        });

        final TextView txtCategoryFilter = alertLayout.findViewById(R.id.txtCategoryFilter);
        txtCategoryFilter.setText(filterCategory);
        txtCategoryFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category and type come from fixed lists, with no network call.
                getCategoryData(txtCategoryFilter);
            }
        });
        final TextView txtTypeFilter = alertLayout.findViewById(R.id.txtTypeFilter);
        txtTypeFilter.setText(filterQueType);
        txtTypeFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTypeData(txtTypeFilter);
            }
        });
        // The sort group is read on Apply to choose the filter id.
        final RadioGroup rgSort = alertLayout.findViewById(R.id.rgSort);
        // "1" and the initial empty string check the Type radio button. Any other value checks
        // Chapter.
        if (tempFilterId.equals("1") || tempFilterId.equals("")) {
            rbFilterType.setChecked(true);
        } else {
            rbFilterChapter.setChecked(true);
        }
        /*Filter End*/

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        // The subject name appears as the dialog's message and is styled bold below.
        alert.setView(alertLayout);
        alert.setMessage(SubjectName);

        // The builder needs a neutral button so that it exists; its working handler is attached
        // after show so that Clear does not close the dialog.
        alert.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        // Cancel only dismisses; pending picks are dropped because the next open copies filter*
        // over temp*.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Labels are read from the views, not from filter*, so picks and Clear made while
                // the dialog was open are kept.
                filterBook = txtBookFilter.getText().toString();
                filterChapter = txtChapterFilter.getText().toString();
                filterTopic = txtTopicFilter.getText().toString();
                filterSubTopic = txtSubTopicFilter.getText().toString();
                filterCategory = txtCategoryFilter.getText().toString();
                filterQueType = txtTypeFilter.getText().toString();

                // Pending ids become the applied ones; an id may be empty when it was never picked
                // or was reset by a chapter pick.
                filterBookId = tempBookId;
                filterChapterId = tempChapterId;
                filterTopicId = tempTopicId;
                filterSubTopicId = tempSubTopicId;
                filterCategoryId = tempCategoryId;
                filterQueTypeId = tempQueTypeId;
                // The checked sort button decides the filter id: Type gives 1, Chapter gives 2.
                if (rgSort.getCheckedRadioButtonId() == R.id.rbType) {
                    filterFilterId = "1";
                } else {
                    filterFilterId = "2";
                }
                // prm* get copies so empty values can be replaced with server defaults while
                // filter* stays empty for the next dialog open.
                prmChapterId = filterChapterId;
                prmTopicId = filterTopicId;
                prmSubtopicId = filterSubTopicId;
                prmFilterId = filterFilterId;
                prmCategoryId = filterCategoryId;
                prmBookId = filterBookId;
                prmQueTypeId = filterQueTypeId;
                // Worked case: after picking a chapter, tempTopicId is empty, so filterTopicId
                // stays empty and prmTopicId becomes 0; likewise category and filter fall back to
                // 1 and every other id to 0.
                if (prmChapterId.equals("")) {
                    prmChapterId = "0";
                }
                if (prmTopicId.equals("")) {
                    prmTopicId = "0";
                }
                if (prmBookId.equals("")) {
                    prmBookId = "0";
                }
                if (prmFilterId.equals("")) {
                    prmFilterId = "1";
                }
                if (prmCategoryId.equals("")) {
                    prmCategoryId = "1";
                }
                if (prmQueTypeId.equals("")) {
                    prmQueTypeId = "0";
                }
                if (prmSubtopicId.equals("")) {
                    prmSubtopicId = "0";
                }
                dialog.dismiss();
                // Reload with the new prm* values, which getParams reads when Volley sends the
                // request.
                getImpNetworkData();
            }
        });
        // show must come before getButton and the window lookups, because the dialog's buttons
        // exist only once it is shown.
        AlertDialog dialog = alert.create();
        dialog.show();
        Button btnClear = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        // Setting the button's own click listener replaces the builder's click handling, which
        // would dismiss the dialog, so the dialog stays open after Clear.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear resets only the pending temp* ids, labels and sort to the defaults. The
                // applied filter changes only if Apply follows.
                tempChapterId = "0";
                tempTopicId = "0";
                tempSubTopicId = "0";
                tempBookId = "0";
                tempCategoryId = "1";
                tempFilterId = "1";
                rgSort.check(R.id.rbType);
                tempQueTypeId = "0";
                txtChapterFilter.setText("");
                txtBookFilter.setText("");
                txtTopicFilter.setText("");
                txtSubTopicFilter.setText("");
                txtTypeFilter.setText("");
                txtCategoryFilter.setText("Self");
            }
        });
        // In AlertDialog, button1, button2 and button3 are the positive, negative and neutral
        // buttons, so these are Apply, Cancel and Clear, and btnClear_ is the same view as
        // btnClear.
        TextView txtMessage = dialog.getWindow().findViewById(android.R.id.message);
        Button btnApply = dialog.getWindow().findViewById(android.R.id.button1);
        Button btnCancel = dialog.getWindow().findViewById(android.R.id.button2);
        Button btnClear_ = dialog.getWindow().findViewById(android.R.id.button3);
        // Fonts are applied after show, since these views are only present in the dialog window
        // from then on.
        txtMessage.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        btnApply.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        btnCancel.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        btnClear_.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
    }

    /**
     * POSTs the subject id, reads the BookList array from a JSON object reply and shows the book
     * names in a list dialog; a pick sets the label and tempBookId. An empty list shows no dialog,
     * and parse or network errors are only logged.
     */
    private void getBookNetworkData(final TextView txtBook) {
        // Returns without a request when AppUtils.isNetworkAvailable reports no network.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // Filled by the reply and read by the item click, which indexes it with the tapped
        // position.
        final List<BookModel> listBook = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray bookArray = obj.getJSONArray("BookList");
                    for (int i = 0; i < bookArray.length(); i++) {
                        JSONObject bookObject = bookArray.getJSONObject(i);
                        BookModel bookModel = new BookModel();
                        bookModel.setBookID(bookObject.getString("BookID"));
                        bookModel.setBookName(bookObject.getString("BookName"));
                        listBook.add(bookModel);
                    }
                    // The name array keeps the list order, so dialog position i maps to listBook
                    // entry i.
                    if (listBook.size() > 0) {
                        CharSequence[] bookNames = new CharSequence[listBook.size()];
                        for (int i = 0; i < listBook.size(); i++) {
                            bookNames[i] = listBook.get(i).getBookName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(bookNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing a book leaves the chapter, topic and subtopic picks
                                // unchanged.
                                txtBook.setText(listBook.get(which).getBookName());
                                tempBookId = listBook.get(which).getBookID();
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
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when the request is sent and posts the map as the form body.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("subjectId", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Picker requests are queued under FILTER_TAG, so this cancel call leaves an outstanding
        // list request alone.
        AppController.getInstance().cancelPendingRequests(FILTER_TAG);
        AppController.getInstance().addToRequestQueue(strReq, FILTER_TAG);
    }

    /**
     * Same flow as the book picker, but the reply is a bare JSON array of objects with id and
     * name.
     */
    private void getChapterNetworkData(final TextView txtChapter) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<FilterModel> listChapter = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_CHAPTER_BY_SUBJECT;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray obj = new JSONArray(response);
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject chapterObject = obj.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(chapterObject.getString("id"));
                        model.setName(chapterObject.getString("name"));
                        listChapter.add(model);
                    }
                    if (listChapter.size() > 0) {
                        CharSequence[] chapterNames = new CharSequence[listChapter.size()];
                        for (int i = 0; i < listChapter.size(); i++) {
                            chapterNames[i] = listChapter.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(chapterNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A new chapter invalidates the topic and subtopic picks: their
                                // ids become empty and their labels are cleared, reached through
                                // the root view that holds all the filter text views.
                                txtChapter.setText(listChapter.get(which).getName());
                                tempChapterId = listChapter.get(which).getId();
                                tempTopicId = "";
                                tempSubTopicId = "";
                                ((TextView) txtChapter.getRootView().findViewById(R.id.txtTopicFilter)).setText("");
                                ((TextView) txtChapter.getRootView().findViewById(R.id.txtSubTopicFilter)).setText("");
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
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                // The key is sent spelled exactly as written here.
                params.put("SubejctID", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(FILTER_TAG);
        AppController.getInstance().addToRequestQueue(strReq, FILTER_TAG);
    }

    /**
     * GET request with its parameters in the URL, built from tempChapterId at tap time; for
     * example a tempChapterId of 12 ends the URL with chepid=12.
     */
    private void getTopicNetworkData(final TextView txtTopic) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<FilterModel> listTopic = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_TOPIC_BY_CHAPTER + "TokenId=TOKEN_ID_PLACEHOLDER&chepid=" + tempChapterId;
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray obj = new JSONArray(response);
                    // An empty array shows a toast; with no items, no list dialog follows.
                    if (obj.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject topicObject = obj.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(topicObject.getString("id"));
                        model.setName(topicObject.getString("name"));
                        listTopic.add(model);
                    }
                    if (listTopic.size() > 0) {
                        CharSequence[] topicNames = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            topicNames[i] = listTopic.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(topicNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtTopic.setText(listTopic.get(which).getName());
                                // A topic pick sets only tempTopicId and the label; an earlier
                                // subtopic pick is kept.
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
            }
        });

        AppController.getInstance().cancelPendingRequests(FILTER_TAG);
        AppController.getInstance().addToRequestQueue(strReq, FILTER_TAG);
    }

    /**
     * Same as the topic picker, keyed by tempTopicId; for example a topic id of 5 ends the URL
     * with topicid=5.
     */
    private void getSubTopicNetworkData(final TextView txtSubTopic) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<FilterModel> listSubTopic = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC + "TokenId=TOKEN_ID_PLACEHOLDER&topicid=" + tempTopicId;
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray obj = new JSONArray(response);
                    // An empty array shows a toast and then no list dialog.
                    if (obj.length() <= 0) {
                        Toast.makeText(ctx, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject subTopicObject = obj.getJSONObject(i);
                        FilterModel model = new FilterModel();
                        model.setId(subTopicObject.getString("id"));
                        model.setName(subTopicObject.getString("name"));
                        listSubTopic.add(model);
                    }
                    if (listSubTopic.size() > 0) {
                        CharSequence[] subTopicNames = new CharSequence[listSubTopic.size()];
                        for (int i = 0; i < listSubTopic.size(); i++) {
                            subTopicNames[i] = listSubTopic.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(subTopicNames, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtSubTopic.setText(listSubTopic.get(which).getName());
                                tempSubTopicId = listSubTopic.get(which).getId();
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
            }
        });

        AppController.getInstance().cancelPendingRequests(FILTER_TAG);
        AppController.getInstance().addToRequestQueue(strReq, FILTER_TAG);
    }

    /**
     * Fixed list whose position maps to the id as which + 1: Self 1, Teacher 2, Auto 3, which
     * matches the Teacher preset of 2 in showImpFilterDialog.
     */
    private void getCategoryData(final TextView txtSource) {
        final CharSequence[] items = {"Self", "Teacher", "Auto"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txtSource.setText(items[which]);
                tempCategoryId = String.valueOf(which + 1);
            }
        });
        builder.show();
    }

    /**
     * The position is the id: Type 0, MCQ 1 and so on up to Comprehensive 6, so picking Type sends
     * 0, the same value as when no type is chosen.
     */
    private void getTypeData(final TextView txtType) {
        final CharSequence[] items = {"Type", "MCQ", "Fill In The Blanks", "Match The Following", "True and False", "Descriptive", "Comprehensive"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                txtType.setText(items[which]);
                tempQueTypeId = String.valueOf(which);
            }
        });
        builder.show();
    }

    /**
     * Loads the subject's important questions under the prm* filters and replaces the list.
     * Without network it returns before touching any view, so cached data stays on screen.
     * Otherwise it empties the list, sends the request, and on success rebuilds the list, resets
     * the adapter and writes the cache under the key getImpCacheData reads.
     */
    private void getImpNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // With cached items on screen the overlay stays hidden; it appears only for a load that
        // starts from nothing.
        if (listImp.size() <= 0) {
            rlvImpProgress.setVisibility(View.VISIBLE);
        }
        listImp.clear();
        // The empty adapter removes the old items, cached ones included, while the new load runs.
        rcvImp.setAdapter(new ImpAdapter(ctx, activity, listImp));
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_IMP;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // Clearing here makes the rebuild start empty, whatever the list holds when
                    // the reply arrives.
                    listImp.clear();
                    listComprehension.clear();
                    // The reply is a bare array with one object per question.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        QuestionModel model = new QuestionModel();
                        // Question fields are read with getString, which throws on a missing key;
                        // that ends parsing in the catch below, with no adapter reset and no cache
                        // write.
                        model.setPK_QuestionID(object.getString("PK_QuestionID"));
                        model.setQueType(object.getString("QueType"));
                        model.setTitle(object.getString("Title"));
                        model.setExplaination(object.getString("Explaination"));
                        model.setHint(object.getString("Hint"));
                        model.setHintmore(object.getString("Hintmore"));
                        model.setAnswer(object.getString("Answer"));
                        model.setContentTop(object.getString("ContentTop"));

                        JSONArray answerarray = object.getJSONArray("answerlist");
                        List<AnswerModel> listAnswer = new ArrayList<>();
                        for (int a = 0; a < answerarray.length(); a++) {
                            AnswerModel answerModel = new AnswerModel();
                            JSONObject answerobj = answerarray.getJSONObject(a);
                            // Answer fields are read through AppUtils.validJSON rather than
                            // getString.
                            answerModel.setTitle(AppUtils.validJSON(answerobj, "title"));
                            answerModel.setIscorrect(AppUtils.validJSON(answerobj, "iscorrect"));
                            answerModel.setContentTop(AppUtils.validJSON(answerobj, "ContentTop"));
                            answerModel.setA_Title(AppUtils.validJSON(answerobj, "A_Title"));
                            answerModel.setA_ContentTop(AppUtils.validJSON(answerobj, "A_ContentTop"));
                            listAnswer.add(answerModel);
                        }
                        model.setListAnswer(listAnswer);
                        // Each question carries match-the-following pairs, each with a question
                        // side and an answer side.
                        JSONArray MTFDATA = object.getJSONArray("match_following_que_list");
                        List<MatchTheFollowingModel> listMatchTheFollowingModel = new ArrayList<>();
                        for (int a = 0; a < MTFDATA.length(); a++) {
                            MatchTheFollowingModel mtfModel = new MatchTheFollowingModel();
                            JSONObject mftobj = MTFDATA.getJSONObject(a);
                            mtfModel.setQ_ID(AppUtils.validJSON(mftobj, "Q_ID"));
                            mtfModel.setQ_matchID(AppUtils.validJSON(mftobj, "Q_matchID"));
                            mtfModel.setQ_Title(AppUtils.validJSON(mftobj, "Q_Title"));
                            mtfModel.setQ_ContentTop(AppUtils.validJSON(mftobj, "Q_ContentTop"));

                            mtfModel.setA_ID(AppUtils.validJSON(mftobj, "A_ID"));
                            mtfModel.setA_matchID(AppUtils.validJSON(mftobj, "A_matchID"));
                            mtfModel.setA_Title(AppUtils.validJSON(mftobj, "A_Title"));
                            mtfModel.setA_ContentTop(AppUtils.validJSON(mftobj, "A_ContentTop"));
                            listMatchTheFollowingModel.add(mtfModel);
                        }
                        model.setListMtfQuestion(listMatchTheFollowingModel);
                        // Comprehension items are full sub-questions with their own answer lists
                        // and a marks field.
                        JSONArray comprehensionArray = object.getJSONArray("ComprehensionList");
                        for (int j = 0; j < comprehensionArray.length(); j++) {
                            ComprehensionModel model_com = new ComprehensionModel();
                            // Reusing object is possible because every field of the outer question
                            // has already been read; the code after this loop does not read the
                            // question object again.
                            object = comprehensionArray.getJSONObject(j);
                            model_com.setPK_QuestionID(object.getString("PK_QuestionID"));
                            model_com.setQueType(object.getString("QueType"));
                            model_com.setTitle(object.getString("Title"));
                            model_com.setExplaination(object.getString("Explaination"));
                            model_com.setHint(object.getString("Hint"));
                            model_com.setHintmore(object.getString("Hintmore"));
                            model_com.setAnswer(object.getString("Answer"));
                            model_com.setMarks(object.getString("marks"));
                            model_com.setContentTop(object.getString("ContentTop"));

                            answerarray = object.getJSONArray("answerlist");
                            List<AnswerModel> com_listAnswer = new ArrayList<>();
                            for (int a = 0; a < answerarray.length(); a++) {
                                AnswerModel answerModel = new AnswerModel();
                                JSONObject answerobj = answerarray.getJSONObject(a);
                                answerModel.setTitle(AppUtils.validJSON(answerobj, "title"));
                                answerModel.setIscorrect(AppUtils.validJSON(answerobj, "iscorrect"));
                                answerModel.setContentTop(AppUtils.validJSON(answerobj, "ContentTop"));
                                answerModel.setA_Title(AppUtils.validJSON(answerobj, "A_Title"));
                                answerModel.setA_ContentTop(AppUtils.validJSON(answerobj, "A_ContentTop"));
                                com_listAnswer.add(answerModel);
                            }
                            model_com.setListAnswer(com_listAnswer);
                            listComprehension.add(model_com);
                        }
                        model.setListComprehension(listComprehension);
                        // The model keeps a reference to the list it was given, so a new list is
                        // needed; reusing it would add the next question's items to this question.
                        listComprehension = new ArrayList<>();
                        listImp.add(model);
                    }
                    // A new adapter is set rather than notifying the old one, so the view shows
                    // the rebuilt list.
                    rcvImp.setAdapter(new ImpAdapter(ctx, activity, listImp));
                    // The cache holds the result of the last applied filter, and getImpCacheData
                    // shows it the next time the view is created.
                    InternalStorage.writeObject(ctx, "SubjectImp_" + SubjectID, listImp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try, so a failed parse still updates the empty text from whatever
                // listImp holds.
                if (listImp.size() == 0) {
                    txtImpEmpty.setVisibility(View.VISIBLE);
                } else {
                    txtImpEmpty.setVisibility(View.GONE);
                }
                rlvImpProgress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the overlay hides, but listImp stays cleared and the empty text keeps
                // its earlier state.
                error.printStackTrace();
                rlvImpProgress.setVisibility(View.GONE);
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, so the prm* values in effect at
                // that moment are used. TeacherID is always sent empty.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("category", prmCategoryId);
                params.put("userId", sessionManager.getPkUserID());
                params.put("usertype", sessionManager.getUserType());
                params.put("bookId", prmBookId);
                params.put("TeacherID", "");
                params.put("chepterId", prmChapterId);
                params.put("subId", SubjectID);
                params.put("queType", prmQueTypeId);
                params.put("topicId", prmTopicId);
                params.put("subtopicId", prmSubtopicId);
                params.put("filter", prmFilterId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued under TAG without cancelling earlier list requests, so picker cancellations never
        // stop it.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    public void onStop() {
        // Cancels the TAG and FILTER_TAG requests when the fragment stops, so their callbacks do
        // not update this fragment's views after that point.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().cancelPendingRequests(FILTER_TAG);
        super.onStop();
    }
}
