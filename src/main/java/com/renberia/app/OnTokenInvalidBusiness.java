/*
 * On every token-invalid callback, the user is marked logged out and the login screen opens as a
 * new task. A repeat callback within one second does not open it again.
 */
package com.renberia.app;

import android.content.Context;
import android.content.Intent;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.app.utils.BaseTools;
import com.renberia.lib.Global;

/**
 * @describe token失效操作
 */
public class OnTokenInvalidBusiness {
    private static final String TAG = "OnTokenInvalidBusiness";

    /**
     * 当token失效或者登录过期时的业务逻辑
     */
    public static void registerOnTokenInvalid() {
        QiWuService.getInstance().registerOnTokenInvalid(new QiWuService.OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid() {
                // The logged-out state is set before the repeat check, so throttled callbacks
                // still update it.
                LoginManager.Companion.getInstance().setUserState(LoginManager.UserState.UN_LOGIN);
                LogUtils.i(TAG, "token 失效");
                if (BaseTools.isFastDoubleClick(1000, "")) {
                    // 处理多次失效回调，只跳转到登录页一次
                    return;
                }
                Context context = Global.getContext();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK removes the existing activities so Back cannot return to signed-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }

        });
    }


}
