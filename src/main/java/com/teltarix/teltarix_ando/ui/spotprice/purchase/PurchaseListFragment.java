/*
 * Shows the purchase entries for one menu tab as a list. Menu id 1 uses the PurchaseContext.items
 * list itself; any other menu copies the entries whose symbol base matches one of its groups, and
 * adds a header of tags that narrows the list further. A long press offers a popup that sends
 * blockpriceorder for that entry, and a tap opens PurchaseOrderWindow. Quote pushes write the new
 * ask price into every entry with a matching instrument and rebind the list.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.utils.StringUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.PurchaseContext;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.ui.adapter.PurchaseAdapter;
import com.teltarix.teltarix_ando.view.PurchaseAdapterPopup;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes its menu through the constructor, which also keeps it in the arguments. If the system
 * recreates the fragment, initData takes the menu back from there.
 */
@SuppressLint("ValidFragment")
public class PurchaseListFragment extends BaseFragment {
    /**
     * Every entry this menu covers; for menu id 1 it is the PurchaseContext list object itself.
     */
    private List<PurchaseEntity> sourceItems=new ArrayList<>();
    /**
     * The part of sourceItems that passes the selected tag; the adapter shows this list, and the
     * click listeners index into it.
     */
    private List<PurchaseEntity> showItems=new ArrayList<>();
    private PurchaseAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private MarketMenuEntity menuEntity;
    private View headerView;
    /**
     * The tag now selected in the header; only menus other than id 1 set it.
     */
    private SymbolGroupEntity selectGroupEntity;
    /**
     * Used when the system recreates the fragment; initData then reads the menu from the
     * arguments.
     */
    public PurchaseListFragment() {
    }
    @SuppressLint("ValidFragment")
    public PurchaseListFragment(MarketMenuEntity menuEntity) {
        this.menuEntity=menuEntity;
        Bundle bundle=new Bundle();
        bundle.putSerializable("menu",menuEntity);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_list;
    }
    @Override
    protected void initView() {
        super.initView();
        mAdapter=new PurchaseAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup's action sends a block order for this entry's serial id;
                // PurchaseFragment handles the reply.
                final PurchaseEntity data=showItems.get(position);
                if(data!=null){
                    PurchaseAdapterPopup.create(mActivity, new PurchaseAdapterPopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(PurchaseAdapterPopup item, int position, String text) {
                            blockpriceorder(data.getSerialid());
                        }
                    }).showAtAnchorView(view, 3, 0);
                }
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PurchaseEntity data=showItems.get(position);
                if(data!=null){
                    // Kept in orderWindow and shown anchored to the MainActivity drawer layout, so
                    // the host must be MainActivity.
                    orderWindow =PurchaseOrderWindow.create(mActivity,PurchaseListFragment.this,data);
                    orderWindow.showAtAnchorView(((MainActivity)mActivity).drawerLayout, 4, 0);
                }
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        // After recreation the no-argument constructor leaves menuEntity null, so it is restored
        // from the "menu" argument.
        if(menuEntity==null){
            menuEntity=(MarketMenuEntity) getArguments().getSerializable("menu");
        }
        if(menuEntity.getId()==1){
            // Both lists share the global list object, so PurchaseFragment clearing or replacing
            // items affects this page until the pages are rebuilt.
            sourceItems=PurchaseContext.getInstance().items;
            showItems=PurchaseContext.getInstance().items;
            mAdapter.setNewData(showItems);
        }else{
            // An entry is added once for each group whose symbol base equals its own; entries with
            // an empty symbol base are never added. For example, with groups X and Y, entries X,
            // Z, Y give X and Y.
            for(PurchaseEntity itm: PurchaseContext.getInstance().items){
                final List<SymbolGroupEntity> list=menuEntity.getItems();
                for(SymbolGroupEntity sg:list){
                    if(!StringUtils.isEmpty(itm.getSymbolbase())&&itm.getSymbolbase().equals(sg.getSymbolBase())){
                        sourceItems.add(itm);
                        showItems.add(itm);
                    }
                }
            }
            mAdapter.setNewData(showItems);
        }
        if(menuEntity.getId()!=1){
            final List<SymbolGroupEntity> list=new ArrayList<>();
            // The leading tag has an empty symbol base, which the click handler treats as no
            // filter, so it shows all of sourceItems.
            list.add(new SymbolGroupEntity("全部",""));
            for(SymbolGroupEntity entity:menuEntity.getItems()){
                list.add(entity);
            }
            if(list.size()>0) {
                headerView = getLayoutInflater().inflate(R.layout.view_purchase_list_head, (ViewGroup) mRecyclerView.getParent(), false);
                mAdapter.addHeaderView(headerView);
                TagFlowLayout mFlowLayout = headerView.findViewById(R.id.id_flowlayout);
                final TagAdapter adapter = new TagAdapter<SymbolGroupEntity>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, SymbolGroupEntity s) {
                        getLayoutInflater();
                        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.view_purchase_list_head_tag,
                                parent, false);
                        tv.setText(s.getSymbolTitle());
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(adapter);
                // Tag 0 is marked selected and recorded, so the header opens on the unfiltered
                // list.
                adapter.setSelectedList(0);
                selectGroupEntity = list.get(0);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        SymbolGroupEntity itm = list.get(position);
                        // Tags are compared by title; tapping the selected tag again only marks it
                        // selected once more and does not filter the list again.
                        if (selectGroupEntity.getSymbolTitle().equals(itm.getSymbolTitle())) {
                            adapter.setSelectedList(position);
                        } else {
                            selectGroupEntity = itm;
                            // Refilled from sourceItems in the same order; for example, with
                            // entries X, Y, X and tag Y, only the Y entry remains.
                            showItems.clear();
                            for (PurchaseEntity p : sourceItems) {
                                if (StringUtils.isEmpty(itm.getSymbolBase())) {
                                    showItems.add(p);
                                } else {
                                    if (p.getSymbolbase().equals(itm.getSymbolBase())) {
                                        showItems.add(p);
                                    }
                                }
                            }
                            mAdapter.setNewData(showItems);
                        }
                        return true;
                    }
                });
            }
        }
    }
    private void blockpriceorder(int serialid){
        WsRequest request=new WsRequest();
        request.setHead("blockpriceorder","blockpriceorder",null,1);
        final Map map=new HashMap();
        // The serial id is sent as a string; the reply, routed by recvhandle blockpriceorder, is
        // handled by PurchaseFragment.
        map.put("serialid","" + serialid);
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }
    /**
     * Holds the order window opened by the last tap.
     */
    private PurchaseOrderWindow orderWindow;

    @Override
    public void onWsSuccess(WsMessageEvent event){
        super.onWsSuccess(event);
        if(!event.getResult()){
            return;
        }
        WsMessage message = event.getMessage();
        // Only quote pushes are handled here; an entry matches when its instrument equals the
        // pushed code.
        if(message.getHead().getCmd().equals("push")&&message.getHead().getType().equals("quote")){
            MarketEntity entity =new Gson().fromJson(message.getBodyStr(), MarketEntity.class);
            // Updates every matching entry in both lists, then resets the adapter data so the new
            // ask prices are drawn.
            for(PurchaseEntity p :sourceItems){
                if(p.getInstrument().equals(entity.getCode())){
                    p.setAskprice(entity.getAskprice());
                }
            }
            for(PurchaseEntity p :showItems){
                if(p.getInstrument().equals(entity.getCode())){
                    p.setAskprice(entity.getAskprice());
                }
            }
            mAdapter.setNewData(showItems);
        }
    }
}
