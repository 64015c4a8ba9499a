/*
 * Lists the items of one order group in a RecyclerView and opens the detail screen for a tapped
 * row. initView builds the adapter and its click handler, then initData hands the group's item
 * list to that adapter. initData therefore depends on initView having run first, since it uses
 * mAdapter.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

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
import com.teltarix.teltarix_ando.ui.adapter.LookOrderAdapter;

/**
 * The fragment keeps its group through a constructor argument rather than arguments, so a fragment
 * that the system recreates through the constructor without it shows an empty list.
 */
@SuppressLint("ValidFragment")
public class LookOrderFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LookOrderAdapter mAdapter;

    /**
     * Set only by the one-argument constructor. With the no-argument constructor it stays null,
     * and both the click handler and initData skip their work.
     */
    private LookOrderActivity.LookOrderGroupEntity groupEntity;

    public LookOrderFragment(){
    }

    @SuppressLint("ValidFragment")
    public LookOrderFragment(LookOrderActivity.LookOrderGroupEntity groupEntity){
        this.groupEntity=groupEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_order;
    }

    @Override
    protected void initView() {
        super.initView();
        mAdapter = new LookOrderAdapter(mActivity);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is given this same group list in initData, so position indexes that
                // list and the tapped row's item is the one sent.
                if (groupEntity != null && groupEntity.getItems() != null) {
                    Intent intent = new Intent(mActivity, LookOrderDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail activity reads the item back with getParcelableExtra("item").
                    bundle.putParcelable("item", groupEntity.getItems().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        if (groupEntity != null && groupEntity.getItems() != null) {
            mAdapter.setNewData(this.groupEntity.getItems());
        }
    }



}
