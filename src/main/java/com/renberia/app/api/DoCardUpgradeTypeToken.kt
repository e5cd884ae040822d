/*
 * Subclass of Gson's TypeToken that captures Card as a runtime type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.card.Card

 class DoCardUpgradeTypeToken internal constructor() : TypeToken<Card>() {

}
