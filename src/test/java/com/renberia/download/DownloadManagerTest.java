/*
 * Runs DownloadManager against a local HTTP server on a free loopback port that serves a small
 * file and a 404. One test lets a download finish and its outcome be posted before any listener
 * exists. It then checks that a listener added afterwards still hears completed once, and that the
 * file holds the served bytes. The other test checks that a 404 yields one error event and leaves
 * nothing in the download cache folder.
 */
package com.renberia.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            byte[] body = "cover".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing.png", exchange -> {
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the main looper until the task's outcome has been posted (at most 10 s). */
    private void awaitOutcome(int taskId, List<String> events) throws InterruptedException {
        DownloadManager.getInstance().addDownloadListener(taskId, new DownloadProgressListener() {
            @Override
            public void pending(int id) {
            }

            @Override
            public void progress(int id, int total, int progress) {
            }

            @Override
            public void completed(int id) {
                events.add("completed " + id);
            }

            @Override
            public void error(int id, Throwable e) {
                events.add("error " + id);
            }
        });
        // Up to 200 rounds of 50 ms, about 10 s; each round idles the main looper so that outcomes
        // posted to it reach the listener.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aListenerHearsTheOutcomeEvenWhenAddedLate() throws Exception {
        File target = new File(tmp.getRoot(), "file/rewardAudio.mp3");
        int id = DownloadManager.getInstance().addDownloadAbsPath(RuntimeEnvironment.getApplication(), base + "/cover.png", target.getPath());
        // Waits for the file to land, then a little longer, then idles, so the outcome is
        // delivered before the listener below is added.
        for (int i = 0; i < 200 && !target.isFile(); i++) Thread.sleep(50);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> events = new ArrayList<>();
        awaitOutcome(id, events);
        // The list must hold exactly one event, so a duplicate or an extra error fails.
        assertEquals(List.of("completed " + id), events);
        assertEquals("cover", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadReportsAnErrorAndLeavesNoFile() throws Exception {
        int id = DownloadManager.getInstance().addDownload(RuntimeEnvironment.getApplication(), base + "/missing.png", base + "/missing.png");
        List<String> events = new ArrayList<>();
        awaitOutcome(id, events);
        assertEquals(List.of("error " + id), events);
        File folder = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "download");
        String[] left = folder.list();
        // A null list means the folder was never created, which also passes.
        assertTrue(left == null || left.length == 0);
    }
}
