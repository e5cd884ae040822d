package com.renberia.app.bean.fight

/**
 * 所有的关卡
 */
data class AllSectionResponse(
    val list: List<SectionWithExtraInfoResponse>,
)
