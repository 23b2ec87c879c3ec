package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.TestTakingFullViewActivity;
import com.fendevan.testcraft.classes.CoronationAppUtils;
import com.fendevan.testcraft.models.AnswerModel;
import com.fendevan.testcraft.models.QuestionModel;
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

/**
 * Binds one row per test question. Questions of type 4 show a True/False group, and any question
 * with answers shows up to four MCQ options. Every choice is posted to the server as soon as it is
 * clicked, and hint taps spend from the activity's shared hint counter.
 */
public class TestTakingLiteQuestionAdapter extends RecyclerView.Adapter<TestTakingLiteQuestionAdapter.MyViewHolder> {

    private Activity activity;
    Context ctx;
    List<QuestionModel> queList;
    SessionManager sessionManager;
    String testID, sectionID, testStudentID, strComeFrom = "";
    String strAnswer = "";
    List<String> listHintID;
    /**
     * Sent as a string with every answer this adapter posts, whatever the question.
     */
    int marks = 1;
    boolean orFlag = false;
    /**
     * Question label counter. It is recomputed inside onBindViewHolder from the rows before the
     * bound position, so the labels shown follow list order.
     */
    int questionNumber = 0;

    /**
     * sectionID is sent as SectionID. mark is sent unchanged as the Mark of
     * every answer. listHintID holds the question IDs whose hint has already been used.
     */
    public TestTakingLiteQuestionAdapter(Context context, Activity activity, String comeFrom, String testID, String stuID, String sectionID, List<QuestionModel> queList, int mark, List<String> listHintID) {
        this.activity = activity;
        this.ctx = context;
        this.testID = testID;
        this.sectionID = sectionID;
        this.queList = queList;
        this.testStudentID = stuID;
        this.marks = mark;
        this.listHintID = listHintID;
        this.strComeFrom = comeFrom;
        sessionManager = new SessionManager(ctx);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHint, imgUsedHint;
        TextView txtQueNum;
        CardView mainView;
        RadioButton rbTrue, rbFalse, radioButtonAnswer1, radioButtonAnswer2, radioButtonAnswer3, radioButtonAnswer4;
        RadioGroup rgMCQ, rgtruefalse;
        LinearLayout linearLayoutLabel;
        TextView txtViewOr;

        public MyViewHolder(View view) {
            super(view);
            imgHint = (ImageView) view.findViewById(R.id.imgHint);
            imgUsedHint = (ImageView) view.findViewById(R.id.imgUsedHint);
            txtQueNum = (TextView) view.findViewById(R.id.txtQueNum);
            rbTrue = (RadioButton) view.findViewById(R.id.rbTrue);
            rbFalse = (RadioButton) view.findViewById(R.id.rbFalse);
            radioButtonAnswer1 = (RadioButton) view.findViewById(R.id.rbAnswer1);
            radioButtonAnswer1 = (RadioButton) view.findViewById(R.id.rbAnswer1);
            // The four MCQ options use the semi-bold typeface from the activity. The True/False
            // buttons keep the layout's typeface.
            radioButtonAnswer1.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer2 = (RadioButton) view.findViewById(R.id.rbAnswer2);
            radioButtonAnswer2.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer3 = (RadioButton) view.findViewById(R.id.rbAnswer3);
            radioButtonAnswer3.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            radioButtonAnswer4 = (RadioButton) view.findViewById(R.id.rbAnswer4);
            radioButtonAnswer4.setTypeface(CoronationAppUtils.getTypefaceSemiBold(activity));
            rgMCQ = (RadioGroup) view.findViewById(R.id.rgMCQ);
            rgtruefalse = (RadioGroup) view.findViewById(R.id.rgtruefalse);
            mainView = (CardView) view.findViewById(R.id.cvMainView);
            linearLayoutLabel = view.findViewById(R.id.linearLayoutLabel);
            txtViewOr = view.findViewById(R.id.txtViewOr);
        }
    }

