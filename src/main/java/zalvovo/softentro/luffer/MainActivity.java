/*
 * Builds the start screen in code: a vertical layout with a tab bar, titled from the tabs string
 * array, above a container that fills the remaining height. Choosing a tab calls show, which
 * replaces the fragment in the container with a new one for that position: 0 is home, 1 is
 * movieFragment and any other position is webseriesActivity. On a fresh start show(0) fills the
 * container. After re-creation the fragment manager brings back the fragment that was showing.
 */
package zalvovo.softentro.luffer;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import zalvovo.softentro.luffer.movies.movie.home.home;
import zalvovo.softentro.luffer.movies.movie.movieFragment;
import zalvovo.softentro.luffer.movies.webseries.webseriesActivity;

/**
 * The start: a tab bar over the Home, Movies and Web series screens, Home first.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(this);
        for (String title : getResources().getStringArray(R.array.tabs)) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        root.addView(tabs);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because show replaces fragments by it, and the fragment
        // manager finds it again when restoring after re-creation.
        container.setId(R.id.tabContent);
        // Height 0 with weight 1 gives the container all the height the tab bar leaves.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // The listener is added after the tabs, so selecting the first tab as it is added calls
        // nothing; show(0) below puts Home in place instead.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab already shown does nothing, so its fragment is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A restored state already holds the shown fragment, and calling show again here would
        // replace it with a fresh Home.
        if (savedInstanceState == null) {
            show(0);
        }
    }

    private void show(int position) {
        // Each selection builds a new fragment, so nothing from an earlier visit to that tab is
        // carried over.
        Fragment fragment = position == 0 ? new home() : position == 1 ? new movieFragment() : new webseriesActivity();
        getSupportFragmentManager().beginTransaction().replace(R.id.tabContent, fragment).commit();
    }
}
