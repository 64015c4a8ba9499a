/*
 * Binds the eleven TextView fields of PurchaseAdapter333.ItemViewHolder to the views of one row
 * and later clears them. The constructor looks up every view by id under the given source view and
 * writes it straight into the holder's package-visible fields. unbind detaches the holder and
 * nulls those same fields, and it may run only once per binding.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class PurchaseAdapter333$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PurchaseAdapter333.ItemViewHolder target;

  @UiThread
  public PurchaseAdapter333$ItemViewHolder_ViewBinding(PurchaseAdapter333.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not a TextView,
    // ButterKnife throws, and the quoted field description appears in the message.
    target.quotestatus = Utils.findRequiredViewAsType(source, R.id.tv_quotestatus, "field 'quotestatus'", TextView.class);
    target.brandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'brandname'", TextView.class);
    target.categname = Utils.findRequiredViewAsType(source, R.id.tv_categname, "field 'categname'", TextView.class);
    target.instrument = Utils.findRequiredViewAsType(source, R.id.tv_instrument, "field 'instrument'", TextView.class);
    target.askprice = Utils.findRequiredViewAsType(source, R.id.tv_askprice, "field 'askprice'", TextView.class);
    target.discountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'discountTitle'", TextView.class);
    target.discountvalue = Utils.findRequiredViewAsType(source, R.id.tv_discountvalue, "field 'discountvalue'", TextView.class);
    target.remainamount = Utils.findRequiredViewAsType(source, R.id.tv_remainamount, "field 'remainamount'", TextView.class);
    target.whname = Utils.findRequiredViewAsType(source, R.id.tv_whname, "field 'whname'", TextView.class);
    target.quotetime = Utils.findRequiredViewAsType(source, R.id.tv_quotetime, "field 'quotetime'", TextView.class);
    target.salestitle = Utils.findRequiredViewAsType(source, R.id.tv_salestitle, "field 'salestitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseAdapter333.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the holder and any
    // later unbind call hits the exception above.
    this.target = null;

    target.quotestatus = null;
    target.brandname = null;
    target.categname = null;
    target.instrument = null;
    target.askprice = null;
    target.discountTitle = null;
    target.discountvalue = null;
    target.remainamount = null;
    target.whname = null;
    target.quotetime = null;
    target.salestitle = null;
  }
}
