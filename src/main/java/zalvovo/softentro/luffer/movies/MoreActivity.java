/*
 * Finds the row named by the "name" extra in LISTS, reads the Gson JSON stored in the "AllValues"
 * preferences under that row's key, and shows the items in a three-column grid under the row's
 * title. A missing extra, a name not in the table, or nothing stored all give an empty grid and an
 * empty title. For example, the name "bollywood" reads the key "Bollywood" and titles the screen
 * "Bollywood".
 */
package zalvovo.softentro.luffer.movies;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;

/**
 * Shows the whole list behind a row's "more" link. The "name" extra names the row; the list was
 * stored in "AllValues" under the key beside it.
 */
public class MoreActivity extends AppCompatActivity {

    /**
     * Name, stored key and title of every list a "more" link opens.
     */
    private static final String[][] LISTS = {
            {"NewPrintList", "JustAddedNewHDPrintList", "Latest"},
            {"latestList", "latestList", "Latest"},
            {"popularList", "popularList", "Popular"},
            {"latestHDPrintList", "latestHDPrintList", "Latest HD Print"},
            {"allHDPrintList", "allHDPrintList", "All HD Print"},
            {"bollywood", "Bollywood", "Bollywood"},
            {"action", "Action", "Action"},
            {"comedy", "Comedy", "Comedy"},
            {"drama", "Drama", "Drama"},
            {"horror", "Horror", "Horror"},
            {"motivational", "Motivational", "Motivational"},
            {"romance", "Romance", "Romance"},
            {"thriller", "Thriller", "Thriller"},
            {"animation", "Animated", "Animated"},
            {"fantasy", "Fantasy", "Fantasy"},
            {"hollywood", "Hollywood", "Hollywood in Hindi"},
            {"adult", "Adult", "Adult"},
            {"hollywoodEnglish", "HollywoodEnglish", "Hollywood in English"},
            {"punjabi", "Punjabi", "Punjabi"},
            {"south", "South", "South"},
            {"WebSeriesLatest", "webSerieslatestList", "Latest"},
            {"webSeriespopular", "webSeriespopularList", "Popular"},
            {"webSeriesHot", "webSeriesHot", "Hot"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This may be null; row[0].equals(null) is false, so no row matches.
        String name = getIntent().getStringExtra("name");
        List<justAddedMessages> list = null;
        TextView title = new TextView(this);
        title.setTextColor(getResources().getColor(R.color.movieTextColor));
        title.setTextSize(20);
        // The loop does not stop at a match, but the names in the first column are all different,
        // so at most one row is used.
        for (String[] row : LISTS) {
            if (row[0].equals(name)) {
                // getString gives null when the key was never stored, and Gson turns a null string
                // into a null list, which is handled below.
                list = new Gson().fromJson(getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString(row[1], null),
                        new TypeToken<List<justAddedMessages>>() {
                        }.getType());
                // Several rows share a title, such as "Latest" for both "NewPrintList" and
                // "WebSeriesLatest", so the title alone does not tell which list is shown.
                title.setText(row[2]);
            }
        }
        // The adapter needs a non-null list for getItemCount, so every failed lookup ends with an
        // empty one.
        if (list == null) {
            list = new ArrayList<>();
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // Flag 1 makes items fill a grid column instead of taking the fixed row width used with
        // flag 0.
        grid.setAdapter(new fullListAdapter(this, list, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(grid);
        setContentView(root);
    }
}
