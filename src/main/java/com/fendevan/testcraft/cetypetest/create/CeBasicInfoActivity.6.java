package com.fendevan.testcraft.cetypetest.create;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;

/**
 * Screen where the user enters, for physics, chemistry and maths, three rows each of a question
 * count and marks per question. Each row total is count × marks. The screen also shows the sum of
 * all nine counts and the sum of all nine row totals.
 */
public class CeBasicInfoActivity extends AppCompatActivity implements DatePickerCallback, TimePickerCallback {
    /**
     * Sum of the nine question-count fields as last computed. Only the count watchers change it,
     * so it stays 0 until one of them has fired.
     */
    int totalQue = 0;
    /**
     * Rows follow one pattern in all three subjects: row n pairs NoOfQue n with MarkPerQue n, and
     * the product goes to the matching TxtTotal n.
     */
    private EditText advPhyEdtNoOfQue1,advPhyEdtNoOfQue2,advPhyEdtNoOfQue3,advPhyEdtMarkPerQue1,advPhyEdtMarkPerQue2,advPhyEdtMarkPerQue3;
    private EditText advChemEdtNoOfQue1,advChemEdtNoOfQue2,advChemEdtNoOfQue3,advChemEdtMarkPerQue1,advChemEdtMarkPerQue2,advChemEdtMarkPerQue3;
    private EditText advMathEdtNoOfQue1,advMathEdtNoOfQue2,advMathEdtNoOfQue3,advMathEdtMarkPerQue1,advMathEdtMarkPerQue2,advMathEdtMarkPerQue3;
    /**
     * Receives the grand total on every edit. A value typed into it by hand lasts only until the
     * next change in any row.
     */
    private EditText edtMark;
    /**
     * The nine row totals hold count × marks as decimal text, or stay empty until their row is
     * first edited. They are the only source the grand total is read from.
     */
    private TextView advPhyTxtTotal1;
    private TextView advPhyTxtTotal2;
    private TextView advPhyTxtTotal3;
    private TextView advChemTxtTotal1;
    private TextView advChemTxtTotal2;
    private TextView advChemTxtTotal3;
    private TextView advMathTxtTotal1;
    private TextView advMathTxtTotal2;
    private TextView advMathTxtTotal3;
    /**
     * Shows totalQue as text.
     */
    private TextView txtTotalQue;
    /**
     * Shows the grand total. edtMark receives the same value.
     */
    private TextView txtTotalMarks;
    /**
     * Becomes true once the user touches or types into this activity.
     */
    private boolean userIsInteracting;
    Activity activity;

