/*
 * Builds the sections of a homework test: it loads the test's question types from the server, lets
 * the user pick a type and a question count in a bottom sheet, and posts each choice as a new
 * section. On create it requests the question types, whose success handler then requests the sub
 * types, and it separately requests the saved sections. Adding or deleting a section sends a
 * request whose success handler reloads the section list, which rebuilds the section rows. The
 * test id is read from HomeworkInsertBasicInfoActivity.strTestID and the subject ids come from the
 * SubjectModel passed in the intent. Lists and several views are static fields, so they are shared
 * by every instance and are reset or reassigned in onCreate and setupToolBar.
 */
package com.fendevan.testcraft.homework;

import android.annotation.SuppressLint;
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
import com.fendevan.testcraft.adapters.TestSectionInfoBaseOnBookAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.customtest.CustomTestSectionInfo;
import com.fendevan.testcraft.customtest.CustomTestSectionInfoAdapter;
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
 * Screen state lives in static lists and views. The type list and the sub-type list are rebuilt by
 * their own requests, and the local section record starts empty on each create.
 */
@SuppressWarnings("ALL")
public class HomeworkQuestionTypeActivity extends AppCompatActivity {

    /**
     * Hidden when the question-type response arrives, whether or not it parses. A network error
     * leaves it visible.
     */
    @BindView(R.id.pbrMainLoading)
    ProgressBar pbrMainLoading;

    /**
     * Assigned in setupToolBar on each create. The listeners registered in onCreate need them, so
     * setupToolBar must run first.
     */
    public static LinearLayout llSectionInfo;
    public static RecyclerView rcvSectionInfo, rcvQuestioType;
    Toolbar toolbar;

    Activity activity;
    @BindView(R.id.txtNext)
    TextView txtNext;
    @BindView(R.id.txtPrev)
    TextView txtPrev;

    Context ctx;
    public static final String TAG = HomeworkQuestionTypeActivity.class.getSimpleName();

    public static int totalMarks = 0;
    public static int remaingMarks = 0;

    /**
     * Question types in the same order as the rows of rcvQuestioType. The bottom sheet uses the
     * clicked row position as an index into this list.
     */
    public static List<QuestionTypeModel> listQuestionBaseonBook = new ArrayList<>();
    /**
     * Holds "0" when no sub type is chosen, otherwise the chosen sub type's ID. It is sent as
     * SubQueType with each new section, and the Add check reads it to decide whether to compare
     * against tempSubQueTypeCount.
     */
    private String tempSubQueType = "0";
    /**
     * The chosen sub type's count reduced to digits, for example "12" taken from "(12)". It is
     * read only when tempSubQueType is not "0".
     */
    private String tempSubQueTypeCount = "0";
    /**
     * Sub types loaded by GetQuestionSubType after the question types load. The picker in the
     * bottom sheet lists them.
     */
    public static List<SubQueTypeModel> subQuesTypeList = new ArrayList<>();

    /**
     * Sections added on this screen since onCreate. Its size before an add sets the number in the
     * new section's heading. It is not rebuilt from the server's section list.
     */
    public static List<SectionInfoModel> listSectionInfo = new ArrayList<>();
    public static List<TestMakingSectionModel> SectionList = new ArrayList<>();
    /**
     * Sections saved on the server, in the same order as the rows of rcvSectionInfo.
     * deleteConfirmation reads its IDs by row position. Each section-list response replaces it
     * with a new list.
     */
    public static List<CustomTestSectionInfo> mCustomTestSectionInfoList = new ArrayList<>();

    /**
     * Shown only after the question types parse, so the type list appears together with the hidden
     * spinner.
     */
    @BindView(R.id.lnrSearchBar)
    CardView cardViewMain;

    private SubjectModel subjectModel;
    private SessionManager sessionManager;

