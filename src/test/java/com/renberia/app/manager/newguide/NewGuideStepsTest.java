/*
 * Drives the new-player guide through real screens under Robolectric. Each test stores a guide
 * step, builds the screens and waits for the guide overlay. It then taps the overlay at the centre
 * of a highlighted view and checks the new step and the screen or activity that followed. overlay
 * finds the guide layout among the content frame's children. tap turns a target's window position
 * into overlay coordinates. The guide step and the card fight are global, so tearDown resets both
 * after each test.
 */
package com.renberia.app.manager.newguide;

import static com.renberia.app.module.fight.FightTestSupport.awaitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.GuideLayout;
import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse;
import com.renberia.app.module.fight.FightTestSupport;
import com.renberia.app.module.fight.fight.CardFightingActivity;
import com.renberia.app.module.fight.manger.CardFightManger;
import com.renberia.app.module.fight.manger.flow.CardFightReadyManger;
import com.renberia.app.module.fight.ready.CardFightReadyActivity;
import com.renberia.app.module.main.MineFragment;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.main.challenge.ChallengeDialog;
import com.renberia.lib.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In the PK phase the main screen's guide points at the "我的" bar item, whose tap opens that
 * page. At guide step 32 the battle preparation screen shows the guide over "一键"; tapping it picks
 * the team and moves on to the step that shows the guide over "开始", whose tap starts the battle.
 * A cancelled card-battle guide stays cancelled when a chat opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewGuideStepsTest {

    @After
    public void tearDown() {
        // Both are singletons shared between tests; without the reset, a later test could start
        // inside a battle or at a leftover step.
        CardFightManger.Companion.getInstance().stopCardFight();
        NewGuideManger.instance.saveStep(200);
    }

    /** The guide overlay on the screen, or null. */
    private static GuideLayout overlay(Activity activity) {
        // Only the content frame's direct children are searched, so an overlay nested deeper is
        // not found.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GuideLayout) return (GuideLayout) content.getChildAt(i);
        }
        return null;
    }

    /** Taps the overlay in the middle of a highlighted view. */
    private static void tap(GuideLayout guide, View target) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        guide.getLocationInWindow(origin);
        // The target's centre relative to the overlay; for example, a target at window x 300 and
        // width 200 over an overlay at x 0 gives x 400.
        float x = at[0] - origin[0] + target.getWidth() / 2f;
        float y = at[1] - origin[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make one tap; each MotionEvent.obtain
        // creates an event here with meta state 0.
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aCancelledGuideIsNotRestartedByAChat() {
        // With the cancel step stored, hasDisVoiceDialogue must answer false and the step must
        // stay unchanged.
        NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL);
        assertFalse(NewGuideManger.instance.hasDisVoiceDialogue());
        assertEquals(INewGuideManager.GUIDE_STEP_CARD_BATTLE_CANCEL, NewGuideManger.instance.getCurrentGuideStep());
    }

    @Test
    public void mainScreenGuidePointsAtTheBarItemOfItsPhase() throws Exception {
        FightTestSupport.startBackend(null);
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        NewGuideManger.instance.saveStep(35);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewGroup bar = main.findViewById(R.id.llBottomNaviRoot);
        // Waits for all four bar items and the overlay, which are not both in place right after
        // setup.
        awaitUntil(() -> bar.getChildCount() == 4 && overlay(main) != null);

        // Index 3 is the fourth bar item; tapping it moves the step from 35 to 60 and switches to
        // MineFragment.
        tap(overlay(main), bar.getChildAt(3));
        assertEquals(60, NewGuideManger.instance.getCurrentGuideStep());
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
    }

    @Test
    public void guideLeadsThroughTheBattlePreparation() throws Exception {
        FightTestSupport.startBackend(null);
        SectionWithExtraInfoResponse section = FightTestSupport.sections().getList().get(0);
        // The section is made current on the ready manager before any screen is built; its stage
        // config at index 1 feeds the dialog.
        CardFightReadyManger.Companion.getInstance().setSectionWithExtraInfo(section);
        NewGuideManger.instance.saveStep(32);
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity gives the dialog a window to attach to.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChallengeDialog dialog = new ChallengeDialog(host, section.getStageConfigs().get(1), 1);
        dialog.show();
        dialog.findViewById(R.id.btnNavigate).performClick();
        // peekNextStartedActivity leaves the intent recorded, so getNextStartedActivity below can
        // still take it.
        awaitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The activity is built from the recorded intent, so it gets the extras the dialog put in
        // it.
        CardFightReadyActivity ready = Robolectric.buildActivity(CardFightReadyActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView allCards = ready.findViewById(R.id.rvAllCards);
        // Waits for three cards and an overlay, which must carry the guide logo.
        awaitUntil(() -> allCards.getAdapter().getItemCount() == 3 && overlay(ready) != null);
        assertNotNull(overlay(ready).findViewById(R.id.ivGuideLogo));

        tap(overlay(ready), ready.findViewById(R.id.btnOneBattle));
        TextView power = ready.findViewById(R.id.tvCurrentPower);
        // After the one-click team pick, the power must read 900 and a new overlay must show for
        // the next step.
        awaitUntil(() -> "综合战力:900".contentEquals(power.getText()) && overlay(ready) != null);
        // Read straight from preferences under guide_step, so step 33 is checked as stored and not
        // only as held in memory.
        assertEquals(33, SPUtils.getInstance().getInt("guide_step", 0));

        tap(overlay(ready), ready.findViewById(R.id.btnStartFight));
        // Tapping start removes the overlay at once and stores step 34, before the battle activity
        // is started.
        assertNull(overlay(ready));
        assertEquals(34, NewGuideManger.instance.getCurrentGuideStep());
        awaitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent battle = shadowOf(app).getNextStartedActivity();
        assertEquals(CardFightingActivity.class.getName(), battle.getComponent().getClassName());
    }
}
