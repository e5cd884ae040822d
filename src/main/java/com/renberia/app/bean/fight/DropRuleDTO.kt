package com.renberia.app.bean.fight

/**
 * 掉落规则配置
 */
data class DropRuleDTO(
    // 分命中弱点的不同规则
    val typeCases: List<TypeDropCaseDTO>,
)
