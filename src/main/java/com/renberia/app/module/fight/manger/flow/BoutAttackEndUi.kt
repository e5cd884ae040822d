/*
 * Sets the NPC's hit points from the response, falling back to 100 when they are absent.
 */
package com.renberia.app.module.fight.manger.flow

import com.renberia.app.bean.fight.InGameResponse

/**
 * 展示NPC血量
 */
internal fun CardFightingManger.boutAttackEndUi(inGameResponse: InGameResponse?) {
    cardFightUIControl?.setNpcHp(inGameResponse?.hp ?: 100)
}
