package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.BackendDialogNodeDTO

class CardFightingMangerLoopInterludeStoryAside(
    private val manger: CardFightingManger,
    private val dto: BackendDialogNodeDTO
) {

    operator fun invoke(){
        // When cardFightUIControl is null this does nothing and raises no error.
        manger.cardFightUIControl?.startAsideSpeakStep(dto.text)
    }

}
