/*
 * Shows a subject's video categories with their counts, and lets the user search or filter that
 * subject's videos. On creation it reads the subject from the fragment arguments, shows a count
 * list cached in internal storage, then asks the server for fresh counts and rewrites the cache.
 * The search button and the filter dialog both end in one POST whose parameters come from the prm
 * fields. The dialog edits temp copies of the chapter, topic and sub-topic ids, and only Apply
 * copies them onward. Every request shares one tag, so the pickers and onStop can cancel them
 * together.
 */
package com.fendevan.testcraft.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PlayVideoActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.adapters.VideoCountAdapter;
import com.fendevan.testcraft.adapters.VideoFilterAdapter;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.VideoCountModel;
import com.fendevan.testcraft.models.VideoModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessShowHideScrollListener;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Volley delivers responses on the main thread, so the callbacks below write these fields and
 * views directly without locking.
 */
public class VideoFragment extends Fragment {

    /**
     * Used both as a log prefix and as the Volley tag on every request here;
     * cancelPendingRequests(TAG) drops all of them at once.
     */
    private static final String TAG = VideoFragment.class.getSimpleName();
    @BindView(R.id.rcvVideos)
    RecyclerView rcvVideos;
    @BindView(R.id.edtSearchBar)
    EditText edtSearchBar;
    /**
     * Read once from the arguments in onCreateView. SubjectID is sent with every server request
     * and names the cache entry, and SubjectName titles the filter dialog.
     */
    String SubjectID, RealSubjectID, SubjectName;
    Context ctx;
    /**
     * Replaced, not mutated, by the cache read and by each parsed count response. It starts as an
     * empty list, so the size check in getVideoNetworkData works when no cache exists.
     */
    List<VideoCountModel> listVideoCount;
    SessionManager sessionManager;
    @BindView(R.id.imgVideoFilter)
    FloatingActionButton imgVideoFilter;
    @BindView(R.id.rcvFilterVideos)
    RecyclerView rcvFilterVideos;
    /**
     * This one list object is cleared and refilled by each search; every adapter built for
     * rcvFilterVideos wraps this same reference.
     */
    List<VideoModel> listFilterVideo = new ArrayList<>();
    @BindView(R.id.lnrSearchBar)
    CardView lnrSearchBar;
    @BindView(R.id.imgSearchBar)
    ImageView imgSearchBar;
    @BindView(R.id.rlvVideoProgress)
    RelativeLayout rlvVideoProgress;
    @BindView(R.id.txtNoRecord)
    TextView txtNoRecord;
    /**
     * Values getParams actually sends. They start at "0", and Apply maps any empty choice back to
     * "0", so they are never empty.
     */
    String prmSearchType = "0", prmChapterId = "0", prmTopicId = "0", prmSubtopicId = "0";
    /**
     * Last applied choices, kept so that reopening the dialog shows the filter now in force.
     */
    String filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterSearchType = "";
    /**
     * Working copies that the pickers and Clear edit. Only Apply copies them into the filter
     * fields, so Cancel discards any picks.
     */
    String tempChapterId = "", tempTopicId = "", tempSubTopicId = "", tempSearchType = "";
    /**
     * Display names put back into the dialog's text fields when it is reopened.
     */
    String filterChapter = "", filterTopic = "", filterSubTopic = "";
    private Activity activity;
    /**
     * Set in onStop when a count request was still loading, so that onResume can send again the
     * request that onStop cancelled.
     */
    private boolean reloadVideoCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ctx = getContext();
        activity = getActivity();
        // Must run before getVideoCacheData and initResourceContents, since both touch bound
        // views.
        ButterKnife.bind(this, view);
        sessionManager = new SessionManager(getActivity());

        // Expects arguments carrying the keys ID, SubjectID and SubjectName.
        Bundle bundle = getArguments();
        SubjectID = bundle.getString("ID");
        RealSubjectID = bundle.getString("SubjectID");
        SubjectName = bundle.getString("SubjectName");

