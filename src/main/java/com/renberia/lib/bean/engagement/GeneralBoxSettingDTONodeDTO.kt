/*
 * Pairs an integer level type code and level name with one DropRuleDTO.
 */
package com.renberia.lib.bean.engagement

data class GeneralBoxSettingDTONodeDTO(
    val boxLevelTypeCode: Int,
    val levelName: String,
    val dropRule: DropRuleDTO
)
