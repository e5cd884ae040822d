package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.OpenAndTakeResponse

/**
 * 开宝箱 TypeToken
 */
class OpenBoxTypeToken : TypeToken<OpenAndTakeResponse>() {

}
