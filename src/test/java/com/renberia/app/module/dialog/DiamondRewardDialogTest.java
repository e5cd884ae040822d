/*
 * Shows the two diamond reward dialogs over a real activity and checks each one's text after
 * idling the main looper. Clicking the PK dialog's right claim view then finishes the host
 * activity.
 */
package com.renberia.app.module.dialog;

import static com.renberia.app.module.pay.PayAreaSupport.latestDialogShows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.renberia.app.R;
import com.renberia.app.module.account.AccountDescriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondRewardDialogTest {

    /** The challenge and PK pop-ups show the diamonds; closing the PK one leaves the PK screen. */
    @Test
    public void diamondRewardPopUpsShowTheDiamonds() {
        Activity activity = Robolectric.buildActivity(AccountDescriptionActivity.class).setup().get();
        new ChallengeDiamondRewardDialog(activity, 50).show();
        // Idling runs posted work, so the dialog's views and text are in place before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(latestDialogShows("钻石 X50"));

        new PKDiamondRewardDialog(activity, 20).show();
        ShadowLooper.idleMainLooper();
        assertTrue(latestDialogShows("钻石 X20"));
        // Only the PK dialog's claim view is clicked; the challenge dialog is never closed, so the
        // finish below comes from this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClaimRight).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
