/*
 * Binds a ForumActivity to its layout by finding fourteen views by id and storing each in a field
 * of the activity. Four of them also get debounced click listeners that call onClickAddForum,
 * onClickFilter, onClickSearch and onClickSearchCancel. Those four views are kept here as well so
 * unbind can detach their listeners after the activity's fields have been cleared. unbind may run
 * only once.
 */
package com.fendevan.testcraft.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fendevan.testcraft.R;

public class ForumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private ForumActivity target;

  /**
   * Each of these four holds one clickable view: view7f090080 the add button, view7f0901c9 the
   * filter icon, view7f090208 the search icon and view7f09020b the search-cancel icon.
   */
  private View view7f090080;

  private View view7f09020b;

  private View view7f0901c9;

  private View view7f090208;

  public ForumActivity_ViewBinding(ForumActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForumActivity_ViewBinding(final ForumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, so
    // each field's type must match the layout.
    target.notificationDrawer = Utils.findRequiredViewAsType(source, R.id.notificationDrawer, "field 'notificationDrawer'", DrawerLayout.class);
    target.lnrActionBar = Utils.findRequiredViewAsType(source, R.id.lnrActionBar, "field 'lnrActionBar'", LinearLayout.class);
    target.spnSubject = Utils.findRequiredViewAsType(source, R.id.spnSubject, "field 'spnSubject'", Spinner.class);
    target.lnrSearchBar = Utils.findRequiredViewAsType(source, R.id.lnrSearchBar, "field 'lnrSearchBar'", LinearLayout.class);
    target.edtSearchBar = Utils.findRequiredViewAsType(source, R.id.edtSearchBar, "field 'edtSearchBar'", EditText.class);
    target.rcvMenu = Utils.findRequiredViewAsType(source, R.id.rcvMenu, "field 'rcvMenu'", RecyclerView.class);
    target.rcvForum = Utils.findRequiredViewAsType(source, R.id.rcvForum, "field 'rcvForum'", RecyclerView.class);
    target.rcvForumSearch = Utils.findRequiredViewAsType(source, R.id.rcvForumSearch, "field 'rcvForumSearch'", RecyclerView.class);
    // A view that is both a field and a click target is found once. castView then checks its type
    // before the view is stored in the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnAddForum, "field 'btnAddForum' and method 'onClickAddForum'");
    target.btnAddForum = Utils.castView(view, R.id.btnAddForum, "field 'btnAddForum'", FloatingActionButton.class);
    view7f090080 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddForum();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'onClickFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClickSearch'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchCancel, "field 'imgSearchCancel' and method 'onClickSearchCancel'");
    target.imgSearchCancel = Utils.castView(view, R.id.imgSearchCancel, "field 'imgSearchCancel'", ImageView.class);
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchCancel();
      }
    });
    // Plain field bindings with no listener, so nothing is kept here for them.
    target.imgSearchBar = Utils.findRequiredViewAsType(source, R.id.imgSearchBar, "field 'imgSearchBar'", ImageView.class);
    target.txtNoRecord = Utils.findRequiredViewAsType(source, R.id.txtNoRecord, "field 'txtNoRecord'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first; listeners are then removed from this binder's own
    // saved references, which stay valid at that point.
    target.notificationDrawer = null;
    target.lnrActionBar = null;
    target.spnSubject = null;
    target.lnrSearchBar = null;
    target.edtSearchBar = null;
    target.rcvMenu = null;
    target.rcvForum = null;
    target.rcvForumSearch = null;
    target.btnAddForum = null;
    target.imgFilter = null;
    target.imgSearch = null;
    target.imgSearchCancel = null;
    target.imgSearchBar = null;
    target.txtNoRecord = null;

    // Removing each listener drops the listener's reference to the activity before the saved view
    // is cleared.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
