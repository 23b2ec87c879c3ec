/*
 * Binds MessageActivity's chat views to fields and routes six click targets to its handlers, then
 * detaches them all in unbind. Two pairs of views share handlers: imgAttach and imgAttachment both
 * call uploadChatFile, and imgMore and imgDots both call showPopUp with the clicked view. Views
 * used only as click targets get no field in the activity and are held here solely so their
 * listeners can be removed. Each lookup throws during binding if the ID is absent or the view has
 * the wrong type.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * These six references exist only for unbind; the activity's own fields cover the views it
   * reads.
   */
  private View txtLoadMoreView;

  private View imgSendView;

  private View imgAttachView;

  private View imgMoreView;

  private View imgAttachmentView;

  private View imgDotsView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.pbrUp = Utils.findRequiredViewAsType(source, R.id.pbrUp, "field 'pbrUp'", ProgressBar.class);
    // txtLoadMore is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txtLoadMore, "field 'txtLoadMore' and method 'getPreviousChats'");
    target.txtLoadMore = Utils.castView(view, R.id.txtLoadMore, "field 'txtLoadMore'", TextView.class);
    txtLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPreviousChats();
      }
    });
    target.rcvChat = Utils.findRequiredViewAsType(source, R.id.rcvChat, "field 'rcvChat'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'sendChatMsg'");
    target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendChatMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttach, "method 'uploadChatFile'");
    imgAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadChatFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgMore, "method 'showPopUp'");
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // castParam checks that the clicked view is an ImageView before passing it and throws
        // otherwise; showPopUp thus receives whichever of the two views was tapped.
        target.showPopUp(Utils.castParam(p0, "doClick", 0, "showPopUp", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttachment, "method 'uploadChatFile'");
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadChatFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDots, "method 'showPopUp'");
    imgDotsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopUp(Utils.castParam(p0, "doClick", 0, "showPopUp", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbrUp = null;
    target.txtLoadMore = null;
    target.rcvChat = null;
    target.imgSend = null;

    // Listeners are removed before the references are dropped; only views that were given a
    // listener appear in this block.
    txtLoadMoreView.setOnClickListener(null);
    txtLoadMoreView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgAttachView.setOnClickListener(null);
    imgAttachView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    imgDotsView.setOnClickListener(null);
    imgDotsView = null;
  }
}
