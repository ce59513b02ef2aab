/*
 * Stand-in for the app's config API server (a server that cannot be had here): answers the
 * splash screen's request, GET /index.php/Home/Index/getApi?version=...&appid=..., with the Index
 * JSON read from index.json beside this file. Run: java stubs/config-server/ConfigServer.java
 * [port] [json file]; it listens on 127.0.0.1, port 8765 by default, as config_url says.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path json = Path.of(args.length > 1 ? args[1] : "stubs/config-server/index.json");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/index.php/Home/Index/getApi", exchange -> answer(exchange, json));
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + " answering with " + json);
    }

    private static void answer(HttpExchange exchange, Path json) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        boolean asked = "GET".equals(exchange.getRequestMethod()) && query != null
                && query.contains("version=") && query.contains("appid=");
        byte[] body = asked ? Files.readAllBytes(json) : "{\"error\":\"version and appid are needed\"}".getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (asked ? 200 : 400));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(asked ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
