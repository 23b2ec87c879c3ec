/*
 * Binds InfoFragment's nineteen view fields to its inflated layout and makes the test and homework
 * labels clickable. The two labels are looked up once and then cast, because each is both a field
 * and a click target, while the other seventeen are plain typed lookups. unbind nulls all nineteen
 * fields and removes the two click listeners through the views kept in txtTestView and
 * txtHomeworkView.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

/**
 *
 * InfoFragment_ViewBinding
 *
 * 	butterknife wrapper of InfoFragment
 *
 */
public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, since a missing txtTest breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.txtTest, "field 'txtTest' and method 'setTestTypeView'");
    // castView checks the view already found against TextView and throws on another type, so no
    // second lookup is needed.
    target.txtTest = Utils.castView(view, R.id.txtTest, "field 'txtTest'", TextView.class);
    txtTestView = view;
    // Debounced: extra taps before the next frame are dropped, so setTestTypeView runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTestTypeView();
      }
    });
    // Same pattern as txtTest: one lookup serves the field and routes taps to setHomeWorkView.
    view = Utils.findRequiredView(source, R.id.txtHomework, "field 'txtHomework' and method 'setHomeWorkView'");
    target.txtHomework = Utils.castView(view, R.id.txtHomework, "field 'txtHomework'", TextView.class);
    txtHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHomeWorkView();
      }
    });
    // From here on, each view is bound as a field only, with no click listener in this binding.
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txtNoRecord, "field 'txtNoRecord'", TextView.class);
    // The field is typed as a plain ScrollView, so the view at this ID must be a ScrollView or a
    // subclass, or the lookup throws.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ScrollView.class);
    // imgTestcreate is a Material floating action button; this binding sets no click listener on
    // it.
    target.imgTestcreate = Utils.findRequiredViewAsType(source, R.id.imgTestcreate, "field 'imgTestcreate'", FloatingActionButton.class);
    target.pbrBottomLoading = Utils.findRequiredViewAsType(source, R.id.pbrBottomLoading, "field 'pbrBottomLoading'", ProgressBar.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.relHomeworkSrh = Utils.findRequiredViewAsType(source, R.id.relHomeworkSrh, "field 'relHomeworkSrh'", RelativeLayout.class);
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    // The search and close icons for both search bars are bound as fields only and get no listener
    // here.
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.imgSearchClose = Utils.findRequiredViewAsType(source, R.id.imgSearchClose, "field 'imgSearchClose'", ImageView.class);
    target.editTextSearchHomework = Utils.findRequiredViewAsType(source, R.id.editTextSearchHomework, "field 'editTextSearchHomework'", EditText.class);
    target.imgSearchHomework = Utils.findRequiredViewAsType(source, R.id.imgSearchHomework, "field 'imgSearchHomework'", ImageView.class);
    target.imgSearchCloseHomework = Utils.findRequiredViewAsType(source, R.id.imgSearchCloseHomework, "field 'imgSearchCloseHomework'", ImageView.class);
    // The four txtHw labels and llFilter are likewise bound as fields only.
    target.txtHwAll = Utils.findRequiredViewAsType(source, R.id.txtHwAll, "field 'txtHwAll'", TextView.class);
    target.txtHwHomework = Utils.findRequiredViewAsType(source, R.id.txtHwHomework, "field 'txtHwHomework'", TextView.class);
    target.txtHwAssignment = Utils.findRequiredViewAsType(source, R.id.txtHwAssignment, "field 'txtHwAssignment'", TextView.class);
    target.txtHwTest = Utils.findRequiredViewAsType(source, R.id.txtHwTest, "field 'txtHwTest'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // Throws if the bindings were already cleared, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTest = null;
    target.txtHomework = null;
    target.txtNoRecord = null;
    target.nestedScrollView = null;
    target.imgTestcreate = null;
    target.pbrBottomLoading = null;
    target.rel = null;
    target.relHomeworkSrh = null;
    target.editTextSearch = null;
    target.imgSearch = null;
    target.imgSearchClose = null;
    target.editTextSearchHomework = null;
    target.imgSearchHomework = null;
    target.imgSearchCloseHomework = null;
    target.txtHwAll = null;
    target.txtHwHomework = null;
    target.txtHwAssignment = null;
    target.txtHwTest = null;
    target.llFilter = null;

    // Only these two views had listeners set in the constructor, so only they are detached.
    txtTestView.setOnClickListener(null);
    txtTestView = null;
    txtHomeworkView.setOnClickListener(null);
    txtHomeworkView = null;
  }

  /**
   * Kept for unbind, because the fragment's txtTest and txtHomework fields are nulled before the
   * listeners are removed.
   */
  private View txtTestView;
  private View txtHomeworkView;
}
