/*
 * Binds LookOrderActivity's segmented control, pager and tab layout and routes the toolbar search
 * icon to toolbar_search_icon, failing at once if any id is missing or of another type; unbind
 * clears those fields and the listener.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.teltarix.teltarix_ando.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class LookOrderActivity_ViewBinding implements Unbinder {
  private LookOrderActivity target;

  private View toolbarSearchIconView;

  @UiThread
  public LookOrderActivity_ViewBinding(LookOrderActivity target) {
    // Without a given root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookOrderActivity_ViewBinding(final LookOrderActivity target, View source) {
    this.target = target;

    View view;
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_search_icon, "method 'toolbar_search_icon'");
    toolbarSearchIconView = view;
    // The debouncing listener drops clicks that arrive before its re-enable step runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbar_search_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOrderActivity target = this.target;
    // Calling unbind twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmented = null;
    target.viewPager = null;
    target.tabLayout = null;

    toolbarSearchIconView.setOnClickListener(null);
    toolbarSearchIconView = null;
  }
}
