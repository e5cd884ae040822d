package com.dravavio.qiwusession;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Text to speech through the backend: POST /api/v2/sdk/tts {text} answers {url} of the spoken clip.
 */
public class TTSActionMapping {
    public static final String PATH_TTS = "/api/v2/sdk/tts";

    private String requestId;

    public boolean enable() {
        return true;
    }

    public void start(String text, OnTTSListener onTTSListener) {
        Map<String, Object> body = new HashMap<>();
        body.put("text", text);
        QiWuService service = QiWuService.getInstance();
        requestId = service.request(BaseAPI.REQUEST_METHOD_POST, service.getPrefix() + PATH_TTS, true, null, null,
                service.mapToJsonString(body), true, JsonObject.class, new APICallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result != null && result.has("url")) {
                            onTTSListener.onSynthesisResult(result.get("url").getAsString());
                        } else {
                            onTTSListener.onSynthesisError(new ErrorInfo("-1", "合成失败", null, String.valueOf(result)));
                        }
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        onTTSListener.onSynthesisError(error);
                    }
                });
    }

    public void stop() {
        QiWuService.getInstance().cancel(requestId);
    }
}
