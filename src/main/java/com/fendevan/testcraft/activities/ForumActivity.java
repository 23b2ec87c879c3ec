/*
 * Shows the forum feed as a paged list, first from a cached copy and then from the server, with a
 * second list for free-text search. Each feed request is built from the prm* fields. The menu
 * strip, the users dialog, the subject spinner and the filter dialog each set those fields, then
 * clear listForum, rebuild the adapter and reload. isFirstLoad, isLastItem and the size of
 * listForum decide the offset sent and whether a response replaces or extends the list. The filter
 * dialog holds picks in the temp* fields, which its book, chapter, topic and tag pickers fill, and
 * copies them into filter* and prm* only on Apply. A toolbar and a notification drawer with a
 * badge complete the screen.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.ForumAdapter;
import com.fendevan.testcraft.adapters.ForumMenuAdapter;
import com.fendevan.testcraft.adapters.ForumUserAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.BookTagModel;
import com.fendevan.testcraft.models.Chapter;
import com.fendevan.testcraft.models.ForumMenu;
import com.fendevan.testcraft.models.ForumModel;
import com.fendevan.testcraft.models.ForumUserModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TopicModel;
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

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumActivity extends NotificationActivity {

    @BindView(R.id.lnrActionBar)
    LinearLayout lnrActionBar;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.lnrSearchBar)
    LinearLayout lnrSearchBar;
    @BindView(R.id.edtSearchBar)
    EditText edtSearchBar;
    @BindView(R.id.imgSearchBar)
    ImageView imgSearchBar;
    @BindView(R.id.imgSearchCancel)
    ImageView imgSearchCancel;
    @BindView(R.id.btnAddForum)
    FloatingActionButton btnAddForum;
    @BindView(R.id.txtNoRecord)
    TextView txtNoRecord;
    @BindView(R.id.rcvForum)
    RecyclerView rcvForum;
    @BindView(R.id.rcvMenu)
    RecyclerView rcvMenu;
    @BindView(R.id.notificationDrawer)
    public DrawerLayout notificationDrawer;
    @BindView(R.id.spnSubject)
    Spinner spnSubject;
    @BindView(R.id.rcvForumSearch)
    RecyclerView rcvForumSearch;
    /**
     * Not bound by ButterKnife; showUsersDialog assigns it from the dialog layout each time the
     * users dialog opens, and getUsersNetworkData notifies its adapter, so a users response
     * assumes that dialog was opened first.
     */
    RecyclerView rcvUserList;
    /**
     * Used as the log prefix and as the Volley tag for every request here except feed pages, which
     * are queued under FEED_TAG, so cancelPendingRequests(TAG) leaves a pending feed page alone.
     */
    public static final String TAG = ForumActivity.class.getSimpleName();
    private static final String FEED_TAG = TAG + "Feed";
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    /**
     * The same object as this and as activity; used as the Context for adapters, toasts, storage
     * reads and network checks.
     */
    Context ctx = ForumActivity.this;
    /**
     * Rows behind rcvForum. The cache read in initResourceContents and the first feed response
     * both replace the whole list, and each replacement is followed by setForumDataAdapter, so the
     * adapter and the click handler always index the same list object.
     */
    List<ForumModel> listForum = new ArrayList<>();
    SessionManager sessionManager;
    /**
     * Set once a search page comes back empty, which stops search paging until
     * setForumSearchDataAdapter resets it for a new search.
     */
    boolean isSearchLastItem = false;
    /**
     * Query values for the feed request; an empty string is sent as an empty parameter. prmForum
     * holds the parameter of the chosen menu entry, one of Any, Self, Share, Fav, Ins or Week.
     */
    String prmSubjectId = "";
    String prmUserId = "";
    String prmBookId = "";
    String prmChapterId = "";
    String prmTopicId = "";
    String prmTagId = "";
    String prmForum = "Any";
    /**
     * Set when a feed page returns no rows; setForumDataAdapter clears it, so every reload from
     * the top can page again.
     */
    boolean isLastItem = false;
    /**
     * Rows behind rcvForumSearch; its size is the offset sent for the next search page.
     */
    List<ForumModel> listForumSearch = new ArrayList<>();
    /**
     * Created anew by showUsersDialog and cleared and refilled by each users response.
     */
    List<ForumUserModel> listForumUser;
    /**
     * True while book, chapter or topic filters are applied and the filter icon carries a
     * background; a tap on the icon then removes them instead of opening the dialog.
     */
    boolean customFilter = false;
    /**
     * Committed filter ids, copied from temp* on Apply and used to seed temp* when the dialog next
     * opens.
     */
    String filterBookId = "", filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterTagId = "";
    /**
     * Ids staged while the filter dialog is open; the pickers write them and Clear empties them,
     * but nothing reads them into a request until Apply.
     */
    String tempBookId = "", tempChapterId = "", tempTopicId = "", tempSubTopicId = "", tempTagId = "";
    /**
     * Committed labels shown in the dialog fields when it opens, so a reopened dialog displays the
     * last applied picks.
     */
    String filterBook = "", filterChapter = "", filterTopic = "", filterSubTopic = "", filterTag = "";
    /**
     * Storage key for the cached feed, read in initResourceContents and written after the first
     * response.
     */
    private static final String KEY_FORUM_CACHE = "ForumCache";
    /**
     * Sent as TokenId on every request this class makes, in the query string or in the form body.
     */
    private static final String TOKEN_ID = "YOUR_TOKEN_ID";
    /**
     * True until the first feed response arrives. While true, the offset stays 0, the
     * next response replaces the list, paging is blocked and spinner selections are ignored.
     */
    private boolean isFirstLoad = true;
    /**
     * Subjects read from the cacheSubjectList entry. Spinner position p maps to index p - 1,
     * because position 0 is the All Subjects row.
     */
    ArrayList<SubjectModel> listSubject;
    private Activity activity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind has to run before setupToolBar and initResourceContents, since both touch bound
        // views; sessionManager has to exist before any request builds its URL from getLink.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        ButterKnife.bind(this);
        activity = ForumActivity.this;
        sessionManager = new SessionManager(this);
        setupToolBar();
        initResourceContents();
    }

    private void initResourceContents() {
        // The spinner is filled before the feed is requested. Its listener skips selections while
        // isFirstLoad is true, so filling it does not start a reload of its own.
        getSubjectForUser();
        setMenuList();

        ItemClickSupport.removeFrom(rcvForum);
        // The click position indexes listForum, which matches the adapter because
        // setForumDataAdapter always builds the adapter over the current listForum.
        ItemClickSupport.addTo(rcvForum).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                Intent intent = new Intent(ForumActivity.this, ForumDetailActivity.class);
                intent.putExtra("forum", listForum.get(position));
                startActivity(intent);
            }
        });
        ItemClickSupport.removeFrom(rcvForumSearch);
        // Search clicks index listForumSearch, the list given to the search adapter.
        ItemClickSupport.addTo(rcvForumSearch).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                Intent intent = new Intent(ForumActivity.this, ForumDetailActivity.class);
                intent.putExtra("forum", listForumSearch.get(position));
                startActivity(intent);
            }
        });
        // Each change of the search text restarts the search: the list is emptied, a new adapter
        // and scroll listener are installed, and a request for offset 0 is sent. Search requests
        // cancel pending TAG requests, so only the request for the latest text can deliver.
        edtSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                listForumSearch.clear();
                setForumSearchDataAdapter();
                getForumSearchNetworkData(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // check pre-data
        try {
            // Shows the last cached feed at once, before any network reply. If the read throws,
            // listForum keeps the empty list it was initialised with.
            listForum = (List<ForumModel>) InternalStorage.readObject(ctx, KEY_FORUM_CACHE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter is built over the cached rows before the request goes out; the first
        // response then swaps in a new list and builds the adapter again.
        setForumDataAdapter();
        getForumNetworkData();
    }

    private void setForumDataAdapter() {
        // Every caller is starting the feed from the top or redrawing it, so paging is allowed
        // again here.
        isLastItem = false;
        btnAddForum.setVisibility(View.VISIBLE);
        rcvMenu.setVisibility(View.VISIBLE);

        // The scroll listener is given this same layout manager, so both are replaced together on
        // every call.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvForum.setLayoutManager(linearLayoutManager);
        rcvForum.setHasFixedSize(true);
        rcvForum.setAdapter(new ForumAdapter(ctx, listForum));
        // Earlier listeners are removed first, so a rebuilt list never carries two load-more
        // listeners that would each send a request.
        rcvForum.clearOnScrollListeners();
        // The same listener also toggles the add button: hide removes it from the layout and show
        // brings it back.
        rcvForum.addOnScrollListener(new EndlessShowHideScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Paging waits for the first response, because until then getOffset still returns
                // 0 and a load-more would repeat the first page. It also stops once an empty page
                // has set isLastItem.
                if (isLastItem || isFirstLoad) {
                    return;
                }
                getForumNetworkData();
            }

            @Override
            public void show() {
                btnAddForum.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                btnAddForum.setVisibility(View.GONE);
            }
        });
    }

    private void setForumSearchDataAdapter() {
        // Resets isSearchLastItem so that a new search can page again after an earlier one ran out
        // of rows.
        isSearchLastItem = false;
        btnAddForum.setVisibility(View.VISIBLE);
        rcvMenu.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvForumSearch.setLayoutManager(linearLayoutManager);
        rcvForumSearch.setHasFixedSize(true);
        rcvForumSearch.setAdapter(new ForumAdapter(ctx, listForumSearch));
        rcvForumSearch.clearOnScrollListeners();
        rcvForumSearch.addOnScrollListener(new EndlessShowHideScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Unlike the feed, search paging has no first-load gate; the offset comes from the
                // size of the search list, and firstTime is false so the page is appended.
                if (isSearchLastItem) {
                    return;
                }
                getForumSearchNetworkData(false);
            }

            @Override
            public void show() {
                btnAddForum.setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                btnAddForum.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Drives only txtEmpty, through setListEmpty; txtNoRecord is switched separately by the
     * response handlers. An empty list also hides both progress bars, because setListEmpty(true)
     * does so.
     */
    private void checkEmptyList() {
        if (listForum.size() > 0) {
            setListEmpty(false);
        } else {
            setListEmpty(true);
        }
    }

    /**
     * Loads one page of the feed for the current prm* values and appends it, or replaces the list
     * while isFirstLoad. Any pending feed request is cancelled first, so only the
     * latest one can deliver.
     */
    private void getForumNetworkData() {
        // With no network nothing is sent, so no progress bar is shown and the list stays as it
        // is.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // A non-empty list means more rows are being added or cached rows are being refreshed, so
        // only the bottom bar shows. An empty list gets the main bar, which setMainProgress pairs
        // with hiding the empty text and the bottom bar.
        if (listForum.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }
        String url = sessionManager.getLink() + TcAPI.GET_FORUM;
        // Example: while isFirstLoad is true this sends index=0 even with 15 cached rows on
        // screen; after a first page of 20 rows the next call sends index=20. Searchtext is always
        // left empty here, and only getForumSearchNetworkData fills it.
        url = url + "TokenId=" + TOKEN_ID + "&index=" + getOffset() + "&userid=" + prmUserId +
                "&Forum=" + prmForum + "&subject=" + prmSubjectId + "&book=" + prmBookId +
                "&chapter=" + prmChapterId + "&Topic=" + prmTopicId + "&Tag=" + prmTagId + "&Searchtext=";
        System.out.println(TAG + "->Params : " + url);

        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                // Both bars are hidden before parsing, whatever the body holds, because either one
                // may have been shown for this request.
                setBottomProgress(false);
                setMainProgress(false);
                // The first response replaces the rows read from the cache instead of being
                // appended to them. It is filled into a new list, swapped in only after every row
                // parses.
                final List<ForumModel> loadedList = isFirstLoad ? new ArrayList<ForumModel>() : listForum;

                try {
                    // The body has to be a JSON array. Anything else throws into the catch below,
                    // leaving the list, isFirstLoad and isLastItem as they were, so a first load
                    // that fails this way asks for offset 0 again next time.
                    JSONArray mainObj = new JSONArray(response);
                    if (mainObj.length() > 0) {
                        for (int i = 0; i < mainObj.length(); i++) {
                            JSONObject curObj = mainObj.getJSONObject(i);
                            ForumModel var = new ForumModel();

                            // getString throws when a key is missing, so one incomplete row
                            // abandons the rest of the page. On a first load the partly filled
                            // loadedList is dropped; on later pages the rows added before the
                            // failure remain in listForum.
                            var.setPK_ReferenceID(curObj.getString("PK_ReferenceID"));
                            var.setRef_Subject(curObj.getString("Ref_Subject"));
                            var.setComment(curObj.getString("Comment"));
                            var.setRcount(curObj.getString("Rcount"));
                            var.setVideoCount(curObj.getString("VideoCount"));
                            var.setRType(curObj.getString("RType"));
                            var.setIsFav(curObj.getString("IsFav"));
                            var.setPhoto(curObj.getString("Photo"));
                            var.setCreatedDate(curObj.getString("CreatedDate"));
                            var.setModifiedDate(curObj.getString("ModifiedDate"));
                            var.setName(curObj.getString("name"));

                            loadedList.add(var);
                        }
                        // On the first load listForum now names a different list object, so the
                        // adapter has to be rebuilt. Notifying the old adapter would only redraw
                        // the cached rows it still holds.
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            listForum = loadedList;
                            setForumDataAdapter(); // Load Adapter

                            // Save latest data in cache
                            InternalStorage.writeObject(ctx, KEY_FORUM_CACHE, listForum);
                        } else {
                            rcvForum.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // An empty first page also drops the cached rows, so a feed that is now
                        // empty is not shown with earlier entries. Later empty pages keep what was
                        // loaded.
                        if (isFirstLoad) {
                            listForum.clear();
                        }
                        checkEmptyList();
                        // Any empty page marks the end and blocks onLoadMore until
                        // setForumDataAdapter resets it. isFirstLoad is cleared here as well, so
                        // spinner selections start working even when the very first page is empty.
                        isLastItem = true;
                        isFirstLoad = false;
                        return;
                    }

                    // Only non-empty pages get here. They reveal the feed and hide txtNoRecord,
                    // which the search views share and may have left visible.
                    if (listForum.size() > 0) {
                        rcvForum.setVisibility(View.VISIBLE);
                        txtNoRecord.setVisibility(View.GONE);
                    } else {
                        rcvForum.setVisibility(View.GONE);
                        txtNoRecord.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // setMainProgress is not called here. With an empty list, checkEmptyList reaches
                // setListEmpty(true), which hides the main bar; with rows present, only the bottom
                // bar was showing. isFirstLoad keeps its value, so a failed first load is retried
                // from offset 0.
                error.printStackTrace();
                setBottomProgress(false);
                checkEmptyList();
                Toast.makeText(ctx, "Unable to load forum, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Adding request to request queue
        AppController.getInstance().cancelPendingRequests(FEED_TAG);
        // Queued under FEED_TAG, so the next feed request cancels it if it is still
        // pending.
        AppController.getInstance().addToRequestQueue(strReq, FEED_TAG);
    }

    /**
     * The number of rows to skip on the server. Example: 15 cached rows with isFirstLoad true
     * gives 0; a first page of 20 followed by a second page of 20 gives 40. After a reload clears
     * listForum, the result is 0 again even though isFirstLoad is false.
     */
    private String getOffset() {
        String offset;
        if (isFirstLoad) {
            offset = "0";
        } else {
            offset = String.valueOf(listForum.size());
        }
        return offset;
    }

    /**
     * firstTime is true when the search text changed and false when scrolling asks for more rows.
     * It decides whether the response replaces or extends listForumSearch and whether a new
     * adapter is set on the view.
     */
    private void getForumSearchNetworkData(final boolean firstTime) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        if (listForumSearch.size() > 0) {
            setBottomProgress(true);
        } else {
            setMainProgress(true);
        }
        String url = sessionManager.getLink() + TcAPI.GET_FORUM;
        // Search ignores the menu, user, subject and filter choices: it always sends Forum=Any
        // with those fields empty, and sends no Tag parameter. The index is the size of the search
        // list, so a text change, which clears the list first, asks for 0. The text is trimmed and
        // percent-encoded.
        url = url + "TokenId=" + TOKEN_ID + "&index=" + String.valueOf(listForumSearch.size())
                + "&userid=" + "" + "&Forum=" + "Any" + "&subject=" + "" + "&book=" + ""
                + "&chapter=" + "" + "&Topic=" + "" + "&Searchtext=" + Uri.encode(edtSearchBar.getText().toString().trim());

        System.out.println(TAG + "->Params : " + url);
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                setBottomProgress(false);
                setMainProgress(false);
                // With firstTime the response replaces whatever the list holds at the moment it
                // arrives, rather than adding to it.
                if (firstTime) {
                    listForumSearch.clear();
                }

                try {
                    JSONArray mainObj = new JSONArray(response);
                    // An empty page ends search paging and returns before showSearchRows, so the
                    // visibility of the list and the no-record text stays as it was.
                    if (mainObj.length() == 0) {
                        isSearchLastItem = true;
                        return;
                    }
                    for (int i = 0; i < mainObj.length(); i++) {
                        JSONObject curObj = mainObj.getJSONObject(i);
                        ForumModel var = new ForumModel();

                        var.setPK_ReferenceID(curObj.getString("PK_ReferenceID"));
                        var.setRef_Subject(curObj.getString("Ref_Subject"));
                        var.setComment(curObj.getString("Comment"));
                        var.setRcount(curObj.getString("Rcount"));
                        var.setVideoCount(curObj.getString("VideoCount"));
                        var.setRType(curObj.getString("RType"));
                        var.setIsFav(curObj.getString("IsFav"));
                        var.setPhoto(curObj.getString("Photo"));
                        var.setCreatedDate(curObj.getString("CreatedDate"));
                        var.setModifiedDate(curObj.getString("ModifiedDate"));
                        var.setName(curObj.getString("name"));

                        // Search rows also need a TagList array whose entries each carry name; the
                        // feed does not read TagList. A missing TagList throws and abandons the
                        // rest of the page.
                        JSONArray tagArray = curObj.getJSONArray("TagList");
                        List<String> listTags = new ArrayList<>();
                        for (int j = 0; j < tagArray.length(); j++) {
                            JSONObject tagObj = tagArray.getJSONObject(j);
                            listTags.add(tagObj.getString("name"));
                        }
                        var.setListTags(listTags);

                        listForumSearch.add(var);
                    }

                    // Load Adapter
                    if (firstTime) {
                        rcvForumSearch.setAdapter(new ForumAdapter(ctx, listForumSearch));
                    } else {
                        rcvForumSearch.getAdapter().notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after parsing whether or not it threw, so what is visible matches the
                // current size of the search list.
                showSearchRows();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                setBottomProgress(false);
                setMainProgress(false);
                showSearchRows();
            }
        });
        // Adding request to request queue
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /** Shows the search list when it holds rows, else the no-record text. */
    private void showSearchRows() {
        if (listForumSearch.size() > 0) {
            rcvForumSearch.setVisibility(View.VISIBLE);
            txtNoRecord.setVisibility(View.GONE);
        } else {
            rcvForumSearch.setVisibility(View.GONE);
            txtNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Both tags are cancelled so that no queued response handler runs against the views of a
        // destroyed activity.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().cancelPendingRequests(FEED_TAG);
        super.onDestroy();
    }

    @OnClick(R.id.btnAddForum)
    public void onClickAddForum() {
        // When this activity is shown again, onResume requests another feed page.
        startActivity(new Intent(ForumActivity.this, AddForumActivity.class));
    }

    @OnClick(R.id.imgSearch)
    public void onClickSearch() {
        // The feed list is hidden, not cleared, so cancelling the search brings it back unchanged.
        // Focus is requested before showSoftInput, which acts on the focused field.
        isSearchLastItem = false;
        edtSearchBar.setText("");
        rcvMenu.setVisibility(View.GONE);
        btnAddForum.setVisibility(View.GONE);
        lnrSearchBar.setVisibility(View.VISIBLE);
        lnrActionBar.setVisibility(View.GONE);
        rcvForum.setVisibility(View.GONE);
        rcvForumSearch.setVisibility(View.VISIBLE);
        edtSearchBar.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtSearchBar, InputMethodManager.SHOW_IMPLICIT);
        // Installs a new search adapter and scroll listener over listForumSearch.
        setForumSearchDataAdapter();
    }

    @OnClick(R.id.imgSearchCancel)
    public void onClickSearchCancel() {
        rcvMenu.setVisibility(View.VISIBLE);
        btnAddForum.setVisibility(View.VISIBLE);
        lnrActionBar.setVisibility(View.VISIBLE);
        lnrSearchBar.setVisibility(View.GONE);
        rcvForum.setVisibility(View.VISIBLE);
        rcvForumSearch.setVisibility(View.GONE);
        hideKeyboard();
        // Search rows are dropped on cancel, so the next search starts from an empty list.
        listForumSearch.clear();
    }

    private void hideKeyboard() {
        // The keyboard is hidden through the window token of the focused view; with nothing
        // focused there is no token and the keyboard is left alone.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.imgFilter)
    public void onClickFilter() {
        // Filters depend on a subject, because the book picker queries by prmSubjectId. The dialog
        // is refused when the spinner has no entries, which happens when no subjects were cached,
        // or when All Subjects is selected.
        if (spnSubject.getSelectedItem() == null || spnSubject.getSelectedItem().toString().equals("All Subjects")) {
            Toast.makeText(ctx, "Please Select Specific Subject to Filter", Toast.LENGTH_SHORT).show();
            return;
        }
        // A tap while filters are applied clears the book, chapter, topic and tag ids and reloads
        // without opening the dialog. The filter* and temp* values are kept, so the next dialog
        // opens with the last labels still shown.
        if (customFilter) {
            customFilter = false;
            prmBookId = "";
            prmChapterId = "";
            prmTopicId = "";
            prmTagId = "";
            listForum.clear();
            setForumDataAdapter();
            getForumNetworkData();
            findViewById(R.id.imgFilter).setBackgroundResource(0);
            Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog edits copies of the committed ids, so Cancel or dismissing it leaves filter*
        // unchanged; only Apply copies them back.
        tempBookId = filterBookId;
        tempChapterId = filterChapterId;
        tempTopicId = filterTopicId;
        tempSubTopicId = filterSubTopicId;
        tempTagId = filterTagId;
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_reference_filter, null);

        final TextView txtBookFilter = view.findViewById(R.id.txtBookFilter);
        txtBookFilter.setText(filterBook);
        txtBookFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBookNetworkData(txtBookFilter);
            }
        });

        final TextView txtChapterFilter = view.findViewById(R.id.txtChapterFilter);
        txtChapterFilter.setText(filterChapter);
        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each level checks the label of the level above, not its id. The chapter lookup
                // then sends tempBookId, the book staged in this dialog.
                if (TextUtils.isEmpty(txtBookFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Book", Toast.LENGTH_SHORT).show();
                    return;
                }
                getChapterNetworkData(txtChapterFilter);
            }
        });

        final TextView txtTopicFilter = view.findViewById(R.id.txtTopicFilter);
        txtTopicFilter.setText(filterTopic);
        txtTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(txtChapterFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                    return;
                }
                getTopicNetworkData(txtTopicFilter);
            }
        });

        final TextView txtSubTopicFilter = view.findViewById(R.id.txtSubTopicFilter);
        txtSubTopicFilter.setText(filterSubTopic);
        txtSubTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(txtTopicFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Topic", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSubTopicNetworkData(txtSubTopicFilter);
            }
        });

        final TextView txtTagFilter = view.findViewById(R.id.txtTagFilter);
        txtTagFilter.setText(filterTag);
        txtTagFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags are not tied to the book chain, so no earlier pick is required before the
                // tag lookup.
                getTagNetworkData(txtTagFilter);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(spnSubject.getSelectedItem().toString());
        // The empty listener makes the builder create a Clear button; its real handler is attached
        // after show, so that pressing Clear does not close the dialog.
        builder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Labels come from the dialog views and ids from temp*. The pickers set each pair
                // together, and Clear empties both, so they stay matched.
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

                // Example: a book and chapter picked with no topic send those two ids with an
                // empty Topic; the subtopic id is kept in filterSubTopicId only.
                prmBookId = filterBookId;
                prmChapterId = filterChapterId;
                prmTopicId = filterTopicId;
                prmTagId = filterTagId;

                // Tag is not part of this test: a tag-only selection still sends prmTagId but
                // leaves customFilter false and the icon without its background.
                if (prmBookId.equals("") && prmChapterId.equals("") && prmTopicId.equals("")) {
                    customFilter = false;
                    findViewById(R.id.imgFilter).setBackgroundResource(0);
                    Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                } else {
                    customFilter = true;
                    findViewById(R.id.imgFilter).setBackgroundResource(R.drawable.bg_circle_grey);
                    Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                }
                // Clearing before the request makes getOffset return 0, so the filtered feed
                // starts from the top.
                listForum.clear();
                setForumDataAdapter();
                getForumNetworkData();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only once the dialog has been shown. This listener replaces
        // the one from the builder, so Clear keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only resets the staged ids and the labels; nothing is committed or
                // reloaded until Apply.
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
        //==============================Font Setting Codes For Style==================================
        TextView alertTitle = dialog.getWindow().findViewById(android.R.id.message);
        // button1, button2 and button3 are the platform ids of the positive, negative and neutral
        // buttons, which exist once show has run; only the message view is null-checked before
        // use.
        Button positiveButton = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = (Button) dialog.getWindow().findViewById(android.R.id.button2);
        Button neutralButton = (Button) dialog.getWindow().findViewById(android.R.id.button3);
        if (alertTitle != null) {
            alertTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        }
        positiveButton.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        negativeButton.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        neutralButton.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
    }

    /**
     * Asks for the books of prmSubjectId and shows their names as a pick list. A pick writes the
     * name into the dialog field and the id into tempBookId; an empty reply shows no list.
     */
    private void getBookNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<BookModel> listBook = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONObject mainObj = new JSONObject(response);
                    // Books arrive inside a BookList array of an object, while the chapter, topic
                    // and tag lookups expect a bare array.
                    JSONArray dataArray = mainObj.getJSONArray("BookList");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject curObj = dataArray.getJSONObject(i);
                        BookModel var = new BookModel();

                        var.setBookID(curObj.getString("BookID"));
                        var.setBookName(curObj.getString("BookName"));

                        listBook.add(var);
                    }
                    if (listBook.size() > 0) {
                        CharSequence[] items = new CharSequence[listBook.size()];
                        for (int i = 0; i < listBook.size(); i++) {
                            items[i] = listBook.get(i).getBookName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForumActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The picked index points into listBook as well, because items was
                                // built from listBook in the same order.
                                textView.setText(listBook.get(i).getBookName());
                                tempBookId = listBook.get(i).getBookID();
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
                params.put("TokenId", TOKEN_ID);
                params.put("subjectId", prmSubjectId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Cancelling TAG first means a quick second tap replaces an earlier pending lookup, and
        // also drops any pending search or users request.
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Lists the chapters of the staged book, each labelled with its number, a period and its name,
     * for example 3. Waves for chapterNo 3; the same label goes into the dialog field on a pick.
     */
    private void getChapterNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<Chapter> listChapter = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray mainObj = new JSONArray(response);
                    for (int i = 0; i < mainObj.length(); i++) {
                        JSONObject curObj = mainObj.getJSONObject(i);
                        Chapter var = new Chapter();

                        var.setChapterID(curObj.getString("ChapterId"));
                        var.setChapterName(curObj.getString("chaptername"));
                        var.setChapterNO(curObj.getString("chapterNo"));

                        listChapter.add(var);
                    }
                    if (listChapter.size() > 0) {
                        CharSequence[] items = new CharSequence[listChapter.size()];
                        for (int i = 0; i < listChapter.size(); i++) {
                            items[i] = listChapter.get(i).getChapterNO() + ". " + listChapter.get(i).getChapterName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForumActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                textView.setText(listChapter.get(i).getChapterNO() + ". " + listChapter.get(i).getChapterName());
                                tempChapterId = listChapter.get(i).getChapterID();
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
                params.put("TokenId", TOKEN_ID);
                // Sends tempBookId, the pick staged in this dialog, not prmBookId, so chapters
                // follow the book chosen before Apply.
                params.put("bookid", tempBookId);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Lists the topics of the staged chapter. Parameters go in the query string of a GET instead
     * of a form body, and an empty reply shows a toast and no list.
     */
    private void getTopicNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<TopicModel> listTopic = new ArrayList<>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TOPIC;
        // tempChapterId is the chapter staged in this dialog, so topics follow the chapter picked
        // before Apply.
        url = url + "TokenId=" + TOKEN_ID + "&chepid=" + tempChapterId;
        StringRequest strReq = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray mainObj = new JSONArray(response);
                    if (mainObj.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < mainObj.length(); i++) {
                        JSONObject curObj = mainObj.getJSONObject(i);
                        TopicModel var = new TopicModel();

                        var.setId(curObj.getString("id"));
                        var.setName(curObj.getString("name"));

                        listTopic.add(var);
                    }
                    if (listTopic.size() > 0) {
                        CharSequence[] items = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            items[i] = listTopic.get(i).getName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForumActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                textView.setText(listTopic.get(i).getName());
                                tempTopicId = listTopic.get(i).getId();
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
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    private void getSubTopicNetworkData(final TextView textView) {
    }

    /**
     * Lists tags for the tag field. Only the token is sent, so the list does not depend on the
     * subject, book or chapter chosen.
     */
    private void getTagNetworkData(final TextView textView) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        final List<BookTagModel> listTag = new ArrayList<BookTagModel>();
        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK_CHAPTER_TAG;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray mainObj = new JSONArray(response);
                    for (int i = 0; i < mainObj.length(); i++) {
                        JSONObject curObj = mainObj.getJSONObject(i);
                        BookTagModel var = new BookTagModel();

                        var.setTagID(curObj.getString("TagId"));
                        var.setTagName(curObj.getString("Tagname"));

                        listTag.add(var);
                    }
                    if (listTag.size() > 0) {
                        CharSequence[] items = new CharSequence[listTag.size()];
                        for (int i = 0; i < listTag.size(); i++) {
                            items[i] = listTag.get(i).getTagName();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(ForumActivity.this);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                textView.setText(listTag.get(i).getTagName());
                                tempTagId = listTag.get(i).getTagID();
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
                params.put("TokenId", TOKEN_ID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Each entry pairs a label, an icon and the Forum parameter sent to the server. Users reuses
     * Self but opens the users dialog to choose whose posts to show.
     */
    private void setMenuList() {
        final List<ForumMenu> lstForumMenu = new ArrayList<>();
        lstForumMenu.add(new ForumMenu("All", R.drawable.ic_forum_all, "Any"));
        lstForumMenu.add(new ForumMenu("My Forum", R.drawable.ic_forum_my, "Self"));
        lstForumMenu.add(new ForumMenu("Shared Post", R.drawable.ic_forum_shared, "Share"));
        lstForumMenu.add(new ForumMenu("Favourite", R.drawable.ic_favorite_border, "Fav"));
        lstForumMenu.add(new ForumMenu("Interesting", R.drawable.ic_forum_interesting, "Ins"));
        lstForumMenu.add(new ForumMenu("Week", R.drawable.ic_forum_week, "Week"));
        lstForumMenu.add(new ForumMenu("Users", R.drawable.ic_forum_user, "Self"));
        rcvMenu.setAdapter(new ForumMenuAdapter(ctx, lstForumMenu));
        // The position indexes lstForumMenu, the list given to the menu adapter.
        ItemClickSupport.addTo(rcvMenu).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                ((ForumMenuAdapter) rcvMenu.getAdapter()).setSelectedPosition(position);
                // prmForum is set before the branch, so Users also switches to Self. Until a user
                // is picked, prmUserId keeps its earlier value and nothing reloads.
                prmForum = lstForumMenu.get(position).getParameter();
                if (lstForumMenu.get(position).getName().equals("Users")) {
                    showUsersDialog();
                } else {
                    // Every other entry, All included, sends the signed-in user's id from the
                    // session, then reloads from offset 0.
                    prmUserId = sessionManager.getPkUserID();
                    listForum.clear();
                    setForumDataAdapter();
                    getForumNetworkData();
                }
            }
        });
    }

    /**
     * Each opening creates a new user list, adapter and click handler; rows are matched by
     * position to listForumUser.
     */
    private void showUsersDialog() {
        listForumUser = new ArrayList<>();
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_forum_users, null);
        EditText edtSearch = view.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change of the text sends a users search. Earlier ones are not cancelled,
                // and each response clears and refills the shared list, so the last response to
                // arrive decides what shows.
                getUsersNetworkData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        rcvUserList = view.findViewById(R.id.rcvUserList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle("Users");
        final AlertDialog dialog = builder.create();
        rcvUserList.setAdapter(new ForumUserAdapter(ctx, listForumUser));
        ItemClickSupport.addTo(rcvUserList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // The picked user's CreatedBy value becomes prmUserId, with prmForum already set
                // to Self, and the feed reloads from offset 0.
                prmUserId = listForumUser.get(position).getCreatedBy();
                dialog.dismiss();

                listForum.clear();
                setForumDataAdapter();
                getForumNetworkData();
            }
        });
        dialog.show();
        // The first load sends an empty search, after the adapter is attached, so its response has
        // a list to refresh.
        getUsersNetworkData("");
    }

    private void getUsersNetworkData(final String search) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_FORUM_USER_LIST;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);
                try {
                    JSONArray mainObj = new JSONArray(response);
                    // Cleared only after the body parses as an array, so a reply that fails to
                    // parse leaves the last list on screen.
                    listForumUser.clear();
                    for (int i = 0; i < mainObj.length(); i++) {
                        JSONObject curObj = mainObj.getJSONObject(i);
                        ForumUserModel var = new ForumUserModel();

                        var.setTotal(curObj.getString("Total"));
                        var.setName(curObj.getString("Name"));
                        var.setCreatedBy(curObj.getString("CreatedBy"));
                        var.setPhoto(curObj.getString("Photo"));
                        var.setUserType(curObj.getString("UserType"));
                        var.setUserTypeID(curObj.getString("UserTypeID"));
                        var.setUserLocation(curObj.getString("UserLocation"));

                        listForumUser.add(var);
                    }

                    rcvUserList.getAdapter().notifyDataSetChanged();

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
                params.put("TokenId", TOKEN_ID);
                params.put("Search", search);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Not preceded by cancelPendingRequests, so a users search does not cancel a pending feed
        // request. It is still tagged, so the next search or picker request will cancel it.
        AppController.getInstance().addToRequestQueue(strReq, TAG);
    }

    /**
     * Fills the subject spinner only from the cacheSubjectList entry; no request is made here. If
     * the read throws, the list stays empty and the spinner gets no adapter.
     */
    public void getSubjectForUser() {
        listSubject = new ArrayList<>();
        try {
            listSubject = (ArrayList<SubjectModel>) InternalStorage.readObject(ctx, "cacheSubjectList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cached subjects the spinner has no entries, which onClickFilter treats as no
        // subject chosen.
        if (listSubject.size() <= 0) {
            return;
        }

        ArrayList<String> subjectName = new ArrayList<>();
        subjectName.add("All Subjects");
        for (int i = 0; i < listSubject.size(); i++) {
            subjectName.add(listSubject.get(i).getName());
        }
        CityAdapter adapter = new CityAdapter(activity, R.layout.spinner_row_view, subjectName);
        spnSubject.setAdapter(adapter);
        spnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections that arrive before the first feed response are skipped, such as one
                // reported as the adapter is attached.
                if (isFirstLoad) {
                    return;
                }
                if (position == 0) {
                    prmSubjectId = "";
                } else {
                    // Position 0 is All Subjects, so position 3 maps to listSubject.get(2).
                    prmSubjectId = listSubject.get(position - 1).getID();
                }
                filterBySubject();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A new subject drops the book, chapter, topic and tag ids and the active-filter state, then
     * reloads from offset 0.
     */
    private void filterBySubject() {
        prmBookId = "";
        prmChapterId = "";
        prmTopicId = "";
        prmTagId = "";
        customFilter = false;
        findViewById(R.id.imgFilter).setBackgroundResource(0);
        listForum.clear();
        setForumDataAdapter();
        getForumNetworkData();
    }

    /**
     * Renders the subject names with spinner_row_view for both the closed spinner and its
     * drop-down. items is the same list passed to the superclass, so positions line up with
     * getItem.
     */
    public class CityAdapter extends ArrayAdapter<String> {

        private ArrayList<String> items;

        public CityAdapter(Activity context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            items = objects;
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
         * A new row is inflated on every call and convertView is not reused; the label is the name
         * at the same position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View row = inflater.inflate(R.layout.spinner_row_view, parent, false);
            TextView label = (TextView) row.findViewById(R.id.tvSpinner);
            label.setText(items.get(position));
            return row;
        }
    }

    public void setBottomProgress(boolean isProcess) {
        if (isProcess) {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrBottomLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Showing the main bar hides the empty text and the bottom bar, so only one loading cue is
     * visible. Hiding it touches nothing else, which lets setListEmpty call it without looping
     * back.
     */
    public void setMainProgress(boolean isProcess) {
        if (isProcess) {
            setListEmpty(false);
            setBottomProgress(false);
            findViewById(R.id.pbrMainLoading).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pbrMainLoading).setVisibility(View.GONE);
        }
    }

    /**
     * Showing the empty text first hides both progress bars. setListEmpty(true) and
     * setMainProgress(true) each turn the other off, so the empty text and the main bar are not
     * both visible.
     */
    public void setListEmpty(boolean isEmpty) {
        if (isEmpty) {
            setMainProgress(false);
            setBottomProgress(false);
            findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txtEmpty).setVisibility(View.GONE);
        }
    }

    //-------------------------Notification Setup---------------------------------------
    private void setupToolBar() {
        // User type 5 opens DashboardActivity and 3 opens TeacherDashboardActivity, each with
        // CLEAR_TOP, and this screen finishes; any other type leaves the button without effect.
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager session = new SessionManager(ForumActivity.this);
                if (session.getUserType().equalsIgnoreCase("5")) {
                    Intent startMain = new Intent(ForumActivity.this, DashboardActivity.class);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                    finish();
                } else if (session.getUserType().equalsIgnoreCase("3")) {
                    Intent startMain = new Intent(ForumActivity.this, TeacherDashboardActivity.class);
                    startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(startMain);
                    finish();
                }
            }
        });

        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through onBackPressed means an open notification drawer is closed first
                // instead of leaving the screen.
                onBackPressed();
            }
        });

        findViewById(R.id.imgToolbarTitle).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.imgToolbarTitle))
                .setImageResource(R.drawable.reference_question_hover_white);
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Forum");

        findViewById(R.id.imgNotification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notificationDrawer.openDrawer(Gravity.END);
            }
        });

        // VectorDrawableCompat inflates the vector icons at runtime, which the toolbar and search
        // bar images use.
        imgFilter.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_filter, null));
        imgSearch.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_search, null));
        imgSearchCancel.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_close, null));
        imgSearchBar.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_search, null));

        // setupNotification needs notificationDrawer bound, which bind in onCreate provides before
        // setupToolBar is called.
        setupNotification();
    }

    private void setupNotification() {
        // Opening the drawer rebuilds its contents, updates the badge, clears the launcher badge
        // count and cancels all notifications this app has posted; closing it only updates the
        // badge.
        notificationDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setupNotificationDrawer();
                setNotifCounter();
                ShortcutBadger.removeCount(ctx);
                NotificationManager nMgr = (NotificationManager) getApplicationContext()
                        .getSystemService(NOTIFICATION_SERVICE);
                nMgr.cancelAll();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setNotifCounter();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The drawer contents and badge are also set once at creation, before the drawer is ever
        // opened.
        setupNotificationDrawer();
        setNotifCounter();
    }

    public void setNotifCounter() {
        // mCounter is inherited from NotificationActivity; zero or below hides the badge.
        if (mCounter > 0) {
            findViewById(R.id.txtBadge).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtBadge)).setText(String.valueOf(mCounter));
        } else {
            findViewById(R.id.txtBadge).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupNotificationDrawer();
        setNotifCounter();
        // Runs after onCreate too, so the first launch sends a second feed request, which cancels
        // the one from onCreate through FEED_TAG. On later resumes isFirstLoad is false, so this
        // asks for the page after the rows already held and appends it; isLastItem is not checked
        // on this path.
        getForumNetworkData();
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the first back press; only a second press leaves the screen.
        if (notificationDrawer.isDrawerOpen(Gravity.END)) {
            notificationDrawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
