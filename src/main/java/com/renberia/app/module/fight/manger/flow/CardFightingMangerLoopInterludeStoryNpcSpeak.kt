package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.BackendDialogNodeDTO

class CardFightingMangerLoopInterludeStoryNpcSpeak(
    private val manger: CardFightingManger,
    private val dto: BackendDialogNodeDTO
) {

    operator fun invoke(){
        // Only dto.text is used; a null cardFightUIControl skips it.
        manger.cardFightUIControl?.setNpcSpeak(dto.text)
    }

}
