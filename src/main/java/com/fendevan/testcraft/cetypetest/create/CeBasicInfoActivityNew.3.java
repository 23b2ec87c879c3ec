package com.fendevan.testcraft.cetypetest.create;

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
 * Basic info screen of a CE type test: the view fields and the view lookup and listener
 * wiring that runs when the screen is set up, including the question-count and marks
 * totals for the JEE section.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {


    private ImageView imgHome;
    private LinearLayout llNegative, llPhysics, llChemistry, llMathematics, llBiology, llPhysics1, llPhysics2, llPhysics3, llChemistry1, llChemistry2, llChemistry3, llMathematics1, llMathematics2, llMathematics3, llJeeMain, llJeeAdvance;
    private BoldTextView txtToolbarTitle;
    private Button btnSaveNext;
    private EditText edtTestName, edtDuration;
    private EditText txtDate;
    private EditText txtTime;
    private AppCompatSpinner spinnerExamType;
    private EditText edtMark;
    /**
     * The fields are grouped by row index: a count field, a mark field and a total TextView with
     * the same suffix make up one row.
     */
    private EditText edtNegativeMark, jeeEdtNoOfQue1, jeeEdtMarkPerQue1, jeeEdtNoOfQue2, jeeEdtMarkPerQue2, jeeEdtNoOfQue3, jeeEdtMarkPerQue3, jeeEdtNoOfQue4, jeeEdtMarkPerQue4, advPhyEdtNoOfQue1, advPhyEdtMarkPerQue1, advPhyEdtNoOfQue2, advPhyEdtMarkPerQue2, advPhyEdtNoOfQue3, advPhyEdtMarkPerQue3, advChemEdtNoOfQue1, advChemEdtMarkPerQue1,
            advChemEdtNoOfQue2, advChemEdtMarkPerQue2, advChemEdtNoOfQue3, advChemEdtMarkPerQue3, advMathEdtNoOfQue1, advMathEdtMarkPerQue1, advMathEdtNoOfQue2, advMathEdtMarkPerQue2, advMathEdtNoOfQue3, advMathEdtMarkPerQue3;
    private TextView textView2;
    private AppCompatRadioButton rbYes, rbNo;
    private TextView txtTotalQue, txtTotalMarks, jeeTxtTotal1, jeeTxtTotal2, jeeTxtTotal3, jeeTxtTotal4, txtPhysics, txtPhysics1, txtPhysics2, txtPhysics3, txtChemistry, txtChemistry1, txtChemistry2, txtChemistry3,
            txtMathematics, txtMathematics1, txtMathematics2, txtMathematics3, txtPhysicsQueType1, txtPhysicsQueType2, txtPhysicsQueType3, txtChemistryQueType1, txtChemistryQueType2, txtChemistryQueType3, txtMathematicsQueType1, txtMathematicsQueType2, txtMathematicsQueType3,
            advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3, advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3, advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3, txtBiology;

    /**
     * Running JEE question count. Only the four question-count watchers assign it; each one
     * recomputes it from all four count fields rather than adding to it, so the value never drifts
     * across edits.
     */
    int totalQue = 0;

    /**
     * Runs only after the layout is inflated; otherwise findViewById returns null and the first
     * setOnClickListener throws. All lookups come before any listener is added, because the
     * watchers read many of these fields whenever any JEE field changes.
     */
    private void findViews() {

        // The home button closes this screen with finish(), without saving anything entered here.
        imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        // The toolbar title is set from code, so it replaces any text given in the layout.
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

        // Row N of the JEE section is jeeEdtNoOfQueN, jeeEdtMarkPerQueN and jeeTxtTotalN.
        // txtTotalQue and txtTotalMarks hold the sums across all four rows.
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

        // The advanced section uses the same row pattern per subject and index: a count field, a
        // per-question-mark field and a total TextView. Watchers are attached in this method only
        // to the JEE rows.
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

        // The JEE section has four rows, each made of a count field, a per-question-mark field and
        // a total TextView with the same index. Each of the eight fields gets its own watcher.
        // Every watcher recomputes its own row total and then the grand total from scratch. Typing
        // "12" fires twice, for "1" and then "12", and each pass leaves all totals consistent.
        jeeEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // In this watcher queCount1 is row 1's own new text; the other three counts are
                // read from their fields as they stand.
                int queCount1 = 0;
                // onTextChanged runs after the edit is applied, so charSequence is already this
                // field's new text. Blank counts as 0. Any other text must parse as an int, or
                // Integer.valueOf throws NumberFormatException from inside the watcher.
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                // The locals are labelled differently in each question-count watcher, but addition
                // does not depend on which local holds which field. Every variant sums all four
                // count fields. Example: 5, 3, blank, blank gives totalQue 8.
                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                // This is the same value as queCount1, parsed a second time for the row-total
                // product.
                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue1.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue1.getText().toString());
                // Row total is int arithmetic: 5 questions × 4 marks writes "20". A very large
                // product wraps past Integer.MAX_VALUE and is shown wrapped, not capped.
                int sum = total * marks;
                jeeTxtTotal1.setText(sum + "");

                // The grand total is read back from the four row TextViews, so this row's total
                // must be written above first. Otherwise the sum would still hold the previous
                // keystroke's value for this row.
                int totalMark1 = 0;
                // Row totals are only ever written by these watchers as plain int strings, so they
                // parse. A total still blank because its row was never edited counts as 0.
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                // Example: row totals "20", "6", blank and blank give 26. That value goes to both
                // the read-only total and edtMark.
                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                // edtMark is overwritten each time any JEE count or per-question mark changes, so
                // a value typed into it by hand lasts only until the next row edit. setText on an
                // EditText also notifies any TextWatcher attached to edtMark.
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jeeEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count for this row is re-read from its field, so changing only the
                // per-question mark still yields count × mark. Example: count 5, mark changed to 3
                // gives "15".
                int total = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                // This watcher leaves totalQue and txtTotalQue alone, because a per-question mark
                // does not change how many questions there are.
                int sum = total * marks;
                // Clearing the mark field writes "0" here, not a blank, so the row still parses as
                // 0 in the grand total.
                jeeTxtTotal1.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This is row 2's count watcher. queCount1 is this field's own new text and queCount2
        // reads row 1, which mirrors the row 1 watcher. The question total is the same either way.
        jeeEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue2.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue2.getText().toString());
                int sum = total * marks;
                jeeTxtTotal2.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jeeEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal2.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This is row 3's count watcher. Its own text goes in queCount1, and row 1 is read into
        // queCount3.
        jeeEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue3.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue3.getText().toString());
                int sum = total * marks;
                jeeTxtTotal3.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jeeEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal3.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This is row 4's count watcher. Its own text goes in queCount1, and rows 1 and 3 are read
        // into queCount3 and queCount4.
        jeeEdtNoOfQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int queCount1 = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    queCount1 = Integer.valueOf(charSequence.toString());
                int queCount2 = 0;
                if (!jeeEdtNoOfQue2.getText().toString().equalsIgnoreCase(""))
                    queCount2 = Integer.valueOf(jeeEdtNoOfQue2.getText().toString());
                int queCount3 = 0;
                if (!jeeEdtNoOfQue1.getText().toString().equalsIgnoreCase(""))
                    queCount3 = Integer.valueOf(jeeEdtNoOfQue1.getText().toString());
                int queCount4 = 0;
                if (!jeeEdtNoOfQue3.getText().toString().equalsIgnoreCase(""))
                    queCount4 = Integer.valueOf(jeeEdtNoOfQue3.getText().toString());

                totalQue = queCount1 + queCount2 + queCount3 + queCount4;
                txtTotalQue.setText(totalQue + "");

                int total = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(charSequence.toString());

                int marks = 0;
                if (!jeeEdtMarkPerQue4.getText().toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(jeeEdtMarkPerQue4.getText().toString());
                int sum = total * marks;
                jeeTxtTotal4.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        jeeEdtMarkPerQue4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int total = 0;
                if (!jeeEdtNoOfQue4.getText().toString().equalsIgnoreCase(""))
                    total = Integer.valueOf(jeeEdtNoOfQue4.getText().toString());

                int marks = 0;
                if (!charSequence.toString().equalsIgnoreCase(""))
                    marks = Integer.valueOf(charSequence.toString());
                int sum = total * marks;
                jeeTxtTotal4.setText(sum + "");

                int totalMark1 = 0;
                if (!jeeTxtTotal1.getText().toString().equalsIgnoreCase(""))
                    totalMark1 = Integer.valueOf(jeeTxtTotal1.getText().toString());
                int totalMark2 = 0;
                if (!jeeTxtTotal2.getText().toString().equalsIgnoreCase(""))
                    totalMark2 = Integer.valueOf(jeeTxtTotal2.getText().toString());
                int totalMark3 = 0;
                if (!jeeTxtTotal3.getText().toString().equalsIgnoreCase(""))
                    totalMark3 = Integer.valueOf(jeeTxtTotal3.getText().toString());
                int totalMark4 = 0;
                if (!jeeTxtTotal4.getText().toString().equalsIgnoreCase(""))
                    totalMark4 = Integer.valueOf(jeeTxtTotal4.getText().toString());

                int finalSum = totalMark1 + totalMark2 + totalMark3 + totalMark4;
                txtTotalMarks.setText(finalSum + "");
                edtMark.setText(finalSum + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        textChangeWatcher();

        // Hiding the negative-mark field with GONE does not clear its text, so a value typed
        // before choosing No is still in the field.
        rbNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNegativeMark.setVisibility(View.GONE);
            }
        });

        // Only the visibility of edtNegativeMark changes here; llNegative itself is not shown or
        // hidden by these buttons.
        rbYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtNegativeMark.setVisibility(View.VISIBLE);
            }
        });
    }

}
