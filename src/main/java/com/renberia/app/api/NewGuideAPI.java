package com.renberia.app.api;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.Map;

/**
 * The new-user guide: its texts and settings (as JSON text), and the labels the user chose.
 */
public class NewGuideAPI extends BaseAPI {

    public NewGuideAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * GET /api/v2/sdk/novel/guide/words
     */
    public String questNewGuideWord(APICallback<String> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/guide/words"), true, null, null, null, true, String.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/guide/config
     */
    public String questUserCenterNewGuideConfig(APICallback<String> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/guide/config"), true, null, null, null, true, String.class, callback);
    }

    /**
     * POST /api/v2/sdk/user/label {the chosen labels}
     */
    public String reportedUserLabel(Map<String, String> params, APICallback<String> callback) {
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/user/label"), true, null, null, mapToJsonString(params), true, String.class, callback);
    }
}
