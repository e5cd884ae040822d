/*
 * Three Robolectric tests cover the invite and share screens. Each test starts signed in, with
 * ShareConfig set up in setUp. They wait with PayAreaSupport.waitFor and judge the outcome by the
 * latest toast, the friends list, or whether the activity finishes. The invite-code form is
 * reached by child position under the content view, so reordering that layout breaks the test.
 */
package com.renberia.app.module.user;

import static com.renberia.app.module.pay.PayAreaSupport.shows;
import static com.renberia.app.module.pay.PayAreaSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.share.manager.ShareConfig;
import com.renberia.app.R;
import com.renberia.app.module.pay.PayAreaSupport;
import com.renberia.app.module.user.share.InviteCodeWriteActivity;
import com.renberia.app.module.user.share.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteAndShareTest {

    /**
     * This runs before each test, so every test starts with a fresh sign-in.
     */
    @Before
    public void setUp() throws Exception {
        PayAreaSupport.signIn();
        ShareConfig.init(RuntimeEnvironment.getApplication());
    }

    /** The invited friends show, a friend's reward is claimed. */
    @Test
    public void invitedFriendsShowAndTheirRewardIsClaimed() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView friends = activity.findViewById(R.id.rvFriendList);
        // The wait needs exactly one row and that row must show "好友一"; shows comes from
        // PayAreaSupport.
        waitFor(() -> friends.getChildCount() == 1 && shows(friends, "好友一"));
        // Clicking the only row is what claims that friend's reward.
        friends.getChildAt(0).performClick();
        waitFor(() -> "领取奖励成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An invite code is entered and taken. */
    @Test
    public void anInviteCodeIsTaken() {
        Intent intent = new Intent().putExtra("activityDesc", "每邀请一位好友，双方各得50书币");
        InviteCodeWriteActivity activity = Robolectric.buildActivity(InviteCodeWriteActivity.class, intent).setup().get();
        // The fields are found by index: child 1 is the code box and child 2 is the submit button.
        LinearLayout form = (LinearLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("100001");
        ((Button) form.getChildAt(2)).performClick();
        // Finishing is the success signal, and the toast is checked only after it.
        waitFor(activity::isFinishing);
        assertTrue("填写成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Sharing the invite reports the platform's result (no WeChat here: a failure). */
    @Test
    public void sharingTheInviteReportsTheResult() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The test waits until btInviteFriend has a listener, because a click before that would do
        // nothing.
        waitFor(() -> activity.findViewById(R.id.btInviteFriend).hasOnClickListeners());
        activity.findViewById(R.id.btInviteFriend).performClick();
        // This picks the first entry in the latest alert dialog's list; the expected result is the
        // failure toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "分享失败:没有安装应用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
