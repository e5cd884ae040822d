/*
 * Gson TypeToken subclass that captures PkUserResultResponse as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.PkUserResultResponse

 class GetPkUserResultTypeToken internal constructor() : TypeToken<PkUserResultResponse>()
