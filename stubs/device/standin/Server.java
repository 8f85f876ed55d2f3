// Stand-in for the app's config and data servers (stubs/device): serves the files of Root over HTTPS by the
// request's host and path (query ignored). The JVM's proxy setting points at a tunnel (CONNECT) to it,
// which closes plain HTTP requests unanswered; its key is made for the app's hosts at start, and trusted.
package standin;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Server {
    public static File Root = new File("stubs/sample");
    private static HttpsServer server;
    private static ServerSocket proxy;

    /** Starts the server and its tunnel once and points the JVM's proxies at the tunnel. */
    public static synchronized void Start() throws Exception {
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(Tls()));
            server.createContext("/", exchange -> {
                String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
                File file = new File(Root, host + exchange.getRequestURI().getPath());
                if (file.isFile()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    exchange.getResponseHeaders().set("Content-Type", type == null ? "text/plain" : type);
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                    exchange.getResponseBody().write(body);
                } else {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                }
                exchange.close();
            });
            server.start();
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Daemon(() -> {
                while (true) {
                    try {
                        Socket client = proxy.accept();
                        Daemon(() -> Tunnel(client));
                    } catch (IOException ex) {
                        return;
                    }
                }
            });
        }
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", proxy.getInetAddress().getHostAddress());
            System.setProperty(scheme + ".proxyPort", String.valueOf(proxy.getLocalPort()));
        }
    }

    // A key and certificate for the app's hosts, made by the JDK's keytool; the JVM's HTTPS trusts them
    private static SSLContext Tls() throws Exception {
        File keys = new File(Files.createTempDirectory("standin").toFile(), "server.p12");
        char[] password = "standin".toCharArray();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", keys.getPath(), "-storepass", new String(password), "-alias", "server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=config.example",
                "-ext", "SAN=dns:config.example,dns:data-host.example").redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes());
        if (keytool.waitFor() != 0) {
            throw new IOException(output);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }

    // Answers a CONNECT with a tunnel to the server; anything else is closed
    private static void Tunnel(Socket client) {
        try (Socket from = client) {
            InputStream in = from.getInputStream();
            StringBuilder head = new StringBuilder();
            for (int c; head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0; ) {
                head.append((char) c);
            }
            if (head.indexOf("CONNECT ") != 0) {
                return;
            }
            try (Socket to = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
                from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
                Thread back = Daemon(() -> Pipe(to, from));
                Pipe(from, to);
                back.join();
            }
        } catch (IOException | InterruptedException ex) {
            // the app or the server has gone
        }
    }

    private static void Pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ex) {
            // the other end has closed
        }
    }

    private static Thread Daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
