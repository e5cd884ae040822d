/*
 * Receives the reply to one understanding request, or the error that ended it.
 */
package com.dravavio.qiwusession;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.ErrorInfo;

public interface OnNLUListener {
    void onUnderstandResult(ChatMessage chatMessage);

    void onUnderstandError(ErrorInfo errorInfo);
}
