/*
 * Carries a title, a combined drop-rule text and a list of level nodes.
 */
package com.renberia.lib.bean.engagement

data class GeneralBoxSettingDTO(
    val title: String,
    val allDropRuleDescription: String,//总概率公式
    val list: List<GeneralBoxSettingDTONodeDTO>
)
