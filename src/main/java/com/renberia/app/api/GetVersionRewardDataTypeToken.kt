/*
 * Gson TypeToken for VersionRewardsBean; the nullable marker leaves the captured type unchanged.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.app.module.version.VersionRewardsBean

 class GetVersionRewardDataTypeToken internal constructor() : TypeToken<VersionRewardsBean?>()
