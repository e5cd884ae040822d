package com.renberia.app.bean.share

/**
 * The reward taken for one invited friend.
 */
class FriendRewardBean {
    var bookCurrency: Int = 0
}
