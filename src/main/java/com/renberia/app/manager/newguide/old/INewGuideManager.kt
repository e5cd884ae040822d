package com.renberia.app.manager.newguide.old

import android.app.Activity
import android.view.View
import com.dravavio.qiwuservice.UserInfo
import com.renberia.app.bean.NewGuideConfigBean
import com.renberia.app.manager.newguide.GuideViewOptions
import com.renberia.app.manager.newguide.ui.HighLightViewOptions
import com.renberia.lib.livedata.StateLiveData
import java.util.HashMap

/**
 * desc   : 新手引导管理
 */
@Deprecated(message = "过时")
interface INewGuideManager {

    /**
     * 开启新手引导
     */
    fun openNewGuide(activity: Activity, userInfo: UserInfo?): Boolean


    /**
     * 展示引导View
     */
    fun showGuideView(
        activity: Activity,
        highOptions: List<HighLightViewOptions>,
        guideOptions: GuideViewOptions
    ): StateLiveData<View>

    /** 判断新手引导是否完成  */
    fun isCompleteGuide(): Boolean


    /**
     * 保存步骤
     */
    fun saveStep(step: Int)

    /**
     * 下一步
     */
    fun nextStep(): Int

    /****挽留弹窗***/
    fun showRetainDialog(activity: Activity, count: Int): StateLiveData<Boolean>

    /**
     * 请求新手引导配置参数
     */
    fun questNewGuideConfig(): StateLiveData<NewGuideConfigBean>

    /**
     * 播放音频
     */
    fun playAudio(url: String): StateLiveData<Boolean>

    /**
     * 停止播放音频
     */
    fun stopAudio()

    /** 清除  */
    fun clear()

    /** 上报用户标签  */
    fun reportedUserLabel(params: HashMap<String, String>): StateLiveData<Boolean>

}
