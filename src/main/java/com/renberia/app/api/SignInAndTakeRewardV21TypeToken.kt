package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO

/**
 * 签到并领取奖励  TypeToken
 */
class SignInAndTakeRewardV21TypeToken : TypeToken<SignInV21TakeRewardFrontendResponseDTO>() {

}
