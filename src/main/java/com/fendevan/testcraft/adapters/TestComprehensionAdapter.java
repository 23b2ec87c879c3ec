/*
 * Shows each question of a comprehension passage as a RecyclerView row, lets the student answer
 * it, and sends each answer to the server as soon as it is given. onBindViewHolder first resets
 * every option, group and text field to a default state. It then reveals the controls that suit
 * the question type and option count, and attaches click and text listeners that call
 * setStudentAnswer. At the end of each bind, getStudentAnswer fetches the saved answer for that
 * question and writes it back into the row, but only if the holder still shows the same position.
 * Both network methods read the base link and user id from the SessionManager, and send the test,
 * section and student ids given to the constructor.
 */
package com.fendevan.testcraft.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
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

/**
 * Rows are bound from mList in order. The row position sets the question number and is captured by
 * every listener created in onBindViewHolder.
 */
public class TestComprehensionAdapter extends RecyclerView.Adapter<TestComprehensionAdapter.MyViewHolder> {

    /**
     * Used for network checks, alert dialogs, toasts and the SessionManager. AlertDialog needs an
     * Activity-based context to show, so the adapter should be built with one.
     */
    private Context ctx;
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    private List<ComprehensionModel> mList;
    /**
     * Sent with every save and fetch request; the two-argument constructor leaves all three null.
     */
    private String sectionID, testID, testStudentID;
    /**
     * Supplies the server base link and the user id sent as userid. The link prefixes both
     * endpoints and the image and WebView base URLs.
     */
    private SessionManager sessionManager;

    /**
     * Looks up each child view once per inflated row, so rebinding only changes their state.
     * RecyclerView reuses the same holder for other positions as the list scrolls, which is why
     * onBindViewHolder resets everything it touches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rcvMcq;
        HtmlTextView txtAnswer, txtExplaination, txtHint, txtModelContent, txtQue, txtContentTop, txtAnswerlabel;
        RadioButton radioButtonAnswer1, radioButtonAnswer2, radioButtonAnswer3, radioButtonAnswer4;
        RadioGroup rgMCQ, rgtruefalse;
        RadioButton rbTrue, rbFalse;
        EditText edtAnswer;
        RecyclerView rcvComprehension;
        WebView webviewAnswer1, webviewAnswer2, webviewAnswer3, webviewAnswer4;
        /**
         * The watcher currently attached to edtAnswer, kept so the next bind can detach it before
         * adding one for the new position; null until the first bind.
         */
        TextWatcher answerWatcher;

