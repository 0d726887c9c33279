// Stand-in for the Firebase database server, which can't be had. The real Firebase client keeps
// data locally, so this writes a data file's records into it, offline, at the URLs the app reads:
// the config node at both config URLs, and latest, webSeries and webSeriesTopPoster under the
// config's "movie" path.
package zalvovo.softentro.luffer.stubs;

import android.content.Context;

import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FirebaseData {

    private static final String[] CONFIG_URLS = {"https://movies-db.example/path", "https://app-database.example/path"};
    private static final String[] NODES = {"latest", "webSeries", "webSeriesTopPoster"};

    /**
     * Reads a data file: {"path": {config}, "latest": [...], "webSeries": [...], "webSeriesTopPoster": [...]}.
     */
    public static Map<String, Object> read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, Object>>() {
            }.getType());
        }
    }

    public static void load(Context context, Map<String, Object> data) {
        Firebase.setAndroidContext(context);
        Firebase[] configs = new Firebase[CONFIG_URLS.length];
        for (int i = 0; i < CONFIG_URLS.length; i++) {
            configs[i] = new Firebase(CONFIG_URLS[i]);
        }
        // There is no server to reach: without this the client keeps retrying to connect.
        Firebase.goOffline();
        Map<?, ?> config = (Map<?, ?>) data.get("path");
        for (Firebase ref : configs) {
            ref.setValue(config);
        }
        for (String node : NODES) {
            new Firebase(config.get("movie") + node).setValue(data.get(node));
        }
    }
}
