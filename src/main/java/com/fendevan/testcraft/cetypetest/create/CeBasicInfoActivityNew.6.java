package com.fendevan.testcraft.cetypetest.create;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.fastaccess.datetimepicker.callback.DatePickerCallback;
import com.fastaccess.datetimepicker.callback.TimePickerCallback;

/**
 * Activity holding the test's basic info; it receives the chosen date and time through the two
 * picker callbacks and keeps the question count and mark totals in step with the row inputs.
 */
public class CeBasicInfoActivityNew extends AppCompatActivity implements
        DatePickerCallback, TimePickerCallback {

    /**
     * Nine rows, three in each of the Phy, Chem and Math groups; every row has a count field and a
     * marks-per-question field. edtMark receives the computed overall mark.
     */
    private EditText edtMark,
            advMathEdtNoOfQue1, advMathEdtNoOfQue2, advMathEdtNoOfQue3,
            advMathEdtMarkPerQue1, advMathEdtMarkPerQue2, advMathEdtMarkPerQue3,
            advChemEdtNoOfQue1, advChemEdtNoOfQue2, advChemEdtNoOfQue3,
            advChemEdtMarkPerQue1, advChemEdtMarkPerQue2, advChemEdtMarkPerQue3,
            advPhyEdtNoOfQue1, advPhyEdtNoOfQue2, advPhyEdtNoOfQue3,
            advPhyEdtMarkPerQue1, advPhyEdtMarkPerQue2, advPhyEdtMarkPerQue3;

    /**
     * Shows the same overall mark that is written into edtMark.
     */
    private TextView txtTotalMarks;
    private TextView txtTotalQue;
    /**
     * Row totals are read back as numbers to build the overall mark, so they must hold only digits
     * or be empty; empty counts as 0.
     */
    private TextView advMathTxtTotal1, advMathTxtTotal2, advMathTxtTotal3,
            advChemTxtTotal1, advChemTxtTotal2, advChemTxtTotal3,
            advPhyTxtTotal1, advPhyTxtTotal2, advPhyTxtTotal3;

    /**
     * Only ever assigned true, in onUserInteraction.
     */
    private boolean userIsInteracting;

    /**
     * Holds the last question total computed by a count watcher; stays 0 until a count field
     * changes and is not touched when a mark field changes.
     */
    int totalQue = 0;


    // Keeps the row totals, the overall question count and the overall mark in step with the inputs.
    public void textChangeWatcher() {

        // Every watcher writes only to TextViews and to edtMark, never into one of the eighteen
        // input fields, so no watcher sets off another; writing into an input field from here
        // would start a chain of callbacks.
        advPhyEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            // Empty bodies are needed only to satisfy TextWatcher; all work happens in
            // onTextChanged.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after the new text is in place, so s is the field's full new content, the same
            // text getText would return for it now.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each count watcher takes its own field from s and the other eight fields by
                // getText, so all nine counts enter exactly once. The local names do not follow
                // fixed fields: here fvalue is Phy row 1, in other watchers it is that watcher's
                // own row.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                // Empty text counts as 0. Any other text that is not a plain int, such as a lone
                // "-", a space or a value past 2147483647, makes Integer.valueOf throw
                // NumberFormatException out of this callback.
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                // With counts Phy 10, 5, 5, Chem 10, empty, 5 and Math 20, 0, 0 this gives
                // 10+5+5+10+0+5+20+0+0 = 55.
                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");


                // Same value as fvalue, used as this row's count for the product.
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue1.getText().toString());
                // Row total is count times marks per question, e.g. 10 questions at 4 marks gives
                // 40. The product is an int and wraps past 2147483647, e.g. 50000 times 50000
                // gives -1794967296.
                int a = fvalue1 * svalue2;
                advPhyTxtTotal1.setText(a + "");

                // The row total is written just above, before the nine totals are read back, so
                // the new product is part of the sum. Reading the totals first would add this
                // row's previous value instead.
                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                // With row totals 40, 10, 0, 30, 0, 0, 20, 0, 0 the overall mark is 100. The sum
                // is rebuilt from all nine totals on every change, so no running value can drift.
                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                // edtMark is overwritten whenever any of the eighteen input fields changes, so a
                // value typed into it directly lasts only until the next such edit; it and
                // txtTotalMarks always receive the same sum.
                edtMark.setText(sum + "");

            }

            // Left empty so the totals are already current when afterTextChanged would run.
            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Pairs with the count watcher on advPhyEdtNoOfQue1; both write advPhyTxtTotal1 with the
        // same product, so the total matches whichever of the two fields changed last.
        advPhyEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A mark field changes only its row's product and the overall mark; the question
                // count depends on count fields alone, so totalQue is left as it was.
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Count watcher for Phy row 2; updates totalQue and advPhyTxtTotal2, then the overall
        // mark.
        advPhyEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here fvalue is Phy row 2 and svalue is Phy row 1, so the nine fields are still
                // each counted once.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue2.getText().toString());
                // E.g. 5 questions at 2 marks gives 10 for Phy row 2.
                int a = fvalue1 * svalue2;
                advPhyTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Phy row 2; shares advPhyTxtTotal2 with the count watcher above and
        // leaves totalQue unchanged.
        advPhyEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Count watcher for Phy row 3; updates totalQue and advPhyTxtTotal3.
        advPhyEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here fvalue is Phy row 3 and tvalue is Phy row 2.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtMarkPerQue3.getText().toString());
                // E.g. 5 questions at 0 marks, or an empty mark field, gives 0 for this row.
                int a = fvalue1 * svalue2;
                advPhyTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Mark watcher for Phy row 3; shares advPhyTxtTotal3 with the count watcher above.
        advPhyEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advPhyTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Count watcher for Chem row 1; updates totalQue and advChemTxtTotal1.
        advChemEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here fvalue is Chem row 1 and fovalue is Phy row 1.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue1.getText().toString());
                // E.g. 10 questions at 3 marks gives 30 for Chem row 1.
                int a = fvalue1 * svalue2;
                advChemTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Chem row 1; shares advChemTxtTotal1 with the count watcher above.
        advChemEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Count watcher for Chem row 2; updates totalQue and advChemTxtTotal2.
        advChemEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here fvalue is Chem row 2 and fivalue is Phy row 2.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue2.getText().toString());
                // An empty count gives 0 for this row whatever the mark field holds.
                int a = fvalue1 * svalue2;
                advChemTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Chem row 2; shares advChemTxtTotal2 with the count watcher above.
        advChemEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Count watcher for Chem row 3; updates totalQue and advChemTxtTotal3.
        advChemEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here fvalue is Chem row 3 and sevalue is Phy row 3.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtMarkPerQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Chem row 3; shares advChemTxtTotal3 with the count watcher above.
        advChemEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advChemTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Count watcher for Math row 1; updates totalQue and advMathTxtTotal1.
        advMathEdtNoOfQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here fvalue is Math row 1 and fsvalue is Phy row 1.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue1.getText().toString());
                // E.g. 20 questions at 1 mark gives 20 for Math row 1.
                int a = fvalue1 * svalue2;
                advMathTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Math row 1; shares advMathTxtTotal1 with the count watcher above.
        advMathEdtMarkPerQue1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal1.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Count watcher for Math row 2; updates totalQue and advMathTxtTotal2.
        advMathEdtNoOfQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here fvalue is Math row 2 and eivalue is Phy row 2.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int ninevalue = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Mark watcher for Math row 2; shares advMathTxtTotal2 with the count watcher above.
        advMathEdtMarkPerQue2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal2.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Count watcher for Math row 3; updates totalQue and advMathTxtTotal3.
        advMathEdtNoOfQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here fvalue is Math row 3 and ninevalue is Phy row 3.
                int fvalue = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue = advPhyEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue1.getText().toString());
                int tvalue = advPhyEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue2.getText().toString());
                int fovalue = advChemEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue1.getText().toString());
                int fivalue = advChemEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue2.getText().toString());
                int sevalue = advChemEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemEdtNoOfQue3.getText().toString());
                int fsvalue = advMathEdtNoOfQue1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue1.getText().toString());
                int eivalue = advMathEdtNoOfQue2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue2.getText().toString());
                int ninevalue = advPhyEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyEdtNoOfQue3.getText().toString());

                totalQue = fvalue + svalue + tvalue + fovalue + fivalue + sevalue + fsvalue + eivalue + ninevalue;
                txtTotalQue.setText(totalQue + "");

                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtMarkPerQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtMarkPerQue3.getText().toString());
                int a = fvalue1 * svalue2;
                advMathTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mark watcher for Math row 3; shares advMathTxtTotal3 with the count watcher above.
        advMathEdtMarkPerQue3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int fvalue1 = s.toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(s.toString());
                int svalue2 = advMathEdtNoOfQue3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathEdtNoOfQue3.getText().toString());
                int a = fvalue1 * svalue2;
                // Written before the totals below are read, as in every watcher, so this row's new
                // product is included.
                advMathTxtTotal3.setText(a + "");

                int s1 = advPhyTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal1.getText().toString());
                int s2 = advPhyTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal2.getText().toString());
                int s3 = advPhyTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advPhyTxtTotal3.getText().toString());
                int s4 = advChemTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal1.getText().toString());
                int s5 = advChemTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal2.getText().toString());
                int s6 = advChemTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advChemTxtTotal3.getText().toString());
                int s7 = advMathTxtTotal1.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal1.getText().toString());
                int s8 = advMathTxtTotal2.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal2.getText().toString());
                int s9 = advMathTxtTotal3.getText().toString().equalsIgnoreCase("") ? 0 : Integer.valueOf(advMathTxtTotal3.getText().toString());

                int sum = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9;

                txtTotalMarks.setText(sum + "");
                edtMark.setText(sum + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Called by the activity on each touch, key or trackball event dispatched to it.
     */
    @Override
    public void onUserInteraction() {
        // Keeps the superclass handling before the flag is set.
        super.onUserInteraction();
        // Latches true on the first such event; nothing here sets it back to false.
        userIsInteracting = true;
    }


}
