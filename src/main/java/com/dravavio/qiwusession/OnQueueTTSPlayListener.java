/*
 * Reports each queued item as it starts, then the end of the queue.
 */
package com.dravavio.qiwusession;

public interface OnQueueTTSPlayListener {
    void onIndexTTSPlayBegin(int index, int ttsType, String data);

    void onQueueTTSPlayComplete();
}
