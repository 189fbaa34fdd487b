// Stand-in for the promoted-app server, which can't be had here: a small HTTPS server on this
// machine that answers the app list from apps.json beside this file and serves the thumbnails in
// thumbs/. The tests start it; admin.example reaches it through -Djdk.net.hosts.file=stubs/hosts.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class PromotedAppServer {
    public static final String LIST_PATH = "/art_work/api/AdvertiseApplications/12";
    public static final String THUMBS_PATH = "/art_work/thumbs/";

    /** Serves the files in dir on 127.0.0.1:port with the key in keystore (PKCS12). */
    public static HttpsServer start(File dir, File keystore, char[] password, int port) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(LIST_PATH, exchange -> send(exchange,
                exchange.getRequestURI().getPath().equals(LIST_PATH) ? new File(dir, "apps.json") : null, "application/json"));
        server.createContext(THUMBS_PATH, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(THUMBS_PATH.length());
            send(exchange, name.contains("/") ? null : new File(dir, "thumbs/" + name), "image/png");
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, File file, String type) throws IOException {
        try (exchange) {
            if (file == null || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** By hand: java -cp target/classes adserver.PromotedAppServer [keystore] [port] */
    public static void main(String[] args) throws Exception {
        File keystore = new File(args.length > 0 ? args[0] : "target/adserver.p12");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        start(new File("stubs/adserver"), keystore, "changeit".toCharArray(), port);
        System.out.println("Promoted-app stand-in on https://127.0.0.1:" + port + LIST_PATH);
    }
}
