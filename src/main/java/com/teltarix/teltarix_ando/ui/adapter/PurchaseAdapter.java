/*
 * Renders purchase quotes from PurchaseEntity into adapter_purchase rows. convert fills the fixed
 * fields, then chooses the instrument text, discount title and discount value by discounttype. It
 * reads only the first element of getDiscountvalue. It finishes with remaining amount, warehouse,
 * reformatted quote time and sales title.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teltarix.baselib.utils.ConvertUtil;
import com.teltarix.baselib.utils.DateUtils;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;

public class PurchaseAdapter extends BaseQuickAdapter<PurchaseEntity,BaseViewHolder> {

    private Context mContext;

    public PurchaseAdapter(Context context) {
        super(R.layout.adapter_purchase);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PurchaseEntity item) {
        holder.setText(R.id.tv_quotestatus, PurchaseEntity.getQuotestatus(item.getQuotestatus()));
        holder.setText(R.id.tv_brandname, item.getBrandname());
        holder.setText(R.id.tv_categname, item.getCategname());
        holder.setText(R.id.tv_askprice, ConvertUtil.subZeroAndDot(""+item.getAskprice()));

        // Visibility is reset to visible on every bind, so a recycled row that last showed a
        // fixed-price quote shows the ask price again.
        TextView textView = holder.getView(R.id.tv_askprice);
        textView.setVisibility(View.VISIBLE);

        // Every branch calls get(0), so a quote of these types needs at least one discount value
        // entry. A discounttype outside 1 to 3 leaves instrument, title and value as the recycled
        // row had them.
        if (item.getDiscounttype() == 3) { // 一口价
            holder.setText(R.id.tv_instrument, "一口价");
            textView.setVisibility(View.GONE);
            holder.setText(R.id.tv_discount_title, "一口价");
            holder.setText(R.id.tv_discountvalue, item.getDiscountvalue().get(0).getDiscountvalue());
        } else if(item.getDiscounttype() == 1) { // 固定升贴水
            holder.setText(R.id.tv_instrument, item.getInstrument());
            holder.setText(R.id.tv_discount_title, "升贴水");
            holder.setText(R.id.tv_discountvalue, item.getDiscountvalue().get(0).getFixedpremium());
        } else if(item.getDiscounttype() == 2) { // 浮动升贴水
            holder.setText(R.id.tv_instrument, item.getInstrument());
            holder.setText(R.id.tv_discount_title, "升贴水");
            // The floating premium depends on where askprice falls between the first entry's
            // limits. With limits 100 and 200, askprice 250 uses maxsts, 50 uses minsts, and 100,
            // 150 or 200 use midsts, because both bounds belong to the middle band.
            if (item.getAskprice() > item.getDiscountvalue().get(0).getUpperlimit()) {
                holder.setText(R.id.tv_discountvalue, item.getDiscountvalue().get(0).getMaxsts());
            }else if (item.getAskprice() < item.getDiscountvalue().get(0).getLowerlimit()) {
                holder.setText(R.id.tv_discountvalue, item.getDiscountvalue().get(0).getMinsts());
            }else{
                holder.setText(R.id.tv_discountvalue, item.getDiscountvalue().get(0).getMidsts());
            }
        }

        holder.setText(R.id.tv_remainamount, ""+item.getRemainamount());

        holder.setText(R.id.tv_whname, item.getWhname());

        // Same timestamp reformat as the order list, down to month/day hour:minute.
        String dateStr = DateUtils.formatDate(item.getQuotetime(), "yyyy-MM-dd'T'HH:mm:ss.SSS", "MM/dd HH:mm");
        holder.setText(R.id.tv_quotetime, dateStr);
        holder.setText(R.id.tv_salestitle, item.getSalestitle());
    }

}
