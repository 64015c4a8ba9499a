/*
 * Hosts the market screen. A left drawer lists menu entries in a two-column grid, and picking one
 * fills a tab bar and pager with one MarketListFragment per symbol group of that entry. When data
 * loads, it sends a gettradingpairs websocket request, and the reply fills each group's symbol
 * codes, ordered by expiry. onResume rebuilds the pages for the current or first menu entry, and
 * onPause empties the pager, so list pages exist only while the screen is in front. The toolbar
 * icons open the left drawer here or the host activity's right drawer.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;
import com.teltarix.teltarix_ando.entity.market.TradingpairEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.ui.adapter.CommonRecyclerAdapter;
import com.teltarix.teltarix_ando.utils.MarketUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情
 */
public class MarketFragment extends BaseFragment {
    @BindView(R.id.draw)
    DrawerLayout drawerLayout;
    @BindView(R.id.menu_recycler_view)
    RecyclerView menuRecyclerView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Menu entries shared by the drawer adapter, the click handler and the trading-pair reply,
     * which appends codes into their groups in place.
     */
    private List<MarketMenuEntity> leftMenuItems;
    private CommonRecyclerAdapter menuAdapter;
    private MyPagerAdapter mAdapter;

    /**
     * Entry chosen last. It stays null until the first onResume, which then falls back to the
     * first menu entry.
     */
    private MarketMenuEntity selectMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        menuAdapter = new CommonRecyclerAdapter<MarketMenuEntity>(R.layout.adapter_market_left_menu) {
            @Override
            protected void easyConvert(BaseViewHolder helper, MarketMenuEntity item) {
                Button button = helper.getView(R.id.tv_title);
                button.setText(item.getTitle());
                button.setSelected(item.getSelect());
                // Entries with id 0 act as section headings: they are drawn without a background
                // and get no click listener, so they can never become the selected menu.
                if (item.getId() == 0){
                    // 标题
                    button.setBackground(null);
                    button.setOnClickListener(null);
                } else {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks every entry with the clicked id as selected and clears the
                            // rest. With unique ids exactly one button shows selected; with
                            // duplicate ids setSelectMenu runs for each match and the last one
                            // wins.
                            for (MarketMenuEntity item2 : leftMenuItems) {
                                if (item2.getId() == item.getId()) {
                                    item2.setSelect(true);
                                    setSelectMenu(item2);
                                } else {
                                    item2.setSelect(false);
                                }
                            }
                            // Rebinding the same list redraws the buttons so their selected state
                            // matches the flags just set.
                            menuAdapter.setNewData(leftMenuItems);
                            drawerLayout.closeDrawer(Gravity.LEFT);
                        }
                    });
                }


            }
        };
        menuRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2,GridLayoutManager.VERTICAL,false));
        menuRecyclerView.setAdapter(menuAdapter);

        // onResume reads index 0 of this list when nothing is selected yet, so the menu list must
        // not be empty.
        leftMenuItems = MarketUtils.getMenuItems(mActivity);
        menuAdapter.setNewData(leftMenuItems);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
        super.initData();
        getTradingpairs();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectMenu == null) {
            setSelectMenu(leftMenuItems.get(0));
        } else {
            setSelectMenu(selectMenu);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // With getItemPosition returning POSITION_NONE, emptying the list removes every child list
        // fragment while paused; onResume recreates them.
        mAdapter.clearData();
    }

    /**
     * 查询tradingpairs
     */
    private void getTradingpairs() {
        // Asks for all trading pairs of the ctp site. onWsSuccess recognises the reply by its
        // receive handle gettradingpairs.
        WsRequest<Map<String, List<String>>> request = new WsRequest<>();
        request.setHead("gettradingpairs", "gettradingpairs", null,1);
        Map<String,List<String>> map = new HashMap<>();
        List<String> site = new ArrayList<>();
        site.add("ctp");
        map.put("site",site);
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }

    public void setSelectMenu(MarketMenuEntity menu) {
        this.selectMenu = menu;
        setToolbarTitle(menu.getTitle());
        // Jumps back to the first tab before the page set changes, so switching menus always
        // starts on the first group.
        viewPager.setCurrentItem(0);
        // Menu id 1 gets a single page for the group with base my_zy, which MarketListFragment
        // fills by querying a code list instead of using stored codes. A single page needs no tab
        // bar.
        if (menu.getId() == 1) {
            tabLayout.setVisibility(View.GONE);
            SymbolGroupEntity item = new SymbolGroupEntity("自选","my_zy");
            List<SymbolGroupEntity> items = new ArrayList<>();
            items.add(item);
            mAdapter.setItems(items);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // The groups are copied into a new list because the adapter keeps the list it is given
            // and clearData empties it in onPause. Passing menu.getItems() itself would wipe the
            // menu's own groups.
            List<SymbolGroupEntity> items = new ArrayList<>();
            for (SymbolGroupEntity item : menu.getItems()) {
                items.add(item);
            }
            mAdapter.setItems(items);
        }

    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;
        private List<SymbolGroupEntity> items = new ArrayList<>();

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
            if (StringUtils.isEmpty(items.get(position).getSymbolTitle())){
                return  items.get(position).getSymbolBase();
            } else {
                return items.get(position).getSymbolTitle();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The page keeps this same group object, so codes appended to it later by the
            // trading-pair reply are there when the page resumes.
            return new MarketListFragment(items.get(position));
        }

        public void setItems(List<SymbolGroupEntity> items){
            this.items = items;
            notifyDataSetChanged();
        }

        public void clearData(){
            this.items.clear();
            notifyDataSetChanged();
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged discard every existing page, so
         * setItems and clearData rebuild the pages instead of reusing fragments of the previous
         * group.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onWsSuccess(WsMessageEvent messageEvent) {
        super.onWsSuccess(messageEvent);
        // Failed results are ignored, and only replies with receive handle gettradingpairs are
        // handled below.
        if (!messageEvent.getResult()) return;
        WsMessage message = messageEvent.getMessage();
        if (message.getHead().getRecvhandle().equals("gettradingpairs")){
            Gson gson = new Gson();
            TradingpairEntity entity = gson.fromJson(message.getBodyStr(), TradingpairEntity.class);
            // For each group of each menu entry, this picks the pairs whose symbolbase equals the
            // group's symbol base and appends their codes to the group. Entries with a null item
            // list are skipped.
            for (MarketMenuEntity menu : leftMenuItems) {
                if (menu.getItems() != null) {
                    for (SymbolGroupEntity item : menu.getItems()) {
                        List<TradingpairEntity.Symbol> groupSymbols = new ArrayList<>();
                        for (TradingpairEntity.Symbol symbol : entity.getSymbols()) {
                            // The expiry string becomes a timestamp on the symbol object so the
                            // sort below can compare numbers.
                            if (item.getSymbolBase().equals(symbol.getSymbolbase())) {
                                // 先把date转成时间戳
                                symbol.setExpiredateTimestamp(DateUtils.getTime(symbol.getExpiredate(), "yyyy-MM-dd'T'HH:mm:ss"));
                                // 添加到list中
                                groupSymbols.add(symbol);
                            }
                        }

                        Collections.sort(groupSymbols, new Comparator<TradingpairEntity.Symbol>() {
                            @Override
                            public int compare(TradingpairEntity.Symbol o1, TradingpairEntity.Symbol o2) {
                                // The long difference is reduced to its sign rather than cast to
                                // int, so large gaps cannot overflow. For expiries 1000 and 2000
                                // ms, l is -1000, the result is -1, and the earlier contract comes
                                // first.
                                long l = o1.getExpiredateTimestamp() - o2.getExpiredateTimestamp();//升序
                                return l > 0 ? 1 : (l < 0 ? -1 : 0);
                            }
                        });

                        for (TradingpairEntity.Symbol symbol : groupSymbols) {
                            item.addSymbols(symbol.getSymbol());
                        }
                    }
                }
            }
        }

    }

    /**
     * The host is cast to MainActivity, so this fragment must sit inside that activity or a
     * right-icon click throws ClassCastException.
     */
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon(){
        ((MainActivity)mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.toolbar_left_icon)
    void toolbarLeftIcon(){
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.toolbar_search_icon)
    void toolbarSearchIcon(){

    }
}
