/*
 * Mutable state for a running fight: the battle response, two integer fields starting at zero, and
 * a first-round flag.
 */
package com.renberia.app.module.fight

import com.renberia.app.bean.fight.InGameResponse

class CardFightingData {
    var inGameResponse: InGameResponse? = null//对战信息
    var bloodNpc: Int = 0
    var secondaryStep: Int = 0
    var isFirstLoop = true//是不是第一轮
}
