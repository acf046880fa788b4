// Stand-in for the content API (an outside server): a mockwebserver on loopback that answers by
// path from the JSON files in stubs/contentapi/data and records every request it receives. Routes:
// GET /tenants/{tenant}/categories/{id} -> feeds/{id}.json, /tenants/{tenant}/menu -> menu.json, GET /tenants/{tenant}/stories/{id} ->
// stories/{id}.json, GET /search -> SearchRoute, POST /newsletter -> a sign-up, kept in
// newsletterSignUps, answered 200 for a valid e-mail address and 400 otherwise, POST /rating -> kept
// in ratings. "{baseUrl}" in a file becomes the
// server's own URL. Other endpoints are added with route().
package contentapi;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ContentApiServer implements Closeable {

    /** Answers a request whose path matched a route's pattern. */
    public interface Route {
        MockResponse answer(RecordedRequest request, Matcher path) throws IOException;
    }

    private final MockWebServer server = new MockWebServer();
    private volatile Map<Pattern, Route> routes = new LinkedHashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final File dataDir;
    private volatile String url;
    public final SearchRoute search;
    /** The newsletter sign-ups received (their JSON bodies), oldest first. */
    public final List<String> newsletterSignUps = new ArrayList<>();
    /** The story ratings received (their JSON bodies), oldest first. */
    public final List<String> ratings = new ArrayList<>();

    public ContentApiServer() {
        this(new File("stubs/contentapi/data"));
    }

    public ContentApiServer(File dataDir) {
        this.dataDir = dataDir;
        search = new SearchRoute(dataDir);
        route("/search", (request, path) -> search.answer(request));
        route("/tenants/[^/]+/menu", (request, path) -> file("menu.json"));
        route("/tenants/[^/]+/categories/([^/]+)", (request, path) -> file("feeds/" + path.group(1) + ".json"));
        route("/tenants/[^/]+/stories/([^/]+)", (request, path) -> file("stories/" + path.group(1) + ".json"));
        route("/newsletter", (request, path) -> newsletter(request.getBody().clone().readUtf8()));
        route("/rating", (request, path) -> {
            synchronized (ratings) {
                ratings.add(request.getBody().clone().readUtf8());
            }
            return new MockResponse().setResponseCode(204);
        });
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
                for (Map.Entry<Pattern, Route> entry : routes.entrySet()) {
                    Matcher matcher = entry.getKey().matcher(path);
                    if (!matcher.matches()) continue;
                    try {
                        return entry.getValue().answer(request, matcher);
                    } catch (IOException e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getMessage()));
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
    }

    /** Adds an endpoint: the whole path must match pathPattern. Later routes win. */
    public ContentApiServer route(String pathPattern, Route route) {
        Map<Pattern, Route> all = new LinkedHashMap<>();
        all.put(Pattern.compile(pathPattern), route);
        all.putAll(routes);
        routes = all;
        return this;
    }

    /** The server's URL, ending in '/'. */
    public String start() throws IOException {
        server.start(InetAddress.getLoopbackAddress(), 0);
        url = server.url("/").toString();
        return url;
    }

    /**
     * Kept from start(): MockWebServer.url() waits on the server's lock, which shutdown() holds while it
     * waits for the requests being answered, so a route asking for it then would stall the shutdown.
     */
    public String url() {
        return url;
    }

    private MockResponse newsletter(String body) {
        Matcher email = Pattern.compile("\"email\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        String address = email.find() ? email.group(1) : "";
        if (!address.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new MockResponse().setResponseCode(400).setBody("{\"text\":\"Please enter a valid e-mail address.\"}");
        }
        synchronized (newsletterSignUps) {
            newsletterSignUps.add(body);
        }
        return new MockResponse().setBody("{\"title\":\"Thank you\",\"text\":\"A confirmation is on its way to " + address + ".\"}");
    }

    /** A data file as JSON, or 404 when there is none. */
    public MockResponse file(String relativePath) throws IOException {
        File file = new File(dataDir, relativePath);
        if (!file.isFile()) return new MockResponse().setResponseCode(404);
        String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{baseUrl}", url());
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** The requests received so far, oldest first. */
    public List<RecordedRequest> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
