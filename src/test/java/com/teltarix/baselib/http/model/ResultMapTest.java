/*
 * Checks which ApiResponse field ResultMap returns, with each reply parsed from JSON by Gson.
 */
package com.teltarix.baselib.http.model;

import com.google.gson.Gson;
import com.teltarix.baselib.model.Models;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResultMapTest {

    /** result, removed, updated, created, attach: the first non-null wins; none gives an empty Models. */
    @Test
    public void firstNonNullFieldWins() throws Exception {
        assertTrue(map("{}") instanceof Models);
        assertEquals("a", map("{\"attach\":\"a\"}"));
        // With attach and created both set, created wins; each later line adds the next field up
        // the order and expects that field to win.
        assertEquals("c", map("{\"attach\":\"a\",\"created\":\"c\"}"));
        assertEquals("u", map("{\"created\":\"c\",\"updated\":\"u\"}"));
        assertEquals("d", map("{\"updated\":\"u\",\"removed\":\"d\"}"));
        assertEquals("r", map("{\"removed\":\"d\",\"result\":\"r\"}"));
    }

    @SuppressWarnings("unchecked")
    private static Object map(String json) throws Exception {
        // Gson fills the raw ApiResponse class, hence the unchecked warning suppressed above.
        return new ResultMap<Object>().apply(new Gson().fromJson(json, ApiResponse.class));
    }
}
