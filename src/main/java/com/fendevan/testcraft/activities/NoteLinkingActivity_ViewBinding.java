/*
 * Binds twelve views of a NoteLinkingActivity to its fields and clears them again. The
 * two-argument constructor looks up each id under the given root and casts it to the field's type;
 * ButterKnife's Utils throws with the quoted field description if a view is absent or of another
 * type. The one-argument form uses the window's decor view as that root, so it only works after
 * the activity has set its content view. unbind releases the views and may run once per binding.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NoteLinkingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private NoteLinkingActivity target;

    public NoteLinkingActivity_ViewBinding(NoteLinkingActivity target) {
        // The decor view is the top of the window's hierarchy, so every id in the content layout
        // is reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public NoteLinkingActivity_ViewBinding(NoteLinkingActivity target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the id is missing, so a
        // renamed field needs its text changed too.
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
        target.rcvLayers = Utils.findRequiredViewAsType(source, R.id.rcvLayers, "field 'rcvLayers'", RecyclerView.class);
        target.llReferenceBank = Utils.findRequiredViewAsType(source, R.id.llReferenceBank, "field 'llReferenceBank'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoteLinkingActivity target = this.target;
        // A second unbind finds the target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above sees null even if a later line throws.
        this.target = null;

        // Nulling each field drops the activity's references to views that would otherwise outlive
        // their hierarchy.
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
        target.rcvLayers = null;
        target.llReferenceBank = null;
    }
}
