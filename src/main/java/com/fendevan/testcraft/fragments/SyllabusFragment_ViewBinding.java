/*
 * Connects SyllabusFragment's layout views to its fields and routes taps on the two tab labels to
 * setupSyllabusView and setupExamUnitView. The constructor fills six fields and sets two click
 * listeners; unbind clears those fields and listeners and may run only once per binding.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class SyllabusFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private SyllabusFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View txtSyllabusView;
    private View txtExamUnitView;

    public SyllabusFragment_ViewBinding(final SyllabusFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, and the message names
        // both the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.txtSyllabus, "field 'txtSyllabus' and method 'setupSyllabusView'");
        target.txtSyllabus = Utils.castView(view, R.id.txtSyllabus, "field 'txtSyllabus'", TextView.class);
        txtSyllabusView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap starts only one tab switch and one fetch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setupSyllabusView();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtExamUnit, "field 'txtExamUnit' and method 'setupExamUnitView'");
        target.txtExamUnit = Utils.castView(view, R.id.txtExamUnit, "field 'txtExamUnit'", TextView.class);
        txtExamUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setupExamUnitView();
            }
        });
        // The remaining views are only fields, with no click handling, and each must exist in the
        // layout or binding throws.
        target.rcvExamUnit = Utils.findRequiredViewAsType(source, R.id.rcvExamUnit, "field 'rcvExamUnit'", RecyclerView.class);
        target.elvSyllabus = Utils.findRequiredViewAsType(source, R.id.elvSyllabus, "field 'elvSyllabus'", ExpandableListView.class);
        target.rlvSyllabusProgress = Utils.findRequiredViewAsType(source, R.id.rlvSyllabusProgress, "field 'rlvSyllabusProgress'", RelativeLayout.class);
        target.rlvNoRecord = Utils.findRequiredViewAsType(source, R.id.rlvNoRecord, "field 'rlvNoRecord'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        SyllabusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSyllabus = null;
        target.txtExamUnit = null;
        target.rcvExamUnit = null;
        target.elvSyllabus = null;
        target.rlvSyllabusProgress = null;
        target.rlvNoRecord = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous click classes.
        txtSyllabusView.setOnClickListener(null);
        txtSyllabusView = null;
        txtExamUnitView.setOnClickListener(null);
        txtExamUnitView = null;

    }
}