        // The cache read and the first count request both start before the lists get their layout
        // managers.
        getVideoCacheData();
        initResourceContents();
        return view;
    }

    private void initResourceContents() {
        LinearLayoutManager filterRCV = new LinearLayoutManager(getActivity());
        rcvFilterVideos.setLayoutManager(filterRCV);
        // The starting adapter wraps the shared filter list, which is empty until a search
        // returns.
        rcvFilterVideos.setAdapter(new VideoFilterAdapter(ctx, listFilterVideo));
        // Only the show and hide callbacks do work. onLoadMore is empty, so scrolling to the end
        // loads nothing more.
        rcvFilterVideos.addOnScrollListener(new EndlessShowHideScrollListener(filterRCV) {
            @Override
            public void show() {
                imgVideoFilter.setVisibility(View.VISIBLE);

            }

            @Override
            public void hide() {
                imgVideoFilter.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore(int currentPage) {
            }
        });

        // Same listener on the count list, so the filter button reacts to whichever list is on
        // screen.
        LinearLayoutManager rcvLayout = new LinearLayoutManager(getActivity());
        rcvVideos.setLayoutManager(rcvLayout);
        rcvVideos.addOnScrollListener(new EndlessShowHideScrollListener(rcvLayout) {
            @Override
            public void show() {
                imgVideoFilter.setVisibility(View.VISIBLE);

            }

            @Override
            public void hide() {
                imgVideoFilter.setVisibility(View.GONE);
            }

            @Override
            public void onLoadMore(int currentPage) {
            }
        });

        ItemClickSupport.addTo(rcvFilterVideos).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // The videocode picks the player. A code such as "v_abc" opens VideoViewActivity
                // with the session link + "upload/v_abc". Any other code hands the whole model to
                // PlayVideoActivity.
                if (listFilterVideo.get(position).getVideocode().contains("v_")) {
                    Intent i = new Intent(activity, VideoViewActivity.class);
                    i.putExtra("PhotoUrl", sessionManager.getLink() + "upload/" + listFilterVideo.get(position).getVideocode());
                    activity.startActivity(i);
                } else {
                    Intent i = new Intent(activity, PlayVideoActivity.class);
                    i.putExtra("YoutubeVideo", listFilterVideo.get(position));
                    // The new-task flag is added only on this branch.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                }
            }
        });

        imgSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Old results are cleared and the filter list is swapped in before the request, so
                // stale rows never show while it runs.
                listFilterVideo.clear();
                rcvFilterVideos.getAdapter().notifyDataSetChanged();
                rcvFilterVideos.setVisibility(View.VISIBLE);
                rcvVideos.setVisibility(View.GONE);
                getFilterVideoNetworkData();
            }
        });
    }

    private void getFilterVideoNetworkData() {
        // With no network reported, no request is made and the lists keep whatever they show.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink() + TcAPI.GET_VIDEO_BY_SEARCH;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    // Cleared again on arrival, so results from two overlapping searches do not
                    // pile up.
                    listFilterVideo.clear();
                    // The response must be a JSON array. A missing key in any item throws, and the
                    // catch then skips the adapter and visibility updates while keeping the items
                    // parsed so far.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VideoModel videoModel = new VideoModel();
                        videoModel.setId(jsonObject.getString("id"));
                        videoModel.setTitle(jsonObject.getString("title"));
                        videoModel.setDescription(jsonObject.getString("description"));
                        videoModel.setThumbnail(jsonObject.getString("thumbnail"));
                        videoModel.setVideocode(jsonObject.getString("videocode"));
                        videoModel.setCategory(jsonObject.getString("category"));
                        listFilterVideo.add(videoModel);
                    }
                    rcvFilterVideos.setAdapter(new VideoFilterAdapter(ctx, listFilterVideo));
                    // An empty result hides the list and shows txtNoRecord in its place.
                    if (listFilterVideo.size()>0){
                        rcvFilterVideos.setVisibility(View.VISIBLE);
                        txtNoRecord.setVisibility(View.GONE);
                    }else {
                        rcvFilterVideos.setVisibility(View.GONE);
                        txtNoRecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Hides the progress layout that the count request also uses.
                rlvVideoProgress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subid", SubjectID);
                params.put("type", prmSearchType);
                // prmSearchType is only ever "0" or "1", so exactly one of title and keyphase
                // carries the trimmed search text and the other is sent empty.
                if (prmSearchType.equalsIgnoreCase("1")) {
                    params.put("title", "");
                    params.put("keyphase", edtSearchBar.getText().toString().trim());
                } else if (prmSearchType.equalsIgnoreCase("0")) {
                    params.put("title", edtSearchBar.getText().toString().trim());
                    params.put("keyphase", "");
                }
                // Each of these is "0" when no chapter, topic or sub-topic was applied.
                params.put("chapterid", prmChapterId);
                params.put("topicid", prmTopicId);
                params.put("subtopicid", prmSubtopicId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Returns to the count list but leaves the applied filter in the prm fields, so the next
     * search still uses it.
     */
    @OnClick(R.id.imageView14)
    public void onClickSearchCancel() {
        edtSearchBar.setText("");
        rcvVideos.setVisibility(View.VISIBLE);
        rcvFilterVideos.setVisibility(View.GONE);
        txtNoRecord.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * The filter list is shown before the dialog, so results from Apply land in a visible list.
     * Until they arrive it keeps its last results.
     */
    @OnClick(R.id.imgVideoFilter)
    public void onClickFilterVideos() {
        rcvVideos.setVisibility(View.GONE);
        rcvFilterVideos.setVisibility(View.VISIBLE);
        showFilterDialog();
    }

    private void hideKeyboard() {
        // If nothing has focus, the keyboard is left alone.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showFilterDialog() {

        // Snapshot of the applied ids, so the pickers change nothing in force until Apply.
        tempChapterId = filterChapterId;
        tempTopicId = filterTopicId;
        tempSubTopicId = filterSubTopicId;
        tempSearchType = filterSearchType;
        // Inflated anew each time; the fields are filled from the last applied names.
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_video_filter, null);

        final TextView txtChapterFilter = view.findViewById(R.id.txtChapterFilter);
        txtChapterFilter.setText(filterChapter);
        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getChapterNetworkData(txtChapterFilter);
            }
        });

        final TextView txtTopicFilter = view.findViewById(R.id.txtTopicFilter);
        txtTopicFilter.setText(filterTopic);
        txtTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chapter is checked by its field text, not its id. The Clear button empties
                // that text, so topics cannot be loaded after a Clear until a chapter is picked
                // again.
                if (TextUtils.isEmpty(txtChapterFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                } else {
                    getTopicNetworkData(txtTopicFilter);
                }
            }
        });

        final TextView txtSubTopicFilter = view.findViewById(R.id.txtSubTopicFilter);
        txtSubTopicFilter.setText(filterSubTopic);
        txtSubTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(txtTopicFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Topic", Toast.LENGTH_SHORT).show();
                } else {
                    getSubTopicNetworkData(txtSubTopicFilter);
                }
            }
        });

        final RadioGroup rgSearchType = view.findViewById(R.id.rgSearch);

        // "1" preselects key phrase. Any other value, including the empty string before any Apply,
        // preselects title.
        if (tempSearchType.equals("1")) {
            RadioButton rbKeyPhrase = view.findViewById(R.id.rbKeyphrase);
            rbKeyPhrase.setChecked(true);
        } else {
            RadioButton rbTitle = view.findViewById(R.id.rbTitle);
            rbTitle.setChecked(true);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(view);
        alert.setTitle(SubjectName);
        // This listener is empty; the real one is set after show() below.
        alert.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alert.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Copies names and temp ids into the filter fields, then into the prm fields.
                // Example: chapter id "12" picked and no topic picked after it gives prmChapterId
                // "12" and prmTopicId "0".
                filterChapter = txtChapterFilter.getText().toString();
                filterTopic = txtTopicFilter.getText().toString();
                filterSubTopic = txtSubTopicFilter.getText().toString();
                filterChapterId = tempChapterId;
                filterTopicId = tempTopicId;
                filterSubTopicId = tempSubTopicId;
                if (rgSearchType.getCheckedRadioButtonId() == R.id.rbTitle) {
                    filterSearchType = "0";
                } else {
                    filterSearchType = "1";
                }
                prmChapterId = filterChapterId;
                prmTopicId = filterTopicId;
                prmSubtopicId = filterSubTopicId;
                prmSearchType = filterSearchType;
                if (prmChapterId.equals("")) {
                    prmChapterId = "0";
                }
                if (prmTopicId.equals("")) {
                    prmTopicId = "0";
                }
                if (prmSubtopicId.equals("")) {
                    prmSubtopicId = "0";
                }
                if (prmSearchType.equals("")) {
                    prmSearchType = "0";
                }
                // Dismissed before the request; results fill rcvFilterVideos, which
                // onClickFilterVideos already made visible.
                dialogInterface.dismiss();
                getFilterVideoNetworkData();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();

        // Overridden after show() so that "Clear" resets the fields without closing the dialog
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear sets "0" where a chapter pick sets "", and Apply turns both into "0".
                // Nothing is stored until Apply, so Cancel after Clear keeps the old filter.
                tempChapterId = "0";
                tempTopicId = "0";
                tempSubTopicId = "0";
                txtChapterFilter.setText("");
                txtTopicFilter.setText("");
                txtSubTopicFilter.setText("");
            }
        });

    }

    /**
     * Loads the chapters of the subject and shows them as a pick list. Picking one fills the given
     * field and sets tempChapterId, and empties the topic and sub-topic fields and ids. If there
     * are no chapters, nothing is shown.
     */
    private void getChapterNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // A fresh list for each call, captured by the callback so that the pick handler indexes
        // the same data that filled the dialog.
        final List<FilterModel> listChapter = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_CHAPTER_BY_SUBJECT;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FilterModel filterModel = new FilterModel();
                        filterModel.setId(jsonObject.getString("id"));
                        filterModel.setName(jsonObject.getString("name"));
                        listChapter.add(filterModel);
                    }
                    if (listChapter.size() > 0) {
                        // Names are copied in list order, so the picked index `which` points at
                        // the matching model.
                        CharSequence[] chapters = new CharSequence[listChapter.size()];

                        for (int i = 0; i < listChapter.size(); i++) {
                            chapters[i] = listChapter.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(chapters, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listChapter.get(which).getName());
                                tempChapterId = listChapter.get(which).getId();
                                // Topic and sub-topic belong to the previous chapter, so their ids
                                // and fields are emptied.
                                tempTopicId = "";
                                tempSubTopicId = "";
                                ((TextView) textView.getRootView().findViewById(R.id.txtTopicFilter)).setText("");
                                ((TextView) textView.getRootView().findViewById(R.id.txtSubTopicFilter)).setText("");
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
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Chapters are looked up by SubjectID, sent under the key as it stands.
                params.put("SubejctID", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Every request in this fragment shares TAG, so this also cancels a search or count
        // request still in flight. A count request still loading is sent again.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (rlvVideoProgress.getVisibility() == View.VISIBLE)
            getVideoNetworkData();
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    private void getTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<FilterModel> listTopic = new ArrayList<>();

        // A GET with the query in the URL, built from tempChapterId. For chapter "7" it ends in
        // "chepid=7".
        String url = sessionManager.getLink() + TcAPI.GET_TOPIC_BY_CHAPTER + "TokenId=YOUR_TOKEN_ID&chepid=" + tempChapterId;
        com.android.volley.toolbox.StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array only shows a toast; no pick list opens.
                    if (jsonArray.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FilterModel filterMdl = new FilterModel();
                        filterMdl.setId(jsonObject.getString("id"));
                        filterMdl.setName(jsonObject.getString("name"));
                        listTopic.add(filterMdl);
                    }
                    if (listTopic.size() > 0) {
                        CharSequence[] topics = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            topics[i] = listTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(topics, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listTopic.get(which).getName());
                                // Unlike a chapter pick, this leaves the sub-topic field and its
                                // id as they were.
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
        // Same cancel and re-send of a pending count load as in the chapter picker.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (rlvVideoProgress.getVisibility() == View.VISIBLE)
            getVideoNetworkData();
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    private void getSubTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<FilterModel> listSubTopic = new ArrayList<>();

        // Built from tempTopicId, the topic just picked or the one carried over from the last
        // Apply.
        String url = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC + "TokenId=YOUR_TOKEN_ID&topicid=" + tempTopicId;

        com.android.volley.toolbox.StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() <= 0) {
                        // As with topics, an empty array gives a toast and no list.
                        Toast.makeText(ctx, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        FilterModel filterModel = new FilterModel();
                        filterModel.setId(jsonObject.getString("id"));
                        filterModel.setName(jsonObject.getString("name"));
                        listSubTopic.add(filterModel);
                    }
                    if (listSubTopic.size() > 0) {
                        CharSequence[] subTopic = new CharSequence[listSubTopic.size()];
                        for (int i = 0; i < listSubTopic.size(); i++) {
                            subTopic[i] = listSubTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(subTopic, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listSubTopic.get(which).getName());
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
        // Same cancel and re-send of a pending count load as in the chapter picker.
        AppController.getInstance().cancelPendingRequests(TAG);
        if (rlvVideoProgress.getVisibility() == View.VISIBLE)
            getVideoNetworkData();
        AppController.getInstance().addToRequestQueue(strReq, TAG);

    }

    private void getVideoCacheData() {
        // If readObject throws, for example when no cache was ever written, this empty list stays
        // and the adapter is not set.
        listVideoCount = new ArrayList<>();
        try {
            // The stored object is cast unchecked. It is the list written in getVideoNetworkData,
            // including its trailing shared entry.
            listVideoCount = (List<VideoCountModel>) InternalStorage.readObject(ctx, "SubjectVideoCount_" + SubjectID);
            setVideoAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server is always asked for counts, whether or not the cache loaded.
        getVideoNetworkData();
    }

    /**
     * Builds a fresh adapter over the current list. listVideoCount is replaced by the cache read
     * and by each loaded list, so the adapter is rebuilt after each change.
     */
    private void setVideoAdapter() {
        rcvVideos.setAdapter(new VideoCountAdapter(activity, listVideoCount, SubjectID));
    }

    private void getVideoNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // The spinner shows only when there is nothing to show yet; with cached rows the refresh
        // is silent. Its visibility also marks a count load as pending for the pickers and onStop.
        if (listVideoCount.size() <= 0)
            rlvVideoProgress.setVisibility(View.VISIBLE);
        String url = sessionManager.getLink() + TcAPI.GET_VIDEO_COUNT_BY_MAIN_CATEGORY;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Hidden before parsing, so a bad response still clears the spinner.
                rlvVideoProgress.setVisibility(View.GONE);
                try {
                    // A new list is filled; the list, adapter and cache are replaced only after
                    // the whole response parses. If parsing fails, the list on screen and the cache
                    // keep their old contents.
                    List<VideoCountModel> loadedList = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        VideoCountModel videoCountModel = new VideoCountModel();
                        videoCountModel.setId(jsonObject.getString("id"));
                        videoCountModel.setCategory(jsonObject.getString("category"));
                        videoCountModel.setCount(jsonObject.getString("count"));
                        loadedList.add(videoCountModel);
                    }
                    // A trailing entry with only the category "Shared Videos", with no id or
                    // count. Three server rows give a four-item list.
                    VideoCountModel countModel = new VideoCountModel();
                    countModel.setCategory("Shared Videos");
                    loadedList.add(countModel);
                    listVideoCount = loadedList;
                    setVideoAdapter();
                    // The cache gets the list with the appended entry, so the next cached start
                    // shows it too.
                    InternalStorage.writeObject(ctx, "SubjectVideoCount_" + SubjectID, listVideoCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                rlvVideoProgress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // The user id comes from the session, so counts are per user.
                params.put("userid", sessionManager.getPkUserID());
                params.put("subid", SubjectID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is rebuilt over the current list on each resume.
        setVideoAdapter();
        // The flag is reset first, so the count request is sent again only once per interrupted
        // load.
        if (reloadVideoCount) {
            reloadVideoCount = false;
            getVideoNetworkData();
        }
    }

    @Override
    public void onStop() {
        // Recorded before the cancel. A cancelled Volley request gets no callback, so the spinner
        // stays visible until onResume sends it again and the response hides it.
        reloadVideoCount = rlvVideoProgress.getVisibility() == View.VISIBLE;
        AppController.getInstance().cancelPendingRequests(TAG);
        super.onStop();
    }
}
