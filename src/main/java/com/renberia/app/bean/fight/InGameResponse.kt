package com.renberia.app.bean.fight

/**
 * 游戏运行时的响应
 */
data class InGameResponse(
    val hp: Int,
    val starterDialogList: List<BackendDialogNodeDTO>?,
    val dialogList: List<BackendDialogNodeDTO>,
    val availableOptions: List<String>,
    val notAvailableOptions: List<String>,
    val actionResult: ActionResultResponse?,
)
