package com.renberia.lib.bean.engagement

/**
 * The boxes the user earned in works, and the box levels there are.
 */
data class UserWorkProcessBoxResponse(
    val records: List<UserBoxProcessRecord>,
    val boxLevels: List<BoxLevel>
) {
    data class BoxLevel(val boxLevelId: Int)
}
