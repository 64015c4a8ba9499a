/*
 * Displays a symbol group's market quotes in a RecyclerView and toggles each contract in the
 * user's watch list over WebSocket. setItems swaps in a new list together with two column
 * selectors and redraws every row. onBindViewHolder uses title2 to choose last, bid or ask price
 * and title3 to choose bid or ask volume. It colours the price against the previous settlement,
 * computes percentage change and shows the heart state from MarketContext's user codes. Tapping
 * the heart sends an add or delete choosemarket request; the listener itself changes neither the
 * icon nor the code set.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.context.MarketContext;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ItemViewHolder>{

    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setItems; setItems keeps the caller's list
     * reference rather than copying it.
     */
    private List<MarketEntity> items = new ArrayList<>();

    /**
     * title2 1/2/3 picks last/bid/ask price and title3 1/2 picks bid/ask volume. Any other value
     * leaves that TextView showing whatever the recycled holder last held.
     */
    private int title2 = 1;
    private int title3 = 1;

    /**
     * Supplies getSymbolBase, which is appended to the choosemarket head name in both add and
     * delete requests.
     */
    private SymbolGroupEntity symbol;

    public MarketAdapter(final Context context, SymbolGroupEntity symbol) {
        this.mContext = context;
        this.symbol = symbol;
    }

    /**
     * Replaces the list and both selectors together and redraws all rows, since a selector change
     * alters every visible row.
     */
    public void setItems(List<MarketEntity> items, int title2, int title3) {
        this.items = items;
        this.title2 = title2;
        this.title3 = title3;

        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_market, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int i) {
        final MarketEntity item = items.get(i);
        holder.futureName.setText(item.getFutureName());

        if (title2 == 1) {
            // The chosen price is shown through ConvertUtil.subZeroAndDot on its string form. Its
            // colour compares that same price with the previous settlement: above gets the ups
            // colour, below the down colour, equal the neutral text colour.
            holder.price.setText(ConvertUtil.subZeroAndDot("" + item.getLastprice()));
            if (item.getLastprice() > item.getPresettlementprice()) {
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_ups));
            }else if(item.getLastprice() < item.getPresettlementprice()){
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_down));
            }else{
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_text_high_0));
            }
        }else if (title2 == 2) {
            holder.price.setText(ConvertUtil.subZeroAndDot("" + item.getBidprice()));
            if (item.getBidprice() > item.getPresettlementprice()) {
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_ups));
            }else if(item.getBidprice() < item.getPresettlementprice()){
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_down));
            }else{
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_text_high_0));
            }
        }else if (title2 == 3) {
            holder.price.setText(ConvertUtil.subZeroAndDot("" + item.getAskprice()));
            if (item.getAskprice() > item.getPresettlementprice()) {
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_ups));
            }else if(item.getAskprice() < item.getPresettlementprice()){
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_theme_down));
            }else{
                holder.price.setTextColor(mContext.getResources().getColor(R.color.color_text_high_0));
            }
        }

        if (title3 == 1) {
            holder.volume.setText(""+item.getBidVolume());
        }else if (title3 == 2) {
            holder.volume.setText(""+item.getAskVolume());
        }

        // Percentage change always uses the last price, whatever title2 chooses. For example, a
        // last price of 105 against a previous settlement of 100 gives (105-100)/100*100 = 5.0,
        // shown as "+5.00%". A zero previous settlement yields infinity or NaN from the double
        // division instead of throwing.
        Double p = (item.getLastprice() - item.getPresettlementprice()) / item.getPresettlementprice() * 100;
        // Zero counts as a rise: it gets a plus sign and the selected state, which the layout can
        // style.
        if (p >= 0) {
            holder.upsAndDowns.setText(String.format("+%.2f", p) +"%");
            holder.upsAndDowns.setSelected(true);
        }else{
            holder.upsAndDowns.setText(String.format("%.2f", p) +"%");
            holder.upsAndDowns.setSelected(false);
        }

        // The heart icon reflects whether the contract code is in the shared user code collection
        // at bind time.
        if (MarketContext.getInstance().getUserCodes().contains(item.getCode())) {
            holder.like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_selected));
        }else{
            holder.like.setImageDrawable(mContext.getResources().getDrawable(R.drawable.like_normal));
        }

        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is checked again at click time, so delete or add follows the current
                // collection even if the icon is stale.
                if (MarketContext.getInstance().getUserCodes().contains(item.getCode())) {
                    // 删除
                    WsRequest request = new WsRequest();
                    // The head name combines the operation and the symbol base, while the second
                    // slot is always choosemarket; the body carries type and code.
                    request.setHead("choosemarket_delete"+symbol.getSymbolBase(), "choosemarket", null, 1);
                    Map<String, Object> data = new HashMap<>();
                    data.put("type", "delete");
                    data.put("code", item.getCode());
                    request.addBody(data);
                    WsManager.getInstance().sendText(request);
                }else{
                    // 添加
                    WsRequest request = new WsRequest();
                    request.setHead("choosemarket_add"+symbol.getSymbolBase(), "choosemarket", null, 1);
                    Map<String, Object> data = new HashMap<>();
                    data.put("type", "add");
                    data.put("code", item.getCode());
                    request.addBody(data);
                    WsManager.getInstance().sendText(request);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_futureName)
        TextView futureName;

        @BindView(R.id.tv_price)
        TextView price;

        @BindView(R.id.tv_volume)
        TextView volume;

        @BindView(R.id.tv_upsAndDowns)
        TextView upsAndDowns;

        @BindView(R.id.ib_like)
        ImageButton like;

        /**
         * ButterKnife.bind fills the annotated fields through
         * MarketAdapter$ItemViewHolder_ViewBinding, so they are non-null once construction
         * finishes.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
