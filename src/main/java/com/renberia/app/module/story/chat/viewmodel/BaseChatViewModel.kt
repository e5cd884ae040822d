/*
 * Stores the chat settings as one JSON string in SPUtils under ChatConfig and reads them back.
 */
package com.renberia.app.module.story.chat.viewmodel

import com.dravavio.tool.json.JsonConverter
import com.dravavio.tool.utils.SPUtils
import com.renberia.app.base.BaseViewModel
import com.renberia.app.bean.ChatConfigBean

/**
 * Base of the chat view models: keeps the chat settings (ChatConfigBean) as JSON in SP.
 */
open class BaseChatViewModel : BaseViewModel() {
    open var TAG = "BaseChatViewModel"

    fun getChatConfig(): ChatConfigBean {
        val json = SPUtils.getInstance().getString(KEY_CHAT_CONFIG)
        // Missing or unparsable JSON, or a null parse result, yields a fresh ChatConfigBean, so
        // callers never receive null.
        return try {
            JsonConverter.fromJson(json, ChatConfigBean::class.java) ?: ChatConfigBean()
        } catch (e: Exception) {
            ChatConfigBean()
        }
    }

    fun saveChatConfig(chatConfigBean: ChatConfigBean) {
        SPUtils.getInstance().put(KEY_CHAT_CONFIG, JsonConverter.toJson(chatConfigBean))
    }

    companion object {
        const val KEY_CHAT_CONFIG = "ChatConfig"
    }
}
