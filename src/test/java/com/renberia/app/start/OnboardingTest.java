/*
 * Starts with a guest session and a guide step that asks for onboarding, then follows the launch
 * screen to the sex and age choice, the saved labels, the encounter roles and a role's chat.
 * Screens are built from the intents the app starts. Requests the app sent are read back from
 * BackendStandIn by path. nextStarted is shared with other test classes, and it takes the next
 * started intent off the application's queue.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.app.manager.newguide.old.NewGuideManager;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.guide.EncounterRoleActivity;
import com.renberia.app.module.guide.NewGuideChooseActivity;
import com.renberia.app.module.story.chat.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

/**
 * A signed-in user whose guide step calls for onboarding gets the sex and age choice; saving
 * it reports the labels and opens the encounter roles of the chosen sex, and a role opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void guideStepLeadsThroughTheChoiceToTheEncounterRoles() throws Exception {
        // A null data dir makes boot start the backend with its default data.
        StartJobs.boot(null);
        NewGuideManager.Companion.getInstance().saveStep(NewGuideManager.GUIDE_STEP_CHOSE);

        // The guide step saved above is what sends the launch screen to the choice screen rather
        // than to another screen.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent choose = nextStarted(NewGuideChooseActivity.class);
        Activity screen = Robolectric.buildActivity(NewGuideChooseActivity.class, choose).setup().get();
        // The choice screen first shows a volume hint dialog, and this test dismisses it before it
        // checks the sex choice.
        StartJobs.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog volumeHint = ShadowDialog.getLatestDialog();
        volumeHint.dismiss();
        // Idling lets the dismissal's callbacks run before the visibility of the sex choice is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llChooseSex).getVisibility());

        // Choosing the boy and pressing the right arrow once moves the age to 18-30, which is sent
        // as AGE_PERIOD_2.
        screen.findViewById(R.id.viewChooseBoy).performClick();
        screen.findViewById(R.id.ivRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("18-30岁", ((TextView) screen.findViewById(R.id.tvAge)).getText().toString());
        screen.findViewById(R.id.ibSaveSetting).performClick();
        // Saving sends two requests, one for the labels and one for the user record; the test
        // waits for both before it reads either.
        StartJobs.until(() -> BackendStandIn.lastBody("/api/v2/sdk/user/label") != null
                && BackendStandIn.lastBody("/api/v2/sdk/novel/user") != null);
        JSONObject labels = new JSONObject(BackendStandIn.lastBody("/api/v2/sdk/user/label"));
        assertEquals("MAN", labels.getString("sexType"));
        assertEquals("AGE_PERIOD_2", labels.getString("ageType"));
        String avatar = new JSONObject(BackendStandIn.lastBody("/api/v2/sdk/novel/user")).getString("userImage");
        // The avatar is chosen from the sex and the age period, so man and period 2 give the man-2
        // image.
        assertTrue(avatar, avatar.endsWith("/files/guide/man-2.png"));
        assertTrue(screen.isFinishing());

        Intent roles = nextStarted(EncounterRoleActivity.class);
        Activity encounter = Robolectric.buildActivity(EncounterRoleActivity.class, roles).setup().get();
        View firstRole = encounter.findViewById(R.id.ivRecruit2_1);
        StartJobs.until(firstRole::hasOnClickListeners);
        // A male choice shows the two-role card, and its first role opens the same story as the
        // female page's eighth role in the other test.
        assertEquals(View.VISIBLE, encounter.findViewById(R.id.flAcquisitionCardContent2).getVisibility());
        firstRole.performClick();
        Intent chat = nextStarted(ChatActivity.class);
        assertEquals("月下长安", chat.getStringExtra("StoryName"));
    }

    /** The next activity that was started, checked to be of the given class. */
    static Intent nextStarted(Class<? extends Activity> expected) throws InterruptedException {
        // A one-element array lets the lambda store the intent, because getNextStartedActivity
        // removes it from the queue and a second call would not return it again.
        Intent[] next = new Intent[1];
        StartJobs.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // until gives up silently after about ten seconds, so this assert reports a start that
        // never came.
        assertNotNull("nothing started", next[0]);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
