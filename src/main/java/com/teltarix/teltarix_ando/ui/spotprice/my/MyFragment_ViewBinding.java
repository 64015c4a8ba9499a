/*
 * Wires MyFragment's nine TextView fields and eight clickable views to the views under a given
 * root, and undoes the wiring in unbind. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType and fails right away if a required view is
 * absent. Seven row layouts forward to onInfoUpdate and pass the clicked view so that method can
 * switch on its id. The toolbar icon forwards to toolbarRightIcon. unbind must be called at most
 * once: it clears the target first, then nulls the fragment's fields and removes every listener.
 */
package com.teltarix.teltarix_ando.ui.spotprice.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the marker that the bindings are
   * still live.
   */
  private MyFragment target;

  /**
   * The clickable views are kept here, not on the fragment, only so unbind can later remove their
   * listeners.
   */
  private View llNicknameView;
  private View llMobileView;
  private View llEmailView;
  private View llFaxView;
  private View llQqView;
  private View llWechatView;
  private View llCompanyaddrView;
  private View toolbarRightIconView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and each result is copied into its own field
    // before the next lookup.
    View view;
    target.tv_nickname_roleid = Utils.findRequiredViewAsType(source, R.id.tv_nickname_roleid, "field 'tv_nickname_roleid'", TextView.class);
    target.tv_loginname = Utils.findRequiredViewAsType(source, R.id.tv_loginname, "field 'tv_loginname'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_fax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'tv_fax'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_companyaddr = Utils.findRequiredViewAsType(source, R.id.tv_companyaddr, "field 'tv_companyaddr'", TextView.class);
    // The description string names the target method, so a missing id is reported as being needed
    // by onInfoUpdate.
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onInfoUpdate'");
    llNicknameView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, which keeps a double
    // tap from starting the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'onInfoUpdate'");
    llMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onInfoUpdate'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fax, "method 'onInfoUpdate'");
    llFaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onInfoUpdate'");
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onInfoUpdate'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_companyaddr, "method 'onInfoUpdate'");
    llCompanyaddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoUpdate(p0);
      }
    });
    // The toolbar icon calls a method with no parameters, so the clicked view is not passed on.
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
    MyFragment target = this.target;
    // A second unbind call fails here rather than calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so a failure partway through still
    // counts as unbound.
    this.target = null;

    target.tv_nickname_roleid = null;
    target.tv_loginname = null;
    target.tv_nickname = null;
    target.tv_mobile = null;
    target.tv_email = null;
    target.tv_fax = null;
    target.tv_qq = null;
    target.tv_wechat = null;
    target.tv_companyaddr = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the fragment reachable.
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llMobileView.setOnClickListener(null);
    llMobileView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llFaxView.setOnClickListener(null);
    llFaxView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llCompanyaddrView.setOnClickListener(null);
    llCompanyaddrView = null;
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
  }
}
