/*
 * Sets the countdown to fightLoopTimeout minus time minus second in milliseconds, e.g. 30000 -
 * 5000 - 3*1000 = 22000.
 */
package com.renberia.app.module.fight.manger.flow

fun CardFightingManger.startAsrTimeCount(time: Long, second: Int) {
    cardFightUIControl?.setCountDown(fightLoopTimeout - time - (second * 1000))
}
