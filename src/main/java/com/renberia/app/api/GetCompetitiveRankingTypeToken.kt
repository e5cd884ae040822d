/*
 * Gson TypeToken subclass that captures RankInfo as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.RankInfo

 class GetCompetitiveRankingTypeToken internal constructor() : TypeToken<RankInfo>()
