// Stand-in for the WindMill ad SDK: an ad error with a code and a message.
package com.windmill.sdk;

public class WindMillError {
    public static final int ERROR_AD_NO_FILL = 600100;
    public static final int ERROR_NOT_INIT = 600101;
    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + ":" + message;
    }
}
