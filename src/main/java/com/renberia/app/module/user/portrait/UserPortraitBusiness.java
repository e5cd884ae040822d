/*
 * Chains two dialogs and two requests, each step started from the previous one's callback: sex
 * choice, input-mode choice, updateUserPortrait, then queryUserPortrait. The consumer is the only
 * way a result leaves this class.
 */
package com.renberia.app.module.user.portrait;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.UserPortrait;

/**
 * 用户画像采集：在当前页面上先选性别，再选交互方式（语音/文本），上报后把服务端的画像交给回调；
 * 没有页面、取消或上报失败时回调 null。
 */
public class UserPortraitBusiness {

    public static void start(Consumer<UserPortrait> consumer) {
        // The dialogs are shown on whatever activity is on top. With none, the consumer gets null
        // at once and no dialog appears.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            consumer.accept(null);
            return;
        }
        // Indexes must line up with the labels: which 0 is 男, 1 is 女, and 2 ("保密") is 未知.
        Sex[] sexes = {Sex.男, Sex.女, Sex.未知};
        new AlertDialog.Builder(activity)
                .setTitle("请选择你的性别")
                .setItems(new String[]{"男", "女", "保密"}, (d, which) -> chooseInputMode(activity, sexes[which], consumer))
                .setOnCancelListener(d -> consumer.accept(null))
                .show();
    }

    private static void chooseInputMode(Activity activity, Sex sex, Consumer<UserPortrait> consumer) {
        // Same pairing: index 0 is voice, 1 is text.
        InputMode[] modes = {InputMode.语音, InputMode.文本};
        new AlertDialog.Builder(activity)
                .setTitle("请选择互动方式")
                .setItems(new String[]{"语音互动", "文字互动"}, (d, which) -> report(modes[which], sex, consumer))
                .setOnCancelListener(d -> consumer.accept(null))
                .show();
    }

    private static void report(InputMode mode, Sex sex, Consumer<UserPortrait> consumer) {
        MobileAPI api = QiWuService.getInstance().getRequestAPI(MobileAPI.class);
        // After the update, the portrait is queried again, so the consumer receives the server's
        // stored copy rather than the choices made here.
        api.updateUserPortrait(mode, sex, null, new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                api.queryUserPortrait(new APICallback<UserPortrait>() {
                    @Override
                    public void onSuccess(UserPortrait portrait) {
                        consumer.accept(portrait);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        consumer.accept(null);
                    }
                });
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                consumer.accept(null);
            }
        });
    }
}
