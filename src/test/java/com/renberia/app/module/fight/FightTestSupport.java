/*
 * Sets up Robolectric fight tests against a local backend started by BackendStandIn, records each
 * request path and JSON body the app sends through QiWuService, and runs the main looper until the
 * app reaches an expected state. startBackend has to run first: it initialises Global, points the
 * app at the backend, empties the shared BODIES and PATHS, and installs the request hook that
 * fills them. battleDataWith builds a data folder that startBackend can be given. sections and
 * cards read the same JSON files the backend serves, and startBattle uses them to set up
 * CardFightManger before it replays a battle. The dialog and view helpers search view trees for
 * visible text or ids.
 */
package com.renberia.app.module.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.QiWuService;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechRecognizer;
import com.renberia.app.bean.fight.AllSectionResponse;
import com.renberia.app.bean.fight.SectionWithExtraInfoResponse;
import com.renberia.app.manager.music.PlayerManger;
import com.renberia.app.module.fight.fight.CardFightingActivity;
import com.renberia.app.module.fight.manger.CardFightManger;
import com.renberia.lib.Global;
import com.renberia.lib.bean.engagement.UserCardRecordResponse;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.backend.BackendStandIn;

/**
 * Starts the backend stand-in for a challenge or battle test, records the JSON bodies the app posts
 * and runs the main looper while the app works.
 */
public final class FightTestSupport {
    /**
     * This path is relative, so it resolves against the test run's working directory;
     * battleDataWith, sections and cards all read through it.
     */
    public static final String DATA = "stubs/backend/data/api/v2/sdk/novel/";
    /** The last JSON body posted to each path (after the API base). */
    public static final Map<String, JSONObject> BODIES = new ConcurrentHashMap<>();
    /** The paths requested, in order. */
    public static final List<String> PATHS = new CopyOnWriteArrayList<>();

    private FightTestSupport() {
    }

    /**
     * A null dataDir starts BackendStandIn on its default data; otherwise the given folder is
     * served, for example one returned by battleDataWith.
     */
    public static void startBackend(String dataDir) throws IOException {
        Global.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        BackendStandIn.pointAppAt(dataDir == null ? BackendStandIn.start() : BackendStandIn.start(dataDir));
        // Both collections are static, so they are emptied after every start; otherwise requests
        // from an earlier test would stay visible.
        BODIES.clear();
        PATHS.clear();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) -> {
            // The key is the URL from "/api/" onward, so a URL ending in
            // /api/v2/sdk/novel/card/take yields "/api/v2/sdk/novel/card/take", whatever host and
            // port the backend got.
            String path = url.substring(url.indexOf("/api/"));
            PATHS.add(path);
            try {
                // A body that does not parse as a JSON object is dropped, but its path is still in
                // PATHS; a later post to the same path replaces the earlier body.
                if (body.get() != null) {
                    BODIES.put(path, new JSONObject(String.valueOf(body.get())));
                }
            } catch (Exception ignored) {
                // not a JSON object
            }
        });
    }

    /**
     * A copy of the stand-in's battle data in a new folder, with the given files of
     * mini-games/argue-battle replaced (name to content).
     */
    public static String battleDataWith(Map<String, String> files) throws IOException {
        // A new temporary folder on each call keeps one test's overrides out of another; the
        // nested path repeats the layout under DATA.
        Path root = Files.createTempDirectory("battle-data");
        Path battle = root.resolve("api/v2/sdk/novel/mini-games/argue-battle");
        Files.createDirectories(battle);
        try (Stream<Path> given = Files.list(Paths.get(DATA, "mini-games/argue-battle"))) {
            // The cast lets the stream be walked with for-each while try-with-resources still
            // closes the directory listing.
            for (Path file : (Iterable<Path>) given::iterator) {
                // Files.list is not recursive, so only the folder's direct entries are copied; the
                // target folder is new, so no copy meets an existing file.
                Files.copy(file, battle.resolve(file.getFileName().toString()));
            }
        }
        for (Map.Entry<String, String> file : files.entrySet()) {
            // CREATE with TRUNCATE_EXISTING means a given name either fully replaces a copied file
            // or adds a new one.
            Files.writeString(battle.resolve(file.getKey()), file.getValue(), StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING);
        }
        return root.toString();
    }

    /** Runs the main looper (virtual time ahead of real time) until the condition holds. */
    public static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 3000 rounds, each moving virtual time 100 ms ahead (300 s in all), while the 10 ms
        // real sleep gives background threads time to post their results.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // The condition is read once more after the loop, so running out of rounds fails the test
        // instead of returning quietly.
        assertTrue("the app did not get there", condition.getAsBoolean());
    }

    /**
     * This parses the same file the backend serves for the section list, so the test's
     * expectations match the served data.
     */
    public static AllSectionResponse sections() throws IOException {
        try (FileReader reader = new FileReader(DATA + "mini-games/argue-battle/getAllSection.json")) {
            return new Gson().fromJson(reader, AllSectionResponse.class);
        }
    }

    public static UserCardRecordResponse cards() throws IOException {
        try (FileReader reader = new FileReader(DATA + "user/cards.json")) {
            return new Gson().fromJson(reader, UserCardRecordResponse.class);
        }
    }

    /**
     * Starts a battle of stage 2 of chapter 1 with the stand-in's cards the way "再来一次" does
     * (the preparation having chosen the iFlytek recognizer), the recognizer hearing spokenText,
     * and opens the battle screen it starts.
     */
    public static void startBattle(String spokenText) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RECORD_AUDIO is granted on the shadow application before the battle starts, so a
        // permission check for it passes.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PlayerManger.Companion.getInstance().setOffOn(false);
        // The first section; get(1) on its stage configs picks the second entry.
        SectionWithExtraInfoResponse section = sections().getList().get(0);
        CardFightReadyData ready = new CardFightReadyData(cards().getCards());
        ready.setStageConfigDTO(section.getStageConfigs().get(1));
        ready.setSectionWithExtraInfoResponse(section);
        CardFightManger manger = CardFightManger.Companion.getInstance();
        manger.setLevel(ready.getStageConfigDTO());
        manger.setCustoms(1);
        manger.setCardFightReadyData(ready);
        QiWuAsrManager.Companion.getInstance().changeAsr("xunfei");
        // The text is set before playAgain, so it is in place by the time the battle listens.
        SpeechRecognizer.setNextRecognizedText(spokenText);

        manger.playAgain();
        // The activity start arrives asynchronously; peek leaves it queued so the next line can
        // take it.
        awaitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CardFightingActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity's create, start and resume with the intent that playAgain built.
        Robolectric.buildActivity(CardFightingActivity.class, started).setup();
    }

    /** Whether the latest dialog shows a view with this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The window is checked before getDecorView is used, and only a dialog that is showing
        // counts.
        return dialog != null && dialog.isShowing() && dialog.getWindow() != null
                && shows(dialog.getWindow().getDecorView(), text);
    }

    /** Whether the latest dialog holds a shown view with this id. */
    public static boolean dialogHas(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShown also requires every ancestor to be visible, so an id inside a hidden container
        // does not count.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * A view that is not VISIBLE hides its whole subtree. The match is exact text through
     * contentEquals, not a substring, and the search is depth-first.
     */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
