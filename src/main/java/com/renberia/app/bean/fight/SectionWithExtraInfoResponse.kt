package com.renberia.app.bean.fight

/**
 * 含有额外信息的关卡响应
 */
data class SectionWithExtraInfoResponse(
    val id: String,
    val name: String,
    val story: String,
    val coverImageUrl: String,
    val stageConfigs: List<StageConfigDTO>,
    val preSectionStarNumCondition: Int?,    // 为空时，代表无前置关卡
)
