/*
 * Unit-tests CarPrice's insurance figures without Android. Switching loss cover off zeroes the
 * covers that depend on it, selecting theft cover turns loss cover back on, and scratch cover
 * moves between fixed amounts by naked-price band. compute() is called after each selection change
 * and before the getters are read.
 */
package com.lanreto.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CarPriceTest {

    @Test
    public void lossCoverOffClearsTheCoversThatDependOnIt() {
        CarPrice price = new CarPrice(200000);
        int before = price.getInsurance();
        price.setInsLossSelected(false);
        price.compute();
        assertEquals(0, price.getInsLoss());
        assertEquals(0, price.getInsSteal());
        assertEquals(0, price.getInsScratch());
        assertFalse(price.isInsStealSelected());
        assertTrue(price.getInsurance() < before);
        // selecting a dependent cover turns loss cover back on
        price.setInsStealSelected(true);
        price.compute();
        assertTrue(price.isInsLossSelected());
        assertTrue(price.getInsSteal() > 0);
    }

    @Test
    public void scratchCoverFollowsThePriceBand() {
        CarPrice price = new CarPrice(300000);
        // Per the values checked, 299999 gives 400, 300000 gives 585 and 500001 gives 850, so
        // 300000 belongs to the middle band; no compute() call is made between setNakedPrice and
        // the getter.
        assertEquals(585, price.getInsScratch());
        price.setNakedPrice(299999);
        assertEquals(400, price.getInsScratch());
        price.setNakedPrice(500001);
        assertEquals(850, price.getInsScratch());
    }
}
