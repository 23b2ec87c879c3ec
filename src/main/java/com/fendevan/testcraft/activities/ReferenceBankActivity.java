/*
 * Shows a paged list of reference-bank entries fetched by POST from the reference endpoint, with a
 * separate paged title search, a filter dialog, toggle filters and a notification drawer. Each
 * filter control writes into the prm* fields, clears listReferenceBank, rebuilds its adapter and
 * calls getReferenceNetworkData. That request's getParams reads those fields and sends the current
 * list size as the index, or 0 during the first load. On a normal start the cached first page is
 * shown until the first response replaces it and rewrites the cache; isFirstLoad marks that phase
 * and also holds back paging and the subject spinner's listener. The filter dialog stages book,
 * chapter, topic and tag picks in temp* fields through lookups queued under TAG + "Filter", and
 * only Apply copies them into filter* and prm*.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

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
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.AlphabetAdapter;
import com.fendevan.testcraft.adapters.ReferenceBankAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.BookTagModel;
import com.fendevan.testcraft.models.Chapter;
import com.fendevan.testcraft.models.ReferenceBankModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TopicModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.EndlessRecyclerOnScrollListener;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.OnSlidingTouchListener;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setupNotificationDrawer and mCounter, used by the drawer code below, are not declared here, so
 * they come from NotificationActivity.
 */
public class ReferenceBankActivity extends NotificationActivity {

