package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.SignInV21QueryFrontendResponseDTO

/**
 * 查询签到 TypeToken
 */
class QuerySignInV21TypeToken : TypeToken<SignInV21QueryFrontendResponseDTO>() {

}
