package com.renberia.app.api

import com.google.gson.reflect.TypeToken
import com.renberia.lib.bean.engagement.SignInV21TakeRewardFrontendResponseDTO

/**
 * 签到领取连续奖励  TypeToken
 */
class TakeContinuedRewardV21TypeToken : TypeToken<SignInV21TakeRewardFrontendResponseDTO>() {

}
