/*
 * ButterKnife binder for AboutFragment: the constructor finds the two text views and the toolbar's
 * right icon in the inflated view and wires the icon to toolbarRightIcon; unbind, called from
 * BaseFragment.onDestroyView, undoes all of it.
 */
package com.teltarix.teltarix_ando.ui.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View toolbarRightIconView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing, and the quoted text goes into that error message.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'toolbarRightIcon'");
    toolbarRightIconView = view;
    // A debouncing listener lets a quick double tap call toolbarRightIcon just once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarRightIcon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvVersion = null;

    // Drops the listener so the view no longer holds this binder or the fragment it captured.
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
  }
}
