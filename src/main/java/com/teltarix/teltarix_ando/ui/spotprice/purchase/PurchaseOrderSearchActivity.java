/*
 * Searches a list of purchase orders as the user types, matching the keyword against sales title
 * or brand name, and opens the detail screen for a tapped result. The source list starts from the
 * launching intent and is replaced by websocket pushes. A lazily built filter works over that list
 * and publishes its matches into showItems, which the adapter shows and the click handler indexes.
 * On a push, the filter gets the new list, and the current results are rebuilt from it by serial
 * id without rerunning the keyword.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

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
import com.teltarix.teltarix_ando.entity.purchase.PurchaseOrderEntity;
import com.teltarix.teltarix_ando.ui.adapter.PurchaseOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderSearchActivity extends BaseActivity implements Filterable {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Source list for searching; showItems holds the current matches and stays null until the
     * first filter pass publishes.
     */
    List<PurchaseOrderEntity.Item> items;
    List<PurchaseOrderEntity.Item> showItems;

    private PurchaseOrderAdapter mAdapter;
    private MyFilter filter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_order_search;
    }

    @Override
    protected void initView() {
        // Read only once here; afterwards only onWsSuccess replaces it.
        items = getIntent().getParcelableArrayListExtra("items");
        mAdapter = new PurchaseOrderAdapter(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index showItems, the same list last given to the adapter, so the two
                // must stay in step.
                if(showItems != null){
                    Intent intent = new Intent(mActivity,
                            PurchaseOrderDetailActivity.class);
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke starts a new pass. Android's Filter runs performFiltering on a
                // worker thread and publishResults on the UI thread.
                getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            // Built on first use from whatever items holds now; later lists reach it only through
            // setOriginal.
            filter = new MyFilter(items);

        }
        return filter;
    }

    private class MyFilter extends Filter {
        private List<PurchaseOrderEntity.Item> original = new ArrayList<>();

        public MyFilter(List<PurchaseOrderEntity.Item> myList) {
            this.original = myList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // So clearing the search box empties the list instead of showing every order.
            if (StringUtils.isEmpty(constraint)) {// 当过滤的关键字为空的时候，返回空的结果集合
                results.values = new ArrayList<PurchaseOrderEntity.Item>();
                results.count = 0;
            } else {
                List<PurchaseOrderEntity.Item> newValues = new ArrayList<>();
                for (PurchaseOrderEntity.Item value : original) {// 遍历原来的数据源，找出包含关键字的数据并添加到新的集合中
                    if(!StringUtils.isEmpty(value.getSalestitle())) {
                        // Case-insensitive substring test with both sides trimmed. For example,
                        // the keyword " Cu " becomes "cu" and matches a title "CU-2040".
                        if (value.getSalestitle().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            newValues.add(value);
                        }
                    }
                    // An item that already matched by title is not added again for its brand name.
                    if(!newValues.contains(value) && !StringUtils.isEmpty(value.getBrandname())) {
                        if (value.getBrandname().trim().toLowerCase().contains(constraint.toString().trim().toLowerCase())) {
                            newValues.add(value);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread, so showItems is replaced there, where the click handler reads
            // it.
            showItems = (List<PurchaseOrderEntity.Item>) results.values;
            mAdapter.setNewData(showItems);
        }

        public void setOriginal(List<PurchaseOrderEntity.Item> myList) {
            // A null list is ignored, and the filter keeps searching the previous one.
            if (myList != null) {
                this.original = myList;
            }
        }
    }


    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        // Failed events still go through the base handling above but change nothing here.
        if (!event.getResult()) {
            return;
        }
        WsMessage wsMessage = event.getMessage();
        // Accepts either a reply whose receive handle is sendspotorder or a push whose type is
        // sendspotorder.
        if (wsMessage.getHead().getRecvhandle().equals("sendspotorder")
                || (wsMessage.getHead().getCmd().equals("push")
                && wsMessage.getHead().getType().equals("sendspotorder"))
        ) {
            PurchaseOrderEntity purchaseOrderEntity = new Gson().fromJson(wsMessage.getBodyStr(), PurchaseOrderEntity.class);
            if(purchaseOrderEntity.getAlllist() != null) {

                items = purchaseOrderEntity.getAlllist();
                // Keeps the filter in step, so the next keystroke searches the pushed list.
                getFilter().setOriginal(items);

                // Swaps each shown item for its fresh copy with the same serial id, keeping the
                // shown order. For example, if serials 7 then 3 are shown and the push has 3, 5,
                // 7, the results become the new 7 and 3. Serials missing from the push drop out,
                // and 5 stays hidden until the text changes.
                if(showItems != null){
                    List<PurchaseOrderEntity.Item> itemNewList = new ArrayList<>();
                    for(PurchaseOrderEntity.Item itemShow : showItems){
                        for(PurchaseOrderEntity.Item itemNew : items){
                            if(itemShow.getSerialid() == itemNew.getSerialid()){
                                itemNewList.add(itemNew);
                            }
                        }
                    }
                    showItems = itemNewList;
                    mAdapter.setNewData(showItems);
                }
            }else{
                // A push with no list swaps in a new empty list, leaving the old one to a filter pass
                // that may still run over it, and the search result goes empty as well.
                items = new ArrayList<>();
                getFilter().setOriginal(items);

                if(showItems != null){
                    // Empties in place the list object the adapter was last given.
                    showItems.clear();
                }
                mAdapter.setNewData(showItems);
            }

        }
    }
}
