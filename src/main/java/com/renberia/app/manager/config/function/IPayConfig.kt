package com.renberia.app.manager.config.function

import com.renberia.app.bean.pay.PayTypeID

/**
 * 支付配置
 */
interface IPayConfig {

    /**
     * 华为支付
     */
    suspend fun getHuaWeiPayConfig(): PayTypeID?
}
