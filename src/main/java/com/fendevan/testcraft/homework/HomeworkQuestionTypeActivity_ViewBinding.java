/*
 * Binds four views of HomeworkQuestionTypeActivity's layout into that activity's fields and clears
 * them again on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has another type.
 */
package com.fendevan.testcraft.homework;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class HomeworkQuestionTypeActivity_ViewBinding implements Unbinder {
  private HomeworkQuestionTypeActivity target;

  public HomeworkQuestionTypeActivity_ViewBinding(HomeworkQuestionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeworkQuestionTypeActivity_ViewBinding(HomeworkQuestionTypeActivity target,
      View source) {
    this.target = target;

    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    // The field cardViewMain is filled from the view with id lnrSearchBar.
    target.cardViewMain = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'cardViewMain'", CardView.class);
    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeworkQuestionTypeActivity target = this.target;
    // unbind may run only once. Clearing target first makes a second call throw instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbrMainLoading = null;
    target.cardViewMain = null;
    target.txtPrev = null;
    target.txtNext = null;
  }
}
