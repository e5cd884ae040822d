/*
 * Fetches the whole remote settings object on each call and hands one key's value to a consumer,
 * converted to Boolean or String. A failed request, a null body or a missing key each give the
 * consumer null.
 */
package com.dravavio.appconfigapi;

import androidx.core.util.Consumer;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Remote app settings by key (e.g. "functionSwitch/genderCollect", "agreement/user/url"). A key
 * that is missing, or a failed request, gives null.
 */
public class AppConfigAPI extends BaseAPI {

    public AppConfigAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    public void takeBooleanValue(String key, Consumer<Boolean> consumer) {
        // Boolean.valueOf is true only for the text "true" in any letter case, so a value of "yes"
        // or 1 gives false, not null.
        takeValue(key, value -> consumer.accept(value == null ? null : Boolean.valueOf(value.toString())));
    }

    public void takeStringValue(String key, Consumer<String> consumer) {
        takeValue(key, value -> consumer.accept(value == null ? null : value.toString()));
    }

    /**
     * GET /api/v2/sdk/app/config: all settings as one key/value object.
     */
    private void takeValue(String key, Consumer<Object> consumer) {
        request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/app/config"), true, null, null, null, true,
                new TypeToken<Map<String, Object>>() {}.getType(), new APICallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(Map<String, Object> values) {
                        // The consumer is called once per request, from either the success path or
                        // the error path.
                        consumer.accept(values == null ? null : values.get(key));
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        consumer.accept(null);
                    }
                });
    }
}
