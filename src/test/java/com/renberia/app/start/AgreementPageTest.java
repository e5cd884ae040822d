/*
 * One test boots the app with StartJobs.boot, asks ProtocolManager to open the user agreement, and
 * polls the shadow application for the started activity's intent. It compares the intent's Content
 * extra with the file read from disk, so the whole text must be downloaded before the activity
 * starts.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renberia.app.manager.ProtocolManager;
import com.renberia.app.module.other.agreement.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The user agreement's address comes from the remote config, its text is downloaded and
 * opened in AgreementActivity as plain text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AgreementPageTest {

    @Test
    public void userAgreementOpensWithTheDownloadedText() throws Exception {
        Application app = StartJobs.boot(null);
        AtomicReference<Boolean> done = new AtomicReference<>();

        ProtocolManager.getInstance().startUserAgreementActivity(done::set);

        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // kept in started for the checks below.
        StartJobs.until(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        });
        Intent intent = started.get();
        assertNotNull(intent);
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("txt", intent.getStringExtra("ResType"));
        // The expected text is the data file read as UTF-8 and compared exactly, with no trimming.
        String text = new String(Files.readAllBytes(Paths.get("stubs/backend/data/files/agreement/user.txt")), StandardCharsets.UTF_8);
        assertEquals(text, intent.getStringExtra("Content"));
    }
}
