/*
 * Shows recently added titles as a horizontal strip of up to ten items flagged latest "yes", above
 * a two-column grid that grows fifty items at a time as the user scrolls. On its first start the
 * fragment shows a JSON list cached in the "AllValues" shared preferences. It then fetches a fresh
 * list from a Firebase node or by an HTTP POST, chosen by the "databaseUseOrNot" preference. Both
 * fetch paths replace the static listMessage, rewrite the cache and call moreData, which copies a
 * range into tempMessagesList and rebuilds the strip and grid adapters. The lists and flags are
 * static, so they outlive one fragment instance and a later onStart rebuilds the grid from memory
 * instead of the cache. A pull to refresh, a scroll-to-top button and a scroll hint shown from the
 * third start onward sit around this flow.
 */
package zalvovo.softentro.luffer.movies.movie.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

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

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.MoreActivity;
import zalvovo.softentro.luffer.movies.fullListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lifecycle drives the flow. onCreateView wires the views and listeners, onStart loads data,
 * and onDestroy detaches the Firebase list listener. The HTTP request is the only work this class
 * itself moves to a background thread.
 */
public class home extends Fragment {
    /**
     * Holds the full list from the last successful load or from the cache. It is static, so it
     * survives fragment recreation, and onStart reuses it once startFlag is false.
     */
    private static List<justAddedMessages> listMessage;
    /**
     * Holds the items handed to the grid adapter. moreData appends pages of listMessage to it, and
     * every new load first replaces it with an empty list.
     */
    private static List<justAddedMessages> tempMessagesList;
    /**
     * Holds the items of listMessage whose latest field equals "yes", ignoring case. It is rebuilt
     * on each load and read by NewPrintListLoad.
     */
    private static List<justAddedMessages> newPrintTemp;
    /**
     * Holds the two-column GridLayoutManager created in onCreateView. The scroll listener asks it
     * for the item count and the last visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Started by a pull to refresh, this timer stops the spinner after 15 s if no data arrives;
     * moreData cancels it when a fresh load does arrive.
     */
    private CountDownTimer loadDataTimer;
    /**
     * Start index of the next page the grid appends. It begins at 50 to match the first page of
     * fifty, and a moreData call with showRate 1 resets it to that call's end.
     */
    private int lastVisiableItemCount = 50;
    /**
     * Raised by the scroll listener before it requests a page. moreData clears it again at its
     * start, so it is false whenever moreData has returned.
     */
    private static boolean loadmore;
    private RecyclerView.Adapter adapter;
    private RelativeLayout newPrintMoreText;
    private RelativeLayout scrollUpImage;
    private RecyclerView newPrintList;
    private LinearLayout loadinglayout;
    private TextView newPrintText;
    private TextView justaddedText;
    private RelativeLayout topTextLayout;
    private LinearLayout downLayout;
    private RecyclerView mixList;
    private SwipeRefreshLayout refreshLayout;
    private CoordinatorLayout rootLayout;
    private RelativeLayout scrollInstructionLayout;
    /**
     * Becomes false right after the scroll-up button is tapped, so the next fully collapsed offset
     * callback does not show the button again at once.
     */
    private boolean scrollImageView = true;
    /**
     * Counts onStart calls across every instance of this fragment in the process; the scroll hint
     * is offered from the third call onward.
     */
    private static int countInstructionFlag;
    /**
     * Stays true until moreData first runs with a showRate other than 0. While it is true, onStart
     * reads the cached JSON instead of the in-memory list.
     */
    private static boolean startFlag = true;
    /**
     * These two fields keep the Firebase reference and its listener so that the next getData call
     * and onDestroy can remove the listener.
     */
    private Firebase allDetailFirebase;
    private ValueEventListener latestListener;

