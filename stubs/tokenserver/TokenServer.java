/*
 * Stand-in for the device token server, which can't be had here: an HTTP server on the JDK's
 * com.sun.net.httpserver that takes the form POST at /register, keeps the device tokens given
 * for each app_id, counts the requests and prints each registration.
 */
package tokenserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

public class TokenServer {
    private final Map<String, Set<String>> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        new TokenServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** Starts on the given port, 0 for a free one, and returns the port taken. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/register", this::register);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Set<String> tokens(String appId) {
        return tokens.getOrDefault(appId, Set.of());
    }

    public int requests() {
        return requests.get();
    }

    private void register(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2)
                form.put(URLDecoder.decode(parts[0], UTF_8), URLDecoder.decode(parts[1], UTF_8));
        }
        String appId = form.get("app_id"), token = form.get("device_token");
        int status = 400;
        String body = "app_id and device_token are required";
        if (appId != null && token != null) {
            status = 200;
            Set<String> held = tokens.computeIfAbsent(appId, id -> new ConcurrentSkipListSet<>());
            held.add(token);
            System.out.println("registered device token " + token + " for " + appId);
            body = appId + ": " + String.join(",", held);
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
