/*
 * Holds one optional token behind the instance lock; only the two synchronized methods can change
 * it.
 */
package com.renberia.app.manager

class BarrierManager {

    var barrierToken: String? = null
        @Synchronized get
        private set

    @Synchronized
    fun postBarrierToken(token: String) {
        barrierToken = token
    }

    @Synchronized
    fun removeBarrierToken() {
        barrierToken = null
    }
}
