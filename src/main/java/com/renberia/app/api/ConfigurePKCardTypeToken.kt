/*
 * Subclass of Gson's TypeToken that captures Unit as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken

 class ConfigurePKCardTypeToken internal constructor() : TypeToken<Unit>(){

}
