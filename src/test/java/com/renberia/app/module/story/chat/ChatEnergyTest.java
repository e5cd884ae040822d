package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.api.EnergyApi;
import com.renberia.app.bean.energy.ChatExtraLogicResult;
import com.renberia.app.bean.energy.PopupStrategyKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** C5: the energy ring reads the stand-in's energy; a message spends it with the user's popup strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatEnergyTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void energyIsQueriedAndSpent() throws Exception {
        ChatTestSupport.startBackend(null);
        List<String> bodies = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) -> bodies.add(String.valueOf(body.get())));
        EnergyApi api = QiWuService.getInstance().getRequestAPI(EnergyApi.class);
        AtomicReference<ChatExtraLogicResult> queried = new AtomicReference<>();
        AtomicReference<ChatExtraLogicResult> spent = new AtomicReference<>();

        api.queryChatEnergy(result(queried));
        ChatTestSupport.awaitUntil(() -> queried.get() != null);
        api.costChatEnergy(PopupStrategyKey.CHAT_NUM_FEMALE, result(spent));
        ChatTestSupport.awaitUntil(() -> spent.get() != null);

        assertEquals(20, queried.get().getEnergyInfoData().getAmount());
        assertEquals(100, queried.get().getEnergyInfoData().getAmountAutoGiveThreshold());
        assertEquals(18, spent.get().getEnergyInfoData().getAmount());
        assertEquals("{\"popupStrategyKey\":\"CHAT_NUM_FEMALE\"}", bodies.get(1));
    }

    private static APICallback<ChatExtraLogicResult> result(AtomicReference<ChatExtraLogicResult> into) {
        return into::set;
    }
}
