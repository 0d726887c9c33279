/*
 * Robolectric tests that send the app to a local HTTP server by writing "databaseUseOrNot" and
 * "urlPath" into the "AllValues" preferences, then start it and count what Home and the web series
 * tab show. One test also checks that a reply with a broken item, or a URL that nothing answers
 * on, leaves the list and its cached JSON as they were.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zalvovo.softentro.luffer.movies.movie.home.InfiniteViewPager;
import zalvovo.softentro.luffer.stubs.BackendServer;

/**
 * The HTTP source ("databaseUseOrNot" other than "false") against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Holds every server a test starts, including those superseded by a later useBackend, so each
     * one is stopped after the test.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    private void useBackend(Map<String, Object> data) throws Exception {
        HttpServer server = BackendServer.start(data);
        servers.add(server);
        // The app's URL is built from the port the server reports, with a trailing slash.
        useUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void useUrl(String urlPath) {
        // commit writes at once, so the app reads these values on its next start.
        RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", 0).edit()
                .putString("databaseUseOrNot", "true").putString("urlPath", urlPath).commit();
    }

    @After
    public void stopServers() {
        for (HttpServer server : servers) {
            // A delay of 0 stops without waiting for open exchanges.
            server.stop(0);
        }
    }

    private static RecyclerView homeGrid() throws Exception {
        TestApp.newProcess(null);
        Activity activity = TestApp.start().get();
        RecyclerView grid = activity.findViewById(R.id.mixList);
        // Waits for the first adapter, then lets another second pass so that later updates land
        // before the count is read.
        TestApp.idleUntil(() -> grid.getAdapter() != null);
        TestApp.settle(1000);
        return grid;
    }

    @Test
    public void homeAndWebSeriesFillFromTheScripts() throws Exception {
        useBackend(TestApp.sample());
        TestApp.newProcess(null);
        Activity activity = TestApp.start().get();
        RecyclerView grid = activity.findViewById(R.id.mixList);
        assertTrue(TestApp.idleUntil(() -> grid.getAdapter() != null));
        // All twelve sample movies are in the Home grid, while the latest row holds ten.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.newPrintList)).getAdapter().getItemCount());

        // Tab 2 is the web series tab; the wait covers the grid, the slider and the third row
        // being built.
        TestApp.selectTab(activity, 2);
        assertTrue(TestApp.idleUntil(() -> WebSeriesTest.grid(activity).getAdapter() != null
                && ((InfiniteViewPager) activity.findViewById(R.id.sliderView)).getAdapter() != null
                && WebSeriesTest.row(activity, 2) != null));
        assertEquals(WebSeriesTest.LEADING_FALSE_RUN, TestApp.listed(WebSeriesTest.grid(activity)));
        assertEquals(10, ((RecyclerView) WebSeriesTest.row(activity, 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The slider's first three pages follow the order of these names.
        assertEquals(Arrays.asList("City Files", "Deep Water", "Campus"),
                TestApp.texts(activity.findViewById(R.id.sliderView)).subList(0, 3));
    }

    @Test
    public void aBrokenReplyOrNoServerKeepsTheCachedList() throws Exception {
        useBackend(TestApp.sample());
        // The first server's data fills the grid with twelve items; the cache saved here is
        // compared at the end.
        assertEquals(12, homeGrid().getAdapter().getItemCount());
        String cached = RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", 0).getString("justAdded", null);

        Map<String, Object> fresh = TestApp.item("Fresh");
        Map<String, Object> broken = TestApp.item("Broken");
        // With one item lacking its rating, the grid keeps its twelve items rather than showing
        // the two in this reply.
        broken.remove("rating");
        useBackend(TestApp.data(Arrays.asList(fresh, broken), new ArrayList<>(), new ArrayList<>()));
        assertEquals(12, homeGrid().getAdapter().getItemCount());

        // Nothing is expected to answer on this address, so the fetch fails and the cached twelve
        // still show.
        useUrl("http://127.0.0.1:1/");
        assertEquals(12, homeGrid().getAdapter().getItemCount());
        // Neither failed fetch rewrote the cached "justAdded" JSON.
        assertEquals(cached, RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", 0).getString("justAdded", null));
    }
}
