/*
 * Builds the web series home screen: a top poster carousel that scrolls by itself, a category
 * list, and a three-column grid of items that fills 51 at a time as the app bar collapses. On
 * creation, and on each start for the posters, it first shows the JSON cached in the "AllValues"
 * preferences. It then loads fresh data from a Firebase node or from an HTTP POST endpoint, chosen
 * by the "databaseUseOrNot" preference, and writes each non-empty result back to the cache. If the
 * Firebase base path is not stored yet, GetWebSeriesPath fetches it first and then re-enters the
 * matching loader. The grid lists live in static fields, so a later instance of the fragment can
 * rebuild the grid without fetching again.
 */
package zalvovo.softentro.luffer.movies.webseries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.movie.CatergoryAdapter;
import zalvovo.softentro.luffer.movies.movie.FilterActivity;
import zalvovo.softentro.luffer.movies.movie.home.InfinitePagerAdapter;
import zalvovo.softentro.luffer.movies.movie.home.InfiniteViewPager;
import zalvovo.softentro.luffer.movies.movie.home.ViewPagerAdapter;
import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;
import zalvovo.softentro.luffer.movies.shortListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static fields outlive any single instance of this fragment, while the views, timers and
 * listeners belong to one instance and are rebuilt in onCreateView and onStart.
 */
public class webseriesActivity extends Fragment {
    private List<justAddedMessages> list;
    private LinearLayout loadingLayout;
    private RecyclerView recyclerView,mixRecyclerView;
    private PagerAdapter pageAdapter;
    private InfiniteViewPager mSlideViewPager;
    private Handler handler;
    private Runnable runnable;
    /**
     * Stays true until AddRecylcerView first runs. After that, onCreateView rebuilds the grid from
     * the static lists instead of reading the cache and fetching again.
     */
    private static boolean startFlag = true;
    private AVLoadingIndicatorView loadingBar;
    /**
     * Set to three labels in AddRecylcerView, before startFlag turns false, so the non-first path
     * in onCreateView always finds it filled.
     */
    private static String [] staticCatergoryList;
    /**
     * webListMessages holds the full list from the cache or the network. mixList holds the ordered
     * source for the grid, and tempMessages holds the items the grid currently shows, which
     * moreData extends.
     */
    private static List<justAddedMessages> tempMessages, mixList, webListMessages;
    private RelativeLayout scrollUpImage;
    private boolean scrollImageView = true;
    private CountDownTimer countDownTimer,loadDataTimer;
    private LinearLayoutManager layoutManager,mixLayoutManager;
    private AppBarLayout appBarLayout;
    private RecyclerView.Adapter adapter;
    private SwipeRefreshLayout refreshPage;
    /**
     * Current carousel page. It is static, so showImageAdapter can restore it on a new instance.
     * The auto-scroll runnable, the page listener and AutoStopScroll all change it.
     */
    private static int imagePosition;
    /**
     * End index of the items already placed in the grid, which is where the next page starts. It
     * starts at 51, flag 1 calls of moreData set it to their end, and flag 0 calls add 51.
     */
    private int lastVisiableItemCount  = 51;
    /**
     * The references and listeners are kept in fields so each load can detach the previous
     * listener, and onStop and onDestroy can detach them.
     */
    private Firebase ref;
    private Firebase posterRef;
    private ValueEventListener listListener, posterListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view used by the listeners below is looked up here, before any listener is
        // attached.
        View view=inflater.inflate(R.layout.fragment_webseries,container,false);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingBar = view.findViewById(R.id.loadingBar);
        mixRecyclerView = view.findViewById(R.id.mixRecyclerViewList);
        recyclerView =  view.findViewById(R.id.recyclerView);
        refreshPage =  view.findViewById(R.id.refreshPage);
        appBarLayout = view.findViewById(R.id.appBarLayout);

