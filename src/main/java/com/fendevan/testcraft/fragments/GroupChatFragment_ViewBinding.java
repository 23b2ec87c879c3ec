/*
 * Connects GroupChatFragment's annotated fields and click methods to the views of its inflated
 * layout, and undoes that in unbind. The constructor looks up each view by ID and assigns the
 * search box, list and swipe layout to the fragment's fields. It routes taps on the cancel icon
 * and the add button to the fragment's methods. References to those two views are kept here so
 * unbind can remove their listeners.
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

/**
 *
 * GroupChatFragment_ViewBinding
 *
 * 	butterknife wrapper of GroupChatFragment
 *
 */
public class GroupChatFragment_ViewBinding implements Unbinder
{
    private GroupChatFragment target;

    public GroupChatFragment_ViewBinding(GroupChatFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the ID or holds another view type; the
        // quoted text names the field in that error.
        target.edtGroupSearchBar = Utils.findRequiredViewAsType(source, R.id.edtGroupSearchBar, "field 'edtGroupSearchBar'", EditText.class);
        target.rcvGroupChat = Utils.findRequiredViewAsType(source, R.id.rcvGroupChat, "field 'rcvGroupChat'", RecyclerView.class);
        target.swipeGroup = Utils.findRequiredViewAsType(source, R.id.swipeGroups, "field 'swipeGroup'", SwipeRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.imgGroupSearchCancel, "method 'onClickGroupSearchCancel'");
        imgGroupSearchCancelView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double
        // tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickGroupSearchCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddGroup, "method 'onClickAddGroup'");
        btnAddGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClickAddGroup();
            }
        });
    }

    @Override
    public void unbind()
    {
        GroupChatFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtGroupSearchBar = null;
        target.rcvGroupChat = null;
        target.swipeGroup = null;

        // The fragment's fields are nulled first; these kept references are how the listeners can
        // still be removed.
        imgGroupSearchCancelView.setOnClickListener(null);
        imgGroupSearchCancelView = null;
        btnAddGroupView.setOnClickListener(null);
        btnAddGroupView = null;
    }

    private View imgGroupSearchCancelView;
    private View btnAddGroupView;
}
