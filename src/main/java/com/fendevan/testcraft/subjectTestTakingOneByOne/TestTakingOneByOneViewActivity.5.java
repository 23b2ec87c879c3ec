package com.fendevan.testcraft.subjectTestTakingOneByOne;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestComprehensionAdapter;
import com.fendevan.testcraft.classes.BoldTextView;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.MatchTheFollowingModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.TestSectionModel;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Screen that shows one test question at a time. All state and views are static so that the static
 * questionLoadLogic and its listeners can reach them without an instance; they must be assigned
 * before the first load.
 */
public class TestTakingOneByOneViewActivity extends AppCompatActivity {

    /**
     * Position of the question on screen. Many handlers below read secPos and quePos when they
     * fire instead of the sec and que they were built with, so these must point at the same
     * question that was last loaded.
     */
    public static int secPos=0, quePos=0;
    /**
     * Used by the network check and adapters; must be set before any answer button is clicked.
     */
    static Context ctx;
    /**
     * Used to build the offline alert in the MCQ click handlers.
     */
    static Activity activity;
    private static SessionManager sessionManager;
    /**
     * Sections in display order; each holds its questions in getListImp, indexed by the sec and
     * que arguments of questionLoadLogic.
     */
    static List<TestSectionModel> sectionModels = new ArrayList<>();
    public static RecyclerView navrcvSections;


    // *************** Question comprehension section views
    public static RecyclerView rcvComprehension;

    // *************** MCQ Section views
    public static RadioGroup rgMCQ;
    public static HtmlTextView txtAnswerlabel;
    /**
     * Each button matches the option at the same index, 1 to 4 for options 0 to 3 of
     * getListAnswer.
     */
    public static RadioButton rbAnswer1,rbAnswer2,rbAnswer3,rbAnswer4;
    public static WebView webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;


    // *************** True False Section views
    public static RadioButton rbtrue,rbfalse;
    public static RadioGroup rgTrueFalse;


    // *************** Text answer views
    public static ExtendedEditText edtAnswer;


    // *************** Match The Following ***************
    public static RecyclerView rcvMatchTheFollowing;


    // *************** For Hints Section views ***************

    public static ImageView imgHint, imgUsedHint;
    /**
     * Hints the student can still open. Opening a new hint lowers it by one. At zero the hint icon
     * is hidden and a click shows the limit alert instead.
     */
    public static int hintCounter;
    public static TextView txtHintCounter,navtxtHintCounter;


    // *************** Top Layouts for Submit button and Navigation Buttons ***************
    private static TextView btnSubmit;
    public static ImageView ivRight, ivLeft;


    // *************** For Multi Choicable Question ***************
    public static LinearLayout llCheckBox;
    /**
     * CheckboxWeb1 to 4 show the text of options 0 to 3 next to checkBox1 to 4.
     */
    private static WebView CheckboxWeb1, CheckboxWeb2, CheckboxWeb3, CheckboxWeb4;
    private static CheckBox checkBox1, checkBox2, checkBox3, checkBox4;


    // *************** Top Common Views ***************
    public static BoldTextView txtQueNum;
    public static BoldTextView txtQueMark;
    public static WebView webviewTitle;
    public static HtmlTextView txtTitle;
    public static WebView webviewContentTop;
    public static HtmlTextView txtContentTop;
    /**
     * Must not be null when a question loads, because equalsIgnoreCase is called on it.
     */
    private static String strFrom;
    public static String strTestStudentID;

    private static String strTestID;

    // *************** IDs of questions whose hint has been used ***************

    private static ArrayList<String> HintList = new ArrayList<>();



