// Stand-in for the trading server's market feed (part of TradingServer): contracts and quotes made from the seed.
package com.teltarix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Contracts of every seed product, one per seed month, each with its latest quote in the fields of
 * MarketEntity. tick() moves every price one random step of the product's price unit.
 */
class QuoteBoard {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** TradingpairEntity.Symbol objects, as gettradingpairs sends them */
    final JsonArray symbols = new JsonArray();
    /** code -> MarketEntity fields */
    final Map<String, JsonObject> quotes = new LinkedHashMap<>();
    private final Map<String, Double> ticks = new HashMap<>();
    private final Random random = new Random();

    QuoteBoard(JsonArray products, JsonArray months) {
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String base = p.get("symbolbase").getAsString();
            String exchange = p.get("exchangeID").getAsString();
            double tick = p.get("tick").getAsDouble();
            for (int i = 0; i < months.size(); i++) {
                String month = months.get(i).getAsString();
                // 郑商所合约只用三位年月，如 SR705
                String code = base + (exchange.equals("CZCE") ? month.substring(1) : month);
                JsonObject symbol = new JsonObject();
                symbol.addProperty("symbol", code);
                symbol.addProperty("symbolbase", base);
                symbol.addProperty("expiredate", "20" + month.substring(0, 2) + "-" + month.substring(2) + "-15T15:00:00");
                symbols.add(symbol);

                // 远月合约的昨结算略高一些
                double pre = round(p.get("price").getAsDouble() + i * 3 * tick, tick);
                JsonObject q = new JsonObject();
                q.addProperty("code", code);
                q.addProperty("futureName", p.get("futureName").getAsString() + code.substring(base.length()));
                q.addProperty("exchangeID", exchange);
                q.addProperty("presettlementprice", pre);
                q.addProperty("preClosePrice", pre);
                q.addProperty("openprice", pre);
                q.addProperty("upperlimitprice", round(pre * 1.06, tick));
                q.addProperty("lowerlimitprice", round(pre * 0.94, tick));
                q.addProperty("preopeninterest", 10000 + random.nextInt(90000));
                q.add("openinterest", q.get("preopeninterest"));
                q.addProperty("volume", 0);
                q.addProperty("turnover", 0);
                q.addProperty("highestPrice", pre);
                q.addProperty("lowestPrice", pre);
                quotes.put(code, q);
                ticks.put(code, tick);
                mark(q, pre);
            }
        }
    }

    /** The current ask price of a contract, null for an unknown code. */
    JsonElement ask(String code) {
        JsonObject q = quotes.get(code);
        return q == null ? null : q.get("askprice");
    }

    /** One step of the random walk for every contract, kept within the price limits. */
    void tick() {
        for (JsonObject q : quotes.values()) {
            double tick = ticks.get(q.get("code").getAsString());
            double last = q.get("lastprice").getAsDouble() + tick * (random.nextInt(5) - 2);
            last = Math.max(q.get("lowerlimitprice").getAsDouble(), Math.min(q.get("upperlimitprice").getAsDouble(), round(last, tick)));
            int volume = 1 + random.nextInt(50);
            q.addProperty("volume", q.get("volume").getAsInt() + volume);
            q.addProperty("turnover", q.get("turnover").getAsDouble() + volume * last);
            q.addProperty("openinterest", q.get("openinterest").getAsDouble() + random.nextInt(21) - 10);
            q.addProperty("highestPrice", Math.max(last, q.get("highestPrice").getAsDouble()));
            q.addProperty("lowestPrice", Math.min(last, q.get("lowestPrice").getAsDouble()));
            mark(q, last);
        }
    }

    /** Sets the last price, one price unit either side as bid and ask, and the update time. */
    private void mark(JsonObject q, double last) {
        double tick = ticks.get(q.get("code").getAsString());
        LocalTime now = LocalTime.now();
        q.addProperty("lastprice", last);
        q.addProperty("bidprice", round(last - tick, tick));
        q.addProperty("askprice", round(last + tick, tick));
        q.addProperty("bidVolume", 1 + random.nextInt(200));
        q.addProperty("askVolume", 1 + random.nextInt(200));
        q.addProperty("updatetime", now.format(TIME));
        q.addProperty("updatemilsec", now.getNano() / 1000000);
    }

    /** Rounds to a whole number of price units, keeping two decimals. */
    private static double round(double price, double tick) {
        return Math.round(Math.round(price / tick) * tick * 100) / 100.0;
    }
}
