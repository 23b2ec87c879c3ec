/*
 * Renders each comprehension sub-question of a test result as a card: its number, HTML title and
 * top content, an option list or a radio group chosen by the type code, and a scanned answer image
 * looked up in the static ResultDeclareFullViewActivity.listOfflineImage list. Each bind resets
 * the recycled views, fills in the static parts and then posts a request for the student's
 * recorded answer. When the reply arrives, the listener marks the right or wrong icon and the
 * score, shows the typed answer or checks a radio button, and for type "1" rewrites the matching
 * option in the nested ComprehensionMcqAdapter.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.ResultDeclareFullViewActivity;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.ComprehensionModel;
import com.fendevan.testcraft.models.StudentAnswerModel;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ResultComprehensionAdapter extends RecyclerView.Adapter<ResultComprehensionAdapter.MyViewHolder> {
    private Context ctx;
    private Activity activity;
    /**
     * Used only to build the scanned answer image file name in onBindViewHolder.
     */
    private String strQueID;
    private String testID;
    private String sectionID;
    /**
     * When this equals "Homework" (case-insensitive), the response handler clears the score text.
     */
    private String strFrom;
    private String strEachMarks;
    private List<ComprehensionModel> mList;
    private SessionManager sessionManager;
    private List<StudentAnswerModel> mStudentAnswerList;

    /**
     * Leaves activity, testID, sectionID, strFrom, strQueID and strEachMarks null; only the list
     * and the session are set.
     */
    public ResultComprehensionAdapter(Context ctx, List<ComprehensionModel> mList) {
        this.ctx = ctx;
        this.mList = mList;
        sessionManager = new SessionManager(ctx);

    }

    /**
     * The activity is handed on to each nested ComprehensionMcqAdapter, and the IDs are sent as
     * request parameters for every row.
     */
    public ResultComprehensionAdapter(Activity activity, Context ctx, String testID, String sectionID, String strFrom, String strQueID, List<ComprehensionModel> mList, String strEachMarks) {
        this.activity = activity;
        this.ctx = ctx;
        this.mList = mList;
        this.sectionID = sectionID;
        this.testID = testID;
        this.strFrom = strFrom;
        this.strQueID = strQueID;
        this.strEachMarks = strEachMarks;
        sessionManager = new SessionManager(ctx);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item_compreh_que_view, parent, false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ComprehensionModel model = mList.get(position);

        // Holders are recycled, so everything that a previous question may have made visible is
        // hidden first; otherwise an earlier row's options, radio group or image would carry over
        // to this one.
        holder.rcvMcq.setVisibility(View.GONE);
        // Dropping the old adapter keeps a question without options from showing the options of
        // the question this holder showed before.
        holder.rcvMcq.setAdapter(null);
        holder.rgTrueFlase.setVisibility(View.GONE);
        holder.imgScannnedAnswerImage.setVisibility(View.GONE);

        // Type "5" shows neither an option list nor the radio group; for other types a non-empty
        // answer list wins, and the radio group appears only for type "4" when that list is empty.
        if (!model.getQueType().equals("5")) {
            if (model.getListAnswer().size() > 0) {
                holder.rcvMcq.setVisibility(View.VISIBLE);
                holder.rcvMcq.setAdapter(new ComprehensionMcqAdapter(ctx, activity, model.getListAnswer()));
            } else if (model.getQueType().equals("4")) {
                holder.rgTrueFlase.setVisibility(View.VISIBLE);
            }
        }

        // One POST is issued on every bind, including rebinds while scrolling. Volley delivers the
        // reply later on the main thread, after the rest of this method has run, and it writes
        // into this holder only while the holder still shows this question.
        getStudentAnswer(holder, testID, sectionID, model.getPK_QuestionID(), model.getQueType(), model);

        // The number is 1-based, so position 0 shows "Q-1" and position 4 shows "Q-5".
        holder.imgAnswerCheck.setVisibility(View.VISIBLE);
        holder.txtQueNum.setText("Q-" + String.valueOf(position + 1));
        holder.txtAnswerlabel.setVisibility(View.VISIBLE);
        // Relative image sources in the HTML are resolved against the session link followed by
        // "upload".
        holder.txtTitle.setHtml(model.getTitle(), new HtmlHttpImageGetter(holder.txtTitle, "" + sessionManager.getLink() + "upload"));

        // TextUtils.isEmpty also treats null as empty, so a missing top content hides the view as
        // well.
        if (TextUtils.isEmpty(model.getContentTop())) {
            holder.txtContentTop.setVisibility(View.GONE);
        } else {
            holder.txtContentTop.setVisibility(View.VISIBLE);
            holder.txtContentTop.setHtml(model.getContentTop(), new HtmlHttpImageGetter(holder.txtContentTop, "" + sessionManager.getLink() + "upload"));
        }

        model.getHint().isEmpty();

        // Show the scanned answer image uploaded for this section and question, if any
        for (int i = 0; i < ResultDeclareFullViewActivity.listOfflineImage.size(); i++) {
            // Matches on both section and question ID, ignoring case; the break below means only
            // the first matching entry is used.
            if (sectionID.equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getSectionID()) && model.getPK_QuestionID().equalsIgnoreCase(ResultDeclareFullViewActivity.listOfflineImage.get(i).getQueID())) {
                // The file name is built by string concatenation, not addition: with strQueID "7"
                // at position 0, "a_.jpeg" becomes "a71.jpeg".
                String newPath = ResultDeclareFullViewActivity.listOfflineImage.get(i).getImgUrl().replace("_.jpeg", "" + strQueID + String.valueOf(position + 1) + ".jpeg");

                // Picasso loads asynchronously into the view; the load is started even for types
                // "1" and "3", whose image view stays hidden.
                Picasso.with(ctx).load(sessionManager.getLink() + newPath).into(holder.imgScannnedAnswerImage);

                if (model.getQueType().equalsIgnoreCase("1") || model.getQueType().equalsIgnoreCase("3")) {
                    holder.imgScannnedAnswerImage.setVisibility(View.GONE);
                } else {
                    holder.imgScannnedAnswerImage.setVisibility(View.VISIBLE);
                }

                break;
            }
        }

    }

    /**
     * Returns at once, without any request, when AppUtils reports no network; the row then keeps
     * only what onBindViewHolder set.
     */
    private void getStudentAnswer(final MyViewHolder viewHolder, final String strTestID, final String strSectionID, final String strQuesID, final String queType, final ComprehensionModel comprehensionModel) {
        if (!AppUtils.isNetworkAvailable(ctx, true))
            return;

        // The endpoint is appended to the session's base link, the same base used for images.
        String serverURL = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest postRequest = new StringRequest(Request.Method.POST, serverURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        System.out.println("ResultComprehensionAdapter->Response : " + response);

                        // A holder that is detached (NO_POSITION) or now bound to a different
                        // model object is skipped by reference comparison, so a late reply cannot
                        // overwrite another question's views.
                        int boundPos = viewHolder.getAdapterPosition();
                        if (boundPos == RecyclerView.NO_POSITION || mList.get(boundPos) != comprehensionModel) {
                            return;
                        }

                        try {
                            // The wrong icon is applied before parsing, so an empty array, or a
                            // parse failure, leaves the row marked wrong.
                            Drawable gradientDrawable = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);

                            viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable);
                            viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                            viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                            // Type "3" shows the radio group and hides the scanned image; type "6"
                            // only hides the image.
                            if (queType.equalsIgnoreCase("3")) {
                                viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            } else if (queType.equalsIgnoreCase("6")) {
                                viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                            }

                            // The reply must be a JSON array; anything else throws here and is
                            // caught below.
                            JSONArray jsonArray = new JSONArray(response);
                            // Every element writes to the same views, so when the array holds
                            // several entries the last one decides the final text and icon.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);

                                StudentAnswerModel studentModel = new StudentAnswerModel();
                                // The JSON keys cross over: "Answer" goes to the MCQ ID, "Answers"
                                // to the answer text, "QuestionGetMark" to the question mark, and
                                // "QuestionMark" to the got-mark.
                                studentModel.setMCQID(AppUtils.validJSON(obj, "Answer"));
                                studentModel.setIsCurrect(AppUtils.validJSON(obj, "isCorrect"));
                                studentModel.setGetMark(AppUtils.validJSON(obj, "QuestionMark"));
                                studentModel.setAnswer(AppUtils.validJSON(obj, "Answers"));
                                studentModel.setContentTop(AppUtils.validJSON(obj, "AnswerTop"));
                                studentModel.setQuestionMark(AppUtils.validJSON(obj, "QuestionGetMark"));
                                studentModel.setQuestionRemark(AppUtils.validJSON(obj, "QuestionRemark"));
                                studentModel.setPk_test_Ans_ID(AppUtils.validJSON(obj, "PK_Test_Ans_ID"));

                                viewHolder.txtAnswer.setVisibility(View.VISIBLE);
                                viewHolder.txtAnswerlabel.setVisibility(View.VISIBLE);

                                // For type "4" an answer of "1" checks rbTrue and "0" checks
                                // rbFalse; any other value leaves both buttons as they were and
                                // keeps txtAnswer visible.
                                if (queType.equalsIgnoreCase("4")) {
                                    if (studentModel.getAnswer().equalsIgnoreCase("1")) {
                                        viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        viewHolder.txtAnswer.setVisibility(View.GONE);
                                        viewHolder.rbTrue.setChecked(true);
                                    } else if (studentModel.getAnswer().equalsIgnoreCase("0")) {
                                        viewHolder.rgTrueFlase.setVisibility(View.VISIBLE);
                                        viewHolder.imgScannnedAnswerImage.setVisibility(View.GONE);
                                        viewHolder.txtAnswer.setVisibility(View.GONE);
                                        viewHolder.rbFalse.setChecked(true);
                                    }
                                } else {
                                    viewHolder.txtAnswer.setText(studentModel.getAnswer());
                                }

                                // isCorrect is compared to "true" ignoring case; with a got mark
                                // of "2" and model marks of "4" the score reads "2/4".
                                if (studentModel.getIsCurrect().equalsIgnoreCase("true")) {
                                    viewHolder.txtQueMark.setText(studentModel.getQuestionMark() + "/" + comprehensionModel.getMarks());
                                    Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);

                                    viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                } else {
                                    viewHolder.txtQueMark.setText(studentModel.getQuestionMark() + "/" + comprehensionModel.getMarks());
                                    if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                        viewHolder.txtQueMark.setText("");
                                    }
                                    Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);

                                    viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                    viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                    viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);
                                }

                                // Type "1" hides the typed answer and marks the chosen option
                                // inside the nested list.
                                if (queType.equalsIgnoreCase("1")) {
                                    viewHolder.txtAnswer.setVisibility(View.GONE);
                                    viewHolder.txtAnswerlabel.setVisibility(View.GONE);

                                    // Mark the student's chosen option in the MCQ list
                                    ComprehensionMcqAdapter adapter = (ComprehensionMcqAdapter) viewHolder.rcvMcq.getAdapter();
                                    // Reads the nested adapter's mList field directly, so changes
                                    // made here are what that adapter draws.
                                    for (int j = 0; j < adapter.mList.size(); j++) {
                                        AnswerModel singleItem = adapter.mList.get(j);

                                        // Option IDs are compared ignoring case; the matched
                                        // option is swapped for a new AnswerModel that copies its
                                        // title, content and correctness and sets Student_Answer
                                        // to "true" or "false" from the grading.
                                        if (studentModel.getMCQID().equalsIgnoreCase(singleItem.getMCQID())) {
                                            if (studentModel.getIsCurrect().equalsIgnoreCase("true")) {
                                                AnswerModel updatedObject = new AnswerModel();
                                                updatedObject.setTitle(singleItem.getTitle());
                                                updatedObject.setStudent_Answer("true");
                                                updatedObject.setA_ContentTop(singleItem.getA_ContentTop());
                                                updatedObject.setContentTop(singleItem.getContentTop());
                                                updatedObject.setA_Title(singleItem.getA_Title());
                                                updatedObject.setIscorrect(singleItem.getIscorrect());
                                                updatedObject.setAnswer(studentModel.getAnswer());

                                                adapter.mList.set(j, updatedObject);
                                                // Redraws the whole nested list so the replaced
                                                // option shows its new state.
                                                adapter.notifyDataSetChanged();

                                                viewHolder.txtQueMark.setText(studentModel.getQuestionMark() + "/" + comprehensionModel.getMarks());
                                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                                    viewHolder.txtQueMark.setText("");
                                                }

                                                Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);

                                                viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                                viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                                viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                                gradientDrawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_right);
                                                viewHolder.txtAnswer.setBackgroundDrawable(gradientDrawable);
                                            } else {
                                                AnswerModel updatedObject = new AnswerModel();
                                                updatedObject.setTitle(singleItem.getTitle());
                                                updatedObject.setStudent_Answer("false");
                                                updatedObject.setA_ContentTop(singleItem.getA_ContentTop());
                                                updatedObject.setContentTop(singleItem.getContentTop());
                                                updatedObject.setA_Title(singleItem.getA_Title());
                                                updatedObject.setIscorrect(singleItem.getIscorrect());
                                                updatedObject.setAnswer(studentModel.getAnswer());

                                                adapter.mList.set(j, updatedObject);
                                                adapter.notifyDataSetChanged();

                                                viewHolder.txtQueMark.setText(studentModel.getQuestionMark() + "/" + comprehensionModel.getMarks());
                                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                                    viewHolder.txtQueMark.setText("");
                                                }

                                                Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);
                                                viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                                viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                                viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                                gradientDrawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_wrong);
                                                viewHolder.txtAnswer.setBackgroundDrawable(gradientDrawable);
                                            }
                                        } else {
                                            // Options that don't match change only the icon and
                                            // score, and only when the answer was correct; a wrong
                                            // answer changes nothing here.
                                            if (studentModel.getIsCurrect().equalsIgnoreCase("true")) {
                                                viewHolder.txtQueMark.setText(studentModel.getQuestionMark() + "/" + comprehensionModel.getMarks());
                                                if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                                    viewHolder.txtQueMark.setText("");
                                                }

                                                Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);

                                                viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                                viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                                viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                                gradientDrawable = ctx.getResources().getDrawable(R.drawable.mcq_answer_right);
                                                viewHolder.txtAnswer.setBackgroundDrawable(gradientDrawable);
                                            }
                                        }
                                    }
                                } else {
                                    // For other types only the icon changes; the score set above
                                    // stays unless the origin is "Homework".
                                    if (studentModel.getIsCurrect().equalsIgnoreCase("true")) {
                                        Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_right);

                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                        if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                    } else {
                                        Drawable gradientDrawable0 = ctx.getResources().getDrawable(R.drawable.ic_answer_wrong);

                                        viewHolder.imgAnswerCheck.setBackgroundDrawable(gradientDrawable0);
                                        viewHolder.imgAnswerCheck.setPadding(8, 8, 8, 8);
                                        viewHolder.imgAnswerCheck.setVisibility(View.VISIBLE);

                                        if (strFrom != null && strFrom.equalsIgnoreCase("Homework")) {
                                            viewHolder.txtQueMark.setText("");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, from JSON parsing or from a view update, stops the
                            // rest of the array; views keep whatever was already applied.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and server errors are only printed, so the row keeps its
                        // bind-time state.
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "t1506-o2506-u3506-r4506");
                params.put("TestID", strTestID);
                params.put("SectionID", strSectionID);
                params.put("QuestionID", strQuesID);
                params.put("userid", sessionManager.getPkUserID());

                System.out.println("ResultComprehensionAdapter->Params : " + params.toString());
                return params;
            }
        };

        // Queued on the app-wide queue under this adapter's class name as its tag.
        AppController.getInstance().addToRequestQueue(postRequest, "ResultComprehensionAdapter");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up each view once per inflated row; onBindViewHolder and the response listener then
     * reuse these references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAnswerCheck, imgFavourite, imgActionView, imgScannnedAnswerImage;

        TextView txtQueNum, txtQueMark;
        HtmlTextView txtTitle;
        RecyclerView rcvMcq;
        HtmlTextView txtContentTop, txtAnswer, txtAnswerlabel, txtModelAnswer, txtModelAnswerlabel;
        RecyclerView rcvComprehension;
        RadioGroup rgTrueFlase;
        RadioButton rbTrue, rbFalse;

        public MyViewHolder(View view) {
            super(view);

            imgAnswerCheck = view.findViewById(R.id.imgAnswerCheck);
            imgFavourite = view.findViewById(R.id.imgFavourite);
            imgActionView = view.findViewById(R.id.imgActionView);
            txtQueNum = view.findViewById(R.id.txtQueNum);
            txtQueMark = view.findViewById(R.id.txtQueMark);
            txtTitle = view.findViewById(R.id.txtTitle);
            rcvMcq = view.findViewById(R.id.rcvMcq);
            txtContentTop = view.findViewById(R.id.txtContentTop);
            txtAnswer = view.findViewById(R.id.txtAnswer);
            txtAnswerlabel = view.findViewById(R.id.txtAnswerlabel);
            txtModelAnswer = view.findViewById(R.id.txtModelAnswer);
            txtModelAnswerlabel = view.findViewById(R.id.txtModelAnswerlabel);
            imgScannnedAnswerImage = view.findViewById(R.id.imgScannnedAnswerImage);
            rgTrueFlase = view.findViewById(R.id.rgTrueFalse);
            rbTrue = view.findViewById(R.id.rbtrue);
            rbFalse = view.findViewById(R.id.rbfalse);
            rcvComprehension = view.findViewById(R.id.rcvComprehension);
        }
    }
}
