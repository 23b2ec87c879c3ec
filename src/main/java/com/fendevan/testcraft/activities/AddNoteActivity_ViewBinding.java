/*
 * Connects AddNoteActivity's form views, progress bar and scroll container to its fields and
 * routes taps to its handler methods, with a teardown in unbind. The constructor finds each
 * required view by id and type. For clickable views it also attaches a debouncing listener that
 * forwards the tap to the activity and keeps the view in a private field. unbind clears the
 * activity's fields, then removes and forgets those listeners.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.HtmlEditTextView;

public class AddNoteActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat unbind is detected.
   */
  private AddNoteActivity target;

  /**
   * These keep the views that carry click listeners; txtSave and btnSave are stored only here, as
   * the activity has no field for them.
   */
  private View txtChapterFilterView;
  private View txtTopicFilterView;
  private View txtSubTopicFilterView;
  private View txtShareView;
  private View txtAddmoreView;
  private View imgAttachView;
  private View btnSaveView;
  private View txtSaveView;

  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    // The form is looked up in the activity window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type stops binding with an exception whose message uses
    // the quoted field description.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", HtmlEditTextView.class);
    target.imgRefContent = Utils.findRequiredViewAsType(source, R.id.imgRefContent, "field 'imgRefContent'", ImageView.class);
    // The chapter, topic and sub-topic selectors are each a field and a click target, so the found
    // view is cast into the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.txtChapterFilter, "field 'txtChapterFilter' and method 'OnclickChapter'");
    target.txtChapterFilter = Utils.castView(view, R.id.txtChapterFilter, "field 'txtChapterFilter'", TextView.class);
    txtChapterFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickChapter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTopicFilter, "field 'txtTopicFilter' and method 'OnclickTopic'");
    target.txtTopicFilter = Utils.castView(view, R.id.txtTopicFilter, "field 'txtTopicFilter'", TextView.class);
    txtTopicFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSubTopicFilter, "field 'txtSubTopicFilter' and method 'OnclickSubTopic'");
    target.txtSubTopicFilter = Utils.castView(view, R.id.txtSubTopicFilter, "field 'txtSubTopicFilter'", TextView.class);
    txtSubTopicFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickSubTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShare, "field 'txtShare' and method 'OnclickShare'");
    target.txtShare = Utils.castView(view, R.id.txtShare, "field 'txtShare'", TextView.class);
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickShare();
      }
    });
    target.txtSharelbl = Utils.findRequiredViewAsType(source, R.id.txtSharelbl, "field 'txtSharelbl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtAddmore, "field 'txtAddmore' and method 'OnClickViewMore'");
    target.txtAddmore = Utils.castView(view, R.id.txtAddmore, "field 'txtAddmore'", TextView.class);
    txtAddmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickViewMore();
      }
    });
    target.llMoreView = Utils.findRequiredViewAsType(source, R.id.llMoreView, "field 'llMoreView'", LinearLayout.class);
    target.txtAttachFilename = Utils.findRequiredViewAsType(source, R.id.txtAttachFilename, "field 'txtAttachFilename'", TextView.class);
    // Tapping the attach image calls OnClickUpload; unlike the forum form, this screen binds no
    // separate upload view.
    view = Utils.findRequiredView(source, R.id.imgAttach, "field 'imgAttach' and method 'OnClickUpload'");
    target.imgAttach = Utils.castView(view, R.id.imgAttach, "field 'imgAttach'", ImageView.class);
    imgAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUpload();
      }
    });
    // The loading bar and the scrolling form are bound without handlers, so the activity can show
    // or hide them itself.
    target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
    target.svMainView = Utils.findRequiredViewAsType(source, R.id.svMainView, "field 'svMainView'", ScrollView.class);
    // btnSave and txtSave below both call onClickSave, giving two controls that trigger the same
    // save.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSave, "method 'onClickSave'");
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views once unbound.
    target.edtTitle = null;
    target.edtComment = null;
    target.imgRefContent = null;
    target.txtChapterFilter = null;
    target.txtTopicFilter = null;
    target.txtSubTopicFilter = null;
    target.txtShare = null;
    target.txtSharelbl = null;
    target.txtAddmore = null;
    target.llMoreView = null;
    target.txtAttachFilename = null;
    target.imgAttach = null;
    target.pbrMainLoading = null;
    target.svMainView = null;

    // Each listener is detached before its view is forgotten, so the view no longer holds the
    // anonymous listener that captured the activity.
    txtChapterFilterView.setOnClickListener(null);
    txtChapterFilterView = null;
    txtTopicFilterView.setOnClickListener(null);
    txtTopicFilterView = null;
    txtSubTopicFilterView.setOnClickListener(null);
    txtSubTopicFilterView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
    txtAddmoreView.setOnClickListener(null);
    txtAddmoreView = null;
    imgAttachView.setOnClickListener(null);
    imgAttachView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
  }
}
