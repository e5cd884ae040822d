/*
 * Gives the base ad behaviour its fixed app id string; all ad loading is inherited.
 */
package com.dravavio.adcontroller.behavior

import android.content.Context
import com.dravavio.adcontroller.AbsADBehavior

/**
 * 快手 广告平台
 */
class KSADBehavior(context: Context) : AbsADBehavior(context) {
    override fun getAppId(): String = "YOUR_KS_APP_ID"
}
