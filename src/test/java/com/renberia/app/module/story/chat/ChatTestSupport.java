package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.lib.Global;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import stubs.backend.BackendStandIn;

/**
 * Starts the backend stand-in for a chat test and runs the main looper while the app works.
 */
final class ChatTestSupport {
    private ChatTestSupport() {
    }

    static void startBackend(String dataDir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        BackendStandIn.pointAppAt(dataDir == null ? BackendStandIn.start() : BackendStandIn.start(dataDir));
    }

    private static Path data;

    /** Starts the stand-in on a copy of its data with the files of overlay put over them. */
    static void startBackendOver(String overlay) throws Exception {
        data = Files.createTempDirectory("backend");
        for (String from : new String[]{BackendStandIn.DEFAULT_DATA, overlay}) {
            Path root = Paths.get(from);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = data.resolve(root.relativize(file).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        startBackend(data.toString());
    }

    /**
     * Signs a guest in at a stand-in on a copy of its data, opens the story 三口之家 in the chat
     * screen as the story pages do, and waits until the last line of its opening scene is shown.
     */
    static ChatActivity openStory() throws Exception {
        return openStory(BackendStandIn.DEFAULT_DATA);
    }

    /** As openStory(), with the files of overlay over the stand-in's data. */
    static ChatActivity openStory(String overlay) throws Exception {
        startBackendOver(overlay);
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("StoryName", "三口之家")).setup().get();
        awaitUntil(() -> "你要去开门吗？".equals(text(chat, R.id.tvChatImmerseNpcSpeak)));
        return chat;
    }

    /** The chat backend of openStory answers from now on with the reply in src/test/resources/chat-reply. */
    static void answerNext() throws Exception {
        answerNext("src/test/resources/chat-reply/chat.json");
    }

    /** The chat backend of openStory answers from now on with the given reply file. */
    static void answerNext(String reply) throws Exception {
        Files.copy(Paths.get(reply), data.resolve("api/v2/sdk/novel/chat.json"), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Switches the chat to the keyboard, types text and sends it, as the user does. */
    static void typeAndSend(Activity chat, String text) {
        chat.findViewById(R.id.toKeyboardModeView).performClick();
        keyboard(chat, true);
        ((EditText) chat.findViewById(R.id.inputView)).setText(text);
        chat.findViewById(R.id.inputConfirmView).performClick();
        keyboard(chat, false);
    }

    /**
     * Stands in for the soft keyboard: shown, it takes the lower half of the display from the
     * window's visible frame; then the window is laid out as after a keyboard change.
     */
    static void keyboard(Activity activity, boolean shown) {
        View decor = activity.getWindow().getDecorView();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? decor.getHeight() / 2 : decor.getHeight());
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs a guest in at the stand-in, as the app's login screen does. */
    static void signIn() throws InterruptedException {
        AtomicBoolean signedIn = new AtomicBoolean();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                signedIn.set(true);
            }

            @Override
            public void onError(ErrorInfo e) {
                throw new AssertionError(e.getInfo());
            }
        });
        awaitUntil(signedIn::get);
    }

    /** Runs the main looper (real and virtual time) until the condition holds. */
    static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("the app did not get there", condition.getAsBoolean());
    }

    /** Runs a suspend call of the app on the IO dispatcher and returns its result. */
    static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        Deferred<T> deferred = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        awaitUntil(deferred::isCompleted);
        Throwable error = deferred.getCompletionExceptionOrNull();
        if (error != null) {
            throw new AssertionError(error);
        }
        return deferred.getCompleted();
    }
}
