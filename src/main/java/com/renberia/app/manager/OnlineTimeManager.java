/*
 * Tracks how many minutes the user reads per day and reports certain daily totals to a remote
 * service. init has to run first. It hooks the timer's tick to onReadTime, or ticks produce no
 * callback. On a background handler it also rolls stored counters over to a new day and loads
 * today's stored minutes as a baseline. onStartRead and onStopRead start and pause the
 * OnlineTimeCount, whose tick adds delay seconds to a running count and hands the whole minutes to
 * onReadTime on a worker thread. onReadTime adds them to the baseline, reports at set totals, and
 * saves the total and the current time.
 */
package com.renberia.app.manager;

import android.os.Handler;
import android.os.Looper;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.SPUtils;
import com.dravavio.tool.utils.TimeUtils;
import com.dravavio.vitalityapi.VitalityApi;
import com.renberia.app.module.story.chat.tool.BackgroundWorkThread;
import com.renberia.lib.Global;

public class OnlineTimeManager {

    private static final String TAG = "OnlineTimeManager";

    /**
     * Created eagerly when the class loads, which is why getInstance needs no locking.
     */
    private static OnlineTimeManager instance = new OnlineTimeManager();
    private final OnlineTimeCount mOnlineTimeCount = new OnlineTimeCount();

    /**
     * Count of new days seen since the first launch, kept under useDay; the first day stays 0, and
     * the field reads 0 until init's background task has run.
     */
    private int mUseDay;
    /**
     * Today's minutes read before this session's counter started, loaded by init; onReadTime adds
     * the session's minutes to it and changes it only at a day rollover. Example: a stored 8 plus
     * session minute 2 gives a total of 10.
     */
    private int toDayReadTime;

    public static OnlineTimeManager getInstance() {
        return instance;
    }

