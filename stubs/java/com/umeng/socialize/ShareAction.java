// Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the share board and the share itself.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * open() shows the board (platforms of setDisplayList, then the added buttons); a tap goes to the
 * board listener, or without one shares to the tapped platform. share() hands the media to the
 * platform's app: without a key for the platform or without its app on the device the listener
 * gets onError, else onStart and onResult.
 */
public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private final List<SnsPlatform> custom = new ArrayList<>();
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        buttons.clear();
        for (SHARE_MEDIA p : platforms) {
            SnsPlatform button = new SnsPlatform();
            button.mKeyword = p.name();
            button.mShowWord = p.getShowWord();
            button.mPlatform = p;
            buttons.add(button);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform button = new SnsPlatform();
        button.mShowWord = showWord;
        button.mKeyword = keyword;
        // grayIcon is ignored and icon is only kept: the board below lists the words alone, where
        // the SDK's board shows each button's icon.
        button.mIcon = icon;
        custom.add(button);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        List<SnsPlatform> all = new ArrayList<>(buttons);
        all.addAll(custom);
        String[] words = new String[all.size()];
        for (int i = 0; i < words.length; i++) words[i] = all.get(i).mShowWord;
        new AlertDialog.Builder(activity)
                .setTitle(config.getTitleText())
                .setItems(words, (dialog, which) -> {
                    SnsPlatform button = all.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(button, button.mPlatform);
                    } else if (button.mPlatform != null) {
                        setPlatform(button.mPlatform).share();
                    }
                })
                .setNegativeButton(config.getCancelButtonText(), null)
                .show();
    }

    public void share() {
        SHARE_MEDIA target = platform;
        UMShareListener listener = callback;
        if (target == null || listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PlatformConfig.getAppId(target) == null) {
                listener.onError(target, new Throwable("2016 错误信息：没有配置" + target.getShowWord() + "的appkey"));
            } else if (!installed(target.getPackageName())) {
                listener.onError(target, new Throwable("2008 错误信息：没有安装应用"));
            } else {
                listener.onStart(target);
                // onResult follows onStart at once, without opening the platform's app or sending
                // the media, so every configured, installed platform reports success; with the SDK
                // the app opens and the result comes after the user returns.
                listener.onResult(target);
            }
        });
    }

    private boolean installed(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
