package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.app.manager.config.bean.WelfareRedBean

/**
 * 福利数据 TypeToken
 */
class GetWelfareDataTypeToken : TypeToken<WelfareRedBean>() {

}
