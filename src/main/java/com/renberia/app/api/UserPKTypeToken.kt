package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.PKResponse

/**
 * 用户PK TypeToken
 */
class UserPKTypeToken : TypeToken<PKResponse>() {

}
