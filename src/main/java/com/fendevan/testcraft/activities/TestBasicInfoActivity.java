/*
 * Drives the first step of building a test: it collects the name, marks, duration and hint count,
 * lets the user attach book chapters, and saves everything through Volley POST requests built from
 * session values. On start it loads the subject's books with their chapters. When a test ID is
 * given, it also loads the saved test details and then the chapters attached to that test, which
 * are matched against the loaded books. Adding a chapter may first create the test, and that reply
 * supplies the ID that later requests send. Static lists and strings hold the current state, and
 * most replies rebuild the chapter list view in full.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestBookChapterAdapter;
import com.fendevan.testcraft.coronationactivity.DashboardActivity;
import com.fendevan.testcraft.coronationactivity.TeacherDashboardActivity;
import com.fendevan.testcraft.models.BookChapterModel;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.models.ChapterModel;
import com.fendevan.testcraft.models.SectionInfoModel;
import com.fendevan.testcraft.models.SubjectModel;
import com.fendevan.testcraft.models.TempBookChapterID;
import com.fendevan.testcraft.models.TestEditDetailModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.InternalStorage;
import com.fendevan.testcraft.utils.ItemClickSupport;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.SimpleDividerItemDecoration;
import com.fendevan.testcraft.utils.TcAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestBasicInfoActivity extends AppCompatActivity {

    /**
     * Used both as the log prefix and as the Volley request tag, so every request queued from this
     * screen is filed under this one tag.
     */
    public static final String TAG = TestBasicInfoActivity.class.getSimpleName();
    Toolbar toolbar;
    Activity activity;
    @BindView(R.id.edtTestName)
    EditText edtTestName;
    @BindView(R.id.edtHint)
    EditText edtHint;
    @BindView(R.id.edtMarks)
    EditText edtMarks;
    @BindView(R.id.edtDuration)
    EditText edtDuration;
    @BindView(R.id.txtBookFilter)
    TextView txtBookFilter;
    @BindView(R.id.txtChapterFilter)
    TextView txtChapterFilter;
    /**
     * Static, so ButterKnife cannot bind it, and initializData looks these two views up by hand
     * instead. Being static, the views also stay reachable from the class after this activity is
     * gone.
     */
    public static RecyclerView rcvBookChapter;
    public static LinearLayout llBookChapter;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.txtNext)
    TextView txtNext;
    /**
     * Rows currently attached to the test, one book and chapter per row. The list view is always
     * rebuilt from this list. It is static, so onCreate clears it to drop rows left over from an
     * earlier screen.
     */
    public static List<BookChapterModel> listBookChapter = new ArrayList<>();
    /**
     * Books of the subject as sent by the server, each with a synthetic All chapter at index 0.
     * The book picker, the chapter picker and the edit-mode matching all read from here.
     */
    public static List<BookModel> listBook = new ArrayList<>();
    public SubjectModel subjectModel;

    public List<SectionInfoModel> listSectionInfo = new ArrayList<>();

    /**
     * Static test values shared through the class. An empty strTestID means no test exists yet.
     * The date and time parts are split out in setTestEditDetail so that an update can send them.
     */
    public static String strTestID = "", strAcademicYear, strTestTotalMarks, strHint, strTestName, strDuration, strTestDate = "",
            strTestTime = "",strTimeHour = "",strTimeMin = "",strTimeSecond = "", strTimeAMPM = "";
    /**
     * Last status and message from an insertBookChapter reply; a status of 1 means the row was
     * accepted.
     */
    public int status;
    public String strMSg;
    private SessionManager sessionManager;
    /**
     * Book and chapter the user last picked; they become the row that is added when the server
     * accepts the insert.
     */
    private BookModel tempBookModel;
    private ChapterModel tempChapterModel;
    String filterBookId = "", filterChapterId = "", filterTopicId = "", filterSubTopicId = "", filterTagId = "";
    /**
     * IDs of the current pick. insertBookChapter, insertBookChapterBluk and deleteBookChapter read
     * them while building their request bodies, so these fields must hold the intended IDs when
     * those requests go out.
     */
    String tempBookId = "", tempChapterId = "", tempTopicId = "", tempSubTopicId = "", tempTagId = "";
    String filterBook = "", filterChapter = "", filterTopic = "", filterSubTopic = "", filterTag = "";

    /**
     * Book and chapter ID pairs saved on the server for an existing test, kept here before they
     * are matched to the loaded books.
     */
    public static List<TempBookChapterID> listtmepBookChapter = new ArrayList<>();
    /**
     * Date string from the launching intent; setTestEditDetail splits it on spaces into date, time
     * and AM/PM.
     */
    String testDate = "";
    /**
     * True until the first book list reply has been stored. That reply clears listBook first and
     * then writes the list to internal storage.
     */
    private boolean isFirstLoad = true;
    Context ctx;
    private static final String KEY_BOOK_CHAPTER_CACHE = "FirstLoadBookChapterCache";
    /**
     * Shared by the Add and Next buttons, so an accepted tap on either one makes both ignore taps
     * for the next 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Reads the subject model and the test ID from the intent. TestID must be present, since it is
     * trimmed without a null check, and an empty value means a new test is being created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_basic_info);
        ctx = getApplicationContext();
        activity = this;
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // These lists are static and would otherwise carry rows from a previous visit into this
        // screen.
        listBookChapter.clear();
        listBook.clear();
        listSectionInfo.clear();
        listtmepBookChapter.clear();
        subjectModel = (SubjectModel) getIntent().getSerializableExtra("Model");
        strTestID = getIntent().getStringExtra("TestID");
        testDate = getIntent().getStringExtra("TestDate");
        strTestID = strTestID.trim();
        strAcademicYear = sessionManager.getAcademicYearId();

        // setupToolBar runs first because it shows imgInfo, which initializData then hides again
        // for a new test.
        setupToolBar();
        initializData();
        // Both calls above only queue requests. Their replies run later on the main thread, so
        // setTestEditDetail can still fill these fields after this reset.
        strTestDate = "";
        strTestTime = "";

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted tap are ignored. For example, a tap at
                // 5400 ms after one accepted at 5000 ms does nothing.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                hideSoftKeyboard();
                showMessage("add");
                // With a single book, the book picker is filled in again so that the next add only
                // needs a chapter.
                if (listBook.size() == 1) {
                    txtBookFilter.setText(listBook.get(0).getBookName());
                    tempBookId = listBook.get(0).getBookID();
                    tempBookModel = listBook.get(0);
                }

            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Log.d("--->", "hours: " + strTimeHour);
                Log.d("--->", "min: " + strTimeMin);
                Log.d("--->", "second: " + strTimeSecond);
                Log.d("--->", "ampm: " + strTimeAMPM);
                // Next needs at least one attached row, an existing test ID, a name and marks. The
                // first check that fails, in that order, picks the dialog shown. With rows but no
                // test ID, the tap has no effect.
                if (listBookChapter.size() > 0) {
                    if (strTestID.length() > 0) {

                        if (edtTestName.getText().length() > 0) {
                            if (edtMarks.getText().length() > 0) {
                                // Stays disabled until the reply arrives. The error listener and a
                                // parse failure enable it again, while a successful reply leaves
                                // this screen.
                                txtNext.setEnabled(false);
                                // Update mode sends the stored test ID together with the converted
                                // date and time. Every reply that parses moves on to
                                // TestSectionInfoActivity.
                                insertTestBasicInfoNetworkData(true);
                            } else {
                                new AlertDialog.Builder(activity).setTitle("Please Enter Test Mark")
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }
                        } else {
                            new AlertDialog.Builder(activity).setTitle("Please Enter Test Name")
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                    }
                } else {
                    new AlertDialog.Builder(activity).setTitle("Please Add the Book and Chapter")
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

    /**
     * Asks before removing the row at position; an empty message shows no dialog. On Yes, the row
     * is removed from listBookChapter and the server is told to drop the pair, and that reply in
     * turn clears the test's sections.
     */
    private void deleteConfirmation(final int position, String strMsg) {


        if (strMsg.length() > 0) {

            new AlertDialog.Builder(activity).setMessage(strMsg)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Checked before the removal, so a size of 1 means the last row is
                            // going and the list container is hidden.
                            if (listBookChapter.size() == 1) {
                                llBookChapter.setVisibility(View.GONE);
                            }
                            // The row's IDs are copied into the temp fields before removal because
                            // deleteBookChapter reads them when it builds its body.
                            tempBookId = listBookChapter.get(position).getBookModel().getBookID();
                            tempChapterId = listBookChapter.get(position).getChapterModel().getID();
                            Log.e(TAG, "==== BookID : " + tempBookId + "  : Chapter ID : " + tempChapterId);
                            listBookChapter.remove(position);
                            deleteBookChapter();
                            // A fresh adapter is built over the updated list and set on the view,
                            // instead of changing the old adapter.
                            TestBookChapterAdapter bookChapterAdapter = new TestBookChapterAdapter(activity, listBookChapter);
                            bookChapterAdapter.notifyDataSetChanged();
                            rcvBookChapter.addItemDecoration(new SimpleDividerItemDecoration(activity));
                            rcvBookChapter.setAdapter(bookChapterAdapter);
                            dialog.dismiss();

                        }
                    }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();


        }

    }

    /**
     * Deletes one section of the current test on the server. The reply is only parsed as JSON:
     * nothing on screen changes, and a failed parse is just printed.
     */
    private void deletePreviousSection(final String strSectionID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.DELETE_SECTION_IN_TEST;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                // All of these Volley failure types share one message. Any other type leaves
                // strErrorMsg null, so the dialog shows only its title.
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                // Not cancelable, so the user must press the button to close it. Retry only closes
                // the dialog; no request is sent again.
                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("UserID", sessionManager.getPkUserID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Validates the form and then acts on strMsg: "add" attaches the picked chapter, and any other
     * value moves on to the section screen. Checks run in the order name, marks, book, chapter.
     * The first one that fails sets the text of a single dialog, and empty text means every check
     * passed, so no dialog is shown.
     */
    private void showMessage(String strMsg) {

        String strShowMessage = "";
        if (edtTestName.getText().length() > 0) {
            if (edtMarks.getText().length() > 0) {
                if (strMsg.equalsIgnoreCase("add")) {

                    if (txtBookFilter.getText().length() != 0) {
                        if (txtChapterFilter.getText().length() != 0) {
                            // With no rows and no test ID, the test itself must exist first. The
                            // form is saved with TestID 0, and the chapter is added from that
                            // reply.
                            if (listBookChapter.size() == 0) {
                                if (strTestID.length() > 0) {
                                    AddIntoList();
                                } else {
                                    // Copied to the static fields now so they match what the
                                    // create request sends.
                                    strTestName = edtTestName.getText().toString();
                                    strDuration = edtDuration.getText().toString();
                                    strHint = edtHint.getText().toString();
                                    strTestTotalMarks = edtMarks.getText().toString();
                                    insertTestBasicInfoNetworkData(false);
                                }
                            } else {

                                AddIntoList();
                            }

                        } else {
                            strShowMessage = "Please Select book chapter";
                        }
                    } else {
                        strShowMessage = "Please Select book";
                    }
                } else {

                    if (txtBookFilter.getText().length() != 0) {
                        if (txtChapterFilter.getText().length() != 0) {
                            // The section screen opens only when at least one row exists, and this
                            // screen then finishes.
                            if (listBookChapter.size() > 0) {
                                Intent intent = new Intent(activity, TestSectionInfoActivity.class);
                                intent.putExtra("Model", subjectModel);
                                startActivity(intent);
                                finish();
                            } else {
                                strShowMessage = "Please Add the book chapter";
                            }
                        } else {
                            strShowMessage = "Please Select book chapter";
                        }
                    } else {
                        strShowMessage = "Please Select book";
                    }
                }
            } else {
                strShowMessage = "Please Enter the Test Marks";
            }
        } else {
            strShowMessage = "Please Enter the Test Name";
        }
        if (strShowMessage.length() > 0) {
            new AlertDialog.Builder(activity).setTitle(strShowMessage)
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Adds the picked chapter. Chapter ID 0, the All entry, sends every chapter of the book in one
     * bulk request; any other ID sends a single insert. A pick equal to the chapter of the last
     * row is skipped. Earlier rows are not compared here, so the server decides other duplicates.
     */
    private void AddIntoList() {
        if (listBookChapter.size() > 0) {
            if (!listBookChapter.get(listBookChapter.size() - 1).getChapterModel().getID().equalsIgnoreCase(tempChapterId)) {
                if (tempChapterId.equals("0")) {
                    selectAllChapter();
                } else {
                    insertBookChapter();
                }
            }
        } else {
            if (tempChapterId.equals("0")) {
                selectAllChapter();
            } else {
                insertBookChapter();
            }
        }
        // Each row tap installs a click listener on that row's delete icon, so the icon responds
        // only after its row has been tapped once.
        ItemClickSupport.addTo(rcvBookChapter)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, View view, int position, long id) {
                        view.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listBookChapter.size() > 0) {
                                    deleteConfirmation(position, "Do you want to remove book / chapter?");
                                }
                            }
                        });
                    }
                });
    }


    /**
     * Wires up the pickers and starts the loads: the books every time, and the saved test details
     * only when a test ID exists. These are separate requests, and their replies can arrive in
     * either order.
     */
    private void initializData() {
        listBookChapter.clear();
        rcvBookChapter = (RecyclerView) findViewById(R.id.rcvBookChapter);
        llBookChapter = (LinearLayout) findViewById(R.id.llBookChapter);


        txtBookFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                setBookAdapter(txtBookFilter);
            }
        });

        if (!isFirstLoad) {
            try {
                listBook = (List<BookModel>) InternalStorage.readObject(ctx,
                        KEY_BOOK_CHAPTER_CACHE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getBookNetworkData();
        // imgInfo is the refresh icon set up in setupToolBar. It is shown only for an existing
        // test, because a refresh reloads that test's chapters.
        if (strTestID.length() > 0) {
            findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
            getTestBasicInfoNetworkData();
        } else {
            findViewById(R.id.imgInfo).setVisibility(View.GONE);
        }


        txtChapterFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // Chapters are listed per book, so a book must be picked before the chapter picker
                // can open.
                if (tempBookId.length() > 0) {
                    setChapterAdapter(txtChapterFilter, tempBookId);
                } else {
                    new AlertDialog.Builder(activity).setTitle("Please Select the Book first.")
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });

        // Next is enabled on every start; it is disabled only while a save is in flight.
        txtNext.setText("Section Info");
        txtNext.setEnabled(true);

    }

    /**
     * Creates the test (isUpdate false, TestID 0) or updates it with the form values. Both paths
     * share one reply handler. An update moves to the section screen whatever the status. A create
     * either reports the server message or takes that message as the new test ID.
     */
    private void insertTestBasicInfoNetworkData(final boolean isUpdate) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_INSERT_BASIC_INFO;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String strStatus = jsonObject.getString("status");
                            String smsg = jsonObject.optString("msg");
                            // A status of 0 on a create shows the server message and empties the
                            // name field, so the pending chapter is not added.
                            if (strStatus.equalsIgnoreCase("0")) {

                                if (isUpdate) {
                                    Intent intent = new Intent(activity, TestSectionInfoActivity.class);
                                    intent.putExtra("Model", subjectModel);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(activity).setMessage(smsg)
                                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();

                                    edtTestName.setText("");
                                }
                            } else {

                                if (isUpdate) {
                                    Intent intent = new Intent(activity, TestSectionInfoActivity.class);
                                    intent.putExtra("Model", subjectModel);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    if (response.equalsIgnoreCase("status")) {
                                        new AlertDialog.Builder(activity).setTitle("Network error please try again later")
                                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    } else {

                                        strTestTotalMarks = edtMarks.getText().toString();
                                        // For a create, the msg field carries the new test ID with
                                        // surrounding double quotes stripped, so a msg of "\"57\""
                                        // gives 57. AddIntoList then adds the chapter that was
                                        // picked before the test existed.
                                        strTestID = smsg;
                                        strTestID = strTestID.replace("\"", "");
                                        AddIntoList();
                                    }
                                }
                            }


                        } catch (Exception e) {
                            // A reply that is not JSON, or that lacks a status, only re-enables
                            // Next; nothing else is shown.
                            e.printStackTrace();
                            txtNext.setEnabled(true);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                txtNext.setEnabled(true);
                String strErrorMsg = null;
                // Same mapping as the other error listeners, except that this one also re-enables
                // Next beforehand so the user can send again.
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                // TestID 0 tells the server to create a new test; an update sends the stored ID.
                if (isUpdate) {
                    params.put("TestID", strTestID);
                } else {
                    params.put("TestID", "0");
                }
                params.put("testname", edtTestName.getText().toString());
                String strTestDates = "";
                if (isUpdate) {
                    try {
                        // The stored date is in month/day/year order and is sent as
                        // day/month/year, so the first two fields swap places.
                        SimpleDateFormat sdfCreate = new SimpleDateFormat("MM/dd/yyyy");
                        SimpleDateFormat sdfConvert = new SimpleDateFormat("dd/MM/yyyy");
                        Date dates = sdfCreate.parse(TestBasicInfoActivity.strTestDate);
                        strTestDates = sdfConvert.format(dates);

                        Log.e("Sam-->", "hour--"+strTimeHour+"--Min--"+strTimeMin+"--AMPM--"+strTimeAMPM);
                        SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm a", Locale.US);

                        // The 12-hour parts are joined and turned into 24-hour form. Hour 02,
                        // minute 30 and pm give "02:30 PM", which formats as "14:30", so hours is
                        // sent as 14 and min as 30. AMPM is still sent as stored.
                        String strTime12 = strTimeHour+":"+strTimeMin+" "+strTimeAMPM.toUpperCase();
                        Date date = f12Hours.parse(strTime12);
                        String strTime24 = f24Hours.format(date);

                        String[] strTime=strTime24.split(":");
                        Log.e("Sam-->","H-->"+strTime[0]+"M-->"+strTime[1]);
                        params.put("TestDate", strTestDates);
                        params.put("hours", strTime[0]);
                        params.put("min", strTime[1]);
                        params.put("AMPM", strTimeAMPM);

                    } catch (Exception e) {
                        // Any parse failure, such as an empty stored date or missing time parts,
                        // sends all four date and time fields empty.
                        e.printStackTrace();
                        params.put("TestDate", "");
                        params.put("hours", "");
                        params.put("min", "");
                        params.put("AMPM",  "");

                    }
                } else {
                    // A new test has no date or time yet, so all four fields are sent empty.
                    strTestDates = "";

                    params.put("TestDate", strTestDates);
                    params.put("hours", "");
                    params.put("min", "");
                    params.put("AMPM",  "");


                }

                params.put("Duration", edtDuration.getText().toString());
                params.put("InstituteID", sessionManager.getInstituteID());
                params.put("branchID", sessionManager.getBranchID());
                params.put("AcadenicYearID", sessionManager.getAcademicYearId());
                params.put("TestType", "1");
                params.put("TeacherID", sessionManager.getPkUserID());
                params.put("board", subjectModel.getBoardId());
                params.put("Degree", subjectModel.getDegreeId());
                params.put("stream", subjectModel.getStreamId());
                params.put("Sem", subjectModel.getSemId());
                params.put("sub", subjectModel.getSubID());
                params.put("div", subjectModel.getDivisionId());
                params.put("term", "0");
                // Hint is a flag set to 1 when a hint count was typed; NoOfHint carries the typed
                // text either way.
                if (edtHint.getText().length() > 0) {
                    params.put("Hint", "1");
                    params.put("NoOfHint", edtHint.getText().toString());
                } else {
                    params.put("Hint", "0");
                    params.put("NoOfHint", edtHint.getText().toString());
                }
                params.put("SimilarTest", "0");
                params.put("Level", "1,2,3");
                params.put("orType", "0");
                params.put("Mark", edtMarks.getText().toString());
                // Building the body also copies the form into the static fields, so they reflect
                // the last values sent.
                if (edtMarks.getText().length() > 0) {

                    strTestTotalMarks = edtMarks.getText().toString();
                }
                strTestName = edtTestName.getText().toString();
                strDuration = edtDuration.getText().toString();
                strHint = edtHint.getText().toString();
                // The remaining fields are fixed values sent with every save from this screen.
                params.put("EvaluationType", "0");
                params.put("Isonline", "0");
                params.put("NegativeMark", "0");
                params.put("TimeBase", "");
                params.put("Instruction", "");
                params.put("InternalMark", "0");
                params.put("DisciplineMark", "0");
                params.put("PracticalMarks", "0");


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Loads the saved details of strTestID and fills in the form. Only after that does it ask for
     * the test's attached chapters, so the two edit loads always run in this order.
     */
    private void getTestBasicInfoNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.TEST_EDIT_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.create();
                            // Gson maps the reply object onto TestEditDetailModel. A parse failure
                            // stops the chain here, so the chapter load is skipped.
                            TestEditDetailModel testEditDetailModel = gson.fromJson(jsonObject.toString(),
                                    TestEditDetailModel.class);
                            setTestEditDetail(testEditDetailModel);
                            getTestBookChapterForEdit();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Fetches the book and chapter ID pairs attached to the test and hands them to
     * setTestEditBookChapterDetail.
     */
    private void getTestBookChapterForEdit() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_TEST_BOOK_CHAPTER_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared first so that a refresh replaces the pairs instead of appending
                        // to them.
                        listtmepBookChapter.clear();
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                TempBookChapterID tempBookChapterID = new TempBookChapterID();
                                // A missing BookID or ChapterID throws, which drops the whole
                                // reply.
                                tempBookChapterID.setBookID(object.getString("BookID"));
                                tempBookChapterID.setChapterID(object.getString("ChapterID"));
                                listtmepBookChapter.add(tempBookChapterID);
                            }

                            setTestEditBookChapterDetail();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Copies the saved test into the static fields and the form. String concatenation turns a null
     * object value into the text "null"; the null checks further down then set or clear these
     * fields again.
     */
    private void setTestEditDetail(TestEditDetailModel testEditDetailModel) {
        strTestTotalMarks = "" + testEditDetailModel.getTotalMark();
        strHint = "" + testEditDetailModel.getNohint();
        strTestName = testEditDetailModel.getName();
        strDuration = "" + testEditDetailModel.getDuration();

        String strDate = "" + testEditDetailModel.getTestDate();

        try {
            // The intent string is split as date, time and AM/PM separated by spaces, with the
            // time as hours:minutes:seconds. For "D 10:15:00 AM" this gives hour 10, minute 15,
            // second 00 and AM. A string with only two parts throws while reading the AM/PM after
            // date and time are set, and the exception is caught.
            String[] strTestsDate = testDate.split(" ");
            if (strTestsDate.length > 1) {
                strTestDate = strTestsDate[0];
                strTestTime = strTestsDate[1];
                strTimeAMPM = strTestsDate[2];

                Log.e("--->", "Date: " + strTestDate);
                Log.e("--->", "Time: " + strTestTime);

                String[] strTimes = strTestTime.split(":");
                strTimeHour = strTimes[0];
                strTimeMin = strTimes[1];
                strTimeSecond = strTimes[2];

                Log.e("--->", "hours: " + strTimeHour);
                Log.e("--->", "min: " + strTimeMin);
                Log.e("--->", "second: " + strTimeSecond);
                Log.e("--->", "ampm: " + strTimeAMPM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the model carries a date, it overrides the intent values. The text loses its first
        // six and last two characters, and the rest is read as epoch milliseconds; for example, a
        // 21-character value keeps characters 6 to 18.
        if (testEditDetailModel.getTestDate() != null) {
            strDate = strDate.substring(6, strDate.length() - 2);
            long timestamp = Long.parseLong(strDate);
            Date netDate = (new Date(timestamp));
            // hh gives a 12-hour hour, and the pattern has no AM/PM marker, so strTimeAMPM keeps
            // whatever the intent string supplied.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            String datetime = sdf.format(netDate);
            String[] strTestsDate = datetime.split(" ");
            if (strTestsDate.length > 1) {
                strTestDate = strTestsDate[0];
                strTestTime = strTestsDate[1];

                Log.e("Test", "Data: " + strTestDate);
                Log.e("Test", "Data: " + strTestTime);

                String[] strTimes = strTestTime.split(":");
                strTimeHour = strTimes[0];
                strTimeMin = strTimes[1];
                strTimeSecond = strTimes[2];

                Log.e("Test", "hours: " + strTimeHour);
                Log.e("Test", "min: " + strTimeMin);
                Log.e("Test", "second: " + strTimeSecond);
            }


        }


        if (testEditDetailModel.getName() != null) {
            strTestName = testEditDetailModel.getName();
            edtTestName.setText("" + testEditDetailModel.getName());

        }
        if (testEditDetailModel.getDuration() != null) {
            strDuration = "" + testEditDetailModel.getDuration();
            edtDuration.setText("" + testEditDetailModel.getDuration().toString());

        } else {
            strDuration = "";
        }


        // A total mark of 0 leaves the marks field as it was, and the form then needs a value
        // before Next will save.
        if (testEditDetailModel.getTotalMark() != 0) {
            strTestTotalMarks = "" + testEditDetailModel.getTotalMark();
            edtMarks.setText("" + testEditDetailModel.getTotalMark());
        }
        // The hint count is shown only when the hint flag is non-zero.
        if (testEditDetailModel.getHint() != 0) {
            strHint = "" + testEditDetailModel.getNohint();
            edtHint.setText("" + testEditDetailModel.getNohint());
        }


    }

    /**
     * Turns the saved ID pairs into rows. It finds each book in listBook and then its chapter by
     * ID, comparing without case. Pairs whose book or chapter is not in listBook are dropped, so
     * this depends on the book list reply having arrived first.
     */
    private void setTestEditBookChapterDetail() {

        if (listtmepBookChapter.size() > 0) {
            for (int i = 0; i < listtmepBookChapter.size(); i++) {


                if (listBook.size() > 0) {
                    for (int j = 0; j < listBook.size(); j++) {

                        if (listBook.get(j).getBookID().equalsIgnoreCase(listtmepBookChapter.get(i).getBookID())) {
                            tempBookModel = listBook.get(j);
                            for (int k = 0; k < tempBookModel.getListChapter().size(); k++) {

                                if (tempBookModel.getListChapter().get(k).getID().
                                        equalsIgnoreCase(listtmepBookChapter.get(i).getChapterID())) {
                                    tempChapterModel = tempBookModel.getListChapter().get(k);
                                    BookChapterModel model = new BookChapterModel();

                                    model.setBookModel(tempBookModel);
                                    model.setChapterModel(tempChapterModel);
                                    listBookChapter.add(model);
                                    llBookChapter.setVisibility(View.VISIBLE);
                                    // The adapter is rebuilt after each match, so n matched pairs
                                    // build n adapters and the last one holds every row.
                                    TestBookChapterAdapter bookChapterAdapter = new TestBookChapterAdapter(activity, listBookChapter);
                                    bookChapterAdapter.notifyDataSetChanged();
                                    rcvBookChapter.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                    rcvBookChapter.setAdapter(bookChapterAdapter);


                                }
                            }

                        }
                    }
                }

            }

            ItemClickSupport.addTo(rcvBookChapter)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView recyclerView, View view, final int position, long id) {
                            view.findViewById(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (listBookChapter.size() > 0) {
                                        // This delete message warns that section data will be
                                        // lost, which matches deleteBookChapter: its reply removes
                                        // the test's sections.
                                        deleteConfirmation(position, "By changing chapters attached, All Changes Made from Step 2 will be cleared . \nAre You sure you wish to make changes ?");
                                    }
                                }
                            });
                        }
                    });


        }
    }

    /**
     * Sends one request that attaches many chapters, whose IDs arrive comma-separated in strID. A
     * non-empty JSON array reply adds a single row holding the picked book and the All chapter
     * model. An empty array means the pair already exists.
     */
    private void insertBookChapterBluk(final String strID) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.ADD_BULK_INSERT_BOOK_CHAPTER;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                BookChapterModel model = new BookChapterModel();

                                model.setBookModel(tempBookModel);
                                model.setChapterModel(tempChapterModel);
                                listBookChapter.add(model);
                                llBookChapter.setVisibility(View.VISIBLE);
                                TestBookChapterAdapter bookChapterAdapter = new TestBookChapterAdapter(activity, listBookChapter);
                                bookChapterAdapter.notifyDataSetChanged();
                                rcvBookChapter.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                rcvBookChapter.setAdapter(bookChapterAdapter);
                                // Cleared so the same pick is not sent twice; the picker texts
                                // stay as they are.
                                tempBookId = "";
                                tempChapterId = "";
                            } else {
                                new AlertDialog.Builder(activity).setTitle("Book/Chapter already exists")
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("BookID", tempBookId);
                params.put("ChapterID", strID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Builds the comma-separated chapter IDs of the picked book and sends them in bulk. A book
     * with chapters 11 and 12 gives "11,12," and then "11,12" once the trailing comma is cut.
     * Nothing is sent when no book is picked or the book has only the All entry.
     */
    private void selectAllChapter() {
        if (tempBookId.length() > 0) {
            String strChapterId = "";
            for (int i = 0; i < listBook.size(); i++) {
                if (listBook.get(i).getBookID().equalsIgnoreCase(tempBookId)) {
                    // index 0 is the synthetic "All" entry
                    for (int j = 0; j < listBook.get(i).getListChapter().size(); j++) {
                        if (j != 0) {
                            strChapterId = strChapterId + listBook.get(i).getListChapter().get(j).getID() + ",";
                        }
                    }

                }
            }
            if (strChapterId.length() > 0) {
                insertBookChapterBluk(strChapterId.substring(0, strChapterId.length() - 1));
            }
        }
    }

    /**
     * Attaches the single picked chapter to the test. Both picker texts are cleared on any JSON
     * reply. Status 1 adds the row; any other status shows the server message when it is longer
     * than two characters.
     */
    private void insertBookChapter() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.INSERT_BOOKCHAPTER_TEST;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            txtChapterFilter.setText("");
                            txtBookFilter.setText("");
                            // A status that is not a number throws and is caught, which skips both
                            // the row add and the book preselect below.
                            status = Integer.parseInt(jsonObject.getString("status"));
                            strMSg = jsonObject.optString("msg");
                            if (status == 1) {
                                BookChapterModel model = new BookChapterModel();

                                model.setBookModel(tempBookModel);
                                model.setChapterModel(tempChapterModel);
                                listBookChapter.add(model);
                                llBookChapter.setVisibility(View.VISIBLE);
                                TestBookChapterAdapter bookChapterAdapter = new TestBookChapterAdapter(activity, listBookChapter);
                                bookChapterAdapter.notifyDataSetChanged();
                                rcvBookChapter.addItemDecoration(new SimpleDividerItemDecoration(activity));
                                rcvBookChapter.setAdapter(bookChapterAdapter);
                                tempBookId = "";
                                tempChapterId = "";
                            } else if (strMSg.length() > 2) {
                                new AlertDialog.Builder(activity).setTitle(strMSg)
                                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                            }

                            // With one book, it is selected again so that the next add needs only
                            // a chapter.
                            if (listBook.size() == 1) {
                                txtBookFilter.setText(listBook.get(0).getBookName());
                                tempBookId = listBook.get(0).getBookID();
                                tempBookModel = listBook.get(0);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("BookID", tempBookId);
                params.put("ChapterID", tempChapterId);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Loads the test's sections and sends one delete request for each listed section ID, so the
     * number of requests equals the number of section rows.
     */
    private void getEditSectionList() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;
        listSectionInfo.clear();


        String url = sessionManager.getLink() + TcAPI.GET_TEST_SECTION_DETAIL;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("SectionList");
                            // The last row of the reply holds the totals, not a section.
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String strSectionID = object.getString("PK_SectionID");
                                // Each call queues its own request, and the requests run
                                // independently of each other.
                                deletePreviousSection(strSectionID);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Removes the pair held in tempBookId and tempChapterId from the test. Any JSON reply then
     * triggers getEditSectionList, which deletes the test's sections.
     */
    private void deleteBookChapter() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.DELETE_BOOKCHAPTER_TEST;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            getEditSectionList();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("BookID", tempBookId);
                params.put("ChapterID", tempChapterId);


                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);

    }


    /**
     * Loads the subject's books and chapters into listBook. Each book gets a synthetic first
     * chapter with ID 0 and name All, which AddIntoList reads as "every chapter". A lone book is
     * preselected.
     */
    private void getBookNetworkData() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_SUBJECT_BOOK;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        // Only the first load clears the list; a later reply appends to what is
                        // already there.
                        if (isFirstLoad) {
                            listBook.clear();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("BookList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                BookModel model = new BookModel();
                                JSONArray jsonArrayChapter = object.getJSONArray("ChapterList");
                                List<ChapterModel> listChapter = new ArrayList<>();

                                ChapterModel chapterModel = new ChapterModel();
                                chapterModel.setID("0");
                                chapterModel.setName("All");
                                // The chapter number is empty, so this entry's picker label reads
                                // ". All".
                                chapterModel.setChapterNumber("");
                                listChapter.add(chapterModel);
                                for (int j = 0; j < jsonArrayChapter.length(); j++) {
                                    JSONObject objectChapter = jsonArrayChapter.getJSONObject(j);
                                    ChapterModel chapterModel1 = new ChapterModel();
                                    chapterModel1.setID(objectChapter.getString("ID"));
                                    chapterModel1.setName(objectChapter.getString("Name"));
                                    chapterModel1.setChapterNumber(objectChapter.getString("ChapterNumber"));
                                    listChapter.add(chapterModel1);

                                }
                                model.setListChapter(listChapter);

                                model.setBookID(object.getString("BookID"));
                                model.setBookName(object.getString("BookName"));
                                listBook.add(model);
                            }

                            if (listBook.size() == 1) {
                                txtBookFilter.setText(listBook.get(0).getBookName());
                                tempBookId = listBook.get(0).getBookID();
                                tempBookModel = listBook.get(0);
                            }

                            // Stored once, after the first successful parse, under
                            // KEY_BOOK_CHAPTER_CACHE.
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                InternalStorage.writeObject(ctx,
                                        KEY_BOOK_CHAPTER_CACHE, listBook);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new android.app.AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("subjectId", subjectModel.getID());

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * Shows the book names as a dialog list. The tapped index maps straight back to listBook, so
     * the list must not change while the dialog is open. An empty list shows nothing.
     */
    private void setBookAdapter(final TextView textView) {
        if (listBook.size() > 0) {
            CharSequence[] bookNames = new CharSequence[listBook.size()];
            for (int i = 0; i < listBook.size(); i++) {
                bookNames[i] = listBook.get(i).getBookName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(bookNames, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    textView.setText(listBook.get(which).getBookName());
                    tempBookId = listBook.get(which).getBookID();
                    tempBookModel = listBook.get(which);

                }
            });
            builder.show();
        }
    }

    /**
     * Shows the chapters of strBookId as "number. name" labels, with the All entry first; picking
     * one sets the chapter pick. A book ID not found in listBook shows nothing.
     */
    private void setChapterAdapter(final TextView textView, String strBookId) {

        for (int i = 0; i < listBook.size(); i++) {
            if (listBook.get(i).getBookID().equalsIgnoreCase(strBookId)) {

                if (listBook.get(i).getListChapter().size() > 0) {

                    final List<ChapterModel> list = listBook.get(i).getListChapter();
                    CharSequence[] chapterLabels = new CharSequence[listBook.get(i).getListChapter().size()];
                    for (int j = 0; j < listBook.get(i).getListChapter().size(); j++) {
                        chapterLabels[j] = listBook.get(i).getListChapter().get(j).getChapterNumber() + ". " + listBook.get(i).getListChapter().get(j).getName();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setItems(chapterLabels, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            textView.setText(list.get(which).getChapterNumber() + ". " + list.get(which).getName());
                            tempChapterId = list.get(which).getID();
                            tempChapterModel = list.get(which);

                        }
                    });
                    builder.show();

                }
            }
        }
    }

    /**
     * Sets the title and the toolbar icons. Home goes to the dashboard for user type 5 and to the
     * teacher dashboard for type 3, clearing the screens above it; other types do nothing.
     */
    private void setupToolBar() {
        findViewById(R.id.imgGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SessionManager sessionManager1 = new SessionManager(TestBasicInfoActivity.this);
                if (sessionManager1.getUserType().equalsIgnoreCase("5")) {
                    Intent homeIntent = new Intent(TestBasicInfoActivity.this, DashboardActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                } else if (sessionManager1.getUserType().equalsIgnoreCase("3")) {
                    Intent homeIntent = new Intent(TestBasicInfoActivity.this, TeacherDashboardActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                }
            }
        });

        // This icon acts as back.
        findViewById(R.id.imgHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView txtToolbarTitle = ((TextView) findViewById(R.id.txtToolbarTitle));
        txtToolbarTitle.setText("Basic Info");
        findViewById(R.id.imgNotification).setVisibility(View.GONE);

        // imgInfo is reused as a refresh icon that reloads the test's saved chapters.
        findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
        ImageView imgRefresh = ((ImageView) findViewById(R.id.imgInfo));
        imgRefresh.setImageResource(R.drawable.ic_refresh);
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both lists are emptied and replaced, then the saved pairs are fetched and
                // matched again to rebuild the rows.
                listtmepBookChapter.clear();
                listtmepBookChapter = new ArrayList<>();
                listBookChapter.clear();
                listBookChapter = new ArrayList<>();
                getTestBookChapterForEdit();
            }
        });
        findViewById(R.id.imgImageUpload).setVisibility(View.GONE);
        findViewById(R.id.flImageUpload).setVisibility(View.GONE);


    }

    /**
     * Hides the keyboard only when a view has focus, since that view's window token is needed.
     */
    public void hideSoftKeyboard() {

        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    /**
     * Stores the reply body, with double quotes removed, as the academic year ID. No JSON parsing
     * is done, so the whole reply text is kept.
     */
    private void getAcademicYear() {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_ACADEMIC_YEAR;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        System.out.println(TAG + "->Response : " + response);
                        try {
                            strAcademicYear = response;
                            strAcademicYear = strAcademicYear.replace("\"", "");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                String strErrorMsg = null;
                if (error instanceof NetworkError || error instanceof ServerError || error instanceof AuthFailureError || error instanceof ParseError || error instanceof NoConnectionError) {
                    strErrorMsg = "No internet Connectivity error. Please try again !";
                } else if (error instanceof TimeoutError) {
                    strErrorMsg = "Connection TimeOut! Please check your internet connection.";
                }

                new AlertDialog.Builder(activity)
                        .setTitle("Warning.!")
                        .setMessage(strErrorMsg)
                        .setCancelable(false)
                        .setNegativeButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");

                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, TAG);
    }
}
