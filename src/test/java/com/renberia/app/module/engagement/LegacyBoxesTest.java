/*
 * Loads the user's work-process boxes through TreasureBoxViewModel, unlocks every openable box in
 * one request, and checks the request body, the crystal balance and that no openable box is left.
 * The records the unlock returns are then given to CongratulationsChestDialog, and the test checks
 * its shown text and its hidden continue button. A hook on the QiWuService singleton records each
 * request as its last path segment and its body. tearDown clears the hook so it does not keep
 * recording in other tests run in the same process.
 */
package com.renberia.app.module.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.manager.engamement.CrystalManger;
import com.renberia.app.module.engagement.weal.TreasureBoxViewModel;
import com.renberia.app.module.engagement.weal.box.CongratulationsChestDialog;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.lib.bean.engagement.UserBoxUnlockRecord;
import com.renberia.lib.livedata.StateData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The openable work-process boxes are opened all at once; their rewards add to the crystals
 * and show in the reward dialog, which then offers no further box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyBoxesTest {

    @After
    public void tearDown() {
        // The hook is held by a process-wide singleton, so it is cleared after every run.
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void openAllBoxesAndShowTheirRewards() throws Exception {
        PayAreaSupport.signIn();
        // The list is thread-safe because the hook may add entries off the test thread while the
        // assertions read it.
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Each entry is the text after the URL's last slash, then a space, then the body. For
        // example, a call to .../unlock with body {"boxId":"b1,b2"} becomes the string checked
        // below.
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) ->
                bodies.add(url.substring(url.lastIndexOf('/') + 1) + " " + body.get()));
        // The dialog later needs a live activity as its host.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TreasureBoxViewModel viewModel = new TreasureBoxViewModel();
        viewModel.getUserWorkProcessBox();
        // Waits for a finished SUCCESS load, because hasUnlockBox is only meaningful once the box
        // data has arrived.
        PayAreaSupport.waitFor(() -> viewModel.getUserWorkProcessBoxData().getValue() != null
                && viewModel.getUserWorkProcessBoxData().getValue().getStatus() == StateData.DataStatus.SUCCESS);
        assertTrue(viewModel.hasUnlockBox());
        CrystalManger manger = CrystalManger.instance;
        // Pending work is run before the baseline balance is read, so the +10 compare below
        // measures only the unlock.
        PayAreaSupport.settle();
        int crystals = manger.getCrystals();

        viewModel.unlockBoxes(true);
        PayAreaSupport.waitFor(() -> viewModel.getUnlockBoxData().getValue() != null);
        List<UserBoxUnlockRecord> records = viewModel.getUnlockBoxData().getValue().getData();
        assertTrue(bodies.contains("unlock {\"boxId\":\"b1,b2\"}"));
        // Both boxes are opened by a single request, and the balance must rise by exactly 10 from
        // the baseline.
        assertEquals(crystals + 10, manger.getCrystals());
        assertFalse(viewModel.hasUnlockBox());

        CongratulationsChestDialog dialog = new CongratulationsChestDialog(viewModel, activity);
        // The dialog gets the records from the unlock response, not a separate fetch.
        dialog.setDataList(records);
        dialog.show();
        PayAreaSupport.settle();
        assertTrue(PayAreaSupport.latestDialogShows("+10"));
        assertTrue(PayAreaSupport.latestDialogShows("抵扣券"));
        assertTrue(PayAreaSupport.latestDialogShows("折扣券"));
        // No openable box remains, so the dialog offers no continue button.
        assertEquals(View.GONE, dialog.findViewById(R.id.ibContinue).getVisibility());
    }
}
