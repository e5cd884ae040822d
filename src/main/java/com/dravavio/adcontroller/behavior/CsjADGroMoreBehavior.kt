/*
 * Gives the base ad behaviour a fixed app id string and keeps all ad loading as inherited.
 */
package com.dravavio.adcontroller.behavior

import android.content.Context
import com.dravavio.adcontroller.AbsADBehavior

/**
 * 穿山甲GroMore 广告平台
 */
class CsjADGroMoreBehavior(context: Context) : AbsADBehavior(context) {
    override fun getAppId(): String = "YOUR_GROMORE_APP_ID"
}
