/*
 * Wraps Umeng's share API for two flows: a board offering WeChat, WeChat Moments and a copy-link
 * button for a web link, and a mini-program card sent straight to WeChat. In the board flow the
 * outer ShareAction only opens the board and logs. The platform picked on the board triggers a
 * second ShareAction, and only that one's listener reports to the caller's ICallBack. The
 * mini-program flow reports through two Consumers instead. Both flows cast the context to
 * Activity, so any other context fails with a ClassCastException.
 */
package com.dravavio.share.manager;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.ICallBack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class SharePanel {

    private static final String TAG = "SharePanel";

    // options 设置显示内容，标题，网址，icon
    public void share(Context context, String title, String description, String thumb, String url, ICallBack callBack) {
        // This one web media object, with its title, description and thumbnail, is reused by the
        // second ShareAction built when a platform is picked.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(description);//描述
        web.setThumb(new UMImage(context, thumb));//缩略图
        // Board styling: no status-bar offset, white background, black title, transparent item
        // backgrounds and a visible page indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setStatusBarHeight(0)
                .setShareboardBackgroundColor(Color.WHITE)
                .setTitleTextColor(Color.BLACK)
                .setMenuItemBackgroundColor(Color.TRANSPARENT)
                .setTitleText("分享到")
                .setCancelButtonText("取消")
                .setIndicatorVisibility(true);
        new ShareAction((Activity) context)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", "sharebutton_custom", "icon_share_link", "icon_share_link")
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onResult");

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onCancel");
                    }
                })
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        LogUtils.i(TAG, "onclick");
                        // Runs on every board click before any share happens; callBack gets
                        // onSucceed only after the copy-link action or from onResult.
                        // Custom buttons report a null SHARE_MEDIA. Only the copy-link button
                        // acts, putting url on the clipboard.
                        if (share_media == null) {
                            if (snsPlatform.mKeyword.equals("sharebutton_custom")) {
                                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(url);
                                Toast.makeText(context, "链接复制成功", Toast.LENGTH_SHORT).show();
                                // Reports success with the platform's string form as soon as the
                                // link is on the clipboard, without waiting on any share listener.
                                callBack.onSucceed(snsPlatform.toString());
                            }
                        } else {
                            // Shares straight to the chosen platform without showing the board
                            // again; every error and cancel reaches callBack with -1 as the
                            // failure code.
                            new ShareAction((Activity) context).withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {
                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            // On success the caller gets the chosen platform's
                                            // name as a string.
                                            callBack.onSucceed(share_media.toString());
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            String message = throwable.getMessage();

                                            if (message != null) {
                                                // Only the text after the first "错误信息：" marker is
                                                // reported: "x错误信息：y" gives onFailed(-1, "y"), and
                                                // "a错误信息：b错误信息：c" gives "b". A null message, one
                                                // without the marker, or "x错误信息：" (split drops the
                                                // trailing empty part) reports the whole message,
                                                // or the throwable when it has no message.
                                                String[] split = message.split("错误信息：");
                                                for (int i = 0; i < split.length; i++) {
                                                    if (i == 1) {
                                                        Log.i("SharePanel--------", split[i]);
                                                        callBack.onFailed(-1, split[i]);
                                                    }
                                                }
                                                if (split.length < 2) {
                                                    callBack.onFailed(-1, message);
                                                }
                                            } else {
                                                callBack.onFailed(-1, throwable.toString());
                                            }

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            // Cancelling is reported as a failure, with the same
                                            // -1 code as errors.
                                            callBack.onFailed(-1, "取消");

                                        }
                                    }).share();
                        }
                    }
                })
                .open(config);
    }


    public void shareMiniAppToWX(Context context, String webpageUrl, UMImage mShareImg,
                                 String title, String descript, String path, String userName,
                                 Consumer<Boolean> consumer, Consumer<String> messageConsumer) {
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setThumb(mShareImg);  //小程序消息封面图片
        umMin.setTitle(title);  //小程序消息title
        umMin.setDescription(descript); //小程序消息描述
        umMin.setPath(path);    //小程序页面路径
        umMin.setUserName(userName);    //拉起的小程序的id

        // Shares straight to WeChat with no board; consumer gets true at start and again on
        // result, so a successful share delivers true twice, and false on error or cancel.
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        consumer.accept(true);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        consumer.accept(true);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Log.i(TAG, "throwable:" + throwable.getMessage());
                        consumer.accept(false);
                        // Only errors reach messageConsumer, and the message it receives may be
                        // null.
                        messageConsumer.accept(throwable.getMessage());
                        throwable.printStackTrace();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        consumer.accept(false);
                    }
                })
                .share();
    }

}
