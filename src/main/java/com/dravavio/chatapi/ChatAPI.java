package com.dravavio.chatapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.Map;

/**
 * The story chat: one user line in, the story's reply out.
 */
public class ChatAPI extends BaseAPI {

    public ChatAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * POST /api/v2/sdk/novel/chat {text, ...param}; returns the request id.
     */
    public String chat(String text, Map<String, ?> param, APICallback<ChatMessage> callback) {
        Map<String, Object> body = new HashMap<>();
        if (param != null) {
            body.putAll(param);
        }
        body.put("text", text);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/novel/chat"), true, null, null, mapToJsonString(body), true, ChatMessage.class, callback);
    }
}
