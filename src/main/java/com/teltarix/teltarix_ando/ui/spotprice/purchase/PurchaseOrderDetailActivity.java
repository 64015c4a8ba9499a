/*
 * Shows one order passed as the Parcelable extra "item", choosing fields by the type that
 * PurchaseOrderActivity set: type 1 for traded orders and other types for pending ones. Numeric
 * fields are turned into text, and empty values are shown as "-- --". The two cancel methods send
 * websocket requests, and the reply to either of them hides the cancel button.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class PurchaseOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_categname)
    TextView tv_categname;
    @BindView(R.id.tv_brandname)
    TextView tv_brandname;
    @BindView(R.id.btn_chedan)
    TextView chedan;
    @BindView(R.id.tv_instrument)
    TextView tv_instrument;
    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;
    @BindView(R.id.tv_value_1)
    TextView tv_value_1;
    @BindView(R.id.tv_value_2)
    TextView tv_value_2;
    @BindView(R.id.tv_value_3)
    TextView tv_value_3;
    @BindView(R.id.tv_purchasedatetime)
    TextView tv_purchasedatetime;
    @BindView(R.id.tv_salestitle)
    TextView tv_salestitle;
    @BindView(R.id.tv_purchasetitle)
    TextView tv_purchasetitle;
    @BindView(R.id.ll_remainamount)
    LinearLayout ll_remainamount;
    @BindView(R.id.tv_remainamount)
    TextView tv_remainamount;
    @BindView(R.id.tv_whname)
    TextView tv_whname;
    @BindView(R.id.tv_deliverytype)
    TextView tv_deliverytype;
    @BindView(R.id.tv_paymenttype)
    TextView tv_paymenttype;
    @BindView(R.id.tv_invoicetype)
    TextView tv_invoicetype;
    @BindView(R.id.tv_hedgeinstrument)
    TextView tv_hedgeinstrument;
    @BindView(R.id.tv_side)
    TextView tv_side;
    @BindView(R.id.tv_direction)
    TextView tv_direction;
    @BindView(R.id.tv_phedgestatus)
    TextView tv_phedgestatus;
    @BindView(R.id.tv_phedgestatus2)
    TextView tv_phedgestatus2;
    @BindView(R.id.tv_predicthedge)
    TextView tv_predicthedge;
    @BindView(R.id.tv_actualhedge)
    TextView tv_actualhedge;

    /**
     * Null when the "item" extra is missing, in which case initData leaves every view as laid out.
     */
    PurchaseOrderEntity.Item item;
    @BindView(R.id.tv_askprice)
    TextView tv_askprice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        item = getIntent().getParcelableExtra("item");

        if (item != null) {
            // Only types 1 and 2 set a title; any other type keeps the default toolbar title.
            if (item.getType() == 1) {
                setToolbarTitle("点价订单");
            } else if (item.getType() == 2) {
                setToolbarTitle("挂单订单");
            }

            // Autohedge 2 shows a fixed text and 1 maps the phedgestatus code to text; any other
            // value shows an empty string.
            if (item.getAutohedge() == 2)
                tv_phedgestatus.setText("未套保");
            else if (item.getAutohedge() == 1)
                tv_phedgestatus.setText(PurchaseOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
            else
                tv_phedgestatus.setText("");


            tv_brandname.setText(item.getBrandname());
            tv_categname.setText(item.getCategname());
            // The cancel button is hidden for both types.
            chedan.setVisibility(View.GONE);
            tv_instrument.setText(item.getInstrument());

            // Traded orders show deal price, ordered and dealt amounts; pending ones show the
            // premium, order price, ordered amount and the ask price from quotes.
            if (item.getType() == 1) {
                tv_askprice.setVisibility(View.GONE);
                tv_title_1.setText("成交价格");
                tv_title_2.setText("委托数量");
                tv_title_3.setText("成交数量");
                // Appending "" turns the number into text; an int passed straight to setText would
                // be read as a string resource id.
                tv_value_1.setText(item.getBizavgprice() + "");
                tv_value_2.setText(item.getOrderamount() + "");
                tv_value_3.setText(item.getBizamount() + "");
            } else {

                tv_askprice.setVisibility(View.VISIBLE);
                tv_askprice.setText(item.getAskprice() + "");

                tv_title_1.setText("升贴水");
                tv_title_2.setText("委托价格");
                tv_title_3.setText("委托数量");
                tv_value_2.setText(item.getOrderprice() + "");
                tv_value_3.setText(item.getOrderamount() + "");

                // Types 1 and 2 read the first entry of discountvalue, so those need a non-empty
                // list; any other type leaves the first value field unchanged.
                if (item.getDiscounttype() == 3) {//无升贴水
                    tv_value_1.setText("-- --");
                } else if (item.getDiscounttype() == 1) {//固定升贴水
                    tv_value_1.setText(item.getDiscountvalue().get(0).getFixedpremium());
                } else if (item.getDiscounttype() == 2) {//动态升贴水
                    // With upper limit 100 and lower 90, an ask price of 105 shows maxsts, 85
                    // shows minsts, and 90 to 100 show midsts, as both comparisons are strict.
                    if (item.getAskprice() > item.getDiscountvalue().get(0).getUpperlimit()) {//大于上限
                        tv_value_1.setText(item.getDiscountvalue().get(0).getMaxsts());
                    } else if (item.getAskprice() < item.getDiscountvalue().get(0).getLowerlimit()) {//小于下限
                        tv_value_1.setText(item.getDiscountvalue().get(0).getMinsts());
                    } else {
                        tv_value_1.setText(item.getDiscountvalue().get(0).getMidsts());
                    }


                }
            }

            // Converts the full timestamp with milliseconds into a short month, day, hour and
            // minute form shown after the order number.
            String purchasedatetime = DateUtils.formatDate(item.getPurchasedatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd HH:mm");

            tv_purchasedatetime.setText(item.getOrdernumber() + " " + purchasedatetime);
            tv_salestitle.setText(item.getSalestitle());
            tv_purchasetitle.setText(item.getPurchasetitle());
            // The remaining-amount row is only shown for pending orders.
            if (item.getType() == 1) {
                ll_remainamount.setVisibility(View.GONE);
                tv_remainamount.setText("");
            } else {
                ll_remainamount.setVisibility(View.VISIBLE);
                tv_remainamount.setText(item.getRemainamount() + "");
            }
            tv_whname.setText(StringUtils.isEmpty(item.getWhname()) ? "-- --" : "" + item.getWhname());
            tv_deliverytype.setText(PurchaseOrderEntity.Item.getDeliverytype(item.getDeliverytype()));
            tv_paymenttype.setText(PurchaseOrderEntity.Item.getPaymenttype(item.getPaymenttype()));
            tv_invoicetype.setText(PurchaseOrderEntity.Item.getInvoicetype(item.getInvoicetype()));
            tv_hedgeinstrument.setText(StringUtils.isEmpty(item.getHedgeinstrument()) ? "-- --" : "" + item.getHedgeinstrument());
            // Side and direction are mapped to text first, and an empty mapping result shows the
            // placeholder.
            tv_side.setText(StringUtils.isEmpty(PurchaseOrderEntity.Item.getSide(item.getSide())) ? "-- --" : "" + PurchaseOrderEntity.Item.getSide(item.getSide()));
            tv_direction.setText(StringUtils.isEmpty(PurchaseOrderEntity.Item.getDirection(item.getDirection())) ? "-- --" : "" + PurchaseOrderEntity.Item.getDirection(item.getDirection()));
            if (!StringUtils.isEmpty(item.getPredicthedge())) {
                tv_predicthedge.setText(item.getPredicthedge());
            } else {
                tv_predicthedge.setText("-- --");
            }


            if (!StringUtils.isEmpty(item.getActualhedge())) {
                tv_actualhedge.setText(item.getActualhedge());
            } else {
                tv_actualhedge.setText("-- --");
            }


            // Same mapping as the first status field, except that an unknown autohedge shows "--
            // --" here.
            if (item.getAutohedge() == 2)
                tv_phedgestatus2.setText("未套保");
            else if (item.getAutohedge() == 1)
                tv_phedgestatus2.setText(PurchaseOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
            else
                tv_phedgestatus2.setText("-- --");
        }
    }

    /*
     * 撤单
     * */
    private void cancelspothedgeorder(int serialid) {
        // The reply is recognised in onWsSuccess by recvhandle "cancelspothedgeorder".
        WsRequest wsRequest = new WsRequest();
        wsRequest.setHead("cancelspothedgeorder", "cancelspothedgeorder", null, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("serialid", serialid);
        wsRequest.addBody(params);
        WsManager.getInstance().sendText(wsRequest);
    }

    private void cancelpriceorder(int clordid) {
        WsRequest wsRequest = new WsRequest();
        wsRequest.setHead("cancelpriceorder", "cancelpriceorder", null, 1);
        Map<String, Object> params = new HashMap<>();
        // The order id is sent under the key "serialid", the same key as the hedge cancel.
        params.put("serialid", clordid);
        wsRequest.addBody(params);
        WsManager.getInstance().sendText(wsRequest);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        if (!event.getResult()) {
            return;
        }
        WsMessage msg = event.getMessage();
        // Either cancel reply hides the cancel button once the server acknowledges it.
        if (msg.getHead().getRecvhandle().equals("cancelspothedgeorder") || msg.getHead().getRecvhandle().equals("cancelpriceorder")) {
            //撤单
            chedan.setVisibility(View.GONE);
        }
    }
}
