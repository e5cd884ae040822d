/*
 * Holds the app's numeric error codes as constants on an interface companion, grouped by range.
 * Negative values cover local, network, data and JSON conversion problems. The 30s cover unlock,
 * parsing, unknown, cancel and connectivity results. The 100s cover payment outcomes.
 */
package com.renberia.lib

import androidx.annotation.Keep

/**
 * 错误码
 */
@Keep
interface ErrorCode {
    companion object {
        //本地无数据
        const val LOCAL_DATA_EMPTY = -10

        //网络无数据
        const val NET_DATA_EMPTY = -11

        /**
         * 网络错误
         * */
        const val ERROR_NET = -20

        /**
         * 数据错误
         * */
        const val ERROR_DATA = -21

        //json 类型转换错误
        val JSON_CONVERSION_ERROR = -100

        /**
         * 解锁失败，需要解锁的字词数量大于1
         */
        const val ERROR_MORE_UNLOCK_WORDS = 30

        /**
         * 解锁成功，但是没有数据
         */
        const val ERROR_NO_DATA = 31

        /**
         * json 解析失败
         */
        const val JSON_PARSE_ERROR = 32

        /**
         * 未知错误
         */
        const val ERROR_UNKNOWN = 33

        /**
         * 操作取消，例如支付取消
         */
        const val ERROR_CANCEL = 34

        /**
         * 网络未连接
         */
        val NET_NOT_CONNECT = 35

        /**
         * 支付价格不一致
         */
        const val ERROR_PAY_PRICE_INCONSISTENCY = 100

        /**
         * 支付取消
         */
        const val ERROR_PAY_CANCEL = 101

        /**
         * 支付失败
         */
        const val ERROR_PAY_FAIL = 102

        /**
         * 支付失败但无金额消耗
         */
        const val ERROR_PAY_NO_TFINISHED = 103

        /**
         * 已经购买过的商品
         */
        const val ERROR_PAY_OWNED = 104
    }

}
