/*
 * Supplies the three bottom tabs as three parallel arrays of titles, icons and fragment classes,
 * where index 0 is the market tab, 1 the purchase tab and 2 the my tab. Callers pair them by
 * index, so adding or reordering a tab in one array requires the same change in all three.
 */
package com.teltarix.teltarix_ando.utils;

import com.teltarix.baselib.AppApplication;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.spotprice.market.MarketFragment;
import com.teltarix.teltarix_ando.ui.spotprice.my.MyFragment;
import com.teltarix.teltarix_ando.ui.spotprice.purchase.PurchaseFragment;

public class TabUtils {

    public static String[] getTabsTxt(){
        String market = AppApplication.getInstance().getString(R.string.main_tab_market);
        String purchase = AppApplication.getInstance().getString(R.string.main_tab_purchase);
        AppApplication.getInstance().getString(R.string.main_tab_look);
        AppApplication.getInstance().getString(R.string.main_tab_sales);
        String my = AppApplication.getInstance().getString(R.string.main_tab_my);
        // The order here must match getTabsImg and getFragments position for position.
        String[] mTabs = {market, purchase, my};
        return mTabs;
    }

    public static int[] getTabsImg(){
        int[] mTabs = {R.drawable.ic_main_tab_market, R.drawable.ic_main_tab_purchase, R.drawable.ic_main_tab_my};
        return mTabs;
    }

    public static Class[] getFragments(){
        Class[] fragments = {MarketFragment.class, PurchaseFragment.class, MyFragment.class};
        return fragments;
    }
}
