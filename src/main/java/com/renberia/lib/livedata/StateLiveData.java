package com.renberia.lib.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a {@link StateData}; the post methods may be called from any thread. Every posted
 * state reaches the observers in order: a LOADING is not dropped for the SUCCESS posted right after
 * it (the recruit page starts its animation on LOADING and waits for that animation's end).
 */
public class StateLiveData<T> extends MutableLiveData<StateData<T>> {
    @Override
    public void postValue(StateData<T> value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    public void postSuccess(T data) {
        postValue(new StateData<T>().success(data));
    }

    public void postError(int errorCode, String error) {
        postValue(new StateData<T>().error(errorCode, error));
    }

    public void postLoading() {
        postValue(new StateData<T>().loading());
    }
}
