package com.renberia.app.bean.pay

/**
 * An order of the user: state 1 is paid (completed).
 */
data class UserOrder(
    val orderId: String? = null,
    val goodsName: String? = null,
    val price: String? = null,
    val createTime: Long = 0,
    val state: Int = 0
)
