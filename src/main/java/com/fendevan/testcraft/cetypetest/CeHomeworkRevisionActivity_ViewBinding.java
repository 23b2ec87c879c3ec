/*
 * Connects the activity's two annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each view must exist with the
 * expected type or the lookup fails. unbind sets the fields to null and rejects a second call.
 */
package com.fendevan.testcraft.cetypetest;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class CeHomeworkRevisionActivity_ViewBinding implements Unbinder {
    private CeHomeworkRevisionActivity target;

    public CeHomeworkRevisionActivity_ViewBinding(CeHomeworkRevisionActivity target) {
        // The decor view is the root of the window, so the IDs that setContentView inflated are
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    public CeHomeworkRevisionActivity_ViewBinding(CeHomeworkRevisionActivity target, View source) {
        this.target = target;

        target.rcvHomeworkRevision = Utils.findRequiredViewAsType(source, R.id.rcvHomeworkRevision, "field 'rcvHomeworkRevision'", RecyclerView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        CeHomeworkRevisionActivity target = this.target;
        // The target is set to null on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvHomeworkRevision = null;
        target.imgInfo = null;
    }
}
