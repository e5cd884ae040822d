/*
 * Each test overrides named response files through FightTestSupport.battleDataWith, starts the
 * backend on that data, starts a battle, and then waits on the shown dialogs and on the recorded
 * request paths and bodies in PATHS and BODIES.
 */
package com.renberia.app.module.fight;

import static com.renberia.app.module.fight.FightTestSupport.BODIES;
import static com.renberia.app.module.fight.FightTestSupport.PATHS;
import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static com.renberia.app.module.fight.FightTestSupport.dialogShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renberia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The battle's other ways to a result: a failed start is continued (gameContinue) and lost, and a
 * bout the server gives no result for is closed by the forced answer and then skipped
 * (gameUserSkip), the level-cleared dialog showing the win without rewards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardBattleBranchesTest {
    private static final String API = "/api/v2/sdk/novel/mini-games/argue-battle/";
    /**
     * A response with 150 hp, no dialogue or options, and a result that ends the game as a loss
     * with zero damage.
     */
    private static final String LOST = "{\"hp\":150,\"dialogList\":[],\"availableOptions\":[],\"notAvailableOptions\":[],"
            + "\"actionResult\":{\"damage\":0,\"damageRateType\":\"NONE\",\"gameOver\":true,\"win\":false}}";

    @Test
    public void aFailedStartIsContinuedAndTheLossShows() throws Exception {
        // The error file for gameStart gives retcode 500, so the start fails and the continue path
        // is taken.
        FightTestSupport.startBackend(FightTestSupport.battleDataWith(Map.of(
                "gameStart.error.json", "{\"retcode\":500,\"message\":\"服务繁忙\"}",
                "gameUserAction.json", LOST)));
        FightTestSupport.startBattle("事实胜于雄辩");

        awaitUntil(() -> dialogShows("闯关失败"));
        // If gameContinue was never sent its index is -1, which cannot exceed gameStart's index,
        // so the check fails.
        assertTrue(PATHS.toString(), PATHS.indexOf(API + "gameContinue") > PATHS.indexOf(API + "gameStart"));
        assertEquals("事实胜于雄辩", BODIES.get(API + "gameUserAction").getString("userText"));
    }

    @Test
    public void aBoutWithoutResultIsForcedThenSkipped() throws Exception {
        FightTestSupport.startBackend(FightTestSupport.battleDataWith(Map.of(
                "gameUserAction.json", LOST.replaceAll(",\"actionResult\".*", "}"),
                "gameUserSkip.json", LOST.replace("\"win\":false", "\"win\":true,\"gainUserValueMap\":{}"))));
        FightTestSupport.startBattle(null);

        awaitUntil(() -> PATHS.contains(API + "gameUserSkip"));
        // With no spoken text (null above), the forced answer's text is what gameUserAction sent.
        assertEquals("FORCE_OK", BODIES.get(API + "gameUserAction").getString("userText"));
        awaitUntil(() -> FightTestSupport.dialogHas(R.id.tvVictoryFinish));
    }
}
