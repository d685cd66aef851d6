package com.evredex.fxy;

import backend.BackendServer;
import okhttp3.internal.tls.OkHostnameVerifier;

import java.io.File;
import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

/**
 * The backend stand-in for tests: one server per test JVM on ports 80 and 443 (the app's API is
 * https), whose certificate this JVM trusts.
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
            resetWithTls();
        }
    }

    /** Restarts the server with fresh seed data. */
    public static synchronized void reset() throws IOException {
        resetWithTls();
    }

    /** Restarts it with fresh seed data, on its https port too, whose certificate this JVM then trusts. */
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
    }

    /** The server's data file, rewritten after every change: what the server now holds. */
    public static File data() {
        return new File(System.getProperty(DATA));
    }

    private static BackendServer fresh(int httpsPort) throws IOException {
        // One data file name for the build, so its TLS key store next to it is made only once.
        File data = new File("target/backend-test.json");
        data.delete();
        System.setProperty(DATA, data.getAbsolutePath());
        BackendServer server = BackendServer.start(80, httpsPort, data);
        Runnable stop = server::stop;
        System.getProperties().put(STOP, stop);
        return server;
    }
}
