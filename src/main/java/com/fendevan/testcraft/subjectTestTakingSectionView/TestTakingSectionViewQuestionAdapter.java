/*
 * Shows a scrolling list of test questions, one card per question, and lets the student answer
 * each question in place. Every answer change is sent straight to the server. onBindViewHolder
 * first resets the recycled card, then shows the widgets for the question's type code and restores
 * the answer stored in the question's GAnswer field. Click listeners and a text watcher write each
 * new answer back into the QuestionModel and then call setStudentAnswer, which posts it with
 * Volley. The hint icons share a remaining-hint counter, a used-hint list and a counter label, all
 * held as statics on TestTakingOneLoadSectionViewActivity.
 */
package com.fendevan.testcraft.subjectTestTakingSectionView;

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
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.adapters.TestComprehensionAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.subjectTestTakingOneByOne.ExtendedEditText;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The adapter keeps the caller's question list itself rather than a copy, and it changes the
 * QuestionModel entries in that list (GAnswer and each option's Isg flag) as the student answers.
 * The caller's list therefore always holds the current answers. All question types share one card
 * layout, and each bind switches parts of that layout on or off.
 */
public class TestTakingSectionViewQuestionAdapter extends RecyclerView.Adapter<TestTakingSectionViewQuestionAdapter.MyViewHolder> {

    /**
     * ctx is used for network checks, toasts, the SessionManager and the nested adapters. activity
     * supplies typefaces and hosts the no-internet dialog.
     */
    Context ctx;
    private Activity activity;
    SessionManager sessionManager;
    /**
     * strAnswer holds the last answer chosen through a radio or true/false listener, and every
     * card shares it. The checkbox listeners build their own local string of the same name, so
     * they never touch this field.
     */
    String strAnswer = "", strComeFrom = "";
    /**
     * This field is filled from the constructor's queMarks. Every request instead sends the
     * per-question value from question.getMarks().
     */
    int marks = 1;
    String testID, testStudentID, sectionID;
    List<String> listSpnAnswer;
    List<TestHistoryModel> listTestHistory;

    boolean showOr = false;
    int counter = 0;
    List<QuestionModel> queList;
    List<ListReferenceModel> listRefernce;
    List<ListQuestionModel> listQuestion;
    /**
     * Holds the IDs of questions whose hint was already used before this adapter was built. During
     * bind, a question whose ID is in this list shows the used-hint icon, and opening it again
     * costs nothing.
     */
    List<String> listHintID;

    /**
     * strComeFrom is compared without regard to case against "Homework" and "Home Work" to hide
     * the mark and hint icon. The SessionManager is created once here. It supplies the server base
     * link for every WebView and request, and the user ID for the answer posts.
     */
    public TestTakingSectionViewQuestionAdapter(Context ctx, Activity activity, String strComeFrom, String testID, String testStudentID, String sectionID, List<QuestionModel> queList, int queMarks, List<String> listHintID) {
        this.activity = activity;
        this.ctx = ctx;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.testStudentID = testStudentID;
        this.marks = queMarks;
        this.listHintID = listHintID;
        this.strComeFrom = strComeFrom;
        sessionManager = new SessionManager(ctx);
    }

    /**
     * Holds the widgets for every question type in one card: checkbox rows, an MCQ radio group, a
     * true/false group, a free-text field, a comprehension list and a match-the-following list.
     * The bind code shows only the ones a question needs. Typefaces are applied once here when the
     * holder is created, so rebinding a recycled holder does not set them again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llCheckBox;
        /**
         * These WebViews are the HTML labels shown next to checkBox1 to checkBox4. The checkboxes
         * themselves carry no text.
         */
        WebView CheckboxWeb1,CheckboxWeb2,CheckboxWeb3,CheckboxWeb4;
        CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
        ImageView imgAnswerCheck, imgFavourite, imgHint, imgUsedHint;
        TextView txtQueNum, txtQueMark;
        HtmlTextView txtTitle, txtContentTop, txtAnswerlabel;
        RadioButton radioButtonAnswer1;
        RadioButton radioButtonAnswer2;
        RadioButton radioButtonAnswer3;
        RadioButton radioButtonAnswer4;
        RadioGroup rgMCQ;

        RecyclerView rcvComprehension;
        RadioGroup rgtruefalse;
        RadioButton rbTrue, rbFalse;
        ExtendedEditText edtAnswer;
        //MAtch the following
        View matchFollowingView;
        RecyclerView rcvMatchFollowing;
        CardView mainView;
        /**
         * webviewAnswer1 to webviewAnswer4 are the HTML labels for radioButtonAnswer1 to
         * radioButtonAnswer4. The bind code hides all four and shows one only when the question
         * has an option at that index.
         */
        WebView webviewContentTop, webviewTitle, webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;
        HtmlTextView txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4;
        TextView txtViewOr;

        public MyViewHolder(View view) {
            super(view);
            llCheckBox = view.findViewById(R.id.llCheckBox);
            CheckboxWeb1 = view.findViewById(R.id.CheckboxWeb1);
            CheckboxWeb2 = view.findViewById(R.id.CheckboxWeb2);
            CheckboxWeb3 = view.findViewById(R.id.CheckboxWeb3);
            CheckboxWeb4 = view.findViewById(R.id.CheckboxWeb4);
            checkBox1 = view.findViewById(R.id.checkBox1);
            checkBox2 = view.findViewById(R.id.checkBox2);
            checkBox3 = view.findViewById(R.id.checkBox3);
            checkBox4 = view.findViewById(R.id.checkBox4);
            imgAnswerCheck = view.findViewById(R.id.imgAnswerCheck);
            imgFavourite = view.findViewById(R.id.imgFavourite);
            imgHint = view.findViewById(R.id.imgHint);
            imgUsedHint = view.findViewById(R.id.imgUsedHint);
            txtQueNum = view.findViewById(R.id.txtQueNum);
            txtQueMark = view.findViewById(R.id.txtQueMark);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtTitle.setTypeface(CoronationAppUtils.getTypefaceBold(activity));
            txtContentTop = view.findViewById(R.id.txtContentTop);
            txtContentTop.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            txtAnswerlabel.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer1 = view.findViewById(R.id.rbAnswer1);
            radioButtonAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer2 = view.findViewById(R.id.rbAnswer2);
            radioButtonAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer3 = view.findViewById(R.id.rbAnswer3);
            radioButtonAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer4 = view.findViewById(R.id.rbAnswer4);
            radioButtonAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            rgMCQ = view.findViewById(R.id.rgMCQ);
            rcvComprehension = view.findViewById(R.id.rcvComprehension);
            rgtruefalse = view.findViewById(R.id.rgTrueFalse);
            rbTrue = view.findViewById(R.id.rbtrue);
            rbTrue.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            rbFalse = view.findViewById(R.id.rbfalse);
            rbFalse.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            edtAnswer = view.findViewById(R.id.edtAnswer);
            //MAtch the following
            matchFollowingView = view.findViewById(R.id.viewMatchFollowing);
            // The list is looked up inside the match-the-following sub-view, so the id is resolved
            // within that included part of the card.
            rcvMatchFollowing = matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            mainView = view.findViewById(R.id.cvMainView);
            webviewContentTop = view.findViewById(R.id.webviewContentTop);
            webviewTitle = view.findViewById(R.id.webviewTitle);
            webviewAnswer1 = view.findViewById(R.id.webviewAnswer1);
            webviewAnswer2 = view.findViewById(R.id.webviewAnswer2);
            webviewAnswer3 = view.findViewById(R.id.webviewAnswer3);
            webviewAnswer4 = view.findViewById(R.id.webviewAnswer4);
            txtAnswer1 = view.findViewById(R.id.txtAnswer1);
            txtAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer2 = view.findViewById(R.id.txtAnswer2);
            txtAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer3 = view.findViewById(R.id.txtAnswer3);
            txtAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer4 = view.findViewById(R.id.txtAnswer4);
            txtAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtViewOr = view.findViewById(R.id.txtViewOr);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item uses the same layout. getItemViewType is not overridden, so viewType is
        // always 0 and every holder can be reused for any question type.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item_section_view_question, parent, false);
        return new MyViewHolder(itemView);
    }


    /**
     * Runs in a fixed order: reset the recycled card; restore the saved answer for the type; load
     * the title and top content; lay out the type-specific inputs; set the hint icons; attach
     * click listeners; finally attach the text watcher. The order matters, because the watcher is
     * attached only after the saved text has been restored, so restoring it does not post an
     * answer.
     */
    @Override
    public void onBindViewHolder(final @NonNull MyViewHolder holder, final int position) {
        Log.e("test Taking Adapter ", "Position : " + position);
        // The numbered timestamp logs in this method mark the stages of a bind in the log.
        Log.e("Jordan", "1  =  " + System.currentTimeMillis());
        // Every listener below captures this question. setOnClickListener replaces the listener
        // from the holder's previous bind, so a click always acts on the question shown now.
        final QuestionModel question = queList.get(position);
        // Holders are recycled, so checks, input type and visibility left over from the previous
        // question are cleared first. Without this, a box ticked on one question could appear
        // ticked on a different question that reuses the card.
        holder.rgtruefalse.clearCheck();
        holder.rgMCQ.clearCheck();
        holder.checkBox1.setChecked(false);
        holder.checkBox2.setChecked(false);
        holder.checkBox3.setChecked(false);
        holder.checkBox4.setChecked(false);
        holder.radioButtonAnswer1.setChecked(false);
        holder.radioButtonAnswer2.setChecked(false);
        holder.radioButtonAnswer3.setChecked(false);
        holder.radioButtonAnswer4.setChecked(false);
        // Type "8" switches the field to a number keyboard, so every bind restores plain
        // multi-line text before the type branches run.
        holder.edtAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Text watchers pile up across binds, unlike click listeners. The new watcher added near
        // the end of this method is attached only after this call, so the field should post only
        // to the question now bound.
        holder.edtAnswer.clearTextChangedListeners();
        // The edit field and its label start visible, so the free-text types "5" and "2" need
        // nothing more. Every other input area starts hidden, and the branches below show only the
        // one area they need.
        holder.edtAnswer.setVisibility(View.VISIBLE);
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        holder.llCheckBox.setVisibility(View.GONE);
        holder.rgMCQ.setVisibility(View.GONE);
        holder.rcvComprehension.setVisibility(View.GONE);
        holder.matchFollowingView.setVisibility(View.GONE);
        holder.rgtruefalse.setVisibility(View.GONE);
        holder.webviewAnswer1.setVisibility(View.GONE);
        holder.webviewAnswer2.setVisibility(View.GONE);
        holder.webviewAnswer3.setVisibility(View.GONE);
        holder.webviewAnswer4.setVisibility(View.GONE);

        // First pass over the type code: it only restores the saved answer. Types "5", "8" and "2"
        // put GAnswer into the text field. Type "3" builds the match list. Type "4" ticks True or
        // False. Type "1" ticks the matching radio button. Any other code leaves the inputs as
        // they were reset.
        if (question.getQueType().equals("5")) {
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                holder.edtAnswer.setText(question.getGAnswer());
            }
        } else if (question.getQueType().equals("8")) {
            holder.edtAnswer.setVisibility(View.VISIBLE);
            // Signed decimal input lets an answer such as -2.5 be typed. Type "8" also reaches the
            // MCQ branch further down, so its number field stays visible only when the question
            // has no options.
            holder.edtAnswer.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                holder.edtAnswer.setText(question.getGAnswer());
            }
        } else if (question.getQueType().equals("3")) {
            // Collects each pair's A_ID in list order and passes the list to
            // MatchFollowingAdapterSectionView with the pairs. Type "3" also reaches the second
            // type chain below, which shows the match area and sets a new adapter built the same
            // way.
            List<String> listAnswer = new ArrayList<>();
            for (int j = 0; j < question.getListMtfQuestion().size(); j++) {
                listAnswer.add(question.getListMtfQuestion().get(j).A_ID);
            }
            holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapterSectionView("TestTaking", question.getPK_QuestionID(),
                    ctx, question.getListMtfQuestion(), listAnswer, testID, sectionID, question.getMarks(), testStudentID));
        } else if (question.getQueType().equals("4")) {
            // A stored answer of "1" means True and "0" means False. Any other value, including an
            // empty one, leaves both buttons clear from the reset above.
            if (question.getGAnswer().equals("1")) {
                holder.rbTrue.setChecked(true);
                holder.rbFalse.setChecked(false);
            } else if (question.getGAnswer().equals("0")) {
                holder.rbTrue.setChecked(false);
                holder.rbFalse.setChecked(true);
            }
        } else if (question.getQueType().equals("2")) {
            if (!question.getGAnswer().equalsIgnoreCase("") || !question.getGAnswer().equalsIgnoreCase("null") || question.getGAnswer() != null) {
                holder.edtAnswer.setText(question.getGAnswer());
            }
        } else if (question.getQueType().equals("1")) {
            // Ticks the radio button whose option MCQID equals the stored answer. The option
            // labels are loaded later in this bind.
            setTheMCQStudentAnswer(question, holder, question.getGAnswer());
        }
        // JavaScript and zoom controls are turned on only for the top-content WebView. The title
        // and option WebViews keep their default settings.
        WebSettings webSettings = holder.webviewContentTop.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);

        // Positions count from zero, so position 0 is shown as "Q-1".
        holder.txtQueNum.setText("Q-" + (position + 1));
        String strTitle = question.getTitle();

        // The title is always drawn as HTML in the WebView, and the plain text view stays hidden.
        // Using the session link as the base URL lets relative paths in the HTML load from the
        // server.
        holder.txtTitle.setVisibility(View.GONE);
        holder.webviewTitle.setVisibility(View.VISIBLE);
        holder.webviewTitle.loadDataWithBaseURL(sessionManager.getLink(), strTitle, "text/html", "utf-8", null);

        // In homework mode the mark and hint icon are hidden. The hint steps further down set
        // imgHint's visibility again from the hint counter and the question's hint.
        if (strComeFrom.equalsIgnoreCase("Homework") || strComeFrom.equalsIgnoreCase("Home Work")) {
            holder.txtQueMark.setVisibility(View.GONE);
            holder.imgHint.setVisibility(View.GONE);
            Log.e("Jordan", "4  =  " + System.currentTimeMillis());
        }
        holder.txtQueMark.setText(question.getMarks());
        // TextUtils.isEmpty is true for both null and "", so a question without top content hides
        // both views and the HTML step below is skipped.
        if (TextUtils.isEmpty(question.getContentTop())) {
            Log.e("Jordan", "5  =  " + System.currentTimeMillis());
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webviewContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webviewContentTop.setVisibility(View.VISIBLE);
            // Rewrites each "/generic_wiris" path into an absolute address on the server. With a
            // link L, "/generic_wiris/img" becomes L + "generic_wiris/img", so L needs a trailing
            // slash for the result to be a valid path.
            String strContentTop = question.getContentTop().replace("/generic_wiris", sessionManager.getLink() + "generic_wiris");
            holder.webviewContentTop.setVisibility(View.VISIBLE);
            holder.webviewContentTop.loadDataWithBaseURL(sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            Log.e("Jordan", "6 =  " + System.currentTimeMillis());
        }


        // Second pass over the type code: it chooses which input area is shown. Type "5" is
        // skipped because the text field and label are already visible from the reset.
        if (!question.getQueType().equals("5")) {
            // Type "7" is multiple choice with several answers allowed. The saved answer is a
            // comma-joined list of option MCQIDs. For example, "12,15" ticks the options whose
            // MCQIDs are 12 and 15. An empty answer splits into one empty part and ticks nothing,
            // unless an option's MCQID is empty too.
            if (question.getQueType().equals("7")) {
                holder.edtAnswer.setVisibility(View.GONE);
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.llCheckBox.setVisibility(View.VISIBLE);
                String strStudentAnswer = question.getGAnswer();
                String values[] = strStudentAnswer.split(",");
                // Only the first four options have checkbox slots. Any further options are neither
                // shown nor flagged; slots past the options are hidden.
                holder.checkBox3.setVisibility(question.getListAnswer().size() > 2 ? View.VISIBLE : View.GONE);
                holder.CheckboxWeb3.setVisibility(question.getListAnswer().size() > 2 ? View.VISIBLE : View.GONE);
                holder.checkBox4.setVisibility(question.getListAnswer().size() > 3 ? View.VISIBLE : View.GONE);
                holder.CheckboxWeb4.setVisibility(question.getListAnswer().size() > 3 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < question.getListAnswer().size(); i++) {
                    if (i == 0) {
                        // Each option is labelled with its title, or with its contentTop HTML when
                        // the title is empty.
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            String html = question.getListAnswer().get(i).getContentTop();
                            holder.CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        } else {
                            String html = question.getListAnswer().get(i).getTitle();
                            holder.CheckboxWeb1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        }
                        // Each flag is reset to "0" and set to "1" when the option's MCQID appears
                        // among the saved parts. The match ignores case. The option flags then
                        // agree with the ticked boxes before any click.
                        question.getListAnswer().get(0).setIsg("0");
                        for (String val : values) {
                            if (val.equalsIgnoreCase(question.getListAnswer().get(i).getMCQID())) {
                                holder.checkBox1.setChecked(true);
                                question.getListAnswer().get(0).setIsg("1");
                            }
                        }
                    } else if (i == 1) {
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            String html = question.getListAnswer().get(i).getContentTop();
                            holder.CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        } else {
                            String html = question.getListAnswer().get(i).getTitle();
                            holder.CheckboxWeb2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        }
                        question.getListAnswer().get(1).setIsg("0");
                        for (String val : values) {
                            if (val.equalsIgnoreCase(question.getListAnswer().get(i).getMCQID())) {
                                holder.checkBox2.setChecked(true);
                                question.getListAnswer().get(1).setIsg("1");
                            }
                        }
                    } else if (i == 2) {
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            String html = question.getListAnswer().get(i).getContentTop();
                            holder.CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        } else {
                            String html = question.getListAnswer().get(i).getTitle();
                            holder.CheckboxWeb3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        }
                        question.getListAnswer().get(2).setIsg("0");
                        for (String val : values) {
                            if (val.equalsIgnoreCase(question.getListAnswer().get(i).getMCQID())) {
                                holder.checkBox3.setChecked(true);
                                question.getListAnswer().get(2).setIsg("1");
                            }
                        }
                    } else if (i == 3) {
                        if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                            String html = question.getListAnswer().get(i).getContentTop();
                            holder.CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        } else {
                            String html = question.getListAnswer().get(i).getTitle();
                            holder.CheckboxWeb4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                        }
                        question.getListAnswer().get(3).setIsg("0");
                        for (String val : values) {
                            if (val.equalsIgnoreCase(question.getListAnswer().get(i).getMCQID())) {
                                holder.checkBox4.setChecked(true);
                                question.getListAnswer().get(3).setIsg("1");
                            }
                        }
                    }
                }
            } else if (question.getQueType().equals("6")) {
                // Type "6" is a comprehension passage. The literal text "null" is removed from the
                // mark, so a mark of "null" shows as empty. The sub-questions are drawn by a
                // nested TestComprehensionAdapter built from the question's comprehension list,
                // with the same test, section and student IDs.
                if (queList.get(position).getMarks() != null) {
                    holder.txtQueMark.setText(queList.get(position).getMarks().replace("null", ""));
                }
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
                holder.rcvComprehension.setVisibility(View.VISIBLE);
                holder.rcvComprehension.setAdapter(new TestComprehensionAdapter(ctx, testStudentID, testID, sectionID, question.getListComprehension()));
                Log.e("Jordan", "7  =  " + System.currentTimeMillis());

            } else if (question.getQueType().equals("3")) {
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
                holder.matchFollowingView.setVisibility(View.VISIBLE);

                List<String> listAnswer = new ArrayList<>();
                for (int j = 0; j < question.getListMtfQuestion().size(); j++) {
                    listAnswer.add(question.getListMtfQuestion().get(j).A_ID);
                }
                holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapterSectionView("TestTaking", question.getPK_QuestionID(),
                        ctx, question.getListMtfQuestion(), listAnswer, testID, sectionID, question.getMarks(), testStudentID));

            } else if (question.getQueType().equals("4")) {
                // Type "4" needs only the true/false group. Which button is ticked was already set
                // in the first pass.
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
                holder.rgtruefalse.setVisibility(View.VISIBLE);
            } else if (!question.getQueType().equals("2")) {
                if (question.getListAnswer().size() > 0) {
                    holder.rgMCQ.setVisibility(View.VISIBLE);
                    holder.txtAnswerlabel.setVisibility(View.GONE);
                    holder.edtAnswer.setVisibility(View.GONE);

                    // Only the first four options have a radio button and label, so a fifth option
                    // or later is not shown. Whether or not the HTML contains a table, the option
                    // is loaded into its WebView the same way, with the title first and contentTop
                    // when the title is empty.
                    for (int i = 0; i < question.getListAnswer().size(); i++) {
                        if (i == 0) {
                            if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                String html = question.getListAnswer().get(i).getContentTop();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            } else {
                                String html = question.getListAnswer().get(i).getTitle();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            }
                            Log.e("Jordan", "10  =  " + System.currentTimeMillis());
                        } else if (i == 1) {
                            if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                String html = question.getListAnswer().get(i).getContentTop();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            } else {
                                String html = question.getListAnswer().get(i).getTitle();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            }
                            Log.e("Jordan", "11  =  " + System.currentTimeMillis());
                        } else if (i == 2) {
                            if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                String html = question.getListAnswer().get(i).getContentTop();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            } else {
                                String html = question.getListAnswer().get(i).getTitle();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            }
                            Log.e("Jordan", "12  =  " + System.currentTimeMillis());
                        } else if (i == 3) {
                            if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                String html = question.getListAnswer().get(i).getContentTop();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            } else {
                                String html = question.getListAnswer().get(i).getTitle();
                                if (html.contains("<table")) {
                                    holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                } else {
                                    holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                    holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), html, "text/html", "utf-8", null);
                                }
                            }
                            Log.e("Jordan", "13  =  " + System.currentTimeMillis());
                        }
                    }

                }
            }
        }


        // The hint icon is shown only while the shared hint counter is above zero and the
        // activity's counter label is visible. At zero, both icons are hidden. The check that
        // follows can still hide them, or swap in the used-hint icon.
        if (TestTakingOneLoadSectionViewActivity.hintCounter > 0) {
            if (TestTakingOneLoadSectionViewActivity.txtHintCounter.getVisibility() == View.VISIBLE) {
                holder.imgHint.setVisibility(View.VISIBLE);
                holder.imgUsedHint.setVisibility(View.GONE);
            }
            Log.e("Jordan", "14  =  " + System.currentTimeMillis());
        } else {
            holder.imgHint.setVisibility(View.GONE);
            holder.imgUsedHint.setVisibility(View.GONE);
            Log.e("Jordan", "15  =  " + System.currentTimeMillis());
        }

        // A hint that is null, empty, or one of "NA", "N/A", "N.A", "N.A." or "N/A." (any case)
        // counts as no hint, and both icons are hidden. Otherwise, a question whose ID is in
        // listHintID shows the used-hint icon instead. Hints taken during this session go into the
        // activity's HintList, which this check does not read.
        if (question.getHint() == null || question.getHint().equalsIgnoreCase("N/A") ||
                question.getHint().equalsIgnoreCase("N.A") || question.getHint().equalsIgnoreCase("N.A.") ||
                question.getHint().equalsIgnoreCase("NA") || question.getHint().equalsIgnoreCase("N/A.") ||
                question.getHint().equalsIgnoreCase("")) {
            holder.imgHint.setVisibility(View.GONE);
            holder.imgUsedHint.setVisibility(View.GONE);
            Log.e("Jordan", "16  =  " + System.currentTimeMillis());
        } else {
            if (listHintID.size() > 0) {
                for (int i = 0; i < listHintID.size(); i++) {
                    if (listHintID.get(i).equalsIgnoreCase(question.getPK_QuestionID())) {
                        holder.imgUsedHint.setVisibility(View.VISIBLE);
                        holder.imgHint.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Opening a hint that was already used shows it again as a cancelable dialog at the bottom
        // of the screen. It does not change the counter, but it still posts a hint request through
        // getQuestionHint. The hint text comes from the question model, not from that request.
        holder.imgUsedHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView txtHint = dialogView.findViewById(R.id.txtHint);
                txtHint.setText(question.getHint());
                getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(dialogView))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                holder.imgHint.setVisibility(View.GONE);
                holder.imgUsedHint.setVisibility(View.VISIBLE);
                dialog.show();
            }
        });

        // Using a new hint costs one from the shared counter. The question ID is added to the
        // activity's HintList, the card switches to the used-hint icon, and the counter label is
        // updated. For example, a counter of 3 becomes 2 and the label shows "2". At zero, an
        // alert is shown instead; it cannot be dismissed by tapping outside, and its only button
        // closes it.
        holder.imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TestTakingOneLoadSectionViewActivity.hintCounter > 0) {
                    View dialogView = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_show_hint, null);
                    TextView txtHint = dialogView.findViewById(R.id.txtHint);
                    txtHint.setText(question.getHint());
                    getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                    DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                            .setContentHolder(new ViewHolder(dialogView))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    TestTakingOneLoadSectionViewActivity.HintList.add(question.getPK_QuestionID());
                    TestTakingOneLoadSectionViewActivity.hintCounter--;
                    holder.imgHint.setVisibility(View.GONE);
                    holder.imgUsedHint.setVisibility(View.VISIBLE);
                    TestTakingOneLoadSectionViewActivity.txtHintCounter.setText(TestTakingOneLoadSectionViewActivity.hintCounter + "");
                    dialog.show();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(v.getContext());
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

        // The four checkbox listeners are identical. Each rebuilds the selection from all four
        // boxes, so the result does not depend on which box was tapped. Boxes beyond the
        // question's option count are skipped.
        holder.checkBox1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option is read without a size check, so these listeners expect the
                // question to have at least one option. The other three slots are written only
                // when an option exists at that index.
                if (holder.checkBox1.isChecked()) {
                    question.getListAnswer().get(0).setIsg("1");
                } else {
                    question.getListAnswer().get(0).setIsg("0");
                }
                if (holder.checkBox2.isChecked() && question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("1");
                } else if (question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("0");
                }
                if (holder.checkBox3.isChecked() && question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("1");
                } else if (question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("0");
                }
                if (holder.checkBox4.isChecked() && question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("1");
                } else if (question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("0");
                }

                // The IDs of the ticked options are joined in option order, with a comma only
                // between entries. If the boxes for options with MCQIDs 11 and 13 are ticked, the
                // result is "11,13". If nothing is ticked, an empty string is saved. The same
                // string is sent both as the answer and as MCQSr.
                StringBuilder strAnswer = new StringBuilder();

                if (question.getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    strAnswer.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(3).getMCQID());
                }
                // GAnswer is updated before the request is sent, so rebinding this card shows the
                // new selection even if the save fails.
                question.setGAnswer(strAnswer.toString());
                setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer.toString(), question.getMarks(), strAnswer.toString());
            }
        });

        // Same steps as checkBox1's listener. It reads all four boxes, so tapping the second box
        // gives the same result as any other box would for the same ticks.
        holder.checkBox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox1.isChecked()) {
                    question.getListAnswer().get(0).setIsg("1");
                } else {
                    question.getListAnswer().get(0).setIsg("0");
                }
                if (holder.checkBox2.isChecked() && question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("1");
                } else if (question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("0");
                }
                if (holder.checkBox3.isChecked() && question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("1");
                } else if (question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("0");
                }
                if (holder.checkBox4.isChecked() && question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("1");
                } else if (question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("0");
                }
                StringBuilder strAnswer = new StringBuilder();

                if (question.getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    strAnswer.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(3).getMCQID());
                }
                question.setGAnswer(strAnswer.toString());
                setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer.toString(), question.getMarks(), strAnswer.toString());
            }
        });

        holder.checkBox3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox1.isChecked()) {
                    question.getListAnswer().get(0).setIsg("1");
                } else {
                    question.getListAnswer().get(0).setIsg("0");
                }
                if (holder.checkBox2.isChecked() && question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("1");
                } else if (question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("0");
                }
                if (holder.checkBox3.isChecked() && question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("1");
                } else if (question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("0");
                }
                if (holder.checkBox4.isChecked() && question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("1");
                } else if (question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("0");
                }
                StringBuilder strAnswer = new StringBuilder();

                if (question.getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    strAnswer.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(3).getMCQID());
                }
                question.setGAnswer(strAnswer.toString());
                setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer.toString(), question.getMarks(), strAnswer.toString());
            }
        });

        holder.checkBox4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox1.isChecked()) {
                    question.getListAnswer().get(0).setIsg("1");
                } else {
                    question.getListAnswer().get(0).setIsg("0");
                }
                if (holder.checkBox2.isChecked() && question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("1");
                } else if (question.getListAnswer().size() > 1) {
                    question.getListAnswer().get(1).setIsg("0");
                }
                if (holder.checkBox3.isChecked() && question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("1");
                } else if (question.getListAnswer().size() > 2) {
                    question.getListAnswer().get(2).setIsg("0");
                }
                if (holder.checkBox4.isChecked() && question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("1");
                } else if (question.getListAnswer().size() > 3) {
                    question.getListAnswer().get(3).setIsg("0");
                }
                StringBuilder strAnswer = new StringBuilder();

                if (question.getListAnswer().get(0).getIsg().equalsIgnoreCase("1")) {
                    strAnswer.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsg().equalsIgnoreCase("1")) {
                    if (strAnswer.length() > 0) strAnswer.append(",");
                    strAnswer.append(question.getListAnswer().get(3).getMCQID());
                }
                question.setGAnswer(strAnswer.toString());
                setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer.toString(), question.getMarks(), strAnswer.toString());
            }
        });

        // When offline, the tap is undone and a dialog is shown. Its "Retry" button only closes
        // the dialog; nothing is stored or sent. When online and the button is ticked, the other
        // three buttons are cleared by hand so only one stays ticked. The option's MCQID is then
        // saved.
        holder.radioButtonAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer1.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer1.isChecked()) {
                        List<String> mcqIdList = new ArrayList<>();
                        // AnswerSr lists every option's MCQID, each followed by a comma. With
                        // options 21, 22, 23 and 24 it is "21,22,23,24,". setStudentAnswer removes
                        // the last comma before sending.
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String AnswerSr = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = question.getListAnswer().get(0).getMCQID();
                        // An option with an empty MCQID cannot be chosen. The tick is undone, and
                        // neither the model nor the server is updated.
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer1.setChecked(false);
                        } else {
                            question.setGAnswer(strAnswer);
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), AnswerSr);
                        }
                    }
                }
            }
        });

        // Same as the first radio listener, for the option at index 1.
        holder.radioButtonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer2.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer2.isChecked()) {
                        List<String> mcqIdList = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String AnswerSr = sb.toString();
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = question.getListAnswer().get(1).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer2.setChecked(false);
                        } else {
                            question.setGAnswer(strAnswer);
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), AnswerSr);
                        }
                    }
                }
            }
        });

        // Same as the first radio listener, for the option at index 2.
        holder.radioButtonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer3.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer3.isChecked()) {
                        List<String> mcqIdList = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String AnswerSr = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = question.getListAnswer().get(2).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer3.setChecked(false);
                        } else {
                            question.setGAnswer(strAnswer);
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), AnswerSr);
                        }
                    }
                }
            }
        });

        // Same as the first radio listener, for the option at index 3.
        holder.radioButtonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer4.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No Internet Connected !")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer4.isChecked()) {
                        List<String> mcqIdList = new ArrayList<>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String AnswerSr = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);
                        strAnswer = question.getListAnswer().get(3).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer4.setChecked(false);
                        } else {
                            question.setGAnswer(strAnswer);
                            setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), AnswerSr);
                        }
                    }
                }
            }
        });

        // True is saved as "1" and False as "0", with an empty MCQSr. There is no offline dialog
        // here; setStudentAnswer itself returns without sending when the network check fails.
        holder.rbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rbTrue.isChecked()) {
                    strAnswer = "1";
                    question.setGAnswer(strAnswer);
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), "");
                }
            }
        });
        holder.rbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rbFalse.isChecked()) {
                    strAnswer = "0";
                    question.setGAnswer(strAnswer);
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, question.getMarks(), "");
                }
            }
        });

        // A watcher is added only when the text field is showing: types "5" and "2", and types
        // such as "8" whose question has no options. It is attached after the saved text is
        // restored, so restoring does not post an answer.
        if (holder.edtAnswer.getVisibility() == View.VISIBLE) {
            holder.edtAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Log.e("Test-------", "Text : " + charSequence + "Count " + count);
                    if (count >= 0) {
                        question.setGAnswer(charSequence.toString());
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), charSequence.toString(), question.getMarks(), "");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        // A saved answer of literal "null" is shown as an empty field. The watcher is already
        // attached, so this setText also saves an empty answer.
        if (holder.edtAnswer.getText().toString().equalsIgnoreCase("null")) {
            holder.edtAnswer.setText("");
        }

    }

    /**
     * Loads the saved answers for one question with a POST of TestID, SectionID, QuestionID and
     * userid, and expects a JSON array in reply. Each element fills a StudentAnswerModel. Its
     * "Answers" value goes into the text field. For type "1", the radio button matching "Answer"
     * is ticked. For type "4", True or False is ticked from "1" or "0". If several elements
     * arrive, the last one decides the text field. Parse errors are printed and the UI is left as
     * it was.
     */
    private void getStudentAnswer(final MyViewHolder holder, final QuestionModel question, final String testID, final String sectionID, final String queID, final String strType) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TestTaking Answer -- >>->Response : " + response);

                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        StudentAnswerModel student = new StudentAnswerModel();
                        student.setIsCurrect(jsonObject.optString("isCorrect"));
                        student.setMCQID(jsonObject.optString("Answer"));
                        student.setAnswer(jsonObject.optString("Answers"));
                        student.setContentTop(jsonObject.optString("AnswerTop"));
                        student.setQuestionMark(jsonObject.optString("QuestionGetMark"));
                        student.setQuestionRemark(jsonObject.optString("QuestionRemark"));
                        student.setPk_test_Ans_ID(jsonObject.optString("PK_Test_Ans_ID"));
                        student.setTempQue_Type(strType);
                        holder.edtAnswer.setText(student.getAnswer());
                        if (!strType.equalsIgnoreCase("5")) {
                            if (strType.equalsIgnoreCase("1")) {
                                setTheMCQStudentAnswer(question, holder, student.getMCQID());
                            } else if (strType.equalsIgnoreCase("4")) {
                                if (student.getAnswer().equals("1")) {
                                    holder.rbTrue.setChecked(true);
                                    holder.rbFalse.setChecked(false);
                                } else if (student.getAnswer().equals("0")) {
                                    holder.rbTrue.setChecked(false);
                                    holder.rbFalse.setChecked(true);
                                }
                            }
                        }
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
                params.put("TestID", testID);
                params.put("SectionID", sectionID);
                params.put("QuestionID", queID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("TestTaking Answer -- >>->Params : " + params.toString());
                return params;
            }
        };

        AppController.getInstance().addToRequestQueue(strReq, "TestTaking Answer -- >>");
    }

    /**
     * Reports that the student opened a hint, posting TestID, TestStudentID and QuestionID. The
     * reply is only logged, and a failure is only printed. The text shown in the dialog does not
     * depend on either.
     */
    private void getQuestionHint(final String testID, final String testStudentID, final String queID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TestTakingQuestionAdapter->Response : " + response);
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
                params.put("TestID", testID);
                params.put("TestStudentID", testStudentID);
                params.put("QuestionID", queID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * Saves one answer to the server. When offline it returns without sending or retrying. A
     * reply other than status "1", or a failed request, tells the student the answer was not saved.
     */
    private void setStudentAnswer(final String testID, final String sectionID, final String queID, final String queAnswer, final String queMarks, final String strAnswerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // Each call is its own request added to the shared queue, so rapid changes such as typing
        // send one request per change.
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TestTakingQuestionAdapter->Response : " + response);
                try {
                    // The reply must be a JSON object with a "status" field. A missing field or a
                    // non-JSON reply throws, and the catch shows the same not-saved message as a
                    // status other than "1".
                    JSONObject jsonObject = new JSONObject(response);
                    String strStatus = jsonObject.getString("status");
                    if (!strStatus.equals("1")) {
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Answer carries the answer itself: free text, a single MCQID, "1" or "0", or a
                // comma-joined list of MCQIDs. Mark is the question's marks string. TestStudentID
                // comes from the adapter field, not from a parameter.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testID);
                params.put("SectionID", sectionID);
                params.put("QuestionID", queID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", queAnswer);
                params.put("Mark", queMarks);
                params.put("TestStudentID", testStudentID);
                // drop the trailing separator
                if (strAnswerSR.endsWith(",")) {
                    // For example, "21,22,23,24," is sent as "21,22,23,24". A string without a
                    // trailing comma, including an empty one, is sent as it is.
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));
                } else {
                    params.put("MCQSr", strAnswerSR);
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * Posts a match-the-following answer. queID is sent under both hfMatchFollowingQuestionID and
     * hfQuestionID, and the value passed as queMarks is sent as MatchID. The reply's status is
     * read but does not change anything, and failures are only printed.
     */
    private void setInsertMatchAnswer_Formatch(final String testID, final String sectionID, final String queID, final String strAnswer, final String queMarks) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("TestTakingQuestionAdapter->Response : " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String strStatus = jsonObject.getString("status");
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
                params.put("TestID", testID);
                params.put("SectionID", sectionID);
                params.put("hfMatchFollowingQuestionID", queID);
                params.put("hfQuestionID", queID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("MatchAnswer", strAnswer);
                params.put("MatchID", queMarks);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * Ticks the radio button whose option MCQID equals studentAnsID, ignoring case. For example,
     * with options 5, 6, 7 and 8 and an ID of "7", the third button is ticked. Only the first four
     * options are checked. Buttons are never cleared here, so the caller must reset them first, as
     * onBindViewHolder does.
     */
    public void setTheMCQStudentAnswer(QuestionModel question, MyViewHolder holder, String studentAnsID) {
        for (int i = 0; i < question.getListAnswer().size(); i++) {
            if (i == 0) {
                if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentAnsID)) {
                    holder.radioButtonAnswer1.setChecked(true);
                }
            } else if (i == 1) {
                if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentAnsID)) {
                    holder.radioButtonAnswer2.setChecked(true);
                }
            } else if (i == 2) {
                if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentAnsID)) {
                    holder.radioButtonAnswer3.setChecked(true);
                }
            } else if (i == 3) {
                if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentAnsID)) {
                    holder.radioButtonAnswer4.setChecked(true);
                }
            }
        }

        // A text field that shows the literal word "null" is cleared after restoring the radio
        // button.
        if (holder.edtAnswer.getText().toString().equalsIgnoreCase("null")) {
            holder.edtAnswer.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so the caller must notify the
        // adapter after adding or removing questions.
        return queList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
