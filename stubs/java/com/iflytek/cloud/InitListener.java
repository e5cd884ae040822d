// Stand-in for the iFlytek MSC SDK (speech service): recognizer set-up callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
