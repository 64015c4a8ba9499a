/*
 * Holds purchase order records as three separately set lists of Item beans. Item implements
 * Android's Parcelable, so a single record can be written into a Parcel and rebuilt from it.
 * writeToParcel and CREATOR.createFromParcel walk the same fields in the same order, so a field
 * added to one must be added to the other at the same position. Item also has static helpers that
 * turn integer codes for side, direction, hedge status, payment, delivery and invoice into Chinese
 * display labels.
 */
package com.teltarix.teltarix_ando.entity.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The outer class is not Parcelable; only its nested Item records can go through a Parcel. Its
 * three lists are independent fields: nothing here fills alllist from the other two or keeps them
 * consistent.
 */
public class PurchaseOrderEntity {

    /**
     * Each list stays null until its setter is called. The getter hands back the stored reference
     * itself, so a caller that modifies the returned list changes this object's contents.
     */
    private List<Item> pendlist;
    private List<Item> finishlist;
    private List<Item> alllist;

    public List<Item> getPendlist() {
        return pendlist;
    }

    public void setPendlist(List<Item> pendlist) {
        this.pendlist = pendlist;
    }

    public List<Item> getFinishlist() {
        return finishlist;
    }

    public void setFinishlist(List<Item> finishlist) {
        this.finishlist = finishlist;
    }

    public List<Item> getAlllist() {
        return alllist;
    }

    public void setAlllist(List<Item> alllist) {
        this.alllist = alllist;
    }

    /**
     * Item has only the implicit no-argument constructor. The CREATOR below uses it and then
     * assigns every field directly, which works because the Creator is nested inside Item and can
     * reach its private fields.
     */
    public static class Item implements Parcelable{

        /**
         * Numeric fields default to 0, and strings and the discount list to null, until set. Those
         * defaults are what get parceled for anything never assigned.
         */
        private int pendstatus;
        private int orderstatus;
        private double bizdiscount;
        private String memo;
        private String instrument;
        private int invoicetype;
        private String brandname;
        private String purchasetitle;
        private int userid;
        private int sellingunit;
        private int quoteid;
        private double bizavgprice;
        private double orderamount;
        private String categname;
        private String ordernumber;
        private int deliverytype;
        private String salestitle;
        private String quotetime;
        private int sellingvolume;
        private int shedgestatus;
        private int purwhid;
        private int autohedge;
        private double bizamount;
        private int discounttype;
        private int serialid;
        private int phedgestatus;
        private int sautohedge;
        private int paymenttype;
        private String purchasedatetime;
        private int ordertype;
        private double orderprice;
        private int type;


        /**
         * These later fields are written after type in writeToParcel, but not in declaration
         * order: askprice and whname come first, then side, direction and remainamount. The
         * declaration order is therefore no guide to the parcel layout.
         */
        private double remainamount;//剩余采购量
        private int side;		    //委托交易方向  1买入 2卖出
        private int direction;		//开平方向   1开仓 2平仓 3平今 4平昨
        /**
         * Unlike the other prices, which are double, this one is a float, so the parcel code must
         * pair writeFloat with readFloat for it. Using a double call on either side would shift
         * every following field.
         */
        private float askprice;		//委托均价
        private String predicthedge;	//预计平仓套保单
        private String actualhedge;	//实际平仓套保单
        private String hedgeinstrument;//套保合约
        private String whname;
        /**
         * The element type is declared in PurchaseEntity. Its elements must be values
         * Parcel.writeList can marshal, or writing the Item fails at runtime.
         */
        private List<PurchaseEntity.Discountvalue> discountvalue;


        public String getWhname() {
            return whname;
        }

        public void setWhname(String whname) {
            this.whname = whname;
        }

        /**
         * The instance getter getSide() returns the raw code, while the static getSide(int)
         * further down returns a label. The same pairing exists for direction, phedgestatus,
         * paymenttype, deliverytype and invoicetype, so check which overload a call resolves to.
         */
        public int getSide() {
            return side;
        }

