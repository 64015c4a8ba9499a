/*
 * Holds one futures quote snapshot for a single contract, shaped like the sample in the field
 * comment below, with a plain getter and setter for each field. No value is checked or derived;
 * each field keeps exactly what was last set. Identity rests on code alone: equals and hashCode
 * read only that field. So collections that use them treat successive quotes for the same contract
 * as one element, and replacing an entry swaps in the newer prices.
 */
package com.teltarix.teltarix_ando.entity.market;

import androidx.annotation.Nullable;

/**
 * Des:    行情
 */
public class MarketEntity{

    /**
     * askVolume : 1
     * askprice : 1.213
     * bidVolume : 1
     * bidprice : 1.251
     * code : al2007
     * exchangeID : SHFE
     * futureName : 沪铝2007
     * highestPrice : 23855
     * lastprice : 12580
     * lowerlimitprice : 12500
     * lowestPrice : 22365
     * openprice : 22240
     * openinterest : 11595174
     * presettlementprice : 12660
     * preopeninterest : 12540
     * turnover : 4.97726100789E10
     * updatemilsec : 500
     * updatetime : 15:30:00
     * upperlimitprice : 13275
     * volume : 597305
     */
    private String code;//合约编号
    /**
     * Opening, best-bid and best-ask prices are float while the other prices are double, so these
     * three keep only about seven significant digits. A value like 22240 is held exactly, but
     * finer fractions are rounded when set.
     */
    private float openprice;//开盘价
    /**
     * Held as a double because turnovers such as the sample 4.97726100789E10 are far above the int
     * maximum of 2147483647.
     */
    private double turnover;//成交金额
    private String futureName;//商品名称
    private String exchangeID;//交易所代码
    /**
     * Read together with updatetime: the sample updatetime 15:30:00 with updatemilsec 500 marks an
     * update at 15:30:00.500.
     */
    private int updatemilsec;//更新时分秒对应的毫秒
    private double presettlementprice;//昨结算
    /**
     * An int, so a total above 2147483647 cannot be stored; the sample 597305 is well inside that
     * range.
     */
    private int volume;//总成交量(最新量)
    private String updatetime;//更新时间(10:00:00)
    private int bidVolume;//申买量一
    private float bidprice;//申买价格一
    private double lastprice;//最新价格
    /**
     * The limit prices are stored as given; nothing here checks that lastprice, highestPrice or
     * lowestPrice lie between them.
     */
    private double upperlimitprice;//	涨停价格
    private double lowerlimitprice;//	跌停价格
    private double highestPrice;//最高价
    private double lowestPrice;//最低价
    private double preClosePrice;//昨收
    private float askprice;//申卖价格一
    private int askVolume;//申卖量一
    private double openinterest;//持仓量
    private double preopeninterest;//	昨持仓量

    /**
     * Two quotes are equal when their code strings match, whatever their prices or times.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MarketEntity){
            // code of the receiving quote must be set here, since equals is called on it directly.
            return code.equals(((MarketEntity) obj).code);
        }
        // Reached for any other argument, including null. Object.equals compares references, and
        // obj cannot be this instance, so the result is false.
        return super.equals(obj);
    }

    /**
     * Follows equals: quotes with the same code share a hash, so a hash set or map key holds one
     * entry per contract.
     */
    @Override
    public int hashCode() {
        // A null code hashes to 0 instead of calling hashCode on null.
        return code == null ? 0 : code.hashCode();
    }

    public double getOpeninterest() {
        return openinterest;
    }

    public void setOpeninterest(double openinterest) {
        this.openinterest = openinterest;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(double highestPrice) {
        this.highestPrice = highestPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(double lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getAskprice() {
        return askprice;
    }

    public void setAskprice(float askprice) {
        this.askprice = askprice;
    }

    public float getOpenprice() {
        return openprice;
    }

    public void setOpenprice(float openprice) {
        this.openprice = openprice;
    }

    public float getBidprice() {
        return bidprice;
    }

    public void setBidprice(float bidprice) {
        this.bidprice = bidprice;
    }

    public String getFutureName() {
        return futureName;
    }

    public void setFutureName(String futureName) {
        this.futureName = futureName;
    }

    public int getAskVolume() {
        return askVolume;
    }

    public void setAskVolume(int askVolume) {
        this.askVolume = askVolume;
    }

    public double getUpperlimitprice() {
        return upperlimitprice;
    }

    public void setUpperlimitprice(double upperlimitprice) {
        this.upperlimitprice = upperlimitprice;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public String getExchangeID() {
        return exchangeID;
    }

    public void setExchangeID(String exchangeID) {
        this.exchangeID = exchangeID;
    }

    public double getLowerlimitprice() {
        return lowerlimitprice;
    }

    public void setLowerlimitprice(double lowerlimitprice) {
        this.lowerlimitprice = lowerlimitprice;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public int getBidVolume() {
        return bidVolume;
    }

    public void setBidVolume(int bidVolume) {
        this.bidVolume = bidVolume;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public double getLastprice() {
        return lastprice;
    }

    public void setLastprice(double lastprice) {
        this.lastprice = lastprice;
    }

    public double getPresettlementprice() {
        return presettlementprice;
    }

    public void setPresettlementprice(double presettlementprice) {
        this.presettlementprice = presettlementprice;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }


    public double getPreopeninterest() {
        return preopeninterest;
    }

    public void setPreopeninterest(double preopeninterest) {
        this.preopeninterest = preopeninterest;
    }



    public int getUpdatemilsec() {
        return updatemilsec;
    }

    public void setUpdatemilsec(int updatemilsec) {
        this.updatemilsec = updatemilsec;
    }
}
