package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.adapter.PurchaseOrderAdapter;

/**
 * The lint warning is silenced because the fragment takes its data through a constructor with an
 * argument; the system recreates it through the one without.
 */
@SuppressLint("ValidFragment")
public class PurchaseOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private PurchaseOrderAdapter mAdapter;

    /**
     * Held only in memory, so if the system rebuilds the fragment through the constructor without
     * it, the field stays null and the guards below show an empty list.
     */
    private PurchaseOrderActivity.PurchaseOrderGroupEntity groupEntity;

    public PurchaseOrderFragment(){
    }

    @SuppressLint("ValidFragment")
    public PurchaseOrderFragment(PurchaseOrderActivity.PurchaseOrderGroupEntity groupEntity){
        this.groupEntity = groupEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_order;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new PurchaseOrderAdapter(mActivity);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both null checks keep the click from failing when no group or no item list was
                // given.
                if(groupEntity != null) {
                    if (groupEntity.getItems() != null) {
                        Intent intent = new Intent(mActivity,
                                PurchaseOrderDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The position must index the same list the adapter shows.
                        bundle.putParcelable("item", groupEntity.getItems().get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        if(groupEntity != null){
            if(groupEntity.getItems() != null){
                // The adapter gets the group's own list, so the click handler and the adapter see
                // the same items in the same order.
                mAdapter.setNewData(groupEntity.getItems());
            }
        }
    }
}
