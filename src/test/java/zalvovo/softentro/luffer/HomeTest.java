/*
 * Checks Home on a first and a later start. The loading layout shows until FirebaseData.load
 * supplies data; then the grid, the banner and the latest row fill and "AllValues" is written. A
 * new process then shows that stored grid before any data comes and swaps in the fetched list.
 * Each start follows TestApp.newProcess, so static state and Firebase repos are reset.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zalvovo.softentro.luffer.stubs.FirebaseData;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Names the sample's latest row shows, in order; only the first three are compared.
     */
    private static final List<String> SAMPLE_LATEST = Arrays.asList("River Run", "Night Laugh", "Paper Hearts",
            "Cold Hall", "Star Fox Den", "Iron Field", "Last Letter", "Blue Door", "Sky Castle", "Rise Again");

    @Test
    public void firstStartLoadsThroughTheConfigAndALaterStartShowsTheCacheFirst() throws Exception {
        // With null no data is loaded, so the fetch stays pending and the loading layout is still
        // up after setup.
        TestApp.newProcess(null);
        MainActivity activity = TestApp.start().get();
        assertTrue(activity.findViewById(R.id.loadinglayout).isShown());

        FirebaseData.load(activity, TestApp.sample());
        RecyclerView grid = activity.findViewById(R.id.mixList);
        // idleUntil returns false after 10 s of real time, so a fetch that never lands fails here
        // instead of hanging.
        assertTrue(TestApp.idleUntil(() -> grid.getAdapter() != null));
        assertFalse(activity.findViewById(R.id.loadinglayout).isShown());
        // Twelve also matches the count stored under "justAdded" below.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("River Run", "Night Laugh"), TestApp.names(grid).subList(0, 2));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        RecyclerView latestRow = activity.findViewById(R.id.newPrintList);
        assertEquals(10, latestRow.getAdapter().getItemCount());
        assertEquals(SAMPLE_LATEST.subList(0, 3), TestApp.names(latestRow).subList(0, 3));
        SharedPreferences values = activity.getSharedPreferences("AllValues", 0);
        assertEquals("https://movies-db.example/movies/", values.getString("movie", null));
        assertEquals(12, TestApp.stored(activity, "justAdded"));

        // A new process: the cache shows before the Firebase stand-in has any data, then the fetch replaces it.
        TestApp.newProcess(null);
        MainActivity again = TestApp.start().get();
        RecyclerView cachedGrid = again.findViewById(R.id.mixList);
        // Only 50 ms have idled and no data was loaded since newProcess(null), so these items come
        // from the preferences the first start wrote. newProcess resets statics and Firebase repos
        // but leaves preferences alone.
        TestApp.idleFor(java.time.Duration.ofMillis(50));
        assertFalse(again.findViewById(R.id.loadinglayout).isShown());
        assertEquals(12, cachedGrid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("River Run", "Night Laugh"), TestApp.names(cachedGrid).subList(0, 2));

        List<Object> fresh = new ArrayList<>();
        fresh.add(TestApp.item("Fresh One", "latest", "yes"));
        Map<String, Object> data = TestApp.data(fresh, new ArrayList<>(), new ArrayList<>());
        FirebaseData.load(again, data);
        // Going from 12 to 1 shows the fetched list replaces the cached one rather than adding to
        // it.
        assertTrue(TestApp.idleUntil(() -> cachedGrid.getAdapter().getItemCount() == 1));
        assertEquals(Arrays.asList("Fresh One"), TestApp.names(cachedGrid));
    }
}
