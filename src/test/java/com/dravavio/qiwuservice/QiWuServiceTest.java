/*
 * Exercises QiWuService end to end under Robolectric, against a backend that BackendStandIn starts
 * and points the app at before each test. Each request reports through an APICallback that stores
 * its outcome in an AtomicReference. The await helper then idles the main looper between checks,
 * so callbacks posted there can run. The tests cover guest login, payload unwrapping, server error
 * codes, token invalidation, the request-rewriting hook, cancellation and an unreachable host.
 * tearDown clears the hook on the shared service so it cannot reach later tests.
 */
package com.dravavio.qiwuservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.adapi.ADAPI;
import com.dravavio.storyapi.StoryAPI;
import com.dravavio.storyapi.StoryInfo;
import com.renberia.lib.Global;
import com.renberia.lib.bean.ad.SplashAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiWuServiceTest {

    private QiWuService service;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Global needs the application and two handlers before any service call. Both handlers use
        // the main looper, so their work runs only when await idles it.
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        // Starts a new backend for this test and routes requests to it; the service itself stays
        // one shared instance.
        BackendStandIn.pointAppAt(BackendStandIn.start());
        service = QiWuService.getInstance();
    }

    @After
    public void tearDown() {
        // The hook lives on the singleton service. Without this reset, the workName rewrite from
        // requestHookChangesTheRequest would change later tests' requests.
        service.setCustomizeRequestArgument(null);
    }

    /** Runs the main looper until the callback has set the result. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Polls at most 1000 times, sleeping 10 ms each time, which is about 10 seconds plus
        // looper work, before failing with "no callback".
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    private static <T> APICallback<T> into(AtomicReference<Object> result) {
        return new APICallback<T>() {
            @Override
            public void onSuccess(T t) {
                // A null payload is stored as "success", so a call without a body still ends
                // await, which waits for a non-null value. guestLogin expects this marker.
                result.set(t == null ? "success" : t);
            }

            @Override
            public void onError(ErrorInfo error) {
                // Errors go into the same reference, so each test casts the result to ErrorInfo or
                // to the payload type, depending on the case it drives.
                result.set(error);
            }
        };
    }

    private void guestLogin() throws InterruptedException {
        AtomicReference<Object> login = new AtomicReference<>();
        service.guestLogin(into(login));
        // The test fails right here unless login succeeds, so the tests that need a token start
        // from a signed-in state.
        assertEquals("success", await(login));
    }

    @Test
    public void guestLoginSignsInAndEnvelopesGiveTheirPayload() throws Exception {
        guestLogin();
        String userId = service.getCurrentUserId();
        // The id is passed as the assertion message, so a failure shows the actual id.
        assertTrue(userId, userId.startsWith("guest-"));
        assertNotNull(service.getAccessToken());

        AtomicReference<Object> user = new AtomicReference<>();
        service.queryUserInfo(into(user));
        assertEquals(userId, ((UserInfo) await(user)).getId());
        // After the query, getUserInfo reports the same user that the callback received.
        assertEquals(userId, service.getUserInfo().getId());

        AtomicReference<Object> story = new AtomicReference<>();
        // The callback receives the StoryInfo carried inside the server's envelope, not the
        // envelope itself.
        service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(story));
        assertEquals("月下", ((StoryInfo) await(story)).getWorkName());
    }

    @Test
    public void errorEnvelopeGivesTheServersCode() throws Exception {
        // Switches to a backend serving responses from the backend-errors resource directory,
        // where the splash-ad query answers with an error.
        BackendStandIn.pointAppAt(BackendStandIn.start("src/test/resources/backend-errors"));
        AtomicReference<Object> result = new AtomicReference<>();
        service.getRequestAPI(ADAPI.class).querySplashAD(into(result));
        ErrorInfo error = (ErrorInfo) await(result);
        // The server's 30001 shows up both as the raw source code and as the reported code, and
        // the info is the server's message.
        assertEquals("30001", error.getSourceCode());
        assertEquals("30001", error.getCode());
        assertEquals("暂无广告", error.getInfo());

        // Callers that override only the code-and-message form get the same code.
        AtomicReference<String> coded = new AtomicReference<>();
        service.getRequestAPI(ADAPI.class).querySplashAD(new APICallback<SplashAD>() {
            @Override
            public void onSuccess(SplashAD splashAD) {
                coded.set("success");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Joining the code and the message lets one assertion check that both arrived, as
                // in "30001 暂无广告".
                coded.set(errorCode + " " + errorMsg);
            }
        });
        assertEquals("30001 暂无广告", await(coded));
    }

    @Test
    public void unknownTokenReachesTheTokenInvalidListener() throws Exception {
        guestLogin();
        AtomicInteger invalid = new AtomicInteger();
        // Counts token-invalid notifications; the single rejected request below must produce
        // exactly one.
        service.registerOnTokenInvalid(invalid::incrementAndGet);
        // A new server has issued no token, so the one held is unknown to it.
        BackendStandIn.pointAppAt(BackendStandIn.start());
        AtomicReference<Object> result = new AtomicReference<>();
        service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(result));
        // The held token is rejected with 401. The service then notifies the listener once and
        // drops its token, so getAccessToken returns null.
        assertEquals("401", ((ErrorInfo) await(result)).getCode());
        assertEquals(1, invalid.get());
        assertNull(service.getAccessToken());
    }

    @Test
    public void requestHookChangesTheRequest() throws Exception {
        // The hook sees method, url, headers, params and body before the request goes out. It
        // overwrites the workName param, so the backend receives "改写" instead of "月下" and returns
        // that name.
        service.setCustomizeRequestArgument((method, url, headers, params, body) -> params.put("workName", "改写"));
        AtomicReference<Object> story = new AtomicReference<>();
        service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(story));
        assertEquals("改写", ((StoryInfo) await(story)).getWorkName());
    }

    @Test
    public void cancelledRequestNeverCallsBack() throws Exception {
        AtomicReference<Object> cancelled = new AtomicReference<>();
        // queryStoryInfo returns a handle that cancel accepts. Cancelling right after issuing the
        // request must suppress its callback.
        service.cancel(service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(cancelled)));
        AtomicReference<Object> later = new AtomicReference<>();
        service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(later));
        // Waiting for a later, identical request gives the cancelled one time to have answered. An
        // empty reference then shows that no callback came.
        await(later);
        assertNull(cancelled.get());
    }

    @Test
    public void unreachableHostGivesTheNetworkErrorCode() throws Exception {
        // Port 1 on loopback normally refuses connections, so the request fails before any server
        // reply.
        System.setProperty(QiWuService.PROPERTY_API_URL, "http://127.0.0.1:1");
        AtomicReference<Object> result = new AtomicReference<>();
        service.getRequestAPI(StoryAPI.class).queryStoryInfo("月下", into(result));
        ErrorInfo error = (ErrorInfo) await(result);
        // With no server reply, the error carries the service's own code -20 and no source code.
        assertEquals("-20", error.getCode());
        assertNull(error.getSourceCode());
    }
}
