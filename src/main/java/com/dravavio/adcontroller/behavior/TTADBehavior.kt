/*
 * An ad behaviour that only supplies a fixed app id string; all loading comes from the base.
 */
package com.dravavio.adcontroller.behavior

import android.content.Context
import com.dravavio.adcontroller.AbsADBehavior

/**
 * 穿山甲 广告平台
 */
class TTADBehavior(context: Context) : AbsADBehavior(context) {
    override fun getAppId(): String = "YOUR_CSJ_APP_ID"
}
