/*
 * Base for API classes that share one QiWuService. The storage accessors, both request methods and
 * the prefix and map-encoding helpers all delegate to that service. The class adds request URL
 * building, which picks a fixed international host or the service prefix depending on network
 * region, and getListType, which builds a List type for result decoding.
 */
package com.dravavio.qiwuservice;

import android.util.Pair;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.AppConfig;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAPI {

    public static final String REQUEST_METHOD_GET = "GET";
    public static final String REQUEST_METHOD_POST = "POST";
    public static final String REQUEST_METHOD_PUT = "PUT";
    public static final String REQUEST_METHOD_DELETE = "DELETE";

    /**
     * Set once by the constructor and used by every delegating method through getQiWuService.
     */
    private QiWuService qiWuService;
    public BaseAPI(QiWuService qiWuService){
        this.qiWuService = qiWuService;
    }

    protected Serializable getOfCurrentUser(String key) {
        return getQiWuService().getOfCurrentUser(key);
    }

    protected void putOfCurrentUser(String key, Serializable val) {
        getQiWuService().putOfCurrentUser(key, val);
    }

    protected Serializable getOfSystem(String key) {
        return getQiWuService().getOfSystem(key);
    }

    protected void putOfSystem(String key, Serializable val) {
        getQiWuService().putOfSystem(key, val);
    }

    protected <T> String request(String REQUEST_METHOD, String PATH, boolean needAuth, Map<String, ?> params, Map<String, ?> headers, Object body, boolean needSign, Type resultType, APICallback<T> callback) {
        return getQiWuService().request(REQUEST_METHOD, PATH, needAuth, params, headers, body, needSign, resultType, callback);
    }

    /**
     * Unlike request, resultDataType describes only the payload type T. The callback receives the
     * whole CommonResponse envelope.
     */
    protected <T> String requestForCommonResponse(String REQUEST_METHOD, String PATH, boolean needAuth, Map<String, ?> params, Map<String, ?> headers, Object body, boolean needSign, Type resultDataType, APICallback<CommonResponse<T>> callback) {
        return getQiWuService().requestForCommonResponse(REQUEST_METHOD, PATH, needAuth, params, headers, body, needSign, resultDataType, callback);
    }

    /**
     * 构造元素类型为 type 的 List 参数化类型
     */
    protected Type getListType(Type type) {
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                // List is a top-level type, so it has no owner type.
                return null;
            }

            @Override
            public Type getRawType() {
                return List.class;
            }
        };
    }

    @SafeVarargs
    private final <K, V> Map<K, V> newHashMap(Pair<K, V> ...elms) {
        Map<K, V> result = new HashMap<>();
        for(Pair<K, V> pair : elms) {
            result.put(pair.first, pair.second);
        }
        return result;
    }

    /**
     * Outside the domestic network the path is appended to a fixed international base. Otherwise
     * it is appended to the service prefix, so "/user" becomes prefix + "/user".
     */
    protected String concatRequestURL(String relatedPath) {
        if(!AppConfig.Companion.isNetworkInDomestic()){
            LogUtils.i("国外网络");
            return "https://intl-api.example" + relatedPath;
        }else{
            LogUtils.i("国内网络");
            return this.getPrefix() + relatedPath;
        }
    }
    protected String getPrefix(){
        return getQiWuService().getPrefix();
    }
    protected String mapToFromString(Map<?, ?> data) {
        return getQiWuService().mapToFromString(data);
    }
    protected String mapToJsonString(Map<?, ?> data) {
        return getQiWuService().mapToJsonString(data);
    }

    protected QiWuService getQiWuService() {
        return this.qiWuService;
    }

}
