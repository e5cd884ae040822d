package com.renberia.app.module.story.chat.control;

import android.text.TextUtils;

import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.module.story.chat.state.ChatModel;

/**
 * The display mode the chat opens in: the one saved under "ChatModel", else the default.
 */
public class ChatControl {
    public ChatModel getInitChatModel() {
        String saved = SPUtils.getInstance().getString("ChatModel");
        if (!TextUtils.isEmpty(saved)) {
            try {
                return ChatModel.valueOf(saved);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return ChatModel.ModelDefault;
    }
}
