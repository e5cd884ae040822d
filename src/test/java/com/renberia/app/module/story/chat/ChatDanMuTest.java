package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.bean.danmu.NovelDanmu;
import com.renberia.app.bean.danmu.RequestType;
import com.renberia.app.manager.engamement.danmu.DanMu;
import com.renberia.app.module.engagement.DanMu.DanMuManger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * C9: bullet comments of the plot come from the stand-in's pool; sending, liking and reporting
 * post to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDanMuTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void plotCommentsAreShownAndPostLikeReportReachTheBackend() throws Exception {
        ChatTestSupport.startBackend(null);
        List<String> requests = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) ->
                requests.add(url.substring(url.lastIndexOf('/') + 1) + " " + params + " " + body.get()));
        DanMuManger manager = new DanMuManger();

        List<DanMu> plot = ChatTestSupport.call((scope, c) -> manager.getPlotIdDanMuList("三口之家", "p1", c));
        NovelDanmu sent = ChatTestSupport.call((scope, c) -> manager.postDanmu("三口之家", "p1", "太精彩了", c));
        ChatTestSupport.call((scope, c) -> manager.likeDanmu("三口之家", plot.get(0).getId(), RequestType.LIKE, c));
        ChatTestSupport.call((scope, c) -> manager.reportDanmu("三口之家", plot.get(1).getId(), true, List.of("广告引流"), c));

        assertEquals(2, plot.size());
        assertEquals("前方高能", plot.get(0).getContent());
        assertTrue(plot.get(1).isLiked());
        assertEquals(3, manager.getDanMuNumber());
        assertEquals("d4", sent.getId());
        assertTrue(requests.get(0).startsWith("query {workName=三口之家}"));
        assertTrue(requests.get(1).contains("\"plotId\":\"p1\""));
        assertTrue(requests.get(2).contains("\"danmuId\":\"d1\"") && requests.get(2).contains("\"type\":\"LIKE\""));
        assertTrue(requests.get(3).contains("\"banUser\":true") && requests.get(3).contains("广告引流"));
    }
}
