/*
 * Shows the user's orders split into two sets chosen by the segmented control: group1 holds three
 * status tabs and group2 two, and a ViewPager shows one LookOrderFragment per tab of the chosen
 * set. initData builds the groups, shows set 1 and requests the record; onWsSuccess sorts the
 * finish list into group1 and the pending list into group2 by status, and subscribes quotes for
 * the pending instruments. Quote pushes then update the ask price of matching pending items.
 * shwoType records which set is shown and decides whether a reply refreshes the pager at once.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.content.Intent;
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
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookOrderActivity extends BaseActivity {

    /**
     * 展示视图类型 1:已持仓 2:挂单
     */
    private int shwoType = 1;
    /**
     * Each group entity keeps its title and status for the activity's life; only its items list is
     * cleared and refilled by each record reply.
     */
    private List<LookOrderGroupEntity> group1 = new ArrayList<>();//持仓
    private List<LookOrderGroupEntity> group2 = new ArrayList<>();//挂单

    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private MyPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_order;
    }

    @Override
    protected void initView() {
        segmented.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // radio_0 selects group1 and radio_1 group2; any other id changes nothing.
                if (id == R.id.radio_0) {
                    shwoType = 1;
                    setAdapterData();
                } else if (id == R.id.radio_1) {
                    shwoType = 2;
                    setAdapterData();
                }
            }
        });

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Linking the tab layout to the pager makes the tab titles come from getPageTitle, so they
        // follow whichever group list the adapter holds.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        group1.add(new LookOrderGroupEntity("交易中", 6));
        group1.add(new LookOrderGroupEntity("已完成", 3));
        group1.add(new LookOrderGroupEntity("已撤单", 2));

        group2.add(new LookOrderGroupEntity("委托中", 1));
        group2.add(new LookOrderGroupEntity("已撤单", 2));

        shwoType = 1;//默认展示
        // The groups are filled in before setAdapterData, because it hands group1 to the adapter
        // as is, and before the request so the reply has tabs to sort into.
        setAdapterData();
        getsearchgoodsrecord();
    }

    @Override
    public void onResume() {
        super.onResume();
        // instrument_data is null until a pending list arrives, so the first resume sends nothing;
        // later resumes subscribe again to the last pending instruments.
        subscribeCode(instrument_data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quote subscriptions stop while the screen is paused.
        unsubscribeCode(instrument_data);
    }

    private void setAdapterData() {
        if (shwoType == 1) {
            // Going back to page 0 before the swap keeps the current index valid: page index 2 in
            // group1 has no match in two-tab group2.
            viewPager.setCurrentItem(0);
            mAdapter.setItems(group1);
        } else if (shwoType == 2) {
            viewPager.setCurrentItem(0);
            mAdapter.setItems(group2);
        }
    }

    private void getsearchgoodsrecord() {
        WsRequest requestBean = new WsRequest();
        requestBean.setHead("getsearchgoodsrecord", "getsearchgoodsrecord", null, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("xz", "wew");
        requestBean.addBody(params);
        WsManager.getInstance().sendText(requestBean);
    }

    /**
     * Distinct instruments of the last pending list; the same list is sent to subscribe and to
     * unsubscribe.
     */
    private List<String> instrument_data;

    private void subscribeCode(List<String> data) {
        // A null or empty list sends no request.
        if (data == null || data.size() <= 0) {
            return;
        }
        WsRequest requestBean = new WsRequest();
        requestBean.setHead("subscribe", "subscribe", null, 1);
        Map<String, Object> params = new HashMap<>();
        // All codes go out together in one request under the site "CTP".
        params.put("site", "CTP");
        params.put("code", data);
        requestBean.addBody(params);
        WsManager.getInstance().sendText(requestBean);
    }

    private void unsubscribeCode(List<String> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        WsRequest requestBean = new WsRequest();
        requestBean.setHead("unsubscribe", "unsubscribe", null, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("site", "CTP");
        params.put("code", data);
        requestBean.addBody(params);
        WsManager.getInstance().sendText(requestBean);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        if (!event.getResult()) {
            return;
        }
        WsMessage message = event.getMessage();
        // A direct reply or a server push of type getsearchgoodsrecord both rebuild the groups.
        if (message.getHead().getRecvhandle().equals("getsearchgoodsrecord") || (message.getHead().getCmd().equals("push") && message.getHead().getType().equals("getsearchgoodsrecord"))) {
            LookOrderEntity lookEntity = new Gson().fromJson(message.getBodyStr(), LookOrderEntity.class);
            if (lookEntity.getFinishlist() != null) {
                // Every group scans the whole finish list and keeps the items whose status equals
                // its own; an item whose status matches no group is not shown here.
                for (LookOrderGroupEntity entity : group1) {
                    entity.getItems().clear();
                    for (LookOrderEntity.Item item : lookEntity.getFinishlist()) {
                        item.setType(1);//持仓
                        if (entity.getStatus() == item.getStatus()) {
                            entity.addItems(item);//添加持仓条码
                        }
                        // Status 4 items also go to the status 3 group: a list with statuses 6, 3,
                        // 4, 2 gives one item in the status 6 tab, two in the status 3 tab and one
                        // in the status 2 tab.
                        if (entity.getStatus() == 3 && item.getStatus() == 4) {
                            entity.addItems(item);//添加持仓条码
                        }
                    }
                }
                //显示持仓
                if (shwoType == 1) {
                    // The pager is refreshed only while group1 is shown; otherwise the new items
                    // appear when the user switches back and setAdapterData runs.
                    mAdapter.setItems(group1);
                }
            } else {
                for (LookOrderGroupEntity entity : group1) {
                    // A reply without a finish list empties every group1 tab.
                    entity.getItems().clear();
                }
                //显示持仓
                if (shwoType == 1) {
                    mAdapter.setItems(group1);
                }
            }
            if (lookEntity.getPendlist() != null) {
                for (LookOrderGroupEntity entity : group2) {
                    entity.getItems().clear();
                    for (LookOrderEntity.Item item : lookEntity.getPendlist()) {
                        item.setType(2);//挂单
                        if (entity.getStatus() == item.getStatus()) {
                            entity.addItems(item);
                        }
                    }
                }
                //显示挂单
                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }
                // The old codes are unsubscribed before the new set is built: with old codes A, B
                // and a pending list of B, C, B, first A and B are unsubscribed, then B and C
                // subscribed.
                unsubscribeCode(instrument_data);
                instrument_data = new ArrayList<String>();
                for (LookOrderEntity.Item item : lookEntity.getPendlist()) {
                    // contains keeps each instrument once, so the subscribe request holds no
                    // repeats.
                    if (!instrument_data.contains(item.getInstrument())) {
                        instrument_data.add(item.getInstrument());
                    }
                }
                subscribeCode(instrument_data);
            } else {
                for (LookOrderGroupEntity entity : group2) {
                    entity.getItems().clear();
                }
                //显示挂单
                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }
                // Without a pending list all group2 tabs are emptied and the previous codes are
                // unsubscribed.
                unsubscribeCode(instrument_data);
            }
        } else if (message.getHead().getCmd().equals("push") && message.getHead().getType().equals("quote")) {
            MarketEntity marketEntity = new Gson().fromJson(message.getBodyStr(), MarketEntity.class);
            // Only codes in the current pending set are handled; instrument_data stays null until a
            // pending list has arrived, and quotes before that are skipped.
            if (instrument_data != null && instrument_data.contains(marketEntity.getCode())) {
                for (LookOrderGroupEntity entity : group2) {
                    for (LookOrderEntity.Item item : entity.getItems()) {
                        // Every pending item on this instrument, in either group2 tab, takes the
                        // pushed ask price.
                        if (item.getInstrument().equals(marketEntity.getCode())) {
                            item.setAskprice(marketEntity.getAskprice());
                        }
                    }
                }
                //显示挂单
                if (shwoType == 2) {
                    mAdapter.setItems(group2);
                }
            }
        } else if (message.getHead().getRecvhandle().equals("cancelsearchhedgeorder") || message.getHead().getRecvhandle().equals("cancelsearchorder")) {
            // A cancel reply shows the server's message and fetches the record again, which
            // rebuilds both sets and the subscription.
            WsError wsError = new Gson().fromJson(message.getBodyStr(), WsError.class);
            toast(wsError.getMessage());
            getsearchgoodsrecord();
        }
    }

    /**
     * 交易记录
     */
    @OnClick(R.id.toolbar_search_icon)
    void toolbar_search_icon() {
        // All items of group1 then group2 are gathered in tab order for the record screen.
        List<LookOrderEntity.Item> items = new ArrayList<>();
        for (LookOrderGroupEntity entity : group1) {
            for (LookOrderEntity.Item item : entity.getItems()) {
                items.add(item);
            }
        }
        for (LookOrderGroupEntity entity : group2) {
            for (LookOrderEntity.Item item : entity.getItems()) {
                items.add(item);
            }
        }
        Intent it = new Intent(LookOrderActivity.this, LookOrderSearchActivity.class);
        Bundle bundle = new Bundle();
        // The cast holds because items is built as an ArrayList, and the items travel as
        // Parcelables under the key "items".
        bundle.putParcelableArrayList("items", (ArrayList<? extends Parcelable>) items);
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * One pager tab: a title, the status code it collects, and the matching items.
     */
    public class LookOrderGroupEntity {

        private String status_title;//标题
        private int status;//状态
        private List<LookOrderEntity.Item> items;//合约

        public LookOrderGroupEntity(String status_title, int status) {
            this.status_title = status_title;
            this.status = status;
            this.items = new ArrayList<>();
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_title() {
            return status_title;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public List<LookOrderEntity.Item> getItems() {
            return items;
        }

        public void addItems(LookOrderEntity.Item item) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(item);
        }
    }

    //viewpager适配器
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * setItems swaps in the caller's list itself, so the pager shows the activity's group
         * entities and their later item changes once notifyDataSetChanged runs.
         */
        private List<LookOrderGroupEntity> items = new ArrayList<>();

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
            return items.get(position).getStatus_title();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new LookOrderFragment built around its group entity.
            return new LookOrderFragment(items.get(position));
        }

        public void setItems(List<LookOrderGroupEntity> data) {
            items = data;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every page count as removed on notifyDataSetChanged,
            // so the pager rebuilds its pages through getItem and shows the new group contents.
            return POSITION_NONE;
        }
    }
}
