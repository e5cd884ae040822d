package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.InGameResponse

/**
 * 人物说出话 执行剧情
 */
class CardFightingMangerLoopInterludeStoryNpcStep(
    private val manger: CardFightingManger,
    private val inGameResponse: InGameResponse
) {

    operator fun invoke(){
        // Silently skipped when cardFightUIControl is null; the whole response is passed on.
        manger.cardFightUIControl?.startNpcSpeakStep(inGameResponse)
    }

}
