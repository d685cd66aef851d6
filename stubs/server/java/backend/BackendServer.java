package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (the real one cannot be had), listening on the loopback address
 * only. Requests are routed on the Host header: hosts of the object store (the bucket host
 * &lt;bucket&gt;.&lt;endpoint&gt; and the public media hosts) go to {@link ObjectStore}, paths
 * under /api/ on any other host (app.example) go to {@link Api}. State lives in a JSON data
 * file created from stubs/server/seed.json (or -Dbackend.seed=…) on first start.
 * <p>
 * The app also uses https URLs (the app.example API and pages, OSS endpoint in three screens,
 * public media URLs). With an https port the same routes are served over TLS with a self-signed certificate
 * for all those names, made once with the JDK's keytool next to the data file; a client JVM trusts
 * it with -Djavax.net.ssl.trustStore=&lt;{@link #trustStore()}&gt; -Djavax.net.ssl.trustStorePassword=changeit.
 */
public final class BackendServer {

    /** The names the TLS certificate covers: every https host the app's code contacts. */
    private static final String TLS_NAMES = "dns:app.example,dns:print-api.example,dns:lang.example,"
            + "dns:shop.example,dns:printer-vendor.example,dns:www.printer-vendor.example,dns:media-bucket.example,"
            + "dns:oss-bucket.example,dns:print-bucket.example,dns:oss-cn-shenzhen.aliyuncs.com,"
            + "dns:print-bucket.oss-cn-shenzhen.aliyuncs.com,dns:*.oss-cn-shenzhen.aliyuncs.com";
    private static final String TLS_PASSWORD = "changeit";

    private final HttpServer http;
    private final HttpsServer https;
    private final File trustStore;
    private final ExecutorService executor;

    private BackendServer(HttpServer http, HttpsServer https, File trustStore, ExecutorService executor) {
        this.http = http;
        this.https = https;
        this.trustStore = trustStore;
        this.executor = executor;
    }

    /** Plain http only. */
    public static BackendServer start(int port, File dataFile) throws IOException {
        return start(port, 0, dataFile);
    }

    /** Plain http on port and, when httpsPort &gt; 0, the same routes over TLS on httpsPort. */
    public static BackendServer start(int port, int httpsPort, File dataFile) throws IOException {
        Store store = new Store(dataFile, seedFile());
        HttpHandler handler = handler(new Api(store), new ObjectStore(store));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress(address(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", handler);
        HttpsServer https = null;
        File keyStore = null;
        if (httpsPort > 0) {
            keyStore = new File(dataFile.getAbsoluteFile().getParentFile(),
                    dataFile.getName().replaceFirst("\\.json$", "") + "-tls.p12");
            https = HttpsServer.create(new InetSocketAddress(address(), httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(keyStore)));
            https.setExecutor(executor);
            https.createContext("/", handler);
            https.start();
        }
        http.start();
        return new BackendServer(http, https, keyStore, executor);
    }

    /** The PKCS12 key store holding the TLS certificate (password "changeit"), or null without https. */
    /** The loopback address to listen on: -Dbackend.address (the one the hosts file names), else 127.0.0.1. */
    private static InetAddress address() throws IOException {
        String a = System.getProperty("backend.address");
        return a == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(a);
    }

    public File trustStore() {
        return trustStore;
    }

    private static HttpHandler handler(Api api, ObjectStore objects) {
        return ex -> {
            try {
                String host = host(ex);
                if (objects.serves(host)) {
                    objects.serve(ex, host);
                } else if (ex.getRequestURI().getPath().startsWith("/api/")) {
                    api.serve(ex);
                } else {
                    notFound(ex);
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                throw e;
            } finally {
                ex.close();
            }
        };
    }

    /** Makes the self-signed key store with keytool on first use, then loads it. */
    public static SSLContext tls(File keyStore) throws IOException {
        if (!keyStore.isFile()) {
            keyStore.getParentFile().mkdirs();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=app.example", "-ext", "SAN=" + TLS_NAMES,
                    "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", TLS_PASSWORD,
                    "-keypass", TLS_PASSWORD).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            try {
                if (p.waitFor() != 0) {
                    throw new IOException("keytool failed: " + out);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        try (InputStream in = new FileInputStream(keyStore)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, TLS_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load " + keyStore, e);
        }
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
        executor.shutdownNow();
    }

    /**
     * Runs the stand-in: [port (default 80)] [data file (default target/backend-data.json)]
     * [https port (default 443 with port 80, else none; 0 turns it off)].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File data = new File(args.length > 1 ? args[1] : "target/backend-data.json");
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : port == 80 ? 443 : 0;
        BackendServer server = start(port, httpsPort, data);
        System.out.println("backend stand-in on port " + port
                + (httpsPort > 0 ? " and https " + httpsPort + " (trust store " + server.trustStore() + ")" : "")
                + ", data " + data.getAbsolutePath());
    }

    private static File seedFile() throws FileNotFoundException {
        File seed = new File(System.getProperty("backend.seed", "stubs/server/seed.json"));
        if (!seed.isFile()) {
            throw new FileNotFoundException("seed data not found: " + seed.getAbsolutePath()
                    + " (run from the project folder or set -Dbackend.seed)");
        }
        return seed;
    }

    private static String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            return "";
        }
        host = host.trim().toLowerCase(Locale.ROOT);
        int colon = host.lastIndexOf(':');
        return colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host;
    }

    private static void notFound(HttpExchange ex) throws IOException {
        byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(404, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
