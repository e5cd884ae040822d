/*
 * One drop case: an item type code, its percentage share, and amount bounds.
 */
package com.renberia.app.bean.fight

data class TypeDropCaseDTO(
    val typeCode: Int,                       // 物品类型代码
    val propPercentage: Int,                 // 物品占比
    val amountMin: Int,                      // 最小值
    val amountMax: Int                       // 最大值
)
