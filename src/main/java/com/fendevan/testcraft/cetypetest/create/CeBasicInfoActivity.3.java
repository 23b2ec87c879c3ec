package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.classes.BoldTextView;

/**
 * Collects the basic details of a new test on the screen titled "Basic Info.". For the llJeeMain
 * layout, it keeps the total question count and total marks in step with four rows, each holding a
 * number of questions and a mark per question.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {

    Activity activity;

    private ImageView imgHome;
    private EditText edtTestName, edtMark, edtDuration, edtNegativeMark, txtTime;
    private EditText txtDate;
    private AppCompatSpinner spinnerExamType;
    private TextView textView2;
    private BoldTextView txtToolbarTitle;
    private Button btnSaveNext;
    private AppCompatRadioButton rbNo, rbYes;
    private TextView txtBiology, txtChemistry, txtPhysics, txtMathematics;
    private LinearLayout llMathematics, llBiology, llChemistry, llNegative, llPhysics, llJeeMain, llJeeAdvance,
            llPhysics1, llChemistry1, llMathematics1, llPhysics2, llChemistry2, llMathematics2, llPhysics3,
            llChemistry3, llMathematics3;
    private EditText jeeEdtNoOfQue1, jeeEdtMarkPerQue1, jeeEdtNoOfQue2, jeeEdtMarkPerQue2, jeeEdtNoOfQue3, jeeEdtMarkPerQue3,
            jeeEdtNoOfQue4, jeeEdtMarkPerQue4;
    private TextView jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4;
    private TextView txtTotalQue, txtTotalMarks;
    /**
     * Sum of the four jeeEdtNoOfQue fields. The question-count watcher that fired last overwrites
     * it, and every one of them adds up all four fields, so the value does not depend on which row
     * was edited. The mark-per-question watchers never change it.
     */
    int totalQue = 0;
    private TextView txtPhysics1, txtChemistry1, txtMathematics1, txtPhysicsQueType1, txtChemistryQueType1, txtMathematicsQueType1;
    private EditText advPhyEdtNoOfQue1, advPhyEdtMarkPerQue1, advChemEdtNoOfQue1, advChemEdtMarkPerQue1, advMathEdtNoOfQue1, advMathEdtMarkPerQue1;
    private TextView advPhyTxtTotal1, advChemTxtTotal1, advMathTxtTotal1;
    private TextView txtPhysics2, txtChemistry2, txtMathematics2, txtPhysicsQueType2, txtChemistryQueType2, txtMathematicsQueType2;
    private EditText advPhyEdtNoOfQue2, advPhyEdtMarkPerQue2, advChemEdtNoOfQue2, advChemEdtMarkPerQue2, advMathEdtNoOfQue2, advMathEdtMarkPerQue2;
    private TextView advPhyTxtTotal2, advChemTxtTotal2, advMathTxtTotal2;
    private TextView txtPhysics3, txtChemistry3, txtMathematics3, txtPhysicsQueType3, txtChemistryQueType3, txtMathematicsQueType3;
    private EditText advPhyEdtNoOfQue3, advPhyEdtMarkPerQue3, advChemEdtNoOfQue3, advChemEdtMarkPerQue3, advMathEdtNoOfQue3, advMathEdtMarkPerQue3;
    private TextView advPhyTxtTotal3, advChemTxtTotal3, advMathTxtTotal3;

    /**
     * Must run after the layout has been set, since every field here comes from findViewById. The
     * watchers are attached only after all views are bound, because each one reads the other rows'
     * fields and totals.
     */
    private void findViews() {

        imgHome = findViewById(R.id.imgHome);
        // Closes the screen straight away, with nothing on it saved.
        imgHome.setOnClickListener(view -> {
            finish();
        });

        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Basic Info.");

        btnSaveNext = findViewById(R.id.btnSaveNext);

        edtTestName = findViewById(R.id.edtTestName);
        edtDuration = findViewById(R.id.edtDuration);
        txtDate = findViewById(R.id.txtDate);
        txtTime = findViewById(R.id.txtTime);
        spinnerExamType = findViewById(R.id.spinnerExamType);
        edtMark = findViewById(R.id.edtMark);
        textView2 = findViewById(R.id.textView2);
        llNegative = findViewById(R.id.llNegative);
        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);
        edtNegativeMark = findViewById(R.id.edtNegativeMark);

        llJeeMain = findViewById(R.id.llJeeMain);
        jeeEdtNoOfQue1 = findViewById(R.id.jeeEdtNoOfQue1);
        jeeEdtMarkPerQue1 = findViewById(R.id.jeeEdtMarkPerQue1);
        jeeTxtTotal1 = findViewById(R.id.jeeTxtTotal1);
        jeeEdtNoOfQue2 = findViewById(R.id.jeeEdtNoOfQue2);
        jeeEdtMarkPerQue2 = findViewById(R.id.jeeEdtMarkPerQue2);
        jeeTxtTotal2 = findViewById(R.id.jeeTxtTotal2);
        jeeEdtNoOfQue3 = findViewById(R.id.jeeEdtNoOfQue3);
        jeeEdtMarkPerQue3 = findViewById(R.id.jeeEdtMarkPerQue3);
        jeeTxtTotal3 = findViewById(R.id.jeeTxtTotal3);
        jeeEdtNoOfQue4 = findViewById(R.id.jeeEdtNoOfQue4);
        jeeEdtMarkPerQue4 = findViewById(R.id.jeeEdtMarkPerQue4);
        jeeTxtTotal4 = findViewById(R.id.jeeTxtTotal4);

        txtTotalQue = findViewById(R.id.txtTotalQue);
        txtTotalMarks = findViewById(R.id.txtTotalMarks);

        txtPhysics = findViewById(R.id.txtPhysics);
        llPhysics = findViewById(R.id.llPhysics);
        txtChemistry = findViewById(R.id.txtChemistry);
        llChemistry = findViewById(R.id.llChemistry);
        txtMathematics = findViewById(R.id.txtMathematics);
        llMathematics = findViewById(R.id.llMathematics);
        txtBiology = findViewById(R.id.txtBiology);
        llBiology = findViewById(R.id.llBiology);

        llJeeAdvance = findViewById(R.id.llJeeAdvance);

        txtPhysics1 = findViewById(R.id.txtPhysics1);
        txtPhysicsQueType1 = findViewById(R.id.txtPhysicsQueType1);
        llPhysics1 = findViewById(R.id.llPhysics1);
        advPhyEdtNoOfQue1 = findViewById(R.id.advPhyEdtNoOfQue1);
        advPhyEdtMarkPerQue1 = findViewById(R.id.advPhyEdtMarkPerQue1);
        advPhyTxtTotal1 = findViewById(R.id.advPhyTxtTotal1);

        txtPhysics2 = findViewById(R.id.txtPhysics2);
        txtPhysicsQueType2 = findViewById(R.id.txtPhysicsQueType2);
        llPhysics2 = findViewById(R.id.llPhysics2);
        advPhyEdtNoOfQue2 = findViewById(R.id.advPhyEdtNoOfQue2);
        advPhyEdtMarkPerQue2 = findViewById(R.id.advPhyEdtMarkPerQue2);
        advPhyTxtTotal2 = findViewById(R.id.advPhyTxtTotal2);

        txtPhysics3 = findViewById(R.id.txtPhysics3);
        txtPhysicsQueType3 = findViewById(R.id.txtPhysicsQueType3);
        llPhysics3 = findViewById(R.id.llPhysics3);
        advPhyEdtNoOfQue3 = findViewById(R.id.advPhyEdtNoOfQue3);
        advPhyEdtMarkPerQue3 = findViewById(R.id.advPhyEdtMarkPerQue3);
        advPhyTxtTotal3 = findViewById(R.id.advPhyTxtTotal3);

        txtChemistry1 = findViewById(R.id.txtChemistry1);
        txtChemistryQueType1 = findViewById(R.id.txtChemistryQueType1);
        llChemistry1 = findViewById(R.id.llChemistry1);
        advChemEdtNoOfQue1 = findViewById(R.id.advChemEdtNoOfQue1);
        advChemEdtMarkPerQue1 = findViewById(R.id.advChemEdtMarkPerQue1);
        advChemTxtTotal1 = findViewById(R.id.advChemTxtTotal1);

        txtChemistry2 = findViewById(R.id.txtChemistry2);
        txtChemistryQueType2 = findViewById(R.id.txtChemistryQueType2);
        llChemistry2 = findViewById(R.id.llChemistry2);
        advChemEdtNoOfQue2 = findViewById(R.id.advChemEdtNoOfQue2);
        advChemEdtMarkPerQue2 = findViewById(R.id.advChemEdtMarkPerQue2);
        advChemTxtTotal2 = findViewById(R.id.advChemTxtTotal2);

        txtChemistry3 = findViewById(R.id.txtChemistry3);
        txtChemistryQueType3 = findViewById(R.id.txtChemistryQueType3);
        llChemistry3 = findViewById(R.id.llChemistry3);
        advChemEdtNoOfQue3 = findViewById(R.id.advChemEdtNoOfQue3);
        advChemEdtMarkPerQue3 = findViewById(R.id.advChemEdtMarkPerQue3);
        advChemTxtTotal3 = findViewById(R.id.advChemTxtTotal3);

        txtMathematics1 = findViewById(R.id.txtMathematics1);
        txtMathematicsQueType1 = findViewById(R.id.txtMathematicsQueType1);
        llMathematics1 = findViewById(R.id.llMathematics1);
        advMathEdtNoOfQue1 = findViewById(R.id.advMathEdtNoOfQue1);
        advMathEdtMarkPerQue1 = findViewById(R.id.advMathEdtMarkPerQue1);
        advMathTxtTotal1 = findViewById(R.id.advMathTxtTotal1);

        txtMathematics2 = findViewById(R.id.txtMathematics2);
        txtMathematicsQueType2 = findViewById(R.id.txtMathematicsQueType2);
        llMathematics2 = findViewById(R.id.llMathematics2);
        advMathEdtNoOfQue2 = findViewById(R.id.advMathEdtNoOfQue2);
        advMathEdtMarkPerQue2 = findViewById(R.id.advMathEdtMarkPerQue2);
        advMathTxtTotal2 = findViewById(R.id.advMathTxtTotal2);

        txtMathematics3 = findViewById(R.id.txtMathematics3);
        txtMathematicsQueType3 = findViewById(R.id.txtMathematicsQueType3);
        llMathematics3 = findViewById(R.id.llMathematics3);
        advMathEdtNoOfQue3 = findViewById(R.id.advMathEdtNoOfQue3);
        advMathEdtMarkPerQue3 = findViewById(R.id.advMathEdtMarkPerQue3);
        advMathTxtTotal3 = findViewById(R.id.advMathTxtTotal3);

        jeeEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // In onTextChanged the edited field's new text is passed as charSequence, so it is
            // parsed from there, and the other three rows are read from their fields. An empty
            // field counts as 0. Any other text must be plain digits within int range, or
            // Integer.valueOf throws.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                // For example, with 30, 20, 25 and 15 questions in rows 1 to 4, totalQue is 90.
                // With only row 1 filled at 30, it is 30.
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue1.getText().toString()) : 0;
                // The row total is questions times marks per question. For example, 30 questions
                // at 4 marks each gives 120, and an empty mark field gives 0. This is int
                // arithmetic.
                totalMarks1 = noOfQue1 * noOfMark1;
                // The row total is written to its TextView before the four totals are read back.
                // The grand total below sums those TextViews, so reversing the order would add the
                // stale value for this row.
                jeeTxtTotal1.setText(totalMarks1 + "");

                // The jeeTxtTotal TextViews are the only place the per-row totals are kept. The
                // grand total is rebuilt from all four on every edit, and a row not yet computed
                // has empty text, which counts as 0.
                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                // For example, row totals of 120, 80, 0 and empty give 200.
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                // edtMark is overwritten with the computed total on every row edit, so a value
                // typed into it by hand lasts only until the next change in any row.
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same as the row 1 question watcher, but it starts from the mark side. Only this row's
        // total and the grand total are refreshed, and the question count stays as it is.
        jeeEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                // The new mark per question comes from charSequence, and the question count comes
                // from jeeEdtNoOfQue1. Both follow the empty-means-0 rule.
                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                totalMarks1 = noOfQue1 * noOfMark1;
                jeeTxtTotal1.setText(totalMarks1 + "");
                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Row 2 counterpart of the row 1 question watcher. Its own field comes from charSequence,
        // rows 1, 3 and 4 come from their fields, and the result lands in jeeTxtTotal2.
        jeeEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue2.getText().toString()) : 0;
                totalMarks2 = noOfQue1 * noOfMark1;
                jeeTxtTotal2.setText(totalMarks2 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Row 2 counterpart of the row 1 mark watcher, writing jeeTxtTotal2.
        jeeEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                totalMarks2 = noOfQue1 * noOfMark1;
                jeeTxtTotal2.setText(totalMarks2 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Row 3 counterpart of the question watcher. The other rows are added in the order 2, 1,
        // 4, which does not change the sum.
        jeeEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue3.getText().toString()) : 0;
                totalMarks3 = noOfQue1 * noOfMark1;
                jeeTxtTotal3.setText(totalMarks3 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Row 3 counterpart of the mark watcher, writing jeeTxtTotal3.
        jeeEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                totalMarks3 = noOfQue1 * noOfMark1;
                jeeTxtTotal3.setText(totalMarks3 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Row 4 counterpart of the question watcher. The other rows are added in the order 2, 1,
        // 3, and the result lands in jeeTxtTotal4.
        jeeEdtNoOfQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfQue2, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;
                int plus = 0;

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue2 = !jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue2.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue1.getText().toString()) : 0;
                plus = plus + noOfQue2;
                noOfQue2 = !jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue3.getText().toString()) : 0;
                plus = plus + noOfQue2;
                totalQue = noOfQue1 + plus;
                txtTotalQue.setText(totalQue + "");

                noOfQue1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfMark1 = !jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtMarkPerQue4.getText().toString()) : 0;
                totalMarks4 = noOfQue1 * noOfMark1;
                jeeTxtTotal4.setText(totalMarks4 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Row 4 counterpart of the mark watcher, writing jeeTxtTotal4.
        jeeEdtMarkPerQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                int noOfQue1, noOfMark1;
                int totalMarks1, totalMarks2, totalMarks3, totalMarks4;

                noOfMark1 = !charSequence.toString().equalsIgnoreCase("") ? Integer.valueOf(charSequence.toString()) : 0;
                noOfQue1 = !jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeEdtNoOfQue4.getText().toString()) : 0;
                totalMarks4 = noOfQue1 * noOfMark1;
                jeeTxtTotal4.setText(totalMarks4 + "");

                totalMarks1 = !jeeTxtTotal1.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal1.getText().toString()) : 0;
                totalMarks2 = !jeeTxtTotal2.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal2.getText().toString()) : 0;
                totalMarks3 = !jeeTxtTotal3.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal3.getText().toString()) : 0;
                totalMarks4 = !jeeTxtTotal4.getText().toString().equalsIgnoreCase("") ? Integer.valueOf(jeeTxtTotal4.getText().toString()) : 0;
                int totalMarks = totalMarks1 + totalMarks2 + totalMarks3 + totalMarks4;

                txtTotalMarks.setText(totalMarks + "");
                edtMark.setText(totalMarks + "");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Called after all views are bound and the row watchers are attached.
        textChangeWatcher();

        // These clicks change only the visibility of edtNegativeMark. llNegative is left alone,
        // and hiding the field does not clear its text. Until one of the buttons is clicked, the
        // field shows whatever the layout sets.
        rbNo.setOnClickListener(view -> {
            edtNegativeMark.setVisibility(View.GONE);
        });
        rbYes.setOnClickListener(view -> {
            edtNegativeMark.setVisibility(View.VISIBLE);
        });

    }

}
