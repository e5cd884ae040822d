package com.renberia.lib.bean.engagement

//规则类型
data class DropRuleDTO(
    val description: String,
    val typeCases: List<TypeDropCaseDTO>
)
