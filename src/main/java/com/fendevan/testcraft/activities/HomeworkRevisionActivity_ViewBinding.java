/*
 * Connects the revision screen's recycler view and info icon to the activity's fields, and clears
 * them again in unbind. Each lookup throws if the id is missing from the root view or the view has
 * the wrong type. unbind may run only once and throws if it is called again.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class HomeworkRevisionActivity_ViewBinding implements Unbinder {
    private HomeworkRevisionActivity target;

    public HomeworkRevisionActivity_ViewBinding(HomeworkRevisionActivity target) {
        // The decor view is used as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public HomeworkRevisionActivity_ViewBinding(HomeworkRevisionActivity target, View source) {
        this.target = target;

        target.rcvHomeworkRevision = Utils.findRequiredViewAsType(source, R.id.rcvHomeworkRevision, "field 'rcvHomeworkRevision'", RecyclerView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeworkRevisionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvHomeworkRevision = null;
        target.imgInfo = null;
    }
}
