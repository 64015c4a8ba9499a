/*
 * Hosts the spot-price purchase screen: a tab strip and a pager holding one PurchaseListFragment
 * per menu entry. On resume it asks for spotpriceinfo over the shared WsManager socket. Each reply
 * or spotpriceinfo push replaces PurchaseContext.items, rebuilds the tabs and pages, and moves the
 * quote subscription from the old instruments to the new ones. On pause the current instruments
 * are unsubscribed, and isShow makes onWsSuccess ignore every message until the next resume. A
 * login broadcast sends the request again, and replies to block and spot orders are shown as
 * toasts.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.PurchaseContext;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseBaseEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.utils.PurchaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseFragment extends BaseFragment {
    private MyPagerAdapter mAdapter;
    /**
     * True only between onResume and onPause; while it is false, onWsSuccess returns at once, so a
     * late reply neither replaces PurchaseContext.items nor subscribes again.
     */
    private boolean isShow=false;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase;
    }
    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle(R.string.purchase_title_name);
        mAdapter=new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // This listener and the next keep pager and tabs in step both ways: a swipe selects the
        // matching tab, and a tap on a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Toggles the selected state of each tab's ll_item so its layout can style the current
        // tab; this relies on every tab having the custom view from getTabView.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayout ll = tab.getCustomView().findViewById(R.id.ll_item);
                ll.setSelected(true);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout ll = tab.getCustomView().findViewById(R.id.ll_item);
                ll.setSelected(false); }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pages show whatever PurchaseContext.items holds now; a later spotpriceinfo reply
        // calls this again and rebuilds them.
        setMenuItems();

    }
    @Override
    protected void initData() {
        super.initData();
        // The receiver registered here is unregistered in onDestroy, so it lives as long as this
        // fragment instance.
        registerReceiver();
    }

    /**
     * Rebuilds all tabs and hands the same list to the adapter. This recreates every page, so each
     * page filters PurchaseContext.items again; the page shown before stays selected.
     */
    private void setMenuItems(){
        // The page index is read before the tabs are removed, so the rebuilt tab at the same index
        // can be added as selected; for example, if page 2 was shown, tab 2 comes back selected.
        int selected=viewPager.getCurrentItem();
        tabLayout.removeAllTabs();
        List<MarketMenuEntity> list= PurchaseUtils.getMenuItems(mActivity);
        for (int i=0;i<list.size();i++){
            TabLayout.Tab tab=tabLayout.newTab();
            if(tab!=null){
                tab.setCustomView(getTabView(list.get(i)));
            }
            // Only the tab of the page shown before (the first at the start) is added as selected,
            // so ll_item is highlighted on exactly one tab.
            if(i==selected){
                tabLayout.addTab(tab,true);
            }else{
                tabLayout.addTab(tab);
            }
        }
        // Runs after the tabs exist; because the adapter reports POSITION_NONE, every page is
        // discarded and built again from the new list.
        mAdapter.setItems(list);
    }
    public View getTabView(MarketMenuEntity item){
        // Inflated with no parent; the TabLayout attaches and sizes the view when it is set as the
        // tab's custom view.
        View view=LayoutInflater.from(mActivity).inflate(R.layout.view_purchase_tab_layout,null);
        TextView tvTitle=view.findViewById(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        ImageView ivIcon=view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(item.getIcon());
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        isShow=true;
        // The list is fetched each time the screen becomes visible, and handling the reply
        // subscribes again to the quotes that onPause dropped.
        getSpotpriceinfo();
    }
    @Override
    public void onPause() {
        super.onPause();
        isShow=false;
        // Collects distinct instrument codes in first-seen order, so entries A, B, A give [A, B]
        // and each code is unsubscribed once.
        if(PurchaseContext.getInstance().items!=null&&PurchaseContext.getInstance().items.size()>0){
            List<String> list=new ArrayList<>();
            for(PurchaseEntity itm:PurchaseContext.getInstance().items){
                if(!list.contains(itm.getInstrument())){
                    list.add(itm.getInstrument());
                }
            }
            unsubscribeCode(list);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if initData never ran, since that is where the receiver is created.
        if(broadcastReceiver!=null){
            mActivity.unregisterReceiver(broadcastReceiver);
        }
    }
    /**
     * The reply comes back with recvhandle spotpriceinfo and is handled in onWsSuccess; the body
     * is a fixed map.
     */
    private void getSpotpriceinfo(){
        WsRequest request=new WsRequest();
        request.setHead("spotpriceinfo","spotpriceinfo",null,1);
        final Map map=new HashMap();
        map.put("qweq","da");
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }
    /**
     * Sends nothing for a null or empty list; otherwise a single subscribe request carries the
     * whole code list together with the site value.
     */
    private void subscribeCode(List<String> codes){
        if(codes!=null&&codes.size()>0){
            WsRequest request=new WsRequest();
            request.setHead("subscribe","subscribe",null,1);
            final Map map=new HashMap();
            map.put("site","CTP");
            map.put("code",codes);
            request.addBody(map);
            WsManager.getInstance().sendText(request);
        }
    }
    /**
     * Same shape as subscribeCode but with the unsubscribe command, and the same rule for an empty
     * list.
     */
    private void unsubscribeCode(List<String> codes){
        if(codes!=null&&codes.size()>0){
            WsRequest request=new WsRequest();
            request.setHead("unsubscribe","unsubscribe",null,1);
            final Map map=new HashMap();
            map.put("site","CTP");
            map.put("code",codes);
            request.addBody(map);
            WsManager.getInstance().sendText(request);
        }
    }
    /**
     * Needs the host activity to be MainActivity, because the cast throws otherwise; opens its
     * drawer from the right edge.
     */
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity)mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }
    @OnClick(R.id.toolbar_search_icon)
    void toolbarSearchIcon() {
    }
    @OnClick(R.id.toolbar_left_icon)
    void toolbarLeftIcon() {
        startActivity(new Intent(mActivity, PurchaseOrderActivity.class));

    }

    /**
     * Pages come from the menu entries; FragmentStatePagerAdapter can save a page's state and
     * destroy the page when it is not needed.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter{
        private List<MarketMenuEntity> items=new ArrayList<>();
        FragmentManager fm;
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm=fm;
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Each page receives its menu entry, which PurchaseListFragment also keeps in its
            // arguments so that a recreated page can find it.
            return new PurchaseListFragment(items.get(position));
        }
        public void setItems(List<MarketMenuEntity> datas){
            // Keeps the reference it is given rather than a copy, then asks the pager to refresh.
            this.items = datas;
            notifyDataSetChanged();
        }
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // recreate all of them; this is how new PurchaseContext.items reach the lists.
            return POSITION_NONE;
        }
    }
    private BroadcastReceiver broadcastReceiver;
    private void registerReceiver(){
        broadcastReceiver=new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
                // Only the login action does anything: after a login the spot-price list is
                // requested again.
                String action=intent.getAction();
                if("com.teltarix.teltarix_ando.ACTION_LOGIN".equals(action)){
                    getSpotpriceinfo();
                }
            }
        };
        IntentFilter filter=new IntentFilter();
        // The priority only affects the order of delivery among receivers of an ordered broadcast.
        filter.setPriority(500);
        filter.addAction("com.teltarix.teltarix_ando.ACTION_LOGIN");
        mActivity.registerReceiver(broadcastReceiver,filter);
    }
    @Override
    public void onWsSuccess(WsMessageEvent event){
        super.onWsSuccess(event);
        if(!event.getResult()){
            return;
        }
        if(!isShow){
            return;
        }
        WsMessage message = event.getMessage();
        // Matches both the direct reply to getSpotpriceinfo and server pushes whose type is
        // spotpriceinfo.
        if(message.getHead().getRecvhandle().equals("spotpriceinfo")||
                (message.getHead().getCmd().equals("push")&&message.getHead().getType().equals("spotpriceinfo"))){
            PurchaseBaseEntity entity=new Gson().fromJson(message.getBodyStr(),PurchaseBaseEntity.class);
            // For a non-empty list, the old codes are unsubscribed before the swap, the pages are
            // rebuilt, and then the new distinct codes are subscribed; for example, old A, B and
            // new B, C sends unsubscribe A, B and then subscribe B, C.
            if(entity.getQuotelist()!=null&&entity.getQuotelist().size()>0){
                if(PurchaseContext.getInstance().items!=null&&PurchaseContext.getInstance().items.size()>0){
                    List<String> list=new ArrayList<>();
                    for(PurchaseEntity itm:PurchaseContext.getInstance().items){
                        if(!list.contains(itm.getInstrument())){
                            list.add(itm.getInstrument());
                        }
                    }
                    unsubscribeCode(list);
                }
                // clear empties the old list object in place, so a page that holds it directly
                // (menu id 1 does) sees it emptied before the reference moves to the new quote
                // list.
                PurchaseContext.getInstance().items.clear();
                PurchaseContext.getInstance().items=entity.getQuotelist();
                setMenuItems();
                if(PurchaseContext.getInstance().items!=null&&PurchaseContext.getInstance().items.size()>0){
                    List<String> list=new ArrayList<>();
                    for(PurchaseEntity itm:PurchaseContext.getInstance().items){
                        if(!list.contains(itm.getInstrument())){
                            list.add(itm.getInstrument());
                        }
                    }
                    subscribeCode(list);
                }
            }else{
                // A missing or empty quotelist unsubscribes the old codes, empties the list and
                // rebuilds the pages, so every page shows nothing.
                if(PurchaseContext.getInstance().items!=null&&PurchaseContext.getInstance().items.size()>0){
                    List<String> list=new ArrayList<>();
                    for(PurchaseEntity itm:PurchaseContext.getInstance().items){
                        if(!list.contains(itm.getInstrument())){
                            list.add(itm.getInstrument());
                        }
                    }
                    unsubscribeCode(list);
                }
                PurchaseContext.getInstance().items.clear();
                setMenuItems();
            }
        }else if(message.getHead().getRecvhandle().equals("blockpriceorder")){
            WsError wsError=new Gson().fromJson(message.getBodyStr(),WsError.class);
            toast(wsError.getMessage());
            getSpotpriceinfo();
        }else if(message.getHead().getRecvhandle().equals("spotpriceorder")){
            WsError wsError=new Gson().fromJson(message.getBodyStr(),WsError.class);
            // The reply to a spot order only shows its message, using the application context.
            Toast.makeText(AppApplication.getInstance(), wsError.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
