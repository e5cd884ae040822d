/*
 * Gson TypeToken for PkUserInfoResponse; the nullable marker does not change the captured type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.PkUserInfoResponse

 class GetPkUserInfoTypeToken internal constructor() : TypeToken<PkUserInfoResponse?>()
