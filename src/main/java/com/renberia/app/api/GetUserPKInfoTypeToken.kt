/*
 * Gson TypeToken for PKInfoResponse; Kotlin's nullable marker leaves the captured Java type
 * unchanged.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.app.bean.engagement.PKInfoResponse

 class GetUserPKInfoTypeToken internal constructor() : TypeToken<PKInfoResponse?>()
