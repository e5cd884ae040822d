/*
 * Each load call takes a request bean with the slot and app ids and reports the loaded ad or an
 * error through OnADCallback. A per-kind listener reports later events such as show, click,
 * dismiss or reward. The result bean can then be bound into a container and is passed to
 * onDestroy.
 */
package com.renberia.lib.module.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.renberia.lib.bean.ADRequestBean;
import com.renberia.lib.bean.ADResultBean;

/**
 * Loads and shows ads through the ad network chosen with changeAD.
 */
public interface IADManager {

    /**
     * Switches to the ad network of the channel; false when there is none for it.
     */
    boolean changeAD(String adChannel);

    String getLocalAppId(String adChannel);

    void loadLaunchAD(ViewGroup container, ADRequestBean adRequest, OnADCallback onADCallback, OnLaunchADEventListener onEventListener);

    void loadInsertAD(ViewGroup container, ADRequestBean adRequest, OnADCallback onADCallback, OnInsertADEventListener onEventListener);

    void loadRewardAD(Activity activity, ADRequestBean adRequest, OnADCallback onADCallback, IRewardAdListener rewardAdListener);

    void requestInfoAD(ViewGroup container, ADRequestBean adRequest, OnADCallback onADCallback, OnInfoADEventListener onEventListener);

    void bindADObjToView(ADResultBean adResult, ViewGroup adContainer);

    void onDestroy(ADResultBean adBean);

    /**
     * Result of loading an ad.
     */
    interface OnADCallback {
        void onSuccess(ADResultBean result);

        void onError(String info, String code);
    }

    interface OnLaunchADEventListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        /**
         * Code comes first here, while OnADCallback.onError and IRewardAdListener.onAdShowFail put
         * the message first.
         */
        void onAdShowFail(String code, String error);

        void onAdSkip();
    }

    /**
     * Declares no callbacks, as does the info listener below, so those loads report only through
     * OnADCallback.
     */
    interface OnInsertADEventListener {
    }

    interface OnInfoADEventListener {
    }

    interface IRewardAdListener {
        void onRewardVerify(Object result);

        void onVideoComplete();

        void onRewardedAdShow();

        void onRewardedAdClosed();

        void onAdShowFail(String errorInfo, String errorCode);

        void onSkippedVideo();

        void onRewardClick();
    }
}
