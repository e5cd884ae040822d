/*
 * Declares an empty class that has no members and holds no state.
 */
package com.renberia.app.module.fight

class fightData {
}
