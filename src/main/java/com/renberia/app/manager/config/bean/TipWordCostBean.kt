/*
 * Pairs a type string with an integer amount, and equality compares both.
 */
package com.renberia.app.manager.config.bean

data class TipWordCostBean(val type:String, val amount:Int)