        public void setSide(int side) {
            this.side = side;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public double getRemainamount() {
            return remainamount;
        }

        public void setRemainamount(double remainamount) {
            this.remainamount = remainamount;
        }
        /**
         * Returns the stored list, not a copy. After unparceling it is never null, because
         * createFromParcel allocates it before reading into it.
         */
        public List<PurchaseEntity.Discountvalue> getDiscountvalue() {
            return discountvalue;
        }

        public void setDiscountvalue(List<PurchaseEntity.Discountvalue> discountvalue) {
            this.discountvalue = discountvalue;
        }

        public String getPredicthedge() {
            return predicthedge;
        }

        public void setPredicthedge(String predicthedge) {
            this.predicthedge = predicthedge;
        }

        public String getActualhedge() {
            return actualhedge;
        }

        public void setActualhedge(String actualhedge) {
            this.actualhedge = actualhedge;
        }

        public String getHedgeinstrument() {
            return hedgeinstrument;
        }

        public void setHedgeinstrument(String hedgeinstrument) {
            this.hedgeinstrument = hedgeinstrument;
        }

        public float getAskprice() {
            return askprice;
        }

        public void setAskprice(float askprice) {
            this.askprice = askprice;
        }

        public double getBizavgprice() {
            return bizavgprice;
        }

        public void setBizavgprice(double bizavgprice) {
            this.bizavgprice = bizavgprice;
        }

        public int getPendstatus() {
            return pendstatus;
        }

        public void setPendstatus(int pendstatus) {
            this.pendstatus = pendstatus;
        }

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }

        public double getBizdiscount() {
            return bizdiscount;
        }

