/*
 * Robolectric tests of FilterActivity: once reached from the web series tab's filter button with
 * the sample data cached, and once started directly with nothing cached.
 */
package zalvovo.softentro.luffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zalvovo.softentro.luffer.movies.movie.FilterActivity;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @Test
    public void theFilterButtonOpensTheWebSeriesAndAChosenCategoryNarrowsThem() throws Exception {
        TestApp.newProcess(TestApp.sample());
        Activity activity = WebSeriesTest.webSeriesTab();
        assertTrue(TestApp.idleUntil(() -> WebSeriesTest.grid(activity).getAdapter() != null));
        activity.findViewById(R.id.filterImage).performClick();
        // Starts the activity that the button's click asked for.
        Activity filter = TestApp.follow(activity);
        RecyclerView grid = TestApp.find(filter.getWindow().getDecorView(), RecyclerView.class);
        // Before any choice, the grid lists all twelve web series.
        assertEquals(12, TestApp.listed(grid).size());
        // The buttons come first on the screen, in the order their categories first appear in the
        // list.
        assertEquals(Arrays.asList("Crime", "Comedy", "Thriller", "Drama", "Romance"),
                TestApp.texts(filter.getWindow().getDecorView()).subList(0, 5));

        TestApp.withText(filter.getWindow().getDecorView(), "Drama").performClick();
        // Only the items whose category or industry is Drama remain, in list order.
        assertEquals(Arrays.asList("Family Ties", "Old Town", "Coming Soon"), TestApp.listed(grid));
    }

    @Test
    public void withNoCachedListTheScreenIsEmpty() {
        // This is the same extra the filter button sends, but no preference holds "webSeriesList",
        // so the list is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("name", "webSeries").putExtra("flagName", 1);
        Activity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        assertEquals(0, TestApp.listed(TestApp.find(filter.getWindow().getDecorView(), RecyclerView.class)).size());
        // With no items there are no category buttons, and the screen has no other text.
        assertEquals(0, TestApp.texts(filter.getWindow().getDecorView()).size());
    }
}
