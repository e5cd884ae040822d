/*
 * A data class carrying a Long and two string lists from its constructor, plus a mutable list
 * assigned after construction.
 */
package com.renberia.app.bean.pay

data class UserStatusResponse(
    val vip: Long,
    val huaweiSubProductId: MutableList<String>,
    val aliSubProductDuration: MutableList<String>,
 ){
     /**
      * Declared in the body, so equals, hashCode, toString and copy ignore it; it stays null until
      * assigned.
      */
     var huaweiSubProductName : MutableList<String>? = null
 }