    // Keeps the question counts, per-question marks and totals of the physics,
    // chemistry and maths sections in step with each other.
    public void textChangeWatcher() {
        // Every field used below must already be bound when this runs, or this line throws
        // NullPointerException. Each call adds one more watcher per field, so a second call would
        // make every edit run its computation twice. Text set from code fires these watchers just
        // as typing does.
        advPhyEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            // Nothing is needed before the edit. The work is done in onTextChanged, once the new
            // text is known.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Physics row 1 count. A change here moves both the question total and this row's mark
            // total, so this watcher updates both.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tot1 to tot9 hold the nine question counts and tot10 holds this row's marks per
                // question. Each stays 0 while its field is empty.
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                // s already holds the new text of the field being edited, so it is read from s and
                // not from the view. Only an exactly empty string counts as 0. Spaces, a lone "-"
                // or any other non-digit text make Integer.valueOf throw NumberFormatException,
                // and so does a value above 2147483647.
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                // The other eight counts are read from their views as they stand. Together with s,
                // all nine count fields are covered exactly once.
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Example: physics counts 20, 10, 0, chemistry 15, 15, 0 and maths 25, 5, 0 give
                // totalQue = 90. The int sum wraps without error past 2147483647.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Phy = 0;
                // s is parsed a second time for the row product. The value is the same as tot1.
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                // Marks per question of the same row. An empty field counts as 0, which makes the
                // row total 0 however many questions there are.
                if (!advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue1.getText().toString());
                }
                // Row total = count × marks, e.g. 20 × 4 = 80. The int product wraps silently:
                // 50000 × 50000 becomes -1794967296, and that text still parses back below because
                // Integer.valueOf accepts a leading minus.
                tota1Phy = tota1Phy * tot10;
                // This row total must be written before the grand total is summed below, because
                // that sum reads every row total back from its TextView. Summing first would pick
                // up this row's old value.
                advPhyTxtTotal1.setText(tota1Phy + "");
                // The grand total is rebuilt from all nine row-total views on every edit rather
                // than adjusted by the change. Rows last written by any other watcher are
                // therefore included as they stand.
                int grandTotal = 0;
                // An empty row total means that row's watchers have not run yet. It is counted as
                // 0.
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                // Example: row totals 80, 40, 0, 60, 60, 0, 100, 20, 0 give 360.
                txtTotalMarks.setText(grandTotal + "");
                // No watcher in this method listens on edtMark or on any total view, so these
                // writes do not start another round of computation.
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Physics row 1 marks per question. Marks do not change how many questions there are, so
        // this watcher leaves totalQue alone and updates only the row total and the grand total.
        advPhyEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Overwritten by the product below. The initial 0 is never shown.
                int total = 0;
                int tot1 = 0;
                // New marks text, taken from s. Empty gives 0, and non-digit text throws
                // NumberFormatException out of this callback.
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // The paired count of the same row, read from its view.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                // e.g. 4 marks × 20 questions = 80. If either side is empty the total is 0.
                total = tot1 * tot2;
                // Written before the sum below, which reads this view back.
                advPhyTxtTotal1.setText(total + "");
                // Same nine-row sum as in every other watcher. The list must stay identical in all
                // eighteen watchers, or the displayed total will depend on which field was edited
                // last.
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                // Overwrites edtMark as in the count watchers.
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Physics row 2 count. It does the same two jobs as row 1, but pairs with MarkPerQue2 and
        // writes TxtTotal2.
        advPhyEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // tot2 here is physics row 1, because the field being edited is row 2 and comes
                // from s.
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                // Row 1 takes the slot that row 2 fills in the row 1 watcher. Each count is still
                // added once.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // The full nine-field question total, recomputed from scratch. An emptied row 2
                // simply drops out as 0.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Phy = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                // Row 2 marks per question. It must come from MarkPerQue2, not row 1, or row 2
                // would be priced with the wrong marks.
                if (!advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue2.getText().toString());
                }
                // e.g. 10 questions × 2 marks = 20.
                tota1Phy = tota1Phy * tot10;
                // Written before the grand total is read back below.
                advPhyTxtTotal2.setText(tota1Phy + "");
                // Includes row 1 and row 3 as their own watchers last left them.
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Physics row 2 marks per question. This watcher affects only TxtTotal2 and the grand
        // total.
        advPhyEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // The count of row 2, the same row as these marks.
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                // e.g. 2 × 10 = 20. Clearing the marks field sets the row total to 0 rather than
                // leaving the old product.
                total = tot1 * tot2;
                // Must precede the sum, which reads this view back.
                advPhyTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Physics row 3 count. It pairs with MarkPerQue3 and TxtTotal3.
        advPhyEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                // Row 3 is taken from s, and rows 1 and 2 fill tot2 and tot3.
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                // The remaining counts are read from their views. Each of the nine appears once.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Nine counts summed. Changing only row 3 from 5 to 8 moves totalQue up by 3.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Phy = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Phy = Integer.valueOf(s.toString());
                }
                // Row 3 marks per question. Empty gives 0.
                if (!advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advPhyEdtMarkPerQue3.getText().toString());
                }
                // e.g. 8 questions × 1 mark = 8.
                tota1Phy = tota1Phy * tot10;
                // Row 3 total, read back by the sum below.
                advPhyTxtTotal3.setText(tota1Phy + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Physics row 3 marks per question. totalQue is left unchanged.
        advPhyEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Row 3 count, the same row as these marks.
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                // e.g. 3 marks × 8 questions = 24.
                total = tot1 * tot2;
                // Written before the grand total reads it back.
                advPhyTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 1 count. It pairs with advChemEdtMarkPerQue1 and writes advChemTxtTotal1.
        advChemEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                // This watcher puts the nine counts into the slots in a different order from the
                // physics watchers, here putting physics row 1 into tot4. Only the sum is used, so
                // the order has no effect as long as each of the nine fields appears exactly once.
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                // Physics row 1 sits in tot4 here. Chemistry row 1 is already counted through s.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Nine-count sum, e.g. 20 + 10 + 0 + 15 + 15 + 0 + 25 + 5 + 0 = 90.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                // Chemistry row 1 marks per question.
                if (!advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue1.getText().toString());
                }
                // e.g. 15 questions × 4 marks = 60.
                tota1Chem = tota1Chem * tot10;
                // Stored before the sum below reads it back.
                advChemTxtTotal1.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 1 marks per question. It updates only that row total and the grand total.
        advChemEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Chemistry row 1 count, the same row as these marks.
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                // e.g. 4 × 15 = 60. An empty count gives 0.
                total = tot1 * tot2;
                // Must be written before the grand total is read.
                advChemTxtTotal1.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 2 count. It pairs with advChemEdtMarkPerQue2 and writes advChemTxtTotal2.
        advChemEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                // Physics row 1 is placed in tot5 because chemistry row 2 already came from s. The
                // total is unaffected by the order.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // The sum covers all nine counts once each.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                // Chemistry row 2 marks per question. Empty gives 0.
                if (!advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue2.getText().toString());
                }
                // e.g. 15 questions × 4 marks = 60.
                tota1Chem = tota1Chem * tot10;
                // Written before the sum reads it back.
                advChemTxtTotal2.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 2 marks per question. It leaves totalQue unchanged.
        advChemEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Count of chemistry row 2.
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                // e.g. 4 × 15 = 60.
                total = tot1 * tot2;
                // Must precede the grand-total sum.
                advChemTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 3 count. It pairs with advChemEdtMarkPerQue3 and writes advChemTxtTotal3.
        advChemEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                // Physics row 1 fills tot6, the slot chemistry row 3 uses in the other watchers.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // All nine counts once each, e.g. a blank chemistry row 3 adds 0.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Chem = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Chem = Integer.valueOf(s.toString());
                }
                // Chemistry row 3 marks per question.
                if (!advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advChemEdtMarkPerQue3.getText().toString());
                }
                // e.g. 6 questions × 2 marks = 12.
                tota1Chem = tota1Chem * tot10;
                // Stored before the sum below reads it.
                advChemTxtTotal3.setText(tota1Chem + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Chemistry row 3 marks per question. It updates only advChemTxtTotal3 and the grand
        // total.
        advChemEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Chemistry row 3 count, the same row.
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                // e.g. 2 × 6 = 12.
                total = tot1 * tot2;
                // Must be written before the grand total is rebuilt.
                advChemTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 1 count. It pairs with advMathEdtMarkPerQue1 and writes advMathTxtTotal1.
        advMathEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                // Physics row 1 takes slot tot7 because maths row 1 is already in tot1 from s.
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Nine-count total, recomputed in full.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                // Maths row 1 marks per question. Empty gives 0.
                if (!advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue1.getText().toString());
                }
                // e.g. 25 questions × 4 marks = 100.
                tota1Math = tota1Math * tot10;
                // Written before the grand total reads it back.
                advMathTxtTotal1.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 1 marks per question. The question total is not touched.
        advMathEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Maths row 1 count.
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                // e.g. 4 × 25 = 100.
                total = tot1 * tot2;
                // Must precede the sum below.
                advMathTxtTotal1.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 2 count. It pairs with advMathEdtMarkPerQue2 and writes advMathTxtTotal2.
        advMathEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                // Physics row 2 fills tot8 here, and physics row 1 is in tot2. Maths row 2 comes
                // from s.
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // Each of the nine counts is still added exactly once.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                // Maths row 2 marks per question.
                if (!advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue2.getText().toString());
                }
                // e.g. 5 questions × 4 marks = 20.
                tota1Math = tota1Math * tot10;
                // Written before the grand total reads it back.
                advMathTxtTotal2.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 2 marks per question. It updates only advMathTxtTotal2 and the grand total.
        advMathEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Maths row 2 count.
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                // e.g. 4 × 5 = 20.
                total = tot1 * tot2;
                // Must be written before the sum.
                advMathTxtTotal2.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 3 count. It pairs with advMathEdtMarkPerQue3 and writes advMathTxtTotal3.
        advMathEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int tot1 = 0;
                int tot2 = 0;
                int tot3 = 0;
                int tot4 = 0;
                int tot5 = 0;
                int tot6 = 0;
                int tot7 = 0;
                int tot8 = 0;
                int tot9 = 0;
                int tot10 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                if (!advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                }
                if (!advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot3 = Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot4 = Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                }
                if (!advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot5 = Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                }
                if (!advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot6 = Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                }
                if (!advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("")) {
                    tot7 = Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                }
                if (!advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("")) {
                    tot8 = Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                }
                // Physics row 3 fills tot9, the slot maths row 3 uses elsewhere. Maths row 3
                // itself comes from s.
                if (!advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot9 = Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                }
                // Full nine-count total, with no field counted twice.
                totalQue = tot1 + tot2 + tot3 + tot4 + tot5 + tot6 + tot7 + tot8 + tot9;
                txtTotalQue.setText(totalQue + "");
                int tota1Math = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tota1Math = Integer.valueOf(s.toString());
                }
                // Maths row 3 marks per question. Empty gives 0.
                if (!advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("")) {
                    tot10 = Integer.valueOf(advMathEdtMarkPerQue3.getText().toString());
                }
                // e.g. 7 questions × 3 marks = 21.
                tota1Math = tota1Math * tot10;
                // Stored before the sum below reads it.
                advMathTxtTotal3.setText(tota1Math + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Maths row 3 marks per question. totalQue stays as the count watchers left it.
        advMathEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int total = 0;
                int tot1 = 0;
                if (!s.toString().equalsIgnoreCase("")) {
                    tot1 = Integer.valueOf(s.toString());
                }
                int tot2 = 0;
                // Maths row 3 count.
                if (!advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("")) {
                    tot2 = Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                }
                // e.g. 3 × 7 = 21.
                total = tot1 * tot2;
                // Must precede the grand-total sum, which reads this view.
                advMathTxtTotal3.setText(total + "");
                int grandTotal = 0;
                if (!advPhyTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal1.getText().toString());
                }
                if (!advPhyTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal2.getText().toString());
                }
                if (!advPhyTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advPhyTxtTotal3.getText().toString());
                }
                if (!advChemTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal1.getText().toString());
                }
                if (!advChemTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal2.getText().toString());
                }
                if (!advChemTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advChemTxtTotal3.getText().toString());
                }
                if (!advMathTxtTotal1.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal1.getText().toString());
                }
                if (!advMathTxtTotal2.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal2.getText().toString());
                }
                if (!advMathTxtTotal3.getText().toString().equalsIgnoreCase("")) {
                    grandTotal = grandTotal + Integer.valueOf(advMathTxtTotal3.getText().toString());
                }
                txtTotalMarks.setText(grandTotal + "");
                edtMark.setText(grandTotal + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Android calls this before it dispatches each key, touch or trackball event to the activity.
     */
    @Override
    public void onUserInteraction() {
        // Keeps the base class behaviour before recording the interaction.
        super.onUserInteraction();
        // Nothing in this method sets it back to false, so it stays true after the first
        // interaction.
        userIsInteracting = true;

    }
}
