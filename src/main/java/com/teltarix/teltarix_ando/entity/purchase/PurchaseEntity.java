/*
 * Describes one sales quote for a spot commodity: price, remaining amount, warehouse,
 * quality-based discount tiers, and integer codes for status, invoice, payment, delivery and unit.
 * Four static helpers turn the status, invoice, payment and delivery codes into Chinese display
 * labels. Each helper returns an empty string for any code it does not list, including 0.
 * Discountvalue holds one discount tier and implements Parcelable by writing its seven fields in a
 * fixed order that CREATOR reads back in the same order. PurchaseEntity itself is a plain bean and
 * is not Parcelable.
 */
package com.teltarix.teltarix_ando.entity.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseEntity {

    /**
     * askprice : 3
     * autohedge : 0
     * brandname : 单晶硅
     * categname : 太阳能级单晶硅
     * deliverytype : 1
     * discounttype : 1
     * discountvalue : [{"discountvalue":"-1","lowerlimit":1,"maxsts":"16F","minsts":"16E","upperlimit":10}]
     * instrument : INHOUSE
     * invoicetype : 0
     * paymenttype : 0
     * quotestatus : 2
     * quotetime : 09:00
     * remainamount : 1000
     * salestitle : 001
     * sellingunit : 1
     * sellingvolume : 10
     * serialid : 19
     * whid : 0
     * whname : 示例仓库
     */
    private String symbolbase;//城市+品种
    private int quotestatus;//1 :销售中2 :已暂停3 :已售罄4 :已撤单
    private String brandname;//品牌名称
    private String categname;//交易分类
    private String instrument;//交易商仓库标识
    private int remainamount;//剩余发布量
    private String whname;//仓库名称
    private String quotetime;//发布时间
    private String salestitle;//销售简码
    /**
     * Each entry carries its own lower and upper bound and quality codes; the sample holds one
     * entry with bounds 1 and 10.
     */
    private List<Discountvalue> discountvalue;//报价折扣
    private int discounttype;//0为不含税报价，1，为含税报价
    private float askprice;// 销售价
    private int serialid;//status ==1 批注
    private int invoicetype;// 现货发票类型 0,无 / 1当月发票/ 2次月发票
    private int paymenttype;//付款方式 0,无 / 1,现货现款
    private int deliverytype;//交收方式 0,无 / 1,买家自提 2,提单过户3,卖家送货
    private int sellingvolume;//销售起步量 1
    /**
     * Unlike invoice, payment, delivery and status, this code has no static label helper in this
     * class.
     */
    private int sellingunit;//销售量单位 0,1 吨/2 千克/3 立方/
    private int whid;//仓库标识
    private int autohedge;//自动钝化（0否 1是）


    /**
     * Static, and overloaded by parameter with the instance getInvoicetype(), so a stored value is
     * labelled with getInvoicetype(entity.getInvoicetype()). Codes 1 and 2 have labels, for
     * example 2 gives 次月发票; 0 and any other value fall through to "".
     */
    public static String getInvoicetype(int invoicetype) {
        switch (invoicetype) {
            case 1:
                return "当月发票";
            case 2:
                return "次月发票";
        }
        return "";
    }

    /**
     * Only code 1 has a label; 0 and every other value yield an empty string.
     */
    public static String getPaymenttype(int paymenttype) {
        switch (paymenttype) {
            case 1:
                return "现货现款";
        }
        return "";
    }

    /**
     * Codes 1 to 3 map to the three delivery labels, for example 3 gives 卖家送货; 0 and anything else
     * yield "".
     */
    public static String getDeliverytype(int deliverytype) {
        switch (deliverytype) {
            case 1:
                return "买家自提";
            case 2:
                return "提单过户";
            case 3:
                return "卖家送货";
        }
        return "";
    }
    /**
     * @param quotestatus
     *            1 :销售中2 :已暂停3 :已售罄4 :已撤单
     */
    public static String getQuotestatus(int quotestatus) {
        // Values outside 1 to 4 return an empty string rather than throwing, so an unknown status
        // shows as blank text.
        switch (quotestatus) {
            case 1:
                return "销售中";
            case 2:
                return "已暂停";
            case 3:
                return "已售罄";
            case 4:
                return "已撤单";
        }
        return "";
    }

    public String getSymbolbase() {
        return symbolbase;
    }

    public void setSymbolbase(String symbolbase) {
        this.symbolbase = symbolbase;
    }

    public int getQuotestatus() {
        return quotestatus;
    }

    public void setQuotestatus(int quotestatus) {
        this.quotestatus = quotestatus;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getCategname() {
        return categname;
    }

    public void setCategname(String categname) {
        this.categname = categname;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public int getRemainamount() {
        return remainamount;
    }

    public void setRemainamount(int remainamount) {
        this.remainamount = remainamount;
    }

    public String getWhname() {
        return whname;
    }

    public void setWhname(String whname) {
        this.whname = whname;
    }

    public String getQuotetime() {
        return quotetime;
    }

    public void setQuotetime(String quotetime) {
        this.quotetime = quotetime;
    }

    public String getSalestitle() {
        return salestitle;
    }

    public void setSalestitle(String salestitle) {
        this.salestitle = salestitle;
    }

    public List<Discountvalue> getDiscountvalue() {
        return discountvalue;
    }

    public void setDiscountvalue(List<Discountvalue> discountvalue) {
        this.discountvalue = discountvalue;
    }

    public int getDiscounttype() {
        return discounttype;
    }

    public void setDiscounttype(int discounttype) {
        this.discounttype = discounttype;
    }

    public float getAskprice() {
        return askprice;
    }

    public void setAskprice(float askprice) {
        this.askprice = askprice;
    }

    public int getSerialid() {
        return serialid;
    }

    public void setSerialid(int serialid) {
        this.serialid = serialid;
    }

    public int getInvoicetype() {
        return invoicetype;
    }

    public void setInvoicetype(int invoicetype) {
        this.invoicetype = invoicetype;
    }

    public int getPaymenttype() {
        return paymenttype;
    }

    public void setPaymenttype(int paymenttype) {
        this.paymenttype = paymenttype;
    }

    public int getDeliverytype() {
        return deliverytype;
    }

    public void setDeliverytype(int deliverytype) {
        this.deliverytype = deliverytype;
    }

    public int getSellingvolume() {
        return sellingvolume;
    }

    public void setSellingvolume(int sellingvolume) {
        this.sellingvolume = sellingvolume;
    }

    public int getSellingunit() {
        return sellingunit;
    }

    public void setSellingunit(int sellingunit) {
        this.sellingunit = sellingunit;
    }

    public int getWhid() {
        return whid;
    }

    public void setWhid(int whid) {
        this.whid = whid;
    }

    public int getAutohedge() {
        return autohedge;
    }

    public void setAutohedge(int autohedge) {
        this.autohedge = autohedge;
    }

    /**
     * Static nested, so it can be built without an enclosing PurchaseEntity; CREATOR relies on
     * that when rebuilding an instance from a Parcel.
     */
    public static class Discountvalue implements Parcelable {
        /**
         * The discount value and fixedpremium are strings, so text such as the sample value passes
         * through unchanged, and any arithmetic on them needs parsing first.
         */
        private String discountvalue;//报价
        private String fixedpremium;
        private String maxsts;//品质
        private String minsts;//品质
        private String midsts;//品质
        private double lowerlimit;//下限
        private double upperlimit;//上限


        @Override
        public int describeContents() {
            // Returns 0 because only strings and doubles are written, with no file descriptors or
            // other special objects.
            return 0;
        }

        public String getDiscountvalue() {
            return discountvalue;
        }

        public void setDiscountvalue(String discountvalue) {
            this.discountvalue = discountvalue;
        }

        public String getFixedpremium() {
            return fixedpremium;
        }

        public void setFixedpremium(String fixedpremium) {
            this.fixedpremium = fixedpremium;
        }

        public String getMaxsts() {
            return maxsts;
        }

        public void setMaxsts(String maxsts) {
            this.maxsts = maxsts;
        }

        public String getMinsts() {
            return minsts;
        }

        public void setMinsts(String minsts) {
            this.minsts = minsts;
        }

        public String getMidsts() {
            return midsts;
        }

        public void setMidsts(String midsts) {
            this.midsts = midsts;
        }

        public double getLowerlimit() {
            return lowerlimit;
        }

        public void setLowerlimit(double lowerlimit) {
            this.lowerlimit = lowerlimit;
        }

        public double getUpperlimit() {
            return upperlimit;
        }

        public void setUpperlimit(double upperlimit) {
            this.upperlimit = upperlimit;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five strings, then two doubles. createFromParcel must read in exactly this
            // order, so a new field has to take the same position in both places or every later
            // value is read into the wrong field.
            dest.writeString(this.discountvalue);
            dest.writeString(this.fixedpremium);
            dest.writeString(this.maxsts);
            dest.writeString(this.minsts);
            dest.writeString(this.midsts);
            dest.writeDouble(this.lowerlimit);
            dest.writeDouble(this.upperlimit);
        }

        /**
         * No-arg constructor used by CREATOR; it leaves the strings null and the bounds 0 until
         * they are assigned.
         */
        public Discountvalue() {

        }

        /**
         * Android finds the unparceling factory through a public static final field named CREATOR,
         * so the name and modifiers must stay as they are.
         */
        public static final Creator<Discountvalue> CREATOR = new Creator<Discountvalue>() {
            @Override
            public Discountvalue createFromParcel(Parcel source) {
                // Assigns the private fields directly, which works because CREATOR is declared
                // inside Discountvalue.
                Discountvalue discountvalue = new Discountvalue();
                discountvalue.discountvalue = source.readString();
                discountvalue.fixedpremium = source.readString();
                discountvalue.maxsts = source.readString();
                discountvalue.minsts = source.readString();
                discountvalue.midsts = source.readString();
                discountvalue.lowerlimit = source.readDouble();
                discountvalue.upperlimit = source.readDouble();
                return discountvalue;
            }

            @Override
            public Discountvalue[] newArray(int size) {
                // Returns an array of nulls of the requested size; Parcel uses it when reading a
                // typed array of Discountvalue.
                return new Discountvalue[size];
            }
        };
    }
}
