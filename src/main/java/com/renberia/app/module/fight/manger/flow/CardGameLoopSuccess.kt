/*
 * Initializes the NPC state from the stage's NPC config, and throws if the ready data or stage
 * config is null.
 */
package com.renberia.app.module.fight.manger.flow

/**
 * 初始化NPC状态
 */
internal fun CardFightingManger.cardGameLoopSuccess() {
    cardFightUIControl?.initNpcState(cardFightReadyData!!.stageConfigDTO!!.npcConfig)
}
