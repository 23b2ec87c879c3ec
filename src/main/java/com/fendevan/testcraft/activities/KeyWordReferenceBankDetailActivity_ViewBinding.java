/*
 * Connects eleven views of the keyword reference detail screen to fields on the activity: a
 * drawer, three lists, a video card, two arrow icons, a notes label, a scroll container, a web
 * view and a clickable layout. The constructor looks each one up by id under the given root and
 * checks its type, throwing if a view is missing or mismatched. No click listeners are attached
 * here, so unbind only clears the activity's fields and the stored target.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class KeyWordReferenceBankDetailActivity_ViewBinding implements Unbinder {
    private KeyWordReferenceBankDetailActivity target;

    public KeyWordReferenceBankDetailActivity_ViewBinding(KeyWordReferenceBankDetailActivity target) {
        // Uses the window's decor view as the root, which only works once the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public KeyWordReferenceBankDetailActivity_ViewBinding(KeyWordReferenceBankDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout variant without any one of these ids fails the
        // whole binding.
        target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
        target.rcvLayers = Utils.findRequiredViewAsType(source, R.id.rcvLayers, "field 'rcvLayers'", RecyclerView.class);
        target.rcvVideo = Utils.findRequiredViewAsType(source, R.id.rcvVideo, "field 'rcvVideo'", RecyclerView.class);
        target.cvTopicVideo = Utils.findRequiredViewAsType(source, R.id.cvTopicVideo, "field 'cvTopicVideo'", CardView.class);
        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", ImageView.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", ImageView.class);
        target.rcvNoteLink = Utils.findRequiredViewAsType(source, R.id.rcvNoteLink, "field 'rcvNoteLink'", RecyclerView.class);
        target.txtNotesLink = Utils.findRequiredViewAsType(source, R.id.txtNotesLink, "field 'txtNotesLink'", TextView.class);
        target.svMainView = Utils.findRequiredViewAsType(source, R.id.svMainView, "field 'svMainView'", NestedScrollView.class);
        target.webtxtRefContent = Utils.findRequiredViewAsType(source, R.id.webtxtRefContent, "field 'webtxtRefContent'", WebView.class);
        target.relClick = Utils.findRequiredViewAsType(source, R.id.relClick, "field 'relClick'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        KeyWordReferenceBankDetailActivity target = this.target;
        // A second unbind throws, because the target reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released with the activity; touching any of them
        // after unbind gives null.
        target.notificationDrawer = null;
        target.rcvLayers = null;
        target.rcvVideo = null;
        target.cvTopicVideo = null;
        target.btn_left = null;
        target.btn_right = null;
        target.rcvNoteLink = null;
        target.txtNotesLink = null;
        target.svMainView = null;
        target.webtxtRefContent = null;
        target.relClick = null;
    }
}
