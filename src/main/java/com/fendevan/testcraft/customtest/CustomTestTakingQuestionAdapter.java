/*
 * Binds each question of a test into a card in a RecyclerView, and uses the question's type string
 * to pick the answer widget: a text box, four radio buttons, four checkboxes, a true/false pair, a
 * nested MatchFollowingAdapter list or a nested TestComprehensionAdapter list. Question and option
 * HTML is rendered in WebViews or HtmlTextViews, with the session link as the base for relative
 * paths. Each choice or keystroke in the widgets this class owns is written into the
 * QuestionModel, so a recycled card can be rebuilt from it, and is then posted to the server at
 * once with a Volley request. Unless the adapter was opened from "self", each bind also fetches
 * the stored answer and applies it only if the card still shows the same question. Hints draw on a
 * counter and a text view held statically by CustomTestTestTakingFullViewActivity, and the IDs of
 * used hints go into the list passed to the constructor.
 */
package com.fendevan.testcraft.customtest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.fendevan.testcraft.adapters.MatchFollowingAdapter;
import com.fendevan.testcraft.adapters.TestComprehensionAdapter;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.ListQuestionModel;
import com.fendevan.testcraft.models.ListReferenceModel;
import com.fendevan.testcraft.models.QuestionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.models.TestHistoryModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CustomTestTakingQuestionAdapter extends RecyclerView.Adapter<CustomTestTakingQuestionAdapter.MyViewHolder> {
    /**
     * Holds the answer that a radio or true/false handler built just before posting it. It is
     * shared by every card and overwritten on each click, so it is a scratch value and not a
     * record of any one question's answer.
     */
    String strAnswer = "";
    /**
     * Supplies the base link used for every request URL and HTML base URL, and the user id sent
     * with answers; it is built once from the constructor's context.
     */
    SessionManager sessionManager;
    Context ctx;
    List<QuestionModel> queList;
    List<ListQuestionModel> listQuestion;
    List<ListReferenceModel> listRefernce;
    List<TestHistoryModel> listTestHistory;
    List<String> listSpnAnswer;
    List<String> listHintID;
    /**
     * strComeFrom is compared case-insensitively in two places: "Homework" or "Home Work" hides
     * the mark and hint icon, and "self" skips fetching the stored answer on bind.
     */
    String testID, sectionID, strComeFrom = "", testStudentID;
    /**
     * One mark value serves every question in this adapter; it is sent as the Mark string with
     * each posted answer and passed on to MatchFollowingAdapter.
     */
    int marks = 1;
    /**
     * The activity supplies the typefaces in MyViewHolder and hosts the "answer not saved" dialog,
     * so it must stay valid for as long as requests can still fail.
     */
    private Activity activity;

    /**
     * Stores the given lists by reference, so queList and listHintID are the caller's own lists:
     * IDs added to listHintID when a hint is taken are seen by the caller, and getItemCount
     * follows any change the caller makes to the question list.
     */
    public CustomTestTakingQuestionAdapter(Context Ctx, Activity activity, String strComeFrom, String strTestID, String strTestStudentID, String strSectionID, List<QuestionModel> que, int Mark, List<String> listHintID) {
        this.activity = activity;
        this.ctx = Ctx;
        this.testID = strTestID;
        this.sectionID = strSectionID;
        this.queList = que;
        this.testStudentID = strTestStudentID;
        this.marks = Mark;
        this.listHintID = listHintID;
        this.strComeFrom = strComeFrom;
        sessionManager = new SessionManager(Ctx);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent so the root takes its layout params from the RecyclerView,
        // with attachToRoot false because the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_test_item_question, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        Log.e("test Taking Adapter ", "Position : " + position);
        // The position is used for the "Q-n" label and is captured by the checkbox handlers below,
        // which read option IDs back through queList at this same index.
        final QuestionModel question = queList.get(position);

        // JavaScript and zoom controls are set only on the top-content WebView; the title and
        // option WebViews keep their default settings.
        holder.webviewContentTop.getSettings().setJavaScriptEnabled(true);
        holder.webviewContentTop.getSettings().setDisplayZoomControls(true);

        // Question Number
        holder.txtQueMark.setVisibility(View.GONE);
        // The label counts from one, so position 0 shows "Q-1 : " and position 9 shows "Q-10 : ".
        holder.txtQueNum.setText("Q-" + String.valueOf(position + 1) + " : ");

        // Question Title
        holder.webviewTitle.setVisibility(View.GONE);
        // An empty title hides the text view, and the title WebView is already hidden above. Title
        // HTML containing "<table" goes to the WebView. Any other HTML goes to the HtmlTextView,
        // whose image getter resolves relative image sources against the session link plus
        // "upload".
        if (question.getTitle().equalsIgnoreCase("")) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            String strTitle = question.getTitle();
            if (strTitle.contains("<table")) {
                holder.webviewTitle.setVisibility(View.VISIBLE);
                holder.webviewTitle.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
            } else {
                holder.txtTitle.setVisibility(View.VISIBLE);
                holder.txtTitle.setHtml(strTitle, new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));
            }
        }

        // This hides the mark and the hint icon for homework, but the hint block further down runs
        // later and can make the hint icon visible again.
        if (this.strComeFrom.equalsIgnoreCase("Homework") || this.strComeFrom.equalsIgnoreCase("Home Work")) {
            holder.txtQueMark.setVisibility(View.GONE);
            holder.imgHint.setVisibility(View.GONE);
        }

        holder.txtQueMark.setText("" + this.marks);

        // Question top Content
        holder.webviewContentTop.setVisibility(View.GONE);
        // The plain top-content text view is hidden on both paths, so top content is only ever
        // shown in the WebView.
        if (TextUtils.isEmpty(question.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.GONE);
            holder.webviewContentTop.setVisibility(View.VISIBLE);
            // Relative media paths are made absolute before loading. If getLink returns L,
            // "/generic_wiris/f.png" becomes "Lgeneric_wiris/f.png" and "upload/a.png" becomes
            // "Lupload/a.png". The second replace matches "upload" anywhere in the HTML, not only
            // at the start of a path.
            String strContentTop = question.getContentTop().replace("/generic_wiris", this.sessionManager.getLink() + "generic_wiris").replace("upload", this.sessionManager.getLink() + "upload");
            if (strContentTop.contains("<table")) {
                holder.webviewContentTop.setVisibility(View.VISIBLE);
                holder.webviewContentTop.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            } else {
                holder.webviewContentTop.setVisibility(View.VISIBLE);
                holder.webviewContentTop.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
            }
        }
        //Question type
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        holder.edtAnswer.setVisibility(View.VISIBLE);
        holder.matchFollowingView.setVisibility(View.GONE);
        holder.rgtruefalse.setVisibility(View.GONE);
        holder.rgMCQ.setVisibility(View.GONE);
        holder.llCheckBox.setVisibility(View.GONE);
        holder.rcvComprehension.setVisibility(View.GONE);
        holder.webviewAnswer1.setVisibility(View.GONE);
        holder.webviewAnswer2.setVisibility(View.GONE);
        holder.webviewAnswer3.setVisibility(View.GONE);
        holder.webviewAnswer4.setVisibility(View.GONE);
        holder.cwebviewAnswer1.setVisibility(View.GONE);
        holder.cwebviewAnswer2.setVisibility(View.GONE);
        holder.cwebviewAnswer3.setVisibility(View.GONE);
        holder.cwebviewAnswer4.setVisibility(View.GONE);
        holder.rbTrue.setChecked(false);
        holder.rbFalse.setChecked(false);
        holder.radioButtonAnswer1.setChecked(false);
        holder.radioButtonAnswer2.setChecked(false);
        holder.radioButtonAnswer3.setChecked(false);
        holder.radioButtonAnswer4.setChecked(false);
        holder.cbAnswer1.setChecked(false);
        holder.cbAnswer2.setChecked(false);
        holder.cbAnswer3.setChecked(false);
        holder.cbAnswer4.setChecked(false);

        // The type string selects the widget. "5" skips the whole chain and keeps the text box,
        // "6" is comprehension, "3" matching, "4" true/false, "1" radio options and "7"
        // checkboxes. "2" and any type not listed here also keep the reset state, which is the
        // text box.
        if (!question.getQueType().equals("5")) {
            if (!question.getQueType().equals("6")) {
                if (question.getQueType().equals("3")) {
                    holder.txtAnswerlabel.setVisibility(View.GONE);
                    holder.edtAnswer.setVisibility(View.GONE);
                    holder.matchFollowingView.setVisibility(View.VISIBLE);
                    // The answer choices for the matching rows are rebuilt on every matching bind
                    // from each row's A_ID, in row order, and handed to a new
                    // MatchFollowingAdapter together with the rows themselves. The field is
                    // overwritten each time, so it only ever holds the last matching question's
                    // IDs.
                    listSpnAnswer = new ArrayList<>();
                    for (int i = 0; i < question.getListMtfQuestion().size(); i++) {
                        listSpnAnswer.add(question.getListMtfQuestion().get(i).A_ID);
                    }
                    holder.rcvMatchFollowing.setAdapter(new MatchFollowingAdapter("TestTaking", question.getPK_QuestionID(), ctx, question.getListMtfQuestion(), listSpnAnswer, testID, sectionID, String.valueOf(marks)));
                } else if (question.getQueType().equals("4")) {
                    //True False
                    holder.txtAnswerlabel.setVisibility(View.GONE);
                    holder.edtAnswer.setVisibility(View.GONE);
                    holder.rgtruefalse.setVisibility(View.VISIBLE);
                    // Any value other than "true" or "false" leaves both buttons unchecked.
                    if (question.getIsTrueFalseSelected().equalsIgnoreCase("true")) {
                        holder.rbTrue.setChecked(true);
                        holder.rbFalse.setChecked(false);
                    } else if (question.getIsTrueFalseSelected().equalsIgnoreCase("false")) {
                        holder.rbTrue.setChecked(false);
                        holder.rbFalse.setChecked(true);
                    }
                } else if (!question.getQueType().equals("2")) {
                    if (question.getQueType().equals("1")) {
                        //MCQ

                        holder.rgMCQ.setVisibility(View.VISIBLE);
                        holder.txtAnswerlabel.setVisibility(View.GONE);
                        holder.edtAnswer.setVisibility(View.GONE);
                        // Option index i drives button i+1 and WebView i+1. Options past the
                        // fourth are not shown. With fewer than four options, the remaining
                        // WebViews stay hidden from the reset block, but their radio buttons are
                        // still inside the visible group.
                        for (int i = 0; i < question.getListAnswer().size(); i++) {
                            switch (i) {
                                case 0:
                                    // An isSelected of "true" in the model checks the button,
                                    // which is how a choice made before the card was recycled
                                    // comes back on rebind.
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.radioButtonAnswer1.setChecked(true);
                                    }
                                    // An option with an empty title shows its top content instead.
                                    // HTML with or without a table is loaded into the same
                                    // WebView, with the session link as base URL, so relative
                                    // image paths resolve against it.
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                                // The same steps as case 0, applied to the second option's button
                                // and WebView.
                                case 1:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.radioButtonAnswer2.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;

                                // The same steps as case 0, applied to the third option's button
                                // and WebView.
                                case 2:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.radioButtonAnswer3.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;

                                // The same steps as case 0, applied to the fourth option's button
                                // and WebView.
                                case 3:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.radioButtonAnswer4.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.webviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                            }
                        }
                    } else if (question.getQueType().equals("7")) {
                        // MCQType2
                        holder.rgMCQ.setVisibility(View.GONE);
                        // Type "7" follows the same layout as type "1", but uses the checkbox row
                        // and the WebViews whose names start with "c", and any number of boxes may
                        // be checked from the model.
                        holder.llCheckBox.setVisibility(View.VISIBLE);
                        holder.txtAnswerlabel.setVisibility(View.GONE);
                        holder.edtAnswer.setVisibility(View.GONE);
                        for (int i = 0; i < question.getListAnswer().size(); i++) {
                            switch (i) {
                                case 0:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.cbAnswer1.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.cwebviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {

                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.cwebviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer1.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer1.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                                case 1:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.cbAnswer2.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.cwebviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.cwebviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer2.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer2.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                                case 2:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.cbAnswer3.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.cwebviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.cwebviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer3.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer3.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                                case 3:
                                    if (question.getListAnswer().get(i).getIsSelected().equalsIgnoreCase("true")) {
                                        holder.cbAnswer4.setChecked(true);
                                    }
                                    if (question.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {
                                        String strContentTop = question.getListAnswer().get(i).getContentTop();
                                        if (strContentTop.contains("<table")) {
                                            holder.cwebviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strContentTop, "text/html", "utf-8", null);
                                        }
                                    } else {
                                        String strTitle = question.getListAnswer().get(i).getTitle();
                                        if (strTitle.contains("<table")) {
                                            holder.cwebviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        } else {
                                            holder.cwebviewAnswer4.setVisibility(View.VISIBLE);
                                            holder.cwebviewAnswer4.loadDataWithBaseURL(this.sessionManager.getLink(), strTitle, "text/html", "utf-8", null);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
            } else {
                // Comprehension
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
                holder.rcvComprehension.setVisibility(View.VISIBLE);
                // Comprehension sub-questions are bound and answered entirely inside
                // TestComprehensionAdapter, which gets the test, student and section IDs along
                // with the sub-question list.
                holder.rcvComprehension.setAdapter(new TestComprehensionAdapter(ctx, testStudentID, testID, sectionID, question.getListComprehension()));
            }
        }


        // The used-hint icon starts hidden on every bind. The hint icon is shown only while the
        // shared counter is above zero and the activity's counter text is visible. When the
        // counter is above zero but that text is hidden, the hint icon keeps the visibility it
        // already had.
        holder.imgUsedHint.setVisibility(View.GONE);
        if (CustomTestTestTakingFullViewActivity.hintCounter > 0) {
            if (CustomTestTestTakingFullViewActivity.txtHintCounter.getVisibility() == View.VISIBLE) {
                holder.imgHint.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imgHint.setVisibility(View.GONE);
            holder.imgUsedHint.setVisibility(View.GONE);
        }

        // These hint values count as no hint and hide the icon, compared ignoring case, so "n/a",
        // "na" and "N.a." are all treated as empty. A null hint is checked first, so the
        // equalsIgnoreCase calls never run on null.
        if (question.getHint() == null || question.getHint().equalsIgnoreCase("N/A") || question.getHint().equalsIgnoreCase("N.A") || question.getHint().equalsIgnoreCase("N.A.") || question.getHint().equalsIgnoreCase("NA") || question.getHint().equalsIgnoreCase("N/A.") || question.getHint().equalsIgnoreCase("")) {
            holder.imgHint.setVisibility(View.GONE);
        } else {
            // A hint already taken for this question, found by a case-insensitive ID match in the
            // shared list, swaps the hint icon for the used-hint icon. Duplicate IDs in the list
            // just repeat the same two settings.
            if (listHintID.size() > 0) {
                for (int index = 0; index < listHintID.size(); index++) {
                    if (listHintID.get(index).equalsIgnoreCase(question.getPK_QuestionID())) {
                        holder.imgUsedHint.setVisibility(View.VISIBLE);
                        holder.imgHint.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Reopening a taken hint does not touch the counter. It still sends getQuestionHint again,
        // and it switches the hint icon's image to the blue drawable.
        holder.imgUsedHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is inflated with no parent because DialogPlus provides the container
                // that it sits in.
                View viewAnswer = LayoutInflater.from(v.getContext())
                        .inflate(R.layout.dialog_show_hint, null);
                TextView txtHintAnswer = viewAnswer.findViewById(R.id.txtHint);
                txtHintAnswer.setText(question.getHint());
                getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                holder.imgHint.setImageResource(R.drawable.ic_hint_blue);
                DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                        .setContentHolder(new ViewHolder(viewAnswer))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();
            }
        });

        // Taking a new hint spends one from the shared counter. For example, with a counter of 2
        // the click shows the hint, leaves 1, writes "1" into the activity's counter text and
        // records this question's ID.
        holder.imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomTestTestTakingFullViewActivity.hintCounter > 0) {
                    View viewAnswer = LayoutInflater.from(v.getContext())
                            .inflate(R.layout.dialog_show_hint, null);
                    TextView txtHintAnswer = viewAnswer.findViewById(R.id.txtHint);
                    txtHintAnswer.setText(question.getHint());
                    getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                    // The counter is decremented and the ID is recorded before the icons swap. A
                    // later rebind then finds the ID in listHintID and keeps showing the used-hint
                    // icon.
                    CustomTestTestTakingFullViewActivity.hintCounter--;
                    listHintID.add(question.getPK_QuestionID());
                    holder.imgHint.setVisibility(View.GONE);
                    holder.imgUsedHint.setVisibility(View.VISIBLE);
                    CustomTestTestTakingFullViewActivity.txtHintCounter.setText(CustomTestTestTakingFullViewActivity.hintCounter + "");
                    DialogPlus dialog = DialogPlus.newDialog(v.getContext())
                            .setContentHolder(new ViewHolder(viewAnswer))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    dialog.show();
                } else {
                    // With no hints left, a non-cancelable alert is shown. Its only button is
                    // labelled "Cancel" and just dismisses the alert.
                    AlertDialog.Builder adb = new AlertDialog.Builder(v.getContext());
                    adb.setCancelable(false);
                    adb.setTitle("Alert");
                    adb.setMessage("Hint limit is exceed.");
                    adb.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    adb.show();
                }
            }
        });

        // Each checkbox handler copies the state of all four checkboxes into the model, not just
        // the one clicked, then sends the whole selection. List entries beyond the question's
        // option count are skipped.
        holder.cbAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbAnswer1.isChecked()) {
                    question.getListAnswer().get(0).setIsSelected("true");
                } else {
                    question.getListAnswer().get(0).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 1) if (holder.cbAnswer2.isChecked()) {
                    question.getListAnswer().get(1).setIsSelected("true");
                } else {
                    question.getListAnswer().get(1).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 2) if (holder.cbAnswer3.isChecked()) {
                    question.getListAnswer().get(2).setIsSelected("true");
                } else {
                    question.getListAnswer().get(2).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 3) if (holder.cbAnswer4.isChecked()) {
                    question.getListAnswer().get(3).setIsSelected("true");
                } else {
                    question.getListAnswer().get(3).setIsSelected("false");
                }
                // The selected IDs are joined in option order, with a comma before every option
                // after the first. With option IDs 11, 12, 13 and 14 and boxes two and four
                // ticked, this builds ",12,14", which the next step turns into "12,14". With boxes
                // one and three ticked it builds "11,13". With none ticked it is "".
                StringBuilder answerID = new StringBuilder();
                if (question.getListAnswer().get(0).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(3).getMCQID());
                }
                String strAnswerID = answerID.toString();
                // remove leading comma
                if (strAnswerID.length() > 0 && strAnswerID.substring(0, 1).equalsIgnoreCase(",")) {
                    strAnswerID = answerID.toString().replaceFirst(",", "");
                }


                // Every option's ID is sent as well, each followed by a comma: "11,12,13,14,".
                // setMCQTypeTwoAnswer then drops the last character before sending it as MCQSr.
                List<String> listmcqid = new ArrayList<>();
                for (int a = 0; a < queList.get(position).getListAnswer().size(); a++) {
                    listmcqid.add(queList.get(position).getListAnswer().get(a).getMCQID());
                }
                StringBuilder answerIDToSend = new StringBuilder();
                for (String s : listmcqid) {
                    answerIDToSend.append(s);
                    answerIDToSend.append(",");
                }
                String sendSRToAPI = answerIDToSend.toString();
                // The joined selection is posted as the Answer, together with the adapter-wide
                // mark, through the multi-choice endpoint rather than setStudentAnswer.
                setMCQTypeTwoAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswerID, String.valueOf(marks), sendSRToAPI);
            }
        });

        // The same steps as the first box's handler. Since all four boxes are read on every click,
        // the result does not depend on which box was clicked.
        holder.cbAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbAnswer1.isChecked()) {
                    question.getListAnswer().get(0).setIsSelected("true");
                } else {
                    question.getListAnswer().get(0).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 1) if (holder.cbAnswer2.isChecked()) {
                    question.getListAnswer().get(1).setIsSelected("true");
                } else {
                    question.getListAnswer().get(1).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 2) if (holder.cbAnswer3.isChecked()) {
                    question.getListAnswer().get(2).setIsSelected("true");
                } else {
                    question.getListAnswer().get(2).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 3) if (holder.cbAnswer4.isChecked()) {
                    question.getListAnswer().get(3).setIsSelected("true");
                } else {
                    question.getListAnswer().get(3).setIsSelected("false");
                }
                StringBuilder answerID = new StringBuilder();
                if (question.getListAnswer().get(0).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(3).getMCQID());
                }
                String strAnswerID = answerID.toString();
                // remove leading comma
                if (strAnswerID.length() > 0 && strAnswerID.substring(0, 1).equalsIgnoreCase(",")) {
                    strAnswerID = answerID.toString().replaceFirst(",", "");
                }
                List<String> listmcqid = new ArrayList<>();
                for (int a = 0; a < queList.get(position).getListAnswer().size(); a++) {
                    listmcqid.add(queList.get(position).getListAnswer().get(a).getMCQID());
                }
                StringBuilder answerIDToSend = new StringBuilder();
                for (String s : listmcqid) {
                    answerIDToSend.append(s);
                    answerIDToSend.append(",");
                }
                String sendSRToAPI = answerIDToSend.toString();
                setMCQTypeTwoAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswerID, String.valueOf(marks), sendSRToAPI);
            }
        });

        // The same steps as the first box's handler, applied when the third box is clicked.
        holder.cbAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbAnswer1.isChecked()) {
                    question.getListAnswer().get(0).setIsSelected("true");
                } else {
                    question.getListAnswer().get(0).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 1) if (holder.cbAnswer2.isChecked()) {
                    question.getListAnswer().get(1).setIsSelected("true");
                } else {
                    question.getListAnswer().get(1).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 2) if (holder.cbAnswer3.isChecked()) {
                    question.getListAnswer().get(2).setIsSelected("true");
                } else {
                    question.getListAnswer().get(2).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 3) if (holder.cbAnswer4.isChecked()) {
                    question.getListAnswer().get(3).setIsSelected("true");
                } else {
                    question.getListAnswer().get(3).setIsSelected("false");
                }
                StringBuilder answerID = new StringBuilder();
                if (question.getListAnswer().get(0).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(3).getMCQID());
                }
                String strAnswerID = answerID.toString();
                // remove leading comma
                if (strAnswerID.length() > 0 && strAnswerID.substring(0, 1).equalsIgnoreCase(",")) {
                    strAnswerID = answerID.toString().replaceFirst(",", "");
                }

                List<String> listmcqid = new ArrayList<>();
                for (int a = 0; a < queList.get(position).getListAnswer().size(); a++) {
                    listmcqid.add(queList.get(position).getListAnswer().get(a).getMCQID());
                }
                StringBuilder answerIDToSend = new StringBuilder();
                for (String s : listmcqid) {
                    answerIDToSend.append(s);
                    answerIDToSend.append(",");
                }
                String sendSRToAPI = answerIDToSend.toString();
                setMCQTypeTwoAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswerID, String.valueOf(marks), sendSRToAPI);
            }
        });

        // The same steps as the first box's handler, applied when the fourth box is clicked.
        holder.cbAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbAnswer1.isChecked()) {
                    question.getListAnswer().get(0).setIsSelected("true");
                } else {
                    question.getListAnswer().get(0).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 1) if (holder.cbAnswer2.isChecked()) {
                    question.getListAnswer().get(1).setIsSelected("true");
                } else {
                    question.getListAnswer().get(1).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 2) if (holder.cbAnswer3.isChecked()) {
                    question.getListAnswer().get(2).setIsSelected("true");
                } else {
                    question.getListAnswer().get(2).setIsSelected("false");
                }
                if (question.getListAnswer().size() > 3) if (holder.cbAnswer4.isChecked()) {
                    question.getListAnswer().get(3).setIsSelected("true");
                } else {
                    question.getListAnswer().get(3).setIsSelected("false");
                }
                StringBuilder answerID = new StringBuilder();
                if (question.getListAnswer().get(0).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(question.getListAnswer().get(0).getMCQID());
                }
                if (question.getListAnswer().size() > 1 && question.getListAnswer().get(1).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(1).getMCQID());
                }
                if (question.getListAnswer().size() > 2 && question.getListAnswer().get(2).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(2).getMCQID());
                }
                if (question.getListAnswer().size() > 3 && question.getListAnswer().get(3).getIsSelected().equalsIgnoreCase("true")) {
                    answerID.append(",");
                    answerID.append(question.getListAnswer().get(3).getMCQID());
                }
                String strAnswerID = answerID.toString();
                // remove leading comma
                if (strAnswerID.length() > 0 && strAnswerID.substring(0, 1).equalsIgnoreCase(",")) {
                    strAnswerID = answerID.toString().replaceFirst(",", "");
                }
                List<String> listmcqid = new ArrayList<>();
                for (int a = 0; a < queList.get(position).getListAnswer().size(); a++) {
                    listmcqid.add(queList.get(position).getListAnswer().get(a).getMCQID());
                }
                StringBuilder answerIDToSend = new StringBuilder();
                for (String s : listmcqid) {
                    answerIDToSend.append(s);
                    answerIDToSend.append(",");
                }
                String sendSRToAPI = answerIDToSend.toString();
                setMCQTypeTwoAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswerID, String.valueOf(marks), sendSRToAPI);
            }
        });

        // Each radio handler unchecks the other three buttons and writes isSelected for all four
        // options itself, so only one option is marked in both the UI and the model. A later
        // rebind then restores the choice from the model. Options the question does not have are
        // skipped when the others are cleared, and a button for such an option sends nothing.
        holder.radioButtonAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radioButtonAnswer1.isChecked()) {
                    holder.radioButtonAnswer2.setChecked(false);
                    holder.radioButtonAnswer3.setChecked(false);
                    holder.radioButtonAnswer4.setChecked(false);
                    question.getListAnswer().get(0).setIsSelected("true");
                    question.getListAnswer().get(1).setIsSelected("false");
                    if (question.getListAnswer().size() > 2) question.getListAnswer().get(2).setIsSelected("false");
                    if (question.getListAnswer().size() > 3) question.getListAnswer().get(3).setIsSelected("false");
                    // The chosen option's MCQID is the whole answer. If option one has MCQID 11,
                    // clicking it posts Answer "11" with the mark through setStudentAnswer.
                    strAnswer = question.getListAnswer().get(0).getMCQID();
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });

        holder.radioButtonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radioButtonAnswer2.isChecked()) {
                    holder.radioButtonAnswer1.setChecked(false);
                    holder.radioButtonAnswer3.setChecked(false);
                    holder.radioButtonAnswer4.setChecked(false);
                    question.getListAnswer().get(0).setIsSelected("false");
                    question.getListAnswer().get(1).setIsSelected("true");
                    if (question.getListAnswer().size() > 2) question.getListAnswer().get(2).setIsSelected("false");
                    if (question.getListAnswer().size() > 3) question.getListAnswer().get(3).setIsSelected("false");
                    strAnswer = question.getListAnswer().get(1).getMCQID();
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });

        holder.radioButtonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radioButtonAnswer3.isChecked() && question.getListAnswer().size() > 2) {
                    holder.radioButtonAnswer2.setChecked(false);
                    holder.radioButtonAnswer1.setChecked(false);
                    holder.radioButtonAnswer4.setChecked(false);
                    question.getListAnswer().get(0).setIsSelected("false");
                    question.getListAnswer().get(1).setIsSelected("false");
                    question.getListAnswer().get(2).setIsSelected("true");
                    if (question.getListAnswer().size() > 3) question.getListAnswer().get(3).setIsSelected("false");
                    strAnswer = question.getListAnswer().get(2).getMCQID();
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });

        holder.radioButtonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.radioButtonAnswer4.isChecked() && question.getListAnswer().size() > 3) {
                    holder.radioButtonAnswer2.setChecked(false);
                    holder.radioButtonAnswer3.setChecked(false);
                    holder.radioButtonAnswer1.setChecked(false);
                    question.getListAnswer().get(0).setIsSelected("false");
                    question.getListAnswer().get(1).setIsSelected("false");
                    question.getListAnswer().get(2).setIsSelected("false");
                    question.getListAnswer().get(3).setIsSelected("true");
                    strAnswer = question.getListAnswer().get(3).getMCQID();
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });

        // True is posted as "1" and false as "0", while the model stores "true" or "false", which
        // the type "4" branch reads back on rebind. A click sends only when it leaves its own
        // button checked.
        holder.rbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rbTrue.isChecked()) {
                    strAnswer = "1";
                    question.setIsTrueFalseSelected("true");
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });
        holder.rbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rbFalse.isChecked()) {
                    strAnswer = "0";
                    question.setIsTrueFalseSelected("false");
                    setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks));
                }
            }
        });

        // This setText runs before the watcher below is added, so the new watcher does not post
        // it. As in TestTakingQuestionAdapter, the watcher is attached only when the answer box is
        // visible, so a choice question's empty box never posts over its answer.
        holder.boundQuestion = question;
        // The previous bind's watcher was created for the previous question. If it were not
        // removed, typing here would also overwrite that question's model and post text under its
        // ID.
        if (holder.answerWatcher != null) holder.edtAnswer.removeTextChangedListener(holder.answerWatcher);
        holder.answerWatcher = null;
        holder.edtAnswer.setText(question.getEdtTextAnswer());
        // Every text change stores and posts the whole current text. Typing "ab" posts "a" and
        // then "ab", so the last request to reach the server decides what is saved.
        if (holder.edtAnswer.getVisibility() == View.VISIBLE) holder.edtAnswer.addTextChangedListener(holder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Test-------", "Text : " + s + "Count " + count);
                // The model is updated before posting, so a rebind after scrolling restores the
                // typed text even when the request fails or no network is reported.
                question.setEdtTextAnswer(s.toString());
                setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), s.toString(), String.valueOf(marks));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The watcher is detached around this setText, so restoring the stored answer on bind does
        // not send it to setStudentAnswer.
        if (holder.answerWatcher != null) holder.edtAnswer.removeTextChangedListener(holder.answerWatcher);
        holder.edtAnswer.setText(question.getEdtTextAnswer());
        if (holder.answerWatcher != null) holder.edtAnswer.addTextChangedListener(holder.answerWatcher);

        // Skipped for "self"; in every other mode the stored answer is fetched each time the card
        // is bound, so scrolling a card back into view sends a new request.
        if (!strComeFrom.equalsIgnoreCase("self")) {
            getStudentAnswer(holder, question, testID, sectionID, question.getPK_QuestionID(), question.getQueType());
        }
    }

    /**
     * Fetches the server's stored answer for one question of this user and applies it to the card.
     * The response is read as a JSON array; one StudentAnswerModel is filled from each entry, and
     * only its answer fields are used.
     */
    private void getStudentAnswer(final MyViewHolder viewHolder, final QuestionModel questionModel, final String strTestID, final String strSectionID, final String strQuesID, final String queType) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        // No request goes out when no network is reported, and the card then keeps only what the
        // model restored.
        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        // The holder may have been rebound while the request was in flight. If
                        // card H was showing question A and has since been bound to B,
                        // boundQuestion is B, which is not A, so A's answer is dropped instead of
                        // being written into B's widgets.
                        if (viewHolder.boundQuestion != questionModel) return;
                        try {
                            JSONArray mJSONArray = new JSONArray(response);
                            for (int i = 0; i < mJSONArray.length(); i++) {
                                JSONObject mJSONObject = mJSONArray.getJSONObject(i);
                                StudentAnswerModel model = new StudentAnswerModel();
                                model.setIsCurrect(AppUtils.validJSON(mJSONObject, "isCorrect"));
                                model.setMCQID(AppUtils.validJSON(mJSONObject, "Answer"));
                                model.setAnswer(AppUtils.validJSON(mJSONObject, "Answers"));
                                model.setContentTop(AppUtils.validJSON(mJSONObject, "AnswerTop"));
                                model.setQuestionMark(AppUtils.validJSON(mJSONObject, "QuestionGetMark"));
                                model.setQuestionRemark(AppUtils.validJSON(mJSONObject, "QuestionRemark"));
                                model.setPk_test_Ans_ID(AppUtils.validJSON(mJSONObject, "PK_Test_Ans_ID"));
                                model.setTempQue_Type(queType);
                                // For type "5" the text box gets the stored answer. The watcher is
                                // attached for that type, so this setText also runs onTextChanged,
                                // which copies the text into the model and posts it again. For
                                // type "1" the matching radio button is checked. Other types are
                                // parsed but not applied here. With several entries, each one is
                                // applied in turn and the last one wins.
                                if (queType.equalsIgnoreCase("5")) {
                                    viewHolder.edtAnswer.setText(model.getAnswer());
                                } else if (queType.equalsIgnoreCase("1")) {
                                    setTheMCQStudentAnswer(questionModel, viewHolder, model.getMCQID());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch is only logged; the card keeps what the model restored.
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * The response is only logged, and the hint text shown to the user comes from the question
     * model, not from this request.
     */
    private void getQuestionHint(final String strTestID, final String strTestStudentID, final String strQuesID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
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
                Map<String, String> params = new HashMap<String, String>();
                // This request identifies the student by TestStudentID and sends no userid, unlike
                // the answer requests.
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("TestStudentID", strTestStudentID);
                params.put("QuestionID", strQuesID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * Posts one answer for single-choice, true/false and text questions. When offline nothing is
     * sent or queued. The response status is read, but nothing here acts on it; a network or
     * server error shows the same dialog as setMCQTypeTwoAnswer.
     */
    private void setStudentAnswer(final String strTestID, final String strSectionID, final String strQuesID, final String answerText, final String queMarks) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.CUSTOM_TEST_SET_STUDENT_ANSWER;
        Log.e("Answer URL", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("CustomTestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // No dialog is built for an activity that is finishing or destroyed, since a
                // dialog cannot be shown on an activity that is going away.
                if (activity.isFinishing() || activity.isDestroyed())
                    return;

                // As in setMCQTypeTwoAnswer, the student is told the answer was not saved.
                showAnswerNotSavedDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                // TestStudentID comes from the adapter field, not from a parameter, so every
                // answer from this adapter is tied to the same test-taking record.
                params.put("TestStudentID", testStudentID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answerText);
                params.put("Mark", queMarks);
                System.out.println("CustomTestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "CustomTestTakingQuestionAdapter");
    }

    /**
     * Tells the student that an answer was not saved. This dialog needs the activity passed to the
     * constructor. Its Retry button only dismisses the dialog and does not resend the request.
     */
    private void showAnswerNotSavedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Something went wrong !!")
                .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Posts a checkbox answer. answerText holds the selected option IDs joined by commas, and
     * strAnswerSR holds every option ID, each followed by a comma. For options 11 to 13 with 11
     * and 13 ticked, Answer is "11,13" and MCQSr is "11,12,13". No offline queue exists, and a
     * failure shows the answer-not-saved dialog.
     */
    public void setMCQTypeTwoAnswer(final String strTestID, final String strSectionID, final String strQuesID, final String answerText, final String queMarks, final String strAnswerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("CE Insert Answer == > ->Response : " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showAnswerNotSavedDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answerText);
                params.put("Mark", queMarks);
                params.put("TestStudentID", testStudentID);

                // MCQSr: ids of all options, without the trailing comma
                if (strAnswerSR.length() > 0) {
                    // The last character is removed whatever it is. A non-empty strAnswerSR must
                    // therefore end with the comma that the callers add, and an empty one is sent
                    // as "".
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));
                } else {
                    params.put("MCQSr", "");
                }


                System.out.println("CE Insert Answer == > ->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "CE Insert Answer == > ");
    }

    /**
     * Posts a match-the-following answer. The question ID goes out under both
     * hfMatchFollowingQuestionID and hfQuestionID, and the fifth parameter is sent as MatchID
     * rather than as a mark. A failure is only logged, and the response status is parsed but not
     * used.
     */
    private void setInsertMatchAnswer_Formatch(final String strTestID, final String strSectionID, final String strQuesID, final String answerText, final String queMarks) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;
        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("hfMatchFollowingQuestionID", strQuesID);
                params.put("hfQuestionID", strQuesID);

                params.put("userid", sessionManager.getPkUserID());
                params.put("MatchAnswer", answerText);

                params.put("MatchID", queMarks);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "TestTakingQuestionAdapter");
    }

    /**
     * Checks the radio button whose option MCQID matches mcqId, ignoring case and looking only at
     * the first four options. It never unchecks a button, and it does not set isSelected in the
     * model. A programmatic setChecked does not fire the buttons' click listeners, so applying a
     * fetched answer posts nothing.
     */
    public void setTheMCQStudentAnswer(QuestionModel model, MyViewHolder holder, String mcqId) {
        for (int index = 0; index < model.getListAnswer().size(); index++) {
            switch (index) {
                case 0:
                    if (model.getListAnswer().get(index).getMCQID().equalsIgnoreCase(mcqId)) {
                        holder.radioButtonAnswer1.setChecked(true);
                    }
                    break;
                case 1:
                    if (model.getListAnswer().get(index).getMCQID().equalsIgnoreCase(mcqId)) {
                        holder.radioButtonAnswer2.setChecked(true);
                    }
                    break;
                case 2:
                    if (model.getListAnswer().get(index).getMCQID().equalsIgnoreCase(mcqId)) {
                        holder.radioButtonAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (model.getListAnswer().get(index).getMCQID().equalsIgnoreCase(mcqId)) {
                        holder.radioButtonAnswer4.setChecked(true);
                    }
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The size is read from the caller's list on every call, so after adding or removing
        // questions the caller must notify the adapter for the change to show.
        return queList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds the views of one question card, looked up once and reused across binds. The views are
     * plain fields because onBindViewHolder and its handlers toggle and read them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View matchFollowingView;
        RadioButton radioButtonAnswer1, radioButtonAnswer2, radioButtonAnswer3, radioButtonAnswer4, rbTrue, rbFalse;
        CheckBox cbAnswer1, cbAnswer2, cbAnswer3, cbAnswer4;
        LinearLayout llCheckBox;
        TextView txtQueNum, txtQueMark;
        HtmlTextView txtTitle, txtContentTop, txtAnswerlabel, txtAnswer1, txtAnswer2, txtAnswer3, txtAnswer4;
        RadioGroup rgMCQ, rgtruefalse;
        EditText edtAnswer;
        /**
         * The watcher currently attached to edtAnswer. It is kept so the next bind can detach it
         * before another question's text is set, and it is null when no watcher is attached.
         */
        TextWatcher answerWatcher;
        /**
         * The question this card was last bound to. It is compared by identity when a
         * stored-answer response arrives, so a late response for another question is ignored.
         */
        QuestionModel boundQuestion;
        ImageView imgFavourite, imgHint, imgAnswerCheck, imgUsedHint;
        RecyclerView rcvComprehension, rcvMatchFollowing;
        CardView mainView;
        WebView webviewContentTop, webviewTitle;
        WebView webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;
        WebView cwebviewAnswer1, cwebviewAnswer2, cwebviewAnswer3, cwebviewAnswer4;

        /**
         * Typefaces are applied here once per holder rather than on each bind, since they do not
         * depend on the question shown.
         */
        public MyViewHolder(View view) {
            super(view);
            llCheckBox = view.findViewById(R.id.llCheckBox);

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

            cbAnswer1 = view.findViewById(R.id.cbAnswer1);
            cbAnswer2 = view.findViewById(R.id.cbAnswer2);
            cbAnswer3 = view.findViewById(R.id.cbAnswer3);
            cbAnswer4 = view.findViewById(R.id.cbAnswer4);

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
            matchFollowingView = view.findViewById(R.id.viewMatchFollowing);
            // The matching list is looked up inside the match-following container rather than the
            // card root, so it depends on that container holding the rcvMatchTheFollowing view.
            rcvMatchFollowing = matchFollowingView.findViewById(R.id.rcvMatchTheFollowing);
            mainView = view.findViewById(R.id.cvMainView);

            //WEB View
            webviewContentTop = (WebView) view.findViewById(R.id.webviewContentTop);
            webviewTitle = (WebView) view.findViewById(R.id.webviewTitle);

            webviewAnswer1 = (WebView) view.findViewById(R.id.webviewAnswer1);
            webviewAnswer2 = (WebView) view.findViewById(R.id.webviewAnswer2);
            webviewAnswer3 = (WebView) view.findViewById(R.id.webviewAnswer3);
            webviewAnswer4 = (WebView) view.findViewById(R.id.webviewAnswer4);

            cwebviewAnswer1 = (WebView) view.findViewById(R.id.cwebviewAnswer1);
            cwebviewAnswer2 = (WebView) view.findViewById(R.id.cwebviewAnswer2);
            cwebviewAnswer3 = (WebView) view.findViewById(R.id.cwebviewAnswer3);
            cwebviewAnswer4 = (WebView) view.findViewById(R.id.cwebviewAnswer4);

            txtAnswer1 = (HtmlTextView) view.findViewById(R.id.txtAnswer1);
            txtAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer2 = (HtmlTextView) view.findViewById(R.id.txtAnswer2);
            txtAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer3 = (HtmlTextView) view.findViewById(R.id.txtAnswer3);
            txtAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            txtAnswer4 = (HtmlTextView) view.findViewById(R.id.txtAnswer4);
            txtAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
        }
    }
}