    public void init() {
        mOnlineTimeCount.setOnlineTimeListener(new OnlineTimeCount.OnlineTimeListener() {
            @Override
            public void onTime(int minutes, int seconds) {
                onReadTime(minutes);
            }
        });

        Global.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                // 是不是今天以前打开的，统计走的是零点
                long lastOnlineTime = SPUtils.getInstance().getLong("lastOnlineTime");
                if (lastOnlineTime > 0 && !TimeUtils.isToday(lastOnlineTime)) {
                    // Reached when the last save was before today; the first launch, with nothing
                    // saved, is not a new day. Resets the daily total and the skip hint flag, and
                    // adds one to the day count.
                    SPUtils.getInstance().put("toDayReadTime", 0);
                    SPUtils.getInstance().put("isChatPlaySkipHintFirst", false);

                    // Adds one to the stored day count.
                    mUseDay = SPUtils.getInstance().getInt("useDay", 0);
                    mUseDay = mUseDay + 1;

                    SPUtils.getInstance().put("useDay", mUseDay);
                } else {
                    // Same day, or first launch with nothing saved: keep the day count and load
                    // today's minutes as the baseline; the new-day branch leaves the field at its
                    // default 0.
                    mUseDay = SPUtils.getInstance().getInt("useDay", 0);
                    toDayReadTime = SPUtils.getInstance().getInt("toDayReadTime");
                }
                // Stamping the time after either branch makes onReadTime's isToday check compare
                // against this launch, so a launch just after midnight is not treated as a
                // rollover a second time.
                SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis());
            }
        });
    }

    public int getUseDay() {
        return mUseDay;
    }

    public long getLastTime() {
        return SPUtils.getInstance().getLong("lastOnlineTime");
    }

    /**
     * minute is the counter's total minutes since it was first started; it keeps growing across
     * stop and start because nothing in this class calls resetTime.
     */
    private void onReadTime(int minute) {
        // Report at 10 and 30 minutes, then at every full hour
        boolean isCanUpdate = false;
        if (!TimeUtils.isToday(SPUtils.getInstance().getLong("lastOnlineTime"))) {
            // The day rolled over during this session: count today's total from this tick.
            toDayReadTime = -minute;
        }
        // Trace after a rollover at session minute 45: the baseline becomes -45, so m is 0 on that
        // tick, 1 on the next, and so on.
        int m = toDayReadTime + minute;
        if (m == 10 || m == 30) {
            isCanUpdate = true;
        }
        // Matches are exact, so with the default 60 second delay reports go out at 10, 30, 60,
        // 120, 180 and so on; the m > 30 guard keeps m = 0, which a rollover tick produces, from
        // counting as a full hour.
        if (m > 30 && m % 60 == 0) {
            isCanUpdate = true;
        }
        LogUtils.i(TAG, "minute:" + m + "  isCanUpdate:" + isCanUpdate);
        if (isCanUpdate) {
            // updateUseTime takes seconds, so m = 60 sends 3600; a failure is only logged and that
            // total is not sent again.
            QiWuService.getInstance().getRequestAPI(VitalityApi.class).updateUseTime(m * 60, new APICallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    LogUtils.i(TAG, "updateUseTime onSuccess:" + result);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    LogUtils.i(TAG, "updateUseTime error:" + errorInfo);
                }
            });
        }

        // Saving m, not the baseline field, lets the next launch's init load today's total as its
        // new baseline.
        SPUtils.getInstance().put("toDayReadTime", m);
        SPUtils.getInstance().put("lastOnlineTime", System.currentTimeMillis());
    }

    public void onStartRead() {
        mOnlineTimeCount.startTime();
    }

    public void onStopRead() {
        mOnlineTimeCount.stop();
    }

    /**
     * Repeating timer on the main looper; each tick adds delay seconds to currentSecond and passes
     * whole minutes and leftover seconds to the listener.
     */
    public static class OnlineTimeCount {
        private final Handler mHandler;
        private boolean isStart;
        /**
         * Tick length in seconds; with the default 60 each tick moves the minute count up by
         * exactly one, which the exact matches in onReadTime rely on.
         */
        private int delay = 60;
        /**
         * Running seconds over all start and stop cycles; only resetTime sets it back to 0.
         */
        private long currentSecond;
        private OnlineTimeListener mOnlineTimeListener;

        public long getCurrentSecond() {
            return currentSecond;
        }

        public interface OnlineTimeListener {
            void onTime(int m, int s);
        }

        public OnlineTimeCount() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        public void setOnlineTimeListener(OnlineTimeListener onlineTimeListener) {
            this.mOnlineTimeListener = onlineTimeListener;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        /**
         * Calls while running are ignored, so only one timeTask chain exists; the first tick comes
         * a full delay after start, so a session shorter than delay adds nothing.
         */
        public synchronized void startTime() {
            if (isStart) {
                return;
            }
            isStart = true;
            mHandler.postDelayed(timeTask, delay * 1000L);
        }

        public synchronized void resetTime() {
            currentSecond = 0;
        }

        /**
         * With isStart false, any tick that still runs returns without reposting.
         */
        public synchronized void stop() {
            isStart = false;
            mHandler.removeCallbacks(timeTask);
        }

        private final Runnable timeTask = new Runnable() {
            @Override
            public void run() {
                if (!isStart) {
                    return;
                }
                // Reposts before doing the work, 5 ms short of the full delay, so each period is
                // slightly under delay seconds.
                mHandler.postDelayed(this, delay * 1000L - 5);
                currentSecond = currentSecond + delay;
                if (mOnlineTimeListener != null) {
                    // m is fixed here, but the seconds value is read from currentSecond when the
                    // posted task runs on the worker thread. Example: 660 seconds gives m = 11 and
                    // 0 seconds.
                    int m = (int) (currentSecond / 60f);
                    BackgroundWorkThread.getInstance().post(() -> mOnlineTimeListener.onTime(m, (int) currentSecond % 60));
                }
            }
        };
    }
}
