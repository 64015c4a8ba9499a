/*
 * Shows a five-column menu grid and a list of finished orders, with toolbar icons that open
 * MainActivity's right drawer or LookOrderActivity. initData sends one getsearchgoodsrecord
 * request over the shared WsManager; onWsSuccess fills finishList from the reply or from a
 * matching push, and on a cancel reply shows the message and requests the record again. Tapping an
 * order passes that item, looked up in finishList by position, to LookOrderDetailActivity.
 */
package com.teltarix.teltarix_ando.ui.spotprice.look;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.ui.adapter.CommonRecyclerAdapter;
import com.teltarix.teltarix_ando.ui.adapter.LookOrderAdapter;
import com.teltarix.teltarix_ando.utils.LookUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LookFragment extends BaseFragment {

    @BindView(R.id.recycler_menu_view)
    RecyclerView menuRecyclerView;
    @BindView(R.id.recycler_content_view)
    RecyclerView mRecyclerView;
    private LookOrderAdapter mAdapter;

    private List<LookOrderEntity.Item> finishList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look;
    }

    @Override
    protected void initView() {
        super.initView();
        setDisplayHomeAsUpEnabled();
        setToolbarTitle(R.string.look_title_name);

        // The menu entries come from LookUtils and are handed to the adapter unchanged; the click
        // listener reads the same list by position.
        final List items = LookUtils.getMenuItems(mActivity);
        CommonRecyclerAdapter lookMenuAdapter = new CommonRecyclerAdapter<MarketMenuEntity>(R.layout.adapter_look_menu) {
            @Override
            protected void easyConvert(BaseViewHolder holder, MarketMenuEntity item) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setImageResource(R.id.iv_icon, item.getIcon());
                holder.getView(R.id.ll_item).setSelected(item.getSelect());
            }
        };
        lookMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketMenuEntity item = (MarketMenuEntity) items.get(position);
            }
        });
        // Five cells per row, growing downward: seven entries give a row of five and a row of two.
        menuRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5, RecyclerView.VERTICAL, false));
        menuRecyclerView.setAdapter(lookMenuAdapter);
        lookMenuAdapter.setNewData(items);

        mAdapter = new LookOrderAdapter(mActivity);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (finishList != null) {
                    //查看详情
                    Intent it = new Intent(mActivity, LookOrderDetailActivity.class);
                    Bundle b = new Bundle();
                    // position indexes finishList, the list last passed to mAdapter, so the tapped
                    // row and the sent item stay in step; the item travels as a Parcelable under
                    // the key "item".
                    b.putParcelable("item", finishList.get(position));
                    it.putExtras(b);
                    startActivity(it);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getsearchgoodsrecord();
    }

    private void getsearchgoodsrecord() {
        WsRequest requestBean = new WsRequest();
        // The reply is recognised in onWsSuccess by a recvhandle equal to this same name.
        requestBean.setHead("getsearchgoodsrecord", "getsearchgoodsrecord", null, 1);
        Map<String, Object> params = new HashMap<>();
        params.put("xz", "wew");
        requestBean.addBody(params);
        WsManager.getInstance().sendText(requestBean);
    }

    @Override
    public void onWsSuccess(WsMessageEvent event) {
        super.onWsSuccess(event);
        // Events whose result is false are dropped before the message is read.
        if (!event.getResult()) {
            return;
        }
        WsMessage message = event.getMessage();
        // Both the direct reply and a server push of type getsearchgoodsrecord refresh the list,
        // so it can change without a new request.
        if (message.getHead().getRecvhandle().equals("getsearchgoodsrecord") || (message.getHead().getCmd().equals("push") && message.getHead().getType().equals("getsearchgoodsrecord"))) {
            LookOrderEntity lookEntity = new Gson().fromJson(message.getBodyStr(), LookOrderEntity.class);
            if (lookEntity.getFinishlist() != null) {
                // Clearing before refilling keeps repeated replies from piling up duplicates;
                // every item is marked type 1.
                finishList.clear();
                for (LookOrderEntity.Item item : lookEntity.getFinishlist()) {
                    item.setType(1);
                    finishList.add(item);
                }
                mAdapter.setNewData(finishList);
            } else {//清空
                // A reply with no finish list empties the shown list rather than keeping the old
                // rows.
                finishList.clear();
                mAdapter.setNewData(finishList);
            }
        } else if (message.getHead().getRecvhandle().equals("cancelsearchhedgeorder") || message.getHead().getRecvhandle().equals("cancelsearchorder")) {
            // After a cancel reply the server's message is shown and the record is fetched again,
            // so the list follows the server's state after the cancel.
            WsError wsError = new Gson().fromJson(message.getBodyStr(), WsError.class);
            toast(wsError.getMessage());
            getsearchgoodsrecord();
        }
    }

    /**
     * The cast requires the host activity to be MainActivity; any other host throws
     * ClassCastException on this click.
     */
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity) mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.toolbar_left_icon)
    void toolbarLeftIcon() {
        startActivity(new Intent(mActivity, LookOrderActivity.class));
    }

    @OnClick(R.id.toolbar_search_icon)
    void toolbarSearchIcon() {

    }


}
