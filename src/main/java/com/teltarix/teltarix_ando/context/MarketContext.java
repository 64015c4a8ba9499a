/*
 * Holds one lazily created list of watch-list codes that keeps each code once, in the order first
 * added; after destroy(), the next getInstance() starts with an empty list.
 */
package com.teltarix.teltarix_ando.context;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's watch-list codes, shared by every market page; destroy() drops them on login and
 * logout.
 */
public class MarketContext {

    private static MarketContext instance;

    private List<String> userCodes = new ArrayList<>();

    public static synchronized MarketContext getInstance() {
        if (instance == null) {
            instance = new MarketContext();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the duplicate check.
     */
    public List<String> getUserCodes() {
        return userCodes;
    }

    public void addUserCodes(List<String> codes) {
        for (String code : codes) {
            addUserCode(code);
        }
    }

    public void addUserCode(String code) {
        // A code already held is skipped, so repeated codes passed to addUserCodes leave one
        // entry.
        if (!userCodes.contains(code)) {
            userCodes.add(code);
        }
    }

    public void removeUserCode(String code) {
        userCodes.remove(code);
    }
}
