/*
 * Swaps ViewPager's private Scroller, found by reflection in the constructor, for one that
 * multiplies the duration of each scroll it starts by scrollDurationFactor. The factor is read at
 * each scroll, so setScrollDurationFactor affects the next scroll without rebuilding anything.
 */
package zalvovo.softentro.luffer.movies.movie.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * The poster slider's pager, whose page scrolls can be slowed by a factor.
 */
public class InfiniteViewPager extends ViewPager {

    /**
     * A value of 1 keeps ViewPager's own durations; with 3, a scroll asked to take 200 ms takes
     * 600 ms.
     */
    private double scrollDurationFactor = 1;

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewPager keeps its Scroller private; this one stretches every scroll it starts.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // Reusing ViewPager's interpolator keeps the easing curve the same, so only the
            // duration changes.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(context, (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The cast truncates any fraction of a millisecond.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is missing, the pager keeps its own Scroller and the factor has no
            // effect.
            e.printStackTrace();
        }
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }
}
