/*
 * Renders LookOrderEntity.Item rows into adapter_look_order and lets the user cancel an order over
 * the shared WsManager. convert first picks the hedge label. It then switches the three
 * title/value pairs between a type 1 layout (deal price, ordered and filled quantities) and a
 * layout with ask price, premium and warehouse. It builds the order-number/time line and shows the
 * cancel button only for status 6 or 1. The button routes status 6 to cancelsearchhedgeorder and
 * status 1 to cancelsearchorder. Each sends a request carrying only serialid, and neither changes
 * the row itself.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.look.LookOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class LookOrderAdapter extends BaseQuickAdapter<LookOrderEntity.Item,BaseViewHolder> {

    private Context mContext;

    public LookOrderAdapter(Context context) {
        super(R.layout.adapter_look_order);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LookOrderEntity.Item item) {
        // A purchasehedge of 2 gets a fixed label, and 1 maps phedgestatus through the entity's
        // static lookup. Any other value clears the text, so a recycled row keeps no stale label.
        if (item.getPurchasehedge() == 2) {
            holder.setText(R.id.tv_phedgestatus, "未套保");
        }else if (item.getPurchasehedge() == 1){
            holder.setText(R.id.tv_phedgestatus, LookOrderEntity.Item.getPhedgestatus(item.getPhedgestatus()));
        }else {
            holder.setText(R.id.tv_phedgestatus, "");
        }

        holder.setText(R.id.tv_brandname, item.getBrandname());
        holder.setText(R.id.tv_categname, item.getCategname());
        holder.setText(R.id.tv_instrument, item.getInstrument());

        // tv_askprice appears only in the non-type-1 layout; visibility is set in both branches
        // because rows are recycled.
        TextView textView = holder.getView(R.id.tv_askprice);

        if (item.getType() == 1) {
            textView.setVisibility(View.GONE);
            holder.setText(R.id.tv_title_1, "成交价格");
            holder.setText(R.id.tv_title_2, "委托数量");
            holder.setText(R.id.tv_title_3, "成交数量");
            // String concatenation turns the numeric getters into text as is, with no
            // trailing-zero trimming as PurchaseAdapter does.
            holder.setText(R.id.tv_value_1, ""+item.getBizavgprice());
            holder.setText(R.id.tv_value_2, ""+item.getTotalvolume());
            holder.setText(R.id.tv_value_3, ""+item.getBizvolume());
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(""+item.getAskprice());

            holder.setText(R.id.tv_title_1, "升贴水");
            holder.setText(R.id.tv_title_2, "委托数量");
            holder.setText(R.id.tv_title_3, "仓库");

            holder.setText(R.id.tv_value_1, ""+item.getPrice());
            holder.setText(R.id.tv_value_2, ""+item.getTotalvolume());
            holder.setText(R.id.tv_value_3, item.getWhname());
        }

        // Reformats the server timestamp pattern down to month/day hour:minute and appends it to
        // the order number after one space.
        String dateStr = DateUtils.formatDate(item.getCreatedatetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd HH:mm");
        holder.setText(R.id.tv_purchasedatetime, item.getOrdernumber()+" "+dateStr);
        holder.setText(R.id.tv_salestitle, item.getSalestitle());

        TextView btnChedan = holder.getView(R.id.btn_chedan);
        // Visibility is reset on every bind, and the listener is replaced as well, so a recycled
        // view never acts on the previous row's item.
        if (item.getStatus() == 6 || item.getStatus() == 1) {
            btnChedan.setVisibility(View.VISIBLE);
        }else{
            btnChedan.setVisibility(View.GONE);
        }
        // item is captured at bind time, so the click acts on the status this row was bound with;
        // any status other than 6 or 1 does nothing.
        btnChedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus() == 6) {
                    cancelsearchhedgeorder(item.getSerialid());
                }else if (item.getStatus() == 1) {
                    cancelsearchorder(item.getSerialid());
                }
            }
        });
    }

    /**
     * Puts the same command string in both head name slots and a single serialid entry in the
     * body, then hands the request to WsManager; nothing here waits for or handles a reply.
     */
    private void cancelsearchhedgeorder(int serialid) {
        WsRequest request = new WsRequest();
        request.setHead("cancelsearchhedgeorder", "cancelsearchhedgeorder", null, 1);
        Map<String, Object> data = new HashMap<>();
        data.put("serialid", serialid);
        request.addBody(data);
        WsManager.getInstance().sendText(request);
    }

    /**
     * Same shape as cancelsearchhedgeorder, using the plain order command name.
     */
    private void cancelsearchorder(int serialid) {
        WsRequest request = new WsRequest();
        request.setHead("cancelsearchorder", "cancelsearchorder", null, 1);
        Map<String, Object> data = new HashMap<>();
        data.put("serialid", serialid);
        request.addBody(data);
        WsManager.getInstance().sendText(request);
    }

}
