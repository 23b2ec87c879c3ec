/*
 * Wires QuestionDetailActivity's eleven view fields to views in its layout, in ButterKnife's
 * binder form. The constructor looks up each id and assigns the typed view to its field, and
 * unbind sets every field back to null. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. No click listeners are attached, so
 * unbind has only fields to clear.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards marks the binding as cleared.
   */
  private QuestionDetailActivity target;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field from the description
    // string if the id is missing from the layout; a view of the wrong class fails the same way.
    target.txtSearchText = Utils.findRequiredViewAsType(source, R.id.txtSearchText, "field 'txtSearchText'", TextView.class);
    target.txttopicsubtpoic = Utils.findRequiredViewAsType(source, R.id.txttopicsubtpoic, "field 'txttopicsubtpoic'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtLevel = Utils.findRequiredViewAsType(source, R.id.txtLevel, "field 'txtLevel'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", HtmlTextView.class);
    target.txtContentTop = Utils.findRequiredViewAsType(source, R.id.txtContentTop, "field 'txtContentTop'", HtmlTextView.class);
    target.txtExplanation = Utils.findRequiredViewAsType(source, R.id.txtExplanation, "field 'txtExplanation'", HtmlTextView.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txtHint, "field 'txtHint'", HtmlTextView.class);
    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", HtmlTextView.class);
    target.rcvMcq = Utils.findRequiredViewAsType(source, R.id.rcvMcq, "field 'rcvMcq'", RecyclerView.class);
    target.rcvHistory = Utils.findRequiredViewAsType(source, R.id.rcvHistory, "field 'rcvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of its bound views.
    target.txtSearchText = null;
    target.txttopicsubtpoic = null;
    target.txtType = null;
    target.txtLevel = null;
    target.txtTitle = null;
    target.txtContentTop = null;
    target.txtExplanation = null;
    target.txtHint = null;
    target.txtAnswer = null;
    target.rcvMcq = null;
    target.rcvHistory = null;
  }
}
