package com.renberia.app.api;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.storyapi.StoryListItem;
import com.renberia.app.bean.CrystalSettingBean;
import com.renberia.app.bean.InputMode;
import com.renberia.app.bean.Sex;
import com.renberia.app.bean.UserPortrait;
import com.renberia.app.manager.BuriedPointData;
import com.renberia.app.module.pay.SkillPayData;
import com.renberia.app.module.version.AppCheckUpdateEntity;
import com.renberia.app.module.version.UpgradeVersionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own calls: VIP goods and state, crystal rewards, home entries and banner, version
 * checks, the user portrait and usage reports.
 */
public class MobileAPI extends BaseAPI {

    public MobileAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * GET /api/v2/sdk/novel/vip/skill: the VIP goods and their prices.
     */
    public String buyVip(APICallback<SkillPayData> callback) {
        return get("/api/v2/sdk/novel/vip/skill", SkillPayData.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/crystal/rewards: the crystal rewards there are and where they come from.
     */
    public String getCrystalSetting(APICallback<CrystalSettingBean> callback) {
        return get("/api/v2/sdk/novel/crystal/rewards", CrystalSettingBean.class, callback);
    }

    /**
     * POST /api/v2/sdk/novel/crystal/rewards/take {source, sourceId}
     */
    public String getRewards(String source, String sourceId, APICallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("source", source);
        body.put("sourceId", sourceId);
        return post("/api/v2/sdk/novel/crystal/rewards/take", body, String.class, callback);
    }

    /**
     * GET /api/v2/sdk/novel/banner: the discover page's banner, as JSON text.
     */
    public String queryBanner(APICallback<String> callback) {
        return get("/api/v2/sdk/novel/banner", String.class, callback);
    }

    /**
     * GET /api/v2/sdk/app/update
     */
    public String queryCheckUpdate(APICallback<AppCheckUpdateEntity> callback) {
        return get("/api/v2/sdk/app/update", AppCheckUpdateEntity.class, callback);
    }

    /**
     * GET /api/v2/sdk/app/upgrade: the versions with their upgrade rewards.
     */
    public String queryCheckUpgrade(APICallback<List<UpgradeVersionBean>> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/app/upgrade"), true, null, null, null, true, getListType(UpgradeVersionBean.class), callback);
    }

    /**
     * GET /api/v2/sdk/novel/home/entry: the works on the home page.
     */
    public String queryHomePageEntry(APICallback<List<StoryListItem>> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/novel/home/entry"), true, null, null, null, true, getListType(StoryListItem.class), callback);
    }

    /**
     * GET /api/v2/sdk/user/portrait
     */
    public String queryUserPortrait(APICallback<UserPortrait> callback) {
        return get("/api/v2/sdk/user/portrait", UserPortrait.class, callback);
    }

    /**
     * POST /api/v2/sdk/user/portrait {inputMode, sex, age}
     */
    public String updateUserPortrait(InputMode inputMode, Sex sex, String age, APICallback<Void> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("inputMode", inputMode == null ? null : inputMode.name());
        body.put("sex", sex == null ? null : sex.name());
        body.put("age", age);
        return post("/api/v2/sdk/user/portrait", body, Void.class, callback);
    }

    /**
     * GET /api/v2/sdk/user/vip/state: above 0 for a VIP, 0 otherwise.
     */
    public String queryVipState(APICallback<Integer> callback) {
        return get("/api/v2/sdk/user/vip/state", Integer.class, callback);
    }

    /**
     * POST /api/v2/sdk/report/event {event}: a usage event; the answer is not used.
     */
    public void updateBuriedPointData(BuriedPointData data) {
        updateBuriedPointData(null, data);
    }

    /**
     * POST /api/v2/sdk/report/event {event, inputMode}
     */
    public void updateBuriedPointData(InputMode inputMode, BuriedPointData data) {
        Map<String, Object> body = new HashMap<>();
        body.put("event", data.name());
        if (inputMode != null) {
            body.put("inputMode", inputMode.name());
        }
        post("/api/v2/sdk/report/event", body, Void.class, null);
    }

    private <T> String get(String path, Class<T> type, APICallback<T> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL(path), true, null, null, null, true, type, callback);
    }

    private <T> String post(String path, Map<String, Object> body, Class<T> type, APICallback<T> callback) {
        return request(REQUEST_METHOD_POST, concatRequestURL(path), true, null, null, mapToJsonString(body), true, type, callback);
    }
}
