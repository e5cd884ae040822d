/*
 * Gson TypeToken subclass that captures RankingResponse as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.RankingResponse

 class GetUserRankingTypeToken internal constructor() : TypeToken<RankingResponse>()
