/*
 * Binds the note screen's views to NoteFragment fields and wires its click handlers, each through
 * a DebouncingOnClickListener. Every clickable view is kept in its own field, so unbind can remove
 * that view's listener as well as null the fragment's fields. Both the cancel icon and the cancel
 * layout call the same onClickNoteSearchCancel. The constructor must run before any handler can
 * fire, and unbind may run only once.
 */
package com.fendevan.testcraft.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  /**
   * Holds the filter button only so unbind can take its click listener off again.
   */
  private View view7f0901e5;

  private View view7f09020a;

  private View view7f0901c9;

  private View view7f0901e7;

  /**
   * Holds the search-cancel layout, the second of two views that both route to
   * onClickNoteSearchCancel.
   */
  private View lnNoteSearchCancelView;

  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found once as a plain View, then cast for the field,
    // so the field and the listener share one reference.
    View view;
    target.rcvNotes = Utils.findRequiredViewAsType(source, R.id.rcvNotes, "field 'rcvNotes'", RecyclerView.class);
    target.rlvNoteProgress = Utils.findRequiredViewAsType(source, R.id.rlvNoteProgress, "field 'rlvNoteProgress'", RelativeLayout.class);
    target.txtNoteEmpty = Utils.findRequiredViewAsType(source, R.id.txtNoteEmpty, "field 'txtNoteEmpty'", TextView.class);
    target.lnrNoteSearchBar = Utils.findRequiredViewAsType(source, R.id.lnrNoteSearchBar, "field 'lnrNoteSearchBar'", CardView.class);
    target.edtNoteSearchBar = Utils.findRequiredViewAsType(source, R.id.edtNoteSearchBar, "field 'edtNoteSearchBar'", EditText.class);
    // The description string names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.imgNoteFilter, "field 'imgNoteFilter' and method 'onClickFilterNotes'");
    target.imgNoteFilter = Utils.castView(view, R.id.imgNoteFilter, "field 'imgNoteFilter'", FloatingActionButton.class);
    view7f0901e5 = view;
    // The debouncing listener ignores a click that closely follows another, so one tap does not
    // call onClickFilterNotes twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilterNotes();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchBarAction, "field 'imgSearchLabel' and method 'onClickImgSearchlabel'");
    target.imgSearchLabel = Utils.castView(view, R.id.imgSearchBarAction, "field 'imgSearchLabel'", ImageView.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImgSearchlabel();
      }
    });
    // This field is bound to the lnNoteSearchBar id, which is a different view from
    // lnrNoteSearchBar bound above.
    target.cardSearchview = Utils.findRequiredViewAsType(source, R.id.lnNoteSearchBar, "field 'cardSearchview'", CardView.class);
    target.spnType = Utils.findRequiredViewAsType(source, R.id.spnType, "field 'spnType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onClickFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    // No fragment field is set for the cancel icon; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.imgNoteSearchCancel, "method 'onClickNoteSearchCancel'");
    view7f0901e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoteSearchCancel();
      }
    });
    // Second entry point to the same cancel handler, so tapping either the icon or its layout
    // clears the search the same way.
    view = Utils.findRequiredView(source, R.id.lnNoteSearchCancel, "method 'onClickNoteSearchCancel'");
    lnNoteSearchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoteSearchCancel();
      }
    });
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above even if a later step
    // throws.
    this.target = null;

    target.rcvNotes = null;
    target.rlvNoteProgress = null;
    target.txtNoteEmpty = null;
    target.lnrNoteSearchBar = null;
    target.edtNoteSearchBar = null;
    target.imgNoteFilter = null;
    target.imgSearchLabel = null;
    target.cardSearchview = null;
    target.spnType = null;
    target.imgFilter = null;

    // Listeners are removed before the view references are dropped, so the old views no longer
    // call into this fragment.
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
    lnNoteSearchCancelView.setOnClickListener(null);
    lnNoteSearchCancelView = null;
  }
}
