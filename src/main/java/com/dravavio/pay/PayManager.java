/*
 * Picks a payment implementation for a PayWay and runs it. A static table maps each way to an IPay
 * class. getOrCreatePay builds one instance per way by reflection on its no-argument constructor
 * and caches it in payMap for later calls. startPay resolves that instance and starts payment, and
 * any NullPointerException along the way becomes a -1 error on the listener.
 */
package com.dravavio.pay;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class PayManager {

    private static final PayManager instance = new PayManager();
    public static PayManager getInstance(){
        return instance;
    }

    /**
     * PayWay to implementation class. NONE has no entry, so a lookup for it yields null.
     */
    private static final Map<PayWay, Class<? extends IPay>> classMap = new HashMap<>();

    static {
        classMap.put(PayWay.ALI, AliPay.class);
        classMap.put(PayWay.WX, WXPay.class);
        classMap.put(PayWay.FRIEND_ZFB, WXPay.class);
        classMap.put(PayWay.FRIEND_WX, WXPay.class);
    }

    /**
     * Per-way instances, created lazily and then reused for the life of this singleton.
     */
    private final Map<PayWay, IPay> payMap = new HashMap<>();

    public void startPay(Context context, PayWay payWay, String param, IPay.OnPayListener onPayListener) {
        try {
            // For NONE, classMap.get returns null and getOrCreatePay throws a
            // NullPointerException, which is caught below and reported through onPayError.
            getOrCreatePay(payWay).startPay(context, param, onPayListener);
        } catch (NullPointerException e){
            onPayListener.onPayError(String.valueOf(-1), "Not " + param);
        }
    }

    /**
     * 获取支付实例，如果没有支付实例就创建一个
     * @param payWay {@link PayWay} 支付方式
     * @return 返回相应的支付实例
     */
    public IPay getOrCreatePay(PayWay payWay){
        if(!payMap.containsKey(payWay)){
            try {
                // If reflection fails, the exception is only printed and nothing is stored, so the
                // method returns null and a later call retries construction.
                payMap.put(payWay, classMap.get(payWay).getConstructor().newInstance());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return payMap.get(payWay);
    }

    public enum PayWay {
        /** 无支付方式 */
        NONE,
        /** 支付宝 */
        ALI,
        /** 微信 */
        WX,
        /** 给好友代付的支付宝 */
        FRIEND_ZFB,
        /** 给好友代付的微信 */
        FRIEND_WX
    }
}
