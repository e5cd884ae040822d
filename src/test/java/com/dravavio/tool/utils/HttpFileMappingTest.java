/*
 * Tests HttpFileMapping, which downloads a URL into a directory and reports through
 * OnDownloadCallback. It runs against a JDK HttpServer on a loopback port that serves one text
 * file and counts requests. The take helper idles the main looper so posted callbacks can run, and
 * stops once a file or an error code arrives. The tests check two things: a second mapping over
 * the same directory reuses the stored file without a new request, and a failed download reports
 * its HTTP code and leaves no file.
 */
package com.dravavio.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFileMappingTest {

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/agreement.txt", exchange -> {
            // Counting hits lets the reuse test show that the second take made no request.
            requests.incrementAndGet();
            byte[] body = "用户协议".getBytes(StandardCharsets.UTF_8);
            // The length must be the byte count: the four characters take 12 bytes in UTF-8.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Takes the URL and runs the main looper until a result arrives. */
    private Result take(HttpFileMapping mapping, String url) throws InterruptedException {
        Result result = new Result();
        mapping.take(url, result);
        // Waits at most 500 rounds of 10 ms, about 5 seconds. Progress alone does not end the
        // wait; only a file or an error code does.
        for (int i = 0; i < 500 && result.file == null && result.code == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void secondTakeOfAUrlUsesTheStoredFile() throws Exception {
        HttpFileMapping mapping = new HttpFileMapping(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "ProtocolContent").getPath());

        Result first = take(mapping, base + "/agreement.txt");
        assertNotNull(first.file);
        assertEquals("用户协议", FileIOUtils.readFile2String(first.file));
        // A completed download ends with progress exactly 1.
        assertEquals(1f, first.progress, 0f);

        // A new mapping over the first file's directory finds the stored file. It returns the same
        // path, and the request count stays at 1.
        Result second = take(new HttpFileMapping(first.file.getParent()), base + "/agreement.txt");
        assertEquals(first.file, second.file);
        assertEquals(1, requests.get());
    }

    @Test
    public void failedDownloadReportsTheHttpCodeAndLeavesNoFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update");
        // No context serves /missing.apk, so the JDK server answers 404.
        Result result = take(new HttpFileMapping(dir.getPath()), base + "/missing.apk");
        assertEquals("404", result.code);
        assertNull(result.file);
        File[] left = dir.listFiles();
        // listFiles gives null when the directory was never created; a null result or an empty
        // directory both pass.
        assertFalse(left != null && left.length > 0);
    }

    /**
     * Keeps the last value from each callback. The fields stay null or 0 until the matching
     * callback runs, which is what take polls on.
     */
    private static class Result implements HttpFileMapping.OnDownloadCallback {
        File file;
        float progress;
        String code;

        @Override
        public void onDownloadSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onDownloadProgress(float progress) {
            this.progress = progress;
        }

        @Override
        public void onDownloadError(String code, String msg) {
            this.code = code;
        }
    }
}
