package zalvovo.softentro.luffer.movies.movie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zalvovo.softentro.luffer.R;

/**
 * The Movies tab: one titled row per entry of the movie_rows array, built by CatergoryAdapter from
 * the "latestListShow" list that home stores.
 */
public class movieFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rows = new RecyclerView(getActivity());
        rows.setLayoutManager(new LinearLayoutManager(getActivity()));
        rows.setAdapter(new CatergoryAdapter(getActivity(), getResources().getStringArray(R.array.movie_rows), 0, true));
        return rows;
    }

    /**
     * Returns count different integers from min to max, both included, in random order.
     */
    public static List<Integer> getRandomNonRepeatingIntegers(int count, int min, int max) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers);
        return numbers.subList(0, count);
    }
}
