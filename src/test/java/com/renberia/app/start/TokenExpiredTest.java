/*
 * Checks what the app does when the server rejects its token. It boots the app, registers the
 * token-invalid handler, marks the user as logged in and points the app at a freshly started local
 * backend that has issued no tokens. That server answers a Bearer token it did not issue with
 * retcode 401, so the user-info query fails. The handler must then reset the login state and start
 * the login screen as the only task.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwuservice.UserInfo;
import com.renberia.app.OnTokenInvalidBusiness;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.module.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendStandIn;

/** When the backend no longer knows the token, the app drops the login and opens the login screen alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenExpiredTest {

    @Test
    public void invalidTokenOpensTheLoginScreenInANewTask() throws Exception {
        Application app = StartJobs.boot(null);
        // Registered before the query, so that the 401 finds a handler to act on.
        OnTokenInvalidBusiness.registerOnTokenInvalid();
        // Starting from LOGIN_SUCCEED means the UN_LOGIN check below proves that the state
        // changed.
        LoginManager.getInstance().setUserState(LoginManager.UserState.LOGIN_SUCCEED);
        // A new server has issued no token, so the one the app holds is unknown to it.
        BackendStandIn.pointAppAt(BackendStandIn.start());

        // Holds either the marker "user" or the error code, so an unexpected success fails the
        // same comparison.
        AtomicReference<Object> user = new AtomicReference<>();
        QiWuService.getInstance().queryUserInfo(new APICallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                user.set("user");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                user.set(errorInfo.getCode());
            }
        });

        assertEquals("401", StartJobs.await(user));
        assertEquals(LoginManager.UserState.UN_LOGIN, LoginManager.getInstance().getUserState());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Compares the whole flag set, so any extra or missing flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
