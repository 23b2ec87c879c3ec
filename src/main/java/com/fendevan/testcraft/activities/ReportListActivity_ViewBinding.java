/*
 * Looks up the five views of ReportListActivity's layout by id, stores them in its @BindView
 * fields, and releases them again on unbind. The one-argument constructor searches the window's
 * decor view, so it finds nothing before setContentView has run.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view found is not of the requested
    // type.
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.pbrBottomLoading = Utils.findRequiredViewAsType(source, R.id.pbrBottomLoading, "field 'pbrBottomLoading'", ProgressBar.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    target.rcvReportlist = Utils.findRequiredViewAsType(source, R.id.rcvReportlist, "field 'rcvReportlist'", RecyclerView.class);
    target.imgReportCreate = Utils.findRequiredViewAsType(source, R.id.imgReportCreate, "field 'imgReportCreate'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    this.target = null;

    target.pbrMainLoading = null;
    target.pbrBottomLoading = null;
    target.txtEmpty = null;
    target.rcvReportlist = null;
    target.imgReportCreate = null;
  }
}
