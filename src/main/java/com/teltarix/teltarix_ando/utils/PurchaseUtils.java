/*
 * Builds the purchase screen's category menu: a leading "all" entry with id 1 and no group list,
 * then ten entries with ids 2 through 11, each with a localized title, an icon and a group list
 * from MarketUtils. It matches LookUtils except for the leading entry and the metal group. That
 * group uses YSJS2, so the same codes show different display names.
 */
package com.teltarix.teltarix_ando.utils;

import android.content.Context;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseUtils {

    public static List<MarketMenuEntity> getMenuItems(Context context) {
        List<MarketMenuEntity> mGoods = new ArrayList<>();
        // The title is a literal rather than a string resource, so it does not follow the app's
        // language the way the other titles do; its null group list means no symbols belong to it
        // directly.
        mGoods.add(new MarketMenuEntity(1, "全部", R.drawable.iv_market_icon_00, null, false));
        // YSJS2 holds exactly the YSJS codes, so symbol lookups such as floatPriceUnit give the
        // same results as on the market menu.
        mGoods.add(new MarketMenuEntity(2, context.getString(R.string.market_left_item_2), R.drawable.iv_market_icon_01, MarketUtils.YSJS2(), false));
        mGoods.add(new MarketMenuEntity(3, context.getString(R.string.market_left_item_3), R.drawable.iv_market_icon_02, MarketUtils.HSJS(), false));
        mGoods.add(new MarketMenuEntity(4, context.getString(R.string.market_left_item_4), R.drawable.iv_market_icon_03, MarketUtils.QG(), false));
        mGoods.add(new MarketMenuEntity(5, context.getString(R.string.market_left_item_5), R.drawable.iv_market_icon_04, MarketUtils.MT(), false));
        mGoods.add(new MarketMenuEntity(6, context.getString(R.string.market_left_item_6), R.drawable.iv_market_icon_05, MarketUtils.YY(), false));
        mGoods.add(new MarketMenuEntity(7, context.getString(R.string.market_left_item_7), R.drawable.iv_market_icon_06, MarketUtils.HG(), false));
        mGoods.add(new MarketMenuEntity(8, context.getString(R.string.market_left_item_8), R.drawable.iv_market_icon_07, MarketUtils.GW(), false));
        mGoods.add(new MarketMenuEntity(9, context.getString(R.string.market_left_item_9), R.drawable.iv_market_icon_08, MarketUtils.YZYL(), false));
        mGoods.add(new MarketMenuEntity(10, context.getString(R.string.market_left_item_10), R.drawable.iv_market_icon_09, MarketUtils.RSP(), false));
        mGoods.add(new MarketMenuEntity(11, context.getString(R.string.market_left_item_11), R.drawable.iv_market_icon_10, MarketUtils.NF(), false));
        return mGoods;
    }
}
