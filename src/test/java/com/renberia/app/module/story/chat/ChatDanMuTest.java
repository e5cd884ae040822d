/*
 * One test in several steps: it opens the story through ChatTestSupport, waits for the bullet
 * comments to be added to danMuContent, and then likes, reports and hides them. Each network step
 * is checked through BackendStandIn.lastBody, the last request body recorded for a path. The steps
 * depend on the two comment views that appear first.
 */
package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

/**
 * The chat shows the plot's bullet comments from the stand-in; tapping one likes it, holding
 * one reports it (with its reasons), and the switch hides them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDanMuTest {

    @Test
    public void plotCommentsAreShownLikedReportedAndHidden() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        ViewGroup comments = chat.findViewById(R.id.danMuContent);
        ChatTestSupport.awaitUntil(() -> comments.getChildCount() == 2);
        assertEquals("前方高能", ((TextView) comments.getChildAt(0)).getText().toString());

        comments.getChildAt(0).performClick();
        // String.valueOf turns a null body, before any like request exists, into "null", so
        // contains() can be polled without a NullPointerException.
        ChatTestSupport.awaitUntil(() -> String.valueOf(BackendStandIn.lastBody("/api/v2/sdk/novel/danmu/like")).contains("\"danmuId\":\"d1\""));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/danmu/like").contains("\"type\":\"LIKE\""));

        comments.getChildAt(1).performLongClick();
        // The report dialog's layout is reached through the first child of its content view. Its
        // options are then clicked by child position, so reordering that layout breaks these
        // indices.
        ViewGroup report = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        report.getChildAt(2).performClick();
        report.getChildAt(5).performClick();
        report.getChildAt(6).performClick();
        // The wait is on the reported comment's id reaching the complaint body; the assertion then
        // checks the chosen reason and banUser.
        ChatTestSupport.awaitUntil(() -> String.valueOf(BackendStandIn.lastBody("/api/v2/sdk/novel/danmu/complaint")).contains("\"d2\""));
        String complaint = BackendStandIn.lastBody("/api/v2/sdk/novel/danmu/complaint");
        assertTrue(complaint.contains("广告引流") && complaint.contains("\"banUser\":true"));

        chat.findViewById(R.id.ibVoiceTouchChange).performClick();
        // The switch hides the comment layer through the view's visibility, which the wait polls.
        ChatTestSupport.awaitUntil(() -> comments.getVisibility() == View.GONE);
    }
}
