package ir.velmefen.filimo.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A server on loopback for the tests: the ads list at /ads.json (adsStatus, ads) and stubs/ad.wav
 * at /ad.wav; anything else is a 404.
 */
class Loopback implements AutoCloseable {
    final HttpServer server;
    volatile int adsStatus = 200;
    volatile String ads = "[]";

    Loopback() throws IOException {
        byte[] wav = Files.readAllBytes(Paths.get("stubs/ad.wav"));
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ads.json", e -> send(e, adsStatus, ads.getBytes("UTF-8")));
        server.createContext("/ad.wav", e -> send(e, 200, wav));
        server.start();
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // Runs the main looper until done holds or ten seconds pass; returns done's last answer.
    static boolean pump(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
