/*
 * Binds NoteDetailActivity to its drawer, its save button and four note action icons, and routes
 * each control's click to the matching activity method. Each clickable view is also kept in a
 * field of this class so that unbind can detach its listener. The constructor must run after the
 * layout is set, because each lookup fails when the id is missing or the view has a different
 * type. unbind reverses the binding and may be called only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class NoteDetailActivity_ViewBinding implements Unbinder {
    private NoteDetailActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity's own field is nulled
     * separately.
     */
    private View btnSaveView;

    private View imgEditNoteView;

    private View imgDeleteNoteView;

    private View imgShareView;

    private View imgNoteInfoView;

    public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable control: the view is found as a plain View, cast for the
        // activity field, saved in this class and given a listener.
        View view;
        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
        // The description names both the field and the handler method, for use in the error
        // message when the view is absent.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'ClickonSave'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        // Debounced listener: a rapid repeat click is ignored, so a quick double tap on save calls
        // ClickonSave once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickonSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgEditNote, "field 'imgEditNote' and method 'ClickEditNote'");
        target.imgEditNote = Utils.castView(view, R.id.imgEditNote, "field 'imgEditNote'", ImageView.class);
        imgEditNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickEditNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDeleteNote, "field 'imgDeleteNote' and method 'ClickDeleteNote'");
        target.imgDeleteNote = Utils.castView(view, R.id.imgDeleteNote, "field 'imgDeleteNote'", ImageView.class);
        imgDeleteNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickDeleteNote();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'ClickOnShare'");
        target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickOnShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNoteInfo, "field 'imgNoteInfo' and method 'ClickNoteInfo'");
        target.imgNoteInfo = Utils.castView(view, R.id.imgNoteInfo, "field 'imgNoteInfo'", ImageView.class);
        imgNoteInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickNoteInfo();
            }
        });
    }

    @Override
    public void unbind() {
        NoteDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field references are dropped first. Then each listener is cleared, so the views no
        // longer hold callbacks into the activity through this object.
        target.notificationDrawer = null;
        target.btnSave = null;
        target.imgEditNote = null;
        target.imgDeleteNote = null;
        target.imgShare = null;
        target.imgNoteInfo = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        imgEditNoteView.setOnClickListener(null);
        imgEditNoteView = null;
        imgDeleteNoteView.setOnClickListener(null);
        imgDeleteNoteView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        imgNoteInfoView.setOnClickListener(null);
        imgNoteInfoView = null;
    }
}
