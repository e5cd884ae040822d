package com.renberia.app.manager.ad

import com.dravavio.tool.utils.LogUtils
import com.renberia.lib.bean.ADInfoBean
import java.util.concurrent.ConcurrentHashMap

/**
 * 广告展示记录：每条广告一份 ADInfoBean，按 uuid 保存，状态变化时更新。
 */
class ADInfoManger private constructor() {
    val TAG = "ADInfoManger"
    private val adInfos = ConcurrentHashMap<String, ADInfoBean>()

    fun addADInfo(adInfo: ADInfoBean) {
        LogUtils.i(TAG, "addADInfo:" + adInfo.uuid)
        adInfos[adInfo.uuid ?: return] = adInfo
    }

    fun updateADInfo(adInfo: ADInfoBean) {
        LogUtils.i(TAG, "updateADInfo:" + adInfo.uuid)
        adInfos[adInfo.uuid ?: return] = adInfo
    }

    fun getADInfos(): List<ADInfoBean> = adInfos.values.toList()

    companion object {
        private val instance = ADInfoManger()

        @JvmStatic
        fun getInstance(): ADInfoManger = instance
    }
}
