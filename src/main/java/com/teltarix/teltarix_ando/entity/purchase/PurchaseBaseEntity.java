/*
 * Wraps a list of purchase quotes in the field quotelist; the list is null until setQuotelist is
 * called and is returned by reference.
 */
package com.teltarix.teltarix_ando.entity.purchase;

import java.util.List;

public class PurchaseBaseEntity {

    private List<PurchaseEntity> quotelist;

    public List<PurchaseEntity> getQuotelist() {
        return quotelist;
    }

    public void setQuotelist(List<PurchaseEntity> quotelist) {
        this.quotelist = quotelist;
    }
}
