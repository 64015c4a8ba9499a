/*
 * Wires LookFragment's two recycler views and three toolbar icons from the root view, each lookup
 * failing at once if the id is missing. Every icon's listener forwards to the fragment method of
 * the same name; the icon views are kept in fields so unbind can detach those listeners and drop
 * every reference, after which the fragment's view fields are null.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class LookFragment_ViewBinding implements Unbinder {
  private LookFragment target;

  private View toolbarRightIconView;

  private View toolbarLeftIconView;

  private View toolbarSearchIconView;

  @UiThread
  public LookFragment_ViewBinding(final LookFragment target, View source) {
    this.target = target;

    View view;
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_menu_view, "field 'menuRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'toolbarRightIcon'");
    toolbarRightIconView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step runs on the
    // main thread after a handled click, so a quick double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarRightIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "method 'toolbarLeftIcon'");
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarLeftIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_icon, "method 'toolbarSearchIcon'");
    toolbarSearchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarSearchIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookFragment target = this.target;
    // Unbinding twice throws IllegalStateException since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecyclerView = null;
    target.mRecyclerView = null;

    // Removing the listeners stops them from calling into the fragment once it is unbound.
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarSearchIconView.setOnClickListener(null);
    toolbarSearchIconView = null;
  }
}
