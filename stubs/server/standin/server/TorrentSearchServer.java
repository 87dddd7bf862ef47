/*
 * Stand-in server for the app's own torrent backend (VITSecurity.baseUrl()): it runs on loopback and
 * answers the two calls RemoteApi makes, from the torrent records it is given at start.
 *  - POST {base}torrent/search, body {"q", "limit", "providers"}: the records whose title holds every
 *    word of q (case-insensitive) and whose provider is one of providers (all when none are sent),
 *    most seeds first, at most limit of them, as [{"title","time","seeds","peers","size","desc",
 *    "provider"}].
 *  - POST {base}torrent/magnet, body one such entry: {"magnet": "magnet:?xt=urn:btih:<hash>&dn=<title>"}
 *    computed from the record with the same provider and desc (else title), or {"magnet": null}.
 * Point the app at it with the system property torrentplayer.base_url = baseUrl().
 */
package standin.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TorrentSearchServer extends LoopbackServer {

  /** One torrent the server knows: what a search returns about it, and its info hash. */
  public static final class Torrent {
    public final String title;
    public final String time;
    public final int seeds;
    public final int peers;
    public final String size;
    public final String desc;
    public final String provider;
    /** 40 hex digits (BitTorrent v1 info hash). */
    public final String infoHash;

    public Torrent(String title, String time, int seeds, int peers, String size, String desc,
                   String provider, String infoHash) {
      this.title = title;
      this.time = time;
      this.seeds = seeds;
      this.peers = peers;
      this.size = size;
      this.desc = desc;
      this.provider = provider;
      this.infoHash = infoHash;
    }

    public String magnet() {
      try {
        return "magnet:?xt=urn:btih:" + infoHash + "&dn=" + URLEncoder.encode(title, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new AssertionError(e);
      }
    }

    Map<String, Object> toJson() {
      Map<String, Object> json = new LinkedHashMap<>();
      json.put("title", title);
      json.put("time", time);
      json.put("seeds", seeds);
      json.put("peers", peers);
      json.put("size", size);
      json.put("desc", desc);
      json.put("provider", provider);
      return json;
    }
  }

  private static final Type JSON_MAP = Types.newParameterizedType(Map.class, String.class, Object.class);

  private final List<Torrent> torrents;
  private final List<String> requests = new CopyOnWriteArrayList<>();
  private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
  private final JsonAdapter<Map<String, Object>> jsonMap = new Moshi.Builder().build().adapter(JSON_MAP);

  private TorrentSearchServer(int port, List<Torrent> torrents) throws IOException {
    super(port, "/torrent/");
    this.torrents = new CopyOnWriteArrayList<>(torrents);
  }

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one) with these torrents. */
  public static TorrentSearchServer start(int port, List<Torrent> torrents) throws IOException {
    TorrentSearchServer stand = new TorrentSearchServer(port, torrents);
    stand.listen();
    return stand;
  }

  /** The request paths received so far, in order. */
  public List<String> requests() {
    return Collections.unmodifiableList(requests);
  }

  @Override
  void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    requests.add(path);
    if (!"POST".equals(exchange.getRequestMethod())) {
      exchange.sendResponseHeaders(405, -1);
      return;
    }
    Map<String, Object> body;
    try (InputStream in = exchange.getRequestBody()) {
      body = jsonMap.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException | RuntimeException e) {
      exchange.sendResponseHeaders(400, -1);
      return;
    }
    Object answer;
    if ("/torrent/search".equals(path)) {
      answer = search(body);
    } else if ("/torrent/magnet".equals(path)) {
      answer = magnet(body);
    } else {
      exchange.sendResponseHeaders(404, -1);
      return;
    }
    send(exchange, "application/json; charset=utf-8", json.toJson(answer).getBytes(StandardCharsets.UTF_8));
  }

  private List<Map<String, Object>> search(Map<String, Object> body) {
    String q = body != null && body.get("q") instanceof String ? (String) body.get("q") : "";
    int limit = body != null && body.get("limit") instanceof Number
        ? ((Number) body.get("limit")).intValue() : Integer.MAX_VALUE;
    List<String> providers = new ArrayList<>();
    if (body != null && body.get("providers") instanceof List) {
      for (Object p : (List<?>) body.get("providers")) {
        if (p instanceof String) providers.add(((String) p).toLowerCase(Locale.ROOT));
      }
    }
    List<String> words = new ArrayList<>();
    for (String word : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
      if (!word.isEmpty()) words.add(word);
    }
    List<Torrent> found = new ArrayList<>();
    if (!words.isEmpty()) {
      for (Torrent torrent : torrents) {
        String title = torrent.title.toLowerCase(Locale.ROOT);
        boolean all = true;
        for (String word : words) all &= title.contains(word);
        if (all && (providers.isEmpty() || providers.contains(torrent.provider.toLowerCase(Locale.ROOT)))) {
          found.add(torrent);
        }
      }
    }
    found.sort(Comparator.comparingInt((Torrent t) -> t.seeds).reversed());
    List<Map<String, Object>> answer = new ArrayList<>();
    for (Torrent torrent : found) {
      if (answer.size() >= Math.max(limit, 0)) break;
      answer.add(torrent.toJson());
    }
    return answer;
  }

  private Map<String, Object> magnet(Map<String, Object> body) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("magnet", null);
    if (body == null) return answer;
    Object provider = body.get("provider");
    Object desc = body.get("desc");
    Object title = body.get("title");
    for (Torrent torrent : torrents) {
      if (!torrent.provider.equals(provider)) continue;
      boolean same = desc instanceof String && !((String) desc).isEmpty()
          ? torrent.desc.equals(desc) : torrent.title.equals(title);
      if (same) {
        answer.put("magnet", torrent.magnet());
        break;
      }
    }
    return answer;
  }
}
