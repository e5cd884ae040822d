package com.renberia.app.module.fight.manger.flow

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CardFightingMangerLoopAsrFirstStep(
    private val manger: CardFightingManger,
    private val continuation: CancellableContinuation<String>,
    private val time:Long
) {

    suspend fun run(){
        //更新新手引导ui 以及语音输入匹配
        GlobalScope.launch(Dispatchers.Main) {
            manger.onCardFightingListener?.showNewGuide()
        }
        manger.startAsr(continuation,time,true)

    }

}
