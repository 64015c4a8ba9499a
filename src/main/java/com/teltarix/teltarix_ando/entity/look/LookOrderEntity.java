/*
 * Holds a response made of three lists of Item records and defines Item, a flat record of order,
 * hedge, price, volume, warehouse and date fields. Item implements Android's Parcelable:
 * writeToParcel writes every field to a Parcel in one fixed sequence, and CREATOR reads them back
 * in that same sequence, so any change to one must be mirrored in the other. Static helpers on
 * Item map integer codes to Chinese display labels, and return an empty string for codes they do
 * not list. The outer class has no logic beyond storing the lists.
 */
package com.teltarix.teltarix_ando.entity.look;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder with no logic tying the lists together: nothing here keeps alllist equal to the
 * union of the other two, and any list may stay null if never set. It is not Parcelable itself, so
 * only individual Item objects, or lists of them, can go through a Parcel.
 */
public class LookOrderEntity {
    /**
     * Setters store the caller's list reference, so a later change to that list shows through the
     * getter too.
     */
    private List<Item> finishlist;
    private List<Item> pendlist;
    private List<Item> alllist;

    public List<Item> getFinishlist() {
        return finishlist;
    }

    public void setFinishlist(List<Item> finishlist) {
        this.finishlist = finishlist;
    }

    public List<Item> getPendlist() {
        return pendlist;
    }

    public void setPendlist(List<Item> pendlist) {
        this.pendlist = pendlist;
    }

    public List<Item> getAlllist() {
        return alllist;
    }

    public void setAlllist(List<Item> alllist) {
        this.alllist = alllist;
    }

    /**
     * Relies on the implicit no-argument constructor, which CREATOR uses before filling fields one
     * by one. Until set, numeric fields read as 0 and strings and lists as null.
     */
    public static class Item implements Parcelable {
        /**
         * Only a non-empty list is carried through a Parcel. Null and empty both arrive back as
         * null, so readers of a rebuilt Item must null-check it rather than test isEmpty().
         */
        private List<Integer> sendto;
        private int shedgestatus;
        private int phedgestatus;
        private double totalvolume;
        private String instrument;//期货合约名称
        private int invoicetype;//发票类型
        private int purchasehedge;//采购是否套保
        private String brandname;
        private int tradeontime;//贸易上架
        private String purchasetitle;
        private int userid;
        private int serialid;
        private double price;
        private int autowithdrawal;
        private int brandid;
        private String categname;
        private int searchtype;
        private String ordernumber;
        private int deliverytype;
        private int whid;
        private String createdatetime;
        private String bizdatetime;
        /**
         * Carried through a Parcel under the same rule as sendto: an empty list comes back as
         * null.
         */
        private List<String> shieldlist;
        private int paymenttype;
        private int status;
        private double bizavgprice;
        private double bizvolume;
        private String whname;
        private String hedgeinstrument;
        private String salestitle;
        private int side;
        private int direction;
        private double predicthedge;
        private double actualhedge;
        private int type;
        private double askprice;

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

        public String getSalestitle() {
            return salestitle;
        }

        public void setSalestitle(String salestitle) {
            this.salestitle = salestitle;
        }

        public List<Integer> getSendto() {
            return sendto;
        }

        public void setSendto(List<Integer> sendto) {
            this.sendto = sendto;
        }

        public int getShedgestatus() {
            return shedgestatus;
        }

        public void setShedgestatus(int shedgestatus) {
            this.shedgestatus = shedgestatus;
        }

        public int getPhedgestatus() {
            return phedgestatus;
        }

        public void setPhedgestatus(int phedgestatus) {
            this.phedgestatus = phedgestatus;
        }

        public double getTotalvolume() {
            return totalvolume;
        }

