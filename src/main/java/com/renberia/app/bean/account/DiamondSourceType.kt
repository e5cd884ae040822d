/*
 * Names the sources diamonds come from; each value string equals its constant's name, so AD maps
 * to "AD".
 */
package com.renberia.app.bean.account

enum class DiamondSourceType(val value: String) {
    AD("AD"),
    WORK_BOX("WORK_BOX"),
    CRYSTAL("CRYSTAL"),
    READ("READ"),
    BUY_VIP("BUY_VIP"),
    TAKE_CARD("TAKE_CARD"),
    CASH_CURRENCY("CASH_CURRENCY"),
    PK_CARD("PK_CARD"),
    WEBDRAMA_TASK("WEBDRAMA_TASK"),
}
