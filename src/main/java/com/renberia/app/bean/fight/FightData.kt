/*
 * Declares an empty class with no members or state.
 */
package com.renberia.app.bean.fight

class FightData
