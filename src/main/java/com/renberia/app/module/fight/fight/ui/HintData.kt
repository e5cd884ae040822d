/*
 * Holds one answer hint. Equality uses only the hint text, while toString also prints the cost
 * flag and the pair.
 */
package com.renberia.app.module.fight.fight.ui

import com.renberia.app.bean.fight.UserValuePair

data class HintData(var hint:String){
    /**
     * 是否需要花费
     */
    var isCosts:Boolean = false
    var userValuePair: UserValuePair? = null
    override fun toString(): String {
        return "HintData(hint='$hint', isCosts=$isCosts, userValuePair=$userValuePair)"
    }
}
