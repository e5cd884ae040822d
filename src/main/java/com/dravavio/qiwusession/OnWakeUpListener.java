/*
 * Receives the record id of a wake-up, or the error instead.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnWakeUpListener {
    void onWakeResult(String recordId);

    void onWakeError(ErrorInfo errorInfo);
}
