// Stand-in for the WindMill ad SDK: the reward of a watched rewarded video.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;
    private final String userId;

    public WMRewardInfo(boolean reward, String userId) {
        this.reward = reward;
        this.userId = userId;
    }

    public boolean isReward() {
        return reward;
    }

    public String getUserId() {
        return userId;
    }
}
