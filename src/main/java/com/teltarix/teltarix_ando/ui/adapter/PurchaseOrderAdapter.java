/*
 * Renders the user's purchase orders in a BaseQuickAdapter list and lets a row cancel its order
 * over the websocket connection. convert fills each adapter_purchase_order row: the hedge status,
 * three title/value column pairs chosen by order type and discount type, and the order number with
 * its reformatted time. For certain order statuses it also shows a cancel button. That button
 * calls one of two private senders, which build a WsRequest holding the order's serialid and send
 * it through the shared WsManager instance.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class PurchaseOrderAdapter extends BaseQuickAdapter<PurchaseOrderEntity.Item, BaseViewHolder> {

    private Context mContext;

    public PurchaseOrderAdapter(Context context) {
        // Passing the layout id lets BaseQuickAdapter inflate every row itself; rows are then
        // filled only in convert.
        super(R.layout.adapter_purchase_order);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchaseOrderEntity.Item item) {

        // For autohedge 1 the label comes from the entity's own status mapping. Values other than
        // 1 and 2 clear the text, so a recycled row shows no stale status.
        if(item.getAutohedge() == 2){   // 未套保
            helper.setText(R.id.tv_phedgestatus, "未套保");
        }else  if(item.getAutohedge() == 1){    // 已套保
            helper.setText(R.id.tv_phedgestatus, PurchaseOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
        }else{
            helper.setText(R.id.tv_phedgestatus, "");
        }
        helper.setText(R.id.tv_brandname, item.getBrandname());
        helper.setText(R.id.tv_categname, item.getCategname());
        helper.setText(R.id.tv_instrument, item.getInstrument());
        TextView askprice = helper.getView(R.id.tv_askprice);
        // Type 1 hides the ask price and fills the three columns from the average deal price, the
        // ordered amount and the dealt amount. Every other type shows the ask price and fills the
        // columns from the discount, the order price and the ordered amount.
        if (item.getType() == 1) {  // 即期
            askprice.setVisibility(View.GONE);
            helper.setText(R.id.tv_title_1, "成交价格");
            helper.setText(R.id.tv_title_2, "委托数量");
            helper.setText(R.id.tv_title_3,"成交数量");

            // Each number becomes text by concatenating it with an empty string, then passes
            // through ConvertUtil.subZeroAndDot.
            helper.setText(R.id.tv_value_1, ConvertUtil.subZeroAndDot(item.getBizavgprice() + ""));
            helper.setText(R.id.tv_value_2,ConvertUtil.subZeroAndDot(item.getOrderamount() + ""));
            helper.setText(R.id.tv_value_3, ConvertUtil.subZeroAndDot(item.getBizamount() + ""));

        } else {
            askprice.setVisibility(View.VISIBLE);

            askprice.setText(ConvertUtil.subZeroAndDot(item.getAskprice() + ""));
            helper.setText(R.id.tv_title_1, "升贴水");
            helper.setText(R.id.tv_title_2, "委托价格");
            helper.setText(R.id.tv_title_3, "委托数量");

            helper.setText(R.id.tv_value_2, ConvertUtil.subZeroAndDot(item.getOrderprice() + ""));
            helper.setText(R.id.tv_value_3, ConvertUtil.subZeroAndDot(item.getOrderamount() + ""));
            if(item.getDiscounttype() == 3){    // 一口价 不是升贴水 无低高限
                // Type 3 has no discount band, so the first column gets a placeholder instead of
                // reading discountvalue.
                helper.setText(R.id.tv_value_1, "-- --");
            }else{  // 升贴水 匹配相应的低中高
                if(item.getDiscounttype() == 1){    // 固定升贴水
                    helper.setText(R.id.tv_value_1, item.getDiscountvalue().get(0).getFixedpremium());
                }else if(item.getDiscounttype() == 2){
                    // Strict comparisons send a price equal to either limit to midsts. For
                    // example, with limits 100 and 200, price 200 shows midsts and 201 shows
                    // maxsts. Only the first discount entry is read, so that list must not be
                    // empty.
                    if(item.getAskprice() > item.getDiscountvalue().get(0).getUpperlimit()){    // >高价
                        helper.setText(R.id.tv_value_1, item.getDiscountvalue().get(0).getMaxsts());
                    }else if(item.getAskprice() < item.getDiscountvalue().get(0).getLowerlimit()){  // < 底价
                        helper.setText(R.id.tv_value_1, item.getDiscountvalue().get(0).getMinsts());
                    }else {
                        helper.setText(R.id.tv_value_1, item.getDiscountvalue().get(0).getMidsts());
                    }
                }

            }
        }
        String purchasedatetime = DateUtils.formatDate(item.getPurchasedatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd HH:mm");
        // Order number and time share one view, separated by a space.
        helper.setText(R.id.tv_purchasedatetime, item.getOrdernumber() + " " + purchasedatetime);
        helper.setText(R.id.tv_salestitle, item.getSalestitle());
        final TextView btn = helper.getView(R.id.btn_chedan);
    /*
        委托状态：1-待下单；2-接受处理；3-交易中；4-完全
        成交；5-部分成交；6-已废单；7-取消
        若是 6 已废单 则显示撤单按钮 1-待下单  2-接受处理
     */
        if (item.getOrderstatus() == 6||item.getOrderstatus() == 1||item.getOrderstatus() == 2) {
            btn.setVisibility(View.VISIBLE);
        }else {
            btn.setVisibility(View.GONE);
        }
        // The listener is set on every bind, replacing the one left from the row's previous item,
        // and it captures this item through the final parameter. A GONE button receives no clicks,
        // so only the statuses above can trigger a cancel.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //撤单
                if (item.getType() == 1) {  // 即期
                    // Type 1 orders go to cancelspothedgeorder and all others to cancelpriceorder.
                    // Both send the same body shape and differ only in the command name in the
                    // head.
                    cancelspothedgeorder(item.getSerialid());
                } else {
                    cancelpriceorder(item.getSerialid());
                }
            }
        });

    }

    private void cancelspothedgeorder(int serialid) {
        WsRequest<Map<String, Object>> wsRequest = new WsRequest<>();
        // The head repeats the command name twice, with null and 1 as the last two arguments. The
        // body is a single map keyed serialid.
        wsRequest.setHead("cancelspothedgeorder", "cancelspothedgeorder", null, 1);
        Map<String, Object> map = new HashMap<>();
        map.put("serialid", serialid);
        wsRequest.addBody(map);
        WsManager.getInstance().sendText(wsRequest);
    }

    /**
     * Mirrors cancelspothedgeorder but uses the cancelpriceorder command.
     */
    private void cancelpriceorder(int serialid) {
        WsRequest<Map<String, Object>> wsRequest = new WsRequest<>();
        wsRequest.setHead("cancelpriceorder", "cancelpriceorder", null, 1);
        Map<String, Object> map = new HashMap<>();
        map.put("serialid", serialid);
        wsRequest.addBody(map);
        WsManager.getInstance().sendText(wsRequest);
    }

}
