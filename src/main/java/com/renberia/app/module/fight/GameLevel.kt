/*
 * Wraps one integer level in a value type compared by its level.
 */
package com.renberia.app.module.fight

data class GameLevel(val level: Int)
