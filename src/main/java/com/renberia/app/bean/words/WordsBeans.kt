package com.renberia.app.bean.words

/** Whether the user likes a work. */
class CheckLoveResponse(var exists: Boolean = false)

/** How many users keep a work as favourite. */
class FavoriteCountPayload(var num: Int = 0)

/** A count, e.g. of the likes of a work. */
class NumPayload(var num: Int = 0)

/** The answer to unlocking paid words. */
class UnlockSuccessBean(var isSuccess: Boolean = false)

/** The words the user unlocked today and this week, and the daily limit. */
class UnlockWordBean(
    var unlockSkillsDaily: List<String> = emptyList(),
    var unlockSkillsWeekly: List<String> = emptyList(),
    var maxUnlockSkillsDaily: Int = 0
)
