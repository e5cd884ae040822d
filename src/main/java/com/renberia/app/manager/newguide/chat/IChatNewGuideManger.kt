/*
 * Contract for the skip-playback hint: the first show takes a session model, and a repeat show
 * takes only the container view.
 */
package com.renberia.app.manager.newguide.chat

import android.view.View
import com.renberia.app.module.story.chat.state.SessionModel

/**
 * The chat screen's hint for skipping playback.
 */
interface IChatNewGuideManger {
    fun showChatPlaySkipHint(container: View, sessionModel: SessionModel)

    fun againShowChatPlaySkipHint(container: View)

    fun isChatPlaySkipHintShow(): Boolean

    fun saveClickPlaySkip()

    fun dismissChatPlaySkipHint()
}
