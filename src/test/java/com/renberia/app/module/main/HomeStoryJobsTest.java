package com.renberia.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.renberia.app.module.main.MainShellJobsTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.module.main.home.recommend.banner.BannerAdapter;
import com.renberia.app.module.main.recruit.RecruitActivity;
import com.renberia.app.module.story.chat.ChatActivity;
import com.renberia.app.widget.BaseLoadingView;
import com.renberia.app.module.story.detail.StoryDetailActivity;
import com.renberia.app.module.story.storysearch.StorySearchActivity;
import com.renberia.app.module.story.storysearch.StorySearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import stubs.backend.BackendStandIn;

/**
 * Discover, story detail and search through their screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeStoryJobsTest {

    /** Points the app at a fresh stand-in on the data folder (null: the stand-in's own) and signs in a guest. */
    private static void boot(String dataDir) throws Exception {
        BackendStandIn.pointAppAt(dataDir == null ? BackendStandIn.start() : BackendStandIn.start(dataDir));
        MainShellJobsTest.signIn();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The first view under root (itself included) that shows the text, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The latest start of the given screen, among those the app made since the last look. */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        assertNotNull(screen.getSimpleName() + " was not started", found);
        return found;
    }

    /** The discover page lists the stand-in's works, and a work opens its story detail. */
    @Test
    public void discoverShowsWorksAndOpensStoryDetail() throws Exception {
        boot(null);
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.discoverRecyclerView);
        assertNotNull(list);
        waitUntil(() -> {
            layOut(list);
            return find(list, "月下长安") != null;
        });
        // A work's labels are joined with separators between them, none after the last.
        assertNotNull(find(list, "古风 | 言情"));
        // The banner row holds the config's banners for a reader of unknown sex: the female list.
        RollPagerView banner = list.findViewById(R.id.bannerView);
        assertEquals(2, ((BannerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        // Two stored works unlock recruiting in the function row.
        waitUntil(() -> {
            list.findViewById(R.id.llFunctionRecruit).performClick();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (RecruitActivity.class.getName().equals(next.getComponent().getClassName())) return true;
            }
            return false;
        });
        View work = find(list, "月下长安");
        while (work.getParent() != list) work = (View) work.getParent();
        work.performClick();
        assertEquals("月下长安", started(StoryDetailActivity.class).getStringExtra("WorkName"));
    }

    /** The detail shows the stand-in's story; like and collect reach it; play opens the chat. */
    @Test
    public void storyDetailShowsInfoLikesCollectsAndPlays() throws Exception {
        boot(null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoryDetailActivity.class).putExtra("WorkName", "月下长安");
        StoryDetailActivity activity = Robolectric.buildActivity(StoryDetailActivity.class, open).setup().get();
        TextView date = activity.findViewById(R.id.tvPublishedDate);
        waitUntil(() -> date.getText().toString().contains("2024-01-0"));
        assertEquals("月下长安", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("作者 晓悟", ((TextView) activity.findViewById(R.id.tvAuthor)).getText().toString());
        assertEquals("长安城里的一段奇遇。", ((TextView) activity.findViewById(R.id.tvDescription)).getText().toString());

        activity.findViewById(R.id.ivLike).performClick();
        activity.findViewById(R.id.ivFavorite).performClick();
        // the app's answers, so that none arrives in the next test
        waitUntil(() -> ShadowToast.showedToast("已喜欢成功") && ShadowToast.showedToast("已收藏"));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/works/love/add").contains("月下长安"));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/works/fav/add").contains("月下长安"));

        activity.findViewById(R.id.ivPlayButton).performClick();
        assertEquals("月下长安", started(ChatActivity.class).getStringExtra("StoryName"));
    }

    /** A typed keyword is searched, the stand-in's results are listed, and one opens its detail. */
    @Test
    public void searchListsResultsAndOpensOne() throws Exception {
        boot(null);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.ivSearch).performClick();
        Intent open = started(StorySearchActivity.class);
        StorySearchActivity search = Robolectric.buildActivity(StorySearchActivity.class, open).setup().get();
        // A recommended tag searches the works of that label.
        View recommend = search.findViewById(R.id.search_recommend);
        waitUntil(() -> find(recommend, "悬疑") != null);
        ((View) find(recommend, "悬疑").getParent()).performClick();
        Intent byLabel = started(StorySearchListActivity.class);
        assertEquals("悬疑", byLabel.getStringExtra("SEARCH_DATA"));
        assertEquals("type", byLabel.getStringExtra("SEARCH_TYPE"));
        ((EditText) search.findViewById(R.id.search_edit)).setText("月下");
        search.findViewById(R.id.search_button).performClick();
        Intent results = started(StorySearchListActivity.class);
        assertEquals("月下", results.getStringExtra("SEARCH_DATA"));
        // The keyword is kept as history, shown when the search page opens again.
        StorySearchActivity again = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View history = again.findViewById(R.id.search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertNotNull(find(history, "月下"));

        StorySearchListActivity list = Robolectric.buildActivity(StorySearchListActivity.class, results).setup().get();
        RecyclerView works = list.findViewById(R.id.searchListView);
        waitUntil(() -> {
            layOut(works);
            return find(works, "雾港疑云") != null;
        });
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/works/query").contains("\"keyword\":\"月下\""));
        View work = find(works, "雾港疑云");
        while (work.getParent() != works) work = (View) work.getParent();
        work.performClick();
        assertEquals("雾港疑云", started(StoryDetailActivity.class).getStringExtra("WorkName"));
    }

    /** A tapped recommended tag joins the search history alone, without the other recommendations. */
    @Test
    public void recommendedTagJoinsTheHistoryAlone() throws Exception {
        boot(null);
        StorySearchActivity search = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        View recommend = search.findViewById(R.id.search_recommend);
        waitUntil(() -> find(recommend, "悬疑") != null);
        ((View) find(recommend, "悬疑").getParent()).performClick();
        StorySearchActivity again = Robolectric.buildActivity(StorySearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View history = again.findViewById(R.id.search_history);
        assertNotNull(find(history, "悬疑"));
        assertNull(find(history, "古风"));
    }

    /** When one of the page's requests fails the error view shows, and tapping it loads the page. */
    @Test
    public void discoverErrorShowsAndRetryLoads() throws Exception {
        Path data = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(Paths.get(BackendStandIn.DEFAULT_DATA))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = data.resolve(Paths.get(BackendStandIn.DEFAULT_DATA).relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy); else Files.copy(file, copy);
            }
        }
        Path failing = data.resolve("res/config/api/home_feature_novel.error.json");
        Files.writeString(failing, "{\"retcode\":500,\"message\":\"服务繁忙\",\"encrypt\":0}");
        boot(data.toString());
        // On a phone an exception that escapes a coroutine ends the app.
        AtomicReference<Throwable> escaped = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> escaped.set(e));

        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.discoverRecyclerView);
        BaseLoadingView loading = ((View) list.getParent()).findViewById(R.id.baseLoadingView);
        waitUntil(() -> loading.loadingViewBinding.errorView.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        Files.delete(failing);
        loading.loadingViewBinding.errorView.performClick();
        waitUntil(() -> {
            layOut(list);
            return find(list, "月下长安") != null;
        });
        assertEquals(View.GONE, loading.loadingViewBinding.errorView.getVisibility());
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(escaped.get());
    }
}
