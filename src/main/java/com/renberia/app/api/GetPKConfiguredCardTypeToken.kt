/*
 * Gson TypeToken subclass that captures a nullable list of nullable CardConfigResponse.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.CardConfigResponse

 class GetPKConfiguredCardTypeToken internal constructor() : TypeToken<List<CardConfigResponse?>?>() {

}
