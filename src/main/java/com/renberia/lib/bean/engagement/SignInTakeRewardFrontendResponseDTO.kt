package com.renberia.lib.bean.engagement

/**
 * Rewards taken for signing in.
 * No field of it is read yet.
 */
class SignInTakeRewardFrontendResponseDTO
