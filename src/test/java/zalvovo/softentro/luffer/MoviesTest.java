/*
 * Checks the Movies tab, whose rows are built from the movie list Home fetched. moviesTab starts a
 * new process with the given records or the sample, waits for Home to store "latestListShow", then
 * selects tab 1; row scrolls a position into view so its holder exists. The tests check row
 * titles, which records each row takes by their fields, and that the more control shows only at
 * ten items or more.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    /** Starts the app with these movies, waits for Home's fetch and opens the Movies tab. */
    static RecyclerView moviesTab(List<Object> movies) throws Exception {
        // Null keeps the sample as is; otherwise the sample config gets these records as "latest",
        // with empty web series and poster lists.
        TestApp.newProcess(movies == null ? TestApp.sample() : TestApp.data(movies, new ArrayList<>(), new ArrayList<>()));
        Activity activity = TestApp.start().get();
        // Home writing "latestListShow" to the preferences is the sign that its fetch finished.
        assertTrue(TestApp.idleUntil(() -> activity.getSharedPreferences("AllValues", 0).contains("latestListShow")));
        TestApp.selectTab(activity, 1);
        return TestApp.find(activity.findViewById(R.id.tabContent), RecyclerView.class);
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView rows, int position) {
        // RecyclerView makes holders only for laid-out positions, so without the scroll and the
        // 100 ms idle a far row's holder is null and itemView throws a NullPointerException.
        rows.scrollToPosition(position);
        TestApp.idleFor(Duration.ofMillis(100));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.text)).getText().toString();
    }

    static RecyclerView items(View row) {
        return row.findViewById(R.id.recyclerView);
    }

    static boolean moreShown(View row) {
        return row.findViewById(R.id.more).getVisibility() == View.VISIBLE;
    }

    @Test
    public void moviesTabShowsTheRowsOfTheListHomeFetched() throws Exception {
        RecyclerView rows = moviesTab(null);

        View latest = row(rows, 0);
        assertEquals("Latest", title(latest));
        assertEquals(10, items(latest).getAdapter().getItemCount());
        assertEquals(Arrays.asList("River Run", "Night Laugh", "Paper Hearts"), TestApp.names(items(latest)).subList(0, 3));
        assertTrue(moreShown(latest));

        View bollywood = row(rows, 4);
        assertEquals("Bollywood", title(bollywood));
        // Sets, because only the row's membership is asserted, not its order.
        assertEquals(new HashSet<>(Arrays.asList("River Run", "Night Laugh", "Rise Again")),
                new HashSet<>(TestApp.names(items(bollywood))));
        View hollywoodHindi = row(rows, 5);
        assertEquals("Hollywood in Hindi", title(hollywoodHindi));
        assertEquals(new HashSet<>(Arrays.asList("Paper Hearts", "Star Fox Den", "Sky Castle")),
                new HashSet<>(TestApp.names(items(hollywoodHindi))));
        View drama = row(rows, 11);
        assertEquals("Drama", title(drama));
        assertEquals(new HashSet<>(Arrays.asList("Last Letter", "Harvest Song")), new HashSet<>(TestApp.names(items(drama))));
        // Two items is under ten, so Drama shows no more control.
        assertFalse(moreShown(drama));
    }

    @Test
    public void rowsFilterByTheirFieldsAndOnlyTenOrMoreGetMore() throws Exception {
        List<Object> movies = new ArrayList<>();
        // Exactly ten "Popular" records, each with latestCatergory "Yes" and category Action, sit
        // on the ten-item boundary for both the Popular and the Action rows.
        for (int i = 0; i < 10; i++) {
            movies.add(TestApp.item("Popular " + i, "latestCatergory", "Yes", "catergory", "Action"));
        }
        // Values come in mixed case ("Yes", "YES", "hd 1080p", "HD 720p") and the rows below still
        // take them, so the match ignores case.
        movies.add(TestApp.item("Print", "latest", "YES", "rating", "hd 1080p", "catergory", "Comedy"));
        movies.add(TestApp.item("Seven", "rating", "HD 720p", "catergory", "Comedy"));
        movies.add(TestApp.item("Cam", "rating", "CAM", "Industry", "South"));
        RecyclerView rows = moviesTab(movies);
        SharedPreferences values = rows.getContext().getSharedPreferences("AllValues", 0);

        View popular = row(rows, 1);
        assertEquals(10, items(popular).getAdapter().getItemCount());
        assertTrue(moreShown(popular));
        assertEquals(10, TestApp.stored(rows.getContext(), "popularList"));

        // Only "Print" is both latest and rated HD 1080p. This one-item row shows no more control
        // and, unlike the ten-item Popular row, leaves nothing stored under "latestHDPrintList".
        View latestPrint = row(rows, 2);
        assertEquals(Arrays.asList("Print"), TestApp.names(items(latestPrint)));
        assertFalse(moreShown(latestPrint));
        assertNull(values.getString("latestHDPrintList", null));

        // "Print" and "Seven" both carry an HD rating; "Cam", rated CAM, is left out.
        View allPrint = row(rows, 3);
        assertEquals(new HashSet<>(Arrays.asList("Print", "Seven")), new HashSet<>(TestApp.names(items(allPrint))));

        View action = row(rows, 9);
        assertEquals("Action", title(action));
        assertEquals(10, items(action).getAdapter().getItemCount());
        assertTrue(moreShown(action));
        assertEquals(10, TestApp.stored(rows.getContext(), "Action"));

        // "Cam" is the only record whose Industry is South.
        View south = row(rows, 7);
        assertEquals(Arrays.asList("Cam"), TestApp.names(items(south)));
        assertFalse(moreShown(south));
    }
}
