/*
 * Fills a vertical list of titled rows, each holding a horizontal list of items read as JSON from
 * the "AllValues" SharedPreferences file. When webSeriesOrNot is true, onBindViewHolder turns the
 * row title into a category key and calls dataAdd, which parses "latestListShow". When it is
 * false, it calls webSeriesLoad, which parses "webSeriesList". Both methods filter by row position
 * or category, hand at most 10 items to a fullListAdapter and write larger lists back under named
 * keys. They also set a click listener on the row's more area that starts MoreActivity with a
 * "name" extra. The static list fields are shared by every instance, so each bind replaces the
 * list left by the last one.
 */
package zalvovo.softentro.luffer.movies.movie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import zalvovo.softentro.luffer.R;
import zalvovo.softentro.luffer.movies.MoreActivity;
import zalvovo.softentro.luffer.movies.fullListAdapter;
import zalvovo.softentro.luffer.movies.movie.home.justAddedMessages;

/**
 * Row position, not only the title, picks the filter: in dataAdd positions 0 to 3 have fixed
 * filters and later rows filter by category, and in webSeriesLoad only positions 0 to 2 bind
 * anything. The order of entries in productList therefore decides what each row shows.
 */
public class CatergoryAdapter extends RecyclerView.Adapter<CatergoryAdapter.RecyclerViewHolder> {

    /**
     * One row per array element, and each element is also the row's starting title; getItemCount
     * reads its length.
     */
    private String[] productList;
    private Activity activity;
    /**
     * Each static list keeps the latest shuffled selection of at most 10 items given to
     * fullListAdapter for one row; being static, it outlives the adapter and is overwritten by any
     * instance's next bind.
     */
    private static List<justAddedMessages> popularListView;
    private static List<justAddedMessages> horrorListView;
    private static List<justAddedMessages> romanceListView;
    private static List<justAddedMessages> dramaListView;
    private static List<justAddedMessages> motivationalListView;
    private static List<justAddedMessages> thrillerListView;
    private static List<justAddedMessages> comedyListView;
    private static List<justAddedMessages> actionListView;
    private static List<justAddedMessages> bollywoodListView;
    private static List<justAddedMessages> hotListView;
    private static List<justAddedMessages> allHDPrintListView;
    private static List<justAddedMessages> animationListView;
    private static List<justAddedMessages> fantasyListView;
    private static List<justAddedMessages> hollywoodHindiListView;
    private static List<justAddedMessages> adultListView;
    private static List<justAddedMessages> hollywoodEnglishListView;
    private static List<justAddedMessages> punjabiListView;
    private static List<justAddedMessages> southListView;
    private int backFlag;
    /**
     * True sends every bind to dataAdd and the "latestListShow" data; false sends it to
     * webSeriesLoad and the "webSeriesList" data. The click listener in webSeriesLoad also reads
     * it when the click happens.
     */
    private boolean webSeriesOrNot;

    /**
     * Caches the views of one catergory_list_layout row and sets up its inner horizontal list
     * once, when the holder is created, so rebinding only changes text, visibility and adapters.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView text, more;
        private RelativeLayout moreListLayout;
        private RecyclerView recyclerView;

        public RecyclerViewHolder(View view, final Activity activity, final String[] productList, int backFlag) {

            super(view);

            text = view.findViewById(R.id.text);
            more = view.findViewById(R.id.more);
            RelativeLayout loadingBar = view.findViewById(R.id.loadingBar);
            // The loading overlay is hidden at creation, and nothing in this class makes it
            // visible again.
            loadingBar.setVisibility(View.GONE);
            ProgressBar progressBar = view.findViewById(R.id.bar);
            // Tints the spinner by multiplying its drawable with the movieTextColor resource.
            progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.movieTextColor), PorterDuff.Mode.MULTIPLY);
            moreListLayout = view.findViewById(R.id.moreListLayout);
            recyclerView = view.findViewById(R.id.recyclerView);

            // The inner list scrolls sideways and is not reversed. Fixed size is off because each
            // row can hold a different number of items, and nested scrolling is off so horizontal
            // rows do not take part in the parent's vertical scroll.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);

        }
    }

    /**
     * Keeps references to the activity and the title array; the array is not copied, so changing
     * it later changes the rows that get bound afterwards.
     */
    public CatergoryAdapter(Activity activity, String[] productList, int backFlag, boolean webSeriesOrNot) {

        this.productList = productList;
        this.activity = activity;
        this.backFlag = backFlag;
        this.webSeriesOrNot = webSeriesOrNot;
    }

