/*
 * Shows a list of purchase quotes in a RecyclerView, one adapter_purchase row per PurchaseEntity.
 * setItems replaces the backing list and forces a full redraw. onBindViewHolder then fills each
 * row; the entry's discount type decides what the instrument, ask price and discount views show,
 * and getQuotestatus turns the numeric status into a label. ItemViewHolder gets its views through
 * ButterKnife when it is created, so the generated ViewBinding class must match its fields.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter333 extends RecyclerView.Adapter<PurchaseAdapter333.ItemViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setItems is called. setItems keeps the
     * caller's list reference itself, and passing null makes getItemCount throw
     * NullPointerException.
     */
    private List<PurchaseEntity> items = new ArrayList<>();

    public PurchaseAdapter333(Context context) {
        this.mContext = context;
    }

    public void setItems(List<PurchaseEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        PurchaseEntity item = items.get(position);
        holder.quotestatus.setText(getQuotestatus(item.getQuotestatus()));
        holder.brandname.setText(item.getBrandname());
        holder.categname.setText(item.getCategname());
        holder.askprice.setText(ConvertUtil.subZeroAndDot(item.getAskprice() + ""));
        // Rows are recycled, so visibility is reset on every bind. Otherwise a row last used for a
        // type 3 quote would keep the price hidden.
        holder.askprice.setVisibility(View.VISIBLE);
        if(item.getDiscounttype() == 3){    // 一口价 不是升贴水 无低高限
            holder.instrument.setText("一口价");
            holder.askprice.setVisibility(View.GONE);
            holder.discountTitle.setText("一口价");
            // Every discount branch reads only the first discount entry, so that list must hold at
            // least one element for types 1, 2 and 3.
            holder.discountvalue.setText(item.getDiscountvalue().get(0).getDiscountvalue());
        }else{  // 升贴水 匹配相应的低中高
            if (item.getDiscounttype() == 1) {  // 固定升贴水
                holder.instrument.setText(item.getInstrument());
                holder.discountTitle.setText("升贴水");
                holder.discountvalue.setText(item.getDiscountvalue().get(0).getFixedpremium());
            } else if (item.getDiscounttype() == 2) {   // 传统升贴水，需要判断低中高价位
                holder.instrument.setText(item.getInstrument());
                holder.discountTitle.setText("升贴水");
                // Strict comparisons put a price equal to either limit in the middle band. With
                // limits 100 and 200, price 250 shows maxsts, 50 shows minsts, and 100 or 200 show
                // midsts.
                if(item.getAskprice() > item.getDiscountvalue().get(0).getUpperlimit()){    // >高价
                    holder.discountvalue.setText(item.getDiscountvalue().get(0).getMaxsts());
                }else if(item.getAskprice() < item.getDiscountvalue().get(0).getLowerlimit()){  // < 底价
                    holder.discountvalue.setText(item.getDiscountvalue().get(0).getMinsts());
                }else {
                    holder.discountvalue.setText(item.getDiscountvalue().get(0).getMidsts());
                }
            }
        }
        holder.remainamount.setText(item.getRemainamount() + "");
        holder.whname.setText(item.getWhname());

        // Parses the quote time with the millisecond timestamp pattern and shows only month, day,
        // hour and minute.
        String quotetime = DateUtils.formatDate(item.getQuotetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd HH:mm");
        holder.quotetime.setText(quotetime);
        holder.salestitle.setText(item.getSalestitle());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_quotestatus)            // 报价状态
        TextView quotestatus;
        @BindView(R.id.tv_brandname)          //品牌名称
        TextView brandname;
        @BindView(R.id.tv_categname)          // 品类名称
        TextView categname;
        @BindView(R.id.tv_instrument)         // 基准合约
        TextView instrument;
        @BindView(R.id.tv_askprice)           // 报价
        TextView askprice;
        @BindView(R.id.tv_discount_title)
        TextView discountTitle;
        @BindView(R.id.tv_discountvalue)  // 贴水
        TextView discountvalue;
        @BindView(R.id.tv_remainamount)  // 剩余可售重量
        TextView remainamount;
        @BindView(R.id.tv_whname)
        TextView whname;
        @BindView(R.id.tv_quotetime)   // 报价时间
        TextView quotetime;
        @BindView(R.id.tv_salestitle)    // 销售抬头
        TextView salestitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*
    报价状态：1-销售中；2-已暂停；3-已售罄；4-已撤单
     */
    private String getQuotestatus(int quotestatus){
        // Codes outside 1 to 4 match no case and yield an empty label.
        String tv ="";
        switch (quotestatus){
            case 1:
                tv = "销售中";
                break;
            case 2:
                tv = "已暂停";
                break;
            case 3:
                tv = "已售罄";
                break;
            case 4:
                tv = "已撤单";
                break;

        }
        return tv;
    }
}
