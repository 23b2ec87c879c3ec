/*
 * Builds the sections of a test. It fetches the test's unassigned marks, the question types, the
 * sub-types and the saved sections, then lets the user add a section from a bottom sheet or delete
 * one from the list. Adding checks the question count against the type's or sub-type's count, and
 * the section's marks against the remaining marks. It then shows the section and sends it to the
 * server. Lists and mark counters are static fields cleared in onCreate. The remaining-marks reply
 * starts the other loads, and moving forward needs at least one section and zero remaining marks.
 */
package com.fendevan.testcraft.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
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
import com.fendevan.testcraft.adapters.TestSectionInfoAdapter;
import com.fendevan.testcraft.adapters.TestSectionInfoBaseOnBookAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.QuestionTypeModel;
import com.fendevan.testcraft.models.SectionInfoModel;
import com.fendevan.testcraft.models.SubQueTypeModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TestMakingQuetypeListModel;
import com.fendevan.testcraft.models.TestMakingSecQueList;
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
 * Static lists, counters and view references are shared by the click handlers and the Volley reply
 * callbacks. They outlive any single instance until onCreate clears or reassigns them.
 */
public class TestSectionInfoActivity extends AppCompatActivity {

    /**
     * Used as the prefix of the printed request logs and as the tag every request from this screen
     * is queued under in AppController.
     */
    public static final String TAG = TestSectionInfoActivity.class.getSimpleName();
    /**
     * Sent as the "TokenId" parameter in the body of every request this screen makes.
     */
    private static final String TOKEN_ID = "<TOKEN_ID>";
    /**
     * Read from the "Model" extra in onCreate. It supplies the board, degree, stream, semester and
     * subject IDs to the type and sub-type requests, and it is passed on when navigating back or
     * forward. The extra must be present, because those getParams calls dereference it.
     */
    private SubjectModel subjectModel;
    Activity activity;
    @BindView(R.id.txtPrev)
    TextView txtPrev;
    @BindView(R.id.txtNext)
    TextView txtNext;
    /**
     * Shared by the previous and next buttons, so a tap on either one blocks both for 1000 ms. It
     * starts at 0, so the first tap always passes.
     */
    private long mLastClickTime = 0;
    /**
     * Raw body of the remaining-marks reply, kept after quotes are stripped so it can be logged.
     */
    private String strRemaningMark;
    /**
     * remaingMarks is the pool that section marks are taken from and given back to, and it is
     * reset in onCreate. totalMarks is not reset there; it is assigned when the first section of
     * an empty list is added and accumulated for later sections.
     */
    public static int totalMarks = 0, remaingMarks = 0;
    @BindView(R.id.txtRemaingMarks)
    TextView txtRemaingMarks;
    @BindView(R.id.txtTotalMarks)
    TextView txtTotalMarks;
    /**
     * Question types shown in rcvQuestioType. A row's click position indexes this list directly,
     * so the adapter must keep the same order.
     */
    public static List<QuestionTypeModel> listQuestionBaseonBook = new ArrayList<>();
    /**
     * Sub-types offered by the picker in the sheet, filled by GetQuestionSubType after the types
     * have loaded.
     */
    public static List<SubQueTypeModel> subQuesTypeList = new ArrayList<>();
    /**
     * Sections shown in rcvSectionInfo, one per row. It is filled from the server by
     * getEditSectionList and grown locally by the add button.
     */
    public static List<SectionInfoModel> listSectionInfo = new ArrayList<>();
    /**
     * Sections as saved on the server, with their IDs. Delete looks up the ID at the same position
     * as the row in listSectionInfo, so the two lists are expected to be in the same order.
     */
    public static List<TestMakingSectionModel> SectionList = new ArrayList<>();
    /**
     * Static view references assigned in setupToolBar, not by ButterKnife. They must be set before
     * the click supports below and the reply callbacks use them.
     */
    public static LinearLayout llSectionInfo;
    public static RecyclerView rcvSectionInfo, rcvQuestioType;
    @BindView(R.id.lnrSearchBar)
    CardView cardViewMain;
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;
    /**
     * Source of the base link for every request, plus the branch ID and user ID sent as
     * parameters.
     */
    private SessionManager sessionManager;
    /**
     * tempSubQueType "0" means no sub-type was picked. Both values are written by the sub-type
     * picker and read by the add button. tempSubQueType is also read by InsertSection when its
     * request body is built.
     */
    private String tempSubQueType = "0", tempSubQueTypeCount = "0";
    Toolbar toolbar;
    /**
     * Application context, used only for the network availability checks before each request.
     */
    Context ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls in
        // setupToolBar, or they find nothing.
        setContentView(R.layout.activity_test_section_info);

