/*
 * Stand-in server for the IP lookup service the black-list restriction asks (ipinfo.io's
 * GET /json): it runs on loopback and answers {"ip": "<ip>"} with the IP it was given, so a test
 * or the start command decides which address the app sees. Point the app at it with the system
 * property torrentplayer.ipinfo_url = url().
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class IpInfoServer implements AutoCloseable {
  private final HttpServer server;
  private volatile String ip;

  private IpInfoServer(HttpServer server, String ip) {
    this.server = server;
    this.ip = ip;
  }

  /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
  public static IpInfoServer start(int port, String ip) throws IOException {
    HttpServer http = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    IpInfoServer stand = new IpInfoServer(http, ip);
    http.createContext("/json", stand::handle);
    http.start();
    return stand;
  }

  /** The address the app should use for its IP lookup. */
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/json";
  }

  /** Changes the IP reported from the next request on. */
  public void setIp(String ip) {
    this.ip = ip;
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      if (!"GET".equals(exchange.getRequestMethod()) || !"/json".equals(exchange.getRequestURI().getPath())) {
        exchange.sendResponseHeaders(404, -1);
        return;
      }
      byte[] body = ("{\"ip\": \"" + ip.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
          .getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    } finally {
      exchange.close();
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }

  /** Runs the server from the command line: IpInfoServer <port> <ip>. */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    String ip = args.length > 1 ? args[1] : "127.0.0.1";
    IpInfoServer stand = start(port, ip);
    System.out.println(stand.url());
  }
}
