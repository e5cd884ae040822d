package com.dravavio.adapi;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.bean.ad.SplashAD;

/**
 * Which ads to show.
 */
public class ADAPI extends BaseAPI {

    public ADAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * GET /api/v2/sdk/ad/splash: the ad slots to try for the splash screen, in order.
     */
    public String querySplashAD(APICallback<SplashAD> callback) {
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/ad/splash"), true, null, null, null, true, SplashAD.class, callback);
    }
}
