package com.renberia.lib.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a {@link StateData}; the post methods may be called from any thread. On the main thread
 * they set the value at once, so an observer added right after sees it; other threads post it.
 */
public class StateLiveData<T> extends MutableLiveData<StateData<T>> {

    public void postSuccess(T data) {
        put(new StateData<T>().success(data));
    }

    public void postError(int errorCode, String error) {
        put(new StateData<T>().error(errorCode, error));
    }

    public void postLoading() {
        put(new StateData<T>().loading());
    }

    private void put(StateData<T> state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(state);
        } else {
            postValue(state);
        }
    }
}