        public void setTotalvolume(double totalvolume) {
            this.totalvolume = totalvolume;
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

        public int getPurchasehedge() {
            return purchasehedge;
        }

        public void setPurchasehedge(int purchasehedge) {
            this.purchasehedge = purchasehedge;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public int getTradeontime() {
            return tradeontime;
        }

        public void setTradeontime(int tradeontime) {
            this.tradeontime = tradeontime;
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

        public int getSerialid() {
            return serialid;
        }

        public void setSerialid(int serialid) {
            this.serialid = serialid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getAutowithdrawal() {
            return autowithdrawal;
        }

        public void setAutowithdrawal(int autowithdrawal) {
            this.autowithdrawal = autowithdrawal;
        }

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getCategname() {
            return categname;
        }

        public void setCategname(String categname) {
            this.categname = categname;
        }

        public int getSearchtype() {
            return searchtype;
        }

        public void setSearchtype(int searchtype) {
            this.searchtype = searchtype;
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

        public int getWhid() {
            return whid;
        }

        public void setWhid(int whid) {
            this.whid = whid;
        }

        public String getCreatedatetime() {
            return createdatetime;
        }

        public void setCreatedatetime(String createdatetime) {
            this.createdatetime = createdatetime;
        }

        public String getBizdatetime() {
            return bizdatetime;
        }

        public void setBizdatetime(String bizdatetime) {
            this.bizdatetime = bizdatetime;
        }

        public List<String> getShieldlist() {
            return shieldlist;
        }

        public void setShieldlist(List<String> shieldlist) {
            this.shieldlist = shieldlist;
        }

        public int getPaymenttype() {
            return paymenttype;
        }

        public void setPaymenttype(int paymenttype) {
            this.paymenttype = paymenttype;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getAskprice() {
            return askprice;
        }

        public void setAskprice(double askprice) {
            this.askprice = askprice;
        }

        public double getBizavgprice() {
            return bizavgprice;
        }

        public void setBizavgprice(double bizavgprice) {
            this.bizavgprice = bizavgprice;
        }

        public double getBizvolume() {
            return bizvolume;
        }

        public void setBizvolume(double bizvolume) {
            this.bizvolume = bizvolume;
        }

        public String getWhname() {
            return whname;
        }

        public void setWhname(String whname) {
            this.whname = whname;
        }

        public double getPredicthedge() {
            return predicthedge;
        }

        public void setPredicthedge(double predicthedge) {
            this.predicthedge = predicthedge;
        }

        public double getActualhedge() {
            return actualhedge;
        }

        public void setActualhedge(double actualhedge) {
            this.actualhedge = actualhedge;
        }

        public String getHedgeinstrument() {
            return hedgeinstrument;
        }

        public void setHedgeinstrument(String hedgeinstrument) {
            this.hedgeinstrument = hedgeinstrument;
        }

        /**
         * Overloads the instance getter of the same name. A caller passes the stored code, as in
         * Item.getPhedgestatus(item.getPhedgestatus()). Codes run from -1 to 6: for example 3
         * gives "全部成交" (fully filled) and -1 gives "未发送" (not sent). Any other value, such as 7,
         * matches no case, so the initial "" is returned. shedgestatus has no matching helper.
         */
        public static String getPhedgestatus(int phedgestatus) {
            String status = "";
            switch (phedgestatus) {
                case -1:
                    status = "未发送";
                    break;
                case 0:
                    status = "委托中";
                    break;
                case 1:
                    status = "全部撤单";
                    break;
                case 2:
                    status = "部分成交";
                    break;
                case 3:
                    status = "全部成交";
                    break;
                case 4:
                    status = "废单";
                    break;
                case 5:
                    status = "过期";
                    break;
                case 6:
                    status = "部分撤单";
                    break;
            }
            return status;
        }

        /**
         * Only 1 and 2 are mapped, to current-month and next-month invoice labels; 0, the default
         * for an unset field, yields "".
         */
        public static String getInvoicetype(int invoicetype) {
            String status = "";
            switch (invoicetype) {
                case 1:
                    status = "当月发票";
                    break;
                case 2:
                    status = "次月发票";
                    break;
            }
            return status;
        }


        /**
         * Call it with the stored code, as Item.getSide(item.getSide()). 1 maps to buy and 2 to
         * sell; any other value, including the unset default 0, gives "".
         */
        public static String getSide(int side) {
            String status = "";
            switch (side) {
                case 1:
                    status = "买入";
                    break;
                case 2:
                    status = "卖出";
                    break;
            }
            return status;
        }

        /**
         * Maps 1 to open, 2 to close, 3 to close-today and 4 to close-yesterday. Any other value
         * falls through to "", as in the other helpers.
         */
        public static String getDirection(int direction) {
            String status = "";
            switch (direction) {
                case 1:
                    status = "开仓";
                    break;
                case 2:
                    status = "平仓";
                    break;
                case 3:
                    status = "平今";
                    break;
                case 4:
                    status = "平昨";
                    break;
            }
            return status;
        }

        /**
         * Maps 1 to buyer pickup, 2 to bill-of-lading transfer and 3 to seller delivery. Unknown
         * codes give "".
         */
        public static String getDeliverytype(int deliverytype) {
            String status = "";
            switch (deliverytype) {
                case 1:
                    status = "买家自提";
                    break;
                case 2:
                    status = "提单过户";
                    break;
                case 3:
                    status = "卖家送货";
                    break;
            }
            return status;
        }

        /**
         * Only code 1 has a label; every other payment type, 0 included, returns "".
         */
        public static String getPaymenttype(int paymenttype) {
            String status = "";
            switch (paymenttype) {
                case 1:
                    status = "现货现款";
                    break;
            }
            return status;
        }


        /**
         * Returning 0 declares that the flattened form holds no file descriptors. That holds here,
         * since only primitives, strings and arrays are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that CREATOR.createFromParcel must read back with the
         * same types. Writing an int where a double is read, or swapping two entries, shifts every
         * later read. The flags argument is not consulted.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            // A presence byte goes first because a missing array cannot be signalled by
            // writeIntArray alone in this scheme. Example: sendto = [5, 9] writes byte 1, then the
            // int array [5, 9]; null or [] writes only byte 0.
            if (sendto != null && sendto.size() > 0) {
                out.writeByte((byte) 1);
                // Copies the boxed list into a primitive int[] because writeIntArray takes int[].
                // Every element must be non-null, since unboxing a null Integer here throws
                // NullPointerException.
                int[] sto = new int[sendto.size()];
                for (int j = 0; j < sendto.size(); j++) {
                    sto[j] = sendto.get(j);
                }
                out.writeIntArray(sto);
            } else {
                // No array follows a 0 byte, and the reader relies on that by skipping
                // createIntArray when it sees 0.
                out.writeByte((byte) 0);
            }
            // From here the scalar and string fields follow the order the reader expects. This
            // order does not match the field declaration order: salestitle, side and direction
            // come after whname. Keep the writer and the reader aligned with each other, not with
            // the declarations.
            out.writeInt(this.shedgestatus);
            out.writeInt(this.phedgestatus);
            out.writeDouble(this.totalvolume);
            out.writeString(this.instrument);
            out.writeInt(this.invoicetype);
            out.writeInt(this.purchasehedge);
            out.writeString(this.brandname);
            out.writeInt(this.tradeontime);
            out.writeString(this.purchasetitle);
            out.writeInt(this.userid);
            out.writeInt(this.serialid);
            out.writeDouble(this.price);
            out.writeInt(this.autowithdrawal);
            out.writeInt(this.brandid);
            out.writeString(this.categname);
            out.writeInt(this.searchtype);
            out.writeString(this.ordernumber);
            out.writeInt(this.deliverytype);
            out.writeInt(this.whid);
            out.writeString(this.createdatetime);
            out.writeString(this.bizdatetime);
            // Same presence-byte scheme as sendto, placed between bizdatetime and paymenttype; the
            // reader checks its second flag at exactly this point.
            if (shieldlist != null && shieldlist.size() > 0) {
                out.writeByte((byte) 1);
                // Copies the list into a String[] because writeStringArray takes an array, not a
                // List.
                String[] sh = new String[shieldlist.size()];
                for (int x = 0; x < shieldlist.size(); x++) {
                    sh[x] = shieldlist.get(x);
                }
                out.writeStringArray(sh);
            } else {
                // A 0 flag with no array is what makes an empty shieldlist come back as null.
                out.writeByte((byte) 0);
            }
            out.writeInt(this.paymenttype);
            out.writeInt(this.status);
            out.writeDouble(this.bizavgprice);
            out.writeDouble(this.bizvolume);
            out.writeString(this.whname);
            out.writeString(this.salestitle);
            out.writeInt(this.side);
            out.writeInt(this.direction);
            out.writeDouble(this.predicthedge);
            out.writeDouble(this.actualhedge);
            // hedgeinstrument, type and askprice are the last three fields. A new field appended
            // after askprice must also be read last in CREATOR.
            out.writeString(this.hedgeinstrument);
            out.writeInt(this.type);
            out.writeDouble(this.askprice);
        }

        /**
         * Parcelable requires a public static CREATOR field. Its two methods rebuild a single Item
         * and allocate arrays of them.
         */
        public static final Creator<Item> CREATOR
                = new Creator<Item>() {
            public Item createFromParcel(Parcel in) {
                // Starts from default field values, so a list whose flag is 0 stays null instead
                // of becoming an empty ArrayList.
                Item order = new Item();
                // Reads the first presence flag. Only the value 1 triggers reading the int array,
                // and any other byte is treated as absent.
                if (in.readByte() == 1) {
                    // createIntArray reads the length written by writeIntArray and then that many
                    // ints. The loop re-boxes them into a new ArrayList, so [5, 9] is restored as
                    // the list [5, 9].
                    int[] sto = in.createIntArray();
                    order.sendto = new ArrayList<>();
                    for (int h = 0; h < sto.length; h++) {
                        order.sendto.add(sto[h]);
                    }
                }
                // The reads below mirror writeToParcel line for line. Each readInt, readDouble or
                // readString must match the type written at the same position.
                order.shedgestatus = in.readInt();
                order.phedgestatus = in.readInt();
                order.totalvolume = in.readDouble();
                order.instrument = in.readString();
                order.invoicetype = in.readInt();
                order.purchasehedge = in.readInt();
                order.brandname = in.readString();
                order.tradeontime = in.readInt();
                order.purchasetitle = in.readString();
                order.userid = in.readInt();
                order.serialid = in.readInt();
                order.price = in.readDouble();
                order.autowithdrawal = in.readInt();
                order.brandid = in.readInt();
                order.categname = in.readString();
                order.searchtype = in.readInt();
                order.ordernumber = in.readString();
                order.deliverytype = in.readInt();
                order.whid = in.readInt();
                order.createdatetime = in.readString();
                order.bizdatetime = in.readString();
                // Second presence flag, read at the same point where writeToParcel wrote it after
                // bizdatetime. A mismatch here would misread every later field.
                if (in.readByte() == 1) {
                    // Rebuilds shieldlist as a fresh ArrayList in the array's element order.
                    String[] sh = in.createStringArray();
                    order.shieldlist = new ArrayList<>();
                    for (int k = 0; k < sh.length; k++) {
                        order.shieldlist.add(sh[k]);
                    }
                }
                // The remaining reads follow the writer's tail order: paymenttype, status,
                // bizavgprice, bizvolume, whname, salestitle, side, direction, predicthedge,
                // actualhedge, hedgeinstrument, type, askprice.
                order.paymenttype = in.readInt();
                order.status = in.readInt();
                order.bizavgprice = in.readDouble();
                order.bizvolume = in.readDouble();
                order.whname = in.readString();
                order.salestitle = in.readString();
                order.side = in.readInt();
                order.direction = in.readInt();
                order.predicthedge = in.readDouble();
                order.actualhedge = in.readDouble();
                order.hedgeinstrument = in.readString();
                order.type = in.readInt();
                // askprice is the final value written, so after this read the Parcel position sits
                // just past this Item, ready for whatever the caller wrote next.
                order.askprice = in.readDouble();
                return order;
            }

            // Supplies correctly typed arrays when a Parcel reads back an array of Items. The
            // slots start as null and are filled by createFromParcel.
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
