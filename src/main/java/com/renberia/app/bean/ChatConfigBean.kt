package com.renberia.app.bean

import com.renberia.app.module.story.chat.state.SessionModel
import java.io.Serializable

/**
 * The chat settings kept on the device: the session mode and the works whose intro is not shown
 * again.
 */
class ChatConfigBean : Serializable {
    var sessionModel: SessionModel = SessionModel.ModelTouchVoice
    var neverShowWordsInfoList: MutableList<String>? = null
}
