/*
 * Drives the section step of building a custom test: it loads the question types for the chosen
 * subject, lets the user add a section by picking a type and a question count in a bottom sheet,
 * and lists, deletes and finally submits the sections. Each change goes to the server as a Volley
 * POST, and the shown section list is never edited in place; after an insert or a delete the whole
 * list is fetched again. The test ID, difficulty, exam ID and duration come from static fields of
 * CustomTestBasicInfoActivity, while the lists and three views are static fields here, so onCreate
 * resets three of the lists and setupToolBar assigns the views before the click handlers attach.
 * Question types are fetched first and their sub types only after they arrive; Next asks the
 * server for an automatic question list and, if the test starts now, registers an attempt and
 * opens the test-taking screen.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestSectionInfoBaseOnBookAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.QuestionTypeModel;
import com.fendevan.testcraft.models.SectionInfoModel;
import com.fendevan.testcraft.models.SubQueTypeModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TestMakingSectionModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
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
 * The screen keeps almost no test data of its own: the subject arrives as the Model extra, and the
 * test's ID and options are read from CustomTestBasicInfoActivity's static fields each time a
 * request is built.
 */
public class CustomTestSectionInfoActivity extends AppCompatActivity {
    /**
     * ButterKnife assigns these five views and cardViewMain inside ButterKnife.bind in onCreate;
     * before that call they are all null.
     */
    @BindView(R.id.txtPrev)
    TextView txtPrev;
    @BindView(R.id.txtNext)
    TextView txtNext;
    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;
    @BindView(R.id.txtRemaingMarks)
    TextView txtRemaingMarks;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    /**
     * Although bound from the lnrSearchBar ID, this card is the one getQuestionType reveals once
     * the question types have parsed.
     */
    @BindView(R.id.lnrSearchBar)
    CardView cardViewMain;
    Toolbar toolbar;
    /**
     * ctx is the application context, used for network checks and for the intent and toast that
     * can run after this screen has finished; activity serves the dialogs and adapters, which need
     * the screen itself.
     */
    Context ctx;
    Activity activity;
    public static final String TAG = CustomTestSectionInfoActivity.class.getSimpleName();
    private SessionManager sessionManager;
    private SubjectModel subjectModel;

