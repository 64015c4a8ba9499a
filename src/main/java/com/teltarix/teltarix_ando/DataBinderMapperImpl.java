/*
 * Connects this app's layout resources to their binding classes for the AndroidX data binding
 * library. A static SparseIntArray turns each R.layout id into a local code from 1 to 17.
 * getDataBinder switches on that code, checks that the root view's tag is exactly
 * "layout/<name>_0" and builds the matching binding. getLayoutId runs the other way, from tag to
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. Static
 * blocks fill the tables when each class loads, so no call order is needed; unknown ids give null
 * or 0.
 */
package com.teltarix.teltarix_ando;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltarix.teltarix_ando.databinding.ActivityMainBindingImpl;
import com.teltarix.teltarix_ando.databinding.ActivityRegisterBindingImpl;
import com.teltarix.teltarix_ando.databinding.ActivityTaitouBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentAboutBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentLookBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentLookOrderBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentMarketBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentMarketListBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentMyBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentNewsBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentPurchaseBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentPurchaseListBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentPurchaseOrderBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentRegisterBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentSalesBindingImpl;
import com.teltarix.teltarix_ando.databinding.FragmentSpotpriceBindingImpl;
import com.teltarix.teltarix_ando.databinding.WindowPurchaseOrderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, which keeps them apart from the 0 that SparseIntArray.get returns for a
   * missing key; getDataBinder depends on that in its greater-than-zero test.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYREGISTER = 2;

  private static final int LAYOUT_ACTIVITYTAITOU = 3;

  private static final int LAYOUT_FRAGMENTABOUT = 4;

  private static final int LAYOUT_FRAGMENTLOOK = 5;

  private static final int LAYOUT_FRAGMENTLOOKORDER = 6;

  private static final int LAYOUT_FRAGMENTMARKET = 7;

  private static final int LAYOUT_FRAGMENTMARKETLIST = 8;

  private static final int LAYOUT_FRAGMENTMY = 9;

  private static final int LAYOUT_FRAGMENTNEWS = 10;

  private static final int LAYOUT_FRAGMENTPURCHASE = 11;

  private static final int LAYOUT_FRAGMENTPURCHASELIST = 12;

  private static final int LAYOUT_FRAGMENTPURCHASEORDER = 13;

  private static final int LAYOUT_FRAGMENTREGISTER = 14;

  private static final int LAYOUT_FRAGMENTSALES = 15;

  private static final int LAYOUT_FRAGMENTSPOTPRICE = 16;

  private static final int LAYOUT_WINDOWPURCHASEORDER = 17;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 17
   * matches the seventeen puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // A layout added here also needs its own case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without the case getDataBinder returns null for it, and without the tag
    // entry getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_taitou, LAYOUT_ACTIVITYTAITOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_look, LAYOUT_FRAGMENTLOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_look_order, LAYOUT_FRAGMENTLOOKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market, LAYOUT_FRAGMENTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_list, LAYOUT_FRAGMENTMARKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_list, LAYOUT_FRAGMENTPURCHASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_order, LAYOUT_FRAGMENTPURCHASEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales, LAYOUT_FRAGMENTSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_spotprice, LAYOUT_FRAGMENTSPOTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_purchase_order, LAYOUT_WINDOWPURCHASEORDER);
  }

  /**
   * Resolves a single root view. A layoutId outside the table maps to 0 and returns null without
   * reading the view. For a known id the tag must equal that layout's string: fragment_news maps
   * to code 10, so case 10 accepts only "layout/fragment_news_0" and otherwise throws
   * IllegalArgumentException with the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root counts as an error rather than a miss, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its expected string, so a tag that is not a String, or one with
      // a different suffix such as "_1", fails the check and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAITOU: {
          if ("layout/activity_taitou_0".equals(tag)) {
            return new ActivityTaitouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taitou is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOK: {
          if ("layout/fragment_look_0".equals(tag)) {
            return new FragmentLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_look is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOOKORDER: {
          if ("layout/fragment_look_order_0".equals(tag)) {
            return new FragmentLookOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_look_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKET: {
          if ("layout/fragment_market_0".equals(tag)) {
            return new FragmentMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMARKETLIST: {
          if ("layout/fragment_market_list_0".equals(tag)) {
            return new FragmentMarketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASE: {
          if ("layout/fragment_purchase_0".equals(tag)) {
            return new FragmentPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASELIST: {
          if ("layout/fragment_purchase_list_0".equals(tag)) {
            return new FragmentPurchaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEORDER: {
          if ("layout/fragment_purchase_order_0".equals(tag)) {
            return new FragmentPurchaseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALES: {
          if ("layout/fragment_sales_0".equals(tag)) {
            return new FragmentSalesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sales is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPOTPRICE: {
          if ("layout/fragment_spotprice_0".equals(tag)) {
            return new FragmentSpotpriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spotprice is invalid. Received: " + tag);
        }
        case  LAYOUT_WINDOWPURCHASEORDER: {
          if ("layout/window_purchase_order_0".equals(tag)) {
            return new WindowPurchaseOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_purchase_order is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from the table, because every case above either returns
    // a binding or throws.
    return null;
  }

  /**
   * Takes several root views for one layout. Null or empty input returns null before any lookup,
   * and only views[0] supplies the tag that is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts has a case here. A known layout with a tagged first view
      // therefore falls through to null, while an untagged first view still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a root tag string maps to its R.layout id through
   * InnerLayoutIdLookup, so "layout/fragment_my_0" gives R.layout.fragment_my. A null tag, or one
   * not in the map, returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an absent key. The null test below keeps unboxing from throwing
    // and turns that case into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding id through InnerBrLookup. Only id 0, "_all", is registered, and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new two-element list holding fresh instances of the AndroidX base adapters
   * mapper and of com.teltarix.baselib's mapper. The capacity of 2 matches those two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teltarix.baselib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose static block runs when convertBrIdToString first touches it. It pairs id 0
   * with the name "_all", the same value as BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, built on the first call to getLayoutId. Its seventeen keys
   * are the same strings that getDataBinder compares tags against, so both places must change
   * together when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_taitou_0", R.layout.activity_taitou);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_look_0", R.layout.fragment_look);
      sKeys.put("layout/fragment_look_order_0", R.layout.fragment_look_order);
      sKeys.put("layout/fragment_market_0", R.layout.fragment_market);
      sKeys.put("layout/fragment_market_list_0", R.layout.fragment_market_list);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_purchase_0", R.layout.fragment_purchase);
      sKeys.put("layout/fragment_purchase_list_0", R.layout.fragment_purchase_list);
      sKeys.put("layout/fragment_purchase_order_0", R.layout.fragment_purchase_order);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_sales_0", R.layout.fragment_sales);
      sKeys.put("layout/fragment_spotprice_0", R.layout.fragment_spotprice);
      sKeys.put("layout/window_purchase_order_0", R.layout.window_purchase_order);
    }
  }
}
