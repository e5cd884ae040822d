package com.renberia.app.module.engagement.charm.athletics

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class AthleticsViewModelOnlineTimeRunnable(
    private val p0: Ref.BooleanRef,
    private val p1: OnlineTimeManager.OnlineTimeCount,
    private val p2: AthleticsViewModel,
    private val p3: Ref.BooleanRef,
    private val p4: Ref.ObjectRef<*>,
    private val p5: CancellableContinuation<*>
) : java.lang.Runnable {
    override fun run() {
        // The recognition timeout of AthleticsViewModel.startAsr: p0 isTimeout, p1 the countdown,
        // p3 isContinue, p4 the recognition loop's job, p5 the round's continuation.
        if (p0.element) {
            p1.stop()
            LogUtils.i(p2.TAG, "识别超时")
            p3.element = false
            (p4.element as Job?)?.cancel()
            QiWuAsrManager.getInstance().cancelAsr()
            @Suppress("UNCHECKED_CAST")
            (p5 as CancellableContinuation<String>).resume("")
        }
    }
}
