package com.renberia.app.api

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.dravavio.qiwuservice.QiWuService
import com.renberia.app.bean.ApiException
import com.renberia.lib.Global
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EngagementApiTest {

    /** A refused upgrade reaches the view models' catch (e: ApiException) with the server's code. */
    @Test
    fun suspendCallKeepsServerErrorCode() {
        val data = Files.createTempDirectory("backend")
        val card = Files.createDirectories(data.resolve("api/v2/sdk/novel/card"))
        Files.writeString(
            card.resolve("previewCardUpgrade.error.json"),
            "{\"retcode\":1001300,\"message\":\"卡片数量不足\",\"encrypt\":0}"
        )
        Global.init(RuntimeEnvironment.getApplication(), Handler(Looper.getMainLooper()), Handler(Looper.getMainLooper()), 0)
        BackendStandIn.pointAppAt(BackendStandIn.start(data.toString()))
        val api = QiWuService.getInstance().getRequestAPI(EngagementApi::class.java)

        @Suppress("OPT_IN_USAGE")
        val result: Deferred<Any?> = GlobalScope.async(Dispatchers.IO) { api.getCardUpgradeData("card-1") }
        for (i in 0 until 1000) {
            if (result.isCompleted) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("OPT_IN_USAGE")
        val error = result.getCompletionExceptionOrNull()
        assertTrue("$error", error is ApiException)
        assertEquals(1001300, (error as ApiException).code)
        assertEquals("卡片数量不足", error.msg)
    }
}
