package com.evredex.fxy;

import backend.BackendServer;

import java.io.File;
import java.io.IOException;

/** The backend stand-in for tests: one server per test JVM on port 80, which the app's URLs name. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the server with fresh seed data unless it already runs. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            fresh();
        }
    }

    /** Restarts the server with fresh seed data. */
    public static synchronized void reset() throws IOException {
        if (server != null) {
            server.stop();
        }
        fresh();
    }

    private static void fresh() throws IOException {
        File data = File.createTempFile("backend", ".json");
        data.delete();
        server = BackendServer.start(80, data);
    }
}