    /**
     * Shows question que of section sec. It resets every answer widget, shows the widget group for
     * the question type, restores the saved answer and rebinds the click and text listeners. sec
     * and que must be valid indexes into sectionModels and its getListImp. A type not handled
     * below leaves all answer widgets hidden.
     */
    public static void questionLoadLogic(int sec, int que) {


        // The visit is recorded through setVisited and in the local model, and the navigation list
        // is redrawn so its item shows it.
        setVisited(strTestStudentID, sectionModels.get(sec).getListImp().get(que).getPK_QuestionID(), sectionModels.get(sec).getSectionID());
        sectionModels.get(sec).getListImp().get(que).setVisited("1");
        // The navigation list may have no adapter yet on the very first load.
        if (navrcvSections.getAdapter() != null) {
            navrcvSections.getAdapter().notifyDataSetChanged();
        }
        // Both arrows start visible, and the checks below hide one at either end, so these lines
        // must stay before them.
        ivRight.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        edtAnswer.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);

        // Watchers from the previous question come off before the field is reset further down.
        // Otherwise the setText calls would fire the old watcher and submit text for the previous
        // question.
        edtAnswer.clearTextChangedListeners();

        // On the last question of the last section there is no next question, so the submit button
        // takes the place of the right arrow.
        if(sec == sectionModels.size() - 1 && que == sectionModels.get(sec).getListImp().size() - 1){
            ivRight.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }

        // The first question has no previous one and is marked selected in the model.
        if (sec == 0 && que == 0) {
            sectionModels.get(0).getListImp().get(0).setSelected(true);
            ivLeft.setVisibility(View.GONE);
        }

        // The handlers are click listeners, not check-change listeners, so setChecked here and
        // during restore never submits an answer.
        rbAnswer1.setChecked(false);
        rbAnswer2.setChecked(false);
        rbAnswer3.setChecked(false);
        rbAnswer4.setChecked(false);

