package com.dravavio.qiwuservice;

/**
 * Result of a backend request, delivered on the main thread. Override onError(ErrorInfo), or the
 * code-and-message form that it passes on to by default.
 */
public interface APICallback<T> {

    void onSuccess(T t);

    default void onError(ErrorInfo error) {
        Integer code = error == null ? null : error.getErrorCode();
        onError(code == null ? -1 : code, error == null ? null : error.getInfo());
    }

    default void onError(int errorCode, String errorMsg) {
    }
}
