package com.renberia.app.module.engagement.charm;

import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import stubs.backend.BackendStandIn;

/** The rankings, the PK team and the voice PK in the arena, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PKTest {
    @Before
    public void signIn() throws Exception {
        PayAreaSupport.signIn();
    }

    /** Both boards list the stand-in's users; with no PK left, a PK offers the exchange of PK times. */
    @Test
    public void rankingsListUsersAndPkTimesAreExchanged() throws Exception {
        CharmRankingActivity activity = Robolectric.buildActivity(CharmRankingActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        awaitUntil(() -> shows(root, "星河剑客") && shows(root, "凌霄"));

        activity.findViewById(R.id.charmRankButton).performClick();
        awaitUntil(() -> shows(root, "南风知意"));

        activity.findViewById(R.id.athleticsRankButton).performClick();
        awaitUntil(() -> shows(root, "星河剑客"));
        PayAreaSupport.settle(); // the user's ranking (with its PK flag) is fetched again after the list
        activity.charmViewModel.setPk(false);
        activity.findViewById(R.id.list).findViewById(R.id.ivPk).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEncounter).performClick();
        awaitUntil(() -> "兑换pk次数成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The three best cards are picked, the team is sent to the server and the arena opens against the rival. */
    @Test
    public void pkTeamOfThreeIsSaved() throws Exception {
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

    /** The spoken moves are matched and the stand-in's result (a win, rank up 2) is shown. */
    @Test
    public void spokenMovesWinThePk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QiWuAsrManager.getInstance().init(new ASRConfigBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArenaActivity.class).putExtra("uid", "u-4");
        ActivityController<ArenaActivity> arena = Robolectric.buildActivity(ArenaActivity.class, intent).setup();
        TextView[] moves = {arena.get().findViewById(R.id.tvPKMoves1), arena.get().findViewById(R.id.tvPKMoves2), arena.get().findViewById(R.id.tvPKMoves3)};
        awaitUntil(() -> moves[2].isShown() && moves[2].length() > 0);
        // the user says the moves shown, in their order (the moves are picked at random)
        SpeechRecognizer.setNextRecognizedText(moves[0].getText() + "，" + moves[1].getText() + "，" + moves[2].getText());

        awaitUntil(() -> latestDialogShows("排名提升：2"));
        assertTrue(arena.get().getAthleticsViewModel().getPKResultData().getValue().getData().getWin());
        String rounds = BackendStandIn.lastBody("/api/v2/sdk/novel/rank/new/pk/user/result");
        assertTrue(rounds, rounds.contains("\"round1\":true") && rounds.contains("\"round3\":true"));
    }
}
