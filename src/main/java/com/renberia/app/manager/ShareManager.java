/*
 * Shares the app through SharePanel, either as a link carrying the caller's invite code or as a
 * mini-program card. Both build their icon and page addresses from the service prefix.
 */
package com.renberia.app.manager;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.share.manager.SharePanel;
import com.renberia.lib.ICallBack;
import com.umeng.socialize.media.UMImage;

/**
 * Shares the app: the invite page with the user's invite code, or the mini-program card.
 */
public class ShareManager {
    private static final String TITLE = "晓悟互动小说";
    private static final String MINI_APP_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * Concatenates the service prefix and path with no separator added, so each path here starts
     * with a slash. For example, prefix P and path /invite?inviteCode=AB12 give
     * P/invite?inviteCode=AB12.
     */
    private static String pageUrl(String path) {
        return QiWuService.getInstance().getPrefix() + path;
    }

    public static void share(Activity activity, String inviteCode, ICallBack callBack) {
        // The invite code is inserted as given into both the share text and the invite link.
        new SharePanel().share(activity, TITLE, "填写我的邀请码 " + inviteCode + "，一起领书币",
                pageUrl("/res/share/icon.png"), pageUrl("/invite?inviteCode=" + inviteCode), callBack);
    }

    public static void shareApplicationMiniAppToWX(Activity activity, Consumer<Boolean> consumer, Consumer<String> messageConsumer) {
        new SharePanel().shareMiniAppToWX(activity, pageUrl("/"), new UMImage(activity, pageUrl("/res/share/icon.png")),
                TITLE, "快来和我一起玩互动小说吧~", "pages/index/index", MINI_APP_ID, consumer, messageConsumer);
    }
}
