/*
 * Binds UserInfoUpdateActivity's EditText and routes toolbar icon clicks to sendInfo, and releases
 * both in unbind. The one-argument constructor searches under the window's decor view, so the
 * content view must already be set when it runs.
 */
package com.teltarix.teltarix_ando.ui.spotprice.my;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class UserInfoUpdateActivity_ViewBinding implements Unbinder {
  private UserInfoUpdateActivity target;

  private View toolbarRightIconView;

  @UiThread
  public UserInfoUpdateActivity_ViewBinding(UserInfoUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoUpdateActivity_ViewBinding(final UserInfoUpdateActivity target, View source) {
    this.target = target;

    View view;
    target.edit_info = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'edit_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'sendInfo'");
    toolbarRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second call fails here, before the already-null listener field would be touched.
    this.target = null;

    target.edit_info = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
  }
}
