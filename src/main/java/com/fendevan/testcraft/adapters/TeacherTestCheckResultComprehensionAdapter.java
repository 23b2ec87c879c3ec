/*
 * Binds each comprehension sub-question to a row where a teacher checks a student's answer and
 * enters marks and remarks. Each bind renders the question, attaches text watchers, picks a
 * scanned answer image from the activity's static image list, and starts a request for the
 * student's answer. When that answer arrives it is stored in strEachComMarkList at the row's
 * position, and the row's answer, right or wrong icon and mark are filled in. Later edits to the
 * marks or remarks field post the question's mark through setInsertQuestionMarks, reading the full
 * mark from that stored answer, so posting only works for rows whose answer has loaded.
 */
package com.fendevan.testcraft.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TeacherResultDeclareFullViewActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * One row per ComprehensionModel in mList; every bind of a row also sends one network request, so
 * scrolling back to a row fetches its answer again.
 */
public class TeacherTestCheckResultComprehensionAdapter
        extends RecyclerView.Adapter<TeacherTestCheckResultComprehensionAdapter.MyViewHolder> {
    private Context ctx;
    private List<ComprehensionModel> mList;
    /**
     * These ids stay fixed for the adapter's life and go into every request: studentID is sent as
     * the user id and strTestStudentID as TestStudentID. strQueID is used only to build the
     * scanned image file name, and strFrom equal to "Homework" blanks the mark text.
     */
    private String sectionID, testID, strQueID, strFrom, studentID, strTestStudentID;
    /**
     * Full marks shown after the slash in the mark text of type "1" rows; other rows use the mark
     * from the server instead.
     */
    private String strEachMarks;
    /**
     * Its getLink value is the base for the API URLs, the scanned image URLs and the HTML image
     * paths.
     */
    private SessionManager sessionManager;
    /**
     * Holds the answer loaded by getStudentAnswer for each adapter position, stored at that
     * position; slots not yet loaded are null. The watchers read it by adapter position, so a mark
     * can only be posted once that slot is filled. The marks watcher wraps the lookup in try, so
     * a missing entry there only prints a stack trace.
     */
    ArrayList<StudentAnswerModel> strEachComMarkList = new ArrayList<StudentAnswerModel>();

    /**
     * Only stores its arguments and creates the SessionManager; no request is sent until rows are
     * bound.
     */
    public TeacherTestCheckResultComprehensionAdapter(Context ctx, String testID, String sectionID, String strFrom,
                                                      String strQueID, List<ComprehensionModel> mList, String strEachMarks
            , String studentID, String strTestStudentID) {
        this.ctx = ctx;
        this.mList = mList;
        this.sectionID = sectionID;
        this.testID = testID;
        this.strFrom = strFrom;
        this.strQueID = strQueID;
        this.strEachMarks = strEachMarks;
        sessionManager = new SessionManager(ctx);
        this.studentID = studentID;
        this.strTestStudentID = strTestStudentID;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_test_check_result_item_compreh_que_view, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ComprehensionModel comModel = mList.get(position);
        // Started before the watchers are attached, but Volley delivers the response later on the
        // main thread, so by then the watchers exist and the response can detach them while it
        // fills the fields.
        getStudentAnswer(holder, testID, sectionID, comModel.getPK_QuestionID(), comModel.getQueType());

        // A recycled holder still carries the watchers of the row it showed before; without
        // removing them, text set for this row would post marks for the old question.
        if (holder.marksWatcher != null) {
            holder.editTextMarks.removeTextChangedListener(holder.marksWatcher);
        }
        if (holder.remarksWatcher != null) {
            holder.editTextRemarks.removeTextChangedListener(holder.remarksWatcher);
        }
        holder.marksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // When the field has text, the typed value is posted as the mark with the stored
                // full mark as QueMark and isCorrect "0". Example: field "3" and stored mark "5"
                // sends QueMark "5", Mark "3".
                if (!holder.editTextMarks.getText().toString().equals("")) {
                    if (s.length() > 0) {
                        try {
                            if (!strEachComMarkList.get(position).getGetMark().equalsIgnoreCase("")) {
                                setInsertQuestionMarks(strTestStudentID, sectionID, comModel.getPK_QuestionID(),
                                        strEachComMarkList.get(position).getGetMark(), holder.editTextMarks.getText().toString(),
                                        "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                            } else {
                                Toast.makeText(ctx, "No Marks", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ctx, "No Length", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An emptied marks field is posted as a mark of "0", so clearing the field
                    // records zero rather than sending nothing.
                    try {
                        setInsertQuestionMarks(strTestStudentID, sectionID, comModel.getPK_QuestionID(),
                                strEachComMarkList.get(position).getGetMark(), "0", "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        holder.editTextMarks.addTextChangedListener(holder.marksWatcher);

        // Sends the same request as the marks watcher, with both current field values, so each
        // remark edit also resends the mark in the marks field.
        holder.remarksWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Returns quietly while this row's answer has not loaded, whether the slot is past
                // the end of the list or still a null padding entry.
                if (strEachComMarkList.size() <= position || strEachComMarkList.get(position) == null) {
                    return;
                }
                if (!holder.editTextMarks.getText().toString().equals("")) {
                    if (!strEachComMarkList.get(position).getGetMark().equalsIgnoreCase("")) {

                        setInsertQuestionMarks(strTestStudentID, sectionID, comModel.getPK_QuestionID(), strEachComMarkList.get(position).getGetMark(), holder.editTextMarks.getText().toString(), "0", holder.editTextRemarks.getText().toString(), testID, studentID);
                    } else {
                        Toast.makeText(ctx, "No Marks", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setInsertQuestionMarks(strTestStudentID, sectionID, comModel.getPK_QuestionID(), strEachComMarkList.get(position).getGetMark(), "0", "0", holder.editTextRemarks.getText().toString(), testID, studentID);

                }
            }
        };
        holder.editTextRemarks.addTextChangedListener(holder.remarksWatcher);

        // The icon is shown on every bind; its drawable is set only when the answer response
        // arrives.
        holder.imgAnswerCheck.setVisibility(View.VISIBLE);
        // Numbers rows from one, so position 0 shows "Q-1".
        holder.txtQueNum.setText("Q-" + String.valueOf(position + 1));
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        // Relative image paths inside the HTML are resolved against the base link plus "upload".
        holder.txtTitle.setHtml(comModel.getTitle(), new HtmlHttpImageGetter(holder.txtTitle, sessionManager.getLink() + "upload"));

        // TextUtils.isEmpty also treats null as empty, so a missing top content hides the view.
        if (TextUtils.isEmpty(comModel.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.VISIBLE);
            holder.txtContentTop.setHtml(comModel.getContentTop(), new HtmlHttpImageGetter(holder.txtContentTop, sessionManager.getLink() + "upload"));
        }

        comModel.getHint().isEmpty();

        // A new McqAdapter is created on every bind; the answer response for a type "1" row edits
        // the option list of this adapter instance.
        holder.rcvMcq.setAdapter(new McqAdapter(ctx, comModel.getListAnswer()));

        // True/false questions without answer options show the radio group
        if (!comModel.getQueType().equals("5") && comModel.getListAnswer().size() <= 0) {
            if (comModel.getQueType().equals("4")) {
                holder.rgTrueFlase.setVisibility(View.VISIBLE);
            }
        }

        // Image Load
        for (int i = 0; i < TeacherResultDeclareFullViewActivity.listOfflineImage.size(); i++) {
            if (sectionID.equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID())) {
                if (comModel.getPK_QuestionID().equalsIgnoreCase(TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())) {
                    String url = TeacherResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl();
                    // The file name is built by replacing "_.jpeg" with strQueID followed by the
                    // one-based row number. Example: "abc_.jpeg" with strQueID "12" at position 0
                    // becomes "abc121.jpeg".
                    String strReplaceImg = url.replace("_.jpeg", strQueID + String.valueOf(position + 1) + ".jpeg");
                    Picasso.with(ctx).load(sessionManager.getLink() + strReplaceImg).into(holder.imgScannnedAnswerImage);

                    // Types "1" and "3" hide the image, though the load into the view is still
                    // started above.
                    if (comModel.getQueType().equalsIgnoreCase("1") || comModel.getQueType().equalsIgnoreCase("3")) {
                        holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    } else {
                        holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
        }



    }


    /**
     * The response is a JSON array; each element is stored at the row's current position and
     * rewrites the row, so when there are several elements the last one decides what is shown and
     * stored.
     */
    private void getStudentAnswer(final MyViewHolder viewHolder, final String strTestID, final String strSectionID, final String strQuesID,
                                  final String queType) {
        // Without a network nothing is requested, so the row's slot stays unfilled and its
        // watchers cannot post a mark.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String REQUEST_TAG = "ResultComprehensionAdapter";
        // The URL is rebuilt from the session link on each call.
        String URL = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("ResultComprehensionAdapter->Response : " + response);
                // The holder may have been rebound to another row by the time the response
                // arrives; the current position and question id are checked so a late reply for an
                // earlier question is dropped. That current position, not the bind position,
                // indexes the shared list.
                int pos = viewHolder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || !mList.get(pos).getPK_QuestionID().equals(strQuesID)) {
                    return;
                }
                try {
                    // The wrong icon is set before parsing, so an empty array or a parse failure
                    // leaves the row marked wrong.
                    Drawable dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                    viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                    // Type "3" shows the radio group and hides the scanned image; type "6" only
                    // hides the image.
                    if (queType.equalsIgnoreCase("3")) {
                        viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    } else if (queType.equalsIgnoreCase("6")) {
                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                    }
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        StudentAnswerModel answerModel = new StudentAnswerModel();
                        answerModel.setMCQID(AppUtils.validJSON(jsonObject, "Answer"));
                        answerModel.setIsCurrect(AppUtils.validJSON(jsonObject, "isCorrect"));

                        // An empty QuestionMark becomes "0", so the stored full mark read by the
                        // watchers is never left as an empty string here.
                        if (!AppUtils.validJSON(jsonObject, "QuestionMark").equalsIgnoreCase("")) {
                            answerModel.setGetMark(AppUtils.validJSON(jsonObject, "QuestionMark"));
                        } else {
                            answerModel.setGetMark("0");
                        }
                        answerModel.setAnswer(AppUtils.validJSON(jsonObject, "Answers"));
                        answerModel.setContentTop(AppUtils.validJSON(jsonObject, "AnswerTop"));
                        // QuestionGetMark is the awarded mark, shown before the slash and put into
                        // the marks field; QuestionMark above is the full mark.
                        answerModel.setQuestionMark(AppUtils.validJSON(jsonObject, "QuestionGetMark"));
                        answerModel.setQuestionRemark(AppUtils.validJSON(jsonObject, "QuestionRemark"));
                        answerModel.setPk_test_Ans_ID(AppUtils.validJSON(jsonObject, "PK_Test_Ans_ID"));

                        // Pads with nulls so set can reach pos. Example: size 1 and pos 3 adds
                        // nulls at indexes 1 to 3, then replaces index 3.
                        while (strEachComMarkList.size() <= pos) {
                            strEachComMarkList.add(null);
                        }
                        strEachComMarkList.set(pos, answerModel);
                        viewHolder.txtAnswer.setVisibility(View.VISIBLE);
                        viewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);
                        // An answer text of "1" or "0" is shown as a checked True or False button
                        // with the text hidden; any other text is shown as is.
                        if (answerModel.getAnswer().equalsIgnoreCase("1")) {
                            viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                            viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            viewHolder.txtAnswer.setVisibility(View.GONE);
                            viewHolder.rbTrue.setChecked(true);
                        } else if (answerModel.getAnswer().equalsIgnoreCase("0")) {
                            viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                            viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            viewHolder.txtAnswer.setVisibility(View.GONE);
                            viewHolder.rbFalse.setChecked(true);

                        } else {
                            viewHolder.txtAnswer.setText(answerModel.getAnswer());
                        }


                        // Only "true", in any letter case, counts as correct. Example: awarded
                        // "2", full "5" shows "2/5"; otherwise "0/5" is shown.
                        if (answerModel.getIsCurrect().equalsIgnoreCase("true")) {

                            viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + answerModel.getGetMark());
                            Drawable dImage1 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage1);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.txtQueMark.setText("0" + "/" + answerModel.getGetMark());
                            dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                            viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                        }


                        // For type "1", rcvMcq holds the McqAdapter of this row's options, set in
                        // onBindViewHolder.
                        if (queType.equalsIgnoreCase("1")) {


                            // Type "1" rows show the answer through the option list, so the plain
                            // answer text and its label are hidden.
                            viewHolder.txtAnswer.setVisibility(View.GONE);
                            viewHolder.txtAnswerlabel.setVisibility(View.GONE);
                            // Each option is compared with the chosen option id; the option that
                            // matches is replaced so the list can show the student's choice.
                            McqAdapter mcqAdapter = (McqAdapter) viewHolder.rcvMcq.getAdapter();
                            for (int j = 0; j < mcqAdapter.mList.size(); j++) {
                                AnswerModel getAnswerModel = mcqAdapter.mList.get(j);

                                if (answerModel.getMCQID().equalsIgnoreCase(getAnswerModel.getMCQID())) {
                                    if (answerModel.getIsCurrect().equalsIgnoreCase("true")) {

                                        // A new model is built with only the display fields and
                                        // the correct flag copied, plus Student_Answer set to
                                        // "true"; fields not copied here are not carried into the
                                        // list.
                                        AnswerModel myMcqModel = new AnswerModel();
                                        myMcqModel.setTitle(getAnswerModel.getTitle());
                                        myMcqModel.setStudent_Answer("true");
                                        myMcqModel.setA_ContentTop(getAnswerModel.getA_ContentTop());
                                        myMcqModel.setContentTop(getAnswerModel.getContentTop());
                                        myMcqModel.setA_Title(getAnswerModel.getA_Title());
                                        myMcqModel.setIscorrect(getAnswerModel.getIscorrect());
                                        mcqAdapter.mList.set(j, myMcqModel);
                                        // The option list is redrawn after each replacement.
                                        mcqAdapter.notifyDataSetChanged();
                                        // For type "1" the full mark comes from strEachMarks, not
                                        // from the server's QuestionMark.
                                        viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + strEachMarks);
                                        if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                        Drawable dImage1 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage1);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                        Drawable drawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_right);
                                        viewHolder.txtAnswer.setBackgroundDrawable(drawable);

                                    } else {
                                        // Same copy as above, but Student_Answer is "false"
                                        // because the chosen option was wrong.
                                        AnswerModel myMcqModel = new AnswerModel();
                                        myMcqModel.setTitle(getAnswerModel.getTitle());
                                        myMcqModel.setStudent_Answer("false");
                                        myMcqModel.setA_ContentTop(getAnswerModel.getA_ContentTop());
                                        myMcqModel.setContentTop(getAnswerModel.getContentTop());
                                        myMcqModel.setA_Title(getAnswerModel.getA_Title());
                                        myMcqModel.setIscorrect(getAnswerModel.getIscorrect());
                                        mcqAdapter.mList.set(j, myMcqModel);
                                        mcqAdapter.notifyDataSetChanged();
                                        viewHolder.txtQueMark.setText("0" + "/" + strEachMarks);
                                        if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                        dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                        Drawable drawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_wrong);
                                        viewHolder.txtAnswer.setBackgroundDrawable(drawable);

                                    }
                                } else if (answerModel.getIsCurrect().equalsIgnoreCase("true")) {
                                    viewHolder.txtQueMark.setText(answerModel.getQuestionMark() + "/" + strEachMarks);
                                    if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                        viewHolder.txtQueMark.setText("");
                                    }
                                    Drawable dImage1 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                    viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage1);
                                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_right);
                                    viewHolder.txtAnswer.setBackgroundDrawable(drawable);
                                } else {
                                    viewHolder.txtQueMark.setText("0" + "/" + strEachMarks);
                                    if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                        viewHolder.txtQueMark.setText("");
                                    }
                                    dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                    viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                    Drawable drawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_wrong);
                                    viewHolder.txtAnswer.setBackgroundDrawable(drawable);

                                }
                            }


                        } else {
                            // Other types only change the icon here; the mark text set above
                            // stays, except that Homework blanks it.
                            if (answerModel.getIsCurrect().equalsIgnoreCase("true")) {
                                dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_right);
                                viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                                viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                    viewHolder.txtQueMark.setText("");
                                }
                            } else {
                                dImage = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                viewHolder.imgAnswerCheck.setBackgroundDrawable(dImage);
                                viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                    viewHolder.txtQueMark.setText("");
                                }
                            }
                        }

                        // The watchers attached in onBindViewHolder are taken off while the
                        // loaded values are filled in, so loading posts nothing.
                        viewHolder.editTextRemarks.removeTextChangedListener(viewHolder.remarksWatcher);
                        viewHolder.editTextMarks.removeTextChangedListener(viewHolder.marksWatcher);
                        // A remark sent as the text "null" is cleared to an empty field.
                        viewHolder.editTextRemarks.setText(answerModel.getQuestionRemark());
                        if (viewHolder.editTextRemarks.getText().toString().equalsIgnoreCase("null")) {
                            viewHolder.editTextRemarks.setText("");
                        }

                        // When the server sends the literal text "null", the field then shows "0"
                        // for marks, while remarks get "" instead.
                        viewHolder.editTextMarks.setText(answerModel.getQuestionMark());
                        if (viewHolder.editTextMarks.getText().toString().equalsIgnoreCase("null")) {
                            viewHolder.editTextMarks.setText("0");
                        }
                        // The watchers go back on only after both fields are filled, so from here
                        // on only the user's own edits post marks.
                        viewHolder.editTextRemarks.addTextChangedListener(viewHolder.remarksWatcher);
                        viewHolder.editTextMarks.addTextChangedListener(viewHolder.marksWatcher);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed; the row keeps its wrong icon and its slot stays
                // unfilled.
                error.printStackTrace();
            }
        }) {
            // The user id sent is the adapter's studentID, not a method argument.
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", studentID);
                // The parameters are printed to standard output on every request.
                System.out.println("ResultComprehensionAdapter->Params : " + params.toString());
                return params;
            }
        };
        // Volley runs the request in the background and calls the listeners on the main thread.
        AppController.getInstance().addToRequestQueue(strReq, REQUEST_TAG);
    }

    /**
     * Posts one question's awarded mark and remark. Every watcher call sends isCorrect as "0".
     * Nothing in the adapter is updated from the reply, so the mark text beside the question keeps
     * its loaded value.
     */
    private void setInsertQuestionMarks(final String TestStudentID, final String SectionID, final String QuestionID,
                                        final String QueMark, final String Mark, final String isCorrect,
                                        final String ReMark, final String TestID, final String UserID) {

        // Without a network the edit is not sent and is not queued for later.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String REQUEST_TAG = "Question Adapter";
        String URL = sessionManager.getLink() + TcAPI.INSERT_QUESTION_MARK_PER_QUESTION;
        StringRequest strReq = new StringRequest(Request.Method.POST,
                URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                System.out.println("Question Adapter->Response : " + response);

                try {
                    // The reply is expected to be a JSON object; one that does not parse is only
                    // printed, with no message to the user.
                    JSONObject obj = new JSONObject(response);
                    String status = AppUtils.validJSON(obj, "status");
                    AppUtils.validJSON(obj, "msg");
                    // Any status other than "1", including a missing one, shows a short failure
                    // message; a success shows nothing.
                    if (!status.equalsIgnoreCase("1")) {
                        Toast.makeText(ctx, "Something went wrong", Toast.LENGTH_SHORT).show();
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
                // Callers pass strTestStudentID here and studentID as UserID, so the two
                // fields must not be swapped.
                params.put("TestStudentID", TestStudentID);
                params.put("SectionID", SectionID);
                params.put("QuestionID", QuestionID);
                // QueMark carries the question's full mark and Mark the awarded mark. Example:
                // full "5" and typed "3" sends QueMark "5", Mark "3".
                params.put("QueMark", QueMark);
                params.put("Mark", Mark);
                params.put("isCorrect", isCorrect);
                params.put("ReMark", ReMark);
                params.put("TestID", TestID);
                params.put("UserID", UserID);
                System.out.println("Question Adapter->Params : " + params.toString());
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq, REQUEST_TAG);
    }

    @Override
    public int getItemCount() {
        // The count follows the model list alone; strEachComMarkList may be shorter until every
        // row's answer has loaded.
        return mList.size();
    }


    /**
     * Looks up each row view once when the holder is created, and keeps the current watchers so
     * the next bind or the answer response can detach them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        EditText editTextRemarks, editTextMarks;
        ImageView imgAnswerCheck, imgFavourite, imgActionView;
        TextView txtQueNum, txtQueMark;
        HtmlTextView txtTitle, txtContentTop, txtAnswer, txtAnswerlabel, txtModelAnswer, txtModelAnswerlabel;
        RecyclerView rcvMcq;
        ImageView imgScannnedAnswerImage;
        RadioGroup rgTrueFlase;
        RadioButton rbTrue, rbFalse;
        RecyclerView rcvComprehension;
        /**
         * Hold the watchers last attached to the two fields; they are null until the holder is
         * first bound.
         */
        TextWatcher marksWatcher, remarksWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            editTextRemarks = (EditText) itemView.findViewById(R.id.editTextRemarks);
            editTextMarks = (EditText) itemView.findViewById(R.id.editTextMarks);

            imgAnswerCheck = (ImageView) itemView.findViewById(R.id.imgAnswerCheck);
            imgFavourite = (ImageView) itemView.findViewById(R.id.imgFavourite);
            imgActionView = (ImageView) itemView.findViewById(R.id.imgActionView);
            txtQueNum = (TextView) itemView.findViewById(R.id.txtQueNum);
            txtQueMark = (TextView) itemView.findViewById(R.id.txtQueMark);
            txtTitle = (HtmlTextView) itemView.findViewById(R.id.txtTitle);
            rcvMcq = (RecyclerView) itemView.findViewById(R.id.rcvMcq);
            txtContentTop = (HtmlTextView) itemView.findViewById(R.id.txtContentTop);
            txtAnswer = (HtmlTextView) itemView.findViewById(R.id.txtAnswer);
            txtAnswerlabel = (HtmlTextView) itemView.findViewById(R.id.txtAnswerlabel);
            txtModelAnswer = (HtmlTextView) itemView.findViewById(R.id.txtModelAnswer);
            txtModelAnswerlabel = (HtmlTextView) itemView.findViewById(R.id.txtModelAnswerlabel);
            imgScannnedAnswerImage = (ImageView) itemView.findViewById(R.id.imgScannnedAnswerImage);
            // The True and False buttons are checked only by the answer response; binding does not
            // clear them, so a reused holder keeps what was last checked.
            rgTrueFlase = (RadioGroup) itemView.findViewById(R.id.rgTrueFalse);
            rbTrue = (RadioButton) itemView.findViewById(R.id.rbtrue);
            rbFalse = (RadioButton) itemView.findViewById(R.id.rbfalse);
            // Looked up here but not used elsewhere in this adapter.
            rcvComprehension = (RecyclerView) itemView.findViewById(R.id.rcvComprehension);

        }
    }
}
