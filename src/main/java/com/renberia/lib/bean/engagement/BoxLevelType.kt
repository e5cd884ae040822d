/*
 * Maps box level codes to level names; each code equals ordinal plus one.
 */
package com.renberia.lib.bean.engagement

enum class BoxLevelType(val code: Int, val levelName: String) {
    TYPE_1(1, "普通"),
    TYPE_2(2, "精致"),
    TYPE_3(3, "珍贵"),
    TYPE_4(4, "华丽"),
    TYPE_5(5, "至尊"),
    TYPE_6(6, ""),
    TYPE_7(7, ""),
    TYPE_8(8, "钻石"),
}
