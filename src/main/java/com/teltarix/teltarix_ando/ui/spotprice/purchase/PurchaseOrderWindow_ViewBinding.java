/*
 * Connects PurchaseOrderWindow's @BindView fields and @OnClick methods to the inflated layout. The
 * constructor assigns every view field by id and attaches debounced click listeners that call
 * send() and ll_purchasetitle(). unbind clears the same fields and listeners and can run only once
 * per instance.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.view.SnappingStepper;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PurchaseOrderWindow_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and checks for null to detect a second call.
   */
  private PurchaseOrderWindow target;

  /**
   * Holds the btn_send view so that unbind can detach its click listener.
   */
  private View view2131230764;

  /**
   * Holds the ll_purchasetitle view for the same reason.
   */
  private View view2131230863;

  @UiThread
  public PurchaseOrderWindow_ViewBinding(final PurchaseOrderWindow target, View source) {
    this.target = target;

    View view;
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
    target.deliverytype = Utils.findRequiredViewAsType(source, R.id.tv_deliverytype, "field 'deliverytype'", TextView.class);
    target.paymenttype = Utils.findRequiredViewAsType(source, R.id.tv_paymenttype, "field 'paymenttype'", TextView.class);
    target.invoicetype = Utils.findRequiredViewAsType(source, R.id.tv_invoicetype, "field 'invoicetype'", TextView.class);
    target.ll_discounttype = Utils.findRequiredViewAsType(source, R.id.ll_discounttype, "field 'll_discounttype'", LinearLayout.class);
    target.segmented_ordertype = Utils.findRequiredViewAsType(source, R.id.segmented_ordertype, "field 'segmented_ordertype'", SegmentedGroup.class);
    target.stepper_orderprice = Utils.findRequiredViewAsType(source, R.id.stepper_orderprice, "field 'stepper_orderprice'", SnappingStepper.class);
    target.stepper_orderamount = Utils.findRequiredViewAsType(source, R.id.stepper_orderamount, "field 'stepper_orderamount'", SnappingStepper.class);
    target.sellingvolume = Utils.findRequiredViewAsType(source, R.id.tv_sellingvolume, "field 'sellingvolume'", TextView.class);
    target.sellingunit = Utils.findRequiredViewAsType(source, R.id.tv_sellingunit, "field 'sellingunit'", TextView.class);
    target.cb_autohedge = Utils.findRequiredViewAsType(source, R.id.cb_autohedge, "field 'cb_autohedge'", CheckBox.class);
    target.tv_purchasetitle = Utils.findRequiredViewAsType(source, R.id.tv_purchasetitle, "field 'tv_purchasetitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'send'");
    view2131230764 = view;
    // A DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
    // tap on send does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_purchasetitle, "method 'll_purchasetitle'");
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_purchasetitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderWindow target = this.target;
    // A second unbind fails fast here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the window's references to the layout; the window must not
    // touch these views after this point.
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
    target.deliverytype = null;
    target.paymenttype = null;
    target.invoicetype = null;
    target.ll_discounttype = null;
    target.segmented_ordertype = null;
    target.stepper_orderprice = null;
    target.stepper_orderamount = null;
    target.sellingvolume = null;
    target.sellingunit = null;
    target.cb_autohedge = null;
    target.tv_purchasetitle = null;

    // Removing the listeners stops the views from calling back into the window.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
