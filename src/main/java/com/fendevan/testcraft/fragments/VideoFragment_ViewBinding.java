/*
 * Binds VideoFragment's views to its eight fields and sets three click listeners: the filter
 * button calls onClickFilterVideos, and both imgSearchCancel and imageView14 call
 * onClickSearchCancel. The two cancel views have no fields on the fragment and are kept only here
 * so their listeners can be removed. unbind nulls the eight fields, detaches all three listeners
 * and throws if called again.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind to detect a second call.
     */
    private VideoFragment target;

    /**
     * These views are stored only so that unbind can detach their listeners.
     */
    private View imgVideoFilterView;
    private View imgSearchCancelView;
    private View imageView14View;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from the layout, and the message names
        // the field that needs it.
        target.rcvFilterVideos = Utils.findRequiredViewAsType(source, R.id.rcvFilterVideos, "field 'rcvFilterVideos'", RecyclerView.class);
        target.rcvVideos = Utils.findRequiredViewAsType(source, R.id.rcvVideos, "field 'rcvVideos'", RecyclerView.class);
        target.rlvVideoProgress = Utils.findRequiredViewAsType(source, R.id.rlvVideoProgress, "field 'rlvVideoProgress'", RelativeLayout.class);
        target.lnrSearchBar = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'lnrSearchBar'", CardView.class);
        target.edtSearchBar = Utils.findRequiredViewAsType(source, R.id.edtSearchBar, "field 'edtSearchBar'", EditText.class);
        target.imgSearchBar = Utils.findRequiredViewAsType(source, R.id.imgSearchBar, "field 'imgSearchBar'", ImageView.class);
        // imgVideoFilter serves both as a field and as a click source, so the error text names
        // both.
        view = Utils.findRequiredView(source, R.id.imgVideoFilter, "field 'imgVideoFilter' and method 'onClickFilterVideos'");
        target.imgVideoFilter = Utils.castView(view, R.id.imgVideoFilter, "field 'imgVideoFilter'", FloatingActionButton.class);
        imgVideoFilterView = view;
        // Debouncing drops rapid repeat taps, so the filter action runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilterVideos();
            }
        });
        target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txtNoRecord, "field 'txtNoRecord'", TextView.class);
        // Bound only for its click; the fragment gets no field for this view.
        view = Utils.findRequiredView(source, R.id.imgSearchCancel, "method 'onClickSearchCancel'");
        imgSearchCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchCancel();
            }
        });
        // A second view wired to the same cancel handler, so tapping either one has the same
        // effect.
        view = Utils.findRequiredView(source, R.id.imageView14, "method 'onClickSearchCancel'");
        imageView14View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchCancel();
            }
        });

    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // Guards against unbinding twice, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvFilterVideos = null;
        target.rcvVideos = null;
        target.rlvVideoProgress = null;
        target.lnrSearchBar = null;
        target.edtSearchBar = null;
        target.imgSearchBar = null;
        target.imgVideoFilter = null;
        target.txtNoRecord = null;

        // Each listener is detached before its reference is dropped, so the views no longer point
        // back at the fragment.
        imgVideoFilterView.setOnClickListener(null);
        imgVideoFilterView = null;
        imgSearchCancelView.setOnClickListener(null);
        imgSearchCancelView = null;
        imageView14View.setOnClickListener(null);
        imageView14View = null;

    }
}
