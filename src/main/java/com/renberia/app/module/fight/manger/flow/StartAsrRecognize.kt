/*
 * Runs speech recognition again and again until a result passes checkAsr, with at most ten calls,
 * then completes the suspended caller through the continuation. The Ref holders are shared with
 * the timeout path. Whenever this path settles the continuation, it clears isTimeout and stops
 * onlineTimeCount. isContinue decides whether this path may resume the continuation at all. Each
 * result is also pushed to the UI on the main dispatcher.
 */
package com.renberia.app.module.fight.manger.flow

import com.dravavio.tool.utils.LogUtils
import com.renberia.app.bean.ApiException
import com.renberia.app.manager.OnlineTimeManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

internal suspend fun CardFightingManger.startAsrRecognize(
    isTimeout: Ref.BooleanRef,
    onlineTimeCount: OnlineTimeManager.OnlineTimeCount,
    continuation: CancellableContinuation<String>,
    fetchAsrText: Ref.ObjectRef<String>,
    isContinue: Ref.BooleanRef
) {
    if (gameState != CardFightingManger.GameState.STOP) {
        LogUtils.i(TAG, "开启识别")
        fetchAsrText.element = fetchAsrStart()
        // Counts calls already made. The first call happens just above, so the loop allows nine
        // more, ten in all.
        var fetchAsrNum = 1//判断第几次调用识别
        do {//识别不到出牌的时候重复调用识别，最多10次
            LogUtils.i(TAG, "识别结果：${fetchAsrText.element}")
            GlobalScope.launch(Dispatchers.Main) {
                updateAsrResult(fetchAsrText)
            }
            // Retry only while isContinue holds, the text fails checkAsr and fewer than ten calls
            // were made. For example, after the tenth call fetchAsrNum is 10, so the else branch
            // returns that text even if it failed the check.
            if (isContinue.element && !checkAsr(fetchAsrText.element) && fetchAsrNum < 10) {
                // A stop between attempts ends with code -40 instead of recognizing again.
                if (gameState == CardFightingManger.GameState.STOP) {
                    isTimeout.element = false
                    onlineTimeCount.stop()
                    continuation.resumeWithException(ApiException(code = -40, "互动结束"))
                    return
                } else {
                    LogUtils.i(TAG, "开启识别")
                }
                fetchAsrNum += 1
                //单次调用识别接口
                fetchAsrText.element = fetchAsrStart()
            } else {
                // With isContinue false the loop exits and leaves the continuation untouched.
                if (isContinue.element) {
                    onlineTimeCount.stop()
                    isTimeout.element = false
                    continuation.resume(fetchAsrText.element)
                }
                break
            }
        } while (true)
    } else {
        // Already stopped before any call, so it fails at once with code -40.
        isTimeout.element = false
        onlineTimeCount.stop()
        continuation.resumeWithException(ApiException(code = -40, "互动结束"))
    }
}
