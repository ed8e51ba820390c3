/*
 * Stand-in for the app's API server, which can't be had: a small HTTPS server on localhost (JDK
 * HttpsServer, the self-signed localhost certificate in localhost.p12) serving a JSON data file.
 * GET ...?p=PACKAGE answers the whole config, GET .../location?country=X&p=PACKAGE the same document
 * with only X's servers, GET /flags/NAME the flag images beside this file. It also accepts TCP
 * connections on the given ports, so that OpenVPN configs naming such a remote find it answering.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    public static final String PACKAGE = "com.bravilor.unblock";
    public static final Path HOME = Paths.get("stubs", "server");

    private final HttpsServer https;
    private final List<ServerSocket> remotes = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();

    private ApiServer(int port, Path data, int... answeringPorts) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(HOME.resolve("localhost.p12"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> answer(exchange, data));
        https.start();
        for (int answering : answeringPorts) {
            ServerSocket socket = new ServerSocket(answering, 50, InetAddress.getLoopbackAddress());
            remotes.add(socket);
            Thread acceptor = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket peer = socket.accept()) {
                        peer.getOutputStream().flush();
                    } catch (IOException closed) {
                        return;
                    }
                }
            }, "stand-in remote " + answering);
            acceptor.setDaemon(true);
            acceptor.start();
        }
    }

    /** Starts serving {@code data} on https://localhost:PORT/ and answering TCP on the given ports. */
    public static ApiServer start(int port, Path data, int... answeringPorts) throws Exception {
        return new ApiServer(port, data, answeringPorts);
    }

    public void stop() {
        https.stop(0);
        for (ServerSocket socket : remotes) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answer(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (requests) {
            requests.add(exchange.getRequestURI().toString());
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        int status = 200;
        String type = "application/json";
        byte[] body;
        if (path.startsWith("/flags/") && Files.isRegularFile(HOME.resolve(path.substring(1)))) {
            type = "image/png";
            body = Files.readAllBytes(HOME.resolve(path.substring(1)));
        } else if (!PACKAGE.equals(query.get("p"))) {
            status = 404;
            type = "text/plain";
            body = "unknown app".getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/location")) {
            body = serversOf(Files.readString(data), query.get("country")).getBytes(StandardCharsets.UTF_8);
        } else {
            body = Files.readAllBytes(data);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The document with only the servers whose "country" is {@code country}. */
    private static String serversOf(String document, String country) {
        JsonObject config = JsonParser.parseString(document).getAsJsonObject();
        JsonArray kept = new JsonArray();
        for (JsonElement server : config.getAsJsonArray("servers")) {
            if (server.getAsJsonObject().get("country").getAsString().equals(country)) {
                kept.add(server);
            }
        }
        config.add("servers", kept);
        return config.toString();
    }
}
