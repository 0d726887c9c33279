/*
 * Checks MoreActivity, the full-list screen, opened from Home's latest row, from a movie category
 * row and from a web series row, and also started directly by name. Each test clicks a row's more
 * control, lets TestApp.follow start the recorded intent, and compares the names its grid lists.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvovo.softentro.luffer.movies.MoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    /**
     * Takes the first RecyclerView in the screen's view tree; listed binds every adapter position,
     * so off-screen items count too.
     */
    static List<String> shown(Activity more) {
        return TestApp.listed(TestApp.find(more.getWindow().getDecorView(), RecyclerView.class));
    }

    @Test
    public void homesLatestMoreOpensTheWholeLatestList() throws Exception {
        List<Object> movies = new ArrayList<>();
        List<String> latest = new ArrayList<>();
        // Fourteen latest records plus one unflagged "Old": the screen must list all fourteen in
        // insertion order and leave "Old" out.
        for (int i = 0; i < 14; i++) {
            movies.add(TestApp.item("New " + i, "latest", "yes"));
            latest.add("New " + i);
        }
        movies.add(TestApp.item("Old"));
        TestApp.newProcess(TestApp.data(movies, new ArrayList<>(), new ArrayList<>()));
        Activity activity = TestApp.start().get();
        // The more control is clicked only after Home's latest row has its adapter.
        assertTrue(TestApp.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.newPrintList)).getAdapter() != null));
        activity.findViewById(R.id.newPrintMore).performClick();
        Activity more = TestApp.follow(activity);
        assertEquals(latest, shown(more));
        assertTrue(TestApp.texts(more.getWindow().getDecorView()).contains("Latest"));
    }

    @Test
    public void aMovieCategoryRowsMoreOpensThatCategory() throws Exception {
        RecyclerView rows = MoviesTest.moviesTab(null);
        // In the sample data, position 15 is the Animated row.
        View animated = MoviesTest.row(rows, 15);
        assertEquals("Animated", MoviesTest.title(animated));
        animated.findViewById(R.id.moreListLayout).performClick();
        Activity more = TestApp.follow((Activity) rows.getContext());
        assertEquals(Arrays.asList("Star Fox Den"), shown(more));
        assertTrue(TestApp.texts(more.getWindow().getDecorView()).contains("Animated"));
    }

    @Test
    public void aWebSeriesRowsMoreOpensItsList() throws Exception {
        TestApp.newProcess(TestApp.sample());
        Activity activity = WebSeriesTest.webSeriesTab();
        assertTrue(TestApp.idleUntil(() -> WebSeriesTest.row(activity, 0) != null));
        WebSeriesTest.row(activity, 0).findViewById(R.id.moreListLayout).performClick();
        // The more list is the grid's run reversed, newest first, matching WebSeriesTest's check
        // that this row ends with "City Files".
        List<String> newestFirst = new ArrayList<>(WebSeriesTest.LEADING_FALSE_RUN);
        java.util.Collections.reverse(newestFirst);
        assertEquals(newestFirst, shown(TestApp.follow(activity)));
    }

    @Test
    public void anUnknownNameOrAMissingListShowsAnEmptyGrid() {
        // Neither an unknown name nor "webSeriesHot", which has no stored list, may crash; both
        // give zero items.
        for (String name : new String[]{"nothing", "webSeriesHot"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("name", name);
            assertEquals(0, shown(Robolectric.buildActivity(MoreActivity.class, intent).setup().get()).size());
        }
    }
}
