/*
 * Binds NewsFragment's toolbar parts, refresh layout and WebView, and sends clicks on the right
 * icon and the title row to the fragment through debouncing listeners. The right icon is both a
 * bound field and a click target, so it is looked up once and then cast. unbind clears all seven
 * fields and both listeners, and throws if called again.
 */
package com.teltarix.teltarix_ando.ui.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View toolbarRightIconView;

  private View toolbarTitleLlView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    // A single lookup serves both the field and the click handler; the description names both, so
    // a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'toolbarRightIcon'");
    // castView throws if the found view is not an ImageView.
    target.toolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    toolbarRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarRightIcon();
      }
    });
    target.down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'down'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The title row has no field in the fragment; only its listener is bound, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_title_ll, "method 'toolbarTitle'");
    toolbarTitleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped row, though the fragment anchors its popup to the toolbar instead.
        target.toolbarTitle(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The first call clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLeftIcon = null;
    target.toolbarRightIcon = null;
    target.down = null;
    target.swipeLayout = null;
    target.mWebView = null;

    // Listeners are removed so the views drop their callbacks into the fragment.
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
    toolbarTitleLlView.setOnClickListener(null);
    toolbarTitleLlView = null;
  }
}
