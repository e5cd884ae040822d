/*
 * Gson TypeToken subclass that captures GeneralBoxSettingDTO as a runtime Type.
 */
package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.GeneralBoxSettingDTO

 class GetGeneralBoxSettingTypeToken internal constructor() : TypeToken<GeneralBoxSettingDTO>() {

}
