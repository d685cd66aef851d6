/*
 * Builds a TLS socket factory whose server checks are handed to the platform's default X509 trust
 * manager, and a host name verifier that is handed to the platform default verifier.
 * getSSLSocketFactory gets its trust manager from getTrustManager, which looks up the platform
 * manager through getPlatformTrustManager and wraps it. Setup failures come back as unchecked
 * exceptions.
 */
package com.evredex.fxy.Http;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL setup that checks server certificates and host names against the platform defaults.
 */
public class SSLSocketClient {

    /** A socket factory whose trust manager checks server chains against the platform trust store. */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // "TLS" lets the provider negotiate the TLS versions it supports.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing only the wrapping trust manager sends every server chain through the
            // platform check.
            sslContext.init(null, new TrustManager[]{getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Checked algorithm and key-management failures become unchecked, so callers need no
            // try block.
            throw new RuntimeException(e);
        }
    }

    /** The trust manager of that factory: it checks server chains against the platform trust store. */
    public static X509TrustManager getTrustManager() {
        // The platform manager is looked up once per call, outside the anonymous class, so every
        // check on the returned manager reuses it.
        final X509TrustManager platform = getPlatformTrustManager();
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Throws CertificateException when the platform store rejects the chain, which
                // ends the handshake.
                platform.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[]{};
            }
        };
    }

    private static X509TrustManager getPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA store.
            factory.init((KeyStore) null);
            // The first X509 manager the factory offers is used, and other manager types are
            // skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    /** A host name verifier that delegates to the platform default verifier. */
    public static HostnameVerifier getHostnameVerifier() {
        // The default is captured when this method runs, so a default set later does not change
        // the returned verifier.
        final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return platform.verify(hostname, session);
            }
        };
    }
}
