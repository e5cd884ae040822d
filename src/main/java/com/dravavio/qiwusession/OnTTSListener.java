/*
 * Receives the URL of the synthesized speech, or the synthesis error.
 */
package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.ErrorInfo;

public interface OnTTSListener {
    void onSynthesisResult(String url);

    void onSynthesisError(ErrorInfo errorInfo);
}
