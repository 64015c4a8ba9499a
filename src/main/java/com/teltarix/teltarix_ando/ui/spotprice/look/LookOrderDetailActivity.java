/*
 * Shows one search order passed in as a Parcelable extra and lets the user cancel it over the
 * WebSocket connection. initData fills every bound view from the item once, choosing labels and
 * which rows show by the item's type, status and hedge flags. Pressing the cancel button sends one
 * of two cancel requests keyed by the item's serialid. The reply comes back through onWsSuccess,
 * which hides the button when the reply carries a matching handle. The item field is shared
 * between initData and the click listener, so the listener sees the status the item had when the
 * screen opened.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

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
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class LookOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_phedgestatus)
    TextView tv_phedgestatus;

    @BindView(R.id.tv_brandname)
    TextView tv_brandname;

    @BindView(R.id.tv_categname)
    TextView tv_categname;

    @BindView(R.id.btn_chedan)
    TextView chedan;

    @BindView(R.id.tv_instrument)
    TextView tv_instrument;

    @BindView(R.id.tv_askprice)
    TextView tv_askprice;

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

    @BindView(R.id.ll_content_1)
    LinearLayout ll_content_1;

    @BindView(R.id.tv_purchasetitle)
    TextView tv_purchasetitle;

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


    @BindView(R.id.tv_predicthedge)
    TextView tv_predicthedge;

    @BindView(R.id.tv_actualhedge)
    TextView tv_actualhedge;

    @BindView(R.id.tv_phedgestatus2)
    TextView tv_phedgestatus2;

    /**
     * Item shown on this screen. The click listener reads its status and serialid at click time,
     * not at setup.
     */
    LookOrderEntity.Item item;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_order_detail;
    }

    @Override
    protected void initView() {
        setToolbarTitle("寻货订单");
    }

    @Override
    protected void initData() {
        // The extra must be the Parcelable put under "item" by the list screens. With no extra,
        // the whole body below is skipped, so no view is filled and no click listener is set.
        item=getIntent().getParcelableExtra("item");
        if(item!=null){
            // purchasehedge 2 gives the fixed not-hedged label, and 1 maps phedgestatus through
            // the entity's lookup. Any other value leaves this top label empty, while the lower
            // copy at the end of this method shows the dash placeholder instead.
            if(item.getPurchasehedge()==2){
                tv_phedgestatus.setText("未套保");
            }else if(item.getPurchasehedge()==1){
                tv_phedgestatus.setText(LookOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
            }else{
                tv_phedgestatus.setText("");
            }

            tv_brandname.setText(item.getBrandname());
            tv_categname.setText(item.getCategname());

            // 只有状态6和状态1的寻货单可以撤单
            if(item.getStatus()==6||item.getStatus()==1){
                chedan.setVisibility(View.VISIBLE);
            }else{
                chedan.setVisibility(View.GONE);
            }

            // Status is checked again on click so each visible status picks its own request: 6
            // sends the hedge cancel and 1 sends the plain cancel. Any other status falls through
            // both branches and sends nothing.
            chedan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getStatus()==6){
                        cancelsearchhedgeorder(item.getSerialid());
                    }else if(item.getStatus()==1){
                        cancelsearchorder(item.getSerialid());
                    }

                }
            });

            tv_instrument.setText(item.getInstrument());

            // Type 1 hides the ask price and fills the three title/value pairs with bizavgprice,
            // totalvolume and bizvolume. Every other type shows askprice and uses price,
            // totalvolume and whname instead. Numbers are turned into text by concatenating them
            // with an empty string.
            if (item.getType() == 1) {
                tv_askprice.setVisibility(View.GONE);

                tv_title_1.setText("成交价格");
                tv_title_2.setText("委托数量");
                tv_title_3.setText("成交数量");

                tv_value_1.setText(item.getBizavgprice()+"");
                tv_value_2.setText(item.getTotalvolume()+"");
                tv_value_3.setText(item.getBizvolume()+"");

            } else {
                tv_askprice.setVisibility(View.VISIBLE);

                tv_askprice.setText(item.getAskprice()+"");

                tv_title_1.setText("升贴水");
                tv_title_2.setText("委托数量");
                tv_title_3.setText("仓库");

                tv_value_1.setText(item.getPrice()+"");
                tv_value_2.setText(item.getTotalvolume()+"");
                tv_value_3.setText(item.getWhname());

            }


            // createdatetime is read with the ISO-like input pattern that includes milliseconds.
            // It is re-rendered as month/day and hours:minutes, then shown after the order number
            // with a single space between them.
            String creatTime=DateUtils.formatDate(item.getCreatedatetime(),"yyyy-MM-dd'T'HH:mm:ss.SSS","MM/dd HH:mm");

            tv_purchasedatetime.setText(item.getOrdernumber()+" "+creatTime);
            tv_salestitle.setText(item.getSalestitle());


            // The purchase title block is tied to the same type 1 test as the price rows above.
            // For other types the block is hidden and its text cleared.
            if(item.getType()==1){
                ll_content_1.setVisibility(View.VISIBLE);
                tv_purchasetitle.setText(item.getPurchasetitle());
            }else {
                ll_content_1.setVisibility(View.GONE);
                tv_purchasetitle.setText("");
            }

            // Empty or null strings, and lookup results that come back empty, are shown as the
            // dash placeholder so every row has visible text. getSide and getDirection are each
            // called twice, once to test and once to display.
            tv_whname.setText(StringUtils.isEmpty(item.getWhname())?"-- --":item.getWhname());
            tv_deliverytype.setText(LookOrderEntity.Item.getDeliverytype(item.getDeliverytype()));
            tv_paymenttype.setText(LookOrderEntity.Item.getPaymenttype(item.getPaymenttype()));
            tv_invoicetype.setText(LookOrderEntity.Item.getInvoicetype(item.getInvoicetype()));
            tv_hedgeinstrument.setText(StringUtils.isEmpty(item.getHedgeinstrument())?"-- --":item.getHedgeinstrument());
            tv_side.setText(StringUtils.isEmpty(LookOrderEntity.Item.getSide(item.getSide()))?"-- --":LookOrderEntity.Item.getSide(item.getSide()));
            tv_direction.setText(StringUtils.isEmpty(LookOrderEntity.Item.getDirection(item.getDirection()))?"-- --":LookOrderEntity.Item.getDirection(item.getDirection()));

            // Zero counts as no value: a predicted or actual hedge of 0 shows the placeholder, and
            // any other number shows its plain string form.
            tv_predicthedge.setText(item.getPredicthedge()==0?"-- --":item.getPredicthedge()+"");
            tv_actualhedge.setText(item.getActualhedge()==0?"-- --":item.getActualhedge()+"");
            if(item.getPurchasehedge()==2){
                tv_phedgestatus2.setText("未套保");
            }else if(item.getPurchasehedge()==1){
                tv_phedgestatus2.setText(LookOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
            }else{
                tv_phedgestatus2.setText("-- --");
            }

        }
    }

    /**
     * 撤销套保寻货单
     * */
    private void cancelsearchhedgeorder(int serialid) {

        // The head names the handle cancelsearchhedgeorder, which onWsSuccess matches against the
        // reply's recvhandle, and the body carries only the serialid. The button is not hidden
        // here; only a successful reply hides it.
        WsRequest requst = new WsRequest();
        requst.setHead("cancelsearchhedgeorder"
                , "cancelsearchhedgeorder"
                , null, 1);

        Map<String, Object> bodys = new HashMap<>();
        bodys.put("serialid", serialid);

        requst.addBody(bodys);
        WsManager.getInstance().sendText(requst);
    }

    /**
     * 撤销寻货单
     * */
    private void cancelsearchorder(int serialid) {

        // Same request shape as the hedge cancel, under the handle cancelsearchorder, used for
        // status 1 orders.
        WsRequest requst = new WsRequest();
        requst.setHead("cancelsearchorder"
                , "cancelsearchorder"
                , null, 1);

        Map<String, Object> bodys = new HashMap<>();
        bodys.put("serialid", serialid);

        requst.addBody(bodys);
        WsManager.getInstance().sendText(requst);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        // The base handler runs first. Failed results are dropped, so a rejected cancel leaves the
        // button visible for another try.
        super.onWsSuccess(event);
        if (!event.getResult()) return;
        WsMessage wsMessage=event.getMessage();
        // Either cancel handle hides the button, whatever serialid the reply concerns.
        if (wsMessage.getHead().getRecvhandle().equals("cancelsearchhedgeorder")) {
            chedan.setVisibility(View.GONE);
        }else if (wsMessage.getHead().getRecvhandle().equals("cancelsearchorder")) {
            chedan.setVisibility(View.GONE);
        }

    }
}
