// Stand-in for the tracking SDK's outside server (settings JSON, event endpoints, audience endpoint):
// okhttp mockwebserver on loopback, answering from the files beside this class and recording each request.
package standin.tracking;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class TrackingServer extends Dispatcher implements Closeable {
    private static final File DATA = new File("stubs/standin/tracking");

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> pending = new ArrayList<>();
    private volatile int eventStatus = 200;

    public TrackingServer() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    /** Scheme, host and port, without a trailing slash: the SDK's base URL. */
    public String baseUrl() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** The status that event POSTs get from now on. */
    public void setEventStatus(int status) {
        eventStatus = status;
    }

    /** Takes the oldest received request whose path starts with the prefix, waiting up to timeoutMs; null if none came. */
    public synchronized RecordedRequest take(String pathPrefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (Iterator<RecordedRequest> it = pending.iterator(); it.hasNext(); ) {
                RecordedRequest request = it.next();
                if (request.getRequestUrl().encodedPath().startsWith(pathPrefix)) {
                    it.remove();
                    return request;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) return null;
            wait(left);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        MockResponse response = answer(request);
        synchronized (this) {
            pending.add(request);
            notifyAll();
        }
        return response;
    }

    private MockResponse answer(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if ("POST".equals(request.getMethod()) && path.startsWith("/track/")) {
            return new MockResponse().setResponseCode(eventStatus);
        }
        if ("GET".equals(request.getMethod()) && path.startsWith("/mobile/settings/")) {
            return file(new File(DATA, "settings/" + path.substring("/mobile/settings/".length())));
        }
        if ("GET".equals(request.getMethod()) && path.equals("/audience")
                && request.getRequestUrl().queryParameter("clientRef") != null) {
            return file(new File(DATA, "audience.json"));
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse file(File file) {
        try {
            String body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.replace("{base}", baseUrl()));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(404);
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
