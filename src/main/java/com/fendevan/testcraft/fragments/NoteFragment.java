/*
 * Shows one subject's notes in a list: cached notes are read from internal storage and shown
 * first, then a server fetch replaces them and refreshes the cache. The fetch is narrowed by a
 * note-type spinner, a search title and a chapter/topic/sub-topic dialog. Dialog choices flow from
 * the working temp ids to the committed filter ids and then to the prm fields that the request
 * body reads. Note-list requests are tagged TAG and lookup requests CHAPTER_TAG, so each group can
 * be cancelled on its own, and onStop cancels both. onCreateView must bind the views and read the
 * arguments before the list, spinner and search listener are set up.
 */
package com.fendevan.testcraft.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.fendevan.testcraft.activities.AddNoteActivity;
import com.fendevan.testcraft.activities.NoteDetailActivity;
import com.fendevan.testcraft.activities.ReferenceBankDetailActivity;
import com.fendevan.testcraft.activities.SubjectNoteDetailActivity;
import com.fendevan.testcraft.adapters.NotesAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.FilterModel;
import com.fendevan.testcraft.models.NoteFilterModel;
import com.fendevan.testcraft.models.NoteModel;
import com.fendevan.testcraft.models.ReferenceBankModel;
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

public class NoteFragment extends Fragment {

    /**
     * Tags every note-list request so it can be cancelled, and prefixes the printed request and
     * response logs.
     */
    public static final String TAG = NoteFragment.class.getSimpleName();
    /**
     * A separate tag for the chapter, topic and sub-topic lookups, so cancelling one group leaves
     * the other running.
     */
    private static final String CHAPTER_TAG = TAG + "Chapter";

