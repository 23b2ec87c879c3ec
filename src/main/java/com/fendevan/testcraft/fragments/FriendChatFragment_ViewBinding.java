/*
 * Binds FriendChatFragment's search box, list and refresh layout from a root view and routes the
 * cancel icon's clicks to onClickGroupSearchCancel. The constructor fails if any of those views is
 * missing; unbind detaches the click listener, nulls the fields and may run only once.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class FriendChatFragment_ViewBinding implements Unbinder {
  private FriendChatFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0901cb;

  public FriendChatFragment_ViewBinding(final FriendChatFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view has another type.
    target.edtFriendSearchBar = Utils.findRequiredViewAsType(source, R.id.edtFriendSearchBar, "field 'edtFriendSearchBar'", EditText.class);
    target.rcvFriendChat = Utils.findRequiredViewAsType(source, R.id.rcvFriendChat, "field 'rcvFriendChat'", RecyclerView.class);
    target.swipeFriend = Utils.findRequiredViewAsType(source, R.id.swipeFriends, "field 'swipeFriend'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgFriendSearchCancel, "method 'onClickGroupSearchCancel'");
    view7f0901cb = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FriendChatFragment target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views that are being torn down.
    target.edtFriendSearchBar = null;
    target.rcvFriendChat = null;
    target.swipeFriend = null;

    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
  }
}
