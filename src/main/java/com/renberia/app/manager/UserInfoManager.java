/*
 * Holds the signed-in user's VIP flag and runs reading-history requests. refreshVIP, which init
 * also runs, asks the server for the VIP state when a user id is present. It stores whether the
 * value is above zero and notifies the one registered listener. requestNewHistory fetches the
 * first page of history and tracks the request id until its callback fires, so that cancel can
 * abort every request still tracked.
 */
package com.renberia.app.manager;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryList;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.renberia.app.api.MobileAPI;
import com.renberia.app.module.story.StoryUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";

    private UserInfoManager() {
    }

    /**
     * The instance is created on the first getInstance call, with class initialization providing
     * the locking.
     */
    private static final class UserInfoManagerHolder {
        private static final UserInfoManager instance = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return UserInfoManagerHolder.instance;
    }

    /**
     * A single slot: setting a new listener replaces the old one, and it is called on each
     * successful refresh even when the value has not changed.
     */
    private OnVipStateChangeListener mOnVipStateChangeListener;

    public void init() {
        refreshVIP();
    }

    public void setOnVipStateChangeListener(OnVipStateChangeListener onVipStateChangeListener) {
        this.mOnVipStateChangeListener = onVipStateChangeListener;
    }

    private boolean isVIP;

    public boolean isVIP() {
        return isVIP;
    }

    /**
     * Changes the flag without calling the listener, unlike refreshVIP.
     */
    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

    /**
     * The lock covers only sending the request; the callback updates isVIP later, outside it. With
     * no current user id nothing is sent and isVIP keeps its previous value.
     */
    public synchronized void refreshVIP() {
        LogUtils.i(TAG, "refreshVIP");
        try {
            if (QiWuService.getInstance().getCurrentUserId() != null) {
                QiWuService.getInstance().getRequestAPI(MobileAPI.class).queryVipState(new APICallback<Integer>() {
                    @Override
                    public void onSuccess(Integer theInt) {
                        try {
                            // Any value above 0 counts as VIP: 1 gives true, while 0 or a negative
                            // gives false. A null Integer throws on unboxing and is caught below.
                            isVIP = theInt > 0;
                            LogUtils.i(TAG, "integer:" + theInt + "  isVIP:" + isVIP);
                            if (mOnVipStateChangeListener != null) {
                                mOnVipStateChangeListener.onVipChange(isVIP);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        // On failure the flag stays as it was and the listener is not called.
                        LogUtils.i(TAG, "error:" + errorInfo);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ids of history requests still waiting for a callback; a copy-on-write list lets callbacks
     * remove entries while cancel is iterating.
     */
    List<String> requestId = new CopyOnWriteArrayList<>();

    public void requestNewHistory(APICallback<StoryList> apiCallback) {
        // The request id is known only after queryHistoryStory returns, so the callbacks read it
        // through this array, which is filled right after the call.
        final String[] idHolder = new String[1];
        // Always the first page: offset 0 with the page size from StoryUtils. apiCallback hears
        // only success; an error is shown as a toast instead.
        String id = QiWuService.getInstance().getRequestAPI(StoryAPI.class).queryHistoryStory(StoryUtils.getPageSize(), 0, new APICallback<StoryList>() {
            @Override
            public void onSuccess(StoryList storyList) {
                LogUtils.i(TAG, "storyList:" + storyList);
                apiCallback.onSuccess(storyList);
                requestId.remove(idHolder[0]);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.show(errorInfo.getInfo());
                requestId.remove(idHolder[0]);
            }
        });
        idHolder[0] = id;
        requestId.add(id);
    }

    /**
     * Asks the service to cancel each tracked id but does not clear the list; ids leave it only
     * through the callbacks in requestNewHistory.
     */
    public void cancel() {
        for (int i = 0; i < requestId.size(); i++) {
            QiWuService.getInstance().cancel(requestId.get(i));
        }
    }

    public interface OnVipStateChangeListener {
        void onVipChange(boolean vip);
    }

}
