package com.teltarix.teltarix_ando.context;

import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The spot quote list, shared by every purchase page; destroy() drops it on login and logout.
 */
public class PurchaseContext {

    private static PurchaseContext instance;

    /**
     * Public and live, so pages share and change this one list until destroy.
     */
    public List<PurchaseEntity> items = new ArrayList<>();

    public static synchronized PurchaseContext getInstance() {
        if (instance == null) {
            instance = new PurchaseContext();
        }
        return instance;
    }

    /**
     * The next getInstance starts with an empty list.
     */
    public static synchronized void destroy() {
        instance = null;
    }
}
