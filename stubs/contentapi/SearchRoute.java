// Stand-in for the content API's article search (an outside server): GET search?q=&page=&pageSize=
// answers {"total", "items"} with the articles of data/search/articles.json whose title or lead
// contains q (case-insensitive), pages counted from 1. failNext makes the next requests answer 500.
package contentapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class SearchRoute {
    private final File articles;
    private final Gson gson = new Gson();
    public volatile int failNext;

    public SearchRoute(File dataDir) {
        this.articles = new File(dataDir, "search/articles.json");
    }

    public MockResponse answer(RecordedRequest request) throws IOException {
        if (failNext > 0) {
            failNext--;
            return new MockResponse().setResponseCode(500);
        }
        HttpUrl url = request.getRequestUrl();
        String query = url.queryParameter("q") == null ? "" : url.queryParameter("q").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(url.queryParameter("page") == null ? "1" : url.queryParameter("page"));
        int pageSize = Integer.parseInt(url.queryParameter("pageSize") == null ? "10" : url.queryParameter("pageSize"));
        List<Map<String, Object>> all = gson.fromJson(new String(Files.readAllBytes(articles.toPath()), StandardCharsets.UTF_8),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> article : all) {
            String text = (article.get("title") + " " + article.get("lead")).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && text.contains(query)) matching.add(article);
        }
        int from = Math.min((page - 1) * pageSize, matching.size());
        Map<String, Object> body = new HashMap<>();
        body.put("total", matching.size());
        body.put("items", matching.subList(from, Math.min(from + pageSize, matching.size())));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }
}
