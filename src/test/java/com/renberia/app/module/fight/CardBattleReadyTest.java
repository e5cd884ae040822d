/*
 * Tests the battle preparation screen. The first test puts a chapter section on the
 * CardFightReadyManger singleton and opens ChallengeDialog for its second stage. It follows the
 * started intents to CardFightReadyActivity and then to CardFightingActivity, checking the power
 * texts, the stage id sent for team analysis and the card ids handed on through
 * CardFightingManger. The second test starts with no card file, so loading fails and the error
 * view shows. It then writes the file and taps the view to reload. tearDown stops the fight on the
 * CardFightManger singleton so no battle state carries into the next test.
 */
package com.renberia.app.module.fight;

import static com.renberia.app.module.fight.FightTestSupport.BODIES;
import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renberia.app.R;
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse;
import com.renberia.app.module.fight.fight.CardFightingActivity;
import com.renberia.app.module.fight.manger.CardFightManger;
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger;
import com.renberia.app.module.fight.manger.flow.CardFightingManger;
import com.renberia.app.module.fight.ready.CardFightReadyActivity;
import com.renberia.app.module.main.challenge.ChallengeDialog;
import com.renberia.lib.bean.card.Card;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "出发" on a stage opens the battle preparation, which picks the stand-in's recommended team
 * once the cards are loaded and shows its power; "开始" hands the picked cards to the battle screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardBattleReadyTest {

    @After
    public void tearDown() {
        // The fight manager is a shared singleton, so its state would otherwise outlive this test.
        CardFightManger.Companion.getInstance().stopCardFight();
    }

    @Test
    public void recommendedTeamIsPickedAndHandedToTheBattle() throws Exception {
        FightTestSupport.startBackend(null);
        Application app = RuntimeEnvironment.getApplication();
        SectionWithExtraInfoResponse section = FightTestSupport.sections().getList().get(0);
        CardFightReadyManger.Companion.getInstance().setSectionWithExtraInfo(section);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Stage index 1 is the section's second stage, which the gameTeamAnalyse body reports as
        // "stage-1-2".
        ChallengeDialog dialog = new ChallengeDialog(host, section.getStageConfigs().get(1), 1);
        dialog.show();
        dialog.findViewById(R.id.btnNavigate).performClick();

        // peek waits without taking the intent off the queue, and getNextStartedActivity then
        // takes it.
        awaitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<CardFightReadyActivity> ready =
                Robolectric.buildActivity(CardFightReadyActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView allCards = ready.get().findViewById(R.id.rvAllCards);
        awaitUntil(() -> allCards.getAdapter().getItemCount() == 3);
        TextView power = ready.get().findViewById(R.id.tvCurrentPower);
        // The picked team's total power is 900 against a recommended 150.
        awaitUntil(() -> "综合战力:900".contentEquals(power.getText()));
        assertEquals("推荐战力:150", ((TextView) ready.get().findViewById(R.id.tvRecommendPower)).getText().toString());
        assertEquals("stage-1-2", BODIES.get("/api/v2/sdk/novel/mini-games/argue-battle/gameTeamAnalyse").getString("stageId"));

        ready.get().findViewById(R.id.btnStartFight).performClick();
        awaitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent battle = shadowOf(app).getNextStartedActivity();
        assertEquals(CardFightingActivity.class.getName(), battle.getComponent().getClassName());
        assertTrue(ready.get().isFinishing());
        List<String> picked = new ArrayList<>();
        for (Card card : CardFightingManger.Companion.getInstance().getCardFightReadyData().getData()) {
            picked.add(card.getId());
        }
        // Three cards are listed but only card-1 and card-2 are picked. List equality also checks
        // their order.
        assertEquals(List.of("card-1", "card-2"), picked);
    }

    /** Cards that failed to load are loaded again by a tap on the error view, which then goes away. */
    @Test
    public void aFailedCardListIsLoadedAgainFromTheErrorView() throws Exception {
        // With no overrides the data has no user card file. The returned value is a directory, as
        // the path built below shows.
        String data = FightTestSupport.battleDataWith(Map.of());
        FightTestSupport.startBackend(data);
        CardFightReadyActivity ready = Robolectric.buildActivity(CardFightReadyActivity.class).setup().get();
        View error = ready.findViewById(R.id.errorView);
        awaitUntil(() -> error.getVisibility() == View.VISIBLE);

        // The response file sits under the data directory at the request path with ".json" added.
        Path cards = Paths.get(data, "api/v2/sdk/novel/user/cards.json");
        Files.createDirectories(cards.getParent());
        // Files.copy without REPLACE_EXISTING throws if the target already exists, so this file
        // must be absent beforehand.
        Files.copy(Paths.get(FightTestSupport.DATA, "user/cards.json"), cards);
        error.performClick();
        RecyclerView allCards = ready.findViewById(R.id.rvAllCards);
        awaitUntil(() -> allCards.getAdapter().getItemCount() == 3);
        // A successful reload hides the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }
}
