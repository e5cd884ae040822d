/*
 * Holds auth helpers in one static list guarded by the class lock. add skips null and duplicates;
 * close quits each page, then empties the list.
 */
package com.renberia.app.module.user.login;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的一键登录授权页，登录完成后统一关闭
 */
public class OneKeyLoginHelper {
    private static final List<PhoneNumberAuthHelper> helpers = new ArrayList<>();

    public static synchronized void add(PhoneNumberAuthHelper helper) {
        if (helper != null && !helpers.contains(helper)) helpers.add(helper);
    }

    public static synchronized void close() {
        for (PhoneNumberAuthHelper helper : helpers) {
            helper.quitLoginPage();
        }
        helpers.clear();
    }
}
