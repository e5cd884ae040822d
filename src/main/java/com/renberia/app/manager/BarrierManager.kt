package com.renberia.app.manager

/**
 * Every access locks this instance, so reads see the last post or removal.
 */
class BarrierManager {

    private var barrierToken: String? = null

    @Synchronized
    fun postBarrierToken(token: String) {
        barrierToken = token
    }

    @Synchronized
    fun removeBarrierToken() {
        barrierToken = null
    }

    @Synchronized
    fun getBarrierToken(): String? {
        return barrierToken
    }
}
