/*
 * Describes one danmu message with its text, ids and flags; equality depends on the content alone.
 */
package com.renberia.app.manager.engamement.danmu

data class DanMu(var content: String) {
    var workName: String = ""
    var plotId: String = ""
    var authorId: String = ""
    var id: String = ""
    /**
     * Set when the object is created.
     */
    var timestamp: Long = System.currentTimeMillis()

    //是否点了喜欢
    var isLiked: Boolean = false

    //是否是自己发的
    var isOwn: Boolean = false

    var fortId: Int = -1
    override fun toString(): String {
        return "DanMu(content='$content', workName='$workName', plotId='$plotId', authorId='$authorId', id='$id', timestamp=$timestamp, isOwn=$isOwn, fortId=$fortId)"
    }

    /**
     * Only content is compared, so two messages with the same text but different ids or timestamps
     * are equal and collapse to one in a set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DanMu) return false

        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

}
