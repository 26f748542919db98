/*
 * A single handler on "/" records each request's method, URI, Authorization header and body. It
 * then answers with the status, body and chunked setting held in the volatile fields, which a test
 * may change between requests. http() binds a free loopback port, and url() builds addresses for
 * it. https() binds port 443 with a key pair loaded from a PKCS12 file. Tests open a server in
 * try-with-resources so close stops it.
 */
package com.solsatra.testsupport;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A server on this machine that records each request and answers with the status and body a test
 * sets. https() listens on 443 for the fixed hosts that src/test/resources/hosts points here.
 */
public final class LocalServer implements AutoCloseable {
    public static final class Request {
        /**
         * authorization is null when the request carries no Authorization header, since getFirst
         * returns null for an absent key.
         */
        public final String method, uri, authorization, body;

        Request(String method, String uri, String authorization, String body) {
            this.method = method;
            this.uri = uri;
            this.authorization = authorization;
            this.body = body;
        }
    }

    /**
     * The handler runs on the server's threads while the test thread reads, hence the
     * copy-on-write list and the volatile answer fields.
     */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public volatile int status = 200;
    public volatile String body = "";
    /** When set, the body goes out chunked, with no length. */
    public volatile boolean chunked = false;
    private final HttpServer server;

    private LocalServer(HttpServer server) {
        this.server = server;
        server.createContext("/", exchange -> {
            String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    exchange.getRequestHeaders().getFirst("Authorization"), sent));
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            // sendResponseHeaders reads 0 as chunked, -1 as no body and a positive value as a
            // fixed Content-Length. An empty body gives -1, and "known length" gives 12.
            exchange.sendResponseHeaders(status, chunked ? 0 : answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static LocalServer http() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        return new LocalServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
    }

    public static LocalServer https() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream("src/test/resources/test-server.p12")) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Clients are not asked for certificates, so no trust managers are given; null also picks
        // the default random source.
        ssl.init(keys.getKeyManagers(), null, null);
        // Unlike http(), the port is fixed, so only one https() server can be bound at a time.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return new LocalServer(server);
    }

    public String url(String path) {
        // Always plain http on localhost, so it fits http() servers; https() clients reach their
        // fixed hosts instead.
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // Delay 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }
}