    /**
     * Elapsed-realtime time of the last accepted Basic Info click. It starts at 0, so the first
     * click is accepted.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_question_type);
        ctx = getApplicationContext();
        // Static field, so it is reset here to clear any value left by an earlier instance.
        remaingMarks = 0;

        // These static lists would otherwise keep the rows of a previous visit.
        // mCustomTestSectionInfoList is not cleared here and is replaced when GetSectionList gets
        // a response.
        listSectionInfo.clear();
        listQuestionBaseonBook.clear();
        subQuesTypeList.clear();

        activity = this;
        // Binding has to happen before setupToolBar, because setupToolBar calls methods on txtPrev
        // and txtNext.
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // The subject's board, degree, stream, semester and subject ids from this model are sent
        // by the type and sub-type requests. They also go back to the basic info screen.
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");
        // Also assigns llSectionInfo, rcvSectionInfo and rcvQuestioType, which the
        // ItemClickSupport calls below and the network handlers use.
        setupToolBar();

        // Both requests are sent without waiting. The sub-type request starts only from the
        // question-type success handler, so sub types appear after the types have parsed.
        getQuestionType();
        GetSectionList();

        // The delete icon's listener is attached when its row receives an item click, and it keeps
        // the position from that click. A row that has never been clicked has no delete listener.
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

        // Each tap on a question type builds a new bottom sheet. Its listeners capture the tapped
        // position and this sheet's own views.
        ItemClickSupport.addTo(rcvQuestioType).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View v, final int position, long id) {
                final BottomSheetDialog listDialog = new BottomSheetDialog(activity, R.style.MaterialDialogSheetTemp);
                // ADJUST_RESIZE resizes the sheet's window when the keyboard opens, so the count
                // field and Add button stay reachable.
                listDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                listDialog.setCanceledOnTouchOutside(true);
                final View sheetView = activity.getLayoutInflater().inflate(R.layout.dialog_get_question_and_marks, null);
                listDialog.setContentView(sheetView);
                // Must come after setContentView, because the behavior is looked up from the sheet
                // view's parent and the view has no parent before then.
                configureBottomSheetBehavior(sheetView);

                final TextView txtSubQueType = sheetView.findViewById(R.id.txtQuestioType);

                TextView llQuestionType = sheetView.findViewById(R.id.llQuestionType);

                TextView textMarksPerQue = sheetView.findViewById(R.id.textviewMarksPerQue);

                final EditText edtTotalQuestion = sheetView.findViewById(R.id.edtTotalQuestion);
                EditText edtMarksPerQue = sheetView.findViewById(R.id.edtMarksPerQue);
                // Marks per question is neither asked for nor sent, so both the label and its
                // field are hidden.
                edtMarksPerQue.setVisibility(View.GONE);
                textMarksPerQue.setVisibility(View.GONE);

                Button btnAdd = sheetView.findViewById(R.id.btnAdd);

                // With no types loaded, the sheet still opens, but the Add button and picker get
                // no listeners, so tapping them does nothing.
                if (listQuestionBaseonBook.size() > 0) {
                    // The sub-type picker is shown only for the type whose ID is "5". The section
                    // name check below compares the type's name with "Descriptive" instead.
                    if (listQuestionBaseonBook.get(position).getID().equalsIgnoreCase("5")) {
                        txtSubQueType.setVisibility(View.VISIBLE);
                        llQuestionType.setVisibility(View.VISIBLE);
                    } else {
                        txtSubQueType.setVisibility(View.GONE);
                        llQuestionType.setVisibility(View.GONE);
                    }

                    // Each new sheet starts with no sub type, so a choice from an earlier sheet is
                    // not carried into this one's request.
                    tempSubQueType = "0";

                    // Requests the keyboard for whatever view has focus when the field is tapped.
                    edtTotalQuestion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showSoftKeyboard();
                        }
                    });

                    sheetView.findViewById(R.id.txtQuestioType).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The picker opens only when sub types have loaded. If the list is
                            // empty, tapping does nothing.
                            if (subQuesTypeList.size() > 0) {
                                CharSequence[] items = new CharSequence[subQuesTypeList.size()];
                                for (int i = 0; i < subQuesTypeList.size(); i++) {
                                    // Each label is the name followed by its bracketed count, for
                                    // example "Short " plus "(12)" gives "Short (12)".
                                    items[i] = subQuesTypeList.get(i).getName() + subQuesTypeList.get(i).getCount();
                                }

                                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setItems(items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        // Shows only the name. The Descriptive branch below reads
                                        // this text as the section name.
                                        txtSubQueType.setText(subQuesTypeList.get(i).getName());
                                        tempSubQueType = subQuesTypeList.get(i).getID();
                                        tempSubQueTypeCount = subQuesTypeList.get(i).getCount();
                                        // Spaces and brackets are removed so the count can go
                                        // through Integer.parseInt: " (12)" becomes "12".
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

                    btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The section panel is shown before the input is checked, so it also
                            // appears when validation fails.
                            llSectionInfo.setVisibility(View.VISIBLE);
                            hideSoftKeyboard();
                            // An empty field goes to the alert at the end. Any non-empty text goes
                            // to Integer.parseInt, which throws NumberFormatException for text
                            // that is not a whole number within int range, and nothing here
                            // catches it.
                            if (edtTotalQuestion.getText().length() > 0) {
                                int flag = 0;
                                // When a sub question type is chosen, check its available question count
                                Log.e("TempSubQueType", tempSubQueType);
                                // With a sub type chosen, the entered count is checked against
                                // that sub type's count. With sub-type count 12, entering 12 sets
                                // flag to 1, while entering 13 shows the alert and adds nothing.
                                if (!tempSubQueType.equalsIgnoreCase("0")) {
                                    int subQueCount = Integer.parseInt(tempSubQueTypeCount);
                                    int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                    Log.e("Count1", "SubQueCount : " + subQueCount + "AddedCount : " + addedCount);
                                    // Passing this check alone is not enough, because the
                                    // type-level count is checked as well below.
                                    if (subQueCount >= addedCount) {
                                        flag = 1;
                                    } else {
                                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage("No more Question on This Book..!");
                                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int i) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.show();
                                    }
                                } else {
                                    flag = 1;
                                }

                                Log.e("Flag", "" + flag);
                                //Here All The Time Check the Question Book Count
                                if (flag == 1) {
                                    // The two branches differ only in the heading. Here it is
                                    // "Section " plus one more than the sections added so far, so
                                    // two earlier adds give "Section 3".
                                    if (listSectionInfo.size() > 0) {
                                        // The available count comes from the type's count with its
                                        // brackets removed, so "(12)" gives 12. Entering 12 or
                                        // fewer passes and 13 shows the alert. A type without a
                                        // readable count has no limit here.
                                        int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                        int count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), addedCount);
                                        Log.e("Count2", "Count : " + count + "AddedCount : " + addedCount);
                                        if (count >= addedCount) {
                                            // The entered count is stored on the type's model,
                                            // which sits at the same index, so the type row holds
                                            // the count last added for it.
                                            QuestionTypeModel model = listQuestionBaseonBook.get(position);
                                            model.setTempCount(addedCount);
                                            listQuestionBaseonBook.set(position, model);
                                            int pos = (listSectionInfo.size() + 1);
                                            SectionInfoModel sectionInfoModel = new SectionInfoModel();
                                            // For Descriptive, the section takes the picker's
                                            // visible text, which is the sub-type name or whatever
                                            // the field showed if nothing was picked. For other
                                            // types, the sub type is reset to "0" so the request
                                            // does not send a stale one.
                                            if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                sectionInfoModel.setSectionName("" + txtSubQueType.getText().toString());
                                            } else {
                                                tempSubQueType = "0";
                                                sectionInfoModel.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                            }

                                            sectionInfoModel.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));

                                            // The local record is added before the request is
                                            // sent, so a failed insert still increases the next
                                            // heading's number.
                                            listSectionInfo.add(sectionInfoModel);
                                            String strHeading = "Section " + pos;
                                            // Dismissed right after queueing, without waiting for
                                            // the response. Rows refresh when InsertSection's
                                            // success handler reloads the list.
                                            InsertSection(strHeading, listQuestionBaseonBook.get(position).getID(), edtTotalQuestion.getText().toString());
                                            listDialog.dismiss();
                                        } else {
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("No more Question on This Book..!");
                                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        }

                                    } else {
                                        // First add since onCreate: same checks and model updates
                                        // as above, with the heading fixed to "Section 1".
                                        int addedCount = Integer.parseInt(edtTotalQuestion.getText().toString());
                                        int count = AppUtils.parseCount(listQuestionBaseonBook.get(position).getCount(), addedCount);
                                        if (count >= addedCount) {
                                            QuestionTypeModel model = listQuestionBaseonBook.get(position);
                                            model.setTempCount(addedCount);
                                            listQuestionBaseonBook.set(position, model);
                                            SectionInfoModel sectionInfoModel = new SectionInfoModel();
                                            if (listQuestionBaseonBook.get(position).getName().equalsIgnoreCase("Descriptive")) {
                                                sectionInfoModel.setSectionName("" + txtSubQueType.getText().toString());
                                            } else {
                                                tempSubQueType = "0";
                                                sectionInfoModel.setSectionName("" + listQuestionBaseonBook.get(position).getName());
                                            }
                                            sectionInfoModel.setTotalQuestion(Integer.parseInt(edtTotalQuestion.getText().toString()));
                                            listSectionInfo.add(sectionInfoModel);
                                            InsertSection("Section 1", listQuestionBaseonBook.get(position).getID(), edtTotalQuestion.getText().toString());
                                            listDialog.dismiss();
                                        } else {
                                            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage("No more Question on This Book..!");
                                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int i) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            builder.show();
                                        }
                                    }
                                }

                            } else {
                                // Not cancelable, so the user must press Cancel. The sheet stays
                                // open for another try.
                                new AlertDialog.Builder(activity)
                                        .setTitle("Please Enter the Total Question.!")
                                        .setCancelable(false)
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }
                    });
                }

                // Cancel fires when the user touches outside the sheet or presses back. It hides
                // the keyboard that the count field may have opened.
                listDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        hideSoftKeyboard();
                    }
                });

                listDialog.show();
            }
        });
    }

    /**
     * Installs a callback that posts setState(STATE_EXPANDED) on every listed state change, so
     * dragging, collapsing or hiding springs back to expanded. The sheet then closes only by
     * cancel or by dismiss after a successful add. Posting defers the state change until after the
     * callback returns.
     */
    private void configureBottomSheetBehavior(View sheetView) {
        // Keep the sheet expanded whatever state it moves to
        final BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
        // All five listed states are handled the same way. Other state values fall through the
        // switch and do nothing.
        if (mBottomSheetBehavior != null) {
            mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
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
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            bottomSheet.post(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                            });
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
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
     * Asks for confirmation, then deletes the section at this row position on the server. The row
     * list updates only when DeleteSection's response triggers a new GetSectionList.
     */
    private void deleteConfirmation(final int position) {
        new AlertDialog.Builder(activity)
                .setTitle("Are you sure to delete section?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends both the section's ID and its type-link ID. Position is an index
                        // into mCustomTestSectionInfoList, which must still match the rows that
                        // were clicked.
                        DeleteSection(mCustomTestSectionInfoList.get(position).getPK_SectionID(), mCustomTestSectionInfoList.get(position).getPK_TestSection_Type_Breg_ID());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Loads the test's saved sections from the server and rebuilds the section rows. It is called
     * on create and after each successful insert or delete.
     */
    private void GetSectionList() {

        // With no network the request is skipped, so the rows keep their current content.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_GET_SECTION_LIST;
        // A fresh list is assigned when the response arrives and is then filled, so until then
        // deleteConfirmation reads the list that the shown rows were built from.

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        // Parsing fills this new list in place. If a field is missing, getString
                        // throws, the catch skips the adapter swap, and the field holds the
                        // entries read so far while the rows still show the older list.
                        mCustomTestSectionInfoList = new ArrayList<>();

                        try {

                            // The response must be a top-level JSON array. Each element is read by
                            // field name, and every field is read as a string.
                            JSONArray mJSONArray = new JSONArray(response);
                            for (int i = 0; i < mJSONArray.length(); i++) {
                                JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                                CustomTestSectionInfo model = new CustomTestSectionInfo();
                                model.setName(mJSONObject.getString("Name"));
                                model.setFK_TestID(mJSONObject.getString("FK_TestID"));
                                model.setPK_TestSection_Type_Breg_ID(mJSONObject.getString("PK_TestSection_Type_Breg_ID"));
                                model.setFK_QueType_ID(mJSONObject.getString("FK_QueType_ID"));
                                model.setQueTypeName(mJSONObject.getString("QueTypeName"));
                                model.setTotalQuestion(mJSONObject.getString("TotalQuestion"));
                                model.setPK_SectionID(mJSONObject.getString("PK_SectionID"));
                                mCustomTestSectionInfoList.add(model);
                            }

                            // A new adapter is built on each response rather than updating the old
                            // one. The panel is hidden when the server returns no sections.
                            CustomTestSectionInfoAdapter mAdapter = new CustomTestSectionInfoAdapter(activity, mCustomTestSectionInfoList);
                            mAdapter.notifyDataSetChanged();
                            rcvSectionInfo.setAdapter(mAdapter);
                            if (mCustomTestSectionInfoList.size() > 0) {
                                llSectionInfo.setVisibility(View.VISIBLE);
                            } else {
                                llSectionInfo.setVisibility(View.GONE);
                            }
                            Log.e("Test", "List Size => " + mCustomTestSectionInfoList.size());
                        } catch (Exception e) {
                            Log.e("Test", "Exception => " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Error subtypes other than the ones checked leave errorCause null, so the
                        // dialog shows its title with no message.
                        String errorCause = null;
                        if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                            errorCause = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorCause = "Connection TimeOut! Please check your internet connection.";
                        }
                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Warning.!")
                                .setMessage(errorCause)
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
                // The test id is read when Volley builds the request body, so it is the value
                // current at send time.
                params.put("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    /**
     * Loads the question types for the subject and test level, then fills rcvQuestioType and
     * starts the sub-type request. The list is cleared before the request is queued, so the old
     * rows' data is gone while it runs.
     */
    private void getQuestionType() {

        // With no network nothing is requested, so the spinner stays and the card stays hidden.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        listQuestionBaseonBook.clear();
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_TYPE;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject mainObj = new JSONObject(response);
                            JSONArray jsonArray = mainObj.getJSONArray("QueTypelist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                QuestionTypeModel model = new QuestionTypeModel();
                                model.setID(jsonObject.getString("ID"));
                                // The name is split at each "(". "Short (12)" gives name "Short "
                                // and count "(12)". A name with no "(" leaves the count unset.
                                // With two brackets, only the text between the first and second
                                // "(" is kept.
                                String[] data = jsonObject.getString("Name").split("\\(");
                                model.setName(data[0]);
                                if (data.length > 1)
                                    model.setCount("(" + data[1]);
                                model.setTempCount(0);
                                // Entries with ID "0" are left out, so row positions index only
                                // the kept types.
                                if (!model.getID().equalsIgnoreCase("0"))
                                    listQuestionBaseonBook.add(model);
                            }
                            TestSectionInfoBaseOnBookAdapter adapter = new TestSectionInfoBaseOnBookAdapter(activity, listQuestionBaseonBook);
                            rcvQuestioType.setAdapter(adapter);
                            // Sub types are requested only after the types have parsed. A parse
                            // failure above skips this call.
                            GetQuestionSubType();

                            // Reached only when parsing succeeds. On a parse failure the spinner
                            // is hidden, the card stays hidden and a warning is shown.
                            pbrMainLoading.setVisibility(View.GONE);
                            cardViewMain.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            e.printStackTrace();
                            pbrMainLoading.setVisibility(View.GONE);
                            new android.app.AlertDialog.Builder(activity)
                                    .setTitle("Warning.!")
                                    .setMessage("Could not load question types. Please try again !")
                                    .setCancelable(false)
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        String errorCause = null;
                        // Same mapping as the section-list error. The spinner is not hidden on
                        // this path.
                        if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                            errorCause = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorCause = "Connection TimeOut! Please check your internet connection.";
                        }
                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Warning.!")
                                .setMessage(errorCause)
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
                params.put("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                // Unlike the sub-type request, this one sends the level saved on the basic info
                // screen and marks the request as not time based.
                params.put("Branch", sessionManager.getBranchID());
                params.put("BoardID", subjectModel.getBoardId());
                params.put("DegreeID", subjectModel.getDegreeId());
                params.put("StreamID", subjectModel.getStreamId());
                params.put("SemID", subjectModel.getSemId());
                params.put("subjectid", subjectModel.getSubID());
                params.put("Level", HomeworkInsertBasicInfoActivity.strLevel);
                params.put("isTimeBase", "0");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    /**
     * Wires the toolbar and the Prev button and looks up the static section views. onCreate's
     * item-click setup depends on those views being assigned here.
     */
    @SuppressLint("SetTextI18n")
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager = new SessionManager(activity);
                // The home target depends on the session's user type: "5" and "3" each open their
                // own dashboard, and any other type makes the button do nothing.
                if (sessionManager.getUserType().equalsIgnoreCase("5")) {
                    Intent go_home;
                    go_home = new Intent(activity, DashboardActivity.class);
                    // CLEAR_TOP removes the activities above the dashboard if it is already in the
                    // stack, and finish closes this one in every case.
                    go_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(go_home);
                    finish();
                } else if (sessionManager.getUserType().equalsIgnoreCase(("3"))) {
                    Intent go_home;
                    go_home = new Intent(activity, TeacherDashboardActivity.class);
                    go_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(go_home);
                    finish();
                }
            }
        });
        // This toolbar icon acts as the back button.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView Title_TextView = findViewById(R.id.txtToolbarTitle);
        Title_TextView.setText("Section Info");
        // The other toolbar actions are hidden on this screen.
        findViewById(R.id.imgNotification).setVisibility(View.GONE);
        findViewById(R.id.imgInfo).setVisibility(View.GONE);
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);

        txtPrev.setText("Basic Info");
        txtPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preventing multiple clicks, using threshold of 1 second
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // Clicks less than 1000 ms after the last accepted one are ignored. A second tap
                // 400 ms later does nothing, while one at 1200 ms opens the screen.
                mLastClickTime = SystemClock.elapsedRealtime();

                // Returns to the basic info screen with the same subject and test id and finishes
                // this one, so that screen is opened as a new instance.
                Intent intent = new Intent(activity, HomeworkInsertBasicInfoActivity.class);
                intent.putExtra("Model", subjectModel);
                intent.putExtra("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                startActivity(intent);
                finish();
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // These are the static views used by the item-click setup, the network handlers and the
        // Add button.
        llSectionInfo = findViewById(R.id.llSectionInfo);
        rcvSectionInfo = findViewById(R.id.rcvSectionInfo);
        rcvQuestioType = findViewById(R.id.rcvQuestioType);

    }

    //Insert Section Info
    private void InsertSection(final String strHeading, final String QueType, final String totalQue) {

        // Posts one new section to the server. Its success handler calls GetSectionList before
        // parsing, so the rows refresh even when the response is not JSON.
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        String url = sessionManager.getLink()+ TcAPI.CUSTOM_TEST_ADD_SECTION ;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);

                        try {
                            // The refresh is queued first, so a parse failure on the next line
                            // does not stop it.
                            GetSectionList();
                            JSONObject selfObject = new JSONObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        String errorCause = null;
                        if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                            errorCause = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorCause = "Connection TimeOut! Please check your internet connection.";
                        }

                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Warning.!")
                                .setMessage(errorCause)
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
                params.put("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                params.put("SectionName", strHeading);
                params.put("QuestionType", QueType);
                params.put("UserID", sessionManager.getPkUserID());
                params.put("TotalQuestion", totalQue);
                // Reads the field when the body is built, not when InsertSection is called, so it
                // sends whatever sub type is set at that moment. "0" means none.
                params.put("SubQueType", tempSubQueType);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    /**
     * Asks the server to remove one section, using the section's ID and its type-link ID. The
     * section list reloads only when the response parses as a JSON object.
     */
    private void DeleteSection(final String sectionID, final String sectionTypeID) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        // The request goes to the configured server link plus the delete path, like the other
        // requests here.
        String url = sessionManager.getLink()+ TcAPI.CUSTOM_TEST_DELETE_SECTION ;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            // If the response is not a JSON object, the exception skips the
                            // refresh below.
                            JSONObject selfObject = new JSONObject(response);
                            GetSectionList();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        String errorCause = null;
                        if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                            errorCause = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorCause = "Connection TimeOut! Please check your internet connection.";
                        }

                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Warning.!")
                                .setMessage(errorCause)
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
                params.put("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                // Both IDs come from the row's CustomTestSectionInfo as captured by
                // deleteConfirmation.
                params.put("SectionID", sectionID);
                params.put("SectionTypeID", sectionTypeID);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }

    /**
     * Loads the sub types offered in the bottom sheet picker. It is called from the question-type
     * success handler. A parse failure leaves the list partly filled, with no dialog.
     */
    private void GetQuestionSubType() {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // Cleared before the request is queued, so the picker shows nothing until the response has
        // been parsed.
        subQuesTypeList.clear();
        String url = sessionManager.getLink()+ TcAPI.GET_QUESTION_SUB_TYPE_IN_TEST ;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject mainObj = new JSONObject(response);
                            JSONArray jsonArray = mainObj.getJSONArray("QueTypelist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SubQueTypeModel model = new SubQueTypeModel();
                                model.setID(jsonObject.getString("ID"));
                                // Same name and count split as for question types: "Long (4)"
                                // gives name "Long " and count "(4)". The picker later strips the
                                // count to "4".
                                String[] data = jsonObject.getString("Name").split("\\(");
                                model.setName(data[0]);
                                if (data.length > 1)
                                    model.setCount("(" + data[1]);
                                // ID "0" entries are skipped here too, so picker indexes match
                                // this list.
                                if (!model.getID().equalsIgnoreCase("0"))
                                    subQuesTypeList.add(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        String errorCause = null;
                        if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                            errorCause = "No internet Connectivity error. Please try again !";
                        } else if (error instanceof TimeoutError) {
                            errorCause = "Connection TimeOut! Please check your internet connection.";
                        }
                        new android.app.AlertDialog.Builder(activity)
                                .setTitle("Warning.!")
                                .setMessage(errorCause)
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
                params.put("TestID", HomeworkInsertBasicInfoActivity.strTestID);
                params.put("Branch", sessionManager.getBranchID());
                params.put("BoardID", subjectModel.getBoardId());
                params.put("DegreeID", subjectModel.getDegreeId());
                params.put("StreamID", subjectModel.getStreamId());
                params.put("SemID", subjectModel.getSemId());
                params.put("subjectid", subjectModel.getSubID());
                // The level is fixed to "1,2,3" here, whereas the question-type request sends the
                // level from the basic info screen.
                params.put("Level", "1,2,3");
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(postRequest, TAG);
    }


    /**
     * Does nothing when no view has focus. Otherwise it hides the keyboard attached to the focused
     * view's window.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the currently focused view. With no focus it does nothing, so it
     * relies on the tapped field already holding focus.
     */
    public void showSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(getCurrentFocus(), 0);
        }
    }

}
