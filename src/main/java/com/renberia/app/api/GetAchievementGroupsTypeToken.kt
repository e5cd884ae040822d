/*
 * Gson TypeToken subclass that captures a nullable list of nullable AchievementGroup.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.AchievementGroup

 class GetAchievementGroupsTypeToken internal constructor() : TypeToken<List<AchievementGroup?>?>()
