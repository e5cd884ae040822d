package com.renberia.app.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.renberia.app.R;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.module.guide.EncounterRoleActivity;
import com.renberia.app.module.story.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The encounter role screen by guide step, after the onboarding choice. */
@RunWith(RobolectricTestRunner.class)
public class EncounterRoleStepsTest {

    /** Later guide steps show four roles; Back moves the step on, and the next visit shows the last four. */
    @Test
    public void laterGuideStepsShowFourRolesAndBackMovesTheStep() throws Exception {
        StartJobs.boot(null);
        NewGuideManger guide = NewGuideManger.Companion.getInstance();
        guide.saveStep(60);
        Activity second = Robolectric.buildActivity(EncounterRoleActivity.class).setup().get();
        StartJobs.until(second.findViewById(R.id.ivRecruit4_1)::hasOnClickListeners);
        assertEquals(View.VISIBLE, second.findViewById(R.id.flAcquisitionCardContent4).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.flAcquisitionCardContent2).getVisibility());
        assertEquals(50, guide.getCurrentGuideStep());
        second.onBackPressed();
        assertEquals(-2, guide.getCurrentGuideStep());

        Activity third = Robolectric.buildActivity(EncounterRoleActivity.class).setup().get();
        View role = third.findViewById(R.id.ivRecruit4_2);
        StartJobs.until(role::hasOnClickListeners);
        assertEquals(52, guide.getCurrentGuideStep());
        role.performClick();
        // The female page's eighth role.
        assertEquals("月下长安", OnboardingTest.nextStarted(ChatActivity.class).getStringExtra("StoryName"));
    }
}