        llCheckBox.setVisibility(View.GONE);

        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);

        // This cannot trigger a submit because no watcher is attached at this point.
        edtAnswer.setText("");
        // Type 8 switches the field to numeric input, so plain multi-line text is restored for
        // every other type.
        edtAnswer.setInputType(InputType.TYPE_CLASS_TEXT|
                InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        rbtrue.setChecked(false);
        rbfalse.setChecked(false);

        rcvMatchTheFollowing.setVisibility(View.GONE);
        rcvComprehension.setVisibility(View.GONE);
        rgTrueFalse.setVisibility(View.GONE);
        rgMCQ.setVisibility(View.GONE);

        imgHint.setVisibility(View.GONE);
        imgUsedHint.setVisibility(View.GONE);

        txtQueNum.setText("Q - "+(que+1));

        // Both web views are blanked first. When ContentTop is empty, the branch below never loads
        // webviewContentTop, so this blank page keeps the previous question's content from
        // showing.
        webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),"" ,
                "text/html", "utf-8", null);
        webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), "",
                "text/html","utf-8", null);

        final QuestionModel question = sectionModels.get(sec).getListImp().get(que);

        final String contentTop = question.getTitle();

        txtTitle.setVisibility(View.GONE);

        webviewTitle.setVisibility(View.VISIBLE);
        webviewTitle.loadDataWithBaseURL(sessionManager.getLink(),contentTop , "text/html","utf-8", null);


        // Homework runs have no marks display and no hint icon at this step.
        if (strFrom.equalsIgnoreCase("Homework") || strFrom.equalsIgnoreCase("Home Work")){
            txtQueMark.setVisibility(View.GONE);
            imgHint.setVisibility(View.GONE);
        }

        // Type 6 overwrites this text further down with its own cleaned value.
        txtQueMark.setText(sectionModels.get(secPos).getListImp().get(quePos).getMarks());

        // Shared by the free-text types 5, 2 and 8. Every change submits the whole current text
        // and stores it as the answer. It captures this load's question and sec, but writes the
        // model entry at secPos and quePos.
        TextWatcher submitOnTyping = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence s , int start, int before, int count) {

                Log.e("Test-------","Text : " + s + "Count "+count);
                // count is never negative, so every change submits, deletions included; clearing
                // the field submits an empty answer.
                if(count >= 0){
                    submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), s.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(s.toString());
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // When ContentTop is empty, only txtContentTop is hidden and the web view keeps the blank
        // page loaded above.
        if (TextUtils.isEmpty(question.getContentTop())) {
            txtContentTop.setVisibility(View.GONE);
        } else {
            txtContentTop.setVisibility(View.GONE);
            webviewContentTop.setVisibility(View.VISIBLE);

            // Turns relative "/generic_wiris" paths into absolute ones under the session link. For
            // example "/generic_wiris/a.png" becomes getLink() + "generic_wiris/a.png", so
            // getLink() is expected to end with a slash.
            String html = question.getContentTop().replace("/generic_wiris", sessionManager.getLink()+"generic_wiris");

            webviewContentTop.setVisibility(View.VISIBLE);
            webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), html,
                    "text/html","utf-8", null);
        }

        // Question type codes seen here: "5" and "2" are free text, "8" is a number, "7" allows
        // several options, "6" is a comprehension, "3" is match the following, "4" is true or
        // false, and "1" is a single-choice MCQ.
        if (question.getQueType().equals("5")) {

            // The saved answer is put back before the watcher is attached, so restoring it does
            // not submit it again.
            edtAnswer.setText("");
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }

            edtAnswer.setVisibility(View.VISIBLE);
            // Attached only after the restore above; moving this line earlier would resubmit on
            // every load.
            edtAnswer.addTextChangedListener(submitOnTyping);
            // *************** Question Type 7 Layout visibility ***************

        } else if (question.getQueType().equals("7")) {

            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            // Only the checkbox block is shown for type 7; the radio groups and text field stay
            // hidden from the reset above.
            llCheckBox.setVisibility(View.VISIBLE);


            // The saved answer for this type is the comma-joined MCQIDs of the checked options.
            // For example "12,15" splits to ["12","15"]. A leading comma gives an extra empty
            // piece, which matches only an option whose MCQID is empty.
            final String[] strSplites = question.getGAnswer().split(",");

            // Only the first four options have widgets; any further options are skipped.
            for (int a = 0; a < question.getListAnswer().size(); a++) {
                if (a == 0) {

                    // The option title is shown when present; an empty title falls back to the
                    // option body.
                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html","utf-8", null);

                    }
                    // Isg is reset to "0" before matching, so after the loop it mirrors exactly
                    // which checkboxes the restore checked. The checkbox handlers rely on that.
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                    for (String ga : strSplites) {
                        // Matching ignores case, and one option can be matched by several pieces
                        // without harm.
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())) {
                            checkBox1.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");
                        }
                    }
                } else if (a == 1) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");

                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox2.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");
                        }

                    }

                } else if (a == 2) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox3.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");
                        }
                    }
                } else if (a == 3) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();
                        CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();
                        CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                    }
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                    for (String ga : strSplites) {
                        if(ga.equalsIgnoreCase(question.getListAnswer().get(a).getMCQID())){
                            checkBox4.setChecked(true);
                            sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");
                        }
                    }

                }
            }

            // *************** Question Type 8 Layout visibility ***************

        } else if (question.getQueType().equals("8")) {

            // Numeric keyboard that allows a sign and a decimal point, for example "-3.5". Line
            // 149 sets it back to text on the next load.
            edtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER|
                    InputType.TYPE_NUMBER_FLAG_SIGNED|
                    InputType.TYPE_NUMBER_FLAG_DECIMAL);

            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }

            edtAnswer.setVisibility(View.VISIBLE);
            edtAnswer.addTextChangedListener(submitOnTyping);
            // *************** Question Type 6 Layout visibility ***************

        } else if (question.getQueType().equals("6")) {

            // Every "null" substring in the marks is removed before display, so a marks value of
            // "null" shows as empty text.
            if(question.getMarks() != null) {
                String marks = question.getMarks();
                txtQueMark.setText(marks.replace("null", ""));
            }

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            rcvComprehension.setVisibility(View.VISIBLE);

            // A new adapter is created on each load from this question's comprehension list, so
            // nothing carries over from the previous question.
            rcvComprehension.setAdapter(new TestComprehensionAdapter(ctx,strTestStudentID,strTestID, sectionModels.get(sec).getSectionID(), question.getListComprehension()));

            Log.e("QuestionLoad", "7  =  " + System.currentTimeMillis());

            // *************** Question Type 3 Layout visibility ***************

        } else if (question.getQueType().equals("3")) {

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            rcvMatchTheFollowing.setVisibility(View.VISIBLE);

            // A_ID of each pair, in list order, goes to the adapter beside the pairs themselves.
            List<String> ID_list=new ArrayList<>();
            for(int i = 0; i< question.getListMtfQuestion().size(); i++){
                ID_list.add(question.getListMtfQuestion().get(i).A_ID);
            }

            rcvMatchTheFollowing.setAdapter(new MatchFollowingAdapterOneByOneView("TestTaking",question.getPK_QuestionID() , ctx, question.getListMtfQuestion(), ID_list, strTestID,sectionModels.get(sec).getSectionID(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(),strTestStudentID));

            // *************** Question Type 4 Layout visibility ***************

        } else if (question.getQueType().equals("4")) {

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();

            rgTrueFalse.setVisibility(View.VISIBLE);
            // Clears any selection left from a previous true/false question before the restore
            // below.
            rgTrueFalse.clearCheck();

            rbtrue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The answer is sent only when the button ends up checked. True is stored and
                    // sent as "1" and false as "0".
                    if (rbtrue.isChecked()) {
                        sectionModels.get(secPos).getListImp().get(quePos).setGAnswer("1");
                        submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), "1", sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    }
                }
            });

            rbfalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rbfalse.isChecked()) {
                        sectionModels.get(secPos).getListImp().get(quePos).setGAnswer("0");
                        submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), "0", sectionModels.get(secPos).getListImp().get(quePos).getMarks(), "");
                    }
                }
            });

            // A saved answer other than "1" or "0" leaves both buttons unchecked.
            if (question.getGAnswer().equals("1")) {
                rbtrue.setChecked(true);
                rbfalse.setChecked(false);
            } else if (question.getGAnswer().equals("0")) {
                rbfalse.setChecked(true);
                rbtrue.setChecked(false);
            }

            // *************** Question Type 2 Layout visibility ***************

        } else if (question.getQueType().equals("2")) {


            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                edtAnswer.setText(sectionModels.get(secPos).getListImp().get(quePos).getGAnswer());
            }
            edtAnswer.setVisibility(View.VISIBLE);
            edtAnswer.addTextChangedListener(submitOnTyping);

            // *************** Question Type 1 Layout visibility ***************

        } else if (question.getQueType().equals("1")) {

            rgMCQ.setVisibility(View.VISIBLE);

            txtAnswerlabel.setVisibility(View.GONE);
            edtAnswer.setVisibility(View.GONE);
            edtAnswer.clearTextChangedListeners();


            // Only the first four options have radio buttons and web views. The title is shown
            // when present; otherwise the option body is.
            for (int a = 0; a < question.getListAnswer().size(); a++) {
                if (a == 0) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        }
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer1.setVisibility(View.VISIBLE);
                            webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);
                        }
                    }

                } else if (a == 1) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        } else {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);
                        }
                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer2.setVisibility(View.VISIBLE);
                            webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "11  =  " + System.currentTimeMillis());


                } else if (a == 2) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        }

                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer3.setVisibility(View.VISIBLE);
                            webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "12  =  " + System.currentTimeMillis());

                } else if (a == 3) {

                    if (question.getListAnswer().get(a).getTitle().equalsIgnoreCase("")) {
                        String body = question.getListAnswer().get(a).getContentTop();

                        if (body.contains("<table")) {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), body, "text/html", "utf-8", null);

                        }

                    } else {
                        String title = question.getListAnswer().get(a).getTitle();

                        if (title.contains("<table")) {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        } else {
                            webviewAnswer4.setVisibility(View.VISIBLE);
                            webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), title, "text/html", "utf-8", null);

                        }

                    }
                    Log.e("QuestionLoad", "13  =  " + System.currentTimeMillis());
                }
            }


            setTheMCQStudentAnswer(question, question.getGAnswer());
        }





        //*************** Hint Display Logic ***************

        if (hintCounter > 0) {
            if (txtHintCounter.getVisibility() == View.VISIBLE){
                imgHint.setVisibility(View.VISIBLE);
            }

        } else {
            imgHint.setVisibility(View.GONE);
            imgUsedHint.setVisibility(View.GONE);
        }

        // A null hint, an empty hint, or any of "N/A", "N.A", "N.A.", "NA", "N/A." in any case
        // counts as no hint.
        if (question.getHint() != null && !question.getHint().equalsIgnoreCase("N/A") && !question.getHint().equalsIgnoreCase("N.A") && !question.getHint().equalsIgnoreCase("N.A.")&& !question.getHint().equalsIgnoreCase("NA")&& !question.getHint().equalsIgnoreCase("N/A.")&& !question.getHint().equalsIgnoreCase("")) {
            if(HintList.size() > 0){
                for (int a = 0; a < HintList.size(); a++) {
                    // If this hint was opened before, the used icon replaces the normal one, so
                    // reopening does not cost another hint.
                    if (HintList.get(a).equalsIgnoreCase(question.getPK_QuestionID())) {
                        imgUsedHint.setVisibility(View.VISIBLE);
                        imgHint.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            imgHint.setVisibility(View.GONE);
            Log.e("QuestionLoad", "16  =  " + System.currentTimeMillis());
        }


        // Reopening a hint already paid for does not change hintCounter or HintList.
        // getQuestionHint is still called each time.
        imgUsedHint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View view) {

                View v = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView hint = v.findViewById(R.id.txtHint);
                hint.setText(question.getHint());

                getQuestionHint(strTestID, strTestStudentID, question.getPK_QuestionID());

                imgHint.setImageResource(R.drawable.ic_hint_blue);

                DialogPlus dialogPlus = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(v))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialogPlus.show();
            }
        });

        imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {


                // A first opening costs one hint. The question ID is recorded and both counter
                // labels are updated, for example from 3 to 2.
                if (hintCounter > 0) {

                    View v = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                    TextView hint = v.findViewById(R.id.txtHint);
                    hint.setText(question.getHint());

                    getQuestionHint(strTestID, strTestStudentID, question.getPK_QuestionID());
                    hintCounter = hintCounter - 1;

                    // The icons are swapped at once, so a second tap goes through the used-hint
                    // handler and is not charged again.
                    imgHint.setVisibility(View.GONE);
                    imgUsedHint.setVisibility(View.VISIBLE);



                    HintList.add(question.getPK_QuestionID());
                    txtHintCounter.setText(hintCounter + "");
                    navtxtHintCounter.setText(hintCounter + "");

                    DialogPlus dialogPlus = DialogPlus.newDialog(view.getContext())
                            .setContentHolder(new ViewHolder(v))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    dialogPlus.show();

                } else {
                    // With no hints left, an alert is shown and no counter or list changes.
                    AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());

                    alert.setCancelable(false);
                    alert.setTitle("Alert");
                    alert.setMessage("Hint limit is exceed.");
                    alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alert.show();
                }
            }
        });

        rbAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When offline, the selection is undone and nothing is stored or sent. "Retry"
                // only closes the dialog, so the student has to tap the option again.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer1.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer1.isChecked()) {

                        // Every option's MCQID is collected in list order and joined with a
                        // trailing comma, for example IDs 11, 12, 13, 14 give "11,12,13,14,". This
                        // string goes as the last argument of submitStudentAnswer.
                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (String value : MCQID) {
                            ordered.append(value).append(",");
                        }

                        // The other three are unchecked by hand so that only one option stays
                        // checked.
                        rbAnswer2.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer4.setChecked(false);

                        // An option with an empty MCQID cannot be chosen: it is unchecked again
                        // and nothing is stored or sent.
                        if (question.getListAnswer().get(0).getMCQID().isEmpty()) {
                            rbAnswer1.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(question.getListAnswer().get(0).getMCQID());
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), question.getListAnswer().get(0).getMCQID(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        rbAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rules as the first option: offline undoes the click, and an empty MCQID is
                // not accepted.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer2.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer2.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer1.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer4.setChecked(false);

                        String mcqID = question.getListAnswer().get(1).getMCQID();

                        if (mcqID.isEmpty()) {
                            rbAnswer2.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        rbAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer3.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer3.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer2.setChecked(false);
                        rbAnswer1.setChecked(false);
                        rbAnswer4.setChecked(false);

                        String mcqID = question.getListAnswer().get(2).getMCQID();

                        if (mcqID.isEmpty()) {
                            rbAnswer3.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }
                    }
                }
            }
        });

        rbAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    rbAnswer4.setChecked(false);

                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (rbAnswer4.isChecked()) {

                        List<String> MCQID = new ArrayList<>();
                        for(int m = 0; m < question.getListAnswer().size(); m++){
                            MCQID.add(question.getListAnswer().get(m).getMCQID());
                        }

                        StringBuilder ordered = new StringBuilder();
                        for (Iterator<String> i = MCQID.iterator(); i.hasNext(); ) {
                            String value = i.next();
                            ordered.append(value).append(",");
                        }

                        rbAnswer2.setChecked(false);
                        rbAnswer3.setChecked(false);
                        rbAnswer1.setChecked(false);

                        String mcqID = question.getListAnswer().get(3).getMCQID();
                        if (mcqID.isEmpty()) {
                            rbAnswer4.setChecked(false);
                        } else {
                            sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(mcqID);
                            submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), mcqID, sectionModels.get(secPos).getListImp().get(quePos).getMarks(), ordered.toString());
                        }


                    }
                }
            }
        });

        // All four checkbox handlers do the same thing. They read the state of every box, rewrite
        // Isg for options 0 to 3, and rebuild the answer from Isg. They use get(3), so the
        // question must have at least four options.
        checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                // The first ID has no leading comma and each later one gets one. For example,
                // boxes 1 and 3 with IDs 11 and 13 give "11,13", while boxes 2 and 4 with IDs 12
                // and 14 give ",12,14". Line 239 splits either form back.
                StringBuilder selected = new StringBuilder();
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                // The joined selection is sent both as the answer and as the last argument.
                // Unchecking every box sends an empty string.
                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString());
            }
        });

        checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString());
            }
        });

        checkBox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();

                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString());
            }
        });
        checkBox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox1.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).setIsg("0");

                }
                if (checkBox2.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).setIsg("0");
                }
                if (checkBox3.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).setIsg("0");
                }
                if (checkBox4.isChecked()) {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("1");

                } else {
                    sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).setIsg("0");
                }

                StringBuilder selected = new StringBuilder();
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    selected.append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(0).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(1).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(2).getMCQID());
                }
                if (sectionModels.get(secPos).getListImp().get(que).getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    selected.append(",").append(sectionModels.get(secPos).getListImp().get(quePos).getListAnswer().get(3).getMCQID());
                }

                sectionModels.get(secPos).getListImp().get(quePos).setGAnswer(selected.toString());

                submitStudentAnswer(strTestID, sectionModels.get(sec).getSectionID(),question.getPK_QuestionID(), selected.toString(), sectionModels.get(secPos).getListImp().get(quePos).getMarks(), selected.toString());
            }
        });

        // A stored answer of the literal text "null" is shown as empty. This runs after the
        // watcher is attached, so for types 5, 2 and 8 it also submits and stores an empty answer.
        if(edtAnswer.getText().toString().equalsIgnoreCase("null")){
            edtAnswer.setText("");
        }
    }

}
