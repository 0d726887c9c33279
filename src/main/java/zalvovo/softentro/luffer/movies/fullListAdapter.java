package zalvovo.softentro.luffer.movies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;

/**
 * Shows items as a poster with its name. flag 0 makes fixed-width items for a horizontal row, any
 * other flag makes items that fill a grid column. The list is held by reference, so a caller that
 * adds to it only needs notifyDataSetChanged.
 */
public class fullListAdapter extends RecyclerView.Adapter<fullListAdapter.ViewHolder> {

    private Context context;
    private List<justAddedMessages> list;
    private int flag;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.itemName);
        }
    }

    public fullListAdapter(Context context, List<justAddedMessages> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
    }

    /**
     * The row's own "more" link opens the whole list, so the row flags and name are not needed to
     * show the items.
     */
    public fullListAdapter(Context context, List<justAddedMessages> list, int flag, boolean rowOrNot,
                           boolean dataMore, String name) {
        this(context, list, flag);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.full_list_item, parent, false);
        if (flag == 0) {
            view.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.row_item_width);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getMovieName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
