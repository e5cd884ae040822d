package com.renberia.app.api

import com.google.gson.reflect.TypeToken

/**
 * 更新用户数值  TypeToken
 */
class UpdateUserValueTypeToken : TypeToken<Void>() {
}
