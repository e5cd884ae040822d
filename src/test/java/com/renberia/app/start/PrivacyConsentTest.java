/*
 * Checks three pieces of the consent flow on their own: the privacy dialog's agree gate, saving
 * the policy version while the config URL can't be reached, and the link handling of the web page
 * that shows the sharing list. The app is a plain Application, so only what each test sets up is
 * running. The second test swaps the default uncaught-exception handler and the config URL, and
 * restores both in a finally block so later tests see neither change.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelKt;

import com.renberia.app.R;
import com.renberia.app.databinding.DialogPrivacyPolicyBinding;
import com.renberia.app.module.WebActivity;
import com.renberia.app.module.other.agreement.PrivacyPolicyDialog;
import com.renberia.app.module.user.login.LoginViewModel;
import com.renberia.lib.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/** The privacy dialog agrees only once the third-party sharing box is ticked; its list's page keeps web links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyConsentTest {

    /**
     * Agree is pressed once unticked and once ticked, and the listener's answers are checked after
     * each press.
     */
    @Test
    public void agreeNeedsTheThirdPartyBoxTicked() throws Exception {
        StartJobs.boot(null);
        // Only create() is run, which is enough for the dialog to attach to the activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set on the bare activity before the dialog is built from it.
        activity.setTheme(R.style.AppTheme);
        List<String> answers = new ArrayList<>();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
        dialog.setOnPrivacyPolicyListener(new PrivacyPolicyDialog.OnPrivacyPolicyListener() {
            @Override
            public void onAgree() {
                answers.add("agree");
            }

            @Override
            public void onDisagree() {
                answers.add("disagree");
            }
        });
        dialog.show();
        DialogPrivacyPolicyBinding binding = dialog.getViewBinding();

        // Unticked, agree must neither call the listener nor close the dialog; idling first lets
        // any posted work run before the check.
        binding.btnAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());
        assertTrue(dialog.isShowing());

        // Ticking the third-party box is the one step that lets the next agree go through.
        binding.ivThirdAgree.performClick();
        binding.btnAgree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("agree"), answers);
        assertFalse(dialog.isShowing());
    }

    /** When the policy version can't be fetched at the consent, saving it fails quietly. */
    @Test
    public void savingThePolicyVersionWhileTheConfigCentreIsDownDoesNotEndTheApp() throws Exception {
        StartJobs.boot(null);
        String configUrl = AppConfig.Companion.getConfigUrl();
        // Port 1 on the loopback address refuses connections, so fetching the config fails at
        // once.
        AppConfig.Companion.setConfigUrl("http://127.0.0.1:1");
        // On a phone an exception that escapes a coroutine ends the app.
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception that escapes the coroutine, where on a device it would end the
        // app.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.set(e));
        try {
            LoginViewModel viewModel = new LoginViewModel();
            viewModel.savePrivacyPolicyVersion();
            // Takes the first child job of the view model scope's job, which is the coroutine that
            // savePrivacyPolicyVersion launched; the call must have launched it before it returns.
            Job saving = SequencesKt.first(JobKt.getJob(ViewModelKt.getViewModelScope(viewModel).getCoroutineContext()).getChildren());
            StartJobs.until(saving::isCompleted);
            // until does not fail on timeout, so completion is asserted here.
            assertTrue(saving.isCompleted());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            // Restoring the URL in finally keeps the unreachable address out of later tests even
            // when an assert fails.
            AppConfig.Companion.setConfigUrl(configUrl);
        }
        // A null reference means the failure was handled inside the coroutine.
        assertNull(escaped.get());
    }

    /**
     * Builds a main-frame GET request with a user gesture and no headers, for feeding to the
     * page's WebViewClient.
     */
    private static WebResourceRequest linkTo(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** The third-party list's page loads web links itself and hands a mail link to the mail app. */
    @Test
    public void sharingListPageHandsMailLinksToTheMailApp() {
        Intent open = new Intent().putExtra("url", "https://agreements.example/app/third/infoShare/hdxs/").putExtra("title", "第三方信息共享清单");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The client is the one the activity installed on its WebView, read back through the
        // shadow.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // False means the WebView loads the https link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, linkTo("https://agreements.example/app/privacy/")));
        // True means the client handled the mailto link, and the started intent below is that
        // handling.
        assertTrue(client.shouldOverrideUrlLoading(web, linkTo("mailto:help@agreements.example")));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@agreements.example", mail.getDataString());
    }
}
