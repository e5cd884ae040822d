/*
 * Starts the UI begin step with the stage config from the ready data, which may be null.
 */
package com.renberia.app.module.fight.manger.flow

/**
 * 等待开局
 */
internal fun CardFightingManger.cardGameLoopPrepare() {
    cardFightUIControl?.startBeginStep(cardFightReadyData?.stageConfigDTO)
}
