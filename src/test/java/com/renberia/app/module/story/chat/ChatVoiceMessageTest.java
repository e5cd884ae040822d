/*
 * Three Robolectric tests cover the voice row of ChatActivity. Two tests press the row with
 * synthetic touch events made by touch, after granting RECORD_AUDIO on the shadow application and
 * calling init on QiWuAsrManager. The third test opens a story over a one-file overlay and calls
 * ChatViewModel directly. The recogniser's result is preset with
 * SpeechRecognizer.setNextRecognizedText. The tests watch progress through view texts, shown
 * dialogs and LiveData status, always through ChatTestSupport.awaitUntil.
 */
package com.renberia.app.module.story.chat;

import static com.renberia.app.module.story.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.iflytek.cloud.SpeechRecognizer;
import com.renberia.app.R;
import com.renberia.app.module.story.chat.viewmodel.ChatViewModel;
import com.renberia.lib.AppConfig;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.livedata.StateLiveData;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;
import com.renberia.qiwuvoice.asr.ASRConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendStandIn;

/**
 * The user holds the voice row and speaks; on release the recognised text (iFlytek stand-in)
 * is shown as the user's line, goes to the chat backend, and the reply is shown. Held in silence, it
 * offers the crystal-paid hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatVoiceMessageTest {

    @Test
    public void heldSpeechIsRecognisedSentAndAnswered() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QiWuAsrManager.getInstance().init(new ASRConfigBean()); // as the app's start does with the permission granted
        ChatActivity chat = ChatTestSupport.openStory();
        ChatTestSupport.answerNext();
        // The preset text is set before the row is pressed, so the recognition started by the
        // press returns it.
        SpeechRecognizer.setNextRecognizedText("我去开门");

        chat.findViewById(R.id.toVoiceModeView).performClick();
        View voice = chat.findViewById(R.id.voiceModeLayout);
        // ACTION_UP is sent only after tvUserPartialSpeak shows the preset text, so the release
        // comes after recognition has produced it.
        touch(voice, MotionEvent.ACTION_DOWN);
        ChatTestSupport.awaitUntil(() -> "我去开门".equals(text(chat, R.id.tvUserPartialSpeak)));
        touch(voice, MotionEvent.ACTION_UP);

        ChatTestSupport.awaitUntil(() -> "门外站着一个陌生人。".equals(text(chat, R.id.tvChatImmerseNpcSpeak)));
        // The body must carry the recognised text as its text field, which ties what was heard to
        // what was sent.
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("\"text\":\"我去开门\""));
    }

    @Test
    public void silentHoldOffersTheCrystalPaidHint() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        QiWuAsrManager.getInstance().init(new ASRConfigBean());
        // There is no answerNext and no preset text here, so the hold recognises nothing.
        ChatActivity chat = ChatTestSupport.openStory();

        chat.findViewById(R.id.toVoiceModeView).performClick();
        // Only ACTION_DOWN is sent; the hold is never released in this test.
        touch(chat.findViewById(R.id.voiceModeLayout), MotionEvent.ACTION_DOWN);
        // The offer is found as any showing dialog whose tvEncounterTitle reads "0水晶".
        // contentEquals compares the CharSequence directly, without calling toString.
        ChatTestSupport.awaitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog.findViewById(R.id.tvEncounterTitle) != null
                && "0水晶".contentEquals(((TextView) dialog.findViewById(R.id.tvEncounterTitle)).getText())));
    }

    @Test
    public void crystalHintConfirmedWhenTheSpendFailsReportsTheFailure() throws Exception {
        // The overlay holds one file, user/value.error.json, with a retcode 500 body; openStory
        // puts it over the default data.
        Path overlay = Files.createTempDirectory("backend");
        Files.createDirectories(overlay.resolve("api/v2/sdk/novel/user"));
        Files.writeString(overlay.resolve("api/v2/sdk/novel/user/value.error.json"), "{\"retcode\":500,\"message\":\"服务繁忙\",\"encrypt\":0}");
        // On a phone an exception that escapes a coroutine ends the app.
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        // The default handler is replaced, so an exception thrown on another thread is recorded
        // instead of ending the run. The finally block puts the old handler back for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.set(e));
        try {
            ChatActivity chat = ChatTestSupport.openStory(overlay.toString());
            AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
            // ViewModelProvider with the activity as owner returns the ChatViewModel already held
            // for that activity, if the screen made one, so the test acts on the screen's own
            // state.
            ChatViewModel viewModel = new ViewModelProvider(chat).get(ChatViewModel.class);
            // as the silent hold's hint task does
            viewModel.updateUserCrystal(new WeakReference<>(chat));
            AtomicReference<Dialog> hint = new AtomicReference<>();
            // The lambda both finds the dialog and stores it, so the wait ends at the first
            // showing dialog that has a tvEncounterTitle.
            ChatTestSupport.awaitUntil(() -> {
                ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.isShowing()
                        && dialog.findViewById(R.id.tvEncounterTitle) != null).findFirst().ifPresent(hint::set);
                return hint.get() != null;
            });
            // Confirming the hint starts the crystal spend against the user-value endpoint that
            // the overlay replaced.
            hint.get().findViewById(R.id.btnEncounter).performClick();

            StateLiveData<Void> spent = viewModel.getUpdateUserValueData();
            // The test passes only if the spend's LiveData reaches ERROR and nothing reached the
            // default handler.
            ChatTestSupport.awaitUntil(() -> spent.getValue() != null && spent.getValue().getStatus() == StateData.DataStatus.ERROR);
            assertNull(escaped.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /**
     * One event is built with down time and event time both now, at (1, 1) in the view's
     * coordinates and with meta state 0.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }
}
