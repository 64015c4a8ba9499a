/*
 * Lets the user search a list of orders by text and open any match in the detail screen. The list
 * arrives as the intent extra "items", and each change to the search box runs a Filter that keeps
 * items whose sales title or brand name contains the query. The filter's results become both the
 * adapter data and showItems, which row clicks index into. WebSocket records of kind
 * getsearchgoodsrecord replace the source list and remap the rows on screen to their fresh copies
 * by serialid. An empty search box shows no rows rather than all items.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;
import com.teltarix.teltarix_ando.ui.adapter.LookOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookOrderSearchActivity extends BaseActivity implements Filterable {

    /**
     * Created on first use by getFilter with the list held at that moment. Later lists reach it
     * only through setOriginal.
     */
    private MyFilter filter=null;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LookOrderAdapter mAdapter;

    /**
     * Full list the filter searches, replaced whenever a getsearchgoodsrecord record arrives.
     */
    List<LookOrderEntity.Item> items;

    /**
     * Rows currently shown, and row clicks index into it by position. It stays null until the
     * first filter result is published, so clicks do nothing before then.
     */
    List<LookOrderEntity.Item> showItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_order_search;
    }

    @Override
    protected void initView() {

        items=getIntent().getParcelableArrayListExtra("items");

        mAdapter = new LookOrderAdapter(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (showItems != null) {
                    Intent intent = new Intent(mActivity, LookOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", showItems.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke requests a new filter pass, which runs performFiltering on the
                // Filter's worker thread. The results come back through publishResults on the UI
                // thread.
                getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {

    }


    @Override
    public MyFilter getFilter() {
        if (filter == null) {
            filter = new MyFilter(items);
        }
        return filter;
    }


    private class MyFilter extends android.widget.Filter {
        private List<LookOrderEntity.Item> original = new ArrayList<>();

        public MyFilter(List<LookOrderEntity.Item> goodsList) {
            this.original = goodsList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            List<LookOrderEntity.Item> list = null;
            // An empty or null query returns an empty list, so clearing the box clears the rows.
            if (StringUtils.isEmpty(charSequence)) {
                list = new ArrayList<>();
                results.values = list;
                results.count = 0;

            } else {
                list = new ArrayList<>();
                // A match is a case-insensitive substring test after trimming both sides, and the
                // else-if adds an item only once even when both fields match. Example: the query "
                // Ab " becomes "ab" and matches a brand name "xABy".
                for (LookOrderEntity.Item item : original) {
                    if (!StringUtils.isEmpty(item.getSalestitle())
                            && item.getSalestitle().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                        list.add(item);
                    } else if (!StringUtils.isEmpty(item.getBrandname())
                            && item.getBrandname().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                        list.add(item);
                    }

                }
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Replaces the shown rows wholesale with the pass's result.
            showItems = (List<LookOrderEntity.Item>) filterResults.values;
            mAdapter.setNewData(showItems);
        }

        /**
         * A null list is ignored, keeping the previous source.
         */
        public void setOriginal(List<LookOrderEntity.Item> goodsList) {
            if (goodsList != null) {
                this.original = goodsList;
            }
        }
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        if (!event.getResult()) return;
        WsMessage wsMessage=event.getMessage();
        // Accepts both direct replies with that handle and server pushes whose type names it.
        if (wsMessage.getHead().getRecvhandle().equals("getsearchgoodsrecord")
                || (wsMessage.getHead().getCmd().equals("push") && wsMessage.getHead().getType().equals("getsearchgoodsrecord"))) {

            LookOrderEntity lookOrderEntity = new Gson().fromJson(wsMessage.getBodyStr(), LookOrderEntity.class);
            if (lookOrderEntity.getAlllist() != null) {
                items=lookOrderEntity.getAlllist();
                getFilter().setOriginal(items);
                // Rows on screen are rebuilt in their current order from the new list, matched by
                // serialid. An order gone from the new list drops out, and a new order that would
                // match the query stays hidden until the text changes. A serialid appearing twice
                // in the new list yields two rows.
                if(showItems!=null){
                    List<LookOrderEntity.Item> list=new ArrayList<>();
                    for (LookOrderEntity.Item m:showItems){
                        for(LookOrderEntity.Item item:items){
                            if(m.getSerialid()==item.getSerialid()){
                                list.add(item);
                            }
                        }
                    }
                    showItems=list;
                    mAdapter.setNewData(showItems);
                }
            } else {
                // A null alllist swaps in a new empty list, leaving the old one to a filter pass
                // that may still run over it, and empties the current results in place.
                items = new ArrayList<>();
                getFilter().setOriginal(items);
                if(showItems!=null){
                    showItems.clear();
                    mAdapter.setNewData(showItems);
                }
            }
        }

    }
}
