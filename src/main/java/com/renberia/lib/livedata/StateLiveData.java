package com.renberia.lib.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of a {@link StateData}; the post methods may be called from any thread.
 */
public class StateLiveData<T> extends MutableLiveData<StateData<T>> {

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
