/*
 * Kinds of user value that a UserValuePair amount is counted in.
 */
package com.renberia.app.bean.fight

enum class ValueType {
    EXP,
    CRYSTAL,
    CHARM,
    BOOK_CURRENCY,
    INTERACTION_CURRENCY,
    ENERGY
}
