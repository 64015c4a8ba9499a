/*
 * Wires MarketFragment to its layout. The constructor looks up four required views by id into the
 * fragment's fields and attaches listeners that forward clicks on the three toolbar icons to the
 * fragment's handlers. unbind reverses this by nulling the fields and detaching the listeners, and
 * it may run only once.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltarix.teltarix_ando.R;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * The icon views are kept only so unbind can remove their listeners.
   */
  private View toolbarRightIconView;
  private View toolbarLeftIconView;
  private View toolbarSearchIconView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    // If the layout lacks an id or the view has another type, findRequiredViewAsType throws an
    // exception naming the field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.draw, "field 'drawerLayout'", DrawerLayout.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recycler_view, "field 'menuRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'toolbarRightIcon'");
    toolbarRightIconView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before it calls the fragment's
    // handler.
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
    MarketFragment target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the view tree be freed while the fragment object lives on.
    target.drawerLayout = null;
    target.menuRecyclerView = null;
    target.viewPager = null;
    target.tabLayout = null;

    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarSearchIconView.setOnClickListener(null);
    toolbarSearchIconView = null;
  }
}
