/*
 * Serves as a timeout callback for a recognition step. Its flags, job and continuation are shared
 * through Ref holders with the code that created it. If isTimeout is still true when it runs, it
 * stops the time count, clears isContinue, and cancels both the launched job and ASR. It then
 * resumes the waiting coroutine with an empty string.
 */
package com.renberia.app.module.engagement.charm.athletics

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.manager.OnlineTimeManager
import com.renberia.qiwuvoice.asr.QiWuAsrManager
import kotlinx.coroutines.Job
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

class AthleticsViewModelOnlineTimeRunnable(
    private val isTimeout: Ref.BooleanRef,
    private val countTimeTask: OnlineTimeManager.OnlineTimeCount,
    private val viewModel: AthleticsViewModel,
    private val isContinue: Ref.BooleanRef,
    private val launchJob: Ref.ObjectRef<*>,
    private val continuation: CancellableContinuation<*>
) : java.lang.Runnable {
    override fun run() {
        // The recognition timeout of AthleticsViewModel.startAsr.
        if (isTimeout.element) {
            countTimeTask.stop()
            LogUtils.i(viewModel.TAG, "识别超时")
            isContinue.element = false
            (launchJob.element as Job?)?.cancel()
            QiWuAsrManager.getInstance().cancelAsr()
            @Suppress("UNCHECKED_CAST")
            (continuation as CancellableContinuation<String>).resume("")
        }
    }
}
