/*
 * Shows live quotes for one symbol group. On resume it subscribes to the group's codes; for the
 * group with base my_zy, it first queries the code list and subscribes when the reply arrives. On
 * pause it unsubscribes. onWsSuccess routes messages by command and type or by receive handle:
 * quote pushes update the rows, the code-list reply fills the group, and add or delete results and
 * push4market pushes update MarketContext and, on the my_zy page, its codes, rows and
 * subscriptions. The two column headers cycle display modes that go to the adapter with every
 * refresh.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.baselib.utils.JsonUtil;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsError;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.MarketContext;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;
import com.teltarix.teltarix_ando.ui.adapter.MarketAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 市场行情 列表
 */
@SuppressLint("ValidFragment")
public class MarketListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;

    private MarketAdapter mAdapter;

    /**
     * Rows shown in the adapter, rebuilt in the order of the group's codes whenever a new code is
     * appended.
     */
    private List<MarketEntity> items = new ArrayList<>();
    /**
     * Group shown by this page, the same object held in the parent's pager list. It is null only
     * with the no-argument constructor, and then resume and pause send nothing.
     */
    private SymbolGroupEntity symbol;
    /**
     * Header modes: title2 cycles through 1, 2 and 3, and title3 toggles between 1 and 2. Both are
     * passed to the adapter on every setItems.
     */
    private int title2 = 1;
    private int title3 = 1;

    public MarketListFragment() {
    }

    @SuppressLint("ValidFragment")
    public MarketListFragment(SymbolGroupEntity symbol) {
        this.symbol = symbol;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MarketAdapter(mActivity,symbol);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (symbol != null) {
            // The my_zy group takes its codes from a query reply, which then subscribes; other
            // groups subscribe right away with the codes they already hold.
            if (symbol.getSymbolBase().equals("my_zy")){
                queryQutoe();
            } else {
                subscribeCode(symbol.getSymbols());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing the same codes stops quote pushes for a page that is no longer in front.
        if (symbol == null) return;
        // 取消订阅
        unsubscribeCode(symbol.getSymbols());
    }

    /**
     * 查询自选
     */
    private void queryQutoe(){
        WsRequest<Map<String, List<String>>> request = new WsRequest<>();
        // The handle includes the symbol base, so only the page whose onWsSuccess builds the same
        // string picks up the reply.
        request.setHead("QueryQutoe"+symbol.getSymbolBase(), "QueryQutoe", null,1);
        Map<String,List<String>> map = new HashMap<>();
        List<String> site = new ArrayList<>();
        site.add("ctp");
        map.put("site",site);
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }

    /**
     * 订阅
     */
    private void subscribeCode(List<String> codes){
        // A null or empty code list sends no request.
        if (codes == null || codes.size() <= 0) return;
        WsRequest<Map<String,Object>> request = new WsRequest<>();
        request.setHead("subscribe","subscribe",null,1);
        Map<String,Object> map = new HashMap<>();
        map.put("site","CTP");
        map.put("code",codes);
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }

    /**
     * 取消订阅
     */
    private void unsubscribeCode(List<String> codes){
        if (codes == null || codes.size() <= 0) return;
        WsRequest<Map<String,Object>> request = new WsRequest<>();
        request.setHead("unsubscribe","unsubscribe",null,1);
        Map<String,Object> map = new HashMap<>();
        map.put("site","CTP");
        map.put("code",codes);
        request.addBody(map);
        WsManager.getInstance().sendText(request);
    }


    @Override
    public void onWsSuccess(WsMessageEvent messageEvent) {
        super.onWsSuccess(messageEvent);
        if (!messageEvent.getResult()) return;
        WsMessage message = messageEvent.getMessage();
        // Quote pushes reach every page, so a quote is used only when its code belongs to this
        // group.
        if (message.getHead().getCmd().equals("push") && message.getHead().getType().equals("quote")){
            Gson gson = new Gson();
            MarketEntity entity = gson.fromJson(message.getBodyStr(),MarketEntity.class);
            if (symbol.getSymbols() != null && symbol.getSymbols().contains(entity.getCode())){
                // An existing row for the code is replaced in place and keeps its position. A new
                // code is appended, then the rows are rebuilt in group order: with codes [A, B, C]
                // and rows [C], a quote for A gives [C, A], then [A, C].
                Boolean isAdd = true;
                for (MarketEntity item : items) {
                    if (item.getCode().equals(entity.getCode())) {
                        // 有相同的code，更换
                        Collections.replaceAll(items,item,entity);
                        isAdd = false;
                    }
                }
                if (isAdd) {
                    items.add(entity);
                    // 重新排序
                    List<MarketEntity> items2 = new ArrayList<>();
                    for (String code : symbol.getSymbols()) {
                        for (MarketEntity item : items) {
                            if (item.getCode().equals(code)) {
                                items2.add(item);
                            }
                        }
                    }
                    items = items2;
                }
                mAdapter.setItems(items,title2,title3);
            }
        } else if (message.getHead().getRecvhandle().equals("QueryQutoe"+symbol.getSymbolBase())){
            // The reply body is a JSON array of codes. It becomes this group's code list, is
            // subscribed, and is also recorded in MarketContext.
            List<String> userCodes = JsonUtil.getObjectList(message.getBodyStr(), String.class);
            symbol.setSymbols(userCodes);
            subscribeCode(symbol.getSymbols());
            MarketContext.getInstance().addUserCodes(userCodes);
        } else if (message.getHead().getRecvhandle().equals("choosemarket_add"+symbol.getSymbolBase())){
            // Reply to an add for this group. Only a non-empty code changes any state, and the
            // server message is toasted in every case.
            Gson gson = new Gson();
            WsError wsError = gson.fromJson(message.getBodyStr(), WsError.class);
            if (!StringUtils.isEmpty(wsError.getCode())) {
                MarketContext.getInstance().addUserCode(wsError.getCode());
                // Only the my_zy page adds the code to its list and subscribes it, and the
                // contains check stops a second subscription for a code it already has. Other
                // pages only redraw.
                if (symbol.getSymbolBase().equals("my_zy") && !symbol.getSymbols().contains(wsError.getCode())){
                    symbol.getSymbols().add(wsError.getCode());
                    List<String> list = new ArrayList<>();
                    list.add(wsError.getCode());
                    subscribeCode(list);
                }
                mAdapter.setItems(items,title2,title3);
            }
            toast(wsError.getMessage());
        } else if (message.getHead().getRecvhandle().equals("choosemarket_delete"+symbol.getSymbolBase())){
            // Delete reply: removes the code from MarketContext and, on the my_zy page, from the
            // codes and rows, then unsubscribes it.
            Gson gson = new Gson();
            WsError wsError = gson.fromJson(message.getBodyStr(), WsError.class);
            if (!StringUtils.isEmpty(wsError.getCode())) {
                MarketContext.getInstance().removeUserCode(wsError.getCode());
                if (symbol.getSymbolBase().equals("my_zy")){
                    if (symbol.getSymbols().contains(wsError.getCode()))
                        symbol.getSymbols().remove(wsError.getCode());
                    // 移除当前元素
                    MarketEntity removeItem = null;
                    // The matching row is found first and removed after the loop, because removing
                    // inside a for-each over the same list would throw
                    // ConcurrentModificationException.
                    for (MarketEntity item : items) {
                        if (item.getCode().equals(wsError.getCode())) {
                            removeItem = item;
                        }
                    }
                    if (removeItem != null) {
                        items.remove(removeItem);
                    }
                    // 取消订阅
                    List<String> codeList = new ArrayList<>();
                    codeList.add(wsError.getCode());
                    unsubscribeCode(codeList);
                }
                mAdapter.setItems(items,title2,title3);
            }
            toast(wsError.getMessage());
        } else if (message.getHead().getCmd().equals("push") && message.getHead().getType().equals("push4market")){
            // The code and type body fields are read with org.json. If parsing fails, either can
            // stay null and the check below returns.
            String code = null ;
            String type = null;
            try {
                JSONObject object = new JSONObject(message.getBodyStr());
                code = object.getString("code");
                type = object.getString("type");
                Logger.e("==>"+code+"<==>"+type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (StringUtils.isEmpty(type) || StringUtils.isEmpty(code)) return;
            // A pushed add mirrors the add reply: MarketContext gains the code, and the my_zy page
            // adds and subscribes it once.
            if (type.equals("add")){
                // 添加自选
                MarketContext.getInstance().addUserCode(code);
                // 同步列表数据
                if (symbol.getSymbolBase().equals("my_zy") && !symbol.getSymbols().contains(code)){
                    symbol.getSymbols().add(code);
                    List<String> list = new ArrayList<>();
                    list.add(code);
                    subscribeCode(list);
                }
                mAdapter.setItems(items, title2, title3);
            } else if (type.equals("delete")){
                // 移除自选
                MarketContext.getInstance().removeUserCode(code);
                // 同步列表数据
                if (symbol.getSymbolBase().equals("my_zy")){
                    if (symbol.getSymbols().contains(code))
                        symbol.getSymbols().remove(code);
                    // 移除当前元素
                    for (MarketEntity item : items) {
                        if (item.getCode().equals(code)) {
                            items.remove(item);
                            // The break right after the removal is required, because continuing
                            // the for-each over the changed list would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    // 取消订阅
                    List<String> codeList = new ArrayList<>();
                    codeList.add(code);
                    unsubscribeCode(codeList);
                }
                mAdapter.setItems(items,title2,title3);
            }
        }
    }

    @OnClick(R.id.ll_title_2)
    void title2(View view){
        // Each click moves to the next mode and its header text, then redraws the same rows.
        // title3 below does the same with two modes.
        if (title2 == 1){
            title2 = 2;
            tv_title_2.setText(getString(R.string.market_list_title_2_2));
        } else if (title2 == 2){
            title2 = 3;
            tv_title_2.setText(getString(R.string.market_list_title_2_3));
        } else {
            title2 = 1;
            tv_title_2.setText(getString(R.string.market_list_title_2_1));
        }
        mAdapter.setItems(items,title2,title3);
    }

    @OnClick(R.id.ll_title_3)
    void title3(View view){
        if (title3 == 1){
            title3 = 2;
            tv_title_3.setText(getString(R.string.market_list_title_3_2));
        } else {
            title3 = 1;
            tv_title_3.setText(getString(R.string.market_list_title_3_1));
        }
        mAdapter.setItems(items,title2,title3);
    }
}
