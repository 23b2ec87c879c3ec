/*
 * Connects TestResultOneByOneViewActivity to its layout by finding each view by id and storing it
 * in the activity's fields. It also attaches debounced click listeners so btnSubmit calls onsubmit
 * and navbtnSubmit calls onnavsubmit. unbind reverses this: it nulls every field and detaches both
 * listeners. A second unbind throws because the target has already been cleared, so each instance
 * supports exactly one bind and one unbind.
 */
package com.fendevan.testcraft.subjectTestTakingOneByOne.resultonebyoneview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class TestResultOneByOneViewActivity_ViewBinding implements Unbinder {
    private TestResultOneByOneViewActivity target;

    /**
     * Keeps the two clickable views so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View btnSubmitView;
    private View navbtnSubmitView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set. Otherwise the required lookups below fail with an exception naming the missing
     * field.
     */
    public TestResultOneByOneViewActivity_ViewBinding(TestResultOneByOneViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestResultOneByOneViewActivity_ViewBinding(final TestResultOneByOneViewActivity target, View source) {
        this.target = target;

        target.rcvSections = Utils.findRequiredViewAsType(source, R.id.rcvSections, "field 'rcvSections'", RecyclerView.class);
        target.pbrLiteView = Utils.findRequiredViewAsType(source, R.id.pbrLiteView, "field 'pbrLiteView'", ProgressBar.class);
        target.rcvSectionList = Utils.findRequiredViewAsType(source, R.id.rcvSectionList, "field 'rcvSectionList'", RecyclerView.class);
        target.pbrMainLoading = Utils.findRequiredViewAsType(source, R.id.pbrMainLoading, "field 'pbrMainLoading'", ProgressBar.class);
        target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        target.imgImageUpload = Utils.findRequiredViewAsType(source, R.id.imgImageUpload, "field 'imgImageUpload'", ImageView.class);

        View view;
        // Looked up as a plain View first so the same reference can be kept and given a listener.
        // The cast to TextView then checks the declared type.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onsubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = view;
        // A debouncing listener ignores rapid repeat taps, so a double tap does not call onsubmit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onsubmit();
            }
        });

        // Same pattern as btnSubmit, but this view is cast to Button and routed to onnavsubmit.
        view = Utils.findRequiredView(source, R.id.navbtnSubmit, "field 'navbtnSubmit' and method 'onnavsubmit'");
        target.navbtnSubmit = Utils.castView(view, R.id.navbtnSubmit, "field 'navbtnSubmit'", Button.class);
        navbtnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onnavsubmit();
            }
        });

        // navbtnRefresh is bound to its field only; no click handler is attached here.
        target.navbtnRefresh = Utils.findRequiredViewAsType(source, R.id.navbtnRefresh, "field 'navbtnRefresh'", Button.class);
        target.txtTotalMarks = Utils.findRequiredViewAsType(source, R.id.txtTotalMarks, "field 'txtTotalMarks'", TextView.class);
        target.navtxtTotalMarks = Utils.findRequiredViewAsType(source, R.id.navtxtTotalMarks, "field 'navtxtTotalMarks'", TextView.class);
        target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", TextView.class);
        target.navtxtTimer = Utils.findRequiredViewAsType(source, R.id.navtxtTimer, "field 'navtxtTimer'", TextView.class);
        target.imgTimer = Utils.findRequiredViewAsType(source, R.id.imgTimer, "field 'imgTimer'", ImageView.class);
        target.navimgTimer = Utils.findRequiredViewAsType(source, R.id.navimgTimer, "field 'navimgTimer'", ImageView.class);
        target.llHintLabel = Utils.findRequiredViewAsType(source, R.id.llHintLabel, "field 'llHintLabel'", LinearLayout.class);
        target.relDefaultView = Utils.findRequiredViewAsType(source, R.id.relDefaultView, "field 'relDefaultView'", RelativeLayout.class);

    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first. A repeated unbind then
        // hits the null check and throws instead of touching the activity again.
        TestResultOneByOneViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvSections = null;
        target.pbrLiteView = null;
        target.rcvSectionList = null;
        target.pbrMainLoading = null;
        target.mainLinearLayout = null;
        target.imgInfo = null;
        target.imgImageUpload = null;
        target.btnSubmit = null;
        target.navbtnSubmit = null;
        target.navbtnRefresh = null;
        target.txtTotalMarks = null;
        target.navtxtTotalMarks = null;
        target.txtTimer = null;
        target.navtxtTimer = null;
        target.imgTimer = null;
        target.navimgTimer = null;
        target.llHintLabel = null;
        target.relDefaultView = null;
        // Removing the listeners drops their references to the activity, so the views no longer
        // call into it after unbinding.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        navbtnSubmitView.setOnClickListener(null);
        navbtnSubmitView = null;
    }
}
