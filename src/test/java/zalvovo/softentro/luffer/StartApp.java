package zalvovo.softentro.luffer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import zalvovo.softentro.luffer.stubs.BackendServer;
import zalvovo.softentro.luffer.stubs.FirebaseData;

/**
 * The start command (see README): `mvn -q test -Dtest=StartApp`, not part of the suite. Loads the
 * sample data (or -Ddata=FILE) into the Firebase stand-in, or with -DdatabaseUseOrNot=true serves it
 * from the HTTP stand-in, starts MainActivity, then taps the texts of -Dtap (default
 * "Movies,Web series") one after another. After each screen settles it prints the texts on it and
 * saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Map<String, Object> data = TestApp.sample();
        HttpServer server = null;
        if (Boolean.getBoolean("databaseUseOrNot")) {
            server = BackendServer.start(data);
            RuntimeEnvironment.getApplication().getSharedPreferences("AllValues", 0).edit()
                    .putString("databaseUseOrNot", "true")
                    .putString("urlPath", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        } else {
            FirebaseData.load(RuntimeEnvironment.getApplication(), data);
        }
        Activity screen = TestApp.start().get();
        show(screen, "Home");
        for (String text : System.getProperty("tap", "Movies,Web series").split(",")) {
            View view = TestApp.withText(screen.getWindow().getDecorView(), text.trim());
            if (view == null) {
                System.out.println("== no \"" + text + "\" on screen");
                break;
            }
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            view.performClick();
            TestApp.idleFor(java.time.Duration.ofMillis(100));
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = TestApp.follow(screen);
            }
            show(screen, text.trim());
        }
        if (server != null) {
            server.stop(0);
        }
    }

    private static void show(Activity screen, String name) throws Exception {
        TestApp.settle(3000);
        View root = screen.getWindow().getDecorView();
        String file = "target/screen-" + name.replaceAll("[^A-Za-z0-9]+", "-") + ".png";
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")");
        System.out.println(String.join(" | ", TestApp.texts(root)));
    }
}
