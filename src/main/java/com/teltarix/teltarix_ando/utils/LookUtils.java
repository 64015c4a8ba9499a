/*
 * Builds ten category menu entries with ids 2 through 11, each pairing a localized title, an icon
 * drawable and the symbol group list from the matching MarketUtils method, all with the flag set
 * to false. Unlike MarketUtils.getMenuItems it has no id 1 entry and no blank id 0 entry, and its
 * metal group uses YSJS rather than YSJS2.
 */
package com.teltarix.teltarix_ando.utils;

import android.content.Context;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;

import java.util.ArrayList;
import java.util.List;

public class LookUtils {

    /**
     * Every call builds a fresh outer list and fresh group lists from MarketUtils, so no two calls
     * share them.
     */
    public static List<MarketMenuEntity> getMenuItems(Context context) {
        List<MarketMenuEntity> mGoods = new ArrayList<>();

        mGoods.add(new MarketMenuEntity(2, context.getString(R.string.market_left_item_2), R.drawable.iv_market_icon_01, MarketUtils.YSJS(), false));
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
