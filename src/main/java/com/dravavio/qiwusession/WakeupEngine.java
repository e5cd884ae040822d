package com.dravavio.qiwusession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wake-word listening. The app has no wake-up action, so start() leaves it idle and no listener
 * is ever called.
 */
public class WakeupEngine {
    private final List<OnWakeUpListener> listeners = new CopyOnWriteArrayList<>();

    public void registerOnWakeupListener(OnWakeUpListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnWakeupListener(OnWakeUpListener listener) {
        listeners.remove(listener);
    }

    public boolean isWorking() {
        return false;
    }

    public void start() {
    }
}
