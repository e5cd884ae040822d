package com.renberia.lib

class AppConfig {

    /**
     * isDebug is a fixed false val, so configUrl and dataUrl start with the non-test hosts. Both
     * are vars and can be reassigned later.
     */
    companion object {
        /**
         * 是否为测试包
         */
        val isDebug = false

        /**
         * 内部测试渠道包
         */
        var isTestChannel = false

        /**
         * AES 密钥
         * */
        const val aesKey = "AES_KEY_PLACEHOLDER"
        /**
         * 配置中心; the system property renberia.config.url, when set, points it elsewhere.
         */
        @get:JvmName("configUrlValue")
        var configUrl = System.getProperty("renberia.config.url")
            ?: if (isDebug) "http://media-center-test.example" else "https://media-center.example"

        /** The API classes read configUrl in this getter form. */
        fun getConfigUrl() = configUrl

        /**
         * 数据中台 host
         */
        var dataUrl = if (isDebug) "http://data-test.example:49409" else "http://data-stat-center.example"

        /**
         * 是否网络在国内
         */
        var isNetworkInDomestic = true

        /**
         * 海外 host
         */
        const val overseas_host = "https://intl-sg.example"

        /**
         * 海外 host--测试
         */
        const val overseas_host_test = "https://intl-test.example"
    }
}
