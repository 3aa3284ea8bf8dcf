// Stand-in for the blog's feed server: serves each label's feed of the posts in a text file,
// one "label|title|link" a line, on localhost:8080.
// Run alone, before the app: java stubs/FeedServer.java stubs/posts.txt
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

public class FeedServer {
    public static void main(String[] args) throws Exception {
        List<String> posts = Files.readAllLines(Path.of(args[0]));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/feeds/posts/default/-/", exchange -> {
            String label = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            String entries = posts.stream().map(post -> post.split("\\|")).filter(f -> f.length == 3 && f[0].equals(label))
                    .map(f -> "{\"title\":{\"$t\":" + quote(f[1]) + "},\"content\":{\"$t\":" + quote(f[2]) + "},\"media$thumbnail\":{\"url\":" + quote(f[2]) + "}}")
                    .collect(Collectors.joining(","));
            // Replies with JSON whatever the query, while the real feed server only gives JSON
            // when alt=json is asked for.
            byte[] body = ("{\"feed\":{" + (entries.length() == 0 ? "" : "\"entry\":[" + entries + "]") + "}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
