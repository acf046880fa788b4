// Stand-in for the APG event service (an outside server): a mockwebserver on loopback taking the
// SDK's POSTs under /sdk/v1/. Known paths with a token answer {} (the SDK's EmptyResponse), a missing
// token 401, anything else 404; the server records every request (takeRequest).
package standin;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class ApgEventService extends Dispatcher {

    private static final String ROOT = "/sdk/v1/";
    private static final Set<String> PATHS =
            Set.of("initialize/", "keywords/", "event/publisher/", "event/ad/", "event/gps/");

    public final MockWebServer server = new MockWebServer();

    public static ApgEventService start() throws IOException {
        ApgEventService service = new ApgEventService();
        service.server.setDispatcher(service);
        service.server.start(InetAddress.getLoopbackAddress(), 0);
        return service;
    }

    public String baseUrl() {
        return server.url(ROOT).toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (!"POST".equals(request.getMethod()) || !path.startsWith(ROOT)
                || !PATHS.contains(path.substring(ROOT.length()))) {
            return new MockResponse().setResponseCode(404).setBody("{\"error\":\"not found\"}");
        }
        if (request.getHeader("Authorization") == null) {
            return new MockResponse().setResponseCode(401).setBody("{\"error\":\"no token\"}");
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{}");
    }
}
