/*
 * Attaches SpotpriceFragment's tab host from the given root view, failing at once if
 * android.R.id.tabhost is missing or of another type, and detaches it in unbind.
 */
package com.teltarix.teltarix_ando.ui.spotprice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentTabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpotpriceFragment_ViewBinding implements Unbinder {
  private SpotpriceFragment target;

  @UiThread
  public SpotpriceFragment_ViewBinding(SpotpriceFragment target, View source) {
    this.target = target;

    target.mTabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabhost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotpriceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabhost = null;
  }
}
