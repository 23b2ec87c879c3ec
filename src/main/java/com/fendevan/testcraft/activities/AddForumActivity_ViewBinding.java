/*
 * Binds AddForumActivity's views and click handlers from its layout and undoes this on unbind. The
 * constructor finds each view by id and casts it into the matching activity field. Views that also
 * trigger a method get a DebouncingOnClickListener that calls that method on the activity, which
 * damps repeated taps. Each such view is also kept in a private field here. unbind first nulls the
 * activity's fields, then detaches and forgets every stored listener view, so the two steps must
 * stay in step with the constructor.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.HtmlEditTextView;

public class AddForumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private AddForumActivity target;

  /**
   * These hold the views that got a click listener, so unbind can still reach them after it has
   * cleared the activity's fields. btnSave and upload exist only here, because the activity has no
   * field for them.
   */
  private View txtTagView;
  private View txtSubjectView;
  private View txtBookView;
  private View txtChapterFilterView;
  private View txtTopicFilterView;
  private View txtSubTopicFilterView;
  private View txtShareView;
  private View txtAddmoreView;
  private View imgAttachView;
  private View btnSaveView;
  private View uploadView;

  @UiThread
  public AddForumActivity_ViewBinding(AddForumActivity target) {
    // Searches the activity window's decor view, which only holds the form once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddForumActivity_ViewBinding(final AddForumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class, and
    // the quoted description names the field in that error.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", HtmlEditTextView.class);
    target.imgRefContent = Utils.findRequiredViewAsType(source, R.id.imgRefContent, "field 'imgRefContent'", ImageView.class);
    // A view that needs both a field and a handler is found once untyped, cast separately into the
    // field, then kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.txtTag, "field 'txtTag' and method 'OnclickTag'");
    target.txtTag = Utils.castView(view, R.id.txtTag, "field 'txtTag'", TextView.class);
    txtTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSubject, "field 'txtSubject' and method 'OnclickSubject'");
    target.txtSubject = Utils.castView(view, R.id.txtSubject, "field 'txtSubject'", TextView.class);
    txtSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtBook, "field 'txtBook' and method 'OnclickBook'");
    target.txtBook = Utils.castView(view, R.id.txtBook, "field 'txtBook'", TextView.class);
    txtBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBook();
      }
    });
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
    // txtSharelbl is only displayed and gets no handler.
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
    // imgAttach and the upload view below both call OnClickUpload, so either tap starts the same
    // upload action.
    view = Utils.findRequiredView(source, R.id.imgAttach, "field 'imgAttach' and method 'OnClickUpload'");
    target.imgAttach = Utils.castView(view, R.id.imgAttach, "field 'imgAttach'", ImageView.class);
    imgAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUpload();
      }
    });
    // btnSave is bound only for its click, so the activity never holds a reference to it.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClickSave'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'OnClickUpload'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickUpload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddForumActivity target = this.target;
    // Unbinding twice is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtComment = null;
    target.imgRefContent = null;
    target.txtTag = null;
    target.txtSubject = null;
    target.txtBook = null;
    target.txtChapterFilter = null;
    target.txtTopicFilter = null;
    target.txtSubTopicFilter = null;
    target.txtShare = null;
    target.txtSharelbl = null;
    target.txtAddmore = null;
    target.llMoreView = null;
    target.txtAttachFilename = null;
    target.imgAttach = null;

    // Removing each listener drops its captured reference to the activity. The views themselves
    // may outlive this binding.
    txtTagView.setOnClickListener(null);
    txtTagView = null;
    txtSubjectView.setOnClickListener(null);
    txtSubjectView = null;
    txtBookView.setOnClickListener(null);
    txtBookView = null;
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
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
