// Stand-in for the recitation audio server (UiUtils.buildTrackUrl's host): serves GET /assets/audio/<folder>/<NNN>.mp3 from a folder on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public final class RecitationServer {
    private static HttpServer server;

    public static synchronized String start(File root, int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/assets/audio/", ex -> serve(root, ex));
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "recitation-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        return "http://127.0.0.1:" + s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void serve(File root, HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring("/assets/audio/".length()).split("/");
        File f = p.length == 2 && !p[0].startsWith(".") && p[1].matches("\\d{3}\\.mp3") ? new File(new File(root, p[0]), p[1]) : null;
        if (!"GET".equals(ex.getRequestMethod()) || f == null || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.sendResponseHeaders(200, f.length() == 0 ? -1 : f.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(f.toPath(), out);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        String base = start(new File(args.length > 0 ? args[0] : "."), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + base + "/assets/audio/<folder>/<NNN>.mp3");
    }
}
