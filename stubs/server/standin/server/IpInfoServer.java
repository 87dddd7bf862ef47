/*
 * Stand-in server for the IP lookup service the black-list restriction asks (ipinfo.io's
 * GET /json): it runs on loopback and answers {"ip": "<ip>"} with the IP it was given, so a test
 * or the start command decides which address the app sees. Point the app at it with the system
 * property torrentplayer.ipinfo_url = url().
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class IpInfoServer extends LoopbackServer {
  private volatile String ip;

  private IpInfoServer(int port, String ip) throws IOException {
    super(port, "/json");
    this.ip = ip;
  }

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
  public static IpInfoServer start(int port, String ip) throws IOException {
    IpInfoServer stand = new IpInfoServer(port, ip);
    stand.listen();
    return stand;
  }

  /** The address the app should use for its IP lookup. */
  public String url() {
    return baseUrl() + "json";
  }

  /** Changes the IP reported from the next request on. */
  public void setIp(String ip) {
    this.ip = ip;
  }

  @Override
  void handle(HttpExchange exchange) throws IOException {
    if (!"GET".equals(exchange.getRequestMethod()) || !"/json".equals(exchange.getRequestURI().getPath())) {
      exchange.sendResponseHeaders(404, -1);
      return;
    }
    // Only the ip field is sent; the real lookup service also returns location and network fields
    // such as city, region and country.
    send(exchange, "application/json; charset=utf-8",
        ("{\"ip\": \"" + ip.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8));
  }
}
