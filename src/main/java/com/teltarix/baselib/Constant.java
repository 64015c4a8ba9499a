package com.teltarix.baselib;

/**
 * Server addresses. Both come from system properties and default to the trading server on this
 * machine.
 */
public class Constant {

    /**
     * Read on each call, so a property set at run time applies from then on.
     */
    public static String WS_BASE_URL() {
        return System.getProperty("teltarix.ws.url", "ws://127.0.0.1:8787/ws");
    }

    /**
     * Retrofit's base url, so it ends with "/".
     */
    public static String HTTP_BASE_URL() {
        return System.getProperty("teltarix.http.url", "http://127.0.0.1:8787/");
    }
}
