/*
 * Number-to-text helpers given as default interface methods, so any implementing class can format
 * counts and prices with no state of its own.
 */
package com.renberia.app.base

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

interface BaseHelp {
    /**
     * 按美国格式加千分位逗号
     */
    fun formatNumberToDivision(number: Int): String {
        val formatter = NumberFormat.getNumberInstance(Locale.US)
        return formatter.format(number)
    }

    /**
     * 整数时去掉小数部分，否则最多保留两位小数
     */
    fun formatNumberToPrice(number: Double): String {
        val i = number.toInt()
        val decimalFormat = DecimalFormat("###.##")
        // Whole values print with no decimal point, so 12.0 gives "12"; otherwise the pattern
        // keeps up to two decimals and has no grouping, so 1234.5 gives "1234.5".
        return if (number - i == 0.0) {
            i.toString()
        } else {
            decimalFormat.format(number)
        }
    }

    /**
     * 格式化12，345.67
     */
    fun formatNumber(number: Float): String {
        // The separators come from the default locale, so 12345.678f gives "12,345.68" only in
        // locales that use commas.
        return String.format("%,.2f", number)
    }

    fun formatNumber(number: Double): String {
        return String.format("%,.2f", number)
    }

    fun formatNumber(number: Int): String {
        return String.format("%,d", number)
    }

    fun formatNumber(number: Long): String {
        return String.format("%,d", number)
    }
}
