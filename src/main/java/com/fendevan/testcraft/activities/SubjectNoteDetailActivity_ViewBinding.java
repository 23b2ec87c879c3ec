/*
 * Connects a SubjectNoteDetailActivity to eleven views of its inflated layout and later
 * disconnects them. The one-argument constructor takes the window's decor view as the search root
 * and delegates to the two-argument one. That constructor resolves each id under the root, casts
 * it to the field's declared type and stores it on the target. unbind nulls the same eleven fields
 * and forgets the target, so it may run only once per binding.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SubjectNoteDetailActivity_ViewBinding implements Unbinder {
  private SubjectNoteDetailActivity target;

  @UiThread
  public SubjectNoteDetailActivity_ViewBinding(SubjectNoteDetailActivity target) {
    // The decor view holds the whole window, so this works only after the activity has set its
    // content view; before that the lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectNoteDetailActivity_ViewBinding(SubjectNoteDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type; the
    // quoted string names the field in that error message.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcvVideo, "field 'rcvVideo'", RecyclerView.class);
    target.rcvNoteLink = Utils.findRequiredViewAsType(source, R.id.rcvNoteLink, "field 'rcvNoteLink'", RecyclerView.class);
    target.cvTopicVideo = Utils.findRequiredViewAsType(source, R.id.cvTopicVideo, "field 'cvTopicVideo'", CardView.class);
    target.cvSubjectNote = Utils.findRequiredViewAsType(source, R.id.cvSubjectNote, "field 'cvSubjectNote'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtNotesLink = Utils.findRequiredViewAsType(source, R.id.txtNotesLink, "field 'txtNotesLink'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", HtmlTextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectNoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.notificationDrawer = null;
    target.rcvVideo = null;
    target.rcvNoteLink = null;
    target.cvTopicVideo = null;
    target.cvSubjectNote = null;
    target.txtTitle = null;
    target.txtNotesLink = null;
    target.txtContent = null;
    target.btn_left = null;
    target.btn_right = null;
    target.pbrMainLoading = null;
  }
}
