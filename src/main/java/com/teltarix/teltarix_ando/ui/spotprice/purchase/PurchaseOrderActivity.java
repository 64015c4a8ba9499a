/*
 * Shows the purchaser's spot orders in two modes chosen by a segmented control: traded records
 * held in group1 and pending orders held in group2, each split into status tabs in a ViewPager.
 * initData builds the status groups, shows mode 1, requests the orders over the websocket and
 * registers a login receiver that requests them again. Each order reply or push refills the groups
 * by matching item orderstatus, and the pending instruments become the quote codes subscribed
 * while the screen is resumed. Quote pushes update the ask price of pending items, and cancel
 * replies show a toast and request the orders again.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseOrderEntity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 采购订单
 *
 * */
public class PurchaseOrderActivity extends BaseActivity {

    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;


    /**
     * Created in initView; setAdapterData dereferences it, so initView must have run before
     * initData calls setAdapterData.
     */
    private MyPagerAdapter mAdapter;

    /**
     * Decides which group list the pager shows, and which list a websocket update pushes to the
     * adapter at once; the hidden list is picked up when the mode is switched.
     */
    private int shwoType = 1;//当前显示模式 1:成交记录，2:我的委托

    /**
     * group1 is filled from the reply's finishlist and group2 from its pendlist; their order of
     * entries is the tab order.
     */
    private List<PurchaseOrderGroupEntity> group1 = new ArrayList<>();//成交记录
    private List<PurchaseOrderGroupEntity> group2 = new ArrayList<>();//我的委托


    /**
     * Kept so onDestroy can unregister it; stays null if initData never ran, which the null check
     * there covers.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order;
    }

    @Override
    protected void initView() {

        // Only radio_0 and radio_1 change the mode; any other checked id leaves the current list
        // shown.
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_0) {
                    shwoType = 1;
                    setAdapterData();
                } else if (i == R.id.radio_1) {
                    shwoType = 2;
                    setAdapterData();
                }
            }
        });


        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void initData() {

        // Each group's number is compared with the item orderstatus in onWsSuccess; the status-5
        // tab also collects items whose status is 7.
        group1.add(new PurchaseOrderGroupEntity("交易中", 6));
        group1.add(new PurchaseOrderGroupEntity("已完成", 5));
        group1.add(new PurchaseOrderGroupEntity("已撤单", 4));

        // Status 4 is used in both modes, but each mode is filled from a different list of the
        // reply, so no item lands in both.
        group2.add(new PurchaseOrderGroupEntity("委托中", 1));
        group2.add(new PurchaseOrderGroupEntity("已同意", 2));
        group2.add(new PurchaseOrderGroupEntity("已驳回", 3));
        group2.add(new PurchaseOrderGroupEntity("已撤单", 4));


        shwoType = 1;
        setAdapterData();

        sendspotorder();//请求现货采购商订单
        registerReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // instrument_data is null until the first order reply, so the first resume sends nothing;
        // later resumes resubscribe the codes dropped in onPause.
        subscribeCode(instrument_data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so quote pushes stop while the screen is not in front.
        unsubscribeCode(instrument_data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Both modes return to the first page before the list is swapped, so a page index valid in one
     * mode is not kept for the other.
     */
    private void setAdapterData() {

        if (shwoType == 1) {
            viewPager.setCurrentItem(0);
            mAdapter.setItems(group1);
        } else if (shwoType == 2) {
            viewPager.setCurrentItem(0);
            mAdapter.setItems(group2);
        }

    }

