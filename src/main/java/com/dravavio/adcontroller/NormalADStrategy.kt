package com.dravavio.adcontroller

import android.app.Activity
import android.content.Context

/**
 * 普通策略：按配置顺序逐个请求
 */
class NormalADStrategy(context: Context, activity: Activity?) : BaseADStrategy(context, activity)
