/*
 * Amount of one value kind, used for stage unlock and start costs.
 */
package com.renberia.app.bean.fight

data class UserValuePair(
    val type: ValueType,
    val amount: Int
)