    /*
     * 现货采购商订单
     * */
    private void sendspotorder() {
        WsRequest wsRequest = new WsRequest();
        // The reply is recognised in onWsSuccess by a recvhandle equal to this same name.
        wsRequest.setHead("sendspotorder", "sendspotorder", null, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("qweq", "da");
        wsRequest.addBody(params);
        WsManager.getInstance().sendText(wsRequest);
    }

    /*
     * 行情主题:
     * <p/>
     * quote
     * */
    private List<String> instrument_data;

    /**
     * Sends nothing for a null or empty list; otherwise the whole list goes as one "code" value
     * under site "CTP".
     */
    private void subscribeCode(List<String> instrument_data) {
        //订阅 有数据的时候订阅
        if (instrument_data != null && instrument_data.size() > 0) {
            WsRequest wsRequest = new WsRequest();
            wsRequest.setHead("subscribe", "subscribe", null, 1);
            Map<String, Object> params = new HashMap<>();
            params.put("site", "CTP");
            params.put("code", instrument_data);
            wsRequest.addBody(params);
            WsManager.getInstance().sendText(wsRequest);
        }
    }

    /**
     * Mirrors subscribeCode with the same null and empty guard, so it is harmless before the first
     * order reply.
     */
    private void unsubscribeCode(List<String> instrument_data) {
        //取消订阅
        if (instrument_data != null && instrument_data.size() > 0) {
            WsRequest wsRequest = new WsRequest();
            wsRequest.setHead("unsubscribe", "unsubscribe", null, 1);
            Map<String, Object> params = new HashMap<>();
            //设置请求数据主题
            params.put("site", "CTP");
            params.put("code", instrument_data);
            wsRequest.addBody(params);
            WsManager.getInstance().sendText(wsRequest);
        }
    }


    /**
     * The two-argument registerReceiver call inside is the Context method, not this no-argument
     * helper; the receiver re-requests orders after a login broadcast.
     */
    private void registerReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.teltarix.teltarix_ando.ACTION_LOGIN".equals(intent.getAction())) {
                    //登录后重新请求现货采购商订单
                    sendspotorder();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        // Priority only affects ordered broadcasts of this action.
        intentFilter.setPriority(500);
        intentFilter.addAction("com.teltarix.teltarix_ando.ACTION_LOGIN");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        // Failed events are ignored; the rest are dispatched on the head: order reply or push,
        // quote push, or cancel reply.
        if (!event.getResult()) {
            return;
        }
        WsMessage msg = event.getMessage();
        // Matches both the direct reply to sendspotorder and a server push whose type carries the
        // same name.
        if (msg.getHead().getRecvhandle().equals("sendspotorder") || (msg.getHead().getCmd().equals("push") && msg.getHead().getType().equals("sendspotorder"))) {
            //现货采购商订单
            PurchaseOrderEntity purchaseOrderEntity = new Gson().fromJson(msg.getBodyStr(), PurchaseOrderEntity.class);
            if (purchaseOrderEntity.getFinishlist() != null) {
                // Every group is cleared and then refilled by scanning the whole finishlist, e.g.
                // an item with status 6 goes to the first tab and one with status 7 to the
                // status-5 tab; statuses outside 4 to 7 land in no tab.
                for (PurchaseOrderGroupEntity group : group1) {

                    group.getItems().clear();

                    for (PurchaseOrderEntity.Item item1 : purchaseOrderEntity.getFinishlist()) {
                        // Type 1 tells the detail screen to use the traded-order title and fields.
                        item1.setType(1);
                        if (group.getOrderstatus() == item1.getOrderstatus())
                            group.addItems(item1);
                        if (group.getOrderstatus() == 5 && item1.getOrderstatus() == 7)
                            group.addItems(item1);
                    }

                }
                // Re-pushed only when this mode is visible; the other mode gets the refreshed
                // groups through setAdapterData on switch.
                if (shwoType == 1) {
                    mAdapter.setItems(group1);
                }
            } else {
                // A missing finishlist empties every traded tab rather than keeping old items.
                for (PurchaseOrderGroupEntity group : group1) {
                    group.getItems().clear();
                }

                if (shwoType == 1) {
                    mAdapter.setItems(group1);
                }
            }
            if (purchaseOrderEntity.getPendlist() != null) {
                for (PurchaseOrderGroupEntity group : group2) {

                    group.getItems().clear();

                    for (PurchaseOrderEntity.Item item2 : purchaseOrderEntity.getPendlist()) {
                        // Type 2 marks pending items for the detail screen; only exact status
                        // matches are kept here.
                        item2.setType(2);
                        if (group.getOrderstatus() == item2.getOrderstatus())
                            group.addItems(item2);
                    }

                }


                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }

                // Old codes are unsubscribed before the list is replaced, so quotes stop for
                // instruments that are no longer pending.
                unsubscribeCode(instrument_data);

                instrument_data = new ArrayList<>();

                // Builds the code list without duplicates, e.g. pending items on instruments X, X
                // and Y give [X, Y].
                for (PurchaseOrderEntity.Item item2 : purchaseOrderEntity.getPendlist()) {
                    if (!instrument_data.contains(item2.getInstrument())) {
                        instrument_data.add(item2.getInstrument());
                    }
                }

                subscribeCode(instrument_data);
            } else {
                for (PurchaseOrderGroupEntity group : group2) {
                    group.getItems().clear();
                }
                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }

                // The list object is emptied rather than nulled, so later subscribe and
                // unsubscribe calls send nothing.
                unsubscribeCode(instrument_data);

                if (instrument_data != null)
                    instrument_data.clear();
            }

        } else if (msg.getHead().getCmd().equals("push") && msg.getHead().getType().equals("quote")) {
            MarketEntity marketEntity = new Gson().fromJson(msg.getBodyStr(), MarketEntity.class);
            // Quotes for codes no longer pending are skipped, and so are quotes before an order
            // reply has set instrument_data.
            if (instrument_data != null && instrument_data.contains(marketEntity.getCode())) {//更新委托中对应合约的卖价

                // Every pending item on the quoted instrument, in any tab, gets the new ask price.
                for (PurchaseOrderGroupEntity group : group2) {
                    for (PurchaseOrderEntity.Item item : group.getItems()) {
                        if (item.getInstrument().equals(marketEntity.getCode())) {
                            item.setAskprice(marketEntity.getAskprice());
                        }
                    }
                }

                // Rebuilding the pages is how the new prices reach the fragments.
                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }

            }
        } else if (msg.getHead().getRecvhandle().equals("cancelspothedgeorder") || msg.getHead().getRecvhandle().equals("cancelpriceorder")) {
            //撤单
            WsError wsError = new Gson().fromJson(msg.getBodyStr(), WsError.class);
            // The reply body is read as WsError and its message is shown, then the orders are
            // requested again so the lists drop the cancelled order.
            toast(wsError.getMessage());
            //撤单成功后请求一次新的数据
            sendspotorder();
        }
    }

    /**
     * One page per group of the current list, titled with the group's title.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the group1 or group2 list itself, so refilling those groups changes what the
         * adapter pages.
         */
        private List<PurchaseOrderGroupEntity> items = new ArrayList<>();

        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).getOrderstatus_title();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built around its group object.
            return new PurchaseOrderFragment(items.get(position));
        }

        public void setItems(List<PurchaseOrderGroupEntity> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so refilled groups and mode switches appear.
            return POSITION_NONE;
        }
    }

    /**
     * One status tab: its title, the status code items are matched against, and the items matched
     * so far.
     */
    public class PurchaseOrderGroupEntity {
        private String orderstatus_title;
        private int orderstatus;
        private List<PurchaseOrderEntity.Item> items;

        public PurchaseOrderGroupEntity(String orderstatus_title, int orderstatus) {
            this.orderstatus_title = orderstatus_title;
            this.orderstatus = orderstatus;

            items = new ArrayList<>();
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public String getOrderstatus_title() {
            return orderstatus_title;
        }

        public void setOrderstatus_title(String orderstatus_title) {
            this.orderstatus_title = orderstatus_title;
        }

        public List<PurchaseOrderEntity.Item> getItems() {
            return items;
        }

        /**
         * The constructor already creates the list; the null check creates one if it is missing.
         */
        public void addItems(PurchaseOrderEntity.Item item) {
            if (items == null)
                items = new ArrayList<>();

            items.add(item);
        }
    }

    @OnClick(R.id.toolbar_search_icon)
    void toolbar_search_icon() {
        // Gathers the items of every tab of both modes, traded ones first, into one ArrayList for
        // the search screen.
        List<PurchaseOrderEntity.Item> items = new ArrayList<>();

        for (PurchaseOrderGroupEntity group : group1) {
            for (PurchaseOrderEntity.Item item1 : group.getItems()) {
                items.add(item1);
            }
        }
        for (PurchaseOrderGroupEntity group : group2) {
            for (PurchaseOrderEntity.Item item2 : group.getItems()) {
                items.add(item2);
            }
        }
        Intent intent = new Intent(this, PurchaseOrderSearchActivity.class);
        Bundle bundle = new Bundle();
        //传递list的时候需要 bundle.putParcelableArrayList来传递
        bundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
