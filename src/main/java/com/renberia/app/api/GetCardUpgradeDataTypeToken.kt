/*
 * Gson TypeToken subclass that captures PreviewCardUpgradeResponse as a runtime Type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.PreviewCardUpgradeResponse

 class GetCardUpgradeDataTypeToken internal constructor() : TypeToken<PreviewCardUpgradeResponse>() {

}
