package com.renberia.app.module.engagement.charm.athletics

import com.renberia.app.manager.OnlineTimeManager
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
        // Passes the six constructor values, in the same order, to the static AthleticsViewModel
        // helper; that order must match its parameters.
        AthleticsViewModel.`_lambda$5E9wgGvPt7cRArD4QGLJJRhDiJg`(p0, p1, p2, p3, p4, p5)
    }
}
