/*
 * Binds ReferenceBankActivity's eighteen view fields and routes taps on six of its image views to
 * the activity's click handlers. Each clickable view is also kept in a private field, because
 * unbind nulls the activity fields first and then needs those references to detach the listeners.
 * All lookups use ButterKnife's required-view helpers, so a missing id or wrong view type fails at
 * bind time rather than on first use.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendevan.testcraft.R;

public class ReferenceBankActivity_ViewBinding implements Unbinder {
  private ReferenceBankActivity target;

  /**
   * Kept only for unbind, so it can clear each listener; these references are separate from the
   * activity's own fields.
   */
  private View viewStudyNote;
  private View viewFilter;
  private View viewPractical;
  private View viewFavourite;
  private View viewSearch;
  private View viewSearchCancel;

  /**
   * Searches from the decor view, so setContentView must already have run.
   */
  public ReferenceBankActivity_ViewBinding(ReferenceBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public ReferenceBankActivity_ViewBinding(final ReferenceBankActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast for the field,
    // stored, and then given its listener.
    View view;
    // Views without listeners are found and cast in one step.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.lnrActionBar = Utils.findRequiredViewAsType(source, R.id.lnrActionBar, "field 'lnrActionBar'", LinearLayout.class);
    target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", Spinner.class);
    target.lnrSearchBar = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'lnrSearchBar'", LinearLayout.class);
    target.edtSearchBar = Utils.findRequiredViewAsType(source, R.id.edtSearchBar, "field 'edtSearchBar'", EditText.class);
    target.rcvAlphabet = Utils.findRequiredViewAsType(source, R.id.rcvAlphabet, "field 'rcvAlphabet'", RecyclerView.class);
    target.rcvReference = Utils.findRequiredViewAsType(source, R.id.rcvReference, "field 'rcvReference'", RecyclerView.class);
    target.rcvReferenceSearch = Utils.findRequiredViewAsType(source, R.id.rcvReferenceSearch, "field 'rcvReferenceSearch'", RecyclerView.class);
    // The description string appears only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.imgStudyNote, "field 'imgStudyNote'");
    target.imgStudyNote = Utils.castView(view, R.id.imgStudyNote, "field 'imgStudyNote'", ImageView.class);
    viewStudyNote = view;
    // DebouncingOnClickListener drops a click that follows another before its re-enable step has
    // run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStudyNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPractical, "field 'imgPractical' and method 'onClickPracticals'");
    target.imgPractical = Utils.castView(view, R.id.imgPractical, "field 'imgPractical'", ImageView.class);
    viewPractical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPracticals();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFavourite, "field 'imgFavourite' and method 'onClickFavourite'");
    target.imgFavourite = Utils.castView(view, R.id.imgFavourite, "field 'imgFavourite'", ImageView.class);
    viewFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClickSearch'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchCancel, "field 'imgSearchCancel' and method 'onClickSearchCancel'");
    target.imgSearchCancel = Utils.castView(view, R.id.imgSearchCancel, "field 'imgSearchCancel'", ImageView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchCancel();
      }
    });
    // These four views get fields only and no listeners, so unbind has nothing to detach for them.
    target.imgSearchBar = Utils.findRequiredViewAsType(source, R.id.imgSearchBar, "field 'imgSearchBar'", ImageView.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.imgLeftArrow, "field 'imgLeftArrow'", ImageView.class);
    target.imgRightArrow = Utils.findRequiredViewAsType(source, R.id.imgRightArrow, "field 'imgRightArrow'", ImageView.class);
    target.hsvSearchView = Utils.findRequiredViewAsType(source, R.id.hsvSearchView, "field 'hsvSearchView'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    ReferenceBankActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationDrawer = null;
    target.lnrActionBar = null;
    target.spnSubject = null;
    target.lnrSearchBar = null;
    target.edtSearchBar = null;
    target.rcvAlphabet = null;
    target.rcvReference = null;
    target.rcvReferenceSearch = null;
    target.imgStudyNote = null;
    target.imgFilter = null;
    target.imgPractical = null;
    target.imgFavourite = null;
    target.imgSearch = null;
    target.imgSearchCancel = null;
    target.imgSearchBar = null;
    target.imgLeftArrow = null;
    target.imgRightArrow = null;
    target.hsvSearchView = null;

    // Listeners are removed through the stored references, because the activity fields were nulled
    // just above. Each stored view is then dropped.
    viewStudyNote.setOnClickListener(null);
    viewStudyNote = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewPractical.setOnClickListener(null);
    viewPractical = null;
    viewFavourite.setOnClickListener(null);
    viewFavourite = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