    @Override
    public TestTakingLiteQuestionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_item_liteview_question, parent, false);
        return new TestTakingLiteQuestionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TestTakingLiteQuestionAdapter.MyViewHolder holder, final int position) {
        Log.e("test Taking Adapter ", "Position : " + position);

        // Only the first row shows the label. Every other row hides it explicitly, because holders
        // are reused.
        if (position == 0) {
            holder.linearLayoutLabel.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayoutLabel.setVisibility(View.GONE);
        }


        final QuestionModel question = queList.get(position);

        questionNumber = AppUtils.questionNumberBefore(queList, position);

        if (queList.get(position).getIsOR().equalsIgnoreCase("Y"))
        {
            holder.txtViewOr.setVisibility(View.VISIBLE);
            // An OR row shares the number of the row before it, because only non-OR rows advance
            // the counter. For rows flagged N, Y, N the labels read.
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");

        } else {

            // The counter is incremented here for rows not flagged as OR.
            questionNumber = questionNumber + 1;
            holder.txtViewOr.setVisibility(View.GONE);
            holder.txtQueNum.setText("Q-" + String.valueOf(questionNumber) + " : ");
        }


        if (queList.get(position).getQueType().equals("4")) {
            // True/false rows never show the label, even at position 0, because this runs after
            // the position check above.
            holder.linearLayoutLabel.setVisibility(View.GONE);
            holder.rgtruefalse.setVisibility(View.VISIBLE);
            // Hidden with INVISIBLE rather than GONE, so it keeps its space. The MCQ block below
            // runs after this and makes it VISIBLE again whenever the question has answers.
            holder.rgMCQ.setVisibility(View.INVISIBLE);
            // 1 stands for true and 0 for false. Any other stored answer clears both buttons.
            if (question.getAnswer().equalsIgnoreCase("1")) {
                holder.rbTrue.setChecked(true);
                holder.rbFalse.setChecked(false);
            } else if (question.getAnswer().equalsIgnoreCase("0")) {
                holder.rbTrue.setChecked(false);
                holder.rbFalse.setChecked(true);
            } else {
                holder.rbTrue.setChecked(false);
                holder.rbFalse.setChecked(false);
            }
        } else {
            holder.rgtruefalse.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind, so each click acts on the question bound most
        // recently to this holder.
        holder.rbTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.rbTrue.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (holder.rbTrue.isChecked()) {
                        holder.rbFalse.setChecked(false);
                        // The true/false answer is sent with an empty MCQSr, because there are no
                        // option IDs to list.
                        strAnswer = "1";//1 is for the TRUE and 0 for the FALSE
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), "");
                    }
                }
            }
        });

        holder.rbFalse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.rbFalse.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (holder.rbFalse.isChecked()) {
                        holder.rbTrue.setChecked(false);
                        strAnswer = "0";//1 is for the TRUE and 0 for the FALSE
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), "");
                    }
                }
            }
        });

        if (question.getListAnswer().size() > 0) {
            holder.rgMCQ.setVisibility(View.VISIBLE);

            // Only lists of one to four answers change option visibility. A longer list keeps the
            // visibility left over from the last bind, and only its first four entries are bound
            // below.
            if (question.getListAnswer().size() == 4) {
                holder.radioButtonAnswer1.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer2.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer3.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer4.setVisibility(View.VISIBLE);
            } else if (question.getListAnswer().size() == 3) {
                holder.radioButtonAnswer1.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer2.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer3.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer4.setVisibility(View.GONE);
            } else if (question.getListAnswer().size() == 2) {
                holder.radioButtonAnswer1.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer2.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer3.setVisibility(View.GONE);
                holder.radioButtonAnswer4.setVisibility(View.GONE);
            } else if (question.getListAnswer().size() == 1) {
                holder.radioButtonAnswer1.setVisibility(View.VISIBLE);
                holder.radioButtonAnswer2.setVisibility(View.GONE);
                holder.radioButtonAnswer3.setVisibility(View.GONE);
                holder.radioButtonAnswer4.setVisibility(View.GONE);
            }


            for (int answerCounter = 0; answerCounter < question.getListAnswer().size(); answerCounter++) {
                switch (answerCounter) {
                    case 0:
                        // Options with isg equal to "1" are shown as already chosen. Every other
                        // option is unchecked explicitly so a reused holder doesn't carry over an
                        // earlier choice.
                        if (question.getListAnswer().get(answerCounter).getIsg().equalsIgnoreCase("1")) {
                            holder.radioButtonAnswer1.setChecked(true);
                        } else {
                            holder.radioButtonAnswer1.setChecked(false);
                        }
                        break;
                    case 1:
                        if (question.getListAnswer().get(answerCounter).getIsg().equalsIgnoreCase("1")) {
                            holder.radioButtonAnswer2.setChecked(true);
                        } else {
                            holder.radioButtonAnswer2.setChecked(false);
                        }
                        break;
                    case 2:
                        if (question.getListAnswer().get(answerCounter).getIsg().equalsIgnoreCase("1")) {
                            holder.radioButtonAnswer3.setChecked(true);
                        } else {
                            holder.radioButtonAnswer3.setChecked(false);
                        }
                        break;
                    case 3:
                        if (question.getListAnswer().get(answerCounter).getIsg().equalsIgnoreCase("1")) {
                            holder.radioButtonAnswer4.setChecked(true);
                        } else {
                            holder.radioButtonAnswer4.setChecked(false);
                        }
                        break;
                }
            }
        } else {
            // Question without MCQ answers
            holder.rgMCQ.setVisibility(View.INVISIBLE);
        }

        // hintCounter is a static field on TestTakingFullViewActivity, so every row shares the
        // same remaining-hint budget. The icon is shown only while hints remain and the activity's
        // navigation counter is visible.
        if(TestTakingFullViewActivity.hintCounter > 0){
            if (TestTakingFullViewActivity.navtxtHintCounter.getVisibility() == View.VISIBLE) {
                holder.imgHint.setVisibility(View.VISIBLE);
            }
        }else{
            holder.imgHint.setVisibility(View.GONE);
            holder.imgUsedHint.setVisibility(View.GONE);
        }
        holder.imgUsedHint.setVisibility(View.GONE);
        // A null, empty or placeholder hint text (N/A, N.A, N.A., NA, N/A.) in any letter case
        // means there is no hint, so the hint icon is hidden.
        if (question.getHint() == null || question.getHint().equalsIgnoreCase("N/A") || question.getHint().equalsIgnoreCase("N.A") || question.getHint().equalsIgnoreCase("N.A.") || question.getHint().equalsIgnoreCase("NA") || question.getHint().equalsIgnoreCase("N/A.") || question.getHint().equalsIgnoreCase("")) {
            holder.imgHint.setVisibility(View.GONE);
        } else {
            if (listHintID.size() > 0) {
                for (int i = 0; i < listHintID.size(); i++) {
                    // A question whose ID is already in listHintID shows the used-hint icon in
                    // place of the hint icon.
                    if (listHintID.get(i).equalsIgnoreCase(question.getPK_QuestionID())) {
                        holder.imgUsedHint.setVisibility(View.VISIBLE);
                        holder.imgHint.setVisibility(View.GONE);
                    }
                }
            }
        }

        holder.imgUsedHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                TextView txtHint = (TextView) dialogView.findViewById(R.id.txtHint);
                txtHint.setText(question.getHint());
                getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                holder.imgHint.setImageResource(R.drawable.ic_hint_blue);
                DialogPlus dialog = DialogPlus.newDialog(view.getContext())
                        .setContentHolder(new ViewHolder(dialogView))
                        .setGravity(Gravity.BOTTOM)
                        .setCancelable(true)
                        .create();
                dialog.show();
            }
        });

        holder.imgHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint is only spent while the shared counter is above zero. Once it reaches
                // zero, a blocking alert is shown instead.
                if(TestTakingFullViewActivity.hintCounter > 0) {
                    View dialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_hint, null);
                    TextView txtHint = (TextView) dialogView.findViewById(R.id.txtHint);
                    txtHint.setText(question.getHint());
                    getQuestionHint(testID, testStudentID, question.getPK_QuestionID());
                    // The counter is decremented before both activity counter views are refreshed,
                    // so both display the new value. For example, 3 remaining becomes 2 on both
                    // views.
                    TestTakingFullViewActivity.hintCounter = TestTakingFullViewActivity.hintCounter - 1;
                    // The icons are swapped right away on this holder. The question is added to
                    // listHintID, so a later rebind decides the icons from that list.
                    listHintID.add(question.getPK_QuestionID());
                    holder.imgHint.setVisibility(View.GONE);
                    holder.imgUsedHint.setVisibility(View.VISIBLE);
                    TestTakingFullViewActivity.txtHintCounter.setText("" + TestTakingFullViewActivity.hintCounter);
                    TestTakingFullViewActivity.navtxtHintCounter.setText("" + TestTakingFullViewActivity.hintCounter);

                    DialogPlus dialog = DialogPlus.newDialog(view.getContext())
                            .setContentHolder(new ViewHolder(dialogView))
                            .setGravity(Gravity.BOTTOM)
                            .setCancelable(true)
                            .create();
                    dialog.show();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                    builder.setCancelable(false);
                    builder.setTitle("Alert");
                    builder.setMessage("Hint limit is exceed.");
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        });

        holder.radioButtonAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, the click is undone by unchecking the button, so the UI never shows an
                // answer that was not sent. The dialog's Retry button only dismisses the dialog.
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer1.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    // The answer is sent only when the click leaves this option checked. The other
                    // three options are cleared by hand because each one has its own listener.
                    if (holder.radioButtonAnswer1.isChecked()) {
                        List<String> mcqIdList = new ArrayList<String>();
                        // The option IDs are read through queList.get(position), which was
                        // captured when the row was bound. The chosen answer below is read from
                        // question, which is that same element.
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        // Every option ID is joined with a trailing comma, in list order, so the
                        // server gets the full option set along with the chosen one.
                        // setStudentAnswer removes the final comma.
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String mcqIds = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        // The answer sent is the MCQID of the first option, not its position. The
                        // other handlers use indexes 1, 2 and 3 in the same way.
                        strAnswer = question.getListAnswer().get(0).getMCQID();
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), mcqIds);

                    }
                }
            }
        });

        holder.radioButtonAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer2.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (holder.radioButtonAnswer2.isChecked()) {
                        List<String> mcqIdList = new ArrayList<String>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String mcqIds = sb.toString();
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = question.getListAnswer().get(1).getMCQID();
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), mcqIds);
                    }
                }
            }
        });

        holder.radioButtonAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer3.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (holder.radioButtonAnswer3.isChecked()) {
                        List<String> mcqIdList = new ArrayList<String>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String mcqIds = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);
                        holder.radioButtonAnswer4.setChecked(false);
                        strAnswer = question.getListAnswer().get(2).getMCQID();
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), mcqIds);
                    }
                }
            }
        });

        holder.radioButtonAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable(ctx, false)) {
                    holder.radioButtonAnswer4.setChecked(false);
                    new AlertDialog.Builder(activity)
                            .setTitle("No internet connection please try again")
                            .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    if (holder.radioButtonAnswer4.isChecked()) {
                        List<String> mcqIdList = new ArrayList<String>();
                        for (int i = 0; i < queList.get(position).getListAnswer().size(); i++) {
                            mcqIdList.add(queList.get(position).getListAnswer().get(i).getMCQID());
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String s : mcqIdList) {
                            sb.append(s).append(",");
                        }
                        String mcqIds = sb.toString();
                        holder.radioButtonAnswer2.setChecked(false);
                        holder.radioButtonAnswer3.setChecked(false);
                        holder.radioButtonAnswer1.setChecked(false);
                        strAnswer = question.getListAnswer().get(3).getMCQID();
                        setStudentAnswer(testID, sectionID, question.getPK_QuestionID(), strAnswer, String.valueOf(marks), mcqIds);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return queList.size();
    }

    /**
     * Fetches the stored answers for one question. For question type 1, it checks the matching MCQ
     * option on the given holder. A row that cannot be parsed stops the loop, and the exception is
     * only printed.
     */
    private void getStudentAnswer(final MyViewHolder holder, final QuestionModel question, final String testID, final String sID, final String qID, final String quettype) {
        // Does nothing at all when offline, so no request is queued.
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_STUDENT_ANSWER_LIST;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONArray jArray = new JSONArray(response);
                            for (int a = 0; a < jArray.length(); a++) {
                                JSONObject jData = jArray.getJSONObject(a);
                                StudentAnswerModel studentAnswerModel = new StudentAnswerModel();
                                studentAnswerModel.setIsCurrect(AppUtils.validJSON(jData, "isCorrect"));
                                studentAnswerModel.setMCQID(AppUtils.validJSON(jData, "Answer"));
                                studentAnswerModel.setAnswer(AppUtils.validJSON(jData, "Answers"));
                                studentAnswerModel.setContentTop(AppUtils.validJSON(jData, "AnswerTop"));
                                studentAnswerModel.setQuestionMark(AppUtils.validJSON(jData, "QuestionGetMark"));
                                studentAnswerModel.setQuestionRemark(AppUtils.validJSON(jData, "QuestionRemark"));
                                studentAnswerModel.setPk_test_Ans_ID(AppUtils.validJSON(jData, "PK_Test_Ans_ID"));
                                studentAnswerModel.setTempQue_Type(quettype);
                                // Only type 1 answers restore an MCQ choice, so the other types
                                // are parsed but not applied to the view.
                                if (!quettype.equalsIgnoreCase("5") && quettype.equalsIgnoreCase("1")) {
                                    setTheMCQStudentAnswer(question, holder, studentAnswerModel.getMCQID());
                                }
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
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testID);
                params.put("SectionID", sID);
                params.put("QuestionID", qID);
                params.put("userid", sessionManager.getPkUserID());
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }

        };
        // Requests are tagged with the adapter name in the shared AppController queue.
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    /**
     * Posts the hint-use record for one question. sID is sent as TestStudentID, and the response
     * is only logged.
     */
    private void getQuestionHint(final String testID, final String sID, final String qID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.GET_QUESTION_HINT;
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testID);
                params.put("TestStudentID", sID);
                params.put("QuestionID", qID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Posts one answer. Nothing is queued when offline. A network or server error shows an alert
     * whose Retry button only dismisses it, so the answer is not resent.
     */
    private void setStudentAnswer(final String testID, final String sID, final String qID, final String answer, final String mark, final String answerSR) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }
        String url = sessionManager.getLink() + TcAPI.SET_TEST_STUDENT_ANSWER_NEW;
        Log.e("Answer URL", url);

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject Obj = new JSONObject(response);
                            // A body that is not JSON, or has no status field, throws here. That,
                            // or any status but "1", tells the student the answer was not saved.
                            String stat = Obj.getString("status");
                            if (!stat.equals("1")) {
                                Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(ctx, "Answer could not be saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new AlertDialog.Builder(activity)
                                .setTitle("Something went wrong !!")
                                .setIcon(activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert))
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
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
                params.put("TestID", testID);
                params.put("SectionID", sID);
                params.put("QuestionID", qID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("Answer", answer);
                params.put("Mark", mark);
                // The TestStudentID sent is the adapter field, not a method argument.
                params.put("TestStudentID", testStudentID);
                // answerSR comes in with a trailing comma from the MCQ click handlers, so the last
                // character is dropped. For example, "11,12,13," is sent as "11,12,13". True/false
                // answers pass "", which is sent as an empty MCQSr.
                if (answerSR.length() > 0) {
                    params.put("MCQSr", answerSR.substring(0, answerSR.length() - 1));
                } else {
                    params.put("MCQSr", "");
                }
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    /**
     * Posts a match-the-following answer. mcqID is sent under both hfMatchFollowingQuestionID and
     * hfQuestionID.
     */
    private void setInsertMatchAnswer_Formatch(final String testID, final String sID, final String mcqID, final String answer, final String matchID) {
        if (!AppUtils.isNetworkAvailable(ctx, true)) {
            return;
        }

        String url = sessionManager.getLink() + TcAPI.SET_TEST_MATCH_FOLLOWING_ANSWER;

        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("TestTakingQuestionAdapter->Response : " + response);
                        try {
                            JSONObject Obj = new JSONObject(response);
                            String stat = Obj.getString("status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("TokenId", "YOUR_TOKEN_ID");
                params.put("TestID", testID);
                params.put("SectionID", sID);
                params.put("hfMatchFollowingQuestionID", mcqID);
                params.put("hfQuestionID", mcqID);
                params.put("userid", sessionManager.getPkUserID());
                params.put("MatchAnswer", answer);
                params.put("MatchID", matchID);
                System.out.println("TestTakingQuestionAdapter->Params : " + params.toString());
                return params;
            }

        };
        AppController.getInstance().addToRequestQueue(request, "TestTakingQuestionAdapter");
    }

    /**
     * Checks the option whose MCQID matches studentMCQid, ignoring letter case. Other options are
     * never unchecked here, and only the first four entries can be matched.
     */
    public void setTheMCQStudentAnswer(QuestionModel question, MyViewHolder holder, String studentMCQid) {
        for (int i = 0; i < question.getListAnswer().size(); i++) {
            switch (i) {
                case 0:
                    if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentMCQid)) {
                        holder.radioButtonAnswer1.setChecked(true);
                    }
                    break;
                case 1:
                    if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentMCQid)) {
                        holder.radioButtonAnswer2.setChecked(true);
                    }
                    break;
                case 2:
                    if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentMCQid)) {
                        holder.radioButtonAnswer3.setChecked(true);
                    }
                    break;
                case 3:
                    if (question.getListAnswer().get(i).getMCQID().equalsIgnoreCase(studentMCQid)) {
                        holder.radioButtonAnswer4.setChecked(true);
                    }
                    break;
            }
        }
    }
}
