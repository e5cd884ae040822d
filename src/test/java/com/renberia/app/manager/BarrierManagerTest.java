/*
 * Checks that BarrierManager keeps a single token, with a later post replacing an earlier one, and
 * that removing it leaves null.
 */
package com.renberia.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BarrierManagerTest {

    @Test
    public void removingTheTokenClearsIt() {
        BarrierManager manager = new BarrierManager();
        manager.postBarrierToken("first");
        manager.postBarrierToken("second");
        assertEquals("second", manager.getBarrierToken());
        manager.removeBarrierToken();
        assertNull(manager.getBarrierToken());
    }
}
