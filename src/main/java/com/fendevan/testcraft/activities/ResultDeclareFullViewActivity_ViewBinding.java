/*
 * Looks up seven views of ResultDeclareFullViewActivity by id inside a source view and stores them
 * in the activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it must run after the activity's layout is set. unbind may
 * run only once; a second call throws.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class ResultDeclareFullViewActivity_ViewBinding implements Unbinder {
    private ResultDeclareFullViewActivity target;

    public ResultDeclareFullViewActivity_ViewBinding(ResultDeclareFullViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is missing from source or the
     * view is not of the requested class. A layout that drops one of these ids therefore fails
     * here instead of leaving a null field.
     */
    public ResultDeclareFullViewActivity_ViewBinding(ResultDeclareFullViewActivity target, View source) {
        this.target = target;

        target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
        target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.llLiteViewMessage = Utils.findRequiredViewAsType(source, R.id.llLiteViewMessage, "field 'llLiteViewMessage'", LinearLayout.class);
        target.webViewTestView = Utils.findRequiredViewAsType(source, R.id.webViewTestView, "field 'webViewTestView'", WebView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind hits the null check and throws, rather than
        // nulling the fields again.
        ResultDeclareFullViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSections = null;
        target.pbrMainLoading = null;
        target.imgInfo = null;
        target.imgImageUpload = null;
        target.llMain = null;
        target.llLiteViewMessage = null;
        target.webViewTestView = null;
    }
}
