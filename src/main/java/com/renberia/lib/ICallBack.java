package com.renberia.lib;

/**
 * Result of an operation that reports a text result or a failure code.
 */
public interface ICallBack {
    void onSucceed(String result);

    void onFailed(int code, String msg);
}
