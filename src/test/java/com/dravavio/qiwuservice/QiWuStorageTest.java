/*
 * Checks that QiWuStorage persists system values, the user list and per-user values across
 * instances. A second QiWuStorage built afterwards, as after an app restart, must read back what
 * the first wrote. It must not see values that were removed or reset.
 */
package com.dravavio.qiwuservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiWuStorageTest {

    @Test
    public void savedLoginSurvivesARestart() {
        QiWuStorage storage = new QiWuStorage();
        storage.putOfSystem("CurUserId", "u1");
        storage.addUser("u1");
        // The token is stored under u1 after u1 joins the user list.
        storage.putOfUser("u1", "token", "t-1");

        QiWuStorage restarted = new QiWuStorage();
        assertEquals("u1", restarted.getOfSystem("CurUserId"));
        assertEquals(Collections.singletonList("u1"), restarted.getAllUser());
        assertEquals("t-1", restarted.getOfUser("u1", "token"));
    }

    @Test
    public void removedAndResetValuesStayGoneAfterARestart() {
        QiWuStorage storage = new QiWuStorage();
        storage.putOfSystem("LoginState", 0);
        storage.removeOfSystem("LoginState");
        storage.addUser("u1");
        storage.putOfUser("u1", "token", "t-1");
        // reset wipes the user list along with the users' values, as the empty list and the null
        // token below show.
        storage.reset();

        QiWuStorage restarted = new QiWuStorage();
        assertNull(restarted.getOfSystem("LoginState"));
        assertEquals(Collections.emptyList(), restarted.getAllUser());
        assertNull(restarted.getOfUser("u1", "token"));
    }
}
