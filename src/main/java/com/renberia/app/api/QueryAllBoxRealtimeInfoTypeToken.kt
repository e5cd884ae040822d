package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.ViewAllBoxResponse

/**
 * 查询所有宝箱实时信息 TypeToken
 */
class QueryAllBoxRealtimeInfoTypeToken : TypeToken<ViewAllBoxResponse>() {

}
