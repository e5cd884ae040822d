package com.renberia.app.module.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.databinding.ActivitySignInBinding;
import com.renberia.app.module.engagement.signIn.SignInActivity;
import com.renberia.app.module.pay.PayAreaSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * W1: the sign-in calendar shows the stand-in's days; signing in posts to it, and taking the day's
 * reward shows the reward dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInActivityTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void signInThenTakeTheDaysReward() throws Exception {
        PayAreaSupport.signIn();
        List<String> requests = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) ->
                requests.add(method + " " + url.substring(url.indexOf("/sign-in/")) + " " + body.get()));
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ActivitySignInBinding binding = activity.getViewBinding();
        RecyclerView days = binding.rvSignIn;
        PayAreaSupport.waitFor(() -> days.getAdapter().getItemCount() == 7);
        assertEquals("已累计签到12天", binding.tvSignInDays.getText().toString());

        binding.btnSignIn.performClick();
        PayAreaSupport.waitFor(() -> "今天已签到".equals(binding.btnSignIn.getText().toString()));
        assertTrue(requests.contains("POST /sign-in/normal null"));

        days.measure(0, 0);
        days.layout(0, 0, 1000, 2000);
        View dayThree = days.findViewHolderForAdapterPosition(2).itemView;
        dayThree.findViewById(R.id.tvClaim).performClick();
        PayAreaSupport.waitFor(() -> PayAreaSupport.latestDialogShows("x30"));
        assertTrue(requests.get(requests.size() - 1).startsWith("POST /sign-in/reward {\"indexedCount\":\"3\""));
    }
}
