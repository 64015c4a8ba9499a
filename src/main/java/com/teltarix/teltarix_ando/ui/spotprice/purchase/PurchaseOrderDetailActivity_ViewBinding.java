/*
 * Wires each view of the purchase order detail layout into the matching field of
 * PurchaseOrderDetailActivity, and later clears those fields again. One constructor finds the
 * views under the activity's window, and the other under any root view given. Every lookup is
 * required, so a missing id or a view of another type stops the binding with an exception.
 * unbind() works only once per binding, because it drops the activity reference it checks.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class PurchaseOrderDetailActivity_ViewBinding implements Unbinder {
  private PurchaseOrderDetailActivity target;

  @UiThread
  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target) {
    // The decor view is the root of the whole window, so this must run after the activity has set
    // its content view, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseOrderDetailActivity_ViewBinding(PurchaseOrderDetailActivity target, View source) {
    // Kept only so unbind() can reach the same activity; it is the flag that marks the binding as
    // live.
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view is
    // not a TextView.
    target.tv_phedgestatus = Utils.findRequiredViewAsType(source, R.id.tv_phedgestatus, "field 'tv_phedgestatus'", TextView.class);
    target.tv_brandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tv_brandname'", TextView.class);
    target.tv_categname = Utils.findRequiredViewAsType(source, R.id.tv_categname, "field 'tv_categname'", TextView.class);
    // The field name differs from the view id here, and the quoted text uses the field name. This
    // view is bound as a plain TextView.
    target.chedan = Utils.findRequiredViewAsType(source, R.id.btn_chedan, "field 'chedan'", TextView.class);
    target.tv_instrument = Utils.findRequiredViewAsType(source, R.id.tv_instrument, "field 'tv_instrument'", TextView.class);
    target.tv_askprice = Utils.findRequiredViewAsType(source, R.id.tv_askprice, "field 'tv_askprice'", TextView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tv_title_3'", TextView.class);
    target.tv_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tv_value_1'", TextView.class);
    target.tv_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'tv_value_2'", TextView.class);
    target.tv_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_value_3, "field 'tv_value_3'", TextView.class);
    target.tv_purchasedatetime = Utils.findRequiredViewAsType(source, R.id.tv_purchasedatetime, "field 'tv_purchasedatetime'", TextView.class);
    target.tv_salestitle = Utils.findRequiredViewAsType(source, R.id.tv_salestitle, "field 'tv_salestitle'", TextView.class);
    target.tv_purchasetitle = Utils.findRequiredViewAsType(source, R.id.tv_purchasetitle, "field 'tv_purchasetitle'", TextView.class);
    // The only lookup that expects a LinearLayout; any other type under this id fails the binding.
    target.ll_remainamount = Utils.findRequiredViewAsType(source, R.id.ll_remainamount, "field 'll_remainamount'", LinearLayout.class);
    target.tv_remainamount = Utils.findRequiredViewAsType(source, R.id.tv_remainamount, "field 'tv_remainamount'", TextView.class);
    target.tv_whname = Utils.findRequiredViewAsType(source, R.id.tv_whname, "field 'tv_whname'", TextView.class);
    target.tv_deliverytype = Utils.findRequiredViewAsType(source, R.id.tv_deliverytype, "field 'tv_deliverytype'", TextView.class);
    target.tv_paymenttype = Utils.findRequiredViewAsType(source, R.id.tv_paymenttype, "field 'tv_paymenttype'", TextView.class);
    target.tv_invoicetype = Utils.findRequiredViewAsType(source, R.id.tv_invoicetype, "field 'tv_invoicetype'", TextView.class);
    target.tv_hedgeinstrument = Utils.findRequiredViewAsType(source, R.id.tv_hedgeinstrument, "field 'tv_hedgeinstrument'", TextView.class);
    target.tv_side = Utils.findRequiredViewAsType(source, R.id.tv_side, "field 'tv_side'", TextView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
    target.tv_predicthedge = Utils.findRequiredViewAsType(source, R.id.tv_predicthedge, "field 'tv_predicthedge'", TextView.class);
    target.tv_actualhedge = Utils.findRequiredViewAsType(source, R.id.tv_actualhedge, "field 'tv_actualhedge'", TextView.class);
    target.tv_phedgestatus2 = Utils.findRequiredViewAsType(source, R.id.tv_phedgestatus2, "field 'tv_phedgestatus2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is taken into a local before the field is nulled, so the fields below can still
    // be cleared on it.
    PurchaseOrderDetailActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.tv_phedgestatus = null;
    target.tv_brandname = null;
    target.tv_categname = null;
    target.chedan = null;
    target.tv_instrument = null;
    target.tv_askprice = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_value_1 = null;
    target.tv_value_2 = null;
    target.tv_value_3 = null;
    target.tv_purchasedatetime = null;
    target.tv_salestitle = null;
    target.tv_purchasetitle = null;
    target.ll_remainamount = null;
    target.tv_remainamount = null;
    target.tv_whname = null;
    target.tv_deliverytype = null;
    target.tv_paymenttype = null;
    target.tv_invoicetype = null;
    target.tv_hedgeinstrument = null;
    target.tv_side = null;
    target.tv_direction = null;
    target.tv_predicthedge = null;
    target.tv_actualhedge = null;
    target.tv_phedgestatus2 = null;
  }
}
