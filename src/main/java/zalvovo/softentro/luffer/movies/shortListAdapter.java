package zalvovo.softentro.luffer.movies;

import android.content.Context;

import java.util.List;

import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;

/**
 * Items of the three-column web series grids: the same poster and name as fullListAdapter.
 */
public class shortListAdapter extends fullListAdapter {

    public shortListAdapter(Context context, List<justAddedMessages> list, int flag) {
        super(context, list, flag);
    }
}
