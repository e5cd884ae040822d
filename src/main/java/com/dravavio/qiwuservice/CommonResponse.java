package com.dravavio.qiwuservice;

import java.io.Serializable;

/**
 * Generic response envelope: the return code, message, timestamp and encrypt flag, a payload of
 * type T, and token fields. requestForCommonResponse hands a value of this type to its callback,
 * with resultDataType describing T.
 */
public class CommonResponse<T> implements Serializable {
    private long timestamp;
    private int retcode;
    private String message;
    private int encrypt;
    /**
     * Its type is set by the caller's type argument. getPayload returns whatever was stored, or
     * null if nothing was.
     */
    private T payload;
    /**
     * The three token fields are returned and set as plain strings. This class neither checks nor
     * interprets them.
     */
    private String tokenType;
    private String accessToken;
    private String refreshToken;

    public int getRetCode() {
        return this.retcode;
    }

    public String getMessage() {
        return this.message;
    }

    public T getPayload() {
        return this.payload;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getEncrypt() {
        return this.encrypt;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }


    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints every field, including payload and the token values.
        return "CommonResponse{" +
                "timestamp=" + timestamp +
                ", retcode=" + retcode +
                ", message='" + message + '\'' +
                ", encrypt=" + encrypt +
                ", payload=" + payload +
                ", tokenType='" + tokenType + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }
}
