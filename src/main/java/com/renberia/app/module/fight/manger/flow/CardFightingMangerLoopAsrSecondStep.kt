package com.renberia.app.module.fight.manger.flow

import com.dravavio.tool.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation

class CardFightingMangerLoopAsrSecondStep(
    private val manger: CardFightingManger,
    private val continuation: CancellableContinuation<String>,
    private val time:Long
) {

    suspend fun run(){

        //人物说话 进行语音识别
        LogUtils.i(manger.TAG, "第三步 人物进行说话 loopAsr ")
        // Same call as the first step, but with false as the third argument.
        manger.startAsr(continuation, time, false)

    }

}
