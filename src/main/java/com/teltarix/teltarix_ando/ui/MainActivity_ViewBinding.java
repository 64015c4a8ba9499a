/*
 * Connects MainActivity's layout to its fields and click handlers. The constructor looks up each
 * required view under source, assigns drawerLayout and logoutBtn, and attaches a debouncing
 * listener that calls the matching handler on the activity. Each clickable view is kept in a field
 * so that unbind can remove its listener and drop the reference. unbind can succeed only once per
 * instance.
 */
package com.teltarix.teltarix_ando.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the guard against a second call.
   */
  private MainActivity target;

  /**
   * These view fields are held only so that unbind can detach their listeners.
   */
  private View logoutBtnView;
  private View rightItem1View;
  private View rightItem2View;
  private View rightItem3View;
  private View rightItem5View;
  private View rightItem7View;
  private View rightItem8View;
  private View rightItem9View;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in ButterKnife's error message if the id is missing from
    // source.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // One view backs both the logoutBtn field and the btn_logout click, so it is looked up once
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'btn_logout'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so
    // rapid taps don't run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_1_ll, "method 'rightItem1'");
    rightItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem1();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_2_ll, "method 'rightItem2'");
    rightItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem2();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_3_ll, "method 'rightItem3'");
    rightItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem3();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_5_ll, "method 'rightItem5'");
    rightItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem5();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_7_ll, "method 'rightItem7'");
    rightItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem7();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_8_ll, "method 'rightItem8'");
    rightItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem8();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_item_9_ll, "method 'rightItem9'");
    rightItem9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightItem9();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and then cleared, so a repeated unbind hits the null check and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.logoutBtn = null;

    // Removing the listeners stops the views from keeping the anonymous classes, and through them
    // the activity, reachable.
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    rightItem1View.setOnClickListener(null);
    rightItem1View = null;
    rightItem2View.setOnClickListener(null);
    rightItem2View = null;
    rightItem3View.setOnClickListener(null);
    rightItem3View = null;
    rightItem5View.setOnClickListener(null);
    rightItem5View = null;
    rightItem7View.setOnClickListener(null);
    rightItem7View = null;
    rightItem8View.setOnClickListener(null);
    rightItem8View = null;
    rightItem9View.setOnClickListener(null);
    rightItem9View = null;
  }
}