        public void setBizdiscount(double bizdiscount) {
            this.bizdiscount = bizdiscount;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public String getInstrument() {
            return instrument;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public int getInvoicetype() {
            return invoicetype;
        }

        public void setInvoicetype(int invoicetype) {
            this.invoicetype = invoicetype;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getPurchasetitle() {
            return purchasetitle;
        }

        public void setPurchasetitle(String purchasetitle) {
            this.purchasetitle = purchasetitle;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getSellingunit() {
            return sellingunit;
        }

        public void setSellingunit(int sellingunit) {
            this.sellingunit = sellingunit;
        }

        public int getQuoteid() {
            return quoteid;
        }

        public void setQuoteid(int quoteid) {
            this.quoteid = quoteid;
        }

        public double getOrderamount() {
            return orderamount;
        }

        public void setOrderamount(double orderamount) {
            this.orderamount = orderamount;
        }

        public String getCategname() {
            return categname;
        }

        public void setCategname(String categname) {
            this.categname = categname;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public int getDeliverytype() {
            return deliverytype;
        }

        public void setDeliverytype(int deliverytype) {
            this.deliverytype = deliverytype;
        }

        public String getSalestitle() {
            return salestitle;
        }

        public void setSalestitle(String salestitle) {
            this.salestitle = salestitle;
        }

        public String getQuotetime() {
            return quotetime;
        }

        public void setQuotetime(String quotetime) {
            this.quotetime = quotetime;
        }

        public int getSellingvolume() {
            return sellingvolume;
        }

        public void setSellingvolume(int sellingvolume) {
            this.sellingvolume = sellingvolume;
        }

        public int getShedgestatus() {
            return shedgestatus;
        }

        public void setShedgestatus(int shedgestatus) {
            this.shedgestatus = shedgestatus;
        }

        public int getPurwhid() {
            return purwhid;
        }

        public void setPurwhid(int purwhid) {
            this.purwhid = purwhid;
        }

        public int getAutohedge() {
            return autohedge;
        }

        public void setAutohedge(int autohedge) {
            this.autohedge = autohedge;
        }

        public double getBizamount() {
            return bizamount;
        }

        public void setBizamount(double bizamount) {
            this.bizamount = bizamount;
        }

        public int getDiscounttype() {
            return discounttype;
        }

        public void setDiscounttype(int discounttype) {
            this.discounttype = discounttype;
        }

        public int getSerialid() {
            return serialid;
        }

        public void setSerialid(int serialid) {
            this.serialid = serialid;
        }

        public int getPhedgestatus() {
            return phedgestatus;
        }

        public void setPhedgestatus(int phedgestatus) {
            this.phedgestatus = phedgestatus;
        }

        public int getSautohedge() {
            return sautohedge;
        }

        public void setSautohedge(int sautohedge) {
            this.sautohedge = sautohedge;
        }

        public int getPaymenttype() {
            return paymenttype;
        }

        public void setPaymenttype(int paymenttype) {
            this.paymenttype = paymenttype;
        }

        public String getPurchasedatetime() {
            return purchasedatetime;
        }

        public void setPurchasedatetime(String purchasedatetime) {
            this.purchasedatetime = purchasedatetime;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public double getOrderprice() {
            return orderprice;
        }

        public void setOrderprice(double orderprice) {
            this.orderprice = orderprice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Maps a side code to its label: 1 and 2 give the buy and sell labels named in the field
         * comment. Any other code, including 0 from an unset field, falls through the switch and
         * returns the empty string rather than null.
         */
        public static String getSide(int side) {
            String r = "";
            switch (side) {
                case  1:
                    r = "买入";
                    break;
                case 2:
                    r = "卖出";
                    break;

            }
            return r;
        }

        /**
         * Same pattern with four codes. For example, getDirection(3) returns the close-today
         * label, while getDirection(0) or getDirection(5) matches no case and returns the empty
         * string.
         */
        public static String getDirection(int direction) {
            String r = "";
            switch (direction) {
                case  1:
                    r = "开仓";
                    break;
                case 2:
                    r = "平仓";
                    break;
                case 3:
                    r = "平今";
                    break;
                case 4:
                    r = "平昨";
                    break;

            }
            return r;
        }

        /**
         * Unlike the other code tables, this one starts at -1, so an unset field holding 0 does
         * not show as blank. It maps to the second label in the switch, not the -1 label. Codes
         * below -1 or above 6 return the empty string.
         */
        public static String getPhedgestatus(int phedgestatus) {
            String r = "";
            switch (phedgestatus) {
                case  -1:
                    r = "未发送";
                    break;
                case 0:
                    r = "委托中";
                    break;
                case 1:
                    r = "全部撤单";
                    break;
                case 2:
                    r = "部分成交";
                    break;
                case 3:
                    r = "全部成交";
                    break;
                case 4:
                    r = "废单";
                    break;
                case 5:
                    r = "过期";
                    break;
                case 6:
                    r = "部分撤单";
                    break;

            }
            return r;
        }

        /**
         * Only code 1 has a label here. Every other payment code, including an unset 0, yields the
         * empty string, so a screen showing the result may display a blank.
         */
        public static String getPaymenttype(int paymenttype) {
            String r = "";
            switch (paymenttype) {
                case  1:
                    r = "现货现款";
                    break;

            }
            return r;
        }

        /**
         * Codes 1 to 3 map to three delivery labels; anything else, including 0, returns the empty
         * string.
         */
        public static String getDeliverytype(int deliverytype) {
            String r = "";

            switch (deliverytype) {
                case  1:
                    r = "买家自提";
                    break;
                case 2:
                    r = "提单过户";
                    break;
                case 3:
                    r = "卖家送货";
                    break;

            }
            return r;
        }

        /**
         * Codes 1 and 2 map to two invoice labels; anything else, including 0, returns the empty
         * string.
         */
        public static String getInvoicetype(int invoicetype) {
            String r = "";
            switch (invoicetype) {
                case  1:
                    r = "当月发票";
                    break;
                case 2:
                    r = "次月发票";
                    break;

            }
            return r;
        }

        /**
         * Rebuilds an Item from a Parcel by reading fields in exactly the order writeToParcel
         * wrote them. Parcel data carries no field names, so one reordered or mistyped read
         * misaligns every value after it.
         */
        public static final Parcelable.Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                Item item  = new Item();
                item.pendstatus = source.readInt();
                item.orderstatus = source.readInt();
                item.bizdiscount = source.readDouble();
                item.memo = source.readString();
                item.instrument = source.readString();
                item.invoicetype = source.readInt();
                item.brandname = source.readString();
                item.purchasetitle = source.readString();
                item.userid = source.readInt();
                item.sellingunit = source.readInt();
                item.quoteid = source.readInt();
                item.bizavgprice = source.readDouble();
                item.orderamount = source.readDouble();
                item.categname = source.readString();
                item.ordernumber = source.readString();
                item.deliverytype = source.readInt();
                item.salestitle = source.readString();
                item.quotetime = source.readString();
                item.sellingvolume = source.readInt();
                item.shedgestatus = source.readInt();
                item.purwhid = source.readInt();
                item.autohedge = source.readInt();
                item.bizamount = source.readDouble();
                item.discounttype = source.readInt();
                // The list is allocated before readList because readList appends into the list it
                // is given rather than creating one. This also leaves discountvalue non-null after
                // unparceling.
                item.discountvalue = new ArrayList<>();
                // getClass() here is called on the anonymous Creator, so the class loader is the
                // one that loaded this app's classes. readList uses it to resolve the classes of
                // the list elements.
                source.readList(item.discountvalue,getClass().getClassLoader());
                item.serialid = source.readInt();
                item.phedgestatus = source.readInt();
                item.sautohedge = source.readInt();
                item.paymenttype = source.readInt();
                item.purchasedatetime = source.readString();
                item.ordertype = source.readInt();
                item.orderprice = source.readDouble();
                item.type = source.readInt();
                // The last eight reads mirror the tail of writeToParcel: float askprice, then
                // whname, side, direction, remainamount and the three hedge strings.
                item.askprice = source.readFloat();	//委托均价
                item.whname = source.readString();
                item.side = source.readInt();	//委托交易方向  1买入 2卖出
                item.direction = source.readInt();	//开平方向   1开仓 2平仓 3平今 4平昨
                item.remainamount = source.readDouble();//剩余采购量
                item.predicthedge = source.readString();	//预计平仓套保单
                item.actualhedge = source.readString();	//实际平仓套保单
                item.hedgeinstrument = source.readString();//套保合约

                return item;
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
        /**
         * Returning 0 declares that the parceled form contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pendstatus);
            dest.writeInt(orderstatus);
            dest.writeDouble(bizdiscount);
            dest.writeString(memo);
            dest.writeString(instrument);
            dest.writeInt(invoicetype);
            dest.writeString(brandname);
            dest.writeString(purchasetitle);
            dest.writeInt(userid);
            dest.writeInt(sellingunit);
            dest.writeInt(quoteid);
            dest.writeDouble(bizavgprice);
            dest.writeDouble(orderamount);
            dest.writeString(categname);
            dest.writeString(ordernumber);
            dest.writeInt(deliverytype);
            dest.writeString(salestitle);
            dest.writeString(quotetime);
            dest.writeInt(sellingvolume);
            dest.writeInt(shedgestatus);
            dest.writeInt(purwhid);
            dest.writeInt(autohedge);
            dest.writeDouble(bizamount);
            dest.writeInt(discounttype);
            // The discount list sits between discounttype and serialid, so the read side must call
            // readList at this same position.
            dest.writeList(discountvalue);
            dest.writeInt(serialid);
            dest.writeInt(phedgestatus);
            dest.writeInt(sautohedge);
            dest.writeInt(paymenttype);
            dest.writeString(purchasedatetime);
            dest.writeInt(ordertype);
            dest.writeDouble(orderprice);
            dest.writeInt(type);
            // askprice goes out as a float, matching readFloat in createFromParcel. The remaining
            // writes append the fields declared last in the class, ending with the three hedge
            // strings.
            dest.writeFloat(askprice);	//委托均价
            dest.writeString(whname);
            dest.writeInt(side);	//委托交易方向  1买入 2卖出
            dest.writeInt(direction);	//开平方向   1开仓 2平仓 3平今 4平昨
            dest.writeDouble(remainamount);//剩余采购量
            dest.writeString(predicthedge);	//预计平仓套保单
            dest.writeString(actualhedge);	//实际平仓套保单
            dest.writeString(hedgeinstrument);//套保合约
        }
    }
}
