/*
 * Holds one kind of treasure box, with its quality title, level id, count, optional process
 * records and the numeric state constants.
 */
package com.renberia.app.module.engagement.weal.box

import com.renberia.lib.bean.engagement.UserBoxProcessRecord
import java.util.ArrayList

class TreasureBoxBean(
    val boxQuality: String = "",
    var boxLevelId:Int = 0,
    var count:Int = 0
) {
    var boxData:ArrayList<UserBoxProcessRecord>? = null
    companion object {
        //1:锁定/ 2:解锁/ 3:领取
        const val state_locked = 1
        const val state_unlocked = 2
        const val state_claimed = 3
    }
}
