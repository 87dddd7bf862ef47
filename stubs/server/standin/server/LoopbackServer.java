/*
 * Base of the loopback stand-in servers: an HTTP server on 127.0.0.1 (port 0 picks a free one)
 * that hands the requests under one path to handle and closes each exchange after it.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

abstract class LoopbackServer implements AutoCloseable {
  private final HttpServer server;

  LoopbackServer(int port, String path) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(path, exchange -> {
      try {
        handle(exchange);
      } finally {
        exchange.close();
      }
    });
  }

  abstract void handle(HttpExchange exchange) throws IOException;

  /** Starts answering; called once the subclass is built. */
  void listen() {
    server.start();
  }

  /** The server's address, ending in a slash. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Answers 200 with body as the given content type. */
  static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  @Override
  public void close() {
    server.stop(0);
  }
}
