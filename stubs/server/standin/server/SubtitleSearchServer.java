/*
 * Stand-in server for the online subtitle search (OpenSubtitles' REST API, which
 * RemoteApi.searchSubtitle asks): it runs on loopback and answers from the subtitle files in the
 * folder it is given. A file is named <title>.<language id>.<srt|vtt|ass|ssa>, the language id being
 * OpenSubtitles' three letters (eng, fre, ger, ...).
 *  - GET /search/query-<name>/sublanguageid-<id>: the files whose title holds every word of name (case
 *    and punctuation ignored; a video extension at the end of name is dropped) and whose language is
 *    id ("all" takes every language), as [{"IDSubtitleFile", "SubFileName", "SubLanguageID",
 *    "LanguageName", "SubFormat", "MovieName", "SubRating", "SubDownloadLink"}].
 *  - GET /download/<IDSubtitleFile>.gz: that file, gzip-compressed (as OpenSubtitles serves them).
 * Point the app at it with the system property torrentplayer.subtitle_url = baseUrl().
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

public final class SubtitleSearchServer extends LoopbackServer {
  private static final String[][] LANGUAGE_NAMES = {
      {"eng", "English"}, {"fre", "French"}, {"ger", "German"}, {"ita", "Italian"},
      {"por", "Portuguese"}, {"spa", "Spanish"}, {"rus", "Russian"}, {"ara", "Arabic"},
      {"chi", "Chinese"}, {"jpn", "Japanese"}, {"kor", "Korean"}, {"vie", "Vietnamese"}};
  private static final List<String> FORMATS = Arrays.asList("srt", "vtt", "ass", "ssa");

  private final File folder;

  private SubtitleSearchServer(int port, File folder) throws IOException {
    super(port, "/");
    this.folder = folder;
  }

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one) over folder's files. */
  public static SubtitleSearchServer start(int port, File folder) throws IOException {
    SubtitleSearchServer stand = new SubtitleSearchServer(port, folder);
    stand.listen();
    return stand;
  }

  @Override
  void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String[] parts = path.split("/");
    if (!"GET".equals(exchange.getRequestMethod())) {
      exchange.sendResponseHeaders(405, -1);
    } else if (parts.length == 4 && parts[1].equals("search") && parts[2].startsWith("query-")
        && parts[3].startsWith("sublanguageid-")) {
      // This branch is reached only when the path has exactly the query and sublanguageid
      // segments, in that order; other search segments that the real REST API accepts, such as
      // imdbid, moviehash, season or episode, get 404 here.
      String query = URLDecoder.decode(parts[2].substring("query-".length()), "UTF-8");
      String language = parts[3].substring("sublanguageid-".length());
      send(exchange, "application/json; charset=utf-8",
          search(query, language).getBytes(StandardCharsets.UTF_8));
    } else if (parts.length == 3 && parts[1].equals("download") && parts[2].endsWith(".gz")) {
      File file = new File(folder, URLDecoder.decode(parts[2].substring(0, parts[2].length() - 3), "UTF-8"));
      if (!file.isFile() || !folder.equals(file.getParentFile())) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
        gzip.write(Files.readAllBytes(file.toPath()));
      }
      send(exchange, "application/x-gzip", bytes.toByteArray());
    } else {
      exchange.sendResponseHeaders(404, -1);
    }
  }

  private String search(String query, String language) {
    List<String> words = words(query.replaceAll("(?i)\\.(mp4|mkv|avi|mov|webm|wav|m4v|ts|flv)$", ""));
    StringBuilder json = new StringBuilder("[");
    File[] files = folder.listFiles();
    if (files != null) {
      Arrays.sort(files);
      for (File file : files) {
        String[] name = file.getName().split("\\.");
        if (name.length < 3 || !FORMATS.contains(name[name.length - 1].toLowerCase(Locale.ROOT))) continue;
        String lang = name[name.length - 2];
        String title = String.join(".", Arrays.copyOf(name, name.length - 2));
        if (!language.equals("all") && !language.equalsIgnoreCase(lang)) continue;
        if (words.isEmpty() || !words(title).containsAll(words)) continue;
        if (json.length() > 1) json.append(',');
        // Each result carries just these eight fields, and SubRating is always 0.0, whereas the
        // real service sends many more fields per subtitle, such as IMDb ids and file hashes,
        // along with an actual user rating.
        json.append('{')
            .append(field("IDSubtitleFile", file.getName())).append(',')
            .append(field("SubFileName", file.getName())).append(',')
            .append(field("SubLanguageID", lang)).append(',')
            .append(field("LanguageName", languageName(lang))).append(',')
            .append(field("SubFormat", name[name.length - 1])).append(',')
            .append(field("MovieName", title)).append(',')
            .append(field("SubRating", "0.0")).append(',')
            .append(field("SubDownloadLink", baseUrl() + "download/" + file.getName().replace(" ", "%20") + ".gz"))
            .append('}');
      }
    }
    return json.append(']').toString();
  }

  private static List<String> words(String text) {
    List<String> words = new ArrayList<>();
    for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
      if (!word.isEmpty()) words.add(word);
    }
    return words;
  }

  private static String languageName(String id) {
    for (String[] pair : LANGUAGE_NAMES) {
      if (pair[0].equalsIgnoreCase(id)) return pair[1];
    }
    return id;
  }

  private static String field(String name, String value) {
    return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
