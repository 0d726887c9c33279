// Stand-in for the PHP backend, which can't be had: an HTTP server on 127.0.0.1 that answers the
// app's POSTs to PhpFile/justAdded.php, webSeries.php and webSeriesTopBanner.php with the records
// of the same data file that the Firebase stand-in reads.
package zalvovo.softentro.luffer.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class BackendServer {

    /**
     * Starts the server on a free loopback port; its base URL is http://127.0.0.1:PORT/.
     */
    public static HttpServer start(Map<String, Object> data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve(server, "justAdded.php", "justAddedList", data.get("latest"));
        serve(server, "webSeries.php", "webSeriesList", data.get("webSeries"));
        serve(server, "webSeriesTopBanner.php", "webSeriesTopBannerList", data.get("webSeriesTopPoster"));
        server.start();
        return server;
    }

    private static void serve(HttpServer server, String script, String listName, Object records) {
        server.createContext("/PhpFile/" + script, exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] reply = new Gson().toJson(Collections.singletonMap(listName, records)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
    }
}
