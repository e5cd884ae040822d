package com.renberia.lib.module.crystal

import com.renberia.lib.bean.engagement.UserInfoResponse

/**
 * The user's crystals and charm, refreshed from the server.
 */
interface ICrystalSystem {
    var crystals: Int
    var charm: Int

    suspend fun getUserInfo(): UserInfoResponse
}
