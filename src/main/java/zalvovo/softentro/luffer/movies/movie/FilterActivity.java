/*
 * Loads a cached list from the "AllValues" preferences, collects its distinct categories in the
 * order they first appear, and shows a horizontally scrolling row of one button per category above
 * a three-column grid of the whole list. Tapping a button runs showCategory, which builds a new
 * adapter over a filtered copy and moves the selected state to that button. The field list stays
 * unfiltered, so each tap filters from all items, not from the previous result.
 */
package zalvovo.softentro.luffer.movies.movie;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;
import zalvovo.softentro.luffer.movies.shortListAdapter;

/**
 * Shows the list named by the "name" extra ("webSeries" is the cached "webSeriesList") and narrows
 * it to one of the categories found in it.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * This is the whole list as read; it is never narrowed, so every filter starts from it.
     */
    private List<justAddedMessages> list;
    private RecyclerView grid;
    /**
     * Passed unchanged to every adapter this screen makes.
     */
    private int flagName;
    /**
     * The button whose category is shown; it is null until the first tap.
     */
    private View chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        // Defaults to 1 when the extra is absent.
        flagName = getIntent().getIntExtra("flagName", 1);
        // Only "webSeries" is renamed; any other name is used directly as the stored key.
        list = new Gson().fromJson(getSharedPreferences("AllValues", Context.MODE_PRIVATE)
                        .getString("webSeries".equals(name) ? "webSeriesList" : name, null),
                new TypeToken<List<justAddedMessages>>() {
                }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // The set drops repeated categories and keeps first-seen order, so items in the categories
        // Crime, Comedy, Crime give two buttons, Crime then Comedy.
        Set<String> categories = new LinkedHashSet<>();
        for (justAddedMessages item : list) {
            categories.add(item.getCatergory());
        }
        LinearLayout categoryRow = new LinearLayout(this);
        for (final String category : categories) {
            TextView button = new TextView(this);
            button.setText(category);
            button.setTextColor(0xFFFFFFFF);
            button.setBackgroundResource(R.drawable.button);
            button.setPadding(24, 12, 24, 12);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener holds its own button's category, because the loop variable is
                    // final.
                    showCategory(category, view);
                }
            });
            categoryRow.addView(button);
        }
        HorizontalScrollView categoryScroll = new HorizontalScrollView(this);
        categoryScroll.addView(categoryRow);
        grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // The first grid shows every item before any category is chosen.
        grid.setAdapter(new shortListAdapter(this, list, flagName));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(categoryScroll);
        root.addView(grid);
        setContentView(root);
    }

    /**
     * Keeps the items whose category or industry equals the chosen category, ignoring case, as
     * the category rows match them.
     */
    private void showCategory(String category, View button) {
        List<justAddedMessages> filtered = new ArrayList<>();
        for (justAddedMessages item : list) {
            // Because industry is matched too, a button can also list items of a different
            // category whose industry has the same text.
            if (item.getCatergory().equalsIgnoreCase(category) || item.getIndustry().equalsIgnoreCase(category)) {
                filtered.add(item);
            }
        }
        // A new adapter over the copy leaves list untouched for the next tap.
        grid.setAdapter(new shortListAdapter(this, filtered, flagName));
        // The old button's selected look is cleared before the new one is marked, so only one
        // button looks chosen.
        if (chosen != null) {
            chosen.setSelected(false);
        }
        button.setSelected(true);
        chosen = button;
    }
}
