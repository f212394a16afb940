package articleserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the content.example article server, which can't be had here: serves the files of a
 * folder over HTTP on 127.0.0.1, and answers 404 for any other path. In the .html feeds it serves,
 * the address http://content.example reads as its own, so the pictures and links they name lead
 * back to it. The system property articleServer.port chooses its port; 0, the default, takes a
 * free one.
 */
public class ArticleServer {
    private static final String CONTENT_HOST = "http://content.example";
    private final HttpServer server;

    public ArticleServer(Path folder) throws IOException {
        final Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("articleServer.port", 0)), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
                if (file.toString().endsWith(".html")) {
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    body = new String(body, StandardCharsets.UTF_8).replace(CONTENT_HOST, baseUrl())
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }
}