    @Override
    public CatergoryAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.catergory_list_layout, parent, false);
        return new CatergoryAdapter.RecyclerViewHolder(view, activity, productList, backFlag);
    }

    @Override
    public void onBindViewHolder(CatergoryAdapter.RecyclerViewHolder holder, int position) {

        // The title is set before any mapping, so a null entry shows empty text; dataAdd and
        // webSeriesLoad may then replace it.
        holder.text.setText(productList[position]);
        // Stays -1 when the title matches no case, which leaves the category key as "" for that
        // row.
        int i = -1;

        if (webSeriesOrNot) {

            String CatergoryName = "";

            if (productList[position] != null) {
                // Together the two switches turn a display title into a category key. Most titles
                // map to themselves, but "Hollywood in Hindi" becomes 10 and then "Hollywood", and
                // "Hollywood in English" becomes 12 and then "HollywoodEnglish". Those keys match
                // the cases in dataAdd's switch.
                switch (productList[position]) {
                    case "Drama":
                        i = 3;
                        break;
                    case "Comedy":
                        i = 2;
                        break;
                    case "Bollywood":
                        i = 0;
                        break;
                    case "Action":
                        i = 1;
                        break;
                    case "Horror":
                        i = 4;
                        break;
                    case "Motivational":
                        i = 5;
                        break;
                    case "Romance":
                        i = 6;
                        break;
                    case "Thriller":
                        i = 7;
                        break;
                    case "Hollywood in Hindi":
                        i = 10;
                        break;
                    case "Animated":
                        i = 8;
                        break;
                    case "Fantasy":
                        i = 9;
                        break;
                    case "Adult":
                        i = 11;
                        break;
                    case "Hollywood in English":
                        i = 12;
                        break;
                    case "Punjabi":
                        i = 13;
                        break;
                    case "South":
                        i = 14;
                        break;
                }
                // Turns the numeric code back into the key that dataAdd uses for filtering, for
                // the preference key and for the click mapping.
                switch (i) {
                    case 0:
                        CatergoryName = "Bollywood";
                        break;
                    case 1:
                        CatergoryName = "Action";
                        break;
                    case 2:
                        CatergoryName = "Comedy";
                        break;
                    case 3:
                        CatergoryName = "Drama";
                        break;
                    case 4:
                        CatergoryName = "Horror";
                        break;
                    case 5:
                        CatergoryName = "Motivational";
                        break;
                    case 6:
                        CatergoryName = "Romance";
                        break;
                    case 7:
                        CatergoryName = "Thriller";
                        break;
                    case 8:
                        CatergoryName = "Animated";
                        break;
                    case 9:
                        CatergoryName = "Fantasy";
                        break;
                    case 10:
                        CatergoryName = "Hollywood";
                        break;
                    case 11:
                        CatergoryName = "Adult";
                        break;
                    case 12:
                        CatergoryName = "HollywoodEnglish";
                        break;
                    case 13:
                        CatergoryName = "Punjabi";
                        break;
                    case 14:
                        CatergoryName = "South";
                        break;
                }
                // Runs only for non-null titles; a row whose title is null keeps just its empty
                // text.
                dataAdd(holder.recyclerView, position, CatergoryName, holder.text, holder.more, holder.moreListLayout);
            }
        } else {

            String CatergoryName = "";

            // Unlike the branch above, a null title still reaches webSeriesLoad below, with an
            // empty category key.
            if (productList[position] != null) {

                // Only these three titles get a key. webSeriesLoad picks its filter and title by
                // position, and reads the key only in its click listener.
                switch (productList[position]) {
                    case "Latest":
                        i = 0;
                        break;
                    case "Popular":
                        i = 1;
                        break;
                    case "Hot":
                        i = 2;
                        break;
                }

                if (i == 0) {
                    CatergoryName = "Latest";
                } else if (i == 1) {
                    CatergoryName = "Popular";
                } else if (i == 2) {
                    CatergoryName = "Hot";
                }
            }
            // Called for every row, whatever its title, because it sits outside the null check.
            webSeriesLoad(activity, holder.recyclerView, position, CatergoryName, holder.text, holder.more, holder.moreListLayout);
        }
    }

    @Override
    public int getItemCount() {
        // A null title array shows no rows instead of failing.
        return productList == null ? 0 : productList.length;
    }

    /**
     * Loads the full movie list from preferences and binds one row. Positions 0 to 3 use fixed
     * filters: first entries, "yes" in getLatestCatergory, "yes" in getLatest, and two rating
     * values. Any later position filters by the category key in catergory. It then sets the
     * more-button visibility, may save the larger list for MoreActivity, and attaches the click
     * listener.
     */
    private void dataAdd(RecyclerView recyclerView, final int postion, final String catergory, final TextView textView, TextView more, RelativeLayout moreListLayout) {

        List<justAddedMessages> latestList = null;

        try {
            // A missing key leaves json null, so latestList stays null; parse failures are caught
            // and printed, which also leaves it null.
            SharedPreferences prefs = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("latestListShow", null);
            // The anonymous TypeToken subclass records the full generic type, so Gson builds a
            // List of justAddedMessages rather than a list of generic maps.
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    latestList = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        // From here latestList is never null. With no entries the row gets no new adapter or
        // visibility change, but the click listener below is still attached.
        if (latestList == null) {
            latestList = new ArrayList<>();
        }
        if (latestList.size() > 0) {
            // Position 0 shows the first entries in stored order, with no filter and no shuffle.
            if (postion == 0) {

                int size;
                // Caps the shown items at 10; with 25 stored entries the row shows entries 0 to 9,
                // and with 6 it shows all 6.
                if (latestList.size() > 10) {
                    size = 10;
                } else {
                    size = latestList.size();
                }

                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    matchList.add(latestList.get(i));
                }

                boolean dataMore;
                // The test uses the full stored count, so exactly 10 entries already shows more.
                // Only then is the whole list, not the first 10, saved under "latestList", the
                // same name the click listener sends for position 0.
                if (latestList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(latestList);
                        editor.putString("latestList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                // The row shows the capped matchList, and dataMore carries the same decision that
                // set the more button's visibility.
                recyclerView.setAdapter(new fullListAdapter(activity, matchList, 0, true, dataMore, "Latest"));
            } else if (postion == 1) {

                // Position 1 keeps entries whose getLatestCatergory equals "yes" with any letter
                // case.
                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    if (latestList.get(i).getLatestCatergory().equalsIgnoreCase("yes")) {
                        matchList.add(latestList.get(i));
                    }
                }

                boolean dataMore;
                // The count is taken before shuffling: at 10 or more matches, the full unshuffled
                // list is saved under "popularList", which the position 1 click sends.
                if (matchList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(matchList);
                        editor.putString("popularList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                // The row itself shows a random selection of at most 10 of the matches, so its
                // contents can change on every bind.
                popularListView = randomList(matchList);

                recyclerView.setAdapter(new fullListAdapter(activity, popularListView, 0, true, dataMore, "popular"));
            } else if (postion == 2) {

                // Position 2 keeps entries whose getLatest equals "yes" with any letter case,
                // shows the first 10 in stored order and does not shuffle.
                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    if (latestList.get(i).getLatest().equalsIgnoreCase("yes")) {
                        matchList.add(latestList.get(i));
                    }
                }

                int size;

                if (matchList.size() > 10) {
                    size = 10;
                } else {
                    size = matchList.size();
                }

                List<justAddedMessages> shownList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    shownList.add(matchList.get(i));
                }

                boolean dataMore;
                // At 10 or more matches, the full list is saved under "latestHDPrintList", the
                // name the position 2 click sends.
                if (matchList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(matchList);
                        editor.putString("latestHDPrintList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                recyclerView.setAdapter(new fullListAdapter(activity, shownList, 0, true, dataMore, "latestHDPrint"));
            } else if (postion == 3) {

                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    // Position 3 keeps entries whose getRating equals either "HD 1080p" or "HD
                    // 720p", ignoring case; other rating strings are left out.
                    if (latestList.get(i).getRating().equalsIgnoreCase("HD 1080p") || latestList.get(i).getRating().equalsIgnoreCase("HD 720p")) {
                        matchList.add(latestList.get(i));
                    }
                }

                boolean dataMore;
                // At 10 or more matches, the full list is saved under "allHDPrintList", and the
                // row then shows a shuffled selection of at most 10.
                if (matchList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(matchList);
                        editor.putString("allHDPrintList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                allHDPrintListView = randomList(matchList);

                recyclerView.setAdapter(new fullListAdapter(activity, allHDPrintListView, 0, true, dataMore, "allHDPrint"));
            } else {
                // Later rows first show the raw key as title, then match entries whose
                // getCatergory or getIndustry equals the key ignoring case. With key "Punjabi",
                // for example, an entry whose industry is "punjabi" is kept even if its category
                // differs.
                textView.setText(catergory);
                List<justAddedMessages> matchList = new ArrayList<>();
                for (int i = 0; i < latestList.size(); i++) {
                    if (latestList.get(i).getCatergory().equalsIgnoreCase(catergory) || latestList.get(i).getIndustry().equalsIgnoreCase(catergory)) {
                        matchList.add(latestList.get(i));
                    }
                }

                // Unlike the fixed rows, the filtered list is saved on every bind under the key
                // itself, for example "Drama", even when it is short or empty.
                SharedPreferences.Editor editor = activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String json = gson.toJson(matchList);
                editor.putString(catergory, json);
                editor.apply();

                // Turns the two internal Hollywood keys back into the display titles that
                // onBindViewHolder mapped from.
                if (catergory.equalsIgnoreCase("Hollywood")) {
                    textView.setText("Hollywood in Hindi");
                } else if (catergory.equalsIgnoreCase("HollywoodEnglish")) {
                    textView.setText("Hollywood in English");
                }

                List<justAddedMessages> shownList = null;

                // Each known key gets a shuffled, capped copy stored in its static field. A key
                // not listed here leaves shownList null, and the row binds no list.
                switch (catergory) {
                    case "Drama":
                        dramaListView = randomList(matchList);
                        shownList = dramaListView;
                        break;
                    case "Comedy":
                        comedyListView = randomList(matchList);
                        shownList = comedyListView;
                        break;
                    case "Bollywood":
                        bollywoodListView = randomList(matchList);
                        shownList = bollywoodListView;
                        break;
                    case "Action":
                        actionListView = randomList(matchList);
                        shownList = actionListView;
                        break;
                    case "Horror":
                        horrorListView = randomList(matchList);
                        shownList = horrorListView;
                        break;
                    case "Motivational":
                        motivationalListView = randomList(matchList);
                        shownList = motivationalListView;
                        break;
                    case "Romance":
                        romanceListView = randomList(matchList);
                        shownList = romanceListView;
                        break;
                    case "Thriller":
                        thrillerListView = randomList(matchList);
                        shownList = thrillerListView;
                        break;
                    case "Animated":
                        animationListView = randomList(matchList);
                        shownList = animationListView;
                        break;
                    case "Fantasy":
                        fantasyListView = randomList(matchList);
                        shownList = fantasyListView;
                        break;
                    case "Hollywood":
                        hollywoodHindiListView = randomList(matchList);
                        shownList = hollywoodHindiListView;
                        break;
                    case "Adult":
                        adultListView = randomList(matchList);
                        shownList = adultListView;
                        break;
                    case "HollywoodEnglish":
                        hollywoodEnglishListView = randomList(matchList);
                        shownList = hollywoodEnglishListView;
                        break;
                    case "Punjabi":
                        punjabiListView = randomList(matchList);
                        shownList = punjabiListView;
                        break;
                    case "South":
                        southListView = randomList(matchList);
                        shownList = southListView;
                        break;
                }

                if (shownList != null) {
                    boolean dataMore;
                    // Visibility of "more" here depends on the list returned by randomList, which
                    // never exceeds 10, rather than on the full filtered count in matchList. So a
                    // category with 40 matches and one with exactly 10 are judged by the same
                    // capped list.
                    if (shownList.size() < 10) {
                        more.setVisibility(View.GONE);
                        dataMore = false;
                    } else {
                        more.setVisibility(View.VISIBLE);
                        dataMore = true;
                    }
                    // The category key is also the last argument passed to fullListAdapter for
                    // these rows.
                    recyclerView.setAdapter(new fullListAdapter(activity, shownList, 0, true, dataMore, catergory));
                }
            }
        }
        // A new listener is set on every bind and replaces the earlier one, so a recycled row
        // always opens the list for its current position and key. Both captured values are final
        // parameters, so the listener keeps the values from the bind that set it.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int i = -1;

                // This switch keys on row position only. Its names for positions 0 to 3 are the
                // same preference keys written above when a list reached 10 items.
                switch (postion) {
                    case 0:
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "latestList");
                        activity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(activity, MoreActivity.class);
                        intent1.putExtra("name", "popularList");
                        activity.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, MoreActivity.class);
                        intent2.putExtra("name", "latestHDPrintList");
                        activity.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(activity, MoreActivity.class);
                        intent3.putExtra("name", "allHDPrintList");
                        activity.startActivity(intent3);
                        break;
                }

                // This second switch runs on every click, after the position switch, and maps the
                // category key to a code. Any key not listed leaves i at -1, so nothing more
                // starts here.
                switch (catergory) {
                    case "Bollywood":
                        i = 0;
                        break;
                    case "Action":
                        i = 1;
                        break;
                    case "Comedy":
                        i = 2;
                        break;
                    case "Drama":
                        i = 3;
                        break;
                    case "Horror":
                        i = 4;
                        break;
                    case "Motivational":
                        i = 5;
                        break;
                    case "Romance":
                        i = 6;
                        break;
                    case "Thriller":
                        i = 7;
                        break;
                    case "Animated":
                        i = 8;
                        break;
                    case "Fantasy":
                        i = 9;
                        break;
                    case "Hollywood":
                        i = 10;
                        break;
                    case "Adult":
                        i = 11;
                        break;
                    case "HollywoodEnglish":
                        i = 12;
                        break;
                    case "Punjabi":
                        i = 13;
                        break;
                    case "South":
                        i = 14;
                        break;
                }

                // The names sent here are lowercase forms that differ from the keys saved above;
                // for example "Animated" sends "animation" and "Hollywood" sends "hollywood".
                switch (i) {
                    case 0:
                        Intent intent = new Intent(activity, MoreActivity.class);
                        intent.putExtra("name", "bollywood");
                        activity.startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(activity, MoreActivity.class);
                        intent1.putExtra("name", "action");
                        activity.startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(activity, MoreActivity.class);
                        intent2.putExtra("name", "comedy");
                        activity.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(activity, MoreActivity.class);
                        intent3.putExtra("name", "drama");
                        activity.startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(activity, MoreActivity.class);
                        intent4.putExtra("name", "horror");
                        activity.startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(activity, MoreActivity.class);
                        intent5.putExtra("name", "motivational");
                        activity.startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(activity, MoreActivity.class);
                        intent6.putExtra("name", "romance");
                        activity.startActivity(intent6);
                        break;
                    case 7:
                        Intent intent7 = new Intent(activity, MoreActivity.class);
                        intent7.putExtra("name", "thriller");
                        activity.startActivity(intent7);
                        break;
                    case 8:
                        Intent intent8 = new Intent(activity, MoreActivity.class);
                        intent8.putExtra("name", "animation");
                        activity.startActivity(intent8);
                        break;
                    case 9:
                        Intent intent9 = new Intent(activity, MoreActivity.class);
                        intent9.putExtra("name", "fantasy");
                        activity.startActivity(intent9);
                        break;
                    case 10:
                        Intent intent10 = new Intent(activity, MoreActivity.class);
                        intent10.putExtra("name", "hollywood");
                        activity.startActivity(intent10);
                        break;
                    case 11:
                        Intent intent11 = new Intent(activity, MoreActivity.class);
                        intent11.putExtra("name", "adult");
                        activity.startActivity(intent11);
                        break;
                    case 12:
                        Intent intent12 = new Intent(activity, MoreActivity.class);
                        intent12.putExtra("name", "hollywoodEnglish");
                        activity.startActivity(intent12);
                        break;
                    case 13:
                        Intent intent13 = new Intent(activity, MoreActivity.class);
                        intent13.putExtra("name", "punjabi");
                        activity.startActivity(intent13);
                        break;
                    case 14:
                        Intent intent14 = new Intent(activity, MoreActivity.class);
                        intent14.putExtra("name", "south");
                        activity.startActivity(intent14);
                        break;
                }
            }
        });
    }

    /**
     * Binds a web-series row: it reads "webSeriesList" and, by position, builds a latest row (0),
     * popular row (1) or hot row (2), setting the title itself. Positions above 2 bind nothing but
     * still get a listener. The activity parameter hides the field; preferences and adapters use
     * the field through this.activity, while the layout manager and the listener's intents use the
     * parameter. onBindViewHolder passes the field, so both are the same object.
     */
    private void webSeriesLoad(Activity activity, RecyclerView recyclerView, final int postion, final String catergory, final TextView textView, TextView more, RelativeLayout moreListLayout) {

        List<justAddedMessages> latestList = null;

        try {
            // A missing key or a parse failure leaves latestList null, and the null check below
            // then swaps in an empty list.
            SharedPreferences prefs = this.activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("webSeriesList", null);
            Type type = new TypeToken<List<justAddedMessages>>() {
            }.getType();
            if (json != null) {
                try {
                    latestList = gson.fromJson(json, type);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        if (latestList == null) {
            latestList = new ArrayList<>();
        }
        if (latestList.size() > 0) {
            // Replaces the layout manager set in the holder constructor with a new horizontal one
            // on every bind that has data.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            if (postion == 0) {

                // The title comes from position, not from the category key that onBindViewHolder
                // worked out.
                textView.setText("Latest");

                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    // Keeps entries whose getActivity value equals "FALSE" ignoring case; this is
                    // a method of justAddedMessages, not the Android activity.
                    if (latestList.get(i).getActivity().equalsIgnoreCase("FALSE"))
                        matchList.add(latestList.get(i));
                }

                // newest entries first, at most 30
                List<justAddedMessages> newestList = new ArrayList<>();
                // Walks the matches from the end and stops after 30. With 45 matches, indexes 44
                // down to 15 are taken, so newestList holds 30 entries, the last match first.
                if (matchList.size() > 0) {
                    int count = 0;

                    for (int i = matchList.size() - 1; i >= 0; i--) {
                        newestList.add(matchList.get(i));
                        count++;
                        if (count == 30) {
                            break;
                        }
                    }
                }

                int size;

                // The row shows the first 10 of the reversed list, which are the last 10 matches
                // in stored order.
                if (newestList.size() > 10) {
                    size = 10;
                } else {
                    size = newestList.size();
                }

                List<justAddedMessages> shownList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    shownList.add(newestList.get(i));
                }

                boolean dataMore;
                // The count is taken on newestList, which holds at most 30. At 10 or more, those
                // up to 30 entries are saved under "webSerieslatestList".
                if (newestList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(newestList);
                        editor.putString("webSerieslatestList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                recyclerView.setAdapter(new fullListAdapter(this.activity, shownList, 0, true, dataMore, "WebSeriesLatest"));
            } else if (postion == 1) {

                textView.setText("Popular");

                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    // Popular keeps entries whose getLatestCatergory is "P" or "PA", ignoring
                    // case.
                    if (latestList.get(i).getLatestCatergory().equalsIgnoreCase("P") || latestList.get(i).getLatestCatergory().equalsIgnoreCase("PA")) {
                        matchList.add(latestList.get(i));
                    }
                }

                boolean dataMore;
                // At 10 or more matches, the full unshuffled list is saved under
                // "webSeriespopularList", and the row shows a random selection of at most 10.
                if (matchList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(matchList);
                        editor.putString("webSeriespopularList", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
                popularListView = randomList(matchList);
                recyclerView.setAdapter(new fullListAdapter(this.activity, popularListView, 0, true, dataMore, "webSeriespopular"));
            } else if (postion == 2) {

                textView.setText("Hot");

                List<justAddedMessages> matchList = new ArrayList<>();

                for (int i = 0; i < latestList.size(); i++) {
                    // Hot keeps entries whose getLatest is "A" or whose getLatestCatergory is
                    // "PA". An entry marked "PA" therefore meets both the popular and the hot
                    // filters.
                    if (latestList.get(i).getLatest().equalsIgnoreCase("A") || latestList.get(i).getLatestCatergory().equalsIgnoreCase("PA")) {
                        matchList.add(latestList.get(i));
                    }
                }

                int size;

                if (matchList.size() > 10) {
                    size = 10;
                } else {
                    size = matchList.size();
                }

                List<justAddedMessages> shownList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    shownList.add(matchList.get(i));
                }

                boolean dataMore;
                // At 10 or more matches, the full list is saved under "webSeriesHot", the same
                // name the position 2 click sends in the branch for a false flag.
                if (matchList.size() < 10) {
                    more.setVisibility(View.GONE);
                    dataMore = false;
                } else {
                    more.setVisibility(View.VISIBLE);
                    dataMore = true;
                    SharedPreferences.Editor editor = this.activity.getSharedPreferences("AllValues", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    try {
                        String json = gson.toJson(matchList);
                        editor.putString("webSeriesHot", json);
                        editor.apply();
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }

                // The shuffle gets only the first 10 matches, so this row always shows those same
                // items in random order. The popular row instead draws from all its matches.
                hotListView = randomList(shownList);

                recyclerView.setAdapter(new fullListAdapter(this.activity, hotListView, 0, true, dataMore, "webSeriesHot"));
            }
        }
        // Set on every bind and replacing the earlier listener; it captures the activity
        // parameter, position and category key.
        moreListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = -1;

                // Branches on the flag's value at click time. In this class webSeriesLoad is
                // called only when the flag is false, and the constructor is the only place that
                // sets it.
                if (webSeriesOrNot) {
                    switch (postion) {
                        case 0:
                            Intent intent = new Intent(activity, MoreActivity.class);
                            intent.putExtra("name", "latestList");
                            activity.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(activity, MoreActivity.class);
                            intent1.putExtra("name", "popularList");
                            activity.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(activity, MoreActivity.class);
                            intent2.putExtra("name", "latestHDPrintList");
                            activity.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(activity, MoreActivity.class);
                            intent3.putExtra("name", "allHDPrintList");
                            activity.startActivity(intent3);
                            break;
                    }

                    // Maps the captured category key to a code; with key "Latest", "Popular",
                    // "Hot" or "", i stays -1 and this switch starts nothing.
                    switch (catergory) {
                        case "Bollywood":
                            i = 0;
                            break;
                        case "Action":
                            i = 1;
                            break;
                        case "Comedy":
                            i = 2;
                            break;
                        case "Drama":
                            i = 3;
                            break;
                        case "Horror":
                            i = 4;
                            break;
                        case "Motivational":
                            i = 5;
                            break;
                        case "Romance":
                            i = 6;
                            break;
                        case "Thriller":
                            i = 7;
                            break;
                        case "Animated":
                            i = 8;
                            break;
                        case "Fantasy":
                            i = 9;
                            break;
                        case "Hollywood":
                            i = 10;
                            break;
                        case "Adult":
                            i = 11;
                            break;
                        case "HollywoodEnglish":
                            i = 12;
                            break;
                        case "Punjabi":
                            i = 13;
                            break;
                        case "South":
                            i = 14;
                            break;
                    }

                    switch (i) {
                        case 0:
                            Intent intent4 = new Intent(activity, MoreActivity.class);
                            intent4.putExtra("name", "latestList");
                            activity.startActivity(intent4);
                            break;
                        case 1:
                            Intent intent5 = new Intent(activity, MoreActivity.class);
                            intent5.putExtra("name", "action");
                            activity.startActivity(intent5);
                            break;
                        case 2:
                            Intent intent6 = new Intent(activity, MoreActivity.class);
                            intent6.putExtra("name", "comedy");
                            activity.startActivity(intent6);
                            break;
                        case 3:
                            Intent intent7 = new Intent(activity, MoreActivity.class);
                            intent7.putExtra("name", "drama");
                            activity.startActivity(intent7);
                            break;
                        case 4:
                            Intent intent8 = new Intent(activity, MoreActivity.class);
                            intent8.putExtra("name", "horror");
                            activity.startActivity(intent8);
                            break;
                        case 5:
                            Intent intent9 = new Intent(activity, MoreActivity.class);
                            intent9.putExtra("name", "motivational");
                            activity.startActivity(intent9);
                            break;
                        case 6:
                            Intent intent10 = new Intent(activity, MoreActivity.class);
                            intent10.putExtra("name", "romance");
                            activity.startActivity(intent10);
                            break;
                        case 7:
                            Intent intent11 = new Intent(activity, MoreActivity.class);
                            intent11.putExtra("name", "thriller");
                            activity.startActivity(intent11);
                            break;
                        case 8:
                            Intent intent12 = new Intent(activity, MoreActivity.class);
                            intent12.putExtra("name", "animation");
                            activity.startActivity(intent12);
                            break;
                        case 9:
                            Intent intent13 = new Intent(activity, MoreActivity.class);
                            intent13.putExtra("name", "fantasy");
                            activity.startActivity(intent13);
                            break;
                        case 10:
                            Intent intent14 = new Intent(activity, MoreActivity.class);
                            intent14.putExtra("name", "hollywood");
                            activity.startActivity(intent14);
                            break;
                        case 11:
                            Intent intent15 = new Intent(activity, MoreActivity.class);
                            intent15.putExtra("name", "adult");
                            activity.startActivity(intent15);
                            break;
                        case 12:
                            Intent intent16 = new Intent(activity, MoreActivity.class);
                            intent16.putExtra("name", "hollywoodEnglish");
                            activity.startActivity(intent16);
                            break;
                        case 13:
                            Intent intent17 = new Intent(activity, MoreActivity.class);
                            intent17.putExtra("name", "punjabi");
                            activity.startActivity(intent17);
                            break;
                        case 14:
                            Intent intent18 = new Intent(activity, MoreActivity.class);
                            intent18.putExtra("name", "south");
                            activity.startActivity(intent18);
                            break;
                    }
                } else {
                    // Sends the names of the web-series lists for positions 0 to 2; position 0
                    // sends "WebSeriesLatest", the tag given to that row's fullListAdapter.
                    switch (postion) {
                        case 0:
                            Intent intent1 = new Intent(activity, MoreActivity.class);
                            intent1.putExtra("name", "WebSeriesLatest");
                            activity.startActivity(intent1);
                            break;
                        case 1:
                            Intent intent2 = new Intent(activity, MoreActivity.class);
                            intent2.putExtra("name", "webSeriespopular");
                            activity.startActivity(intent2);
                            break;
                        case 2:
                            Intent intent3 = new Intent(activity, MoreActivity.class);
                            intent3.putExtra("name", "webSeriesHot");
                            activity.startActivity(intent3);
                            break;
                    }
                }
            }
        });
    }

    // Shuffles the list and keeps at most 10 entries.
    private List<justAddedMessages> randomList(List<justAddedMessages> matchList) {

        // Builds its result in new lists and leaves the caller's list unchanged.
        List<justAddedMessages> shuffledList = new ArrayList<>();

        // Asks movieFragment's helper for matchList.size() integers in the range 0 to size - 1 and
        // uses each one as an index into matchList. For example, a list of 5 asks for 5 integers
        // between 0 and 4.
        List<Integer> randomNumber = movieFragment.getRandomNonRepeatingIntegers(matchList.size(), 0, matchList.size() - 1);

        for (int i = 0; i < randomNumber.size(); i++) {
            int data = randomNumber.get(i);
            // Any returned value at or past the end is replaced by size - 2. With 5 items, a value
            // of 7 becomes 3, so that item can appear twice.
            if (data >= matchList.size()) {
                data = matchList.size() - 2;
            }
            shuffledList.add(matchList.get(data));
        }

        int size;
        // The cap comes after the shuffle, so which 10 items a bind shows varies. With 25 matches,
        // 10 of the 25 are kept in shuffled order.
        if (shuffledList.size() > 10) {
            size = 10;
        } else {
            size = shuffledList.size();
        }

        List<justAddedMessages> shownList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            shownList.add(shuffledList.get(i));
        }

        return shownList;
    }
}
