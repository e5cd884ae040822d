/*
 * Only groups two callback types: load success or failure with code and message, and the ad being
 * shown or closed.
 */
package com.renberia.lib.module.ad;

/**
 * Listeners of an info-stream (feed) ad.
 */
public interface IADInfoViewModel {

    interface OnADLoadListener {
        void onLoadSucceed();

        void onLoadFail(int errorCode, String errorMsg);
    }

    interface OnAdInfoStateListener {
        void onAdShow();

        void onAdClose();
    }
}