    public static final String TAG = ReferenceBankActivity.class.getSimpleName();
    @BindView(R.id.rcvReference)
    RecyclerView rcvReference;
    @BindView(R.id.rcvReferenceSearch)
    RecyclerView rcvReferenceSearch;
    @BindView(R.id.imgFavourite)
    ImageView imgFavourite;
    @BindView(R.id.imgPractical)
    ImageView imgPractical;
    @BindView(R.id.imgSearchBar)
    ImageView imgSearchBar;
    @BindView(R.id.imgSearchCancel)
    ImageView imgSearchCancel;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.edtSearchBar)
    EditText edtSearchBar;
    @BindView(R.id.lnrSearchBar)
    LinearLayout lnrSearchBar;
    @BindView(R.id.lnrActionBar)
    LinearLayout lnrActionBar;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.spnSubject)
    Spinner spnSubject;
    @BindView(R.id.rcvAlphabet)
    RecyclerView rcvAlphabet;
    @BindView(R.id.hsvSearchView)
    HorizontalScrollView hsvSearchView;
    @BindView(R.id.imgLeftArrow)
    ImageView imgLeftArrow;
    @BindView(R.id.imgRightArrow)
    ImageView imgRightArrow;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.imgStudyNote)
    ImageView imgStudyNote;
    /**
     * The activity itself is the Context for toasts, dialogs, storage and network checks; this is
     * already set when field initialisers run.
     */
    Context ctx = this;
    private Activity activity;
    SessionManager sessionManager;
    List<SubjectModel> listSubject;
    /**
     * Rows behind rcvReference. Filter changes clear this list in place, so an adapter built on it
     * stays valid. Only the cache read and the first response replace the object, and each is
     * followed by setReferenceDataAdapter so the adapter holds the new list.
     */
    List<ReferenceBankModel> listReferenceBank = new ArrayList<>();
    /**
     * Storage key for the first page of rows, written after the first successful load and read
     * back on the next normal start.
     */
    private static final String KEY_REF_CACHE = "FirstLoadRefCache";
    /**
     * Set when a search page comes back empty; the search scroll listener then stops asking for
     * more pages.
     */
    boolean isSearchLastItem = false;
    /**
     * Values sent with each reference request; an empty string sends no filter for that field, and
     * prmExperiment and prmFav are "1" while their toggles are on.
     */
    String prmSubjectId = "", prmBookId = "", prmChapterId = "", prmTopicId = "", prmTagId = "", prmExperiment = "", prmFav = "", prmAlphabet = "";
    /**
     * Set when a reference page comes back empty so onLoadMore stops; setReferenceDataAdapter
     * resets it, so each filter change can page again.
     */
    boolean isLastItem = false;
    List<ReferenceBankModel> listSearchReference = new ArrayList<>();
    /**
     * customFilter is true while a book, chapter or topic filter is active, and it turns the next
     * filter-icon tap into a removal. customNoteFilter works the other way: it is true while the
     * study-note filter is off.
     */
    boolean customFilter = false,customNoteFilter = true;
    /**
     * Three layers of filter state: filter* hold the labels and ids last applied from the dialog,
     * temp* hold picks made while the dialog is open, and the prm* fields are what is actually
     * sent.
     */
    String filterBookId = "", filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterTagId = "", tempBookId = "",
            tempChapterId = "", tempTopicId = "", tempSubTopicId = "", tempTagId = "",
            filterBook = "", filterChapter = "",
            filterTopic = "", filterSubTopic = "",
            filterTag = "";
    /**
     * Toggle states for the practical and favourite buttons, kept in step with prmExperiment and
     * prmFav.
     */
    boolean filterPractical = false, filterFavourite = false;
    /**
     * isFirstLoad stays true until the first reference response or error arrives. While it is true
     * the cache is read, the offset is forced to 0, the first response replaces rather than
     * appends, onLoadMore does nothing and the spinner listener ignores selections.
     */
    private boolean isFirstLoad = true, fromSyllabus = false, fromPractical = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference_bank);
        ButterKnife.bind(this);
        activity = this;
        sessionManager = new SessionManager(this);
        setupToolBar();
        // Launch extras that preset filters; both default to false when the caller omits them.
        fromSyllabus = getIntent().getBooleanExtra("fromSyllabus", false);
        fromPractical = getIntent().getBooleanExtra("fromPractical", false);
        // Set before initResourceContents, so the very first request already carries experiment=1
        // and the practical icon starts highlighted.
        if (fromPractical) {
            filterPractical = true;
            prmExperiment = "1";
            findViewById(R.id.imgPractical).setBackgroundResource(R.drawable.bg_circle_dark);
            Toast.makeText(ctx, "Experiment/Practical Filter Applied", Toast.LENGTH_SHORT).show();
        }
        // Coming from the syllabus skips the cache, so the first response appends to an empty
        // list. The book and chapter are preset in both prm* and filter* so that the dialog shows
        // them and Apply keeps them. customFilter and prmSubjectId must be set before
        // getSubjectForUser runs, because it uses them to pick the spinner row.
        if (fromSyllabus) {
            isFirstLoad = false;
            customFilter = true;
            prmSubjectId = AppConst.CurrentSubjectCode;
            prmBookId = getIntent().getStringExtra("bookId");
            filterBookId = prmBookId;
            filterBook = getIntent().getStringExtra("bookName");
            prmChapterId = getIntent().getStringExtra("chapterId");
            filterChapterId = prmChapterId;
            filterChapter = getIntent().getStringExtra("chapterName");
            findViewById(R.id.imgFilter).setBackgroundResource(R.drawable.bg_circle_dark);
        }
        // Starts a fresh search: the old results are dropped, and isFirstTime=true sends index 0
        // and rebinds the search adapter on the reply.
        imgSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listSearchReference.clear();
                isSearchLastItem = false;
                getReferenceSearchNetworkData(true);
            }
        });
        initResourceContents();
    }

    /**
     * The order matters: the spinner and alphabet bar are built first, then the row listeners,
     * then the cached rows are loaded, and only then is the adapter bound and the first page
     * requested.
     */
    private void initResourceContents() {
        getSubjectForUser();
        setAlphabeticList();
        // Swiping the letter strip left hides the left arrow and shows the right one, and swiping
        // right does the reverse; the base listener's result is passed along.
        hsvSearchView.setOnTouchListener(new OnSlidingTouchListener(this) {
            @Override
            public boolean onSlideLeft() {
                imgLeftArrow.setVisibility(View.GONE);
                imgRightArrow.setVisibility(View.VISIBLE);
                return super.onSlideLeft();
            }

            @Override
            public boolean onSlideRight() {
                imgLeftArrow.setVisibility(View.VISIBLE);
                imgRightArrow.setVisibility(View.GONE);
                return super.onSlideRight();
            }
        });
        // A tap opens the detail screen with the row at that position in the list currently bound
        // to rcvReference.
        ItemClickSupport.addTo(rcvReference).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                Intent intent = new Intent(ReferenceBankActivity.this, ReferenceBankDetailActivity.class);
                intent.putExtra("reference", listReferenceBank.get(position));
                startActivity(intent);
            }
        });
        ItemClickSupport.addTo(rcvReferenceSearch).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                Intent intent = new Intent(ReferenceBankActivity.this, ReferenceBankDetailActivity.class);
                intent.putExtra("reference", listSearchReference.get(position));
                startActivity(intent);
            }
        });
        // The cache is read only on a normal start. If the read throws, listReferenceBank keeps
        // its empty list and the screen waits for the network.
        if (isFirstLoad) {
            try {
                listReferenceBank = (List<ReferenceBankModel>) InternalStorage.readObject(ctx, KEY_REF_CACHE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is bound before the request goes out, so cached rows appear at once while
        // the first page loads.
        setReferenceDataAdapter();
        getReferenceNetworkData();
    }

    /**
     * Builds a new layout manager, adapter and endless-scroll listener around the current
     * listReferenceBank object and re-enables paging. It is called after every clear or list swap
     * so that the view and the paging listener start over.
     */
    private void setReferenceDataAdapter() {
        isLastItem = false;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rcvReference.setLayoutManager(mLayoutManager);
        rcvReference.setHasFixedSize(true);
        rcvReference.setAdapter(new ReferenceBankAdapter(ctx, activity, listReferenceBank));
        rcvReference.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number passed in is not used, because the offset comes from the list
                // size. While the first load is pending, scrolling over cached rows sends no
                // second request; the first response sets up paging instead.
                if (isLastItem) {
                    return;
                } else if (isFirstLoad) {
                } else
                    getReferenceNetworkData();
            }
        });
    }

    /**
     * Same setup for the search list: it binds listSearchReference and pages with
     * getReferenceSearchNetworkData(false) until a search page comes back empty.
     */
    private void setReferenceSearchDataAdapter() {
        isSearchLastItem = false;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rcvReferenceSearch.setLayoutManager(mLayoutManager);
        rcvReferenceSearch.setHasFixedSize(true);
        rcvReferenceSearch.setAdapter(new ReferenceBankAdapter(ctx, activity, listSearchReference));
        rcvReferenceSearch.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (isSearchLastItem)
                    return;
                getReferenceSearchNetworkData(false);
            }
        });
    }

    /**
     * Shows the shared empty text when no reference rows are held; setListEmpty(true) also hides
     * both progress bars.
     */
    private void checkEmptyList() {
        if (listReferenceBank.size() > 0) {
            setListEmpty(false);
        } else {
            setListEmpty(true);
        }
    }

    /**
     * Returns without sending anything when AppUtils reports no network. Otherwise it posts one
     * page request whose parameters come from the prm* fields.
     */
    private void getReferenceNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // With rows already on screen this is paging, so only the bottom spinner shows. With an
        // empty list after a filter change or a start without cache, the full-screen spinner shows
        // instead.
        if (listReferenceBank.size() > 0)
            setBottomProgress(true);
        else
            setMainProgress(true);


        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        setBottomProgress(false);
                        setMainProgress(false);
                        // Only the first response replaces the list. This drops the cached rows
                        // shown at start-up so they are not duplicated by the same rows from the
                        // server; it is filled into a new list, swapped in only after every row
                        // parses. Later pages append.
                        final List<ReferenceBankModel> loadedList = isFirstLoad ? new ArrayList<ReferenceBankModel>() : listReferenceBank;
                        try {
                            // The body is a JSON array of rows. getString throws when any of the
                            // seven keys is missing, which ends parsing in the catch below.
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objReference = jsonArray.getJSONObject(i);
                                    ReferenceBankModel model = new ReferenceBankModel();
                                    model.setPK_ReferenceID(objReference.getString("PK_ReferenceID"));
                                    model.setRef_Subject(objReference.getString("Ref_Subject"));
                                    model.setComment(objReference.getString("Comment"));
                                    model.setRcount(objReference.getString("Rcount"));
                                    model.setVideoCount(objReference.getString("VideoCount"));
                                    model.setRType(objReference.getString("RType"));
                                    model.setIsFav(objReference.getString("IsFav"));
                                    loadedList.add(model);
                                }
                                // After the first load the list object has been replaced, so the
                                // adapter is rebuilt around it rather than notified, and this page
                                // becomes the new cache. Later pages only notify the existing
                                // adapter.
                                if (isFirstLoad) {
                                    isFirstLoad = false;
                                    listReferenceBank = loadedList;
                                    setReferenceDataAdapter();
                                    InternalStorage.writeObject(ctx, KEY_REF_CACHE, listReferenceBank);
                                } else
                                    rcvReference.getAdapter().notifyDataSetChanged();
                            } else {
                                // An empty first reply also drops any cached rows still on screen.
                                // Example: a cache of 15 rows and an empty reply leave 0 rows and
                                // show the empty text. isLastItem then stops scroll paging until
                                // the next filter change.
                                if (isFirstLoad)
                                    listReferenceBank.clear();
                                isFirstLoad = false;
                                rcvReference.getAdapter().notifyDataSetChanged();
                                checkEmptyList();
                                isLastItem = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                setBottomProgress(false);
                setMainProgress(false);
                // Timeouts get their own message; the other listed Volley error types share one
                // connectivity message.
                String error_msg = null;
                if (error instanceof NetworkError) {
                    error_msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ServerError) {
                    error_msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof AuthFailureError) {
                    error_msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof ParseError) {
                    error_msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof NoConnectionError) {
                    error_msg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    error_msg = "Connection TimeOut! Please check your internet connection.";
                }
                // The dialog cannot be cancelled by tapping outside it, and its button only
                // dismisses it without sending a new request; the next request comes from
                // scrolling, a filter change or a toggle.
                new AlertDialog.Builder(ctx).setTitle("Warning.!")
                        .setMessage(error_msg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                // Ending the first-load phase here lets scroll paging go on from whatever rows are
                // held. Example: with 15 cached rows and a failed first request, the next page is
                // requested with index 15.
                isFirstLoad = false;
                checkEmptyList();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // 0 during the first load, otherwise the number of rows already held, so each page
                // continues where the last one ended.
                params.put("index", getOffset());
                params.put("subject", prmSubjectId);
                params.put("book", prmBookId);
                params.put("chapter", prmChapterId);
                params.put("Topic", prmTopicId);
                params.put("Serchtext", "");
                params.put("title", "");
                params.put("directoryID", "");
                params.put("alphabatic", prmAlphabet);
                params.put("experiment", prmExperiment);
                params.put("fav", prmFav);
                // The user id from the session goes with every reference request, so server-side
                // favourite flags and the fav filter can apply to this user.
                params.put("userId", sessionManager.getPkUserID());
                params.put("tagid", prmTagId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Reference pages and searches are queued under TAG; the filter dialog's lookups use their
        // own tag. This cancel call is keyed by TAG, so it is not limited to earlier reference
        // pages.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Example: after a filter change clears the list the result is "0"; after pages of 20 and 20
     * rows it is "40". During the first load it is "0" even when cached rows are held, because
     * those rows are about to be replaced.
     */
    private String getOffset() {
        if (isFirstLoad) {
            return "0";
        }
        return String.valueOf(listReferenceBank.size());
    }

    /**
     * Sends a title search through the same endpoint; isFirstTime=true starts at index 0 and
     * rebinds the adapter, while false appends the next page.
     */
    private void getReferenceSearchNetworkData(final boolean isFirstTime) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        if (listSearchReference.size() > 0)
            setBottomProgress(true);
        else
            setMainProgress(true);


        String url = sessionManager.getLink() + TcAPI.GET_REFERENCE;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        setBottomProgress(false);
                        setMainProgress(false);
                        // Clearing in the reply rather than before the request keeps the earlier
                        // results visible until new ones arrive.
                        if (isFirstTime)
                            listSearchReference.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // No more rows: paging stops. If nothing has been found at all, the
                            // shared empty text replaces the search list, and the return skips the
                            // visibility step below.
                            if (jsonArray.length() == 0) {
                                isSearchLastItem = true;
                                rcvReferenceSearch.getAdapter().notifyDataSetChanged();
                                if (listSearchReference.size() == 0) {
                                    findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                                    rcvReferenceSearch.setVisibility(View.GONE);
                                }
                                return;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objReference = jsonArray.getJSONObject(i);
                                ReferenceBankModel model = new ReferenceBankModel();
                                model.setPK_ReferenceID(objReference.getString("PK_ReferenceID"));
                                model.setRef_Subject(objReference.getString("Ref_Subject"));
                                model.setComment(objReference.getString("Comment"));
                                model.setRcount(objReference.getString("Rcount"));
                                model.setVideoCount(objReference.getString("VideoCount"));
                                model.setRType(objReference.getString("RType"));
                                model.setIsFav(objReference.getString("IsFav"));
                                listSearchReference.add(model);
                            }
                            // The first page gets a fresh adapter on the same list object; later
                            // pages just notify it.
                            if (isFirstTime) {
                                rcvReferenceSearch.setAdapter(new ReferenceBankAdapter(ctx, activity, listSearchReference));
                            } else
                                rcvReferenceSearch.getAdapter().notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Also runs after a parse failure, so the empty text and search list
                        // always match what the list holds.
                        if (listSearchReference.size() > 0) {
                            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
                            rcvReferenceSearch.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                            rcvReferenceSearch.setVisibility(View.GONE);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                setBottomProgress(false);
                setMainProgress(false);
                Toast.makeText(ctx, "Connection error. Please try again !", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // Example: with 20 results shown, the next page is requested with index 20.
                if (isFirstTime) {
                    params.put("index", "0");
                } else {
                    params.put("index", String.valueOf(listSearchReference.size()));
                }
                // Every filter is sent blank, so a search ignores the subject, dialog, letter and
                // toggle filters; only the trimmed title and the user id vary.
                params.put("subject", "");
                params.put("book", "");
                params.put("chapter", "");
                params.put("Topic", "");
                params.put("Serchtext", "");
                params.put("title", edtSearchBar.getText().toString().trim());
                params.put("directoryID", "");
                params.put("alphabatic", "");
                params.put("experiment", "");
                params.put("fav", "");
                params.put("userId", sessionManager.getPkUserID());
                params.put("tagid", "");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Cancelling both tags keeps pending list, search and lookup replies from being delivered to
     * views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().cancelPendingRequests(TAG + "Filter");
        super.onDestroy();
    }

    /**
     * Swaps the action bar and letter strip for the search bar, hides the main list and opens the
     * keyboard on the search field. The search adapter is rebuilt, and with it the search paging
     * state.
     */
    @OnClick(R.id.imgSearch)
    public void onClickSearch() {
        isSearchLastItem = false;
        edtSearchBar.setText("");
        rcvAlphabet.setVisibility(View.GONE);
        lnrSearchBar.setVisibility(View.VISIBLE);
        lnrActionBar.setVisibility(View.GONE);
        rcvReference.setVisibility(View.GONE);
        rcvReferenceSearch.setVisibility(View.VISIBLE);
        edtSearchBar.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearchBar, InputMethodManager.SHOW_IMPLICIT);
        setReferenceSearchDataAdapter();
    }

    /**
     * Restores the main list exactly as it was, since listReferenceBank is not touched while
     * searching, and drops the search results.
     */
    @OnClick(R.id.imgSearchCancel)
    public void onClickSearchCancel() {
        rcvAlphabet.setVisibility(View.VISIBLE);
        lnrActionBar.setVisibility(View.VISIBLE);
        lnrSearchBar.setVisibility(View.GONE);
        rcvReference.setVisibility(View.VISIBLE);
        rcvReferenceSearch.setVisibility(View.GONE);
        hideKeyboard();
        listSearchReference.clear();
    }

    /**
     * getCurrentFocus may be null when no view holds focus, and then the keyboard is left alone.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Optional
    @OnClick(R.id.imgFilter)
    public void onClickFilter() {
        // A specific subject is required because the book lookup is keyed by prmSubjectId. The
        // selection is null when getSubjectForUser found no cached subjects and left the spinner
        // unfilled.
        if (spnSubject.getSelectedItem() == null || spnSubject.getSelectedItem().toString().equals("All Subjects")) {
            Toast.makeText(ctx, "Please Select Specific Subject to Filter", Toast.LENGTH_SHORT).show();
            return;
        }
        // While a custom filter is active, the icon removes it instead of opening the dialog. Only
        // the prm* ids are cleared; filter* labels and ids are kept, so reopening the dialog shows
        // the previous picks.
        if (customFilter) {
            customFilter = false;
            prmBookId = "";
            prmChapterId = "";
            prmTopicId = "";
            prmTagId = "";
            listReferenceBank.clear();
            setReferenceDataAdapter();
            getReferenceNetworkData();
            findViewById(R.id.imgFilter).setBackgroundResource(0);
            Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog works on copies, so picks made and then cancelled never reach filter* or
            // prm*.
            tempBookId = filterBookId;
            tempChapterId = filterChapterId;
            tempTopicId = filterTopicId;
            tempSubTopicId = filterSubTopicId;
            tempTagId = filterTagId;
            View dialogView = LayoutInflater.from(ctx).inflate(R.layout.dialog_reference_filter, null);
            TextView txtBookFilter = (TextView) dialogView.findViewById(R.id.txtBookFilter);
            txtBookFilter.setText(filterBook);
            txtBookFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBookNetworkData(txtBookFilter);
                }
            });

            TextView txtChapterFilter = (TextView) dialogView.findViewById(R.id.txtChapterFilter);
            txtChapterFilter.setText(filterChapter);
            txtChapterFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each level requires the one above it by checking the label text, since
                    // chapters are looked up by book and topics by chapter.
                    if (TextUtils.isEmpty(txtBookFilter.getText())) {
                        Toast.makeText(ctx, "Please Select Book", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getChapterNetworkData(txtChapterFilter);
                }
            });

            TextView txtTopicFilter = (TextView) dialogView.findViewById(R.id.txtTopicFilter);
            txtTopicFilter.setText(filterTopic);
            txtTopicFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(txtChapterFilter.getText())) {
                        Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getTopicNetworkData(txtTopicFilter);
                }
            });

            TextView txtSubTopicFilter = (TextView) dialogView.findViewById(R.id.txtSubTopicFilter);
            txtSubTopicFilter.setText(filterSubTopic);
            txtSubTopicFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(txtTopicFilter.getText())) {
                        Toast.makeText(ctx, "Please Select Topic", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    getSubTopicNetworkData(txtSubTopicFilter);
                }
            });

            TextView txtTagFilter = (TextView) dialogView.findViewById(R.id.txtTagFilter);
            txtTagFilter.setText(filterTag);
            txtTagFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTagNetworkData(txtTagFilter);
                }
            });


            AlertDialog.Builder builder = new
                    AlertDialog.Builder(ReferenceBankActivity.this);
            builder.setView(dialogView);
            builder.setTitle(spnSubject.getSelectedItem().toString());
            // A placeholder listener so the Clear button exists; it is replaced after show()
            // below.
            builder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Commits labels and staged ids into filter*, then copies the ids into the prm* fields
            // that getParams sends.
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
                    // Only book, chapter and topic decide whether the custom filter counts as
                    // active; a tag picked on its own is still copied into prmTagId and sent.
                    if (prmBookId.equals("") && prmChapterId.equals("") && prmTopicId.equals("")) {
                        customFilter = false;
                        findViewById(R.id.imgFilter).setBackgroundResource(0);
                        Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                    } else {
                        customFilter = true;
                        findViewById(R.id.imgFilter).setBackgroundResource(R.drawable.bg_circle_dark);
                        Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                    }
                    // The list is cleared in place and paging is reset, so the new filter starts
                    // again from index 0.
                    listReferenceBank.clear();
                    setReferenceDataAdapter();
                    getReferenceNetworkData();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
            // Setting the button's own click listener after show() replaces the dialog's default
            // handler, so Clear empties the fields and staged ids but keeps the dialog open.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tempBookId = "";
                            tempChapterId = "";
                            tempTopicId = "";
                            tempSubTopicId = "";
                            tempTagId = "";
                            txtBookFilter.setText("");
                            txtChapterFilter.setText("");
                            txtTopicFilter.setText("");
                            txtSubTopicFilter.setText("");
                            txtTagFilter.setText("");

                        }
                    });

        }
    }
    @Optional
    @OnClick(R.id.imgStudyNote)
    public void onClickStudyNote() {
        // This tag id is set before the branch and shares prmTagId with the dialog's tag pick, so
        // turning study notes on overrides any dialog tag and turning them off clears it.
        prmTagId = "10001";
        if (customNoteFilter){
            imgStudyNote.setBackgroundResource(R.drawable.bg_circle_dark);
            listReferenceBank.clear();
            setReferenceDataAdapter();
            getReferenceNetworkData();
            customNoteFilter = false;
            Toast.makeText(ctx, "Study Notes Filter Applied", Toast.LENGTH_SHORT).show();
        }else {
            prmTagId = "";
            customNoteFilter = true;
            imgStudyNote.setBackgroundResource(0);
            listReferenceBank.clear();
            setReferenceDataAdapter();
            getReferenceNetworkData();
            Toast.makeText(ctx, "Study Notes Filter Removed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up the books for the selected subject and offers them in a pick list. A pick sets only
     * the label and tempBookId; nothing is sent for the main list until Apply.
     */
    private void getBookNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<BookModel> listBook = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The books come in a "BookList" array inside a JSON object. An empty array
                    // opens no pick list.
                    JSONArray jsonArray = jsonObject.getJSONArray("BookList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objBook = jsonArray.getJSONObject(i);
                        BookModel model = new BookModel();
                        model.setBookID(objBook.getString("BookID"));
                        model.setBookName(objBook.getString("BookName"));
                        listBook.add(model);
                    }
                    if (listBook.size() > 0) {
                        CharSequence[] items = new CharSequence[listBook.size()];
                        for (int i = 0; i < listBook.size(); i++)
                            items[i] = listBook.get(i).getBookName();

                        AlertDialog.Builder builder = new AlertDialog.Builder(ReferenceBankActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listBook.get(which).getBookName());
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
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectId", prmSubjectId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Only the latest lookup is kept, so a slow earlier reply cannot open a second pick list
        // over the one the user asked for.
        AppController.getInstance().cancelPendingRequests(TAG + "Filter");
        AppController.getInstance().addToRequestQueue(request, TAG + "Filter");
    }

    /**
     * Lists the chapters of the staged tempBookId, so a book just picked in the open dialog is
     * used before Apply.
     */
    private void getChapterNetworkData(final TextView textView) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<Chapter> listChapter = new ArrayList<>();

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objChapter = jsonArray.getJSONObject(i);
                        Chapter chapter = new Chapter();
                        chapter.setChapterID(objChapter.getString("ChapterId"));
                        chapter.setChapterName(objChapter.getString("chaptername"));
                        chapter.setChapterNO(objChapter.getString("chapterNo"));
                        listChapter.add(chapter);
                    }
                    if (listChapter.size() > 0) {
                        CharSequence[] items = new CharSequence[listChapter.size()];
                        for (int i = 0; i < listChapter.size(); i++) {
                            // The label joins number and name. Example: chapterNo "3" and
                            // chaptername "Optics" show as "3. Optics"; the same text is written
                            // into the filter field.
                            items[i] = listChapter.get(i).getChapterNO() + ". " + listChapter.get(i).getChapterName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(ReferenceBankActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listChapter.get(which).getChapterNO() + ". " + listChapter.get(which).getChapterName());
                                tempChapterId = listChapter.get(which).getChapterID();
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
                params.put("bookid", tempBookId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG + "Filter");
        AppController.getInstance().addToRequestQueue(request, TAG + "Filter");
    }

    private void getSubTopicNetworkData(final TextView textView) {

    }

    /**
     * A GET request, so the token and the staged chapter id are appended to the URL itself; Volley
     * sends getParams only as a POST or PUT body.
     */
    private void getTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<TopicModel> listTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TOPIC
                + "TokenId=YOUR_TOKEN_ID"
                + "&chepid=" + tempChapterId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty reply shows a toast, and the loop and the size check below then
                    // open no pick list.
                    if (jsonArray.length() <= 0)
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objTopic = jsonArray.getJSONObject(i);
                        TopicModel model = new TopicModel();
                        model.setId(objTopic.getString("id"));
                        model.setName(objTopic.getString("name"));
                        listTopic.add(model);
                    }

                    if (listTopic.size() > 0) {
                        CharSequence[] items = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++)
                            items[i] = listTopic.get(i).getName();

                        AlertDialog.Builder builder = new AlertDialog.Builder(ReferenceBankActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            }
        });
        AppController.getInstance().cancelPendingRequests(TAG + "Filter");
        AppController.getInstance().addToRequestQueue(request, TAG + "Filter");
    }

    /**
     * Only the token is sent, so the tag list does not depend on the chosen subject, book or
     * chapter.
     */
    private void getTagNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        final List<BookTagModel> listTag = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TAG;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objTag = jsonArray.getJSONObject(i);
                        BookTagModel model = new BookTagModel();
                        model.setTagID(objTag.getString("TagId"));
                        model.setTagName(objTag.getString("Tagname"));
                        listTag.add(model);
                    }
                    if (listTag.size() > 0) {
                        CharSequence[] items = new CharSequence[listTag.size()];
                        for (int i = 0; i < listTag.size(); i++)
                            items[i] = listTag.get(i).getTagName();

                        AlertDialog.Builder builder = new AlertDialog.Builder(ReferenceBankActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(listTag.get(which).getTagName());
                                tempTagId = listTag.get(which).getTagID();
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
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG + "Filter");
        AppController.getInstance().addToRequestQueue(request, TAG + "Filter");
    }

    /**
     * Index 0 means no letter filter; indexes 1 to 26 match the letter positions in the
     * AlphabetAdapter built from this array.
     */
    private String alphabet[] = {"All", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * A letter tap marks the selection, sets prmAlphabet and reloads page one with the other
     * filters unchanged.
     */
    private void setAlphabeticList() {
        rcvAlphabet.setAdapter(new AlphabetAdapter(alphabet));
        ItemClickSupport.addTo(rcvAlphabet).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                ((AlphabetAdapter) rcvAlphabet.getAdapter()).setSelectedPosition(position);
                // "All" sends an empty alphabet parameter rather than the word itself.
                if (position == 0) {
                    prmAlphabet = "";
                } else {
                    prmAlphabet = alphabet[position];
                }
                listReferenceBank.clear();
                setReferenceDataAdapter();
                getReferenceNetworkData();
            }
        });
    }

    /**
     * Fills the subject spinner from the cached subject list and wires its selection to
     * filterBySubject.
     */
    public void getSubjectForUser() {

        // Assigned before the read so that a failed read leaves an empty list and the size check
        // returns early.
        listSubject = new ArrayList<>();
        try {
            listSubject = (List<SubjectModel>) InternalStorage.readObject(ctx, "cacheSubjectList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listSubject.size() <= 0)
            return;
        // Row 0 is "All Subjects", so spinner position p maps to listSubject index p - 1.
        ArrayList<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("All Subjects");
        int i = 0;
        for (i = 0; i < listSubject.size(); i++)
            spinnerArray.add(listSubject.get(i).getName());
        i = 0;
        // With a preset subject, the loop finds its index. Example: a match at index 2 selects
        // spinner row 3. If no id matches, i stays 0, which selects the first subject row.
        if (customFilter == true) {
            for (int j = 0; j < listSubject.size(); j++) {
                if (prmSubjectId.equals(listSubject.get(j).getID())) {
                    i = j;
                    break;
                }
            }
        }

        CityAdapter adapter = new CityAdapter(activity, R.layout.spinner_row_view, spinnerArray);
        spnSubject.setAdapter(adapter);
        if (customFilter == true)
            spnSubject.setSelection(i + 1);
        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> av, View view, int i, long l) {

                // Android reports the initial spinner selection through this listener. The guard
                // ignores that report, clearing fromSyllabus so later picks take effect, and also
                // ignores picks made while the first load is pending.
                if (fromSyllabus || isFirstLoad) {
                    fromSyllabus = false;
                } else {
                    if (i == 0) {
                        prmSubjectId = "";
                    } else {
                        prmSubjectId = listSubject.get(i - 1).getID();
                    }
                    filterBySubject();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> av) {
            }
        });


    }

    /**
     * A new subject drops the book, chapter, tag and letter filters and the custom-filter
     * highlight. The practical and favourite toggles stay, since prmExperiment and prmFav are not
     * touched.
     */
    private void filterBySubject() {
        prmBookId = "";
        prmChapterId = "";
        prmTagId = "";
        prmAlphabet = "";
        customFilter = false;
        findViewById(R.id.imgFilter).setBackgroundResource(0);
        ((AlphabetAdapter) rcvAlphabet.getAdapter()).setSelectedPosition(0);
        listReferenceBank.clear();
        setReferenceDataAdapter();
        getReferenceNetworkData();
    }

    /**
     * Shown only while paging with rows already on screen.
     */
    public void setBottomProgress(boolean flag) {
        if (flag)
            findViewById(R.id.pbrBottomLoading).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);
    }

    /**
     * Showing the main spinner also hides the empty text and the bottom spinner. The calls between
     * the two helpers cannot loop, because each passes the flag that takes the other's plain
     * branch.
     */
    public void setMainProgress(boolean flag) {
        if (flag) {
            setListEmpty(false);
            setBottomProgress(false);
            findViewById(R.id.pbrMainLoading).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
    }

    /**
     * Showing the empty text also hides both spinners, so only one of the three indicators is
     * visible at a time.
     */
    public void setListEmpty(boolean flag) {
        if (flag) {
            setMainProgress(false);
            setBottomProgress(false);
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
    }

    /**
     * Spinner adapter that draws both the closed spinner and its drop-down rows with
     * spinner_row_view; items is the list passed to the constructor.
     */
    public class CityAdapter extends ArrayAdapter<String> {

        private ArrayList<String> items;


        public CityAdapter(Activity activity, int textViewResourceId, ArrayList<String> items) {
            super(activity, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * A new row is inflated on every call, and convertView is not reused; the label text comes
         * from items at the given position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.spinner_row_view, parent, false);
            TextView label = (TextView) view.findViewById(R.id.tvSpinner);
            label.setText(items.get(position));

            return view;
        }
    }

    /**
     * Flips the practical filter between experiment=1 and no filter, updates the icon highlight
     * and reloads from page one.
     */
    @OnClick(R.id.imgPractical)
    public void onClickPracticals() {
        if (filterPractical) {
            filterPractical = false;
            prmExperiment = "";
            findViewById(R.id.imgPractical).setBackgroundResource(0);
            Toast.makeText(ctx, "Experiment/Practical Filter Removed", Toast.LENGTH_SHORT).show();
        } else {
            filterPractical = true;
            prmExperiment = "1";
            findViewById(R.id.imgPractical).setBackgroundResource(R.drawable.bg_circle_dark);
            Toast.makeText(ctx, "Experiment/Practical Filter Applied", Toast.LENGTH_SHORT).show();
        }
        listReferenceBank.clear();
        setReferenceDataAdapter();
        getReferenceNetworkData();
    }

    /**
     * Flips the favourite filter between fav=1 and no filter, updates the icon highlight and
     * reloads from page one.
     */
    @OnClick(R.id.imgFavourite)
    public void onClickFavourite() {
        if (filterFavourite) {
            filterFavourite = false;
            prmFav = "";
            findViewById(R.id.imgFavourite).setBackgroundResource(0);
            Toast.makeText(ctx, "Favourite Filter Removed", Toast.LENGTH_SHORT).show();
        } else {
            filterFavourite = true;
            prmFav = "1";
            findViewById(R.id.imgFavourite).setBackgroundResource(R.drawable.bg_circle_dark);
            Toast.makeText(ctx, "Favourite Filter Applied", Toast.LENGTH_SHORT).show();
        }
        listReferenceBank.clear();
        setReferenceDataAdapter();
        getReferenceNetworkData();
    }

    /**
     * Wires the toolbar buttons, sets the title, loads the vector icons through
     * VectorDrawableCompat and then sets up the notification drawer.
     */
    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(ReferenceBankActivity.this);
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity.
                // Each uses CLEAR_TOP and finishes this screen; any other type makes the button do
                // nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(ReferenceBankActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ReferenceBankActivity.this.startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(ReferenceBankActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ReferenceBankActivity.this.startActivity(intent);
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

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle)).setImageResource(R.drawable.reference_student_30_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Reference Bank");
        // Notification button onClick
        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });
        imgStudyNote.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_study_notes_blue, null));
        imgFilter.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_filter_blue, null));
        imgPractical.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_practical_blue, null));
        imgFavourite.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_heart_blue, null));
        imgSearch.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_search_blue, null));
        imgSearchCancel.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_close_blue, null));
        imgSearchBar.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_search_blue, null));

        setupNotification();
    }

    /**
     * The drawer is filled and the badge counter set once now and again on each open or close.
     */
    private void setupNotification() {
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Opening the drawer refreshes it, clears the launcher badge through
                // ShortcutBadger and cancels every notification this app has posted.
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                ((NotificationManager) getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * The inherited mCounter drives the badge: above 0 it shows the number, otherwise the badge is
     * hidden.
     */
    public void setNotifCounter() {
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }

    /**
     * Returning to this screen refreshes the drawer and badge, since notifications may have
     * arrived while it was in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupNotificationDrawer();
        setNotifCounter();
    }

    /**
     * Back first closes an open notification drawer, and only when the drawer is closed does it
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

}
