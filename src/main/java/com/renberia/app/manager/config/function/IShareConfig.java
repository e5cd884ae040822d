/*
 * Declares the VIP award days granted to an invitee and to the inviter.
 */
package com.renberia.app.manager.config.function;

public interface IShareConfig {

    //邀请我加入赠送多少天VIP
    int getShareMeAwardDay();

    //我邀请好友奖励多少天VIP
    int getShareFriendAwardDay();
}