    /**
     * Static, so the value survives from one instance of this screen to the next; onCreate zeroes
     * remaingMarks but leaves totalMarks as it was.
     */
    public static int totalMarks = 0;
    public static int remaingMarks = 0;
    private String strRemaningMark;
    /**
     * Being public static, these three views are reachable from outside this class; setupToolBar
     * assigns them with findViewById, and they keep pointing at the views of the most recently
     * created instance.
     */
    public static LinearLayout llSectionInfo;
    public static RecyclerView rcvSectionInfo;
    public static RecyclerView rcvQuestioType;
    /**
     * Question types from the last getQuestionType response, without ID "0"; the type adapter is
     * built on this same list, and the add dialog indexes it by the clicked position, so its order
     * must match the shown rows.
     */
    public static List<QuestionTypeModel> listQuestionBaseonBook = new ArrayList<>();
    /**
     * Sub types filled by GetQuestionSubType and read by the picker each time it is tapped; it
     * stays empty until that response has parsed.
     */
    public static List<SubQueTypeModel> subQuesTypeList = new ArrayList<>();
    /**
     * Sections added from the dialog on this screen; its size sets the next section number, and
     * only onCreate and getEditSectionList clear it.
     */
    public static List<SectionInfoModel> listSectionInfo = new ArrayList<>();
    public static List<TestMakingSectionModel> SectionList = new ArrayList<>();
    /**
     * Rows of the shown section list as last returned by the server; deleteConfirmation maps a row
     * position to its two IDs through this list.
     */
    public static List<CustomTestSectionInfo> mCustomTestSectionInfoList = new ArrayList<>();
    /**
     * ID of the picked sub type, or "0" for none; it is sent as SubQueType with every inserted
     * section.
     */
    private String tempSubQueType = "0";
    /**
     * The picked sub type's question count, reduced to digits but kept as text, and parsed only
     * when Add is pressed.
     */
    private String tempSubQueTypeCount = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_test_section_info);
        ctx = this.getApplicationContext();
        // These lists and remaingMarks are static and outlive the previous instance, so they are
        // reset before the new requests refill them; otherwise a second visit would start with the
        // last test's types and sections.
        remaingMarks = 0;
        listSectionInfo.clear();
        listQuestionBaseonBook.clear();
        subQuesTypeList.clear();
        activity = this;
        // Must come before setupToolBar, which sets text and listeners on txtPrev and txtNext.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);

        // The subject chosen earlier; its board, degree, stream, semester and subject IDs feed the
        // type, sub-type and automatic question requests, so the Model extra must be present
        // before those requests build their parameters.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");

        // setupToolBar also assigns the static llSectionInfo and the two RecyclerViews that the
        // ItemClickSupport calls below and the response handlers use, so it has to run before
        // them.
        setupToolBar();

        // Both calls only queue a request and return; their responses fill the type list and the
        // section list later, in whatever order the server answers.
        getQuestionType();
        GetSectionList();

        // Clicking a row is what gives that row's delete icon its listener; the position is
        // captured then and later used by deleteConfirmation to look up the section's IDs.
        ItemClickSupport.addTo(rcvSectionInfo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(final RecyclerView recyclerView, View view, final int position, long id) {
                view.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirmation(position);
                    }
                });
            }
        });

        ItemClickSupport.addTo(rcvQuestioType).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, final int position, long id) {


                // A fresh bottom sheet is built on every type click, so its fields and listeners
                // never carry over from an earlier dialog.
                final BottomSheetDialog listDialog = new BottomSheetDialog(activity, R.style.MaterialDialogSheetTemp);
                // ADJUST_RESIZE makes the window shrink when the keyboard opens, so the sheet is
                // laid out above the keyboard rather than under it.
                listDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                listDialog.setCanceledOnTouchOutside(true);

                // From here on view is the sheet's content rather than the clicked row; it is
                // inflated without a parent and attached by setContentView.
                view = activity.getLayoutInflater().inflate(R.layout.dialog_get_question_and_marks, null);
                listDialog.setContentView(view);
                // Has to follow setContentView, since it looks up the BottomSheetBehavior on the
                // container that setContentView placed the view in.
                configureBottomSheetBehavior(view);

                final TextView txtSubQueType = view.findViewById(R.id.txtQuestioType);
                final TextView llQuestionType = view.findViewById(R.id.llQuestionType);
                final TextView textviewMarksPerQue = view.findViewById(R.id.textviewMarksPerQue);
                final EditText edtTotalQuestion = view.findViewById(R.id.edtTotalQuestion);
                final EditText edtMarksPerQue = view.findViewById(R.id.edtMarksPerQue);
                // The marks-per-question field and its label are hidden, so the dialog only asks
                // for a question count.
                edtMarksPerQue.setVisibility(View.GONE);
                textviewMarksPerQue.setVisibility(View.GONE);
                Button button = view.findViewById(R.id.btnAdd);

                // With no types loaded the sheet still opens, but the Add button gets no listener,
                // so pressing it does nothing.
                if (listQuestionBaseonBook.size() > 0) {
                    // Only for type ID "5" are the sub-type label and picker shown; every other
                    // type hides them.
                    if (listQuestionBaseonBook.get(position).getID().equalsIgnoreCase("5")) {
                        txtSubQueType.setVisibility(View.VISIBLE);
                        llQuestionType.setVisibility(View.VISIBLE);
                    } else {
                        txtSubQueType.setVisibility(View.GONE);
                        llQuestionType.setVisibility(View.GONE);
                    }
                    // Cleared for each dialog so a sub type picked for an earlier type is not sent
                    // with this one; tempSubQueTypeCount is not reset, but it is only read while
                    // tempSubQueType is not "0".
                    tempSubQueType = "0";

                    // Tapping the field asks for the keyboard, and showSoftKeyboard acts only when
                    // some view has focus.
                    edtTotalQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSoftKeyboard();
                        }
                    });

                    // The picker does nothing while subQuesTypeList is empty, which is the case
                    // until GetQuestionSubType has answered.
                    view.findViewById(R.id.txtQuestioType).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (subQuesTypeList.size() > 0) {
                                CharSequence[] options = new CharSequence[subQuesTypeList.size()];
                                for (int i = 0; i < subQuesTypeList.size(); i++) {
                                    // Each option is the name followed by its count, so name
                                    // "Short " with count "(12)" is listed as "Short (12)".
                                    options[i] = subQuesTypeList.get(i).getName() + subQuesTypeList.get(i).getCount();
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setItems(options, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The label shows only the name, and that label text later
                                        // becomes the section name when the type is named
                                        // Descriptive.
                                        txtSubQueType.setText(subQuesTypeList.get(which).getName());
                                        // This ID is what InsertSection sends as SubQueType; the
                                        // label and the stored count come from the same chosen
                                        // entry.
                                        tempSubQueType = subQuesTypeList.get(which).getID();
                                        tempSubQueTypeCount = subQuesTypeList.get(which).getCount();
                                        // Reduces the stored count to bare digits: "(12)" loses
                                        // its parentheses and spaces and becomes "12", which the
                                        // Add handler parses.
                                        tempSubQueTypeCount = tempSubQueTypeCount.replace(" ", "");
                                        tempSubQueTypeCount = tempSubQueTypeCount.replace("(", "");
                                        tempSubQueTypeCount = tempSubQueTypeCount.replace(")", "");
                                        tempSubQueTypeCount = tempSubQueTypeCount.trim();
                                    }
                                });
                                builder.show();
                            }
                        }
                    });

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The section area is made visible before any check runs, so it stays
                            // shown even when this input is then rejected.
                            llSectionInfo.setVisibility(View.VISIBLE);
                            hideSoftKeyboard();

                            // An empty count never reaches parseInt; it falls through to the alert
                            // at the end of this handler.
                            if (edtTotalQuestion.getText().length() > 0) {
                                int flag = 1;
                                Log.e("TempSubQueType", tempSubQueType);
                                // The sub-type limit is checked only when a sub type was picked in
                                // this dialog.
                                if (!tempSubQueType.equalsIgnoreCase("0")) {
                                    int subQueCount = Integer.parseInt(tempSubQueTypeCount);
                                    int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                    Log.e("Count1", "SubQueCount : " + subQueCount + "AddedCount : " + addedCount);

                                    // Example: a sub type counted "12" accepts 12 questions and
                                    // rejects 13, and the rejection sets flag to 0 so the parent
                                    // type check below is skipped as well.
                                    if (subQueCount < addedCount) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage("No more Question on This Book..!");
                                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                        flag = 0;
                                    }
                                }

                                Log.e("Flag", "" + flag);
                                if (flag == 1) {
                                    // The two branches differ only in how the section heading is
                                    // formed; both check the parent type's count, record the
                                    // amount, add a local entry and insert.
                                    if (listSectionInfo.size() > 0) {
                                        // The parent count is stored as "(30)". Stripping the
                                        // parentheses gives 30, and the request passes only while
                                        // it does not exceed that. A type without a readable
                                        // count has no limit here.
                                        int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                        int count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), addedCount);
                                        Log.e("Count2", "Count : " + count + "AddedCount : " + addedCount);
                                        // When this check fails nothing is recorded or sent, and
                                        // the sheet stays open so another count can be tried.
                                        if (count >= addedCount) {
                                            QuestionTypeModel mainModel = listQuestionBaseonBook.get(position);
                                            // The requested amount is stored on the type model
                                            // through setTempCount, and the same model is put back
                                            // at its position in the list the type adapter shows.
                                            mainModel.setTempCount(addedCount);
                                            listQuestionBaseonBook.set(position, mainModel);

                                            // Computed before the add below, so with two sections
                                            // already added the new heading is "Section 3"; it
                                            // counts additions made on this screen, not the
                                            // server's rows.
                                            int sectionNo = listSectionInfo.size() + 1;
                                            SectionInfoModel model = new SectionInfoModel();
                                            // For a type named Descriptive the section takes the
                                            // picked sub type's label as its name; for any other
                                            // type the sub type is cleared so InsertSection sends
                                            // "0".
                                            if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                model.setSectionName("" + txtSubQueType.getText().toString());
                                            } else {
                                                tempSubQueType = "0";
                                                model.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                            }

                                            // The count is parsed again from the field, and the
                                            // same text goes to InsertSection as a string.
                                            model.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));

                                            // The local entry is added before the server call and
                                            // stays even if InsertSection then fails.
                                            listSectionInfo.add(model);

                                            String secName = "Section " + sectionNo;

                                            // InsertSection reads tempSubQueType only when Volley
                                            // builds the request body, so the reset above must
                                            // happen before this call; the shown rows are
                                            // refreshed from its response.
                                            InsertSection(secName, listQuestionBaseonBook.get(position).getID(), edtTotalQuestion.getText().toString());
                                            // The sheet closes only after the checks pass; every
                                            // rejection leaves it open with the typed count still
                                            // in place.
                                            listDialog.dismiss();
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("No more Question on This Book..!");
                                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        }
                                    } else {
                                        // First section: the same checks as above, with the
                                        // heading fixed to "Section 1", which is what size plus
                                        // one gives for an empty list.
                                        int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                        int count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), addedCount);
                                        if (count >= addedCount) {
                                            QuestionTypeModel mainModel = listQuestionBaseonBook.get(position);
                                            mainModel.setTempCount(addedCount);
                                            listQuestionBaseonBook.set(position, mainModel);

                                            SectionInfoModel model = new SectionInfoModel();

                                            if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                model.setSectionName("" + txtSubQueType.getText().toString());
                                            } else {
                                                tempSubQueType = "0";
                                                model.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                            }

                                            model.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));

                                            listSectionInfo.add(model);

                                            InsertSection("Section 1", listQuestionBaseonBook.get(position).getID(), edtTotalQuestion.getText().toString());
                                            listDialog.dismiss();

                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("No more Question on This Book..!");
                                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                }

                            } else {
                                // Not cancelable, so the user has to press Cancel to get back to
                                // the sheet.
                                new AlertDialog.Builder(activity).setTitle("Please Enter the Total Question.!")
                                        .setCancelable(false)
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    });
                }

                // Closing the sheet by an outside touch or Back counts as a cancel and hides the
                // keyboard; the Add path hides it by itself.
                listDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        hideSoftKeyboard();
                    }
                });

                listDialog.show();

            }
        });
    }

    /**
     * With this callback the sheet cannot be dragged down or swiped away; it closes only through
     * dismiss or cancel.
     */
    private void configureBottomSheetBehavior(View view) {
        // The content view's parent is the sheet container that BottomSheetDialog creates and that
        // carries the behavior, so the view must already be attached by setContentView.
        final BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(final View bottomSheet, int newState) {
                    // Every state change forces the sheet back to expanded
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            // setState is posted rather than called inside the callback, so it
                            // runs after the behavior has finished handling the current state
                            // change.
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);                        }
                            });
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);                        }
                            });
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);                        }
                            });
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);                        }
                            });
                            break;
                        // Re-expanding from hidden keeps the sheet on screen even if a swipe gets
                        // it that far; states not listed in this switch are left as they are.
                        case BottomSheetBehavior.STATE_HIDDEN:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);                        }
                            });
                            break;
                    }
                }
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
        }
    }

    /**
     * Loads a test's saved sections into listSectionInfo and shows or hides the section area;
     * unlike GetSectionList it reads an object whose SectionList array holds Type, MarkEach and
     * Question.
     */
    private void getEditSectionList() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            // Cleared when the request is queued, so the list stays empty until the response
            // arrives.
            listSectionInfo.clear();
            String Url = sessionManager.getLink() + TcAPI.GET_TEST_SECTION_DETAIL;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("SectionList");
                        for (int i = 0; i < array.length() - 1; i++) {
                            JSONObject json = array.getJSONObject(i);
                            SectionInfoModel model = new SectionInfoModel();
                            // The type text is cut down by removing fixed words and brackets:
                            // "Descriptive (Short type)" becomes " Short " with its spaces kept,
                            // since nothing is trimmed.
                            model.setSectionName(json.getString("Type")
                                    .replace("Descriptive", "")
                                    .replace("(", "")
                                    .replace(")", "")
                                    .replace("type", "")
                                    .replace("Type", ""));

                            // Both values arrive as strings and are parsed; a non-numeric value
                            // throws, the catch swallows it, and the list keeps only the entries
                            // parsed so far while the section area is left as it was.
                            model.setQuestionPerMarks(Integer.parseInt(json.getString("MarkEach")));
                            model.setTotalQuestion(Integer.parseInt(json.getString("Question")));
                            listSectionInfo.add(model);
                        }

                        if (listSectionInfo.size() > 0) {
                            llSectionInfo.setVisibility(View.VISIBLE);
                        } else {
                            llSectionInfo.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    // strErr stays null for any VolleyError not tested below, and the dialog then
                    // shows only its title.
                    String strErr = null;
                    e.printStackTrace();
                    // In Volley NoConnectionError extends NetworkError, so it is taken by this
                    // first test; timeouts are the only case with their own text.
                    if (e instanceof NetworkError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ServerError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof AuthFailureError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ParseError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof NoConnectionError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof TimeoutError) {
                        strErr = "Connection TimeOut! Please check your internet connection.";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning.!")
                            .setMessage(strErr)
                            .setCancelable(false)
                            .setNegativeButton("Retry",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The button labelled Retry only closes the dialog; no
                                            // request is sent again.
                                            dialogInterface.dismiss();

                                        }
                                    });
                    builder.show();

                }
            }) {

                // Volley calls getParams when it builds the POST body, so these values are read
                // then, not when the request is created.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");


                    // Set by the basic info step; every request on this screen is keyed on it.
                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);

                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }


    /**
     * Asks before deleting; only Yes sends the delete, and the rows are then reloaded from the
     * server rather than removed here.
     */
    private void deleteConfirmation(final int pos) {
        new AlertDialog.Builder(activity)
                .setTitle("Are you sure to delete section?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both the section ID and the section type ID of the row are sent, so pos
                        // must still be a valid index in mCustomTestSectionInfoList when Yes is
                        // pressed.
                        DeleteSection(mCustomTestSectionInfoList.get(pos).getPK_SectionID(),
                                mCustomTestSectionInfoList.get(pos).getPK_TestSection_Type_Breg_ID());

                        dialog.dismiss();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Fetches the test's sections and rebuilds the section RecyclerView from them; it runs when
     * the screen opens and after each insert or delete.
     */
    private void GetSectionList() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            String Url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_SECTION_LIST;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    // Each response swaps in a fresh list, so until then deleteConfirmation reads
                    // the list that the shown rows were built from, and when two refreshes overlap
                    // (for example an insert and a delete), the later response replaces the rows.
                    mCustomTestSectionInfoList = new ArrayList<>();
                    try {
                        // This endpoint answers with a bare JSON array, not an object holding a
                        // named array as the other fetches do.
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            CustomTestSectionInfo model = new CustomTestSectionInfo();
                            model.setName(json.getString("Name"));
                            model.setFK_TestID(json.getString("FK_TestID"));
                            model.setPK_TestSection_Type_Breg_ID(json.getString("PK_TestSection_Type_Breg_ID"));
                            model.setFK_QueType_ID(json.getString("FK_QueType_ID"));
                            model.setQueTypeName(json.getString("QueTypeName"));
                            model.setTotalQuestion(json.getString("TotalQuestion"));
                            model.setPK_SectionID(json.getString("PK_SectionID"));
                            mCustomTestSectionInfoList.add(model);
                        }
                        // A new adapter is built for every response instead of updating the old
                        // one, and setAdapter is what makes the RecyclerView show the new rows.
                        CustomTestSectionInfoAdapter customTestSectionInfoAdapter = new CustomTestSectionInfoAdapter(activity, mCustomTestSectionInfoList);
                        customTestSectionInfoAdapter.notifyDataSetChanged();
                        rcvSectionInfo.setAdapter(customTestSectionInfoAdapter);
                        // An empty list hides the section area, which also undoes the show done at
                        // the start of the Add handler.
                        if (mCustomTestSectionInfoList.size() > 0) {
                            llSectionInfo.setVisibility(View.VISIBLE);
                        } else {
                            llSectionInfo.setVisibility(View.GONE);
                        }
                        Log.e("Test", "List Size => " + mCustomTestSectionInfoList.size());
                    } catch (Exception e) {
                        // On a parse failure the field already holds the new, possibly partial
                        // list while the RecyclerView keeps its old adapter, so delete positions
                        // are then looked up in the new list.
                        Log.e("Test", "Exception => " + e.getMessage());
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    String strErr = null;
                    e.printStackTrace();
                    if (e instanceof NetworkError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ServerError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof AuthFailureError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ParseError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof NoConnectionError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof TimeoutError) {
                        strErr = "Connection TimeOut! Please check your internet connection.";
                    }

                    // On failure the previous rows and adapter stay as they were.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning.!")
                            .setMessage(strErr)
                            .setCancelable(false)
                            .setNegativeButton("Retry",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    });
                    builder.show();

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");


                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);

                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }


    /**
     * Fetches the question types for the chosen subject, fills the type list and its adapter, then
     * starts the sub-type fetch and reveals the main card.
     */
    private void getQuestionType() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            // Cleared at queue time, so until the response comes back the add dialog finds no
            // types and its Add button gets no listener.
            listQuestionBaseonBook.clear();
            String Url = sessionManager.getLink() + TcAPI.GET_QUESTION_TYPE_CUSTOM;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("QueTypelist");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            QuestionTypeModel model = new QuestionTypeModel();
                            model.setID(json.getString("ID"));
                            String str = json.getString("Name");
                            // Splits the display name at "(": "Short Answer (30)" gives name
                            // "Short Answer " and count "(30)"; text after a second "(" is
                            // dropped, and a name without "(" leaves the count unset.
                            String[] list = str.split("\\(");
                            model.setName(list[0]);
                            if (list.length > 1) {
                                model.setCount("(" + list[1]);
                            }

                            // Every type starts with a temp count of zero; the Add handler sets it
                            // when a section is accepted.
                            model.setTempCount(0);
                            // Entries with ID "0" are left out of the list and so are never shown.
                            if (!model.getID().equalsIgnoreCase("0")) {
                                listQuestionBaseonBook.add(model);
                            }
                        }

                        TestSectionInfoBaseOnBookAdapter sectionBaseonBookAdapter = new TestSectionInfoBaseOnBookAdapter(activity, listQuestionBaseonBook);
                        rcvQuestioType.setAdapter(sectionBaseonBookAdapter);

                        // Sub types are fetched only after the types have parsed, so when the type
                        // request fails the picker list stays empty as well.
                        GetQuestionSubType();

                        // The card is shown only on success. A failed request leaves the loading
                        // state on screen; a failed parse hides the spinner and shows a warning.
                        pbrMainLoading.setVisibility(View.GONE);
                        cardViewMain.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        pbrMainLoading.setVisibility(View.GONE);
                        new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage("Could not load question types. Please try again !")
                                .setNegativeButton("Cancel", null).show();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    String strErr = null;
                    e.printStackTrace();
                    if (e instanceof NetworkError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ServerError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof AuthFailureError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ParseError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof NoConnectionError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof TimeoutError) {
                        strErr = "Connection TimeOut! Please check your internet connection.";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning.!")
                            .setMessage(strErr)
                            .setCancelable(false)
                            .setNegativeButton("Retry",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    });
                    builder.show();

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");

                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);

                    // Branch comes from the session; the board, degree, stream, semester and
                    // subject IDs come from the subject passed in the intent.
                    params.put("Branch", sessionManager.getBranchID());
                    params.put("BoardID", subjectModel.getBoardId());
                    params.put("DegreeID", subjectModel.getDegreeId());
                    params.put("StreamID", subjectModel.getStreamId());
                    params.put("SemID", subjectModel.getSemId());
                    params.put("subjectid", subjectModel.getSubID());
                    // The difficulty chosen in the basic info step, sent as it is; the sub-type
                    // fetch sends "1,2,3" instead.
                    params.put("Level", CustomTestBasicInfoActivity.defecultLavel);
                    // isTimeBase is always "0" from this screen.
                    params.put("isTimeBase", "0");
                    // An exam ID of "0" is sent as an empty string and any other value unchanged;
                    // CEExamId must not be null here, since equalsIgnoreCase is called on it.
                    if (CustomTestBasicInfoActivity.CEExamId.equalsIgnoreCase("0")) {
                        params.put("CEExamID", "");
                    } else {
                        params.put("CEExamID", CustomTestBasicInfoActivity.CEExamId);
                    }

                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }

    /**
     * Wires the toolbar and the Prev and Next buttons and assigns the static views; it relies on
     * ButterKnife.bind having run.
     */
    private void setupToolBar() {
        (findViewById(R.id.imgGoHome)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(CustomTestSectionInfoActivity.this);
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity; for
                // any other type the button does nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(CustomTestSectionInfoActivity.this, DashboardActivity.class);
                    // CLEAR_TOP finishes the activities above an existing dashboard instance in
                    // the task, so the test-making screens are closed on the way back.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(CustomTestSectionInfoActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });

        (findViewById(R.id.imgHome)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Despite its ID, imgHome acts like the system back key.
                onBackPressed();
            }
        });

        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Section Info");

        (findViewById(R.id.imgNotification)).setVisibility(View.GONE);
        (findViewById(R.id.imgInfo)).setVisibility(View.GONE);

        (findViewById(R.id.imgImageUpload)).setVisibility(View.GONE);
        (findViewById(R.id.flImageUpload)).setVisibility(View.GONE);

        // Going back to Basic Info starts that screen afresh with the subject and test ID and
        // finishes this one, instead of popping the back stack.
        txtPrev.setText("Basic Info");
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CustomTestBasicInfoActivity.class);
                intent.putExtra("Model", subjectModel);
                intent.putExtra("TestID", CustomTestBasicInfoActivity.strTestID);
                startActivity(intent);
                finish();
            }
        });

        // Next asks whether to start now: YES sends IsTestStart "0" and NO sends "1". Either way
        // the screen finishes right after the request is queued, so the reply is handled while the
        // screen is closing.
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(activity).setTitle("")
                        .setMessage("Start Test Now ?")
                        .setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                // With "0", a reply with status "1" leads on to setAttempAction
                                // and the test-taking screen.
                                Get_CustomTest_AutoQuestionlist("0");
                                finish();
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // With "1" the reply's msg is only shown as a toast.
                                Get_CustomTest_AutoQuestionlist("1");
                                finish();
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        });

        // Assigned here because the ItemClickSupport calls in onCreate and the response handlers
        // need them set.
        llSectionInfo = (LinearLayout) findViewById(R.id.llSectionInfo);
        rcvSectionInfo = (RecyclerView) findViewById(R.id.rcvSectionInfo);
        rcvQuestioType = (RecyclerView) findViewById(R.id.rcvQuestioType);
    }

    /**
     * Registers an attempt for the test and, on status "1", opens the test-taking screen; any
     * other status, a parse failure or a network error only prints a stack trace or does nothing
     * visible.
     */
    private void setAttempAction() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            String Url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_ACTION;
            Log.e("Test Student URL", Url);
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("CustomTestListAdapter" + "->Response : " + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("status").equalsIgnoreCase("1")) {
                            Intent intent = new Intent(ctx, CustomTestTestTakingFullViewActivity.class);
                            intent.putExtra("From", "self");
                            intent.putExtra("testID", CustomTestBasicInfoActivity.strTestID);
                            // The reply's msg is forwarded as testStudentID, and the test time
                            // comes from the duration chosen in the basic info step.
                            intent.putExtra("testStudentID", json.getString("msg"));
                            intent.putExtra("isOnline", "0");
                            intent.putExtra("testStatusID", "1");
                            intent.putExtra("TestTime", CustomTestBasicInfoActivity.strDuration);
                            intent.putExtra("number", "2");
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                // Unlike the other requests, a failure here shows no message to the user.
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");
                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);
                    // UserID comes from the session, as in the insert and automatic question
                    // requests.
                    params.put("UserID", sessionManager.getPkUserID());

                    System.out.println(TAG + "->Params : " + params.toString());

                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, "CustomTestListAdapter");
        }
    }


    /**
     * Adds one section on the server: strHeading becomes SectionName, QueType the type ID and
     * totalQue the count as typed, while SubQueType is taken from the field when the body is
     * built.
     */
    private void InsertSection(final String strHeading, final String QueType, final String totalQue) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            String Url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_ADD_SECTION;
            StringRequest strReq = new StringRequest(
                    Request.Method.POST, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        // The list is reloaded before the body is parsed, so it is refreshed even
                        // when the reply is not JSON.
                        GetSectionList();
                        JSONObject object = new JSONObject(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },

                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            // On failure the entry already added to listSectionInfo stays, so the
                            // next heading number still moves up.
                            String strErr = null;
                            e.printStackTrace();
                            if (e instanceof NetworkError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ServerError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof AuthFailureError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ParseError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof NoConnectionError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof TimeoutError) {
                                strErr = "Connection TimeOut! Please check your internet connection.";
                            }

                            // Retry here also only closes the dialog; the section has to be added
                            // again from the sheet.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Warning.!")
                                    .setMessage(strErr)
                                    .setCancelable(false)
                                    .setNegativeButton("Retry",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                            builder.show();

                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");

                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);
                    params.put("SectionName", strHeading);
                    params.put("QuestionType", QueType);
                    params.put("UserID", sessionManager.getPkUserID());
                    params.put("TotalQuestion", totalQue);
                    params.put("SubQueType", tempSubQueType);

                    System.out.println(TAG + "->Params : " + params.toString());

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }

    /**
     * Asks the server for an automatic question list built from the subject and difficulty;
     * strIsStart is sent as IsTestStart, and only "0" together with a status "1" reply continues
     * to setAttempAction.
     */
    private void Get_CustomTest_AutoQuestionlist(final String strIsStart) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            String Url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_AUTO_QUE_LIST;
            StringRequest strReq = new StringRequest(
                    Request.Method.POST, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONObject object = new JSONObject(response);

                        // Any other case, including a successful reply to "1", shows the reply's
                        // msg as a toast.
                        if (object.getString("status").equalsIgnoreCase("1") && strIsStart.equalsIgnoreCase("0")) {
                            setAttempAction();
                        } else {
                            Toast.makeText(activity, AppUtils.validJSON(object, "msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },

                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            String strErr = null;
                            e.printStackTrace();
                            if (e instanceof NetworkError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ServerError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof AuthFailureError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ParseError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof NoConnectionError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof TimeoutError) {
                                strErr = "Connection TimeOut! Please check your internet connection.";
                            }

                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Warning.!")
                                    .setMessage(strErr)
                                    .setCancelable(false)
                                    .setNegativeButton("Retry",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                            // Next finishes this screen right after sending, so the error is then
                            // shown as a toast; a dialog needs a screen that is still open.
                            if (activity.isFinishing()) {
                                Toast.makeText(ctx, strErr, Toast.LENGTH_SHORT).show();
                            } else {
                                builder.show();
                            }

                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");

                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);
                    params.put("UserID", sessionManager.getPkUserID());
                    // Stream, semester and subject come from the intent's subject, and the
                    // difficulty from the basic info step.
                    params.put("StreamID", subjectModel.getStreamId());
                    params.put("SemID", subjectModel.getSemId());
                    params.put("SubjectID", subjectModel.getSubID());
                    params.put("DifficultyLevel", CustomTestBasicInfoActivity.defecultLavel);
                    params.put("IsTestStart", strIsStart);

                    System.out.println(TAG + "->Params : " + params.toString());

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }


    /**
     * Deletes one section by its section ID and section type ID, then reloads the list.
     */
    private void DeleteSection(final String sectionID, final String sectionTypeID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            String Url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_DELETE_SECTION;
            StringRequest strReq = new StringRequest(
                    Request.Method.POST, Url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        // Here the reply is parsed first, so a body that is not JSON throws before
                        // GetSectionList and the rows are not refreshed.
                        JSONObject object = new JSONObject(response);
                        // The reloaded list shows or hides the section area when it arrives.
                        GetSectionList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            },

                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError e) {
                            String strErr = null;
                            e.printStackTrace();
                            if (e instanceof NetworkError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ServerError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof AuthFailureError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof ParseError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof NoConnectionError) {
                                strErr = "No internet Connectivity error. Please try agin !";
                            } else if (e instanceof TimeoutError) {
                                strErr = "Connection TimeOut! Please check your internet connection.";
                            }

                            // On failure nothing is reloaded and the row stays on screen.
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Warning.!")
                                    .setMessage(strErr)
                                    .setCancelable(false)
                                    .setNegativeButton("Retry",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                            builder.show();

                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");

                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);
                    params.put("SectionID", sectionID);
                    params.put("SectionTypeID", sectionTypeID);

                    System.out.println(TAG + "->Params : " + params.toString());

                    return params;
                }

            };
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }

    /**
     * Fetches the sub types the picker offers in the add dialog; it is started from
     * getQuestionType's success path and updates no view itself.
     */
    private void GetQuestionSubType() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        } else {
            // Cleared at queue time; the picker ignores taps while the list is empty.
            subQuesTypeList.clear();
            String Url = sessionManager.getLink() + TcAPI.GET_QUESTION_SUB_TYPE_IN_TEST;
            StringRequest strReq = new StringRequest(Request.Method.POST,
                    Url, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println(TAG + "->Response : " + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("QueTypelist");

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            SubQueTypeModel model = new SubQueTypeModel();
                            model.setID(json.getString("ID"));
                            String str = json.getString("Name");
                            // Names are split at "(" as for the main types, so "Short (12)" gives
                            // name "Short " and count "(12)", which the picker later strips to 12.
                            String[] list = str.split("\\(");
                            model.setName(list[0]);
                            if (list.length > 1) {
                                model.setCount("(" + list[1]);
                            }

                            // ID "0" entries are dropped, as in the type list.
                            if (!model.getID().equalsIgnoreCase("0")) {
                                subQuesTypeList.add(model);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError e) {
                    String strErr = null;
                    e.printStackTrace();
                    if (e instanceof NetworkError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ServerError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof AuthFailureError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof ParseError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof NoConnectionError) {
                        strErr = "No internet Connectivity error. Please try agin !";
                    } else if (e instanceof TimeoutError) {
                        strErr = "Connection TimeOut! Please check your internet connection.";
                    }

                    // After a failure the picker stays empty until the screen is opened again,
                    // since nothing else in this class starts this fetch.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Warning.!")
                            .setMessage(strErr)
                            .setCancelable(false)
                            .setNegativeButton("Retry",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();

                                        }
                                    });
                    builder.show();

                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("TokenId", "TOKEN_ID_PLACEHOLDER");

                    params.put("TestID", CustomTestBasicInfoActivity.strTestID);

                    params.put("Branch", sessionManager.getBranchID());
                    params.put("BoardID", subjectModel.getBoardId());
                    params.put("DegreeID", subjectModel.getDegreeId());
                    params.put("StreamID", subjectModel.getStreamId());
                    params.put("SemID", subjectModel.getSemId());
                    params.put("subjectid", subjectModel.getSubID());
                    // All three levels are requested, whatever difficulty was chosen.
                    params.put("Level", "1,2,3");
                    System.out.println(TAG + "->Params : " + params.toString());
                    return params;
                }
            };

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(strReq, TAG);
        }
    }

    /**
     * Hides the keyboard for the focused view; with nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Like hideSoftKeyboard, this needs a focused view and otherwise does nothing.
     */
    public void showSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            // Flag 0 makes this an explicit request, without SHOW_IMPLICIT or SHOW_FORCED.
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

}
