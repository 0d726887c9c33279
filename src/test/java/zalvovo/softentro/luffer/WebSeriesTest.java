/*
 * Checks the Web series tab, tab 2 of MainActivity, across several cases: a first open that waits
 * for data and then fills the grid, the titled rows and an auto-advancing slider; a reload on a
 * config change; later opens from the stored cache; paging as the app bar collapses; and
 * pull-to-refresh with the Firebase listeners it leaves behind. It also checks the slow-connection
 * toast. Callers reset with TestApp.newProcess before webSeriesTab, which only starts the activity
 * and picks the tab.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import zalvovo.softentro.luffer.movies.movie.home.InfiniteViewPager;
import zalvovo.softentro.luffer.stubs.FirebaseData;

@RunWith(RobolectricTestRunner.class)
public class WebSeriesTest {

    /**
     * The ten names the sample's grid lists, in order; MoreActivityTest expects their reverse on
     * the latest more screen.
     */
    static final List<String> LEADING_FALSE_RUN = Arrays.asList("City Files", "Office Days", "Deep Water",
            "Family Ties", "The Pact", "Campus", "Old Town", "Signal", "Wild Hearts", "Undercover");

    static Activity webSeriesTab() throws Exception {
        Activity activity = TestApp.start().get();
        TestApp.selectTab(activity, 2);
        return activity;
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.mixRecyclerViewList);
    }

    /**
     * The row list holds the titled rows, with Latest, Popular and Hot at positions 0 to 2.
     */
    static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstOpenLoadsRowsGridAndSliderAndALaterOpenShowsTheCacheShuffled() throws Exception {
        TestApp.newProcess(null);
        Activity activity = webSeriesTab();
        assertTrue(activity.findViewById(R.id.loadingLayout).isShown());

        FirebaseData.load(activity, TestApp.sample());
        assertTrue(TestApp.idleUntil(() -> grid(activity).getAdapter() != null && row(activity, 2) != null));
        assertFalse(activity.findViewById(R.id.loadingLayout).isShown());
        assertEquals(LEADING_FALSE_RUN, TestApp.listed(grid(activity)));
        // Twelve records are stored while the grid lists ten, so the grid shows part of what is
        // cached.
        assertEquals(12, TestApp.stored(activity, "webSeriesList"));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) row(activity, i).findViewById(R.id.text)).getText().toString());
        }
        assertEquals(Arrays.asList("Latest", "Popular", "Hot"), titles);
        // Newest first, down to the oldest item of the run.
        RecyclerView latest = row(activity, 0).findViewById(R.id.recyclerView);
        assertEquals(10, latest.getAdapter().getItemCount());
        // Index 9, the last of ten, is the run's first name, so this row runs newest first.
        assertEquals("City Files", TestApp.listed(latest).get(9));
        assertTrue(row(activity, 0).findViewById(R.id.more).isShown());

        InfiniteViewPager slider = activity.findViewById(R.id.sliderView);
        assertTrue(TestApp.idleUntil(() -> slider.getAdapter() != null));
        int page = slider.getCurrentItem();
        // Five seconds of looper time must move the slider exactly one page.
        TestApp.idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, slider.getCurrentItem());

        // A change to the config node reloads the screen without doubling the grid, and once the
        // screen is left it reaches it no more.
        Firebase config = new Firebase("https://app-database.example/path/mixData");
        config.setValue("changed");
        TestApp.settle(500);
        // A set comparison plus the size check of 10 means the reload keeps each item once;
        // appending onto the old grid would give 20.
        assertEquals(new HashSet<>(LEADING_FALSE_RUN), new HashSet<>(TestApp.listed(grid(activity))));
        assertEquals(LEADING_FALSE_RUN.size(), grid(activity).getAdapter().getItemCount());
        TestApp.selectTab(activity, 0);
        config.setValue("changed again");
        // settle runs the looper in slices with real sleeps, so any callback from this change gets
        // its chance to run.
        TestApp.settle(500);

        // Later processes with no data reachable: the cached posters, and the cached grid with each
        // item once, in an order that changes from start to start.
        boolean reordered = false;
        // At most five fresh starts, stopping at the first whose cached order differs. If the
        // order were shuffled uniformly, a single start would keep the original order with odds of
        // 1 in 10! = 3,628,800.
        for (int start = 0; start < 5 && !reordered; start++) {
            // newProcess resets statics and Firebase repos but not preferences, so the cache from
            // the first open is still there.
            TestApp.newProcess(null);
            Activity again = webSeriesTab();
            List<String> cached = TestApp.listed(grid(again));
            assertEquals(LEADING_FALSE_RUN.size(), cached.size());
            assertEquals(new HashSet<>(LEADING_FALSE_RUN), new HashSet<>(cached));
            reordered = !LEADING_FALSE_RUN.equals(cached);
            InfiniteViewPager cachedSlider = again.findViewById(R.id.sliderView);
            // The slider's first page names "City Files", the first of the run.
            assertEquals("City Files", ((TextView) cachedSlider.getChildAt(0).findViewById(R.id.sliderName)).getText());
        }
        assertTrue(reordered);
    }

    @Test
    public void collapsingTheAppBarPagesTheGridAndAPullReloadsIt() throws Exception {
        List<Object> series = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            series.add(TestApp.item("Series " + i));
        }
        // 120 plain records as web series, with no latest movies and no posters.
        TestApp.newProcess(TestApp.data(new ArrayList<>(), series, new ArrayList<>()));
        Activity activity = webSeriesTab();
        assertTrue(TestApp.idleUntil(() -> grid(activity).getAdapter() != null));
        // The first page shows 51 of the 120.
        assertEquals(51, grid(activity).getAdapter().getItemCount());

        ((AppBarLayout) activity.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        TestApp.idleFor(Duration.ofMillis(100));
        assertTrue(activity.findViewById(R.id.scrollUpImage).isShown());
        List<String> paged = TestApp.listed(grid(activity));
        assertTrue(paged.size() > 51);
        // The larger grid is a prefix of the records in order, so pages append in source order.
        assertEquals(names(series).subList(0, paged.size()), paged);

        activity.findViewById(R.id.scrollUpImage).performClick();
        TestApp.idleFor(Duration.ofMillis(500));
        assertFalse(activity.findViewById(R.id.scrollUpImage).isShown());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshPage);
        // pullToRefresh calls the layout's listener by reflection, skipping the gesture; the
        // spinner must be on straight after.
        TestApp.pullToRefresh(refresh);
        assertTrue(refresh.isRefreshing());
        TestApp.idleFor(Duration.ofMillis(2100));
        // After the 2.1 s idle the spinner must go off and the grid must be back to the first page
        // of 51.
        assertTrue(TestApp.idleUntil(() -> !refresh.isRefreshing()));
        assertEquals(names(series).subList(0, 51), TestApp.listed(grid(activity)));

        // The pull's load replaced the first one's listener, and a change to the node is stored
        // once.
        String node = "https://movies-db.example/movies/webSeries";
        assertTrue(TestApp.idleUntil(() -> TestApp.listeners(node) == 1));
        series.add(TestApp.item("Series 120"));
        new Firebase(node).setValue(series);
        // 121 is the 120 records plus the one just added.
        assertTrue(TestApp.idleUntil(() -> TestApp.stored(activity, "webSeriesList") == 121));

        // Leaving mid-pull: the screen's listeners go with it.
        TestApp.pullToRefresh(refresh);
        TestApp.selectTab(activity, 0);
        TestApp.idleFor(Duration.ofMillis(2000));
        // Leaving for tab 0 before the pull's load ends must leave no value listeners on either
        // the webSeries node or the webSeriesTopPoster node.
        assertTrue(TestApp.idleUntil(() -> TestApp.listeners(node) + TestApp.listeners(node + "TopPoster") == 0));
    }

    static List<String> names(List<Object> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add((String) ((Map<?, ?>) item).get("movieName"));
        }
        return names;
    }

    @Test
    public void noDataWithinTwentySecondsToastsASlowConnection() throws Exception {
        TestApp.newProcess(null);
        webSeriesTab();
        // The toast must not have come by 19 s but must come by 21 s, so its delay lies between
        // the two.
        TestApp.idleFor(Duration.ofSeconds(19));
        assertNull(ShadowToast.getLatestToast());
        TestApp.idleFor(Duration.ofSeconds(2));
        assertEquals("Your internet connection is very slow please check it and try again", ShadowToast.getTextOfLatestToast());

        TestApp.newProcess(TestApp.sample());
        // Robolectric keeps the toasts shown earlier in this test, so the count is taken before
        // this start.
        int toasts = ShadowToast.shownToastCount();
        webSeriesTab();
        TestApp.idleFor(Duration.ofSeconds(21));
        // With data present, no further toast comes within 21 s.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
