/*
 * Wraps a call to CardFightingManger.asrTimeout as a Runnable. It holds the shared timeout flag,
 * time counter, continue flag, recognized-text holder and continuation, so the timeout branch can
 * run later on any executor.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.manager.OnlineTimeManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class AsrTimeoutRunnable(
    val isTimeout: Ref.BooleanRef,
    val onlineTimeCount: OnlineTimeManager.OnlineTimeCount,
    val manger: CardFightingManger,
    val isContinue: Ref.BooleanRef,
    val fetchAsrText: Ref.ObjectRef<String>,
    val continuation: CancellableContinuation<String>
) : Runnable {
    override fun run() {
        CardFightingManger.asrTimeout(isTimeout, onlineTimeCount, manger, isContinue, fetchAsrText, continuation)
    }
}
