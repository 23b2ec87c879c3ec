/*
 * Binds TestMakingStepActivity's fields and click handlers. txtPrev and txtNext are only looked
 * up, while imgFilter, btnAuto and the optional txtInsertedQuestionList also get listeners that
 * call back into the activity. The clicked views are kept in private fields so unbind can detach
 * the listeners after clearing the activity's fields.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestMakingStepActivity_ViewBinding implements Unbinder {
  private TestMakingStepActivity target;

  /**
   * Held only so unbind can remove its listener; the activity's own field is set to null
   * separately.
   */
  private View imgFilterView;

  private View btnAutoView;

  private View txtInsertedQuestionListView;

  @UiThread
  public TestMakingStepActivity_ViewBinding(TestMakingStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestMakingStepActivity_ViewBinding(final TestMakingStepActivity target, View source) {
    this.target = target;

    target.txtPrev = Utils.findRequiredViewAsType(source, R.id.txtPrev, "field 'txtPrev'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txtNext, "field 'txtNext'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    imgFilterView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a fast double tap calls onClickFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAuto, "field 'btnAuto'");
    target.btnAuto = Utils.castView(view, R.id.btnAuto, "field 'btnAuto'", Button.class);
    btnAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuto();
      }
    });
    // Optional view: only present in some layouts
    view = source.findViewById(R.id.txtInsertedQuestionList);
    if (view != null) {
      txtInsertedQuestionListView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickQueListInterted();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMakingStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrev = null;
    target.txtNext = null;
    target.imgFilter = null;
    target.btnAuto = null;

    imgFilterView.setOnClickListener(null);
    imgFilterView = null;
    btnAutoView.setOnClickListener(null);
    btnAutoView = null;
    // This null check matches the optional lookup: when the view was absent, there is no listener
    // to remove.
    if (txtInsertedQuestionListView != null) {
      txtInsertedQuestionListView.setOnClickListener(null);
      txtInsertedQuestionListView = null;
    }
  }
}
