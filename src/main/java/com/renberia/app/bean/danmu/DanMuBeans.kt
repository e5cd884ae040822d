package com.renberia.app.bean.danmu

/** The bullet-comment settings of the channel: the phrases a user may send. */
class DanMuChannelSettingView(var danmuTextWhitelist: List<String>? = null)

/** One bullet comment as the server keeps it. */
class NovelDanmu(
    var content: String = "",
    var id: String = "",
    var workName: String = "",
    var plotId: String = "",
    var authorId: String = ""
)

/** The bullet comments of a work that the user sees, with whether each is the user's and liked. */
class NovelDanMuPoolView(var userId: String? = null, var displayedContent: List<DisplayedDanmu> = emptyList()) {
    class DisplayedDanmu(var danmu: NovelDanmu = NovelDanmu(), var extra: Extra = Extra())
    class Extra(var asAuthor: Boolean = false, var liked: Boolean = false)
}

/** The user's bullet-comment profile after a like: the comments the user likes. */
class DanMuUserProfileView(var userId: String? = null, var likedDanmuIds: List<String>? = null)

/** Like or cancel a like. */
enum class RequestType(val type: String) {
    LIKE("LIKE"), UNLIKE("UNLIKE")
}
