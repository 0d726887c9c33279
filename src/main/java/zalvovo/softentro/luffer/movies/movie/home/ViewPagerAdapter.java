/*
 * Inflates one slider_page per list item, sets its name, adds it to the container and returns the
 * view as the page key. isViewFromObject compares against that key, and destroyItem removes it.
 */
package zalvovo.softentro.luffer.movies.movie.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import zalvovo.softentro.luffer.R;

/**
 * One slider page per poster: the poster image with its name.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference, so getCount follows its size.
     */
    private List<justAddedMessages> list;

    public ViewPagerAdapter(Context context, List<justAddedMessages> list, int flag) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached because addView below attaches it; attaching it twice would throw.
        View page = LayoutInflater.from(context).inflate(R.layout.slider_page, container, false);
        ((TextView) page.findViewById(R.id.sliderName)).setText(list.get(position).getMovieName());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
