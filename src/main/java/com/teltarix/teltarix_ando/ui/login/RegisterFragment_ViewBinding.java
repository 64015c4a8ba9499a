/*
 * Binds RegisterFragment's WebView and sends taps on the toolbar's right icon to toolbarRightIcon
 * through a debouncing listener. The icon view is kept so unbind can clear its listener. unbind
 * also clears the fragment's field and throws if called twice.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View toolbarRightIconView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no WebView with this id.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'toolbarRightIcon'");
    toolbarRightIconView = view;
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
    RegisterFragment target = this.target;
    // target is cleared on the first call, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    // Removing the listener lets the icon drop its callback into the fragment.
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
  }
}
