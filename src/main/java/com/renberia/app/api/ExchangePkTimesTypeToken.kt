/*
 * Gson TypeToken subclass that captures java.lang.Void as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken

 class ExchangePkTimesTypeToken internal constructor() : TypeToken<Void>(){

}
