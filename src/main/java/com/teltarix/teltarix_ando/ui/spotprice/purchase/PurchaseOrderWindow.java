/*
 * Shows a popup order form for one spot-price quote held in a PurchaseEntity and sends the buyer's
 * order over the WebSocket connection. initViews binds the views, fills them from the entity
 * through initData, and then registers the window for EventBus quote pushes and for an app-local
 * broadcast that carries a purchase title; dismiss undoes both registrations. The ordertype field
 * is shared state: the segmented control and the quote-push handler write it, and send() copies it
 * into the request. While ordertype is 1, each quote push pins the order-price stepper to the ask
 * price plus the displayed discount value. send() validates the form and builds a request map,
 * which getSpotpriceorder passes to WsManager only when the socket reports CONNECT_SUCCESS.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;
import com.teltarix.teltarix_ando.utils.MarketUtils;
import com.teltarix.teltarix_ando.view.SnappingStepper;
import com.zyyoona7.popup.BasePopup;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseOrderWindow extends BasePopup{

    /**
     * Used to register and unregister the receiver, show toasts and start the title activity, so
     * registration and unregistration always go through this same context.
     */
    private Context mContext;
    private Fragment mFragment;


    @BindView(R.id.tv_quotestatus)
    TextView quotestatus;
    @BindView(R.id.tv_brandname)
    TextView brandname;
    @BindView(R.id.tv_categname)
    TextView categname;
    @BindView(R.id.tv_instrument)
    TextView instrument;
    @BindView(R.id.tv_askprice)
    TextView askprice;
    @BindView(R.id.tv_discount_title)
    TextView discountTitle;
    @BindView(R.id.tv_discountvalue)
    TextView discountvalue;
    @BindView(R.id.tv_remainamount)
    TextView remainamount;
    @BindView(R.id.tv_whname)
    TextView whname;
    @BindView(R.id.tv_quotetime)
    TextView quotetime;
    @BindView(R.id.tv_salestitle)
    TextView salestitle;
    @BindView(R.id.tv_deliverytype)
    TextView deliverytype;
    @BindView(R.id.tv_paymenttype)
    TextView paymenttype;
    @BindView(R.id.tv_invoicetype)
    TextView invoicetype;
    @BindView(R.id.ll_discounttype)
    LinearLayout ll_discounttype;
    @BindView(R.id.segmented_ordertype)
    SegmentedGroup segmented_ordertype;
    @BindView(R.id.stepper_orderprice)
    SnappingStepper stepper_orderprice;
    @BindView(R.id.stepper_orderamount)
    SnappingStepper stepper_orderamount;
    @BindView(R.id.tv_sellingvolume)
    TextView sellingvolume;
    @BindView(R.id.tv_sellingunit)
    TextView sellingunit;
    @BindView(R.id.cb_autohedge)
    CheckBox cb_autohedge;
    @BindView(R.id.tv_purchasetitle)
    TextView tv_purchasetitle;

    /**
     * The quote being shown; onWsSuccess overwrites its ask price, so send() always submits the
     * latest pushed value.
     */
    private PurchaseEntity entity;
    /**
     * Sent unchanged as "ordertype"; initData sets it to 3 for discount type 3, otherwise it
     * starts at 1 and the segmented control switches it between 1 and 4.
     */
    private int ordertype = 1;//1跟价 限价，3一口价 4跟价 市价
    /**
     * Required by send(), which refuses to submit while it is empty; filled from the user's first
     * stored title or from the title broadcast.
     */
    private String purchasetitle;
    /**
     * Stays null until initViews runs, which is why dismiss checks it before unregistering.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Views are not bound here, so setPurchasetitle cannot be called until initViews has run,
     * because tv_purchasetitle is still null before that.
     */
    public PurchaseOrderWindow(Context mContext, Fragment mFragment, PurchaseEntity entity) {
        this.mContext = mContext;
        this.mFragment = mFragment;
        this.entity = entity;
        setContext(mContext);
    }

    public static PurchaseOrderWindow create(Context mContext, Fragment mFragment, PurchaseEntity entity) {
        return new PurchaseOrderWindow( mContext, mFragment,entity);
    }

    @Override
    protected void initAttributes() {
        // Full-width popup sized to its content, with the rest of the screen dimmed to half
        // opacity behind it.
        setContentView(R.layout.window_purchase_order);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, BasePopup basePopup) {
        // Binding must come before initData, which writes to the bound views; registering
        // afterwards means no push or broadcast can reach a view that is still null.
        ButterKnife.bind(this, view);
        initData();
        EventBus.getDefault().register(this);
        registerReceiver();
    }

    @Override
    public void dismiss() {
        // Undoes both registrations made in initViews before the popup closes, so a later quote
        // push or title broadcast cannot touch this window once it is gone.
        EventBus.getDefault().unregister(this);
        if(broadcastReceiver!=null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
        super.dismiss();
    }

    private void registerReceiver() {
        // Ignores any other action and any intent without the "po_taitou_info" extra, so the
        // current title is kept.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if("com.teltarix.teltarix_ando.ACTION_PO_TAITOU".equals(intent.getAction())){
                    String string = intent.getStringExtra("po_taitou_info");
                    if(string!=null){
                        setPurchasetitle(string);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.setPriority(500);
        filter.addAction("com.teltarix.teltarix_ando.ACTION_PO_TAITOU");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(mContext, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Stores the title that send() reads and also shows it in the form.
     */
    public void setPurchasetitle(String purchasetitle){
        this.purchasetitle = purchasetitle;
        tv_purchasetitle.setText(purchasetitle);
    }

    private void initData(){
        // Fills every label from the entity; the branches below also choose the discount value
        // that the price calculation later reads back from the discountvalue TextView.
        quotestatus.setText(PurchaseEntity.getQuotestatus(entity.getQuotestatus()));
        brandname.setText(entity.getBrandname());
        categname.setText(entity.getCategname());
        askprice.setText(""+entity.getAskprice());
        //卖出价格有变化那么询成价格也要跟着变化，此处换成询成价格，第一次定价
        askprice.setVisibility(View.VISIBLE);
        //吃单或撮合
        if(entity.getDiscounttype() == 3){
            instrument.setText("一口价");
            askprice.setVisibility(View.GONE);//一口价买家不关心询成价
            discountTitle.setText("一口价");
            // Each discount-type branch reads only the first entry of getDiscountvalue(), so that
            // list must hold at least one entry.
            discountvalue.setText(entity.getDiscountvalue().get(0).getDiscountvalue());
        }else if(entity.getDiscounttype() == 1){
            instrument.setText(entity.getInstrument());
            discountTitle.setText("升贴水");
            //固定升贴水
            discountvalue.setText(entity.getDiscountvalue().get(0).getFixedpremium());
        }else if(entity.getDiscounttype() == 2){
            instrument.setText(entity.getInstrument());
            discountTitle.setText("升贴水");
            // The limit comparisons are strict. With upper 200 and lower 100, an ask of 250 shows
            // maxsts, an ask of 80 shows minsts, and an ask of 150 or exactly 200 shows midsts.
            if(entity.getAskprice() > entity.getDiscountvalue().get(0).getUpperlimit()){//当前卖一大于上限
                //上限升贴水
                discountvalue.setText(entity.getDiscountvalue().get(0).getMaxsts());
            } else if (entity.getAskprice() < entity.getDiscountvalue().get(0).getLowerlimit()){//当前卖一小于下限
                //下限升贴水
                discountvalue.setText(entity.getDiscountvalue().get(0).getMinsts());
            } else {
                //中限升贴水
                discountvalue.setText(entity.getDiscountvalue().get(0).getMidsts());
            }
        }
        remainamount.setText(""+entity.getRemainamount());
        whname.setText(entity.getWhname());
        String utcTime = entity.getQuotetime();
        // Reformats the quote timestamp from the full ISO-like pattern down to month/day and
        // hour:minute; the result depends on DateUtils.formatDate accepting that input pattern.
        String localTime = DateUtils.formatDate(utcTime,"yyyy-MM-dd'T'HH:mm:ss.SSS","MM/dd HH:mm");
        quotetime.setText(localTime);
        salestitle.setText(entity.getSalestitle());
        deliverytype.setText(PurchaseEntity.getDeliverytype(entity.getDeliverytype()));
        paymenttype.setText(PurchaseEntity.getPaymenttype(entity.getPaymenttype()));
        invoicetype.setText(PurchaseEntity.getInvoicetype(entity.getInvoicetype()));
        //一口价只有一口价，没有跟价等
        if(entity.getDiscounttype() == 3){
            ll_discounttype.setVisibility(View.GONE);
            // The fixed-price type gets no order-type choice, so ordertype stays 3 and the price
            // stepper is never set up for it.
            ordertype = 3;
        }else {
            ll_discounttype.setVisibility(View.VISIBLE);
            ordertype = 1;
            // Setting value, min and max to the same number with step 0 pins the stepper. For
            // example, an ask of 100 and a discount text of "-5" give 95. This must run after the
            // discount branch above, because it parses the text that branch wrote.
            float val = entity.getAskprice()+ ConvertUtil.convertToFloat(discountvalue.getText().toString());
            stepper_orderprice.setValue(val);
            stepper_orderprice.setMaxValue(val);
            stepper_orderprice.setMinValue(val);
            stepper_orderprice.setStep(0);
            segmented_ordertype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    float newVal;
                    // radio_0 restores the pinned price (ordertype 1), computed the same way as on
                    // first display.
                    if(checkedId==R.id.radio_0) {
                        ordertype = 1;
                        newVal = entity.getAskprice()+ ConvertUtil.convertToFloat(discountvalue.getText().toString());
                        stepper_orderprice.setValue(newVal);
                        stepper_orderprice.setMaxValue(newVal);
                        stepper_orderprice.setMinValue(newVal);
                        stepper_orderprice.setStep(0);
                    }else if(checkedId==R.id.radio_1){
                        // radio_1 sets ordertype 4 and starts the price at the raw ask price. The
                        // step comes from the symbol base through MarketUtils.floatPriceUnit, or
                        // is 0 when there is no symbol base.
                        ordertype = 4;
                        newVal = entity.getAskprice();
                        stepper_orderprice.setValue(newVal);
                        stepper_orderprice.setMaxValue(0);
                        stepper_orderprice.setMinValue(0);
                        if(!StringUtils.isEmpty(entity.getSymbolbase())){
                            double priceUnit = MarketUtils.floatPriceUnit(entity.getSymbolbase());
                            stepper_orderprice.setStep(priceUnit);
                        }else {
                            stepper_orderprice.setStep(0);
                        }
                    }
                }
            });
        }

        sellingvolume.setText("起卖量  "+entity.getSellingvolume());
        sellingunit.setText("起买单位  "+entity.getSellingunit());
        // The amount can range from the minimum selling volume up to the remaining amount, in
        // steps of the selling unit, and starts at the full remainder. For example, with a
        // remainder of 100, a volume of 10 and a unit of 5, the stepper starts at 100.
        stepper_orderamount.setMaxValue(entity.getRemainamount());
        stepper_orderamount.setMinValue(entity.getSellingvolume());
        stepper_orderamount.setStep(entity.getSellingunit());
        stepper_orderamount.setValue(entity.getRemainamount());

        // Defaults the purchase title to the user's first stored title, if there is one.
        if(AppApplication.getInstance().userInfo!=null && AppApplication.getInstance().userInfo.getAvatitle()!=null
                && AppApplication.getInstance().userInfo.getAvatitle().size()>0){
            setPurchasetitle(AppApplication.getInstance().userInfo.getAvatitle().get(0));
        }
    }

    @OnClick(R.id.btn_send)
    void send(){
        // Each failed check shows a toast and returns before anything is sent, which leaves the
        // popup open; the price checks run before the title check.
        Map<String,Object> body = new HashMap<>();
        body.put("quoteid",entity.getSerialid());
        body.put("instrument",entity.getInstrument());
        body.put("ordertype",ordertype);
        if(entity.getDiscounttype() == 3){
            // A fixed-price order sends the first discount entry's value as the price, with
            // discount value and sell price both 0, so the stepper and the ask-price checks are
            // skipped.
            body.put("orderprice",entity.getDiscountvalue().get(0).getDiscountvalue());
            body.put("discountvalue",0);
            body.put("sellprice",0);
        }else {
            // Rejects a non-positive stepper value. In market mode this can happen when the ask
            // price itself is 0 or less.
            if(stepper_orderprice.getValue() <= 0){
                Toast.makeText(mContext,"信息错误价格不能小于等于0",Toast.LENGTH_SHORT).show();
                return;
            }else {
                body.put("orderprice",stepper_orderprice.getValue());
                // Sent as the displayed text, not as a parsed number.
                body.put("discountvalue",discountvalue.getText().toString());
                if(entity.getAskprice() <= 0){
                    Toast.makeText(mContext,"卖一价信息错误",Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    body.put("sellprice",entity.getAskprice());
                }
            }
        }
        body.put("orderamount",stepper_orderamount.getValue());
        if(cb_autohedge.isChecked()){
            // Maps the checkbox to 1 when checked and 2 when not.
            body.put("autohedge",1);//1:Autohedging/2:No hedging
        }else {
            body.put("autohedge",2);//1:Autohedging/2:No hedging
        }
        if(com.teltarix.baselib.utils.StringUtils.isEmpty(purchasetitle)){
            Toast.makeText(mContext,"请选择抬头",Toast.LENGTH_SHORT).show();
            return;
        }else {
            body.put("purchasetitle",purchasetitle);
        }
        body.put("sellingunit",entity.getSellingunit());
        body.put("sellingvolume",entity.getSellingvolume());
        body.put("whid",entity.getWhid());
        body.put("discounttype",entity.getDiscounttype());
        // Sends the entity's whole discount list, not only the first entry that was displayed.
        body.put("currentdiscountvalue",entity.getDiscountvalue());
        body.put("sellerautohedge",entity.getAutohedge());

        getSpotpriceorder(body);
    }
    //询价下单 撮合简单交易下单
    private void getSpotpriceorder(Map<String,Object> mParams) {
        // The popup closes only after a send while connected; when the connection is down it stays
        // open with the form intact, so the user can retry.
        WsRequest request = new WsRequest();
        request.setHead("spotpriceorder","spotpriceorder", null, 1);
        request.addBody(mParams);
        WsStatus status = WsManager.getInstance().getStatus();
        if(status == WsStatus.CONNECT_SUCCESS) {
            WsManager.getInstance().sendTextNoCache(request);
            dismiss();
        }else {
            Toast.makeText(mContext,"网络异常无法下单",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ll_purchasetitle)
    void ll_purchasetitle(){
        // Only opens the title screen; the registered receiver is what updates the title when an
        // ACTION_PO_TAITOU broadcast arrives.
        Intent intent = new Intent(mContext, TaiTouActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Runs on the main thread, so it can touch the stepper directly; it skips failed events and
     * any message that is not a push of type quote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsSuccess(WsMessageEvent event){
        if(!event.getResult()){
            return;
        }

        WsMessage message = event.getMessage();
        if(message.getHead().getCmd().equals("push")
                && message.getHead().getType().equals("quote")){
            MarketEntity market = new Gson().fromJson(message.getBodyStr(),MarketEntity.class);
            //只刷新当前展示的合约行情价格
            if(entity.getInstrument().equals(market.getCode())){
                entity.setAskprice(market.getAskprice());//刷新卖出价格==》买单询成价格
            }

            // Runs on every quote push, even one for another instrument, in which case the value
            // is unchanged; in fixed-price or market mode the user's stepper value is left alone.
            if(ordertype==1) {//跟价的
                float val = entity.getAskprice() + ConvertUtil.convertToFloat(discountvalue.getText().toString());
                stepper_orderprice.setValue(val);
                stepper_orderprice.setMaxValue(val);
                stepper_orderprice.setMinValue(val);
                stepper_orderprice.setStep(0);
            }
        }
    }

}
