package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.lib.livedata.StateData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * C6: liking and keeping the story from the chat title post to the stand-in, refresh the counts,
 * and a second tap while the first is on its way is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatLikeFavouriteTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void likeAndFavouritePostAndRefreshTheCounts() throws Exception {
        ChatTestSupport.startBackend(null);
        List<String> paths = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) ->
                paths.add(url.substring(url.indexOf("/works/"))));
        ChatViewModel viewModel = new ChatViewModel();

        viewModel.addLove("三口之家");
        viewModel.addLove("三口之家");
        assertEquals("喜欢中...", ShadowToast.getTextOfLatestToast());
        ChatTestSupport.awaitUntil(() -> viewModel.getCountLoveLiveData().getValue() != null);
        assertEquals("已喜欢成功", ShadowToast.getTextOfLatestToast());

        viewModel.collect("三口之家", true);
        ChatTestSupport.awaitUntil(() -> viewModel.getCountFavoriteLiveData().getValue() != null);

        assertEquals(StateData.DataStatus.SUCCESS, viewModel.getCountLoveLiveData().getValue().getStatus());
        assertEquals(List.of("/works/love/add", "/works/love/count", "/works/fav/add", "/works/fav/count"), paths);
    }
}
