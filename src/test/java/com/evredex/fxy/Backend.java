package com.evredex.fxy;

import backend.BackendServer;
import okhttp3.internal.tls.OkHostnameVerifier;

import java.io.File;
import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

/**
 * The backend stand-in for tests: one server per test JVM on port 80, which the app's URLs name.
 * Robolectric loads this class anew for each sandbox, so the running server's stop action is kept
 * in the system properties, which all sandboxes share.
 */
public final class Backend {
    private static final String STOP = "backend.stop";
    private static final String DATA = "backend.data";

    private Backend() {
    }

    /** Starts the server with fresh seed data unless it already runs. */
    public static synchronized void start() throws IOException {
        if (!System.getProperties().containsKey(STOP)) {
            fresh(0);
        }
    }

    /** Restarts the server with fresh seed data. */
    public static synchronized void reset() throws IOException {
        stop();
        fresh(0);
    }

    /** Restarts it with fresh seed data and its https port too, whose certificate this JVM then trusts. */
    public static synchronized void resetWithTls() throws IOException {
        stop();
        BackendServer server = fresh(443);
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // A device's default verifier checks the certificate's names; the JVM's refuses every name.
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    public static synchronized void stop() {
        Runnable stop = (Runnable) System.getProperties().remove(STOP);
        if (stop != null) {
            stop.run();
        }
        for (String key : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"}) {
            System.clearProperty(key);
        }
    }

    /** The server's data file, rewritten after every change: what the server now holds. */
    public static File data() {
        return new File(System.getProperty(DATA));
    }

    private static BackendServer fresh(int httpsPort) throws IOException {
        File data = File.createTempFile("backend", ".json");
        data.delete();
        System.setProperty(DATA, data.getAbsolutePath());
        BackendServer server = BackendServer.start(80, httpsPort, data);
        Runnable stop = server::stop;
        System.getProperties().put(STOP, stop);
        return server;
    }
}
