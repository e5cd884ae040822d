package com.renberia.app.api;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.bean.share.FriendRewardBean;
import com.renberia.app.bean.share.UserInviteBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Inviting friends: the user's invite code and rewards, and entering someone's code.
 */
public class ShareAPI extends BaseAPI {

    public ShareAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * POST /api/v2/sdk/novel/invite/code {inviteCode}: true when the code was taken.
     */
    public String fillInviteCode(String inviteCode, APICallback<Boolean> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("inviteCode", inviteCode);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/novel/invite/code"), true, null, null, mapToJsonString(body), true, Boolean.class, callback);
    }

    /**
     * POST /api/v2/sdk/novel/invite/reward {invitedUserId}: takes the reward for one invited friend.
     */
    public String requestFriendReward(String invitedUserId, APICallback<FriendRewardBean> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("invitedUserId", invitedUserId);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/novel/invite/reward"), true, null, null, mapToJsonString(body), true, FriendRewardBean.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/invite: the user's invite code, invited friends and rewards.
     */
    public String requestInviteAwardData(APICallback<UserInviteBean> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/invite"), true, null, null, null, true, UserInviteBean.class, callback);
    }
}
