package zalvovo.softentro.luffer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.firebase.client.Firebase;
import com.firebase.client.core.RepoManager;
import com.firebase.client.core.SyncPoint;
import com.firebase.client.core.ValueEventRegistration;
import com.firebase.client.core.utilities.ImmutableTree;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import zalvovo.softentro.luffer.movies.movie.home.home;
import zalvovo.softentro.luffer.movies.webseries.webseriesActivity;
import zalvovo.softentro.luffer.stubs.FirebaseData;

/**
 * Starts the app as a new process would, with data in the Firebase stand-in, and waits for it.
 */
public class TestApp {

    public static final String[] FIELDS = {"catergory", "activity", "ImageUrlHorizontal", "ImageUrlVertical",
            "movieName", "rating", "videoUrl", "videoUrlSecond", "downloadUrlOne", "downloadUrlSecond", "directOne",
            "directSecond", "htmlFile", "Industry", "latest", "latestCatergory", "keyName", "pathName",
            "driveImageUrlHorizontal", "driveImageUrlVertical"};

    public static Map<String, Object> sample() throws Exception {
        return FirebaseData.read(new File(System.getProperty("data", "stubs/sample-data.json")));
    }

    /** A record with every field; the fields a test doesn't name read "no". */
    public static Map<String, Object> item(String movieName, String... fieldValuePairs) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : FIELDS) {
            item.put(field, "no");
        }
        item.put("movieName", movieName);
        item.put("activity", "FALSE");
        for (int i = 0; i < fieldValuePairs.length; i += 2) {
            item.put(fieldValuePairs[i], fieldValuePairs[i + 1]);
        }
        return item;
    }

    /** The sample's config with the given records. */
    public static Map<String, Object> data(List<?> latest, List<?> webSeries, List<?> posters) throws Exception {
        Map<String, Object> data = sample();
        data.put("latest", latest);
        data.put("webSeries", webSeries);
        data.put("webSeriesTopPoster", posters);
        return data;
    }

    /**
     * Forgets what an earlier start left in static state and in the Firebase client, then loads
     * data (none when null) into the Firebase stand-in.
     */
    public static void newProcess(Map<String, Object> data) throws Exception {
        for (Class<?> type : new Class<?>[]{home.class, webseriesActivity.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? (Object) field.getName().equals("startFlag")
                            : field.getType() == int.class ? (Object) 0 : null);
                }
            }
        }
        Field instance = RepoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field repos = RepoManager.class.getDeclaredField("repos");
        repos.setAccessible(true);
        ((Map<?, ?>) repos.get(instance.get(null))).clear();
        if (data != null) {
            FirebaseData.load(RuntimeEnvironment.getApplication(), data);
        }
    }

    public static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The screen that a click on from started, set up as Android would start it. */
    public static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** Runs the main looper, a little clock time at a go, until the condition holds or 10 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs the main looper for this much real time, for work that gives no sign when done. */
    public static void settle(int millis) throws InterruptedException {
        for (int waited = 0; waited < millis; waited += 50) {
            idleFor(Duration.ofMillis(25));
            Thread.sleep(50);
        }
    }

    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public static void selectTab(Activity activity, int position) {
        TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class);
        tabs.getTabAt(position).select();
        idleFor(Duration.ofMillis(100));
    }

    /** Every view under view, itself included, that passes the test, in screen order. */
    public static List<View> views(View view, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), test));
            }
        }
        return found;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        List<View> found = views(view, type::isInstance);
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    private static List<String> textsOf(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The texts a person sees under view, in screen order. */
    public static List<String> texts(View view) {
        return textsOf(views(view, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0));
    }

    /** The first view on screen that shows this text. */
    public static View withText(View view, String text) {
        List<View> found = views(view, v -> v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The names of every item of a list's adapter, shown or not. */
    @SuppressWarnings("unchecked")
    public static List<String> listed(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            names.addAll(names(holder.itemView));
        }
        return names;
    }

    /** What a pull on the refresh spinner does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** How many value listeners the Firebase client holds on the node at url. */
    @SuppressWarnings("unchecked")
    public static int listeners(String url) {
        try {
            Firebase node = new Firebase(url);
            Field syncTree = node.getRepo().getClass().getDeclaredField("serverSyncTree");
            syncTree.setAccessible(true);
            Object tree = syncTree.get(node.getRepo());
            Field points = tree.getClass().getDeclaredField("syncPointTree");
            points.setAccessible(true);
            SyncPoint point = ((ImmutableTree<SyncPoint>) points.get(tree)).get(node.getPath());
            if (point == null || !point.hasCompleteView()) {
                return 0;
            }
            Field registrations = point.getCompleteView().getClass().getDeclaredField("eventRegistrations");
            registrations.setAccessible(true);
            return (int) ((List<?>) registrations.get(point.getCompleteView())).stream()
                    .filter(ValueEventRegistration.class::isInstance).count();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many items the list stored under key in the "AllValues" preferences holds. */
    public static int stored(Context context, String key) {
        return new Gson().fromJson(context.getSharedPreferences("AllValues", 0).getString(key, null), List.class).size();
    }

    /** The item names a list shows. */
    public static List<String> names(View list) {
        return textsOf(views(list, v -> v.getId() == R.id.itemName));
    }
}
