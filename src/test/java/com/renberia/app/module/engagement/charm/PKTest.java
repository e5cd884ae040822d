package com.renberia.app.module.engagement.charm;

import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.iflytek.cloud.SpeechRecognizer;
import com.renberia.app.R;
import com.renberia.app.module.engagement.charm.athletics.ArenaActivity;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/** P1-P3: the rankings, the PK team and the voice PK in the arena, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PKTest {
    @Before
    public void signIn() throws Exception {
        PayAreaSupport.signIn();
    }

    /** P1: both boards list the stand-in's users; with no PK left, a PK offers the exchange of PK times. */
    @Test
    public void rankingsListUsersAndPkTimesAreExchanged() {
        CharmRankingActivity activity = Robolectric.buildActivity(CharmRankingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUntil(() -> shows(root, "星河剑客") && shows(root, "凌霄"));

        activity.findViewById(R.id.charmRankButton).performClick();
        awaitUntil(() -> shows(root, "南风知意"));

        activity.findViewById(R.id.athleticsRankButton).performClick();
        awaitUntil(() -> shows(root, "星河剑客"));
        int[] rounds = {0};
        awaitUntil(() -> ++rounds[0] > 30); // the user's ranking (with its PK flag) is fetched again after the list
        activity.charmViewModel.setPk(false);
        activity.findViewById(R.id.list).findViewById(R.id.ivPk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEncounter).performClick();
        awaitUntil(() -> "兑换pk次数成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** P2: the three best cards are picked, the team is sent to the server and the arena opens against the rival. */
    @Test
    public void pkTeamOfThreeIsSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardPKReadyActivity.class).putExtra("uid", "u-4");
        CardPKReadyActivity activity = Robolectric.buildActivity(CardPKReadyActivity.class, intent).setup().get();
        awaitUntil(() -> shows(activity.getWindow().getDecorView(), "林言"));

        activity.findViewById(R.id.btnOneBattle).performClick();
        activity.findViewById(R.id.btnStartFight).performClick();
        awaitUntil(activity::isFinishing);

        String team = BackendStandIn.lastBody("/api/v2/sdk/novel/rank/new/pk/user/card");
        assertTrue(team, team.contains("card-1") && team.contains("card-2") && team.contains("card-3"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArenaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-4", next.getStringExtra("uid"));
    }

    /** P3: the spoken moves are matched and the stand-in's result (a win, rank up 2) is shown. */
    @Test
    public void spokenMovesWinThePk() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QiWuAsrManager.getInstance().init(new ASRConfigBean());
        SpeechRecognizer.setNextRecognizedText("星辰护盾，烈焰冲击，寒冰之箭");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArenaActivity.class).putExtra("uid", "u-4");
        ActivityController<ArenaActivity> arena = Robolectric.buildActivity(ArenaActivity.class, intent).setup();

        awaitUntil(() -> latestDialogShows("排名提升：2"));
        assertTrue(arena.get().getAthleticsViewModel().getPKResultData().getValue().getData().getWin());
        String rounds = BackendStandIn.lastBody("/api/v2/sdk/novel/rank/new/pk/user/result");
        assertTrue(rounds, rounds.contains("\"round1\":true") && rounds.contains("\"round3\":true"));
    }

    /** Runs the main looper (real and virtual time) until the condition holds. */
    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the app did not get there", condition.getAsBoolean());
    }
}
