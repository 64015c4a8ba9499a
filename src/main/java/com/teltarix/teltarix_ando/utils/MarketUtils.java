/*
 * Holds the fixed market catalogue. Ten group methods each return a new list of display name and
 * symbol code pairs, and getMenuItems wraps them into menu entries for the market screen.
 * floatPriceUnit maps a symbol code to a numeric value. LookUtils and PurchaseUtils reuse the
 * group methods for their own menus, so a symbol added to a group appears in all three menus, and
 * it also needs its own branch in floatPriceUnit or it gets 0.0 there.
 */
package com.teltarix.teltarix_ando.utils;

import android.content.Context;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    /**
     * Produces twelve entries with the constructor that takes no icon: two leading entries
     * followed by the same ten groups, ids 2 to 11, that LookUtils lists.
     */
    public static List<MarketMenuEntity> getMenuItems(Context context) {
        List<MarketMenuEntity> mGoods = new ArrayList<>();

        // Id 1 carries no group list and is the only entry whose flag is true.
        mGoods.add(new MarketMenuEntity(1, context.getString(R.string.market_left_item_1), null, true));
        // Id 0 has an empty title and no group list, placing a blank entry between the first entry
        // and the groups.
        mGoods.add(new MarketMenuEntity(0, "", null, false));
        // From here on each entry's id equals its index in the list, e.g. index 2 has id 2; only
        // the first two entries break that pattern, with index 0 holding id 1 and index 1 holding
        // id 0.
        mGoods.add(new MarketMenuEntity(2, context.getString(R.string.market_left_item_2), YSJS(), false));
        mGoods.add(new MarketMenuEntity(3, context.getString(R.string.market_left_item_3), HSJS(), false));
        mGoods.add(new MarketMenuEntity(4, context.getString(R.string.market_left_item_4), QG(), false));
        mGoods.add(new MarketMenuEntity(5, context.getString(R.string.market_left_item_5), MT(), false));
        mGoods.add(new MarketMenuEntity(6, context.getString(R.string.market_left_item_6), YY(), false));
        mGoods.add(new MarketMenuEntity(7, context.getString(R.string.market_left_item_7), HG(), false));
        mGoods.add(new MarketMenuEntity(8, context.getString(R.string.market_left_item_8), GW(), false));
        mGoods.add(new MarketMenuEntity(9, context.getString(R.string.market_left_item_9), YZYL(), false));
        mGoods.add(new MarketMenuEntity(10, context.getString(R.string.market_left_item_10), RSP(), false));
        mGoods.add(new MarketMenuEntity(11, context.getString(R.string.market_left_item_11), NF(), false));
        return mGoods;
    }

    /**
     * Each group method builds a new ArrayList on every call, so a caller can add to or reorder a
     * returned list without changing what later calls return.
     */
    public static List<SymbolGroupEntity> YSJS(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("沪铜", "cu"));
        mList.add(new SymbolGroupEntity("沪铝", "al"));
        mList.add(new SymbolGroupEntity("沪锌", "zn"));
        mList.add(new SymbolGroupEntity("沪铅", "pb"));
        mList.add(new SymbolGroupEntity("沪镍", "ni"));
        mList.add(new SymbolGroupEntity("沪锡", "sn"));

        return mList;
    }

    /**
     * Holds the same six codes in the same order as YSJS with different display names;
     * PurchaseUtils uses this one.
     */
    public static List<SymbolGroupEntity> YSJS2(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("铜", "cu"));
        mList.add(new SymbolGroupEntity("铝", "al"));
        mList.add(new SymbolGroupEntity("锌", "zn"));
        mList.add(new SymbolGroupEntity("铅", "pb"));
        mList.add(new SymbolGroupEntity("镍", "ni"));
        mList.add(new SymbolGroupEntity("锡", "sn"));

        return mList;
    }

    /**
     * Codes mix lower and upper case, e.g. "SF" and "SM", and the case must be kept because
     * floatPriceUnit compares them with equals.
     */
    public static List<SymbolGroupEntity> HSJS(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("螺纹", "rb"));
        mList.add(new SymbolGroupEntity("铁矿", "i"));
        mList.add(new SymbolGroupEntity("热卷", "hc"));
        mList.add(new SymbolGroupEntity("线材", "wr"));
        mList.add(new SymbolGroupEntity("硅铁", "SF"));
        mList.add(new SymbolGroupEntity("锰硅", "SM"));

        return mList;
    }
    public static List<SymbolGroupEntity> QG(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("玻璃", "FG"));
        mList.add(new SymbolGroupEntity("纸浆", "sp"));
        mList.add(new SymbolGroupEntity("纤板", "fb"));
        mList.add(new SymbolGroupEntity("胶板", "bb"));
        return mList;
    }
    public static List<SymbolGroupEntity> MT(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("焦煤", "jm"));
        mList.add(new SymbolGroupEntity("焦炭", "j"));
        mList.add(new SymbolGroupEntity("郑煤", "ZC"));
        return mList;
    }
    public static List<SymbolGroupEntity> YY(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("燃油", "fu"));
        mList.add(new SymbolGroupEntity("原油", "sc"));
        return mList;
    }

    public static List<SymbolGroupEntity> HG(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("沥青", "bu"));
        mList.add(new SymbolGroupEntity("橡胶", "ru"));
        mList.add(new SymbolGroupEntity("塑料", "l"));
        // The display name "PTA" differs from its code "TA"; lookups use the code, which is the
        // second argument.
        mList.add(new SymbolGroupEntity("PTA", "TA"));
        mList.add(new SymbolGroupEntity("PVC", "v"));
        mList.add(new SymbolGroupEntity("EG", "eg"));
        mList.add(new SymbolGroupEntity("郑醇", "MA"));
        mList.add(new SymbolGroupEntity("PP", "pp"));
        return mList;
    }
    public static List<SymbolGroupEntity> GW(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("玉米", "c"));
        mList.add(new SymbolGroupEntity("淀粉", "cs"));
        mList.add(new SymbolGroupEntity("郑麦", "WH"));
        mList.add(new SymbolGroupEntity("普麦", "PM"));
        mList.add(new SymbolGroupEntity("早稻", "RI"));
        mList.add(new SymbolGroupEntity("粳稻", "JR"));
        mList.add(new SymbolGroupEntity("晚稻", "LR"));
        return mList;
    }
    public static List<SymbolGroupEntity> YZYL(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("豆一", "a"));
        mList.add(new SymbolGroupEntity("豆二", "b"));
        mList.add(new SymbolGroupEntity("豆粕", "m"));
        mList.add(new SymbolGroupEntity("豆油", "y"));
        mList.add(new SymbolGroupEntity("菜籽", "RS"));
        mList.add(new SymbolGroupEntity("菜粕", "RM"));
        mList.add(new SymbolGroupEntity("郑油", "OI"));
        mList.add(new SymbolGroupEntity("棕榈", "p"));
        return mList;
    }
    public static List<SymbolGroupEntity> RSP(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("郑棉", "CF"));
        mList.add(new SymbolGroupEntity("白糖", "SR"));
        mList.add(new SymbolGroupEntity("棉纱", "CY"));
        return mList;
    }
    public static List<SymbolGroupEntity> NF(){
        List<SymbolGroupEntity> mList = new ArrayList<>();
        mList.add(new SymbolGroupEntity("鸡蛋", "jd"));
        mList.add(new SymbolGroupEntity("苹果", "AP"));
        return mList;
    }

    /**
     * 价格浮动值
     */
    public static double floatPriceUnit(String symbolCode){
        // Stays 0.0 for any code without a branch, including mis-cased ones such as "CU", so an
        // unknown code yields zero rather than an error.
        double floatUnit = 0.0;
        // Comparison calls symbolCode.equals, so a null code throws NullPointerException; all 49
        // codes returned by the ten group methods have a branch, listed in the same order as the
        // groups above.
        if(symbolCode.equals("cu")){
            floatUnit = 10;

        }else if(symbolCode.equals("al")){
            floatUnit = 5;

        }else if(symbolCode.equals("zn")){
            floatUnit = 5;

        }else if(symbolCode.equals("pb")){
            floatUnit = 5;

        }else if(symbolCode.equals("ni")){
            floatUnit = 10;

        }else if(symbolCode.equals("sn")){
            floatUnit = 10;

        }else if(symbolCode.equals("rb")){
            floatUnit = 1;

        }else if(symbolCode.equals("i")){
            // Fractional values occur, e.g. floatPriceUnit("i") returns 0.5 and
            // floatPriceUnit("fb") returns 0.05, so callers must keep the double rather than cast
            // it to int.
            floatUnit = 0.5;

        }else if(symbolCode.equals("hc")){
            floatUnit = 1;

        }else if(symbolCode.equals("wr")){
            floatUnit = 1;

        }else if(symbolCode.equals("SF")){
            floatUnit = 2;

        }else if(symbolCode.equals("SM")){
            floatUnit = 2;

        }else if(symbolCode.equals("FG")){
            floatUnit = 1;

        }else if(symbolCode.equals("sp")){
            floatUnit = 2;

        }else if(symbolCode.equals("fb")){
            floatUnit = 0.05;

        }else if(symbolCode.equals("bb")){
            floatUnit = 0.05;

        }else if(symbolCode.equals("jm")){
            floatUnit = 0.5;

        }else if(symbolCode.equals("j")){
            floatUnit = 0.5;

        }else if(symbolCode.equals("ZC")){
            floatUnit = 0.2;

        }else if(symbolCode.equals("fu")){
            floatUnit = 1;

        }else if(symbolCode.equals("sc")){
            floatUnit = 0.1;

        }else if(symbolCode.equals("bu")){
            floatUnit = 2;

        }else if(symbolCode.equals("ru")){
            floatUnit = 5;

        }else if(symbolCode.equals("l")){
            floatUnit = 5;

        }else if(symbolCode.equals("TA")){
            floatUnit = 2;

        }else if(symbolCode.equals("v")){
            floatUnit = 5;

        }else if(symbolCode.equals("eg")){
            floatUnit = 1;

        }else if(symbolCode.equals("MA")){
            floatUnit = 1;

        }else if(symbolCode.equals("pp")){
            floatUnit = 1;

        }else if(symbolCode.equals("c")){
            floatUnit = 1;

        }else if(symbolCode.equals("cs")){
            floatUnit = 1;

        }else if(symbolCode.equals("WH")){
            floatUnit = 1;

        }else if(symbolCode.equals("PM")){
            floatUnit = 1;

        }else if(symbolCode.equals("RI")){
            floatUnit = 1;

        }else if(symbolCode.equals("JR")){
            floatUnit = 1;

        }else if(symbolCode.equals("LR")){
            floatUnit = 1;

        }else if(symbolCode.equals("a")){
            floatUnit = 1;

        }else if(symbolCode.equals("b")){
            floatUnit = 1;

        }else if(symbolCode.equals("m")){
            floatUnit = 1;

        }else if(symbolCode.equals("y")){
            floatUnit = 2;

        }else if(symbolCode.equals("RS")){
            floatUnit = 1;

        }else if(symbolCode.equals("RM")){
            floatUnit = 1;

        }else if(symbolCode.equals("OI")){
            floatUnit = 2;

        }else if(symbolCode.equals("p")){
            floatUnit = 2;

        }else if(symbolCode.equals("CF")){
            floatUnit = 5;

        }else if(symbolCode.equals("SR")){
            floatUnit = 1;

        }else if(symbolCode.equals("CY")){
            floatUnit = 5;

        }else if(symbolCode.equals("jd")){
            floatUnit = 1;

        }else if(symbolCode.equals("AP")){
            floatUnit = 1;

        }

        // Each code appears in only one branch, so the order of the chain does not change any
        // result.
        return floatUnit;
    }
}
