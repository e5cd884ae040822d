package com.renberia.app.module.fight;

import static com.renberia.app.module.fight.FightTestSupport.BODIES;
import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static com.renberia.app.module.fight.FightTestSupport.dialogShows;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravavio.tool.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A card battle runs from gameStart through a bout whose answer is spoken (speech-recognition
 * stand-in) and sent by gameUserAction, to the victory dialog with the stand-in's reward; the won
 * stage is kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardBattleTest {

    @Test
    public void spokenAnswerWinsTheBoutAndTheRewardShows() throws Exception {
        FightTestSupport.startBackend(null);
        FightTestSupport.startBattle("我方认为诚信是立身之本");

        awaitUntil(() -> dialogShows("钻石 X50"));
        assertEquals("stage-1-2", BODIES.get("/api/v2/sdk/novel/mini-games/argue-battle/gameStart").getString("stageId"));
        assertEquals("我方认为诚信是立身之本",
                BODIES.get("/api/v2/sdk/novel/mini-games/argue-battle/gameUserAction").getString("userText"));
        awaitUntil(() -> SPUtils.getInstance().getInt("customs", -1) == 1);
    }
}
