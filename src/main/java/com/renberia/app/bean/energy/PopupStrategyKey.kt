/*
 * Two enum constants, each holding a key string matching its name.
 */
package com.renberia.app.bean.energy

enum class PopupStrategyKey(val key: String) {
    CHAT_NUM_MALE("CHAT_NUM_MALE"),

    CHAT_NUM_FEMALE("CHAT_NUM_FEMALE");

}
