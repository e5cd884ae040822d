package com.renberia.app.manager.engamement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.renberia.lib.Global;
import com.renberia.lib.bean.card.CardDeck;
import com.renberia.lib.bean.engagement.CardTakeRecordsResponse;
import com.renberia.lib.bean.engagement.UserCardRecordResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendStandIn;

/**
 * The card calls of the recruit page, the collection and the draw history against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardDrawManagerTest {

    private final CardDrawManager manager = CardDrawManager.instance;

    @Before
    public void setUp() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        Global.init(RuntimeEnvironment.getApplication(), main, main, 0);
        // The app starts utilcodex on the main thread (App.onCreate); this test has no App.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        BackendStandIn.pointAppAt(BackendStandIn.start());
    }

    /** Runs a suspend call on another thread while the main looper delivers its callback. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<T>, Object> suspendCall) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread caller = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> suspendCall.invoke((Continuation<T>) continuation)));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        caller.start();
        for (int i = 0; i < 1000 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Exception) throw (Exception) result.get();
        return (T) result.get();
    }

    /** E1: the page info sets the prices the diamond check compares; a ten draw brings ten cards. */
    @Test
    public void drawPricesAndDecks() throws Exception {
        call(manager::getCardPageInfo);
        assertEquals(10, manager.getDrawCardCrystal());
        assertEquals(100, manager.getDrawTenCardCrystal());
        assertEquals(20, manager.getDrawCardDiamond());
        assertEquals(200, manager.getDrawTenCardDiamond());

        CardDeck ten = call(manager::drawTenCards);
        assertEquals(10, ten.getCards().size());
        CardDeck single = call(manager::drawSingleCard);
        assertNotNull(single.getCards().get(0).getName());
    }

    /** E2: the collection's cards, counts and an owned card to open. */
    @Test
    public void collection() throws Exception {
        UserCardRecordResponse cards = call(manager::requestUserCards);
        assertEquals(cards.getTotalCards(), cards.getCards().size());
        assertTrue(manager.sortCardBySortAndOwned(cards.getCards(), true, 0).get(0).getQuantity() > 0);
    }

    /** E3: the draw history. */
    @Test
    public void takeRecords() throws Exception {
        CardTakeRecordsResponse records = call(c -> manager.getCardTakeRecords(1, 1000, c));
        assertEquals(3, records.getRecords().size());
        assertEquals("TEN_TIMES", records.getRecords().get(0).getMethod());
    }
}
