package com.renberia.app.module.vitality;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.dravavio.commondialog.dialog.NormalDialog;
import com.dravavio.commondialog.dialog.base.BaseDialog;
import com.renberia.app.help.AdHelper;

/**
 * The chat's bonus actions: sending flowers to a work, and unlocking a VIP work for a while by
 * watching a reward ad.
 */
public class VitalityManager {
    private static final VitalityManager INSTANCE = new VitalityManager();

    public static VitalityManager getInstance() {
        return INSTANCE;
    }

    public interface VitalityUnlockWorldListener {
        void onUnlockVitalitySucceed();

        void onUnlockVitalityFail();
    }

    /**
     * Asks whether to send a flower to the work; the consumer gets the number sent, 0 when the user
     * declines.
     */
    public void sendFlow(Activity activity, String storyName, Consumer<Integer> consumer) {
        new NormalDialog(activity)
                .setTitle("送花")
                .setContent("为《" + storyName + "》送上一朵花？")
                .setPositiveText("送花")
                .setNegativeText("取消")
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        consumer.accept(1);
                    }
                })
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        consumer.accept(0);
                    }
                })
                .show();
    }

    /**
     * Offers a reward ad for a trial of the VIP work. Only a rewarded ad counts as success; declining
     * is a failure.
     */
    public void unlockWorld(Activity activity, VitalityUnlockWorldListener listener, boolean isImmerse) {
        new NormalDialog(activity)
                .setTitle("VIP作品")
                .setContent("观看一段视频，解锁VIP作品体验权限")
                .setPositiveText("观看视频")
                .setNegativeText("取消")
                .setCancelable(false)
                .setPositiveListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        AdHelper.INSTANCE.rewardAd(info -> listener.onUnlockVitalitySucceed());
                    }
                })
                .setNegativeListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        listener.onUnlockVitalityFail();
                    }
                })
                .show();
    }
}
