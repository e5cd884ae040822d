/*
 * Holds one instance of each voice engine, created along with the lazily built singleton. The
 * getters return these instances, so every caller shares the same engines and their state.
 */
package com.dravavio.qiwusession;

/**
 * The voice engines of the app: recognition, wake-up, understanding and queued playback.
 */
public class QiWuVoice {
    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance with its engines.
     */
    private static volatile QiWuVoice instance;

    private final ASREngine asrEngine = new ASREngine();
    private final WakeupEngine wakeupEngine = new WakeupEngine();
    private final QiWuNLUEngine qiWuNLUEngine = new QiWuNLUEngine();
    private final QueueTTSPlayEngine queueTTSPlayEngine = new QueueTTSPlayEngine();

    public static QiWuVoice getInstance() {
        if (instance == null) {
            synchronized (QiWuVoice.class) {
                if (instance == null) {
                    instance = new QiWuVoice();
                }
            }
        }
        return instance;
    }

    public ASREngine getASREngine() {
        return asrEngine;
    }

    public WakeupEngine getWakeupEngine() {
        return wakeupEngine;
    }

    public QiWuNLUEngine getQiWuNLUEngine() {
        return qiWuNLUEngine;
    }

    public QueueTTSPlayEngine getQueueTTSPlayEngine() {
        return queueTTSPlayEngine;
    }
}
