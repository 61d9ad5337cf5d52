// Stand-in for the app's REST server and media host (stubs/api-server): the JDK's HTTP server on a
// localhost port, state in memory, seeded from the data files beside it (class path: api-server/).
package com.en45.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final String DATA = "/api-server/";
    private static ApiServer shared;

    public final Users users;
    public final Reports reports;
    private final HttpServer http;

    /** Starts the server on 127.0.0.1:port (0: a free port). */
    public ApiServer(int port) throws IOException {
        users = new Users(data("users.json", new TypeToken<List<Users.User>>() {}.getType()));
        Router router = new Router(users);
        // One class per area registers its routes; later areas (content, gallery, pricing,
        // tickets, ...) are added here the same way, with their data files in data/.
        new Accounts(router, users, data("app.json", new TypeToken<Map<String, Object>>() {}.getType()));
        reports = new Reports(router);
        new Affiliates(router, users, data("affiliates.json", new TypeToken<Map<String, Integer>>() {}.getType()));
        new Tickets(router, data("support.json", new TypeToken<List<Tickets.Answer>>() {}.getType()));
        new Certificates(router, data("certificates.json", Certificates.Rules.class));
        new Galleries(router, data("galleries.json", new TypeToken<List<Galleries.Gallery>>() {}.getType()));
        new Library(router, data("books.json", new TypeToken<List<Library.Book>>() {}.getType()),
                data("letters.json", new TypeToken<List<Library.Letter>>() {}.getType()));
        new Pricing(router, data("pricing.json", new TypeToken<List<Pricing.Plan>>() {}.getType()));
        new Lessons(router, reports);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** The value for the app's setting en45.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The one server of this JVM, on a free port: tests start it in-process through this. */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null)
            shared = new ApiServer(0);
        return shared;
    }

    /** Reads a data file from the class path (data/ is copied there under api-server/). */
    static <T> T data(String file, Type type) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream(DATA + file), UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api-server] stand-in REST server and media host running; point the app at it with");
        System.out.println("en45.server=" + server.url());
        Thread.currentThread().join();
    }
}
