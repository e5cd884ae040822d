/*
 * Pairs a list of recommended cards with a weight for the previewed team.
 */
package com.renberia.app.bean.fight

import com.renberia.lib.bean.card.Card

data class GameTeamAnalyseResponse(
    val recommendedCards: List<Card>,
    val previewTeamWeight: Int,
)
