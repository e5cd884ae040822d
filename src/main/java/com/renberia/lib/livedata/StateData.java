/*
 * Wraps one result with its status. success, error and loading each overwrite the status, clear
 * the fields that do not belong to it and return the same object, so a new instance can be made
 * and filled in one expression.
 */
package com.renberia.lib.livedata;

/**
 * A value with its loading state: data on SUCCESS, error and errorCode on ERROR.
 */
public class StateData<T> {

    public enum DataStatus {
        SUCCESS, ERROR, LOADING
    }

    private DataStatus status;
    private T data;
    private String error;
    /**
     * Set only by error and not cleared by the other two, so it is meaningful only under ERROR.
     */
    private int errorCode;

    public StateData<T> success(T data) {
        this.status = DataStatus.SUCCESS;
        this.data = data;
        this.error = null;
        return this;
    }

    public StateData<T> error(int errorCode, String error) {
        this.status = DataStatus.ERROR;
        this.data = null;
        this.errorCode = errorCode;
        this.error = error;
        return this;
    }

    public StateData<T> loading() {
        this.status = DataStatus.LOADING;
        this.data = null;
        this.error = null;
        return this;
    }

    public DataStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
