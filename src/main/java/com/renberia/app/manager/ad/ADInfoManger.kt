/*
 * Keeps one shared list of ad records, adding each record once and handing out snapshot copies of
 * the list.
 */
package com.renberia.app.manager.ad

import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.bean.ADInfoBean
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 广告展示记录：每条广告一份 ADInfoBean，状态变化时更新同一份记录。
 */
class ADInfoManger private constructor() {
    val TAG = "ADInfoManger"
    private val adInfos = CopyOnWriteArrayList<ADInfoBean>()

    fun addADInfo(adInfo: ADInfoBean) {
        LogUtils.i(TAG, "addADInfo")
        // addIfAbsent skips a bean equal to one already stored, so repeated calls keep a single
        // entry. The copy-on-write list allows reads while other threads write.
        adInfos.addIfAbsent(adInfo)
    }

    fun updateADInfo(adInfo: ADInfoBean) {
        LogUtils.i(TAG, "updateADInfo load:${adInfo.isLoad} exposure:${adInfo.isExposure} click:${adInfo.isClick}")
        adInfos.addIfAbsent(adInfo)
    }

    fun getADInfos(): List<ADInfoBean> = adInfos.toList()

    companion object {
        private val instance = ADInfoManger()

        @JvmStatic
        fun getInstance(): ADInfoManger = instance
    }
}
