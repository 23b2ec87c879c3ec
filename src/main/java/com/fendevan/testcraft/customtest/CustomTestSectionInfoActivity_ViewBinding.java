/*
 * Looks up the activity's progress bar, main card, previous and next labels, and total and
 * remaining-mark labels by view ID, and assigns them to the activity's fields. It clears those
 * fields again on unbind. The one-argument constructor searches from the window's decor view, so
 * the activity's content view must be set before binding.
 */
package com.fendevan.testcraft.customtest;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CustomTestSectionInfoActivity_ViewBinding implements Unbinder {
  private CustomTestSectionInfoActivity target;

  public CustomTestSectionInfoActivity_ViewBinding(CustomTestSectionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomTestSectionInfoActivity_ViewBinding(CustomTestSectionInfoActivity target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing ID or a view of another type fails
    // with an exception naming the field.
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    // cardViewMain is looked up under the ID lnrSearchBar, so that layout view must be a CardView.
    target.cardViewMain = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'cardViewMain'", CardView.class);
    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
    target.txtRemaingMarks = Utils.findRequiredViewAsType(source, R.id.txtRemaingMarks, "field 'txtRemaingMarks'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTestSectionInfoActivity target = this.target;
    // unbind may run only once. After the first call target is null, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbrMainLoading = null;
    target.cardViewMain = null;
    target.txtPrev = null;
    target.txtNext = null;
    target.txtTotalMarks = null;
    target.txtRemaingMarks = null;
  }
}