        public MyViewHolder(View view) {
            super(view);
            txtQue = view.findViewById(R.id.txtQue);
            txtContentTop = view.findViewById(R.id.txtContentTop);
            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            radioButtonAnswer1 = view.findViewById(R.id.rbAnswer1);
            radioButtonAnswer2 = view.findViewById(R.id.rbAnswer2);
            radioButtonAnswer3 = view.findViewById(R.id.rbAnswer3);
            radioButtonAnswer4 = view.findViewById(R.id.rbAnswer4);
            rgMCQ = view.findViewById(R.id.rgMCQ);
            rgtruefalse = view.findViewById(R.id.rgTrueFalse);
            rbTrue = view.findViewById(R.id.rbtrue);
            rbFalse = view.findViewById(R.id.rbfalse);
            edtAnswer = view.findViewById(R.id.edtAnswer);
            rcvComprehension = view.findViewById(R.id.rcvComprehension);
            webviewAnswer1 = view.findViewById(R.id.webviewAnswer1);
            webviewAnswer2 = view.findViewById(R.id.webviewAnswer2);
            webviewAnswer3 = view.findViewById(R.id.webviewAnswer3);
            webviewAnswer4 = view.findViewById(R.id.webviewAnswer4);
        }
    }


    /**
     * Constructor for answering a test: testStudentID, testID and sectionID are sent with every
     * request this adapter makes.
     */
    public TestComprehensionAdapter(Context ctx, String testStudentID, String testID, String sectionID, List<ComprehensionModel> mListModel) {
        this.ctx = ctx;
        this.mList = mListModel;
        this.sectionID = sectionID;
        this.testID = testID;
        this.testStudentID = testStudentID;
        this.sessionManager = new SessionManager(ctx);
    }
    /**
     * Takes only the list; testID, sectionID and testStudentID stay null, so any save or fetch
     * from rows built this way sends null for them.
     */
    public TestComprehensionAdapter(Context ctx,List<ComprehensionModel> mListModel) {
        this.ctx = ctx;
        this.mList = mListModel;
        this.sessionManager = new SessionManager(ctx);
    }

    /**
     * Inflates without attaching, since RecyclerView adds the row to its parent itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_compreh_que_view, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Binds in a fixed order: reset, reveal by type, attach listeners, render options, reset the
     * text watcher, then fetch the saved answer. The later visibility steps override the earlier
     * ones, so moving a block changes what a row shows.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Captured by the listeners below. They also read mList.get(position) again, which gives
        // the same element as long as the list is unchanged.
        final ComprehensionModel comprehensionModel = mList.get(position);

        // Prefixes a bold, 1-based number, so position 0 shows Q-1; images in the title HTML load
        // relative to the session link followed by upload.
        holder.txtQue.setHtml("<b>Q-" + (position + 1) + "</b> " + comprehensionModel.getTitle(),
                new HtmlHttpImageGetter(holder.txtQue, sessionManager.getLink() + "upload"));

        // Every control is reset because a recycled holder still carries the checks and visibility
        // of the row it last showed. The text field and its label start visible and are hidden
        // below when the question has options or a non-text type.
        holder.radioButtonAnswer1.setChecked(false);
        holder.radioButtonAnswer2.setChecked(false);
        holder.radioButtonAnswer3.setChecked(false);
        holder.radioButtonAnswer4.setChecked(false);
        holder.rbTrue.setChecked(false);
        holder.rbFalse.setChecked(false);
        holder.rgtruefalse.setVisibility(View.GONE);
        holder.rgMCQ.setVisibility(View.GONE);
        holder.webviewAnswer1.setVisibility(View.GONE);
        holder.webviewAnswer2.setVisibility(View.GONE);
        holder.webviewAnswer3.setVisibility(View.GONE);
        holder.webviewAnswer4.setVisibility(View.GONE);
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        holder.edtAnswer.setVisibility(View.VISIBLE);
        // At most four options get a radio button: with 3 options, buttons 1 to 3 show and button
        // 4 is gone, and a fifth option gets no button.
        int optionCount = comprehensionModel.getListAnswer().size();
        holder.radioButtonAnswer1.setVisibility(optionCount > 0 ? View.VISIBLE : View.GONE);
        holder.radioButtonAnswer2.setVisibility(optionCount > 1 ? View.VISIBLE : View.GONE);
        holder.radioButtonAnswer3.setVisibility(optionCount > 2 ? View.VISIBLE : View.GONE);
        holder.radioButtonAnswer4.setVisibility(optionCount > 3 ? View.VISIBLE : View.GONE);

        // An empty or null top content hides the block, so a recycled row never keeps the previous
        // question's passage.
        if (TextUtils.isEmpty(comprehensionModel.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.VISIBLE);
            holder.txtContentTop.setHtml(comprehensionModel.getContentTop(),
                    new HtmlHttpImageGetter(holder.txtContentTop, sessionManager.getLink() + "upload"));
        }
        comprehensionModel.getHint().isEmpty();

        // Types other than 5 hide the text field here. Any question with options hides it before
        // the type is even checked, and type 4 also reveals the true/false group. Type 5 keeps the
        // field unless it has options, which the block further down handles.
        if (!comprehensionModel.getQueType().equals("5")) {
            if (comprehensionModel.getListAnswer().size() > 0) {
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
            } else if (comprehensionModel.getQueType().equals("4")) {
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
                // The true/false group appears only for a type 4 question that has no options.
                holder.rgtruefalse.setVisibility(View.VISIBLE);
            } else if (comprehensionModel.getQueType().equals("6")) {
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
            } else if (comprehensionModel.getQueType().equals("3")) {
                holder.txtAnswerlabel.setVisibility(View.GONE);
                holder.edtAnswer.setVisibility(View.GONE);
            }
        }

        // Each of the four option listeners runs the same steps for its own index. It refuses the
        // click when offline; otherwise it sends the chosen option's id together with the
        // comma-joined ids of all options.
        holder.radioButtonAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, the tap is undone and a dialog is shown. Its Retry button only
                // dismisses, so nothing is sent and the student must tap the option again.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer1.setChecked(false);
                    new AlertDialog.Builder(ctx)
                            .setTitle("No Internet Connected !")
                            .setIcon(ctx.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    // Only a tap that leaves the button checked sends anything.
                    if (holder.radioButtonAnswer1.isChecked()) {
                        // Collects every option id of this question in list order; for ids 11, 12
                        // and 13, the builder below yields 11,12,13 followed by a comma, which
                        // setStudentAnswer strips.
                        List<String> mcqSRList = new ArrayList<>();
                        for (int i = 0; i < mList.get(position).getListAnswer().size(); i++) {
                            mcqSRList.add(mList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder appendListMcqSR = new StringBuilder();

                        for (String strmcqSR : mcqSRList) {
                            appendListMcqSR.append(strmcqSR).append(",");
                        }

                        String strMCQSR = appendListMcqSR.toString();


                        // The other three buttons are unchecked by hand so only one option shows
                        // as chosen.
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        // Writes the shared strAnswer field, which every row and listener in this
                        // adapter uses.
                        strAnswer = mList.get(position).getListAnswer().get(0).getMCQID();
                        // An option with an empty id is not sent, and its button is unchecked
                        // again.
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer1.setChecked(false);
                        } else {
                            // The question id comes from the model captured at bind time and the
                            // mark from mList at the same position; both are sent unchanged.
                            setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer, mList.get(position).getMarks(), strMCQSR);
                        }
                    }
                }
            }
        });
        // Same flow as the first option, reading the option at index 1.
        holder.radioButtonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer2.setChecked(false);
                    new AlertDialog.Builder(ctx)
                            .setTitle("No Internet Connected !")
                            .setIcon(ctx.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer2.isChecked()) {
                        List<String> mcqSRList = new ArrayList<>();
                        for (int i = 0; i < mList.get(position).getListAnswer().size(); i++) {
                            mcqSRList.add(mList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder appendListMcqSR = new StringBuilder();

                        for (String strmcqSR : mcqSRList) {
                            appendListMcqSR.append(strmcqSR).append(",");
                        }

                        String strMCQSR = appendListMcqSR.toString();


                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = mList.get(position).getListAnswer().get(1).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer2.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer, mList.get(position).getMarks(), strMCQSR);
                        }
                    }
                }
            }
        });
        // Same flow, reading the option at index 2.
        holder.radioButtonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer3.setChecked(false);
                    new AlertDialog.Builder(ctx)
                            .setTitle("No Internet Connected !")
                            .setIcon(ctx.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer3.isChecked()) {
                        List<String> mcqSRList = new ArrayList<>();
                        for (int i = 0; i < mList.get(position).getListAnswer().size(); i++) {
                            mcqSRList.add(mList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder appendListMcqSR = new StringBuilder();

                        for (String strmcqSR : mcqSRList) {
                            appendListMcqSR.append(strmcqSR).append(",");
                        }

                        String strMCQSR = appendListMcqSR.toString();
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = mList.get(position).getListAnswer().get(2).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer3.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer, mList.get(position).getMarks(), strMCQSR);
                        }
                    }
                }
            }
        });
        // Same flow, reading index 3; this button is visible only when the question has at least
        // four options.
        holder.radioButtonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer4.setChecked(false);
                    new AlertDialog.Builder(ctx)
                            .setTitle("No Internet Connected !")
                            .setIcon(ctx.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    if (holder.radioButtonAnswer4.isChecked()) {
                        List<String> mcqSRList = new ArrayList<>();
                        for (int i = 0; i < mList.get(position).getListAnswer().size(); i++) {
                            mcqSRList.add(mList.get(position).getListAnswer().get(i).getMCQID());
                        }

                        StringBuilder appendListMcqSR = new StringBuilder();

                        for (String strmcqSR : mcqSRList) {
                            appendListMcqSR.append(strmcqSR).append(",");
                        }

                        String strMCQSR = appendListMcqSR.toString();


                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        strAnswer = mList.get(position).getListAnswer().get(3).getMCQID();
                        if (strAnswer.isEmpty()) {
                            holder.radioButtonAnswer4.setChecked(false);
                        } else {
                            setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer, mList.get(position).getMarks(), strMCQSR);
                        }
                    }
                }
            }
        });

        // True sends 1 and false sends 0, with no option list, so setStudentAnswer sends an empty
        // MCQSr. Unlike the option buttons, these listeners do not check connectivity themselves;
        // setStudentAnswer returns early instead.
        holder.rbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.rbTrue.isChecked()) {
                    strAnswer = "1";
                    setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer,
                            mList.get(position).getMarks(), "");
                }

            }
        });

        holder.rbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.rbFalse.isChecked()) {
                    strAnswer = "0";
                    setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), strAnswer, mList.get(position).getMarks(), "");
                }
            }
        });


        // Any question with options shows the MCQ group and hides the text field, whatever its
        // type, overriding the type checks above.
        if (comprehensionModel.getListAnswer().size() > 0) {
            holder.rgMCQ.setVisibility(View.VISIBLE);
            holder.txtAnswerlabel.setVisibility(View.GONE);
            holder.edtAnswer.setVisibility(View.GONE);
            int i = 0;
            // Each of the first four options is rendered into its own WebView; indexes past 3
            // match no case and are skipped.
            while (i < comprehensionModel.getListAnswer().size()) {
                switch (i) {
                    case 0:
                        // An option with an empty title falls back to its content-top HTML. Either
                        // way, the HTML is loaded with the session link as base URL, so relative
                        // image paths resolve against the server.
                        if (comprehensionModel.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {

                            String strAnswer = comprehensionModel.getListAnswer().get(i).getContentTop();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        } else {
                            String strAnswer = comprehensionModel.getListAnswer().get(i).getTitle();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer1.setVisibility(View.VISIBLE);
                                holder.webviewAnswer1.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        break;
                    // Second option into the second WebView, by the same title-or-content rule.
                    case 1:
                        if (comprehensionModel.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {

                            String strAnswer = comprehensionModel.getListAnswer().get(i).getContentTop();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        } else {
                            String strAnswer = comprehensionModel.getListAnswer().get(i).getTitle();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer2.setVisibility(View.VISIBLE);
                                holder.webviewAnswer2.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        break;
                    // Third option into the third WebView, same rule.
                    case 2:
                        if (comprehensionModel.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {

                            String strAnswer = comprehensionModel.getListAnswer().get(i).getContentTop();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        } else {
                            String strAnswer = comprehensionModel.getListAnswer().get(i).getTitle();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer3.setVisibility(View.VISIBLE);
                                holder.webviewAnswer3.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        break;
                    // Fourth option into the fourth WebView, same rule.
                    case 3:
                        if (comprehensionModel.getListAnswer().get(i).getTitle().equalsIgnoreCase("")) {

                            String strAnswer = comprehensionModel.getListAnswer().get(i).getContentTop();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        } else {
                            String strAnswer = comprehensionModel.getListAnswer().get(i).getTitle();
                            if (strAnswer.contains("<table")) {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            } else {
                                holder.webviewAnswer4.setVisibility(View.VISIBLE);
                                holder.webviewAnswer4.loadDataWithBaseURL(sessionManager.getLink(), strAnswer,
                                        "text/html", "utf-8", null);
                            }
                        }
                        break;
                }
                i++;
            }
        }


        // The previous watcher belongs to the position this holder showed before. It is removed
        // first so that clearing the text and later typing never post an answer for the wrong
        // question.
        if (holder.answerWatcher != null) {
            holder.edtAnswer.removeTextChangedListener(holder.answerWatcher);
        }
        // Cleared while no watcher is attached, so the reset itself sends nothing.
        holder.edtAnswer.setText("");
        // Posts the whole current text on changes that insert characters. A change that only
        // removes characters has count 0 and sends nothing.
        holder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, final int count) {

                // count is the number of characters just inserted: typing one letter gives 1, and
                // pasting five gives 5. Each case sends the full text, not only the inserted part.
                if (count > 0) {
                    setStudentAnswer(testID, sectionID, comprehensionModel.getPK_QuestionID(), s.toString(), mList.get(position).getMarks(), "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.edtAnswer.addTextChangedListener(holder.answerWatcher);

        // Fetches the saved answer each time the row is bound, so scrolling a row back into view
        // asks the server again.
        getStudentAnswer(holder,testID, sectionID, comprehensionModel, position,comprehensionModel.getPK_QuestionID(),comprehensionModel.getQueType());
    }


    /**
     * Last answer chosen through any option or true/false listener, shared across all rows. The
     * option-rendering loop declares a local of the same name that does not touch this field.
     */
    private String strAnswer = "";

    /**
     * Posts one answer for one question. strTxtMark goes out as "Mark", and strAnswerSR holds the
     * comma-joined option ids, or is empty for non-MCQ answers. Nothing is queued when offline. A
     * failed request, an unparsable reply or a status other than "1" tells the student the answer
     * was not saved, and is not retried.
     */
    private void setStudentAnswer(final String strTestID, final String strSectionID, final String strQuesID, final String strTxtAns, final String strTxtMark, final String strAnswerSR) {


        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // The endpoint path is appended to the per-session base link, so the server address comes
        // from SessionManager.
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        // Volley delivers both listeners on the main thread, which is why they can show toasts
        // directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        try {
                            System.out.println("TestTakingQuestionAdapter->Response : " + response);

                            // The reply must be a JSON object with a "status" key of "1".
                            // Otherwise the student is told the answer was not saved.
                            JSONObject jsonObject = new JSONObject(response);

                            // getString throws when status is missing, which lands in the catch
                            // below and shows the same toast. A status of 1 shows nothing, so
                            // success is silent.
                            String status = jsonObject.getString("status");
                            if (!status.equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reached for a reply that is not a JSON object as well as for one
                            // without a status key.
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Network failures and error HTTP statuses both end here, and the answer
                        // is not sent again.
                        Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            // Volley calls this when it encodes the request body, not when the request is built,
            // so userid and testStudentID are read at send time. Every value goes as a form field.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", strTxtAns);
                params.put("Mark", strTxtMark);
                // Taken from the adapter field, not from a method argument like the other ids.
                params.put("TestStudentID", testStudentID);
                // the joined MCQ ids end with a trailing comma, which is dropped here
                if (strAnswerSR.length() > 0) {
                    // For example, 11,12,13 plus a trailing comma becomes 11,12,13. The true/false
                    // and text paths pass an empty string, which goes out as empty.
                    params.put("MCQSr", strAnswerSR.substring(0, strAnswerSR.length() - 1));
                } else {
                    params.put("MCQSr", "");
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Both network methods queue on the app-wide queue from AppController under the same tag.
        AppController.getInstance().addToRequestQueue(postRequest, "TestTakingQuestionAdapter");
    }


    /**
     * Loads the student's saved answers for one question and writes them into the holder. position
     * is the adapter position at bind time; failures are only logged, and the row keeps its reset
     * state.
     */
    private void getStudentAnswer(final TestComprehensionAdapter.MyViewHolder holder, final String strTestID, final String strSectionID, ComprehensionModel comprehensionModel, int position, final String strQuesID, final String strQueType) {

        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {

                        try {
                            System.out.println("TestTakingQuestionAdapter->Response : " + response);

                            // getAdapterPosition can differ from the bound position once the
                            // holder is recycled or the data shifts. Writing then would show this
                            // question's answer in another row, so the reply is dropped.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }

                            // Unlike the save call, the reply here is a JSON array. Its elements
                            // are applied in order, so with several entries the last one decides
                            // what the row shows.
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object = array.getJSONObject(i);

                                StudentAnswerModel studentAnswerModel = new StudentAnswerModel();

                                studentAnswerModel.setIsCurrect(AppUtils.validJSON(object, "isCorrect"));
                                // Answers carries the text answer, while Answer carries the chosen
                                // option id.
                                studentAnswerModel.setAnswer(AppUtils.validJSON(object, "Answers"));
                                studentAnswerModel.setMCQID(AppUtils.validJSON(object, "Answer"));
                                studentAnswerModel.setQuestionMark(AppUtils.validJSON(object, "QuestionGetMark"));
                                studentAnswerModel.setQuestionRemark(AppUtils.validJSON(object, "QuestionRemark"));
                                studentAnswerModel.setPk_test_Ans_ID(AppUtils.validJSON(object, "PK_Test_Ans_ID"));

                                // Type 5 restores text, type 1 restores an option by id, and type
                                // 4 restores true/false; any other type leaves the row as reset.
                                if (strQueType.equalsIgnoreCase("5")) {
                                    // This setText goes through the attached answerWatcher, so a
                                    // non-empty restored text is posted back to the server.
                                    holder.edtAnswer.setText(studentAnswerModel.getAnswer());
                                } else if (strQueType.equalsIgnoreCase("1")) {
                                    setTheMCQStudentAnswer(comprehensionModel, holder, studentAnswerModel.getMCQID());
                                } else if (strQueType.equalsIgnoreCase("4")) {
                                    // Only 1 and 0 are recognised, matching what the true and
                                    // false listeners send; any other value leaves both unchecked.
                                    if (studentAnswerModel.getAnswer().equals("1")) {
                                        holder.rbTrue.setChecked(true);
                                        holder.rbFalse.setChecked(false);
                                    } else if (studentAnswerModel.getAnswer().equals("0")) {
                                        holder.rbTrue.setChecked(false);
                                        holder.rbFalse.setChecked(true);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // A failed fetch is only logged; the row stays in its reset state and the
                    // student is not told.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        ) {
            // Same identifying fields as the save request, without answer, mark or TestStudentID.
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
        AppController.getInstance().addToRequestQueue(postRequest, "TestTakingQuestionAdapter");
    }

    /**
     * Checks the button whose option id matches answer, compared ignoring case. It never unchecks
     * anything, relying on onBindViewHolder having cleared all four buttons first. An id that
     * matches no option, or only a fifth or later one, checks nothing.
     */
    public void setTheMCQStudentAnswer(ComprehensionModel comprehensionModel, MyViewHolder holder, String answer) {

        for (int i = 0; i < comprehensionModel.getListAnswer().size(); i++) {

            switch (i) {
                case 0:
                    if (comprehensionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(answer)) {
                        holder.radioButtonAnswer1.setChecked(true);
                    }
                    break;
                case 1:
                    if (comprehensionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(answer)) {
                        holder.radioButtonAnswer2.setChecked(true);
                    }
                    break;
                case 2:
                    if (comprehensionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(answer)) {
                        holder.radioButtonAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (comprehensionModel.getListAnswer().get(i).getMCQID().equalsIgnoreCase(answer)) {
                        holder.radioButtonAnswer4.setChecked(true);
                    }
                    break;
            }
        }

    }

    /**
     * One row per question in mList.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

}