    public home() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Two lists share the screen: a horizontal strip for latest items and a two-column grid
        // for the whole list, both spaced by the same item_space dimension.
        View view = inflater.inflate(R.layout.fragment_movies_home, container, false);
        refreshLayout = view.findViewById(R.id.refreshList);
        newPrintList = view.findViewById(R.id.newPrintList);
        LinearLayoutManager newPrintLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getActivity(), R.dimen.item_space);
        newPrintList.addItemDecoration(itemDecoration);
        newPrintList.setLayoutManager(newPrintLayoutManager);
        newPrintList.setHasFixedSize(true);
        newPrintList.setNestedScrollingEnabled(true);
        mixList = view.findViewById(R.id.mixList);
        // GridLayoutManager extends LinearLayoutManager, so it fits the layoutManager field and
        // still offers findLastVisibleItemPosition for the paging check.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        ItemOffsetDecoration itemDecorationmix = new ItemOffsetDecoration(getActivity(), R.dimen.item_space);
        mixList.addItemDecoration(itemDecorationmix);
        mixList.setLayoutManager(layoutManager);
        mixList.setHasFixedSize(true);
        mixList.setNestedScrollingEnabled(true);


        newPrintMoreText = view.findViewById(R.id.newPrintMore);
        newPrintMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent getNewIntent = new Intent(getActivity(), MoreActivity.class);
                getNewIntent.putExtra("name", "NewPrintList");
                startActivity(getNewIntent);
            }
        });
        newPrintText = view.findViewById(R.id.newPrintText);
        justaddedText = view.findViewById(R.id.justaddedText);
        // The headings stay hidden until moreData and NewPrintListLoad have items to show.
        justaddedText.setVisibility(View.GONE);
        topTextLayout = view.findViewById(R.id.topTextLayout);
        topTextLayout.setVisibility(View.GONE);
        loadinglayout = view.findViewById(R.id.loadinglayout);
        rootLayout = view.findViewById(R.id.latestFirstLayout);
        SharedPreferences preferences;
        // The flag defaults to true, so a run that has never completed a load shows only the
        // loading layout; either fetch path sets it to false after its first non-empty result.
        preferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
        boolean firstTimeView = preferences.getBoolean("justAddedFirstTimeLoadDataComplete", true);
        if (firstTimeView) {
            loadinglayout.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            loadinglayout.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorScheme(R.color.holo_light_primary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                // The hint can only be visible once onStart has run three or more times. Before
                // then a refresh leaves the stored flag alone; after that a refresh dismisses the
                // hint for good by storing false.
                if (countInstructionFlag > 2) {

                    SharedPreferences preferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    if (preferences.getBoolean("justAddedScrollDownInstruction", true)) {
                        downLayout.setAlpha(1f);
                        scrollInstructionLayout.setVisibility(View.GONE);
                        editor.putBoolean("justAddedScrollDownInstruction", false);
                        editor.apply();
                    }
                }
                // If no fetch delivers a non-empty list within 15 s, onFinish just stops the
                // spinner; nothing is retried.
                loadDataTimer = new CountDownTimer(15000, 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        refreshLayout.setRefreshing(false);
                    }
                };
                loadDataTimer.start();
                // The fetch starts 2 s after the pull. An absent or "false" databaseUseOrNot value
                // picks the Firebase listener in getData; any other value picks the HTTP request
                // in getLatestDataFromDatabase.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Home may have been left within the 2 s.
                        if (getActivity() == null) return;
                        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE)
                                .getString("databaseUseOrNot", "false")
                                .equalsIgnoreCase("false")) {
                            getData();
                        } else {
                            getLatestDataFromDatabase();
                        }
                    }
                }, 2000);
            }
        });
        mixList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // A page is requested when the grid is within five items of its end. With 50 items
                // loaded and position 45 last visible, 50 <= 45 + 5 holds, and items 50 to 99 are
                // appended.
                int itemCount = layoutManager.getItemCount();
                int lastVisibeItemPosition = layoutManager.findLastVisibleItemPosition();

                if (!loadmore)
                    if (itemCount <= (lastVisibeItemPosition + 5)) {
                        // The flag is raised here, but moreData runs synchronously and clears it
                        // before this listener returns.
                        loadmore = true;
                        moreData(lastVisiableItemCount, (lastVisiableItemCount + 50), 0);
                    }
            }
        });
        final AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // Offset i is zero when the bar is fully expanded and minus the total scroll range
                // when it is fully collapsed. For a range of 300, an offset of -300 makes this
                // difference zero.
                if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                    if (scrollImageView) {
                        scrollUpImage.setVisibility(View.VISIBLE);
                    }
                    // The flag is reset after every collapsed callback, so a tap suppresses the
                    // button only until the next one.
                    scrollImageView = true;
                } else {
                    scrollUpImage.setVisibility(View.GONE);
                }
            }
        });

        // A banner 50 dp high is added to banner_container and loaded as soon as the view is
        // created.
        AdView adView = new AdView(getActivity(), "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        ImageView topImage = view.findViewById(R.id.handImage);
        // Moves the hand image from 0 to 200 px downward in absolute coordinates each second,
        // jumping back to the start on every repeat, with no end.
        Animation topAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 200f);
        topAnim.setDuration(1000);
        topAnim.setRepeatCount(Animation.INFINITE);
        topAnim.setRepeatMode(Animation.RESTART);
        topAnim.setInterpolator(new LinearInterpolator());
        topImage.startAnimation(topAnim);
        downLayout = view.findViewById(R.id.downLayout);
        scrollUpImage = view.findViewById(R.id.scrollUpImage);
        // The button stays hidden until the app bar reports a full collapse.
        scrollUpImage.setVisibility(View.GONE);
        scrollUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollImageView = false;
                scrollUpImage.setVisibility(View.GONE);
                // RecyclerView.scrollToPosition stops any running scroll, so the grid lands on
                // item 0 at once. Expanding the app bar brings the top strip back into view.
                mixList.smoothScrollToPosition(0);
                mixList.scrollToPosition(0);
                appBarLayout.setExpanded(true, true);
            }
        });
        // The hint stays hidden here; onStart decides whether to show it.
        scrollInstructionLayout = view.findViewById(R.id.ScrollInstruction);
        scrollInstructionLayout.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The counter is static, so starts of earlier fragment instances count too. From the third
        // start on, if the hint was never dismissed, downLayout is dimmed to 30% and the hint is
        // shown until a refresh clears the flag.
        countInstructionFlag++;
        if (countInstructionFlag > 2) {
            SharedPreferences preferences;
            preferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            if (preferences.getBoolean("justAddedScrollDownInstruction", true)) {
                downLayout.setAlpha(0.3f);
                scrollInstructionLayout.setVisibility(View.VISIBLE);
            }
        }
        // The first start reads the stored JSON and then fetches. Later starts rebuild the grid
        // from the in-memory listMessage without fetching.
        if (startFlag) {
            offlineDataShow();
        } else {
            // A fresh empty list is needed because moreData appends items 0 to 49; reusing the
            // static list would add those items a second time.
            tempMessagesList = new ArrayList<>();
            try {
                // An adapter over the still empty list is attached before moreData fills it; a
                // null-pointer failure here is only logged.
                adapter = new fullListAdapter(getActivity(), tempMessagesList, 1);
                mixList.setAdapter(adapter);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // showRate 1 also rebuilds the top strip and replaces the adapter set just above. The
            // range is clamped to the size of listMessage when it holds fewer than 50 items.
            moreData(0, 50, 1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the latest-list listener keeps its onDataChange from running for this fragment
        // after it is destroyed.
        if (latestListener != null) allDetailFirebase.removeEventListener(latestListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Fills listMessage from the JSON cached under "justAdded" and shows its first page at once.
     * It then starts a fresh fetch, whose result later replaces the list.
     */
    private void offlineDataShow() {
        tempMessagesList = new ArrayList<>();
        listMessage = new ArrayList<>();
        try {
            SharedPreferences sharedPreferences =
                    getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gsonMessage = new Gson();
            // A missing cache gives null and skips parsing, leaving the empty list set above.
            String jsonMessage = sharedPreferences.getString("justAdded", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (jsonMessage != null)
                try {
                    // Malformed JSON is caught and leaves listMessage empty. JSON text "null"
                    // makes Gson return null, which the check below replaces with an empty list.
                    listMessage = gsonMessage.fromJson(jsonMessage, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    e2.printStackTrace();
                } catch (JsonSyntaxException e3) {
                    e3.printStackTrace();
                } catch (IncompatibleClassChangeError e4) {
                    e4.printStackTrace();
                }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (listMessage == null) {
            listMessage = new ArrayList<>();
        }
        newPrintTemp = new ArrayList<>();
        // With an empty cache nothing is drawn yet, but the fetch below still starts.
        if (listMessage.size() > 0) {
            for (int i = 0; i < listMessage.size(); i++) {
                if (listMessage.get(i).getLatest().equalsIgnoreCase("yes")) {
                    newPrintTemp.add(listMessage.get(i));
                }
            }
            int value;
            // The first page holds min(size, 50) items: 120 cached items give 50, and 30 give 30.
            if (listMessage.size() <= 50) {
                value = listMessage.size();
            } else {
                value = 50;
            }
            moreData(0, value, 1);
        }
        // This is the same source choice as a pull to refresh, made at once rather than after 2 s.
        if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE)
                .getString("databaseUseOrNot", "false")
                .equalsIgnoreCase("false")) {
            getData();
        } else {
            getLatestDataFromDatabase();
        }
    }

    /**
     * Reads configuration values from a fixed Firebase node and stores them in the shared
     * preferences. It then repeats the source choice, so getData can now find its "movie" path.
     */
    private void GetWebSeriesPath() {
        try {
            Firebase.setAndroidContext(getActivity());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Firebase webSeriesPathFirebase;
        webSeriesPathFirebase = new Firebase("https://movies-db.example/path");
        // The value listener stays attached, so each later change of the node stores the values
        // again and starts another fetch.
        webSeriesPathFirebase.keepSynced(true);
        webSeriesPathFirebase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    // Every child must exist. A missing one makes getValue() null and toString()
                    // throw; the catch below swallows it, and none of the seven values are stored.
                    final String changeKeyword =
                            dataSnapshot.child("driveImageShowOrNot").getValue().toString();
                    final String changePath = dataSnapshot.child("webSeries").getValue().toString();
                    final String changePathTwo = dataSnapshot.child("all").getValue().toString();
                    final String others = dataSnapshot.child("recent").getValue().toString();
                    final String changePathThree = dataSnapshot.child("movie").getValue().toString();
                    final String mixData = dataSnapshot.child("mixData").getValue().toString();
                    final String userUpdate = dataSnapshot.child("userDetail").getValue().toString();

                    SharedPreferences preferences;
                    SharedPreferences.Editor editor;
                    preferences = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                    editor = preferences.edit();
                    editor.putString("driveImageShowOrNot", changeKeyword);
                    editor.putString("webSeriesPath", changePath);
                    editor.putString("all", changePathTwo);
                    editor.putString("recent", others);
                    editor.putString("movie", changePathThree);
                    editor.putString("mixData", mixData);
                    editor.putString("userDetail", userUpdate);
                    editor.apply();
                    // This runs after apply, so getData reads the new "movie" value from the
                    // preferences already held in memory.
                    if (getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE)
                            .getString("databaseUseOrNot", "false")
                            .equalsIgnoreCase("false")) {
                        getData();
                    } else {
                        getLatestDataFromDatabase();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {


            }
        });
    }

    /**
     * Loads the full list from Firebase at the stored "movie" path plus "latest". When no path is
     * stored yet, it first fetches configuration, which calls back into this method.
     */
    private void getData() {
        boolean returnValue = true;

        String getPath = "false";

        try {
            SharedPreferences sharedPreferences =
                    getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            getPath = sharedPreferences.getString("movie", "false");

            // A missing "movie" preference reads as "false", so the configuration fetch runs and
            // this call returns without attaching a listener.
            if (getPath.equalsIgnoreCase("false")) {
                returnValue = false;
                GetWebSeriesPath();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (returnValue) {
            if (!getPath.equalsIgnoreCase("false")) {
                // A pull or a config change comes here again: the earlier listener goes first.
                if (latestListener != null) allDetailFirebase.removeEventListener(latestListener);
                // The stored path is joined by plain concatenation, so it must already end with
                // the separator that goes before "latest".
                allDetailFirebase = new Firebase(getPath + "latest");
                allDetailFirebase.keepSynced(true);
                // A value listener fires with the current data and again on every change, so each
                // update of the node redraws both lists.
                latestListener = allDetailFirebase.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<justAddedMessages> messageList;
                        messageList = new ArrayList<>();
                        // Each child needs all twenty fields. One missing field throws on
                        // toString(), and only that child is dropped, so the remaining children
                        // still load.
                        for (DataSnapshot current : dataSnapshot.getChildren()) {
                            try {
                                String catergory = current.child("catergory").getValue().toString();
                                String activity = current.child("activity").getValue().toString();
                                String ImageUrlHorizontal = current.child("ImageUrlHorizontal").getValue().toString();
                                String ImageUrlVertical = current.child("ImageUrlVertical").getValue().toString();
                                String movieName = current.child("movieName").getValue().toString();
                                String rating = current.child("rating").getValue().toString();
                                String videoUrl = current.child("videoUrl").getValue().toString();
                                String videoUrlSecond = current.child("videoUrlSecond").getValue().toString();
                                String downloadUrlOne = current.child("downloadUrlOne").getValue().toString();
                                String downloadUrlSecond = current.child("downloadUrlSecond").getValue().toString();
                                String directOne = current.child("directOne").getValue().toString();
                                String directSecond = current.child("directSecond").getValue().toString();
                                String htmlFile = current.child("htmlFile").getValue().toString();
                                String Industry = current.child("Industry").getValue().toString();
                                String latest = current.child("latest").getValue().toString();
                                String latestCatergory = current.child("latestCatergory").getValue().toString();
                                String keyName = current.child("keyName").getValue().toString();
                                String pathName = current.child("pathName").getValue().toString();
                                String driveImageUrlHorizontal = current.child("driveImageUrlHorizontal").getValue().toString();
                                String driveImageUrlVertical = current.child("driveImageUrlVertical").getValue().toString();

                                messageList.add(new justAddedMessages(catergory, activity, ImageUrlHorizontal, ImageUrlVertical,
                                        movieName, rating, videoUrl, videoUrlSecond, downloadUrlOne,
                                        downloadUrlSecond, directOne, directSecond, htmlFile, Industry,
                                        latest, latestCatergory, keyName, pathName, driveImageUrlHorizontal, driveImageUrlVertical));

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            if (listMessage == null) {
                                listMessage = new ArrayList<>();
                            }
                            // An empty snapshot leaves the previous listMessage, the grid's list
                            // and the stored cache untouched.
                            if (messageList.size() > 0) {
                                // Both derived lists start empty because this result replaces the
                                // previous one rather than extending it.
                                tempMessagesList = new ArrayList<>();
                                newPrintTemp = new ArrayList<>();
                                try {
                                    SharedPreferences.Editor editor =
                                            getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                    // Marks the first load as done, so the next onCreateView shows
                                    // content instead of the loading layout.
                                    editor.putBoolean("justAddedFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                    loadinglayout.setVisibility(View.GONE);
                                    rootLayout.setVisibility(View.VISIBLE);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    // listMessage now refers to the new list, so the strip and the
                                    // grid read only this result from here on.
                                    listMessage = messageList;
                                    final SharedPreferences.Editor editor = getActivity().
                                            getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                    Gson gsonMessage = new Gson();
                                    String json = gsonMessage.toJson(messageList);
                                    // The same JSON is written under two keys; "justAdded" is the
                                    // one offlineDataShow reads on the next first start.
                                    editor.putString("justAdded", json);
                                    editor.putString("latestListShow", json);
                                    editor.apply();

                                    if (listMessage.size() > 0) {
                                        for (int i = 0; i < listMessage.size(); i++) {
                                            if (listMessage.get(i).getLatest().equalsIgnoreCase("yes")) {
                                                newPrintTemp.add(listMessage.get(i));
                                            }
                                        }
                                        int value;
                                        if (listMessage.size() <= 50) {
                                            value = listMessage.size();
                                        } else {
                                            value = 50;
                                        }
                                        // The same first-page rule as in offlineDataShow applies:
                                        // at most 50 items, with showRate 1 rebuilding the strip
                                        // and the grid adapter.
                                        moreData(0, value, 1);
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancelled(FirebaseError firebaseError) {

                    }
                });
            }
        }

    }


    /**
     * Offers a second source. It POSTs to a PHP endpoint under the stored "urlPath" and parses a
     * JSON object whose "justAddedList" array holds the same twenty fields per item.
     */
    private void getLatestDataFromDatabase() {

        class loginUser extends AsyncTask<String, Void, String> {
            private SharedPreferences sharedPref;
            private JSONObject jsonObject;
            private JSONArray jsonArray;
            private String path;

            /**
             * The constructor runs on the calling thread, so the path is read before
             * doInBackground starts. If the fragment is detached, getActivity() is null, and the
             * catch around execute absorbs the failure.
             */
            loginUser() {
                sharedPref = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE);
                path = sharedPref.getString("urlPath", "false");
            }

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                // Only the request name "getAllMovieData" does anything. Any other name, or a
                // missing "urlPath", returns null, and onPostExecute then leaves everything as it
                // was.
                String method = params[0];
                String result = "";
                String data;
                if (method.equals("getAllMovieData")) {
                    if (!path.equalsIgnoreCase("false")) {
                        String url = path + "PhpFile/justAdded.php";
                        HttpURLConnection connection;
                        BufferedReader reader;
                        BufferedWriter writer;
                        InputStream inputStream;
                        OutputStream outputStream;
                        final String charsetName = "ISO-8859-1";
                        try {
                            connection = (HttpURLConnection) (new URL(url).openConnection());
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setDoInput(true);
                            outputStream = connection.getOutputStream();
                            writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
                            // The form body is the single URL-encoded field referNo=false.
                            data = URLEncoder.encode("referNo", "UTF-8") + "=" + URLEncoder.encode("false", "UTF-8");
                            writer.write(data);
                            writer.flush();
                            writer.close();
                            outputStream.close();
                            inputStream = connection.getInputStream();
                            // The response is decoded as ISO-8859-1, and its lines are joined with
                            // no separator between them.
                            reader = new BufferedReader(new InputStreamReader(inputStream, charsetName));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                result += line;
                            }
                            reader.close();
                            inputStream.close();
                            connection.disconnect();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            return null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            return null;
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return null;
                        }
                        return result;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                if (result != null) {
                    try {
                        // This runs on the main thread. A body that is not a JSON object, or that
                        // lacks "justAddedList", throws JSONException, and nothing changes.
                        jsonObject = new JSONObject(result);
                        jsonArray = jsonObject.getJSONArray("justAddedList");

                        JSONObject mainObject;
                        List<justAddedMessages> messageList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            mainObject = jsonArray.getJSONObject(i);
                            // For a missing key, getString throws JSONException rather than
                            // NullPointerException. One incomplete item therefore ends the whole
                            // parse at the outer catch and no item is kept, whereas the Firebase
                            // path drops only that child.
                            try {
                                justAddedMessages message = new justAddedMessages(mainObject.getString("catergory"),
                                        mainObject.getString("activity"),
                                        mainObject.getString("ImageUrlHorizontal"),
                                        mainObject.getString("ImageUrlVertical"),
                                        mainObject.getString("movieName"),
                                        mainObject.getString("rating"),
                                        mainObject.getString("videoUrl"),
                                        mainObject.getString("videoUrlSecond"),
                                        mainObject.getString("downloadUrlOne"),
                                        mainObject.getString("downloadUrlSecond"),
                                        mainObject.getString("directOne"),
                                        mainObject.getString("directSecond"),
                                        mainObject.getString("htmlFile"),
                                        mainObject.getString("Industry"),
                                        mainObject.getString("latest"),
                                        mainObject.getString("latestCatergory"),
                                        mainObject.getString("keyName"),
                                        mainObject.getString("pathName"),
                                        mainObject.getString("driveImageUrlHorizontal"), mainObject.getString("driveImageUrlVertical"));

                                messageList.add(message);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            if (listMessage == null) {
                                listMessage = new ArrayList<>();
                            }
                            // From here the handling matches getData: mark the first load done,
                            // replace and cache listMessage, rebuild the latest subset and show a
                            // first page of at most 50.
                            if (messageList.size() > 0) {
                                tempMessagesList = new ArrayList<>();
                                newPrintTemp = new ArrayList<>();
                                try {
                                    SharedPreferences.Editor editor =
                                            getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                    editor.putBoolean("justAddedFirstTimeLoadDataComplete", false);
                                    editor.apply();
                                    loadinglayout.setVisibility(View.GONE);
                                    rootLayout.setVisibility(View.VISIBLE);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    listMessage = messageList;
                                    final SharedPreferences.Editor editor = getActivity().
                                            getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                                    Gson gsonMessage = new Gson();
                                    String json = gsonMessage.toJson(messageList);
                                    editor.putString("justAdded", json);
                                    editor.putString("latestListShow", json);
                                    editor.apply();

                                    if (listMessage.size() > 0) {
                                        for (int i = 0; i < listMessage.size(); i++) {
                                            if (listMessage.get(i).getLatest().equalsIgnoreCase("yes")) {
                                                newPrintTemp.add(listMessage.get(i));
                                            }
                                        }
                                        int value;
                                        if (listMessage.size() <= 50) {
                                            value = listMessage.size();
                                        } else {
                                            value = 50;
                                        }
                                        moreData(0, value, 1);
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodError e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        try {
            loginUser lu = new loginUser();
            lu.execute("getAllMovieData");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void aLLListener() {

    }


    /**
     * Fills the horizontal strip with the first ten latest items and stores the whole latest
     * subset when the more button is shown. It does nothing while listMessage is empty.
     */
    private void NewPrintListLoad() {
        if (listMessage.size() > 0) {
            // The header row becomes visible as soon as there is any item, even when the strip
            // below it is hidden.
            topTextLayout.setVisibility(View.VISIBLE);
            try {

                // With no latest items, the strip, its title and the more button are all hidden.
                if (newPrintTemp.size() < 1) {
                    newPrintText.setVisibility(View.GONE);
                    newPrintList.setVisibility(View.GONE);
                    newPrintMoreText.setVisibility(View.GONE);
                } else {
                    newPrintText.setVisibility(View.VISIBLE);
                    newPrintList.setVisibility(View.VISIBLE);
                    List<justAddedMessages> tempMessageForNewList;
                    int value;
                    tempMessageForNewList = new ArrayList<>();
                    // The strip is capped at ten: 7 latest items show all 7, and 25 show items 0
                    // to 9.
                    if (newPrintTemp.size() > 10) {
                        value = 10;
                    } else {
                        value = newPrintTemp.size();
                    }
                    for (int i = 0; i < value; i++) {
                        tempMessageForNewList.add(newPrintTemp.get(i));
                    }
                    fullListAdapter tempAdapterForNewList =
                            new fullListAdapter(getActivity(), tempMessageForNewList, 0, false,
                                    true, "justAddedNewList");
                    newPrintList.setAdapter(tempAdapterForNewList);

                    // The more button appears at ten or more items, so exactly ten shows it too.
                    // The whole subset, for example all 25 items, is then saved as JSON under
                    // JustAddedNewHDPrintList.
                    if (newPrintTemp.size() < 10) {
                        newPrintMoreText.setVisibility(View.GONE);
                    } else {
                        newPrintMoreText.setVisibility(View.VISIBLE);
                        final SharedPreferences.Editor editor = getActivity().getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                        Gson gsonMessage = new Gson();
                        String json = gsonMessage.toJson(newPrintTemp);
                        editor.putString("JustAddedNewHDPrintList", json);
                        editor.apply();
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the items of listMessage from index from up to to, clamped to its size, onto
     * tempMessagesList. showRate 0 is a scroll page that notifies the existing adapter and
     * advances the counter by 50. Any other value is a fresh load that rebuilds the strip, sets
     * the counter to to and attaches a new grid adapter.
     */
    private void moreData(int from, int to, int showRate) {
        justaddedText.setVisibility(View.VISIBLE);
        if (showRate == 1) {
            NewPrintListLoad();
        }
        loadmore = false;
        int end = to;
        // Take 120 items. (0,50,1) adds items 0 to 49 and sets the counter to 50. (50,100,0) adds
        // 50 to 99 and moves it to 100. (100,150,0) clamps to 120, adds 100 to 119 and moves it to
        // 150. A further (150,200,0) adds nothing and moves it to 200.
        if (end > listMessage.size()) {
            end = listMessage.size();
        }
        for (int i = from; i < end; i++) {
            tempMessagesList.add(listMessage.get(i));
        }
        // The counter is tested before it is updated below. In the trace above, the pages starting
        // at 50 and 100 notify the adapter, while the one starting at 150 does not, because 150 <
        // 120 is false.
        if (lastVisiableItemCount < listMessage.size()) {
            if (adapter != null) {
                try {
                    adapter.notifyDataSetChanged();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

        // A scroll page keeps the current adapter, and only the counter moves on.
        if (showRate == 0) {
            lastVisiableItemCount = (lastVisiableItemCount + 50);
        } else {
            // A fresh load needs a new adapter over the reset tempMessagesList. It also ends a
            // refresh by stopping the spinner and its 15 s timer, and it clears startFlag so later
            // starts reuse the in-memory list.
            lastVisiableItemCount = to;
            try {
                adapter = new fullListAdapter(getActivity(), tempMessagesList, 1);
                mixList.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
                if (loadDataTimer != null)
                    loadDataTimer.cancel();
                startFlag = false;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives every item the same padding on all four sides. Neighbouring items therefore end up two
     * offsets apart, and items at the list edges one offset from the edge.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Converts a dimension resource to whole pixels with getDimensionPixelSize before passing
         * it to the pixel constructor.
         */
        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
