/*
 * Checks every product of every purchase menu category and asserts that MarketUtils.floatPriceUnit
 * gives a positive unit for its symbol base.
 */
package com.teltarix.teltarix_ando.utils;

import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.market.SymbolGroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchasePriceUnitTest {

    /** A market-price order steps by the product's price unit, so every purchase product needs one. */
    @Test
    public void everyPurchaseProductHasAPriceUnit() {
        for (MarketMenuEntity menu : PurchaseUtils.getMenuItems(RuntimeEnvironment.getApplication())) {
            // Categories without a product list have nothing to check.
            if (menu.getItems() == null) continue;
            for (SymbolGroupEntity g : menu.getItems()) {
                // The symbol base is the failure message, so a failing run names the product.
                assertTrue(g.getSymbolBase(), MarketUtils.floatPriceUnit(g.getSymbolBase()) > 0);
            }
        }
    }
}
