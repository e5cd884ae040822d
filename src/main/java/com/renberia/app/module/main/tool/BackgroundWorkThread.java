/*
 * Runs posted Runnables in order on one dedicated HandlerThread, and logs an error whenever a
 * single message on that thread takes more than 300 ms. The class is also the looper's logging
 * Printer: the looper prints one line before and one line after each message, and println times
 * the gap between them. pushNext stores work in a side queue, and executePush posts its own
 * argument first and then whatever the queue's front() returns, so both run in that order on the
 * same thread.
 */
package com.renberia.app.module.main.tool;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Printer;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.utils.queue.SafeQueue;

public class BackgroundWorkThread implements Printer {
    private static final String TAG = "BackgroundWorkThread";


    /**
     * Both timestamps are written only from inside println, which the looper calls on the worker
     * thread.
     */
    private long mesgStart,mesgEnd;

    private SafeQueue<Runnable> mSafeQueueRunnable = new SafeQueue<>();
    private final Handler mHandler;

    public BackgroundWorkThread() {
        HandlerThread thread = new HandlerThread("BackgroundWorkThread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        // Registering this object as the looper's printer sends every message on this thread
        // through println.
        thread.getLooper().setMessageLogging(this);
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void post(Runnable runnable,long delayMillis){
        mHandler.postDelayed(runnable,delayMillis);
    }

    public void executePush(Runnable runnable){
        if(runnable != null){
            mHandler.post(runnable);
        }
        Runnable runnable1 = mSafeQueueRunnable.front();
        if(runnable1 != null){
            mHandler.post(runnable1);
        }
    }

    public void pushNext(Runnable runnable){
        mSafeQueueRunnable.push(runnable);
    }

    public void remove(Runnable runnable){
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void println(String x) {
        // The looper's line before a message contains "Dispatching" and the line after contains
        // "Finished". For example, a start at 1000 ms and a finish at 1450 ms give 450, which is
        // above 300, so the message is logged.
        if (x.contains("Dispatching")) {
            mesgStart = System.currentTimeMillis();
        } else if (x.contains("Finished")) {
            mesgEnd = System.currentTimeMillis();
            long time = mesgEnd - mesgStart;
            if (time > 300L) {
                LogUtils.e(TAG, "工作线程请勿执行耗时操作：" + time + "   " + x);
            }
        }
    }
}