        // Pull to refresh shows the spinner, starts a 15 s fallback timer, and reloads the list
        // after 2 s with firstRandomListShowOrNot true, so the grid is rebuilt in list order
        // rather than shuffled.
        refreshPage.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage.setRefreshing(true);
                // If no data arrives, onFinish hides the spinner after 15 s. AddRecylcerView and
                // the flag 1 path of moreData cancel this timer when data is shown.
                loadDataTimer = new CountDownTimer(15000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        refreshPage.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been left within the 2 s.
                        if (getActivity() == null) return;
                        // Any stored value other than "false" (case ignored) selects the own
                        // server. A missing key also counts as "false", which selects Firebase.
                        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
                            WebSeriesListFromFirebaseDatabase(true);
                        } else {
                            WebSeriesListFromOwnDatabase(true);
                        }
                    }
                }, 2000);
            }
        });
        refreshPage.setColorScheme(R.color.holo_light_primary);

        try {
            // Firebase needs a context before any Firebase reference is created. A null activity
            // throws here and the exception is only printed.
            Firebase.setAndroidContext(getActivity());
        }catch (NullPointerException e){ e.printStackTrace(); }

        LinearLayout topBannerLayout = view.findViewById(R.id.topBannerLayout);
        // getWidth and getHeight return raw pixels, so the banner uses the full display width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // The banner is 200 dp for every 640 dp of screen height. For example, 1920 px at density
        // 3 gives 640 dp, which gives 200 dp and then 600 px. Both conversions truncate to int.
        int toBeHeight = (int) ((pxToDp(display.getHeight())/640.0f)*200);
        int height = dpToPx(toBeHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
        topBannerLayout.setLayoutParams(params);

        // Runs before any data is loaded, so a first launch shows the full loading layout until
        // moreData clears its preference flag.
        FirstTimeLoaderLayout();

        try {
            // A vertical list holds the categories and a 3-column grid holds the items. A null
            // activity throws here, which leaves the managers null, so the calls below would fail.
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            mixLayoutManager = new GridLayoutManager(getActivity(),3);
            mixRecyclerView.setLayoutManager(mixLayoutManager);

        }catch (NullPointerException e){ e.printStackTrace(); }
        recyclerView.setHasFixedSize(true);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setNestedScrollingEnabled(true);
        mixRecyclerView.setHasFixedSize(true);
        mixLayoutManager.setAutoMeasureEnabled(false);
        mixRecyclerView.setNestedScrollingEnabled(true);

        // The slow-connection warning is started only on the first-load path. It is cancelled when
        // data is shown and in onStop; otherwise a toast appears after 20 s.
        countDownTimer = new CountDownTimer(20000,1000) {
            public void onTick(long millisUntilFinished) { }

            public void onFinish() {
                try {
                    // A detached fragment gives a null activity here; the resulting exception is
                    // caught so the timer callback cannot crash.
                    Toast.makeText(getActivity(),"Your internet connection is very slow please check it and try again",Toast.LENGTH_LONG).show();
                }catch (NullPointerException e){ e.printStackTrace(); }
            }
        };

        // With clipToPadding off, the 40 px side padding lets the neighbouring posters show at the
        // edges, and they are 20 px apart.
        mSlideViewPager = view.findViewById(R.id.sliderView);
        mSlideViewPager.setClipToPadding(false);
        mSlideViewPager.setPageMargin(20);
        mSlideViewPager.setPadding(40, 0, 40, 0);
        mSlideViewPager.setScrollDurationFactor(3);
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        scrollUpImage.setVisibility(View.GONE);

        // Scrolls the grid back to the top and expands the app bar. scrollImageView is set to
        // false so that a collapsed-state callback arriving before the bar expands neither shows
        // the button nor loads a page.
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollImageView = false;
                scrollUpImage.setVisibility(View.GONE);
                // The immediate jump puts the grid at the top at once, and the smooth scroll that
                // follows then has no distance left to animate.
                mixRecyclerView.scrollToPosition(0);
                mixRecyclerView.smoothScrollToPosition(0);
                appBarLayout.setExpanded(true,true);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The bar is fully collapsed when the absolute offset equals the total scroll
                // range, for example an offset of -600 with a range of 600. Any smaller offset
                // hides the button.
                if((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0){
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                        // Requests the next 51 items. moreData clamps the end to mixList.size(),
                        // so once the list runs out, further collapses add nothing.
                        moreData(lastVisiableItemCount,lastVisiableItemCount+51,0);
                    }
                    // Resets the flag after the one callback it suppressed, so the next full
                    // collapse loads more again.
                    scrollImageView = true;
                }
                else{
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });

        // Both callbacks are empty; paging is driven by the app bar offset, not by this list's
        // scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        RelativeLayout filterImage = view.findViewById(R.id.filterImage);

        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras tell FilterActivity which content type to filter ("webSeries") and
                // pass flag value 1.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("name","webSeries");
                intent.putExtra("flagName",1);
                startActivity(intent);
            }
        });

        // On the first run the cached list is shown and then refreshed from the network. Later
        // instances reuse staticCatergoryList and the static mixList without any fetch.
        if (startFlag) {
            countDownTimer.start();
            offlineDataShow();
        } else {
            loadingBar.setVisibility(View.GONE);
            CatergoryAdapter adapter = new CatergoryAdapter(getActivity(), staticCatergoryList,0,false);
            recyclerView.setAdapter(adapter);
            // tempMessages is cleared so that moreData(0,51,1) refills it from the start instead
            // of appending copies of items already there.
            tempMessages = new ArrayList<>();
            try {
                shortListAdapter adapter1 = new shortListAdapter(getActivity(), tempMessages, 1);
                mixRecyclerView.setAdapter(adapter1);
            }catch (NullPointerException e){ e.printStackTrace(); }
            // Shows the first 51 items, or fewer, of the static mixList and installs the grid
            // adapter that paging relies on.
            moreData(0,51,1);
        }

        return view;

    }

    /**
     * Truncates toward zero: 200 dp at density 2.75 gives 550 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Truncates toward zero: 1000 px at density 3 gives 333 dp.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onStart() {
        // Runs on every start, paired with onStop removing the poster listener. The cached posters
        // appear at once, and the live source then replaces them.
        super.onStart();
        topPosterOfflineShow();
        // Uses the same source rule as the list loaders, with a missing key meaning Firebase.
        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
            homeBannerAndName();
        }else{
            topPosterFromOwnDatabase();
        }
    }

    /**
     * The full loading layout shows only while "webSeriesFirstTimeLoadDataComplete" is true, which
     * is also the default before it is ever written. moreData sets it to false once items are
     * shown.
     */
    private void FirstTimeLoaderLayout(){
        loadingLayout.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        refreshPage.setVisibility(View.VISIBLE);

        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getBoolean("webSeriesFirstTimeLoadDataComplete",true)){
            appBarLayout.setVisibility(View.GONE);
            refreshPage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.setFocusable(true);
        }
    }

    /**
     * Fills the carousel from the cached "webSeriesTopPoster" JSON. A missing key, a parse error
     * or a null result leaves an empty list, and in that case no carousel adapter is set.
     */
    private void topPosterOfflineShow() {
        list  = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesTopPoster",null);
            Type type = new TypeToken<List<justAddedMessages>>(){}.getType();
            if(json!= null) {
                try {
                    list = gson.fromJson(json, type);
                }catch (NullPointerException a) { a.printStackTrace();
                }catch (IllegalArgumentException b){ b.printStackTrace();
                }catch (JsonSyntaxException c) { c.printStackTrace(); }
            }
        }catch (NullPointerException e){ e.printStackTrace(); }
        // Gson can return null, for example for a cached value of "null". The null check keeps the
        // size test below from throwing.
        if (list == null){ list  = new ArrayList<>(); }
        if(list.size()>0){ showImageAdapter(list.size(),list); }
    }

    /**
     * Shows the cached list as soon as it exists and then asks the chosen source for a fresh one.
     * When the cache was shown, the fetch runs with false, so it updates the cache without
     * replacing the shuffled grid already on screen.
     */
    private void offlineDataShow() {
        tempMessages = new ArrayList<>();
        mixList = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = sharedPreferences.getString("webSeriesList",null);
            Type type = new TypeToken<List<justAddedMessages>>(){}.getType();
            // The cached list is only replaced when the key exists and parses. Otherwise
            // webListMessages keeps what an earlier load left in it.
            if(json!= null) { webListMessages = gson.fromJson(json, type); }

        }catch (JsonSyntaxException d) { d.printStackTrace();
        }catch (NullPointerException e) { e.printStackTrace();
        }catch (IllegalArgumentException f){ f.printStackTrace();
        }catch (OutOfMemoryError g){ g.printStackTrace(); }

        // A missing cache and a failed parse both end here with an empty list, which skips the
        // display block and goes straight to the fetch.
        if (webListMessages == null){ webListMessages = new ArrayList<>(); }
        boolean firstRandomListShowOrNot = true;
        if (webListMessages.size()>0){
            AddRecylcerView();
            List<justAddedMessages> recentList = new ArrayList<>();
            // Takes only the leading run of items whose activity is "FALSE" and stops at the first
            // other item. For activities FALSE, FALSE, TRUE, FALSE, only the first two are taken.
            for (int a=0; a<webListMessages.size(); a++){
                if(webListMessages.get(a).getActivity().equalsIgnoreCase("FALSE")) {
                    recentList.add(webListMessages.get(a));
                }else{
                    break;
                }
            }

            // pick indexes in random order, retrying when one was already drawn
            List<Integer> itemIndex = new ArrayList<>();
            // The loop only advances when it draws an unused index, so it ends with each index
            // used once, which gives a shuffle of recentList. For n = 3, the draws 1, 1, 0, 2 give
            // the order 1, 0, 2, with the second 1 retried.
            for (int a=0; a<recentList.size(); a++){
                // getRandomInt(size - 1) returns a value from 0 to size - 1, so every draw is a
                // valid index.
                int randomValue = getRandomInt(recentList.size() - 1);
                if (!itemIndex.contains(randomValue)){
                    mixList.add(recentList.get(randomValue));
                    itemIndex.add(randomValue);
                }else{
                    a = a-1;
                }
            }
            // The first page is capped at 51: 30 items give 30, and 80 items give 51.
            int finalValue = 51;
            if (mixList.size() <= 51) finalValue = mixList.size();
            //once add data in recyclerview
            if (finalValue>0){
                // An empty leading run gives 0, so moreData is skipped and the grid stays unset
                // until online data arrives.
                moreData(0,finalValue,1);
            }

            // Because the grid is already filled from the cache, the online load only refreshes
            // the cache and the category list.
            firstRandomListShowOrNot = false;
        }

        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
            WebSeriesListFromFirebaseDatabase(firstRandomListShowOrNot);
        }else{
            WebSeriesListFromOwnDatabase(firstRandomListShowOrNot);
        }
    }

    /**
     * nextInt(number + 1) returns a value from 0 to number inclusive; for example, 2 gives 0, 1 or
     * 2.
     */
    private static  int getRandomInt(int number){
        Random random  = new Random();
        return random.nextInt(number+1);
    }

    /**
     * Marks that data has been shown: it clears the loading state, cancels both timers and sets
     * startFlag to false so that later instances skip the first-load path. It then installs the
     * category list built from three fixed labels.
     */
    private void AddRecylcerView() {
        staticCatergoryList = new String[]{"Latest","Popular", "Hot"};
        loadingBar.setVisibility(View.GONE);
        refreshPage.setRefreshing(false);
        startFlag = false;
        if (loadDataTimer!= null) loadDataTimer.cancel();
        if (countDownTimer!= null) countDownTimer.cancel();
        CatergoryAdapter adapter = new CatergoryAdapter(getActivity(), staticCatergoryList,0,false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the list from the Firebase node under the base path stored as "movie". If no base path
     * is stored, it asks GetWebSeriesPath(1), which stores the paths and then calls
     * offlineDataShow, which calls back here.
     */
    private void WebSeriesListFromFirebaseDatabase(boolean firstRandomListShowOrNot) {
        try {Firebase.setAndroidContext(getActivity()); } catch (NullPointerException e){ e.printStackTrace(); }
        String urlPathFirebase = "false";
        // Stays true unless the path had to be requested. If reading the preference throws,
        // urlPathFirebase is still "false", so the check below skips the subscription in that case
        // too.
        boolean urlPath = true;
        try {
            urlPathFirebase = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if (urlPathFirebase.equalsIgnoreCase("false"))
            {
                GetWebSeriesPath(1);
                urlPath = false;
            }
        }catch (NullPointerException e){ e.printStackTrace(); }
        if (urlPath && !urlPathFirebase.equalsIgnoreCase("false")) {
            // A pull or a config change comes here again: the earlier listener goes first.
            if (listListener != null) ref.removeEventListener(listListener);
            // The node name is appended directly, so the stored base path must already end with a
            // separator.
            ref = new Firebase(urlPathFirebase + "webSeries");
            // keepSynced keeps this node cached locally so later reads can be answered from the
            // local copy.
            ref.keepSynced(true);
            // A value listener fires on every change of the node, not just once. Every later
            // update runs this body again, with a new list.
            listListener = ref.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    List<justAddedMessages> tempList = new ArrayList<>();
                    // Each child must have all 20 fields. A missing field makes getValue() return
                    // null, so toString() throws, and only that child is skipped.
                    for (DataSnapshot next : snapshot.getChildren()) {
                        try {
                            tempList.add(new justAddedMessages(next.child("catergory").getValue().toString(), next.child("activity").getValue().toString(),
                                    next.child("ImageUrlHorizontal").getValue().toString(), next.child("ImageUrlVertical").getValue().toString(), next.child("movieName").getValue().toString(),
                                    next.child("rating").getValue().toString(), next.child("videoUrl").getValue().toString(), next.child("videoUrlSecond").getValue().toString(),
                                    next.child("downloadUrlOne").getValue().toString(), next.child("downloadUrlSecond").getValue().toString(), next.child("directOne").getValue().toString(),
                                    next.child("directSecond").getValue().toString(), next.child("htmlFile").getValue().toString(), next.child("Industry").getValue().toString(),
                                    next.child("latest").getValue().toString(), next.child("latestCatergory").getValue().toString(), next.child("keyName").getValue().toString(),
                                    next.child("pathName").getValue().toString(), next.child("driveImageUrlHorizontal").getValue().toString(), next.child("driveImageUrlVertical").getValue().toString()));//add to arraylist
                        }catch (NullPointerException e){ e.printStackTrace();}
                    }

                    try {
                        // An empty snapshot keeps the previous list and cache as they were.
                        if (tempList.size() > 0) {
                            webListMessages = tempList;
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                            Gson gson = new Gson();
                            try {
                                editor.putString("webSeriesList", gson.toJson(tempList));
                                editor.apply();
                            }catch (ClassCastException a) {a.printStackTrace();}
                            // Set to false after each non-empty load, here and in the own-server
                            // path.
                            webDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                            // True on refresh or when no cache was shown. The grid is then rebuilt
                            // from the leading "FALSE" run in server order, not shuffled, with the
                            // first page capped at 51.
                            if (firstRandomListShowOrNot){
                                mixList = new ArrayList<>();
                                tempMessages = new ArrayList<>();
                                for (int a=0; a<webListMessages.size(); a++){
                                    if(webListMessages.get(a).getActivity().equalsIgnoreCase("FALSE")) {
                                        mixList.add(webListMessages.get(a));
                                    }else{
                                        break;
                                    }
                                }
                                int finalValue = 51;
                                if (mixList.size() <= 51) finalValue = mixList.size();
                                if (finalValue>0) {
                                    moreData(0, finalValue, 1);
                                }
                            }
                            // Runs after moreData so that the category list is refreshed and both
                            // timers are cancelled on every non-empty update.
                            AddRecylcerView();
                        }
                    }catch (OutOfMemoryError d){d.printStackTrace(); }
                    catch (NullPointerException e){ e.printStackTrace(); }
                    catch (NoSuchMethodError f) {  f.printStackTrace(); }
                    catch (JsonSyntaxException h){ h.printStackTrace(); }
                    catch (ClassCastException g) { g.printStackTrace(); }
                }

                @Override
                public void onCancelled(FirebaseError firebaseError) {
                }

            });
        }
    }

    /**
     * Fetches the list from the own server with a background POST and applies it on the UI thread,
     * using the same rules as the Firebase loader.
     */
    private void WebSeriesListFromOwnDatabase(boolean firstRandomListShowOrNot) {
        try {
            // The task class is local to this method; its constructor reads "urlPath" through
            // getActivity(), so a detached fragment throws there and the outer catch prints the
            // exception.
            class loginUser extends AsyncTask<String, Void, String> {
                private SharedPreferences sharedPref;
                private String path;
                private JSONObject jsonObject;
                private JSONArray jsonArray;

                loginUser() {
                    sharedPref = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    path = sharedPref.getString("urlPath", "false");
                }

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {
                    // Only the "getAllMovieData" command does any work; anything else returns
                    // null.
                    if (strings[0].equals("getAllMovieData")) {
                        // A stored path of "false" means no server is set up. No request is made
                        // and null is returned, so onPostExecute does nothing.
                        if (!path.equalsIgnoreCase("false")){
                            // The script name is appended directly, so the stored path must end
                            // with a separator.
                            String link = path+"PhpFile/webSeries.php";
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                OutputStream ops = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(ops, StandardCharsets.UTF_8));
                                // The body is a URL-encoded form with referNo=false, written as
                                // UTF-8.
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                writer.write(data);
                                writer.flush();
                                // The request body must be fully written and closed before
                                // getInputStream sends the request and reads the reply.
                                writer.close();
                                ops.close();

                                InputStream ips = con.getInputStream();
                                // The reply is decoded as ISO-8859-1 and its lines are joined
                                // without line breaks, which JSON parsing tolerates between
                                // tokens.
                                BufferedReader reader = new BufferedReader(new InputStreamReader(ips, StandardCharsets.ISO_8859_1));
                                String line = "";
                                StringBuilder sb = new StringBuilder();
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                line = sb.toString();
                                reader.close();
                                ips.close();
                                con.disconnect();
                                return line;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){ e.printStackTrace();}
                            catch (IllegalArgumentException f) { f.printStackTrace(); }
                        }
                    }
                    // Reached on any caught failure or skipped request, and onPostExecute treats
                    // null as "no update".
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    // onPostExecute runs on the UI thread, so the views and the shared lists can
                    // be changed here.
                    if (result != null){
                        try {
                            jsonObject = new JSONObject(result);
                            // The reply must be an object with a "webSeriesList" array. A missing
                            // key throws a JSONException, which is caught and leaves everything
                            // unchanged.
                            jsonArray = jsonObject.getJSONArray("webSeriesList");
                            List<justAddedMessages> tempList = new ArrayList<>();
                            try {
                                for (int a = 0; a < jsonArray.length(); a++) {
                                    JSONObject object = jsonArray.getJSONObject(a);
                                    try {
                                        // getString throws a JSONException for a missing field,
                                        // and that exception is caught outside the loop, so one
                                        // incomplete item drops the whole reply rather than just
                                        // that item.
                                        tempList.add(new justAddedMessages(object.getString("catergory"), object.getString("activity"), object.getString("ImageUrlHorizontal"),
                                                object.getString("ImageUrlVertical"), object.getString("movieName"), object.getString("rating"), object.getString("videoUrl"),
                                                object.getString("videoUrlSecond"), object.getString("downloadUrlOne"), object.getString("downloadUrlSecond"),
                                                object.getString("directOne"), object.getString("directSecond"), object.getString("htmlFile"), object.getString("Industry"),
                                                object.getString("latest"), object.getString("latestCatergory"), object.getString("keyName"), object.getString("pathName"),
                                                object.getString("driveImageUrlHorizontal"), object.getString("driveImageUrlVertical")));
                                    } catch (NullPointerException d) {
                                        d.printStackTrace();
                                    }
                                }
                                try {
                                    // As in the Firebase path, an empty array leaves the current
                                    // list and cache untouched.
                                    if (tempList.size() > 0) {
                                        webListMessages = tempList;
                                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                        Gson gson = new Gson();
                                        try {
                                            editor.putString("webSeriesList", gson.toJson(tempList));
                                            editor.apply();
                                        } catch (ClassCastException a) {a.printStackTrace(); }
                                        webDetailActivity.webSeriesDataOnlineLoadFirsTime = false;
                                        // Rebuilds the grid in server order from the leading
                                        // "FALSE" run, capped at 51, only on refresh or when no
                                        // cache was shown.
                                        if (firstRandomListShowOrNot) {
                                            mixList = new ArrayList<>();
                                            tempMessages = new ArrayList<>();
                                            for (int a = 0; a < webListMessages.size(); a++) {
                                                if(webListMessages.get(a).getActivity().equalsIgnoreCase("FALSE")) {
                                                    mixList.add(webListMessages.get(a));
                                                }else{
                                                    break;
                                                }
                                            }
                                            int finalValue = 51;
                                            if (mixList.size() <= 51) finalValue = mixList.size();
                                            if (finalValue>0) {
                                                moreData(0, finalValue, 1);
                                            }
                                        }
                                        AddRecylcerView();
                                    }
                                }catch (OutOfMemoryError e){e.printStackTrace(); }
                                catch (NullPointerException e){ e.printStackTrace(); }
                                catch (NoSuchMethodError f) {  f.printStackTrace(); }
                                catch (JsonSyntaxException h){ h.printStackTrace(); }
                                catch (ClassCastException g) { g.printStackTrace(); }
                            }catch (JSONException e){e.printStackTrace();}
                            catch (NullPointerException f){ f.printStackTrace();}
                        }catch (JSONException d) { d.printStackTrace(); }
                        catch (NullPointerException e) { e.printStackTrace(); }
                    }
                }
            }
            // Created on the UI thread, where the constructor reads the preferences. The network
            // work runs in doInBackground.
            loginUser obj = new loginUser();
            obj.execute("getAllMovieData");
        }catch (NullPointerException e){ e.printStackTrace();
        }
    }

    /**
     * Appends mixList[start, end) to tempMessages, with the end clamped to the list size. Flag 0
     * adds a page to the existing adapter, and any other flag installs a new adapter. With 120
     * items: (51,102,0) adds items 51 to 101 and sets the count to 102; (102,153,0) adds 18 items
     * and sets 153; a further call adds nothing and sets 204.
     */
    private void moreData(int startLength,int endLength, int flag) {
        if (endLength > mixList.size()){
            endLength = mixList.size();
        }
        // When start is not below the clamped end, the loop adds nothing; this is how extra page
        // requests after the end do nothing.
        for (int a=startLength; a<endLength; a++){
            try {
                tempMessages.add(mixList.get(a));
            } catch (ArrayIndexOutOfBoundsException b) {
                b.printStackTrace();
            }
        }

        try {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
            // Once anything reaches the grid, later launches no longer show the full-screen
            // loading layout.
            editor.putBoolean("webSeriesFirstTimeLoadDataComplete",false);
            editor.apply();
            loadingLayout.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            refreshPage.setVisibility(View.VISIBLE);
            appBarLayout.setFocusable(true);
            loadingLayout.setFocusable(false);
            refreshPage.setFocusable(true);
        }catch (NullPointerException e){ e.printStackTrace(); }
        if (flag == 0){
            // Compares the count from before this page. In the example above, 102 < 120 triggers a
            // refresh, while 153 < 120 does not.
            if (lastVisiableItemCount < mixList.size()) {
                try {
                    // adapter is null until a flag 1 call has run; the resulting exception is
                    // caught.
                    adapter.notifyDataSetChanged();
                }catch (NullPointerException e){ e.printStackTrace(); }
            }
            lastVisiableItemCount = lastVisiableItemCount + 51;
        }else {
            // The new adapter shares tempMessages by reference, so later flag 0 calls only need
            // notifyDataSetChanged. The next page starts where this one ends.
            lastVisiableItemCount = endLength;
            // Every non-zero flag replaces the adapter, so the grid shows tempMessages from its
            // first item.
            try {
                adapter = new shortListAdapter(getActivity(), tempMessages, 1);
                mixRecyclerView.setAdapter(adapter);
            }catch (NullPointerException a){ a.printStackTrace();}
            try {
                // Data is on screen, so the spinner, the refresh indicator and both timers are
                // cleared, just as in AddRecylcerView.
                loadingBar.setVisibility(View.GONE);
                refreshPage.setRefreshing(false);
                if (loadDataTimer!= null) loadDataTimer.cancel();
                if (countDownTimer!= null) countDownTimer.cancel();
            }catch (NullPointerException e){e.printStackTrace(); }
        }
    }

    /**
     * Follows the Firebase poster node under the base path stored as "movie". Each change rebuilds
     * the list, caches it and rebuilds the carousel. Without a base path, GetWebSeriesPath(2)
     * stores one and comes back here, or to the own-server loader.
     */
    private void homeBannerAndName() {
        boolean urlPath = true;
        String urlPathFirebase = "false";
        try {
            urlPathFirebase = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("movie", "false");
            if (urlPathFirebase.equalsIgnoreCase("false"))
            {
                GetWebSeriesPath(2);
                urlPath = false;
            }
        }catch (NullPointerException e){ e.printStackTrace(); }
        if (urlPath && !urlPathFirebase.equalsIgnoreCase("false")){
            // onStart calls this again after every onStop, so any earlier listener is detached
            // before a new one is added.
            if (posterListener != null) posterRef.removeEventListener(posterListener);
            posterRef = new Firebase(urlPathFirebase + "webSeriesTopPoster");
            posterRef.keepSynced(true);
            posterListener = posterRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The list is replaced on each update, so an empty node caches "[]" and builds
                    // a carousel with no pages.
                    list = new ArrayList<>();
                    for (DataSnapshot next: snapshot.getChildren()){
                        try {
                            // A child missing any of the 20 fields throws when toString() is
                            // called on null, and only that child is skipped.
                            list.add(new justAddedMessages(next.child("catergory").getValue().toString(),
                                    next.child("activity").getValue().toString(),
                                    next.child("ImageUrlHorizontal").getValue().toString(),
                                    next.child("ImageUrlVertical").getValue().toString(),
                                    next.child("movieName").getValue().toString(),
                                    next.child("rating").getValue().toString(),
                                    next.child("videoUrl").getValue().toString(),
                                    next.child("videoUrlSecond").getValue().toString(),
                                    next.child("downloadUrlOne").getValue().toString(),
                                    next.child("downloadUrlSecond").getValue().toString(),
                                    next.child("directOne").getValue().toString(),
                                    next.child("directSecond").getValue().toString(),
                                    next.child("htmlFile").getValue().toString(),
                                    next.child("Industry").getValue().toString(),
                                    next.child("latest").getValue().toString(),
                                    next.child("latestCatergory").getValue().toString(),
                                    next.child("keyName").getValue().toString(),
                                    next.child("pathName").getValue().toString(),
                                    next.child("driveImageUrlHorizontal").getValue().toString(),
                                    next.child("driveImageUrlVertical").getValue().toString()));
                        }catch (NullPointerException e) {e.printStackTrace();}
                    }
                    try {
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(list);
                        editor.putString("webSeriesTopPoster", json);
                        editor.apply();
                        // The cache is written before the carousel is rebuilt, so a failure while
                        // rebuilding still leaves the new list for the next start.
                        showImageAdapter(list.size(), list);
                    }catch (OutOfMemoryError e) {e.printStackTrace(); }
                    catch (NullPointerException a) { a.printStackTrace(); }
                    catch (NoSuchMethodError b) { b.printStackTrace(); }
                    catch (JsonSyntaxException c) {c.printStackTrace(); }
                    catch (ClassCastException d) { d.printStackTrace(); }
                }
                @Override
                public void onCancelled(FirebaseError firebaseError) { }
            });
        }
    }

    /**
     * Fetches the carousel posters from the own server and caches them. It follows the same
     * request and reply flow as WebSeriesListFromOwnDatabase, but calls a different script and
     * reads a different array key.
     */
    private void topPosterFromOwnDatabase() {
        try {
            class loginUser extends AsyncTask<String, Void, String> {
                private SharedPreferences sharedPref;
                private String path;
                private JSONObject jsonObject;
                private JSONArray jsonArray;

                loginUser() {
                    sharedPref = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    path = sharedPref.getString("urlPath", "false");
                }

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected String doInBackground(String... strings) {
                    if (strings[0].equals("getAllMovieData")) {
                        if (!path.equalsIgnoreCase("false")){
                            // The script name is appended directly, so the stored path must end
                            // with a separator.
                            String link = path+"PhpFile/webSeriesTopBanner.php";
                            try {
                                URL url = new URL(link);
                                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                                con.setRequestMethod("POST");
                                con.setDoOutput(true);
                                con.setDoInput(true);
                                OutputStream ops = con.getOutputStream();
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(ops, StandardCharsets.UTF_8));
                                String data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                                writer.write(data);
                                writer.flush();
                                writer.close();
                                ops.close();

                                InputStream ips = con.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(ips, StandardCharsets.ISO_8859_1));
                                String line = "";
                                StringBuilder sb = new StringBuilder();
                                while ((line = reader.readLine()) != null) {
                                    sb.append(line);
                                }
                                line = sb.toString();
                                reader.close();
                                ips.close();
                                con.disconnect();
                                return line;
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }catch (NullPointerException e){ e.printStackTrace();}
                            catch (IllegalArgumentException f) { f.printStackTrace(); }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(String result) {
                    if (result != null){
                        try {
                            jsonObject = new JSONObject(result);
                            // A reply without "webSeriesTopBannerList" throws before list is
                            // touched, so the cached posters stay on screen.
                            jsonArray = jsonObject.getJSONArray("webSeriesTopBannerList");
                            list = new ArrayList<>();
                            // A missing field in any item throws a JSONException that is caught
                            // outside the loop, so a partly filled list is neither cached nor
                            // shown.
                            for (int a=0; a<jsonArray.length(); a++) {
                                JSONObject object = jsonArray.getJSONObject(a);
                                try {
                                    list.add(new justAddedMessages(object.getString("catergory"), object.getString("activity"), object.getString("ImageUrlHorizontal"),
                                            object.getString("ImageUrlVertical"), object.getString("movieName"), object.getString("rating"), object.getString("videoUrl"),
                                            object.getString("videoUrlSecond"), object.getString("downloadUrlOne"), object.getString("downloadUrlSecond"),
                                            object.getString("directOne"), object.getString("directSecond"), object.getString("htmlFile"), object.getString("Industry"),
                                            object.getString("latest"), object.getString("latestCatergory"), object.getString("keyName"), object.getString("pathName"),
                                            object.getString("driveImageUrlHorizontal"), object.getString("driveImageUrlVertical")));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(list);
                                editor.putString("webSeriesTopPoster", json);
                                editor.apply();
                                // Runs even when the array is empty, which replaces the carousel
                                // with one that has no pages.
                                showImageAdapter(list.size(), list);

                            }catch (OutOfMemoryError e) {e.printStackTrace(); }
                            catch (NullPointerException a) { a.printStackTrace(); }
                            catch (NoSuchMethodError b) { b.printStackTrace(); }
                            catch (JsonSyntaxException c) {c.printStackTrace(); }
                            catch (ClassCastException d) { d.printStackTrace(); }
                        }catch (JSONException d) { d.printStackTrace(); }
                        catch (NullPointerException e) { e.printStackTrace(); }
                    }
                }
            }
            loginUser obj = new loginUser();
            obj.execute("getAllMovieData");
        }catch (NullPointerException e){ e.printStackTrace();
        }
    }

    /**
     * Sets a new carousel adapter, returns to the stored page, replaces the page listener and
     * restarts auto-scroll. Each call from the cache, Firebase or the server resets it in the same
     * way.
     */
    private void showImageAdapter(int size,List<justAddedMessages> imageList) {
        try {
            pageAdapter = new InfinitePagerAdapter(new ViewPagerAdapter(getActivity(), imageList,1));
            mSlideViewPager.setAdapter(pageAdapter);
        }catch (NullPointerException e){ e.printStackTrace(); }
        try {
            // Restores the page from a previous instance or update. An index out of range is
            // caught.
            mSlideViewPager.setCurrentItem(imagePosition);
        }catch (NullPointerException e){ e.printStackTrace();
        }catch (ArrayIndexOutOfBoundsException r)
        {r.printStackTrace();}
        // Called again on each start and poster update: the earlier listener goes first.
        mSlideViewPager.clearOnPageChangeListeners();
        mSlideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) {
                // Keeps the static position in step with manual swipes so the next automatic step
                // continues from there.
                imagePosition = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-scroll pauses when the drag begins and restarts when the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) { AutoStopScroll(); } else if (state == ViewPager.SCROLL_STATE_SETTLING) { AutoStartScroll(); }
            }
        });

        // AutoStartScroll first stops any runnable that is already posted, so repeated calls leave
        // only one loop running.
        AutoStartScroll();
    }

    /**
     * Runs one loop on a new Handler for the current thread. Every 5 s it advances imagePosition,
     * sets that page and posts itself again.
     */
    private void AutoStartScroll() {
        AutoStopScroll();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Wraps to 0 when the position equals the adapter count: with a count of 5,
                    // position 5 becomes 0 and position 3 becomes 4.
                    if (pageAdapter.getCount() == imagePosition) {
                        imagePosition = 0;
                    } else {
                        imagePosition++;
                    }
                    mSlideViewPager.setCurrentItem(imagePosition);
                }catch (NullPointerException e){ e.printStackTrace(); }
                catch (ArrayIndexOutOfBoundsException r) {r.printStackTrace();}
                // Posts again even after a caught error, so the loop keeps running until
                // AutoStopScroll removes it.
                handler.postDelayed(this, 5000);
            }
        };
        handler.postDelayed(runnable,5000);
    }

    /**
     * Moves imagePosition back by one, stopping at 0, so 4 becomes 3 and 0 stays 0. It then
     * removes the pending runnable. AutoStartScroll also calls it, so each restart steps back one
     * as well.
     */
    private void AutoStopScroll() {

        if (--imagePosition < 0)imagePosition = 0;
        try {
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
                handler.removeCallbacksAndMessages(runnable);
                handler.removeCallbacks(null);
                // A null token removes every pending callback and message on this handler, not
                // only the auto-scroll runnable.
                handler.removeCallbacksAndMessages(null);
            }
        }catch (NullPointerException e){ e.printStackTrace(); }
    }

    /**
     * Stops auto-scroll, the slow-connection timer and the poster listener, which onStart adds
     * again, when the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            AutoStopScroll();
            if (countDownTimer!= null) countDownTimer.cancel();
            // Only the poster listener is removed here; the list listener stays attached until
            // onDestroy.
            if (posterListener != null) posterRef.removeEventListener(posterListener);
        } catch (NullPointerException e){ e.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list listener stays attached while the fragment is stopped, so list updates that
        // arrive then still update the cache and the grid.
        if (listListener != null) ref.removeEventListener(listListener);
    }

    /**
     * Reads the config node, stores the base paths and the "driveImageShowOrNot" value in
     * preferences, and then resumes the caller. Flag 1 resumes list loading through
     * offlineDataShow; any other value resumes poster loading through the selected source.
     */
    private void GetWebSeriesPath(final int flagValue){
        try { Firebase.setAndroidContext(getActivity());} catch (NullPointerException e){ e.printStackTrace(); }
        // This local ref shadows the field, so detaching it never touches the list listener.
        Firebase ref = new Firebase("https://app-database.example/path");
        ref.keepSynced(true);
        // The listener stays attached, so every later change to the config node writes the keys
        // again and repeats the follow-up call.
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Once the fragment is gone, the listener removes itself instead of loading.
                if (getActivity() == null) { ref.removeEventListener(this); return; }
                try {
                    // A missing child makes toString() throw before apply(), so none of the keys
                    // are written. The follow-up below still runs.
                    String webSeries = snapshot.child("webSeries").getValue().toString();
                    String movie = snapshot.child("movie").getValue().toString();
                    String all = snapshot.child("all").getValue().toString();
                    String recent = snapshot.child("recent").getValue().toString();
                    String mixData = snapshot.child("mixData").getValue().toString();
                    String userDetail = snapshot.child("userDetail").getValue().toString();
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    editor.putString("driveImageShowOrNot",snapshot.child("driveImageShowOrNot").getValue().toString());
                    editor.putString("webSeriesPath", webSeries);
                    editor.putString("all", all);
                    editor.putString("recent", recent);
                    editor.putString("movie", movie);
                    editor.putString("mixData",mixData);
                    editor.putString("userDetail",userDetail);
                    editor.apply();

                } catch (NullPointerException a) { a.printStackTrace(); }
                // The follow-up reads the preferences again, so it picks up the path written just
                // above.
                if (flagValue == 1) {
                    offlineDataShow();
                } else {
                    if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).getString("databaseUseOrNot", "false").equalsIgnoreCase("false")) {
                        homeBannerAndName();
                    }else{
                        topPosterFromOwnDatabase();
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });
    }

}
