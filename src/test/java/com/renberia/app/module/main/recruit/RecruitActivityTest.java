package com.renberia.app.module.main.recruit;

import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.app.manager.engamement.CrystalManger;
import com.renberia.app.manager.newguide.INewGuideManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.module.engagement.card.DrawCardRecordActivity;
import com.renberia.app.module.engagement.card.dalog.DrawCardSucceedDialog;
import com.renberia.app.module.engagement.card.dalog.NewTenTimesDrawCardDialog;
import com.renberia.app.module.engagement.dialog.InsufficientCrystalsDialog;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.app.utils.BaseTools;
import com.renberia.lib.AppConfig;
import com.renberia.lib.livedata.StateData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.stream.Stream;

import stubs.backend.BackendStandIn;

/** The recruit page's draws and its draw history, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecruitActivityTest {
    private static final String TAKE = "/api/v2/sdk/novel/card/take";

    @Before
    public void signIn() throws Exception {
        PayAreaSupport.signIn();
    }

    /** The guide ends, and the draws' fast-tap guard (its clock starts anew in every test) forgets the taps. */
    @After
    public void tearDown() throws Exception {
        NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_COMPLETE);
        Field taps = BaseTools.class.getDeclaredField("LAST_CLICK");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
    }

    private static RecruitActivity openRecruitPage() {
        RecruitActivity activity = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        TextView singleCost = activity.findViewById(R.id.tvCostsDrawSingle);
        // The stand-in's balance (66 diamonds) and prices (10 for one, 100 for ten).
        waitFor(() -> CrystalManger.instance.getDiamond() == 66 && "10".contentEquals(singleCost.getText()));
        return activity;
    }

    /** Lets the fast-click guard (one second) pass before the next tap. */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Whether the latest dialog is up and holds a popup of this type (XPopup shows each in its own dialog). */
    private static boolean popupShown(Class<?> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.content);
        return content != null && content.getChildCount() > 0 && type.isInstance(content.getChildAt(0));
    }

    private static View openNextStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get().getWindow().getDecorView();
    }

    /** A single and a ten draw show the stand-in's cards; a ten draw that 66 diamonds can't pay is refused. */
    @Test
    public void drawsShowTheCardsAndTheBalanceIsChecked() {
        RecruitActivity activity = openRecruitPage();
        RecruitFragment page = (RecruitFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        activity.findViewById(R.id.btDrawSingle).performClick();
        waitFor(() -> popupShown(DrawCardSucceedDialog.class) && latestDialogShows("陈述"));
        assertEquals("{\"method\":\"SINGLE_TIMES\"}", BackendStandIn.lastBody(TAKE));
        ShadowDialog.getLatestDialog().dismiss();
        // The balance is fetched again after the draw.
        waitFor(() -> {
            StateData<?> balance = page.chaViewModel.getCrystalData().getValue();
            return balance != null && balance.getStatus() == StateData.DataStatus.SUCCESS;
        });

        pause();
        activity.findViewById(R.id.btDrawTen).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsufficientCrystalsDialog);
        assertEquals("{\"method\":\"SINGLE_TIMES\"}", BackendStandIn.lastBody(TAKE));
        ShadowDialog.getLatestDialog().dismiss();

        CrystalManger.instance.setDiamondValue(100);
        pause();
        activity.findViewById(R.id.btDrawTen).performClick();
        waitFor(() -> popupShown(NewTenTimesDrawCardDialog.class)
                && latestDialogShows("林言") && latestDialogShows("苏辩"));
        assertEquals("{\"method\":\"TEN_TIMES\"}", BackendStandIn.lastBody(TAKE));
    }

    /** The guide's single draw shows its card although claiming the task rewards after it fails. */
    @Test
    public void theGuidesDrawShowsItsCardWhenTheTaskRewardFails() throws Exception {
        Path data = Files.createTempDirectory("recruit");
        Path root = Paths.get(BackendStandIn.DEFAULT_DATA);
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = data.resolve(root.relativize(file).toString());
                Files.createDirectories(to.getParent());
                Files.copy(file, to);
            }
        }
        Files.writeString(data.resolve("api/v2/sdk/novel/task/receive.error.json"), "{\"retcode\":500,\"message\":\"服务繁忙\"}");
        // The config centre's address is kept from its first use, so it is set for this test and put back.
        String configUrl = AppConfig.Companion.getConfigUrl();
        String url = BackendStandIn.start(data.toString());
        PayAreaSupport.signInAt(url);
        AppConfig.Companion.setConfigUrl(url);
        try {
            RecruitActivity activity = openRecruitPage();
            NewGuideManger.instance.saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER);
            activity.findViewById(R.id.btDrawSingle).performClick();
            waitFor(() -> popupShown(DrawCardSucceedDialog.class) && latestDialogShows("陈述"));
            assertEquals("{\"taskId\":\"10001\"}", BackendStandIn.lastBody("/api/v2/sdk/novel/task/receive"));
        } finally {
            AppConfig.Companion.setConfigUrl(configUrl);
        }
    }

    /** The recruit page's record link lists the stand-in's draws. */
    @Test
    public void drawHistoryListsTheRecords() {
        RecruitActivity activity = openRecruitPage();
        activity.findViewById(R.id.tvDrawCardRecord).performClick();
        View records = openNextStarted(DrawCardRecordActivity.class);
        waitFor(() -> shows(records, "普通邂逅十次") && shows(records, "精致邂逅一次"));
        assertTrue(shows(records, "钻石 -100"));
    }

    /**
     * On the recruit page the avatar opens the profile panel over the whole screen (it used to
     * throw, the panel taking its host for the main screen), and every entry of its column has a size.
     */
    @Test
    public void profilePanelOpensOverTheWholeScreen() {
        RecruitActivity activity = openRecruitPage();
        activity.findViewById(R.id.ivProfile).performClick();
        View root = activity.findViewById(R.id.flRootView);
        waitFor(() -> {
            View column = activity.findViewById(R.id.profileRightLl);
            return column != null && column.getHeight() > 0;
        });
        assertEquals(root.getHeight(), activity.findViewById(R.id.recruitProfileFl).getHeight());
        assertEquals(root.getHeight(), activity.findViewById(R.id.profileRightLl).getHeight());
        assertEquals(root.getHeight(), activity.findViewById(R.id.profileLeftContent).getHeight());
        for (int id : new int[] {R.id.llProfile, R.id.profileEnergyPlus, R.id.profileCrystalPlus, R.id.profileZuanShiPlus,
                R.id.profileCharmPlus, R.id.profileHistory, R.id.profileCollect, R.id.profileCard, R.id.profileSetting,
                R.id.profileMusicSwitch, R.id.profileEffectSwitch}) {
            View entry = activity.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id) + " has a size",
                    entry.isShown() && entry.getWidth() > 0 && entry.getHeight() > 0);
        }
    }
}
