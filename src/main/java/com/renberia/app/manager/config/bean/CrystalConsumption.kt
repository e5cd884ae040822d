/*
 * Wraps one TipWordCostBean, exposed as tipWordCost, in a data class.
 */
package com.renberia.app.manager.config.bean

data class CrystalConsumption(
    val tipWordCost:TipWordCostBean
)
