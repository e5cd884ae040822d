package com.renberia.app.module.story.chat.function;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Reading time of a VIP work for a user who is not VIP. Each unlock adds POP_UP_DURATION seconds;
 * once the time read reaches it, the VIP words can't be read until the next unlock.
 */
public class ReadTimer {
    public static final int POP_UP_DURATION = 600;

    public interface OnVipReadTimeListener {
        void onVipTime(int readTime, int surplusTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private OnVipReadTimeListener listener;
    private boolean vip;
    private int readTime;
    private int surplusTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity.isFinishing()) {
                return;
            }
            if (readTime < surplusTime) {
                readTime++;
            }
            if (listener != null) {
                listener.onVipTime(readTime, surplusTime);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public ReadTimer(Activity activity) {
        this.activity = activity;
    }

    public void setVip(boolean vip, OnVipReadTimeListener listener) {
        this.vip = vip;
        this.listener = listener;
        handler.removeCallbacks(tick);
        if (vip) {
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * The app itself asks for payment: the work is a VIP work.
     */
    public boolean isFrontEndPaymentControl() {
        return vip;
    }

    public boolean isCannotReadVipWord() {
        return readTime >= surplusTime;
    }

    public void addVIPReadTime() {
        surplusTime += POP_UP_DURATION;
    }

    public int getPopUpDuration() {
        return POP_UP_DURATION;
    }
}