        ctx = getApplicationContext();
        // Clears state left in the static fields by an earlier visit, so the lists and pool start
        // empty until the server replies.
        remaingMarks = 0;
        listSectionInfo.clear();
        listQuestionBaseonBook.clear();
        subQuesTypeList.clear();
        activity = this;
        // Binds txtPrev, txtNext and the other annotated views. setupToolBar sets their text and
        // listeners right after, so it must run after this call.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // Cast from the serializable extra. If the extra is missing this is null, and the later
        // request parameters cannot be built.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");
        // Assigns llSectionInfo, rcvSectionInfo and rcvQuestioType. ItemClickSupport.addTo below
        // needs those recycler views to be non-null.
        setupToolBar();
        // Passing true makes the remaining-marks reply chain into the type, saved-section and
        // server-section loads.
        getReminngMarks(true);
        // A tap on a section row attaches the delete handler to that row's imgDelete view. A later
        // tap on the icon then asks for confirmation for that position, and each new row tap
        // replaces the handler.
        ItemClickSupport.addTo(rcvSectionInfo).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, final View view, final int position, long id) {

                view.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirmation(position);
                    }

                });
            }
        });

        // A tap on a question-type row opens a bottom sheet for that type. In it the user enters
        // the number of questions and the marks for each question, and picks a sub-type where the
        // type has one.
        ItemClickSupport.addTo(rcvQuestioType).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, final View view, final int position, long id) {

                // A new sheet and view are built on every tap. Nothing from an earlier sheet
                // carries over except the temp fields.
                final BottomSheetDialog listDialog = new BottomSheetDialog(activity, R.style.MaterialDialogSheetTemp);
                // Resizes the sheet when the keyboard opens, so the number fields and the add
                // button stay reachable.
                listDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                listDialog.setCanceledOnTouchOutside(true);
                View sheetView = activity.getLayoutInflater().inflate(R.layout.dialog_get_question_and_marks, null);
                listDialog.setContentView(sheetView);
                // Must come after setContentView. The behaviour is looked up from the content
                // view's parent, which exists only once the dialog has wrapped the view.
                configureBottomSheetBehavior(sheetView);
                final TextView txtSubQueType = sheetView.findViewById(R.id.txtQuestioType);
                final TextView llQuestionType = sheetView.findViewById(R.id.llQuestionType);
                final EditText edtTotalQuestion = sheetView.findViewById(R.id.edtTotalQuestion);
                final EditText edtMarksPerQue = sheetView.findViewById(R.id.edtMarksPerQue);
                final Button button = sheetView.findViewById(R.id.btnAdd);
                // When the type list is still empty, the sheet is shown with no listeners
                // attached, so its fields and button do nothing.
                if (listQuestionBaseonBook.size() > 0) {
                    // The type whose ID is "5" is the only one that shows the sub-type label and
                    // its row. For every other type both are hidden.
                    if (listQuestionBaseonBook.get(position).getID().equalsIgnoreCase("5")) {
                        txtSubQueType.setVisibility(View.VISIBLE);
                        llQuestionType.setVisibility(View.VISIBLE);
                    } else {
                        txtSubQueType.setVisibility(View.GONE);
                        llQuestionType.setVisibility(View.GONE);
                    }

                    // Clears any sub-type picked in an earlier sheet. Because of this, the count
                    // check below runs only after a pick in this sheet. tempSubQueTypeCount keeps
                    // its old value, but it is not read while tempSubQueType is "0".
                    tempSubQueType = "0";
                    // Tapping the number field opens the keyboard for whichever view currently has
                    // focus.
                    edtTotalQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSoftKeyboard();
                        }
                    });
                    // Opens a plain list of sub-types. Picking one sets the label text and stores
                    // the sub-type's ID and its count.
                    sheetView.findViewById(R.id.txtQuestioType).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // With no sub-types loaded the tap does nothing, and tempSubQueType
                            // stays "0".
                            if (subQuesTypeList.size() > 0) {
                                CharSequence[] charSequence = new CharSequence[subQuesTypeList.size()];
                                for (int i = 0; i < subQuesTypeList.size(); i++) {
                                    // Each label is the name followed by the count text as stored.
                                    // For example, name "Short" and count "(8)" give "Short(8)".
                                    charSequence[i] = subQuesTypeList.get(i).getName() + subQuesTypeList.get(i).getCount();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedIndex) {
                                        // The label shows the name without its count. For a
                                        // descriptive type this text later becomes the section
                                        // name.
                                        txtSubQueType.setText(subQuesTypeList.get(selectedIndex).getName());
                                        tempSubQueType = subQuesTypeList.get(selectedIndex).getID();
                                        tempSubQueTypeCount = subQuesTypeList.get(selectedIndex).getCount();
                                        // Strips spaces and both brackets so the count can be
                                        // parsed as an int. For example, " (12) " becomes "12".
                                        // Other characters are left in place and would make
                                        // parseInt fail at the add button.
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

                    // Validates the two fields, checks the question counts and the mark pool, and
                    // adds the section both locally and on the server.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The section list area is made visible before any check runs, so it
                            // shows even when the add is then refused.
                            llSectionInfo.setVisibility(View.VISIBLE);
                            hideSoftKeyboard();
                            // Both fields are checked only for being non-empty. They must also
                            // hold text that Integer.parseInt accepts, because every later branch
                            // parses them.
                            if (edtTotalQuestion.getText().length() > 0) {
                                if (edtMarksPerQue.getText().length() > 0) {


                                    // Flag goes to 0 when the picked sub-type has fewer questions
                                    // than requested. In that case the rest of the add is skipped
                                    // and the sheet stays open.
                                    int Flag = 1;

                                    Log.e("TempSubQueType", tempSubQueType);

                                    // The sub-type check runs only when a sub-type was picked in
                                    // this sheet. For example, a count of 6 with 8 requested shows
                                    // the message, while 8 with 8 passes.
                                    if (!tempSubQueType.equalsIgnoreCase("0")) {
                                        int Count1 = Integer.parseInt(tempSubQueTypeCount);
                                        int AddedCount1 = Integer.parseInt(edtTotalQuestion.getText().toString());
                                        Log.e("Count1", "SubQueCount : " + Count1 + "AddedCount : " + AddedCount1);
                                        if (Count1 < AddedCount1) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("No more Question on This Book..!");
                                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                            builder.show();
                                            Flag = 0;
                                        }

                                    }
                                    Log.e("Flag", "" + Flag);

                                    // The two branches below differ in three ways: how the section
                                    // heading number is chosen, how totalMarks is updated, and
                                    // whether totalMarks is reset when the pool is too small.
                                    if (Flag == 1) {
                                        if (listSectionInfo.size() > 0) {
                                            // The count is read from the type's "(n)" suffix, e.g.
                                            // "(20)" gives 20. A type without a readable count has
                                            // no limit here.
                                            int AddedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                            int Count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), AddedCount);
                                            Log.e("Count2", "Count : " + Count + "AddedCount : " + AddedCount);
                                            // Equal counts pass. For example, 10 available and 10
                                            // requested adds the section, while 11 requested shows
                                            // the message and keeps the sheet open.
                                            if (Count >= AddedCount) {
                                                // Records the requested count on the type model. The
                                                // same object is set back at its own index, so the
                                                // list entry is changed in place.
                                                QuestionTypeModel tempModel = listQuestionBaseonBook.get(position);
                                                tempModel.setTempCount(AddedCount);
                                                listQuestionBaseonBook.set(position, tempModel);
                                                // The heading number is taken before the add. For
                                                // example, with 2 sections listed the new one is
                                                // sent as "Section 3".
                                                int sectionNo = listSectionInfo.size() + 1;
                                                SectionInfoModel model = new SectionInfoModel();

                                                // A type named "Descriptive" in any letter case
                                                // takes its section name from the sub-type label.
                                                // Every other type uses its own name.
                                                if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                    model.setSectionName("" + txtSubQueType.getText().toString());
                                                } else {
                                                    // Non-descriptive types send "0" as QuestionSubType,
                                                    // even if a sub-type was picked earlier in this
                                                    // sheet.
                                                    tempSubQueType = "0";
                                                    model.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                                }
                                                model.setQuestionPerMarks(Integer.parseInt(edtMarksPerQue.getText().toString()));
                                                model.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));
                                                // For example, 5 questions at 2 marks each make 10.
                                                // With 30 marks remaining, the section is added and
                                                // 20 remain.
                                                int TotalSectionMark = Integer.parseInt(edtMarksPerQue.getText().toString()) * Integer.parseInt(edtTotalQuestion.getText().toString());

                                                // The pool check covers the exact fit. Taking the
                                                // last 10 of 10 marks is allowed and leaves 0, which
                                                // is what the forward button requires.
                                                if (TotalSectionMark <= remaingMarks) {
                                                    totalMarks = totalMarks + TotalSectionMark;
                                                    remaingMarks -= TotalSectionMark;

                                                    // A new adapter is built over the same static list
                                                    // and set on the recycler, so the row for the new
                                                    // section appears.
                                                    listSectionInfo.add(model);
                                                    TestSectionInfoAdapter adapter = new TestSectionInfoAdapter(activity, listSectionInfo);
                                                    adapter.notifyDataSetChanged();
                                                    rcvSectionInfo.setAdapter(adapter);
                                                    String sectionName = "Section " + sectionNo;
                                                    // The server copy is sent only after the local add.
                                                    // The reply reloads SectionList so the new section's
                                                    // ID is there for a later delete.
                                                    InsertSection(sectionName,
                                                            listQuestionBaseonBook.get(position).getID(),
                                                            edtTotalQuestion.getText().toString(),
                                                            edtMarksPerQue.getText().toString());
                                                } else {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setMessage("No more remainng marks..!");
                                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            dialogInterface.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                }
                                                // This runs both after an add and after a pool
                                                // refusal. The sheet is dismissed in both cases, and
                                                // the typed values are lost on refusal.
                                                txtRemaingMarks.setText("" + remaingMarks);
                                                listDialog.dismiss();

                                            } else {
                                                // A type count lower than the request keeps the
                                                // sheet open, so the user can lower the number and
                                                // tap add again.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setMessage("No more Question on This Book..!");
                                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                });
                                                builder.show();
                                            }

                                        } else {
                                            // Same checks as above, for a list that has no
                                            // sections yet. The heading is fixed as "Section 1"
                                            // and the type count is checked the same way.
                                            int AddedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                            int Count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), AddedCount);
                                            if (Count >= AddedCount) {
                                                QuestionTypeModel tempModel = listQuestionBaseonBook.get(position);
                                                tempModel.setTempCount(AddedCount);
                                                listQuestionBaseonBook.set(position, tempModel);
                                                SectionInfoModel model = new SectionInfoModel();
                                                if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                    model.setSectionName("" + txtSubQueType.getText().toString());
                                                } else {
                                                    tempSubQueType = "0";
                                                    model.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                                }

                                                model.setQuestionPerMarks(Integer.parseInt(edtMarksPerQue.getText().toString()));
                                                model.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));
                                                // Here totalMarks is assigned the section's marks
                                                // rather than added to. For example, 4 questions at
                                                // 5 marks set it to 20, whatever it held before.
                                                totalMarks = Integer.parseInt(edtMarksPerQue.getText().toString()) * Integer.parseInt(edtTotalQuestion.getText().toString());
                                                // On the exact fit the whole pool is taken. For
                                                // example, 20 of 20 remaining leaves 0 after the
                                                // subtraction below.
                                                if (totalMarks <= remaingMarks) {
                                                    listSectionInfo.add(model);
                                                    remaingMarks -= totalMarks;
                                                    TestSectionInfoAdapter adapter = new TestSectionInfoAdapter(activity, listSectionInfo);
                                                    adapter.notifyDataSetChanged();
                                                    rcvSectionInfo.setAdapter(adapter);
                                                    String sectionName = "Section " + 1;
                                                    InsertSection(sectionName,
                                                            listQuestionBaseonBook.get(position).getID(),
                                                            edtTotalQuestion.getText().toString(),
                                                            edtMarksPerQue.getText().toString());
                                                } else {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setMessage("No more remainng marks..!");
                                                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            dialogInterface.dismiss();
                                                        }
                                                    });
                                                    builder.show();
                                                    // A refused first section resets totalMarks to 0, so
                                                    // the failed product is not kept.
                                                    totalMarks = 0;
                                                }
                                                txtRemaingMarks.setText("" + remaingMarks);
                                                // The sheet closes after both the add and the pool
                                                // refusal, as in the branch above.
                                                listDialog.dismiss();
                                            } else {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setMessage("No more Question on This Book");
                                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                });
                                                builder.show();
                                            }
                                        }
                                    }
                                } else {
                                    // Non-cancelable, so only the Cancel button closes the prompt.
                                    // The sheet underneath stays open with its values.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Please Enter the Marks per question")
                                            .setCancelable(false)
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).show();
                                }
                            } else {
                                // Shown when the question count is empty. The marks field is not
                                // looked at in this case.
                                new AlertDialog.Builder(activity)
                                        .setTitle("Please Enter the Total Question")
                                        .setCancelable(false)
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }).show();
                            }
                        }
                    });
                }
                // Closing the sheet by touching outside or pressing back hides the keyboard that
                // its fields may have opened.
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
     * Makes the sheet snap back to expanded on every state change the callback covers. This keeps
     * the tall form fully visible even after a drag or a swipe down.
     */
    private void configureBottomSheetBehavior(View sheetView) {
        // The sheet's content view is wrapped by the dialog's own bottom-sheet container, and the
        // behaviour is attached to that parent rather than to the inflated view.
        final BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull final View bottomSheet, int newState) {
                    // Keep the sheet expanded whatever state it moves to
                    switch (newState) {
                        case BottomSheetBehavior.STATE_DRAGGING:
                            // The state change is posted to the sheet's message queue, so setState
                            // runs after the callback returns instead of from inside it.
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;
                        // A settling sheet is sent back to expanded in the same way as a dragged
                        // one.
                        case BottomSheetBehavior.STATE_SETTLING:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;

                        // Hidden is turned back into expanded, so swiping down does not close the
                        // sheet. Touching outside, back, or the dismiss calls still close it.
                        case BottomSheetBehavior.STATE_HIDDEN:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;

                        case BottomSheetBehavior.STATE_EXPANDED:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }
    }

    /**
     * Loads the sections already saved for the test into listSectionInfo. It shows the section
     * area when at least one came back and hides it otherwise.
     */
    private void getEditSectionList() {
        // With no network it returns before clearing, so the list keeps what it had.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // Cleared before the request is queued, so until the reply arrives the list is empty and
        // the add button numbers sections from 1.
        listSectionInfo.clear();
        // The base link comes from the session, and the endpoint path is appended to it.
        String link = sessionManager.getLink() + TcAPI.GET_TEST_SECTION_DETAIL;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");
                        try {
                            // A reply that is not a JSON object, or that has no "SectionList"
                            // array, throws here. The catch prints the trace and leaves the list
                            // empty.
                            JSONObject json = new JSONObject(strData);
                            JSONArray jsonArray = json.getJSONArray("SectionList");
                            // The last row of the reply holds the totals, not a section.
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                SectionInfoModel model = new SectionInfoModel();
                                // Strips the listed words and brackets from the type text to get
                                // the section name. For example, "Descriptive(Long type)" becomes
                                // "Long " after the replacements. Both "type" and "Type" are
                                // removed, because replace is case-sensitive.
                                model.setSectionName(jo.getString("Type").replace("Descriptive", "").replace("(", "").replace(")", "").replace("type", "").replace("Type", ""));
                                // MarkEach and Question are read as strings and parsed. A
                                // non-numeric value throws and stops the loop, and rows already
                                // added stay.
                                model.setQuestionPerMarks(Integer.parseInt(jo.getString("MarkEach")));
                                model.setTotalQuestion(Integer.parseInt(jo.getString("Question")));
                                listSectionInfo.add(model);
                            }
                            // An empty result hides the section area. The add button shows it
                            // again on the next tap.
                            if (listSectionInfo.size() > 0) {
                                llSectionInfo.setVisibility(View.VISIBLE);
                                TestSectionInfoAdapter adapter = new TestSectionInfoAdapter(activity, listSectionInfo);
                                adapter.notifyDataSetChanged();
                                rcvSectionInfo.setAdapter(adapter);
                            } else {
                                llSectionInfo.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are mapped to two messages. Any other VolleyError subclass leaves the
                // message null, and the dialog is shown with only its title.
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                // The "Retry" button dismisses the dialog and sends nothing. Non-cancelable, so
                // the user must tap it.
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                // The test ID comes from a static field of TestBasicInfoActivity, which is
                // expected to be set before this screen opens.
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);

    }

    /**
     * Asks before deleting the section at a row position. It gives that section's marks back to
     * the pool, removes the row, and asks the server to delete the matching section.
     */
    private void deleteConfirmation(final int position) {
        new AlertDialog.Builder(activity)
                .setTitle("Are you sure to delete section?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        // SectionList is filled from the server, and it can be shorter than the
                        // rows while a reload is pending. In that case the delete is refused and
                        // the user is asked to retry.
                        if (position >= SectionList.size()) {
                            dialogInterface.dismiss();
                            new AlertDialog.Builder(activity).setTitle("Please try again").setNegativeButton("Cancel", null).show();
                            return;
                        }
                        // The section's marks are its question count times marks per question. For
                        // example, 6 questions at 3 marks give 18 back to the pool.
                        int markSection = listSectionInfo.get(position).getQuestionPerMarks() * listSectionInfo.get(position).getTotalQuestion();
                        remaingMarks = remaingMarks + markSection;
                        // The server ID is taken from SectionList at the same position as the row.
                        // The server delete therefore targets the right section only when both
                        // lists are in the same order.
                        DeleteSection(SectionList.get(position).getSectionID());
                        // The row is removed from the local list before the server replies. The
                        // label for remaining marks is updated later, when DeleteSection refreshes
                        // the pool from the server.
                        listSectionInfo.remove(position);
                        TestSectionInfoAdapter adapter = new TestSectionInfoAdapter(activity, listSectionInfo);
                        adapter.notifyDataSetChanged();
                        rcvSectionInfo.setAdapter(adapter);

                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * Loads the sections saved for the test, with their IDs, question types, question lists and
     * comprehension sub-questions, into SectionList. This list is where delete gets section IDs.
     */
    private void GetSectionList() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.GET_SECTION_LIST;
        // A new empty list replaces the old one before the request is sent. Until the reply
        // arrives, SectionList is empty and deletes are refused.
        SectionList = new ArrayList<TestMakingSectionModel>();
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");
                        try {
                            // The reply is parsed in four nested levels: sections, their question
                            // types, the questions of each type, and the comprehension
                            // sub-questions of each question.
                            JSONObject json = new JSONObject(strData);
                            JSONArray jsonArray = json.getJSONArray("SectionList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                TestMakingSectionModel model = new TestMakingSectionModel();
                                model.setSectionID(jo.getString("SectionID"));
                                model.setName(jo.getString("Name"));
                                model.setMark(jo.getString("Mark"));
                                // All section values are kept as strings, as read. Any missing key
                                // throws JSONException and ends parsing, and the sections added
                                // before it stay in the list.
                                model.setTotalQuestion(jo.getString("TotalQuestion"));

                                List<TestMakingQuetypeListModel> QuetypeList = new ArrayList<TestMakingQuetypeListModel>();
                                JSONArray jArr = jo.getJSONArray("QuetypeList");
                                for (int j = 0; j < jArr.length(); j++) {
                                    JSONObject QuetypeObj = jArr.getJSONObject(j);
                                    TestMakingQuetypeListModel QuetypeModel = new TestMakingQuetypeListModel();
                                    QuetypeModel.setSecid(QuetypeObj.getString("secid"));
                                    QuetypeModel.setQuetype(QuetypeObj.getString("quetype"));
                                    QuetypeModel.setQuesubtype(QuetypeObj.getString("quesubtype"));
                                    QuetypeModel.setSecname(QuetypeObj.getString("secname"));
                                    QuetypeModel.setType(QuetypeObj.getString("type"));
                                    QuetypeModel.setTotalque(QuetypeObj.getString("totalque"));
                                    QuetypeModel.setTotaladdedque(QuetypeObj.getString("totaladdedque"));
                                    QuetypeModel.setMark(QuetypeObj.getString("mark"));

                                    List<TestMakingSecQueList> SecQueList = new ArrayList<TestMakingSecQueList>();
                                    JSONArray secQueArr = QuetypeObj.getJSONArray("SecQueList");
                                    // SecQueList must be present on every question type, even if
                                    // empty. A type without it throws and stops parsing.
                                    for (int k = 0; k < secQueArr.length(); k++) {
                                        JSONObject queListJsonObj = secQueArr.getJSONObject(k);
                                        TestMakingSecQueList queListModel = new TestMakingSecQueList();
                                        queListModel.setTest_Que_ID(queListJsonObj.getString("Test_Que_ID"));
                                        queListModel.setQueid(queListJsonObj.getString("queid"));
                                        queListModel.setTitle(queListJsonObj.getString("title"));
                                        queListModel.setMark(queListJsonObj.getString("mark"));

                                        List<ComprehensionModel> ComQueList = new ArrayList<ComprehensionModel>();
                                        JSONArray comQueJSONArray = queListJsonObj.getJSONArray("ComQueList");
                                        // The loop variable L walks the comprehension
                                        // sub-questions of one question.
                                        for (int L = 0; L < comQueJSONArray.length(); L++) {
                                            ComprehensionModel comprehensionModel = new ComprehensionModel();
                                            JSONObject comQueJSONObject = comQueJSONArray.getJSONObject(L);
                                            comprehensionModel.setPK_QuestionID(comQueJSONObject.getString("PK_QuestionID"));

                                            comprehensionModel.setQueType(comQueJSONObject.getString("QueType"));
                                            comprehensionModel.setTitle(comQueJSONObject.getString("Title"));
                                            comprehensionModel.setExplaination(comQueJSONObject.getString("Explaination"));
                                            comprehensionModel.setHint(comQueJSONObject.getString("Hint"));
                                            comprehensionModel.setHintmore(comQueJSONObject.getString("Hintmore"));
                                            ComQueList.add(comprehensionModel);
                                        }

                                        // The sub-question list is set only when at least one was
                                        // read. A question with none keeps whatever the model
                                        // holds by default.
                                        if (ComQueList.size() > 0)
                                            queListModel.setComQueList(ComQueList);
                                        SecQueList.add(queListModel);
                                    }
                                    QuetypeModel.setSecQueList(SecQueList);
                                    QuetypeList.add(QuetypeModel);
                                }
                                model.setQuetypeList(QuetypeList);

                                // A section is added only after all its nested lists parsed. An
                                // error deep inside drops that section whole.
                                SectionList.add(model);
                            }
                            Log.e("Test", "List Size => " + SectionList.size());

                        } catch (Exception e) {
                            // A parse failure is only logged. SectionList keeps the sections added
                            // before the error.
                            Log.e("Test", "Exception => " + e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    /**
     * Loads the question types available for the subject and test into listQuestionBaseonBook and
     * shows them. It then starts the sub-type load and reveals the main card.
     */
    private void getQuestionType() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // Cleared before the request is queued, so a row tap before the reply opens a sheet with
        // no working controls.
        listQuestionBaseonBook.clear();
        String link = sessionManager.getLink() + TcAPI.GET_QUESTION_TYPE;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");

                        try {
                            JSONObject json = new JSONObject(strData);
                            JSONArray jsonArray = json.getJSONArray("QueTypelist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                QuestionTypeModel model = new QuestionTypeModel();
                                model.setID(jo.getString("ID"));

                                // Names carry their question count in brackets. The count is split
                                // off here, so the adapter and the add button see the name and
                                // count apart.
                                String questionName = jo.getString("Name");

                                // Splits on "(". For example, "MCQ(25)" gives the name "MCQ" and
                                // the count "(25)". With more than one "(", only the text between
                                // the first and the second is kept as the count.
                                String[] parts = questionName.split("\\(");
                                model.setName(parts[0]);
                                if (parts.length > 1) {
                                    // A name without "(" sets no count. What the add button then
                                    // compares against depends on the model's default and on
                                    // AppUtils.parseCount.
                                    model.setCount("(" + parts[1]);
                                }

                                // The requested count starts at 0 for every type and is set when a
                                // section of that type is added.
                                model.setTempCount(0);
                                // An entry with ID "0" is skipped, so it never appears as a row.
                                if (!model.getID().equalsIgnoreCase("0"))
                                    listQuestionBaseonBook.add(model);
                            }

                            // A new adapter is set on every reply. Row positions follow the order
                            // of the types kept above.
                            TestSectionInfoBaseOnBookAdapter adapter = new TestSectionInfoBaseOnBookAdapter(activity, listQuestionBaseonBook);
                            rcvQuestioType.setAdapter(adapter);
                            // The sub-types are requested only after the types have arrived.
                            GetQuestionSubType();
                            // The loader stays showing if parsing failed, because these lines come
                            // after the parse inside the try.
                            pbrMainLoading.setVisibility(View.GONE);
                            cardViewMain.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("Branch", sessionManager.getBranchID());
                params.put("BoardID", subjectModel.getBoardId());
                params.put("DegreeID", subjectModel.getDegreeId());
                params.put("StreamID", subjectModel.getStreamId());
                params.put("SemID", subjectModel.getSemId());
                params.put("subjectid", subjectModel.getSubID());
                // Levels "1,2,3" and isTimeBase "0" are sent as fixed values on every call.
                params.put("Level", "1,2,3");
                params.put("isTimeBase", "0");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);

    }

    /**
     * Fetches the marks still unassigned for the test. With loadLists true it also loads the three
     * lists. With false, as after a delete, it only swaps the loader for the card.
     */
    private void getReminngMarks(final boolean loadLists) {
        // The loader is shown before the network check. When offline the method returns with the
        // card still hidden.
        pbrMainLoading.setVisibility(View.VISIBLE);
        cardViewMain.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }


        String link = sessionManager.getLink() + TcAPI.GET_REMAINGTEST_MARK;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");

                        try {

                            // The reply is expected to be a bare number, possibly wrapped in
                            // quotes. An empty body leaves the pool, the lists and the loader as
                            // they are.
                            strRemaningMark = strData;
                            if (strRemaningMark.length() > 0) {
                                strRemaningMark = strRemaningMark.replace("\"", "");
                                // The quotes are removed and the sign is dropped. For example, a
                                // body of "\"-30\"" sets the pool to 30. A non-numeric body throws
                                // and goes to the catch below.
                                remaingMarks = Math.abs(Integer.parseInt(strRemaningMark));
                                txtRemaingMarks.setText("" + remaingMarks);
                                // The three loads are queued one after another, and nothing here
                                // waits for one reply before the next request goes out.
                                if (loadLists) {
                                    getQuestionType();
                                    getEditSectionList();
                                    GetSectionList();
                                } else {
                                    // After a delete only the pool is refreshed, so the card is
                                    // shown again straight away.
                                    pbrMainLoading.setVisibility(View.GONE);
                                    cardViewMain.setVisibility(View.VISIBLE);
                                }
                            }
                            Log.e("Test", "Data : RemingMarks :  " + strRemaningMark);

                        } catch (Exception e) {
                            // A failed parse hides the loader and shows the card, so the screen is
                            // usable, and then tells the user.
                            e.printStackTrace();
                            pbrMainLoading.setVisibility(View.GONE);
                            cardViewMain.setVisibility(View.VISIBLE);
                            new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage("Could not load the remaining marks. Please try again !")
                                    .setNegativeButton("Cancel", null).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    /**
     * Sets up the shared header and the previous and next buttons, and assigns the static view
     * references. It must run after ButterKnife.bind, because it uses the bound views.
     */
    private void setupToolBar() {

        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager sessionManager = new SessionManager(TestSectionInfoActivity.this);
                // User type "5" goes to DashboardActivity and "3" to TeacherDashboardActivity.
                // Each clears the activities above it and finishes this one. Any other type makes
                // the tap do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent intent = new Intent(TestSectionInfoActivity.this, DashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase("3")) {
                    Intent intent = new Intent(TestSectionInfoActivity.this, TeacherDashboardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow on the header behaves like the system back button.
                onBackPressed();
            }
        });

        TextView txtTitle = findViewById(R.id.txtToolbarTitle);

        txtTitle.setText("Section Info");
        // The header icons this screen has no use for are hidden.
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);

        txtPrev.setText("Basic Info");
        txtNext.setText("Test Making");
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 1000 ms of the last accepted tap on either button is ignored, so a
                // double tap does not start the activity twice.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(activity, TestBasicInfoActivity.class);
                intent.putExtra("Model", subjectModel);
                // The test ID is handed back, so the basic-info screen reopens the same test.
                intent.putExtra("TestID", TestBasicInfoActivity.strTestID);
                startActivity(intent);
                finish();
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                String msg = "";
                // Moving on needs at least one listed section and a pool of exactly 0. For
                // example, with 5 marks still left the user is asked to assign them first.
                if (listSectionInfo.size() > 0) {
                    if (remaingMarks == 0) {
                        Intent intent = new Intent(activity, TestMakingStepActivity.class);
                        intent.putExtra("Model", subjectModel);
                        startActivity(intent);
                        finish();
                    } else {
                        msg = "Please select remaining questions to proceed";
                    }
                } else {
                    msg = "Please Add the Section";
                }
                // Any set message is longer than two characters, so this check is true exactly
                // when a message was chosen.
                if (msg.length() > 2) {
                    new AlertDialog.Builder(activity)
                            .setTitle(msg)
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                }
            }
        });

        // These are assigned here, not by ButterKnife, so that the static fields point at this
        // instance's views.
        llSectionInfo = (LinearLayout) findViewById(R.id.llSectionInfo);
        rcvSectionInfo = (RecyclerView) findViewById(R.id.rcvSectionInfo);
        rcvQuestioType = (RecyclerView) findViewById(R.id.rcvQuestioType);

        // The total comes from a static field of TestBasicInfoActivity, set by that screen.
        txtTotalMarks.setText("" + TestBasicInfoActivity.strTestTotalMarks);
    }

    /**
     * Saves one section on the server with its heading, question type, question count and marks
     * per question. On reply it reloads SectionList so the saved section gets its ID.
     */
    private void InsertSection(final String strHeading, final String QueType, final String totalQue, final String marksPerQue) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.INSERT_SECTION_IN_TEST;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");
                        try {
                            // The reload runs before the reply is parsed, so it happens even when
                            // the body is not valid JSON.
                            GetSectionList();
                            // Parsed only to catch a non-JSON reply. Nothing is read from it.
                            JSONObject json = new JSONObject(strData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("Heading", strHeading);
                params.put("QuestionType", QueType);
                // Read from the field when Volley builds the body, not passed in, so it carries
                // the value the field holds at that time.
                params.put("QuestionSubType", tempSubQueType);
                params.put("QuestionMark", marksPerQue);
                params.put("TotalQuestion", totalQue);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    /**
     * Deletes one section by ID on the server. On reply it refreshes the pool from the server and
     * hides the list area once no sections remain.
     */
    private void DeleteSection(final String sectionID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String link = sessionManager.getLink() + TcAPI.DELETE_SECTION_IN_TEST;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");
                        try {
                            // A reply that is not JSON throws here, and the refresh and the hide
                            // below are skipped.
                            JSONObject json = new JSONObject(strData);
                            // Passing false refreshes only the pool. The server value replaces the
                            // marks given back locally in deleteConfirmation.
                            getReminngMarks(false);
                            // The area is hidden only on a successful reply, and only when no rows
                            // remain.
                            if (listSectionInfo.size() <= 0)
                                llSectionInfo.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("SectionID", sectionID);
                params.put("UserID", sessionManager.getPkUserID());
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }

    /**
     * Loads the sub-types into subQuesTypeList for the picker in the sheet. Names are split into
     * name and bracketed count in the same way as the types.
     */
    private void GetQuestionSubType() {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // Cleared before the request is queued, so the picker does nothing until the reply
        // arrives.
        subQuesTypeList.clear();
        String link = sessionManager.getLink() + TcAPI.GET_QUESTION_SUB_TYPE_IN_TEST;
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST, link,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String strData) {
                        System.out.println(TAG + "->Response : " + strData + "");
                        try {
                            JSONObject json = new JSONObject(strData);
                            JSONArray jsonArray = json.getJSONArray("QueTypelist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                SubQueTypeModel model = new SubQueTypeModel();
                                model.setID(jo.getString("ID"));
                                String questionName = jo.getString("Name");
                                // For example, "Long(8)" gives the name "Long" and the count
                                // "(8)". The picker later strips the count to "8" for the question
                                // check.
                                String[] parts = questionName.split("\\(");
                                model.setName(parts[0]);
                                if (parts.length > 1) {
                                    model.setCount("(" + parts[1]);
                                }
                                // Entries with ID "0" are skipped, the same as for the types.
                                if (!model.getID().equalsIgnoreCase("0"))
                                    subQuesTypeList.add(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String strErrorMsg = null;
                error.printStackTrace();
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError
                        || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                new AlertDialog.Builder(activity).setTitle("Warning.!").setMessage(strErrorMsg).setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", TOKEN_ID);
                params.put("TestID", TestBasicInfoActivity.strTestID);
                params.put("Branch", sessionManager.getBranchID());
                params.put("BoardID", subjectModel.getBoardId());
                params.put("DegreeID", subjectModel.getDegreeId());
                params.put("StreamID", subjectModel.getStreamId());
                params.put("SemID", subjectModel.getSemId());
                params.put("subjectid", subjectModel.getSubID());
                params.put("Level", "1,2,3");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, TAG);
    }


    /**
     * Needs a focused view to get the window token. With nothing focused it does nothing.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Asks the input method to show the keyboard for the focused view. With nothing focused it
     * does nothing.
     */
    public void showSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }

}
