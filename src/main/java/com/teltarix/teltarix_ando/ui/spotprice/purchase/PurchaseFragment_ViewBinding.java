/*
 * Connects PurchaseFragment to its inflated layout. The constructor finds the pager, the tab strip
 * and three toolbar icons by ID, failing if any is missing, and sends clicks on the icons to the
 * fragment's handlers. unbind clears those fields and listeners and can succeed only once per
 * binding.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltarix.teltarix_ando.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  /**
   * Views are kept so unbind can detach their click listeners.
   */
  private View rightIconView;
  private View leftIconView;
  private View searchIconView;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the given field, if the ID is absent or the view is of
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'toolbarRightIcon'");
    rightIconView = view;
    // The debouncing listener ignores a repeat tap made before the first one has been handled, so
    // the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarRightIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "method 'toolbarLeftIcon'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarLeftIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_icon, "method 'toolbarSearchIcon'");
    searchIconView = view;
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
    PurchaseFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    rightIconView.setOnClickListener(null);
    rightIconView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
  }
}
