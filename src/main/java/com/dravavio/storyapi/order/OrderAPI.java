package com.dravavio.storyapi.order;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.BaseAPI;
import com.dravavio.qiwuservice.QiWuService;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders of paid goods: create, prepay with a pay way, confirm, and a page a friend pays on.
 */
public class OrderAPI extends BaseAPI {

    public OrderAPI(QiWuService qiWuService) {
        super(qiWuService);
    }

    /**
     * POST /api/v2/sdk/order/create {skillId, skillTypeId, cardTime}; the payload is the order id.
     */
    public String createOrder(String skillId, String skillTypeId, String cardTime, APICallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("skillId", skillId);
        body.put("skillTypeId", skillTypeId);
        body.put("cardTime", cardTime);
        return post("/api/v2/sdk/order/create", body, String.class, callback);
    }

    /**
     * POST /api/v2/sdk/order/prepay {orderId, payWay, discountIds, isSupportSub}; the payload is
     * what the pay SDK needs.
     */
    public String prePay(String orderId, String payWay, String discountIds, boolean isSupportSub, APICallback<String> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("payWay", payWay);
        body.put("discountIds", discountIds);
        body.put("isSupportSub", isSupportSub);
        return post("/api/v2/sdk/order/prepay", body, String.class, callback);
    }

    /**
     * POST /api/v2/sdk/order/prepay/ali {orderId, tradeType}
     */
    public String prepayALi(String orderId, String tradeType, APICallback<String> callback) {
        return post("/api/v2/sdk/order/prepay/ali", orderBody(orderId, tradeType), String.class, callback);
    }

    /**
     * POST /api/v2/sdk/order/prepay/wx {orderId, tradeType}
     */
    public String prepayWX(String orderId, String tradeType, APICallback<String> callback) {
        return post("/api/v2/sdk/order/prepay/wx", orderBody(orderId, tradeType), String.class, callback);
    }

    /**
     * GET /api/v2/sdk/order/confirm?orderId=: whether the order is paid (see OrderConfirm).
     */
    public String confirmPay(String orderId, APICallback<OrderConfirm> callback) {
        Map<String, Object> query = new HashMap<>();
        query.put("orderId", orderId);
        return request(REQUEST_METHOD_GET, concatRequestURL("/api/v2/sdk/order/confirm"), true, null, query, null, true, OrderConfirm.class, callback);
    }

    /**
     * POST /api/v2/sdk/order/h5pay {orderId}: the page on which someone else pays the order.
     */
    public String h5Pay(String orderId, APICallback<H5PayResponse> callback) {
        return post("/api/v2/sdk/order/h5pay", orderBody(orderId, "H5"), H5PayResponse.class, callback);
    }

    private Map<String, Object> orderBody(String orderId, String tradeType) {
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("tradeType", tradeType);
        return body;
    }

    private <T> String post(String path, Map<String, Object> body, Class<T> type, APICallback<T> callback) {
        return request(REQUEST_METHOD_POST, concatRequestURL(path), true, null, null, mapToJsonString(body), true, type, callback);
    }
}
