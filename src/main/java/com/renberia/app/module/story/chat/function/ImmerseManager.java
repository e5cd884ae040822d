package com.renberia.app.module.story.chat.function;

import android.os.Handler;
import android.os.Looper;

import com.renberia.app.manager.UserInfoManager;

/**
 * The immersive mode's experience time. VIP users have no limit; others get EXPERIENCE_SECONDS,
 * counted down from the first message sent in the mode, after which a message is held back.
 */
public class ImmerseManager {
    public static final int EXPERIENCE_SECONDS = 600;

    public interface OnImmerseExperienceTime {
        void onImmerseExperienceTime(int second);

        void onStartExperience(int second);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnImmerseExperienceTime onImmerseExperienceTime;
    private int remaining = EXPERIENCE_SECONDS;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (onImmerseExperienceTime != null) {
                onImmerseExperienceTime.onImmerseExperienceTime(remaining);
            }
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void setOnImmerseExperienceTime(OnImmerseExperienceTime onImmerseExperienceTime) {
        this.onImmerseExperienceTime = onImmerseExperienceTime;
    }

    /**
     * Whether a message may go on in the immersive mode.
     */
    public boolean openImmerseNoRestrictLimit() {
        if (UserInfoManager.getInstance().isVIP()) {
            return true;
        }
        if (!started && remaining > 0) {
            started = true;
            if (onImmerseExperienceTime != null) {
                onImmerseExperienceTime.onStartExperience(remaining);
            }
            handler.postDelayed(tick, 1000);
        }
        return remaining > 0;
    }

    public void closeImmerse() {
        handler.removeCallbacks(tick);
        started = false;
    }
}
