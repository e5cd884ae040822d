/*
 * Models an invite-sharing payload as a mutable holder: the outer class holds the user's invite
 * state, Record entries for invited users, a Setting with activity text and Content items, and
 * Reward amounts reused by records and settings. Every field has a default of null, zero or false,
 * so an instance is usable before any field is set. The nested types are plain holders with no
 * logic.
 */
package com.renberia.app.bean.share

class UserInviteBean {
    var userId: String? = null
    var inviteCode: String? = null
    var rewardTimes: Int = 0
    var notUsedGrowthReward: Long = 0
    var notUsedVipDurationReward: Long = 0
    var newNickName = false
    var firstEnter = false
    var records: MutableList<Record>? = null
    var setting: Setting? = null
    var notUsedRewards: Long = 0
    var nickNameAnimationUrl: String? = null
    var nickNameAudioUrl: String? = null
    var vipLoginAnimationUrl: String? = null
    var vipLoginAudioUrl: String? = null
    /**
     * Nullable Boolean, so it has three states: true, false, or null when unset.
     */
    var canTakePartInActivity: Boolean? = null
    var fromUserNickName: String? = null
    var fromInviteCode: String? = null


    class Record {
        var nickName: String? = null
        var photoName: String? = null
        var inviteTime: Long? = null
        var rewardUsed = false
        var reward: Reward? = null
        var userId: String? = null
    }

    class Setting {
        var maxRewardTime: Int = 0
        var newUserReward: Reward? = null
        var oldUserReward: Reward? = null

        var sharePicUrl: String? = null

        // 活动标题
        var activityTitle: String? = null

        // 活动描述
        var activityDesc: String? = null

        // 活动开始时间
        var activityStartTime: String? = null

        // 活动结束时间
        var activityEndTime: String? = null
        var activitySwitch: Boolean = false

        // 活动内容
        var activityContents: MutableList<Content>? = null

        class Content {
            
            var text: String? = null
            var picUrl1: String? = null
            var picUrl2: String? = null
            var subTitle: String?=null
        }
    }


    /**
     * Record and Setting do not override toString, so nested values print as class name and hash
     * code.
     */
    override fun toString(): String {
        return "UserInviteBean(userId=$userId, inviteCode=$inviteCode, rewardTimes=$rewardTimes, notUsedGrowthReward=$notUsedGrowthReward, notUsedVipDurationReward=$notUsedVipDurationReward, newNickName=$newNickName, firstEnter=$firstEnter, records=$records, setting=$setting, notUsedRewards=$notUsedRewards, nickNameAnimationUrl=$nickNameAnimationUrl, nickNameAudioUrl=$nickNameAudioUrl, vipLoginAnimationUrl=$vipLoginAnimationUrl, vipLoginAudioUrl=$vipLoginAudioUrl)"
    }

    /**
     * Shared by Record.reward and by Setting's newUserReward and oldUserReward; all amounts start
     * at zero.
     */
    class Reward {
        var growth: Long = 0
        var bookCurrency: Int = 0
        var vipDuration: Long = 0
    }
}
