/*
 * Holds one line of dialog sent by the backend, with its audio URL and speaker name.
 */
package com.renberia.app.bean.fight

/**
 * 后端传过来的某一句台词节点
 */
data class BackendDialogNodeDTO(
    val text: String,
    val audioUrl: String,
    val npcName: String,
) {
    override fun toString(): String {
        return "BackendDialogNodeDTO(text='$text', audioUrl='$audioUrl', npcName='$npcName')"
    }
}