    @BindView(R.id.rcvNotes)
    RecyclerView rcvNotes;
    @BindView(R.id.rlvNoteProgress)
    RelativeLayout rlvNoteProgress;
    @BindView(R.id.txtNoteEmpty)
    TextView txtNoteEmpty;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.lnrNoteSearchBar)
    CardView lnrNoteSearchBar;
    @BindView(R.id.imgNoteFilter)
    FloatingActionButton imgNoteFilter;
    /**
     * Set true when any of the chapter, topic or sub-topic ids is not "0" after the dialog closes.
     * The grey background on imgFilter mirrors it.
     */
    boolean customFilter = false;
    @BindView(R.id.imgSearchBarAction)
    ImageView imgSearchLabel;
    @BindView(R.id.lnNoteSearchBar)
    CardView cardSearchview;
    @BindView(R.id.edtNoteSearchBar)
    EditText edtNoteSearchBar;
    @BindView(R.id.spnType)
    Spinner spnType;
    Context ctx;
    /**
     * The adapter and the click handler share this list. It is replaced by the cache read and by
     * each successful fetch, and a new NotesAdapter is built each time, so the adapter always
     * wraps the current instance. The search listener clears this same instance in place.
     */
    List<NoteModel> listNotes = new ArrayList<>();
    /**
     * Built by getFilterDropdown. Spinner positions index straight into it.
     */
    ArrayList<NoteFilterModel> listNoteFilter;
    SessionManager sessionManager;

    String prmChapterId = "0";
    /**
     * Sent as the "topic" and "subtopic" request params, where "0" means no filter. They are read
     * when Volley builds the body, so a later change still reaches a request that has not been
     * sent yet.
     */
    String prmTopicId = "0";
    String prmSubtopicId = "0";
    /**
     * Sent as "Notetype". "4" is the id of the "All Notes" entry at spinner position 0.
     */
    String prmType = "4";

    private Activity activity;

    /**
     * The committed selection from the last Apply, or "" when nothing was chosen. It is copied
     * into the temp fields each time the dialog opens.
     */
    String filterChapterId = "";
    String filterTopicId = "";
    String filterSubTopicId = "";
    /**
     * A working copy that the lookup pickers edit while the dialog is open. Only Apply copies it
     * into the filter fields, so Cancel drops these edits.
     */
    String tempChapterId = "";
    String tempTopicId = "";
    String tempSubTopicId = "";
    /**
     * Labels for the committed selection, shown again when the dialog reopens.
     */
    String filterChapter = "";
    String filterTopic = "";
    String filterSubTopic = "";
    /**
     * SubjectID comes from the "ID" argument. It, not RealSubjectID, is what the requests, the
     * cache key and the detail screens receive.
     */
    String SubjectID, RealSubjectID, SubjectName;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state must come
     * from the arguments and not from constructor params.
     */
    public NoteFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        // The context and the activity are cached here. The callbacks and CityAdapter use them
        // later instead of calling the getters again.
        ctx = getContext();
        ButterKnife.bind(this, view);
        activity = getActivity();
        sessionManager = new SessionManager(getActivity());
        // getArguments must return a bundle, or the next line throws a NullPointerException. A
        // missing key only gives a null string.
        Bundle extras = getArguments();
        SubjectID = extras.getString("ID");
        RealSubjectID = extras.getString("SubjectID");
        SubjectName = extras.getString("SubjectName");

        // The list and the cache are set up before the spinner and search listeners are attached,
        // so cached notes can appear before those listeners start fetches.
        getNoteCacheData();
        initResourceContents();
        return view;
    }

    private void initResourceContents() {
        getFilterDropdown();
        // Every change to the search text clears the list and starts a new fetch. Earlier requests
        // are cancelled first, so only the latest search fills the list.
        edtNoteSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listNotes.clear();
                AppController.getInstance().cancelPendingRequests(TAG);
                // The fetch is queued before the notify. The title param is read from the search
                // field when the request body is built.
                getNoteByTypeNetworkData();
                // The adapter holds this same list instance, so notifying after the clear empties
                // the visible rows at once. The adapter is null only if none was set, for example
                // when the cache read threw.
                if (rcvNotes.getAdapter() != null) {
                    rcvNotes.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds the four fixed note-type choices and binds them to spnType. Their ids "4", "0", "1"
     * and "6" are what goes out as "Notetype".
     */
    public void getFilterDropdown() {
        listNoteFilter = new ArrayList<>();
        try {
            NoteFilterModel model = new NoteFilterModel();
            model.setId("4");
            model.setName("All Notes");
            listNoteFilter.add(model);
            NoteFilterModel model1 = new NoteFilterModel();
            model1.setId("0");
            model1.setName("My Notes");
            listNoteFilter.add(model1);
            NoteFilterModel model2 = new NoteFilterModel();
            model2.setId("1");
            model2.setName("Shared Notes");
            listNoteFilter.add(model2);
            NoteFilterModel model3 = new NoteFilterModel();
            model3.setId("6");
            model3.setName("Subject Notes");
            listNoteFilter.add(model3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listNoteFilter.size() > 0) {
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < listNoteFilter.size(); i++) {
                stringList.add(listNoteFilter.get(i).getName());
            }
            // The spinner shows only the names. The matching id is looked up later by the same
            // position in listNoteFilter.
            NoteFragment.CityAdapter spinnerAdapter = new NoteFragment.CityAdapter(activity, R.layout.spinner_row_view, stringList);
            spnType.setAdapter(spinnerAdapter);
            spnType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 maps to "4", the same as its stored id. For example, position 2
                    // ("Shared Notes") sets prmType to "1".
                    if (position == 0) {
                        prmType = "4";
                    } else {
                        prmType = listNoteFilter.get(position).getId();
                    }

                    // Each selection refetches with the current type, topic filters and search
                    // text. Spinners also report their initial selection after layout, which
                    // starts one fetch without any user action.
                    getNoteByTypeNetworkData();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Sets up the layout, scroll and click handling for the list, shows any cached notes, and then
     * starts the network refresh.
     */
    private void getNoteCacheData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rcvNotes.setLayoutManager(layoutManager);
        // Scrolling hides the add-note button and brings it back. onLoadMore does nothing, so the
        // list never loads more pages.
        rcvNotes.addOnScrollListener(new EndlessShowHideScrollListener(layoutManager) {
            @Override
            public void hide() {
                imgNoteFilter.setVisibility(View.GONE);
            }

            @Override
            public void show() {
                imgNoteFilter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadMore(int current_page) {
            }
        });

        ItemClickSupport.addTo(rcvNotes).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                // Routes by NoteType. "1" opens the reference bank detail with only the id, "0"
                // opens the note detail with the whole model, and any other value opens the
                // subject note detail with only the id. position must index listNotes, the list
                // the adapter shows.
                if (listNotes.get(position).getNoteType().equals("1")) {
                    ReferenceBankModel model = new ReferenceBankModel();
                    model.setPK_ReferenceID(listNotes.get(position).getID());
                    Intent intent = new Intent(getActivity(), ReferenceBankDetailActivity.class);
                    intent.putExtra("reference", model);
                    startActivity(intent);
                } else if (listNotes.get(position).getNoteType().equals("0")) {
                    Intent intent = new Intent(getActivity(), NoteDetailActivity.class);
                    intent.putExtra("NoteModel", listNotes.get(position));
                    intent.putExtra("noteId", listNotes.get(position).getID());
                    intent.putExtra("SubjectID", SubjectID);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), SubjectNoteDetailActivity.class);
                    intent.putExtra("NoteID", listNotes.get(position).getID());
                    startActivity(intent);
                }
            }
        });

        try {
            // The cache key is per subject, so SubjectID "7" reads "SubjectNotes_7", the same key
            // the fetch writes. If the read throws, no adapter is set and listNotes stays the
            // empty field value.
            listNotes = (List<NoteModel>) InternalStorage.readObject(ctx, "SubjectNotes_" + SubjectID);
            rcvNotes.setAdapter(new NotesAdapter(ctx, listNotes));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A refresh always follows, so the cached rows are only shown until the server answers.
        getNoteByTypeNetworkData();
    }

    @OnClick(R.id.imgFilter)
    public void onClickFilter() {
        showFilterDialog();
    }

    @OnClick(R.id.lnNoteSearchCancel)
    public void onClickNoteSearchCancel() {
        // setText fires the search TextWatcher, so cancelling also clears the list and starts a
        // new fetch.
        edtNoteSearchBar.setText("");
        hideKeyboard();
        lnrNoteSearchBar.setVisibility(View.GONE);
        cardSearchview.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.imgSearchBarAction)
    public void onClickImgSearchlabel() {
        // Shows the search bar in place of the collapsed card. The title is sent only while
        // lnrNoteSearchBar is visible.
        lnrNoteSearchBar.setVisibility(View.VISIBLE);
        cardSearchview.setVisibility(View.GONE);
    }

    @OnClick(R.id.imgNoteFilter)
    public void onClickFilterNotes() {
        // Opens the add-note screen for the same subject id that the list uses.
        Intent intent = new Intent(getActivity(), AddNoteActivity.class);
        intent.putExtra("SubjectID", SubjectID);
        startActivity(intent);
    }

    private void hideKeyboard() {
        // Hide Keyboard
        View view = getActivity().getCurrentFocus();
        // getCurrentFocus returns null when no view has focus, and then no keyboard needs hiding.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showFilterDialog() {

        // The working ids start from the last applied selection, so reopening the dialog keeps
        // what was applied before.
        tempChapterId = filterChapterId;
        tempTopicId = filterTopicId;
        tempSubTopicId = filterSubTopicId;

        View customView = LayoutInflater.from(ctx).inflate(
                R.layout.dialog_video_filter, null);

        final TextView txtChapterFilter = (TextView) customView.findViewById(R.id.txtChapterFilter);
        // Each field starts with the committed label. The topic and sub-topic guards below check
        // these labels, not the ids.
        txtChapterFilter.setText(filterChapter);
        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the chapters for this subject and opens a picker that writes into this
                // field.
                getChapterNetworkData(txtChapterFilter);
            }
        });


        final TextView txtTopicFilter = (TextView) customView.findViewById(R.id.txtTopicFilter);
        txtTopicFilter.setText(filterTopic);
        txtTopicFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A topic needs a chapter label first, since the topic lookup uses tempChapterId.
                if (TextUtils.isEmpty(txtChapterFilter.getText())) {
                    Toast.makeText(ctx, "Please Select Chapter", Toast.LENGTH_SHORT).show();
                    return;
                }
                getTopicNetworkData(txtTopicFilter);
            }
        });


        final TextView txtSubTopicFilter = (TextView) customView.findViewById(R.id.txtSubTopicFilter);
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

        // The shared dialog layout has search-by controls that this screen hides.
        customView.findViewById(R.id.rgSearch).setVisibility(View.GONE);
        customView.findViewById(R.id.txtSearchBy).setVisibility(View.GONE);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(customView);
        dialogBuilder.setMessage(SubjectName);
        // After show this button's click handler is replaced, so tapping Clear runs the handler
        // set below on the button and the dialog stays open.
        dialogBuilder.setNeutralButton("Clear", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                prmChapterId = "0";
                prmTopicId = "0";
                prmSubtopicId = "0";
                if (prmChapterId.equalsIgnoreCase("0") && prmTopicId.equalsIgnoreCase("0") && prmSubtopicId.equalsIgnoreCase("0")) {
                    customFilter = false;
                    imgFilter.setBackgroundResource(0);
                    Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                } else {
                    customFilter = true;
                    imgFilter.setBackgroundResource(R.drawable.bg_circle_grey);
                    Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel resets only the request ids. The filter ids and labels keep the last
                // applied values, so the next dialog shows them again. No refetch is started.
                prmChapterId = "0";
                prmTopicId = "0";
                prmSubtopicId = "0";
                // The ids were just set to "0", so the "Custom Filters Removed" branch is the one
                // taken.
                if (prmChapterId.equalsIgnoreCase("0") && prmTopicId.equalsIgnoreCase("0") && prmSubtopicId.equalsIgnoreCase("0")) {
                    customFilter = false;
                    imgFilter.setBackgroundResource(0);
                    Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                } else {
                    customFilter = true;
                    imgFilter.setBackgroundResource(R.drawable.bg_circle_grey);
                    Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialogBuilder.setPositiveButton("Apply Filters", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Apply commits the labels and working ids, then maps them to request values.
                filterChapter = txtChapterFilter.getText().toString();
                filterTopic = txtTopicFilter.getText().toString();
                filterSubTopic = txtSubTopicFilter.getText().toString();

                filterChapterId = tempChapterId;
                filterTopicId = tempTopicId;
                filterSubTopicId = tempSubTopicId;
                prmChapterId = filterChapterId;
                prmTopicId = filterTopicId;
                prmSubtopicId = filterSubTopicId;
                // "" means nothing was picked and is sent as "0". For example, temp ids "12", "",
                // "" give prm "12", "0", "0", which sets customFilter true and the grey
                // background.
                if (prmChapterId.equals("")) {
                    prmChapterId = "0";
                }
                if (prmTopicId.equals("")) {
                    prmTopicId = "0";
                }
                if (prmSubtopicId.equals("")) {
                    prmSubtopicId = "0";
                }
                if (prmChapterId.equalsIgnoreCase("0") && prmTopicId.equalsIgnoreCase("0") && prmSubtopicId.equalsIgnoreCase("0")) {
                    customFilter = false;
                    imgFilter.setBackgroundResource(0);
                    Toast.makeText(ctx, "Custom Filters Removed", Toast.LENGTH_SHORT).show();
                } else {
                    customFilter = true;
                    imgFilter.setBackgroundResource(R.drawable.bg_circle_grey);
                    Toast.makeText(ctx, "Custom Filters Applied", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();

                // The new prm values take effect through getParams when this request is built.
                getNoteByTypeNetworkData();
            }
        });

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        // Setting a listener on the button after show keeps the dialog open. It resets the working
        // ids to "0" and empties the labels, while the committed values stay until Apply. Applying
        // right after this gives all "0", so the filters are removed.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempChapterId = "0";
                tempTopicId = "0";
                tempSubTopicId = "0";
                txtChapterFilter.setText("");
                txtTopicFilter.setText("");
                txtSubTopicFilter.setText("");
            }
        });

        // button1, button2 and button3 are the positive, negative and neutral buttons. These views
        // exist only after show, which is why the typefaces are set here.
        TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button b1 = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button b2 = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        Button b3 = (Button) alertDialog.getWindow().findViewById(android.R.id.button3);
        textView.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
        b1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        b2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        b3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
    }

    /**
     * Posts the subject id, parses an array of {id, name}, and opens a list picker for the
     * chapter.
     */
    private void getChapterNetworkData(TextView txtChapterFilter) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The response callback fills this list. The picker's click handler reads the same
        // instance by index.
        final List<FilterModel> listChapter = new ArrayList<>();

        String RequestURL = sessionManager.getLink() + TcAPI.GET_CHAPTER_BY_SUBJECT;

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, RequestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsId = new JSONArray(response);
                    FilterModel model;
                    for (int i = 0; i < jsId.length(); i++) {
                        JSONObject object = jsId.getJSONObject(i);
                        model = new FilterModel();
                        model.setId(object.getString("id"));
                        model.setName(object.getString("name"));
                        listChapter.add(model);
                    }

                    // An empty array shows no picker and no message.
                    if (listChapter.size() > 0) {
                        CharSequence[] name = new CharSequence[listChapter.size()];
                        for (int i = 0; i < listChapter.size(); i++) {
                            name[i] = listChapter.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(name, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtChapterFilter.setText(listChapter.get(which).getName());
                                // A new chapter clears the topic and sub-topic ids and labels,
                                // because those belonged to the previous chapter. The dialog's
                                // root view is used to find their fields.
                                tempChapterId = listChapter.get(which).getId();
                                tempTopicId = "";
                                tempSubTopicId = "";
                                ((TextView) txtChapterFilter.getRootView().findViewById(R.id.txtTopicFilter)).setText("");
                                ((TextView) txtChapterFilter.getRootView().findViewById(R.id.txtSubTopicFilter)).setText("");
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
                params.put("SubejctID", SubjectID);

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // Chapter, topic and sub-topic lookups use their own tag, so this cancels only an earlier
        // lookup, not the notes fetch.
        AppController.getInstance().cancelPendingRequests(CHAPTER_TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, CHAPTER_TAG);
    }

    /**
     * Loads the topics for the working chapter id through a GET with a query string, then opens a
     * picker.
     */
    private void getTopicNetworkData(TextView txtTopicFilter) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final List<FilterModel> listTopic = new ArrayList<>();

        String RequestURL = sessionManager.getLink() + TcAPI.GET_TOPIC_BY_CHAPTER + "TokenId=TOKEN_ID_PLACEHOLDER&chepid=" + tempChapterId;

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, RequestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsId = new JSONArray(response);
                    FilterModel model;
                    // An empty array shows a toast, and the size check below then skips the
                    // picker.
                    if (jsId.length() <= 0) {
                        Toast.makeText(ctx, "Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsId.length(); i++) {
                        JSONObject object = jsId.getJSONObject(i);
                        model = new FilterModel();
                        model.setId(object.getString("id"));
                        model.setName(object.getString("name"));
                        listTopic.add(model);
                    }

                    if (listTopic.size() > 0) {
                        CharSequence[] name = new CharSequence[listTopic.size()];
                        for (int i = 0; i < listTopic.size(); i++) {
                            name[i] = listTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(name, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtTopicFilter.setText(listTopic.get(which).getName());
                                // Only the topic id and label change here. The sub-topic id and
                                // label keep their values.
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

        // All three lookups share CHAPTER_TAG, so a new lookup cancels any pending one of another
        // level.
        AppController.getInstance().cancelPendingRequests(CHAPTER_TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, CHAPTER_TAG);
    }

    /**
     * Loads the sub-topics for the working topic id and opens a picker for them.
     */
    private void getSubTopicNetworkData(TextView txtSubTopicFilter) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        final List<FilterModel> listSubTopic = new ArrayList<>();

        String RequestURL = sessionManager.getLink() + TcAPI.GET_SUBTOPIC_BY_TOPIC + "TokenId=TOKEN_ID_PLACEHOLDER&topicid=" + tempTopicId;

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, RequestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    JSONArray jsId = new JSONArray(response);
                    FilterModel model;
                    // An empty array shows a toast and opens no picker.
                    if (jsId.length() <= 0) {
                        Toast.makeText(ctx, "Sub Topic Empty", Toast.LENGTH_SHORT).show();
                    }
                    for (int i = 0; i < jsId.length(); i++) {
                        JSONObject object = jsId.getJSONObject(i);
                        model = new FilterModel();
                        model.setId(object.getString("id"));
                        model.setName(object.getString("name"));
                        listSubTopic.add(model);
                    }
                    if (listSubTopic.size() > 0) {
                        CharSequence[] name = new CharSequence[listSubTopic.size()];
                        for (int i = 0; i < listSubTopic.size(); i++) {
                            name[i] = listSubTopic.get(i).getName();
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setItems(name, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtSubTopicFilter.setText(listSubTopic.get(which).getName());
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

        AppController.getInstance().cancelPendingRequests(CHAPTER_TAG);
        AppController.getInstance().addToRequestQueue(mStringRequest, CHAPTER_TAG);
    }

    /**
     * The main list fetch. It posts the user, type, subject, topic, sub-topic and title, then
     * replaces the list and the cache with the parsed notes.
     */
    private void getNoteByTypeNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        // The progress overlay appears only when nothing is shown, so cached rows stay visible
        // during a refresh.
        if (listNotes.size() <= 0) {
            rlvNoteProgress.setVisibility(View.VISIBLE);
        }

        String RequestURL = null;
        // The endpoint depends on the user type: "3" uses the teacher subject notes endpoint and
        // "5" uses the subject notes list.
        if (sessionManager.getUserType().equalsIgnoreCase("3")) {
            RequestURL = sessionManager.getLink() + TcAPI.GET_TEACHER_SUBJECT_NOTES_TYPE;
            Log.e("Listing1", RequestURL);
        } else if (sessionManager.getUserType().equalsIgnoreCase("5")) {
            RequestURL = sessionManager.getLink() + TcAPI.GET_SUBJECT_NOTES_LIST;
            Log.e("Listing2", RequestURL);
        }

        StringRequest mStringRequest = new StringRequest(Request.Method.POST, RequestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println(TAG + "->Response : " + response);

                try {
                    // Filled into a new list inside the response, not before the request, so the
                    // old items stay until new data has fully parsed.
                    List<NoteModel> loadedList = new ArrayList<>();

                    JSONArray jsnotetmp = new JSONArray(response);
                    NoteModel notemodel;
                    for (int i = 0; i < jsnotetmp.length(); i++) {
                        JSONObject object = jsnotetmp.getJSONObject(i);
                        notemodel = new NoteModel();
                        notemodel.setID(AppUtils.validJSON(object, "ID"));
                        // The regex is anchored, so only the exact text "null" becomes "".
                        // "nullable" stays as it is.
                        notemodel.setTitle(AppUtils.validJSON(object, "Title").replaceAll("^null$", ""));
                        notemodel.setFileName(AppUtils.validJSON(object, "FileName").replaceAll("^null$", ""));
                        notemodel.setFileNameDisplay(AppUtils.validJSON(object, "FileNameDisplay").replaceAll("^null$", ""));
                        notemodel.setCreatedDate(AppUtils.validJSON(object, "CreatedDate").replaceAll("^null$", ""));
                        notemodel.setCreatedBy(AppUtils.validJSON(object, "CreatedBy").replaceAll("^null$", ""));
                        notemodel.setSubjectName(AppUtils.validJSON(object, "SubjectName").replaceAll("^null$", ""));
                        notemodel.setNoteType(AppUtils.validJSON(object, "NoteType").replaceAll("^null$", ""));
                        notemodel.setDescription(AppUtils.validJSON(object, "Description").replaceAll("^null$", ""));
                        notemodel.setTopic(AppUtils.validJSON(object, "topic").replaceAll("^null$", ""));
                        notemodel.setSubTopic(AppUtils.validJSON(object, "SubTopic").replaceAll("^null$", ""));
                        notemodel.setChapterName(AppUtils.validJSON(object, "ChapterName").replaceAll("^null$", ""));

                        // Notes with NoteType "1" are never added, so a fetched list holds none of
                        // them.
                        if(!notemodel.getNoteType().equalsIgnoreCase("1")) {
                            loadedList.add(notemodel);
                        }
                    }
                    // Shown and cached only after a full parse. If parsing throws, the old list
                    // stays.
                    listNotes = loadedList;
                    rcvNotes.setAdapter(new NotesAdapter(ctx, listNotes));
                    // The cache is written after display, under the key that getNoteCacheData
                    // reads.
                    InternalStorage.writeObject(ctx, "SubjectNotes_" + SubjectID, listNotes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This runs even after a parse failure. In that case it reflects the list that was
                // already shown.
                if (listNotes.size() == 0) {
                    txtNoteEmpty.setVisibility(View.VISIBLE);
                } else {
                    txtNoteEmpty.setVisibility(View.GONE);
                }

                rlvNoteProgress.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // An error only hides the progress overlay. The list and the empty label keep
                // their state.
                rlvNoteProgress.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                params.put("userid", sessionManager.getPkUserID());
                params.put("UserType", sessionManager.getUserType());
                params.put("Notetype", prmType);
                params.put("subject", SubjectID);
                params.put("topic", prmTopicId);
                params.put("subtopic", prmSubtopicId);
                // The title is trimmed, so "  algebra " is sent as "algebra". It is empty whenever
                // the search bar is hidden.
                if (lnrNoteSearchBar.getVisibility() == View.VISIBLE) {
                    params.put("title", edtNoteSearchBar.getText().toString().trim());
                } else {
                    params.put("title", "");
                }

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        // No earlier request is cancelled here. The search listener cancels TAG requests before it
        // calls this method.
        AppController.getInstance().addToRequestQueue(mStringRequest, TAG);
    }

    /**
     * Cancels all requests tagged TAG or CHAPTER_TAG so their callbacks no longer update this
     * fragment's views after it stops.
     */
    @Override
    public void onStop() {
        AppController.getInstance().cancelPendingRequests(TAG);
        AppController.getInstance().cancelPendingRequests(CHAPTER_TAG);
        super.onStop();
    }


    /**
     * Spinner adapter for the note-type names. The selected row and the dropdown rows use the same
     * custom row layout.
     */
    public class CityAdapter extends ArrayAdapter<String> {

        private ArrayList<String> items;

        public CityAdapter(Activity context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            // The list passed to the base adapter is also kept here for getCustomView to read by
            // position.
            items = objects;
        }

        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new row on each call without reusing convertView, and sets the name at
         * position in tvSpinner.
         */
        public View getCustomView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            final View mySpinner = inflater.inflate(R.layout.spinner_row_view, parent, false);
            final TextView text = (TextView) mySpinner.findViewById(R.id.tvSpinner);
            text.setText(items.get(position));
            return mySpinner;
        }
    }
}
