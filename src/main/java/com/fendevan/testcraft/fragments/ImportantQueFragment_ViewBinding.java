/*
 * Wires ImportantQueFragment to its layout. The list, the progress layout and the empty-state text
 * go into the fragment's fields, and both the filter icon and the filter label call
 * onClickFilterNotes. unbind nulls those fields and detaches the two click listeners, using the
 * view references kept here.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

/**
 *
 * ImportantQueFragment_ViewBinding
 *
 * 	butterknife wrapper of ImportantQueFragment
 *
 */
public class ImportantQueFragment_ViewBinding implements Unbinder {
  private ImportantQueFragment target;

  public ImportantQueFragment_ViewBinding(ImportantQueFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or holds another view type.
    target.rcvImp = Utils.findRequiredViewAsType(source, R.id.rcvImp, "field 'rcvImp'", RecyclerView.class);
    target.rlvImpProgress = Utils.findRequiredViewAsType(source, R.id.rlvImpProgress, "field 'rlvImpProgress'", RelativeLayout.class);
    target.txtImpEmpty = Utils.findRequiredViewAsType(source, R.id.txtImpEmpty, "field 'txtImpEmpty'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.imgImpFilter, "method 'onClickFilterNotes'");
    imgImpFilterView = view;
    // Debounced, so taps before the next frame are dropped and the filter opens once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterNotes();
      }
    });
    // A second view is bound to the same method, so tapping the label works like tapping the icon.
    view = Utils.findRequiredView(source, R.id.txtFilterNotes, "method 'onClickFilterNotes'");
    txtFilterNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterNotes();
      }
    });
  }

  @Override
  public void unbind() {
    ImportantQueFragment target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvImp = null;
    target.rlvImpProgress = null;
    target.txtImpEmpty = null;

    // Only these two views got listeners in the constructor, so only they are detached.
    imgImpFilterView.setOnClickListener(null);
    imgImpFilterView = null;
    txtFilterNotesView.setOnClickListener(null);
    txtFilterNotesView = null;
  }

  private View imgImpFilterView;

  private View txtFilterNotesView;
}
