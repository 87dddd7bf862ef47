/*
 * Stand-in server for the online movie API the player asks (MovieApiService): it runs on loopback
 * and answers from the movie files in the folder it is given.
 *  - <name>.json is a movie: the object the API sends under "data" (id, title, type, seasons with
 *    episodes, each episode's linkApi.link being the URL its play sources are asked at). The text
 *    {{base}} in it is replaced by baseUrl(), so a file can point the app back at this server.
 *  - <episodeId>.<360|720|1080>.<extension> is the media of an episode in that quality.
 *  - GET  /movie/<name>: {"type": 1, "data": <name.json>}, or 404.
 *  - POST /source (form episodeId, clientIp, client): {"status": 1, "data": {"360": [...], "720":
 *    [...], "1080": [...]}} listing that episode's media files as {"uri", "priority", "castable",
 *    "quality", "downloadable", "headers"}; {"status": 0, "data": null} when it has none.
 *  - GET|HEAD /media/<file>: the file, with Content-Disposition: attachment; filename="<file>".
 *  - POST /uuid (form uuid): 200; the uuids received are kept (receivedUuids()).
 * Point the app at it with the movie link baseUrl() + "movie/<name>".
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MovieApiServer extends LoopbackServer {
  private static final String[] QUALITIES = {"360", "720", "1080"};

  private final File folder;
  private final List<String> uuids = Collections.synchronizedList(new ArrayList<>());

  private MovieApiServer(int port, File folder) throws IOException {
    super(port, "/");
    this.folder = folder;
  }

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one) over folder's files. */
  public static MovieApiServer start(int port, File folder) throws IOException {
    MovieApiServer stand = new MovieApiServer(port, folder);
    stand.listen();
    return stand;
  }

  /** The device ids sent to /uuid so far. */
  public List<String> receivedUuids() {
    synchronized (uuids) {
      return new ArrayList<>(uuids);
    }
  }

  @Override
  void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String[] parts = exchange.getRequestURI().getPath().split("/");
    if (parts.length == 3 && parts[1].equals("movie") && method.equals("GET")) {
      File file = inFolder(parts[2] + ".json");
      if (file == null) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      String movie = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
          .replace("{{base}}", baseUrl());
      sendJson(exchange, "{\"type\":1,\"data\":" + movie + "}");
    } else if (parts.length == 2 && parts[1].equals("source") && method.equals("POST")) {
      String episodeId = form(exchange).get("episodeId");
      sendJson(exchange, episodeId == null ? "{\"status\":0,\"data\":null}" : sources(episodeId));
    } else if (parts.length == 3 && parts[1].equals("media")
        && (method.equals("GET") || method.equals("HEAD"))) {
      File file = inFolder(URLDecoder.decode(parts[2], "UTF-8"));
      if (file == null) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
      exchange.getResponseHeaders().set("Content-Disposition",
          "attachment; filename=\"" + file.getName() + "\"");
      if (method.equals("HEAD")) {
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
        exchange.sendResponseHeaders(200, -1);
        return;
      }
      send(exchange, "application/octet-stream", Files.readAllBytes(file.toPath()));
    } else if (parts.length == 2 && parts[1].equals("uuid") && method.equals("POST")) {
      uuids.add(String.valueOf(form(exchange).get("uuid")));
      exchange.sendResponseHeaders(200, -1);
    } else {
      exchange.sendResponseHeaders(404, -1);
    }
  }

  /** The episode's media files by quality; status 0 and no data when there is none. */
  private String sources(String episodeId) {
    File[] files = folder.listFiles();
    if (files == null) files = new File[0];
    Arrays.sort(files);
    StringBuilder data = new StringBuilder("{");
    boolean any = false;
    for (String quality : QUALITIES) {
      StringBuilder list = new StringBuilder("[");
      String prefix = episodeId + "." + quality + ".";
      for (File file : files) {
        if (!file.isFile() || !file.getName().startsWith(prefix)) continue;
        if (list.length() > 1) list.append(',');
        list.append("{\"uri\":\"").append(baseUrl()).append("media/")
            .append(file.getName().replace(" ", "%20"))
            .append("\",\"priority\":1,\"castable\":true,\"quality\":").append(quality)
            .append(",\"downloadable\":true,\"headers\":[]}");
        any = true;
      }
      if (data.length() > 1) data.append(',');
      data.append('"').append(quality).append("\":").append(list).append(']');
    }
    return any ? "{\"status\":1,\"data\":" + data.append('}') + "}" : "{\"status\":0,\"data\":null}";
  }

  private File inFolder(String name) {
    File file = new File(folder, name);
    return file.isFile() && folder.equals(file.getParentFile()) ? file : null;
  }

  private static Map<String, String> form(HttpExchange exchange) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (InputStream in = exchange.getRequestBody()) {
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
    }
    Map<String, String> fields = new HashMap<>();
    for (String pair : bytes.toString("UTF-8").split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
      }
    }
    return fields;
  }

  private static void sendJson(HttpExchange exchange, String json) throws IOException {
    send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
  }
}
