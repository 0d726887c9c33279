/*
 * Robolectric tests of the Home tab: when pull-to-refresh fetches and when it gives up, how the
 * grid pages in fifties, the cap on the latest row, the scroll-up button and the scroll hint. The
 * helper home starts a new process seeded with the sample data or with a generated movie list,
 * then waits until the grid has an adapter; movies builds such a list.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeInteractionTest {

    /**
     * Null seeds the sample data; a list seeds only these movies, with the other two lists empty.
     */
    static Activity home(List<Object> movies) throws Exception {
        TestApp.newProcess(movies == null ? TestApp.sample() : TestApp.data(movies, new ArrayList<>(), new ArrayList<>()));
        Activity activity = TestApp.start().get();
        assertTrue(TestApp.idleUntil(() -> grid(activity).getAdapter() != null));
        return activity;
    }

    static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.mixList);
    }

    /**
     * The first latest movies get latestValue and the rest get "no"; movies(20, 14, "YES") marks
     * Movie 0 to Movie 13.
     */
    static List<Object> movies(int count, int latest, String latestValue) {
        List<Object> movies = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            movies.add(TestApp.item("Movie " + i, "latest", i < latest ? latestValue : "no"));
        }
        return movies;
    }

    @Test
    public void pullToRefreshFetchesAfterTwoSecondsAndGivesUpAfterFifteen() throws Exception {
        Activity activity = home(null);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshList);
        // After a pull the spinner still runs at 1.9 s; the fetch happens at 2 s, and the spinner
        // then stops.
        TestApp.pullToRefresh(refresh);
        TestApp.idleFor(Duration.ofMillis(1900));
        assertTrue(refresh.isRefreshing());
        TestApp.idleFor(Duration.ofMillis(100));
        assertTrue(TestApp.idleUntil(() -> !refresh.isRefreshing()));
        // The pull's fetch replaced the first one's listener; leaving Home mid-pull removes it.
        String latest = "https://movies-db.example/movies/latest";
        // After the pull, exactly one listener watches the latest path, so the pull's fetch did
        // not add a second one.
        assertTrue(TestApp.idleUntil(() -> TestApp.listeners(latest) == 1));
        TestApp.pullToRefresh(refresh);
        // The test leaves for Movies during the 2 s wait; once the wait passes, no listener
        // remains.
        TestApp.selectTab(activity, 1);
        TestApp.idleFor(Duration.ofMillis(2000));
        assertTrue(TestApp.idleUntil(() -> TestApp.listeners(latest) == 0));

        // A new process that reaches no data: the cache shows, and the spinner stops after 15 s.
        TestApp.newProcess(null);
        Activity offline = TestApp.start().get();
        SwipeRefreshLayout offlineRefresh = offline.findViewById(R.id.refreshList);
        TestApp.pullToRefresh(offlineRefresh);
        // At 14.9 s the spinner still runs; by 15.1 s it has stopped.
        TestApp.idleFor(Duration.ofMillis(14900));
        assertTrue(offlineRefresh.isRefreshing());
        TestApp.idleFor(Duration.ofMillis(200));
        assertFalse(offlineRefresh.isRefreshing());
    }

    @Test
    public void scrollingToTheEndOfTheGridAppendsFiftyAtATime() throws Exception {
        // With 120 movies, the grid shows fifty at first, in two columns.
        RecyclerView grid = grid(home(movies(120, 0, "no")));
        assertEquals(50, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each scroll to the last item appends up to fifty more: 50 to 100, then 100 to 120 with
        // only twenty left.
        for (int expected : new int[]{100, 120}) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            TestApp.idleFor(Duration.ofMillis(100));
            assertEquals(expected, grid.getAdapter().getItemCount());
        }
        // Appended pages keep the list order.
        assertEquals("Movie 119", TestApp.listed(grid).get(119));
    }

    @Test
    public void theLatestRowShowsTenAndOnlyTenOrMoreGetMore() throws Exception {
        // With fourteen marked "YES", the row shows the first ten and its more link. All fourteen
        // are stored under the key MoreActivity reads for "NewPrintList".
        Activity many = home(movies(20, 14, "YES"));
        RecyclerView latest = many.findViewById(R.id.newPrintList);
        assertEquals(10, latest.getAdapter().getItemCount());
        assertEquals("Movie 9", TestApp.listed(latest).get(9));
        assertTrue(many.findViewById(R.id.newPrintMore).isShown());
        assertEquals(14, TestApp.stored(many, "JustAddedNewHDPrintList"));

        // Lowercase "yes" also counts; three is under ten, so there is no more link.
        Activity few = home(movies(20, 3, "yes"));
        assertEquals(3, ((RecyclerView) few.findViewById(R.id.newPrintList)).getAdapter().getItemCount());
        assertFalse(few.findViewById(R.id.newPrintMore).isShown());

        // With no latest movies, both the row and its label are hidden.
        Activity none = home(movies(5, 0, "no"));
        assertFalse(none.findViewById(R.id.newPrintList).isShown());
        assertFalse(none.findViewById(R.id.newPrintText).isShown());
    }

    @Test
    public void theScrollUpButtonShowsWhileCollapsedAndATapReturnsToTheTop() throws Exception {
        // Forty movies are enough for the grid to scroll away from the top.
        Activity activity = home(movies(40, 0, "no"));
        View scrollUp = activity.findViewById(R.id.scrollUpImage);
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        assertFalse(scrollUp.isShown());
        // Once the grid is scrolled down and the app bar is collapsed, the button shows.
        grid(activity).scrollToPosition(30);
        appBar.setExpanded(false, false);
        TestApp.idleFor(Duration.ofMillis(100));
        assertTrue(scrollUp.isShown());

        // A tap scrolls the grid to its first item, expands the app bar and hides the button.
        scrollUp.performClick();
        TestApp.idleFor(Duration.ofSeconds(1));
        assertFalse(scrollUp.isShown());
        assertEquals(0, appBar.getTop());
        assertEquals(0, ((GridLayoutManager) grid(activity).getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void theScrollInstructionShowsFromTheThirdStartUntilAPull() throws Exception {
        // The hint is hidden on the first and second starts of Home and shows on the third, with
        // downLayout dimmed to 0.3.
        Activity activity = home(null);
        View instruction = activity.findViewById(R.id.ScrollInstruction);
        assertFalse(instruction.isShown());
        TestApp.selectTab(activity, 1);
        TestApp.selectTab(activity, 0);
        assertFalse(activity.findViewById(R.id.ScrollInstruction).isShown());
        TestApp.selectTab(activity, 1);
        TestApp.selectTab(activity, 0);
        assertTrue(activity.findViewById(R.id.ScrollInstruction).isShown());
        assertEquals(0.3f, activity.findViewById(R.id.downLayout).getAlpha(), 0.01f);

        // A pull hides the hint, and it stays hidden on later starts, with downLayout back at full
        // alpha.
        TestApp.pullToRefresh(activity.findViewById(R.id.refreshList));
        assertFalse(activity.findViewById(R.id.ScrollInstruction).isShown());
        TestApp.selectTab(activity, 1);
        TestApp.selectTab(activity, 0);
        assertFalse(activity.findViewById(R.id.ScrollInstruction).isShown());
        assertEquals(1f, activity.findViewById(R.id.downLayout).getAlpha(), 0.01f);
    }
}
