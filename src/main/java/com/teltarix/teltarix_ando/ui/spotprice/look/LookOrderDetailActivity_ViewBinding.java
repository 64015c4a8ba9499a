/*
 * Connects LookOrderDetailActivity's annotated view fields to the views in its layout and releases
 * them again. The constructor looks up each field's id in a source view, requiring the view to
 * exist and to have the declared class. It assigns each result straight into the activity's
 * package-visible fields. unbind clears every one of those fields and forgets the activity, so it
 * can run only once per binding.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltarix.teltarix_ando.R;

public class LookOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it, and unbind sets it to null and uses that null
   * to detect a second call.
   */
  private LookOrderDetailActivity target;

  @UiThread
  public LookOrderDetailActivity_ViewBinding(LookOrderDetailActivity target) {
    // With no source given, lookups start from the activity window's decor view, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookOrderDetailActivity_ViewBinding(LookOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name is the text that names the field in that error. The button id btn_chedan is bound
    // to the field chedan, the only field whose name differs from its id.
    target.tv_phedgestatus = Utils.findRequiredViewAsType(source, R.id.tv_phedgestatus, "field 'tv_phedgestatus'", TextView.class);
    target.tv_brandname = Utils.findRequiredViewAsType(source, R.id.tv_brandname, "field 'tv_brandname'", TextView.class);
    target.tv_categname = Utils.findRequiredViewAsType(source, R.id.tv_categname, "field 'tv_categname'", TextView.class);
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
    // ll_content_1 is the only binding typed as LinearLayout; all others are TextView.
    target.ll_content_1 = Utils.findRequiredViewAsType(source, R.id.ll_content_1, "field 'll_content_1'", LinearLayout.class);
    target.tv_purchasetitle = Utils.findRequiredViewAsType(source, R.id.tv_purchasetitle, "field 'tv_purchasetitle'", TextView.class);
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
    // The target is copied to a local and the field cleared before the views are nulled. A second
    // unbind therefore finds null and throws instead of clearing twice.
    LookOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity holds no view
    // references after unbinding. A field added to the constructor needs a matching line here.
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
    target.ll_content_1 = null;
    target.tv_purchasetitle = null;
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
