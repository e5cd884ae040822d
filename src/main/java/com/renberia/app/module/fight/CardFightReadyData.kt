/*
 * Holds the list of cards for a fight, plus a stage config and section info that stay null until
 * assigned.
 */
package com.renberia.app.module.fight

import com.renberia.app.bean.fight.SectionWithExtraInfoResponse
import com.renberia.app.bean.fight.StageConfigDTO
import com.renberia.lib.bean.card.Card

data class CardFightReadyData(var data: List<Card>) {
    var stageConfigDTO: StageConfigDTO? = null
    var sectionWithExtraInfoResponse: SectionWithExtraInfoResponse? = null
}
