package com.dravavio.vitalityapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vitality: rewards for tasks and for time spent in the app.
 */
public class VitalityApi extends BaseAPI {

    public VitalityApi(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * GET /api/v2/sdk/vitality/rewards: the user's vitality score.
     */
    public String queryUserRewards(APICallback<Integer> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/vitality/rewards"), true, null, null, null, true, Integer.class, callback);
    }

    /**
     * GET /api/v2/sdk/vitality/tasks
     */
    public String queryVitalityTaskList(APICallback<List<RewardsTaskBean>> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/vitality/tasks"), true, null, null, null, true, getListType(RewardsTaskBean.class), callback);
    }

    /**
     * POST /api/v2/sdk/vitality/usetime {useTime}: today's time in the app, in seconds.
     */
    public String updateUseTime(int seconds, APICallback<Void> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("useTime", seconds);
        return request(REQUEST_METHOD_POST, concatRequestURL("/api/v2/sdk/vitality/usetime"), true, null, null, mapToJsonString(body), true, Void.class, callback);
    }
}
