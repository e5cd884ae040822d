package com.renberia.lib.bean.card

import java.io.Serializable

/**
 * The cards of one draw.
 */
data class CardDeck(
    val cards: List<Card>
) : Serializable
