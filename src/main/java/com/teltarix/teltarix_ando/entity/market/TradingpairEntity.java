/*
 * Lists the contracts a source site offers. site names the source and symbols holds one Symbol per
 * contract. Each Symbol pairs a current contract code with its base product code and two forms of
 * expiry. The shape follows the sample in the field comment.
 */
package com.teltarix.teltarix_ando.entity.market;

import java.util.List;

/**
 * Des:    各来源所含的商品
 */
public class TradingpairEntity {

    /**
     * site : 000
     * symbols : [{"expiredate":"2200","symbol":"BTCUSD","symbolbase":"SD0"},{"expiredate":"2291","symbol":"BTCUSD1","symbolbase":"SD01"},{"expiredate":"2114","symbol":"BTCUSD2","symbolbase":"SD02"},{"expiredate":"2092","symbol":"BTCUSD3","symbolbase":"SD03"}]
     */
    private String site;
    /**
     * Null until setSymbols is called; getSymbols hands back the same list reference that was set.
     */
    private List<Symbol> symbols;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public List<Symbol> getSymbols() {
        return symbols;
    }

    public void setSymbols(List<Symbol> symbols) {
        this.symbols = symbols;
    }

    /**
     * Symbol is a non-static inner class, so each instance keeps a reference to an enclosing
     * TradingpairEntity and is created as outer.new Symbol().
     */
    public class Symbol{
        /**
         * expiredate : 2200
         * symbol : BTCUSD
         * symbolbase : SD0
         */
        private String symbol;          //当前合约
        /**
         * A short string code as in the sample, kept separate from expiredateTimestamp; neither
         * field is computed from the other here.
         */
        private String expiredate;      //本月、次月、隔月、季月、远月
        private String symbolbase;      //初始品种编码
        /**
         * Packs year through second as fourteen decimal digits in a long rather than epoch
         * milliseconds. A fourteen-digit value fits easily, since a long holds up to about 9.2e18.
         */
        private long expiredateTimestamp;   //20200610101010(代表2020年6月10日10点10分10秒)

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getSymbolbase() {
            return symbolbase;
        }

        public void setSymbolbase(String symbolbase) {
            this.symbolbase = symbolbase;
        }

        public String getExpiredate() {
            return expiredate;
        }

        public void setExpiredate(String expiredate) {
            this.expiredate = expiredate;
        }

        public long getExpiredateTimestamp() {
            return expiredateTimestamp;
        }

        public void setExpiredateTimestamp(long expiredateTimestamp) {
            this.expiredateTimestamp = expiredateTimestamp;
        }
    }
}
