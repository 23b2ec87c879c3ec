/*
 * Connects the forum detail screen's views to fields on the activity and routes taps on its edit,
 * delete and share icons to the activity's handler methods. The constructor looks up each view by
 * id in the given root view; the lookup throws if a view is missing or has the wrong type, so the
 * layout must contain all six ids. The three clickable views are also kept here, so that unbind
 * can remove their listeners after clearing the activity's fields.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class ForumDetailActivity_ViewBinding implements Unbinder {
    private ForumDetailActivity target;
    private View viewImgEditNote;
    private View viewImgDeleteNote;
    private View viewImgShare;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * before this constructor runs, or the lookups fail.
     */
    public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
        this.target = target;

        View view;
        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
        // The view is looked up once as a plain View and stored in viewImgEditNote, so unbind can
        // detach its listener even after the activity's typed field has been cleared; castView
        // then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.imgEditNote, "field 'imgEditNote' and method 'ClickEditNote'");
        target.imgEditNote = Utils.castView(view, R.id.imgEditNote, "field 'imgEditNote'", ImageView.class);
        viewImgEditNote = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap calls
        // ClickEditNote only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ClickEditNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDeleteNote, "field 'imgDeleteNote' and method 'ClickDeleteNote'");
        target.imgDeleteNote = Utils.castView(view, R.id.imgDeleteNote, "field 'imgDeleteNote'", ImageView.class);
        viewImgDeleteNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ClickDeleteNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'ClickOnShare'");
        target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        viewImgShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.ClickOnShare();
            }
        });
        target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForumDetailActivity target = this.target;
        // A second call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.notificationDrawer = null;
        target.edtComment = null;
        target.imgEditNote = null;
        target.imgDeleteNote = null;
        target.imgShare = null;
        target.rcvComment = null;
        // The listeners are removed through the stored views, since the activity's fields were
        // already nulled just above.
        viewImgEditNote.setOnClickListener(null);
        viewImgEditNote = null;
        viewImgDeleteNote.setOnClickListener(null);
        viewImgDeleteNote = null;
        viewImgShare.setOnClickListener(null);
        viewImgShare = null;
    }
}
