/*
 * Connects RecentChatFragment's three view fields and its search-cancel click handler to the views
 * in a given layout. unbind reverses this once, clearing the fields and the click listener.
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

public class RecentChatFragment_ViewBinding implements Unbinder {
  private RecentChatFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view7f0901fb;

  public RecentChatFragment_ViewBinding(final RecentChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or of the wrong type, naming the field in the message.
    target.edtRecentSearchBar = Utils.findRequiredViewAsType(source, R.id.edtRecentSearchBar, "field 'edtRecentSearchBar'", EditText.class);
    target.rcvRecentChat = Utils.findRequiredViewAsType(source, R.id.rcvRecentChat, "field 'rcvRecentChat'", RecyclerView.class);
    target.swipeRecent = Utils.findRequiredViewAsType(source, R.id.swipeRecent, "field 'swipeRecent'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imgRecentSearchCancel, "method 'onClickRecentSearchCancel'");
    view7f0901fb = view;
    // The debouncing listener ignores clicks that come in too quickly after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecentSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    RecentChatFragment target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtRecentSearchBar = null;
    target.rcvRecentChat = null;
    target.swipeRecent = null;

    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
