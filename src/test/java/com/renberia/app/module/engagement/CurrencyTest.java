package com.renberia.app.module.engagement;

import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;
import com.renberia.app.manager.engamement.CrystalManger;
import com.renberia.app.module.main.challenge.ChapterActivity;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.app.module.pay.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.backend.BackendStandIn;

/**
 * A chapter's top bar shows the stand-in's diamonds and energy (kept for the next start); a
 * stage that costs more energy than is left opens the energy dialog, whose button opens the pay
 * centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrencyTest {
    /**
     * A relative path, resolved against the working directory, so the test has to run where
     * stubs/backend/data lies below it.
     */
    private static final String NOVEL = "stubs/backend/data/api/v2/sdk/novel/";

    @Test
    public void topBarShowsTheBalanceAndAnEnergyShortageOpensItsDialog() throws Exception {
        Path data = Files.createTempDirectory("currency");
        Path novel = data.resolve("api/v2/sdk/novel");
        Files.createDirectories(novel.resolve("mini-games/argue-battle"));
        Files.createDirectories(novel.resolve("rank"));
        Files.createDirectories(novel.resolve("chatExtraLogic"));
        // Only these three replies are copied from the shared data; the energy reply is written
        // below.
        for (String file : new String[]{"user.json", "rank/user.json", "mini-games/argue-battle/getAllSection.json"}) {
            Files.copy(Paths.get(NOVEL + file), novel.resolve(file));
        }
        // An energy amount of 3 is the value the top bar and the energy dialog are expected to
        // show.
        Files.write(novel.resolve("chatExtraLogic/query.json"),
                "{\"energyInfoData\":{\"amount\":3,\"amountAutoGiveThreshold\":100,\"chatCost\":2}}".getBytes(StandardCharsets.UTF_8));
        PayAreaSupport.signInAt(BackendStandIn.start(data.toString()));

        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class, new Intent().putExtra("section", 0)).setup().get();
        TextView diamonds = chapter.findViewById(R.id.tvDiamondValue);
        TextView energy = chapter.findViewById(R.id.tvEnergyValue);
        RecyclerView stages = chapter.findViewById(R.id.rvCustoms);
        // Diamonds ending in 66 allows a prefix on that text; energy must read exactly 3, and more
        // than one stage must be bound.
        waitFor(() -> diamonds.getText().toString().endsWith("66") && "3".contentEquals(energy.getText())
                && stages.getChildCount() > 1);
        // The diamond balance is also stored in preferences under diamond, 66 here, for the next
        // start.
        assertEquals(66, SPUtils.getInstance().getInt("diamond", 0));
        assertEquals(8, CrystalManger.instance.getEnergy());

        // The second stage's row, which is bound because more than one child was awaited above.
        stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clConstraint).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView left = ShadowDialog.getLatestDialog().findViewById(R.id.tips_cur_energy);
        // The dialog shows the energy left, the same 3 as the top bar.
        assertEquals("3", left.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_energy_vip).performClick();
        // getNextStartedActivity takes the intent the button started.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), pay.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, pay.getIntExtra("currentFragment", -1));
    }
}
