/*
 * Builds the TLS pieces for an HTTPS client: the platform's default hostname verifier, and a
 * socket factory whose trust managers come from the system's default trust store. Certificate
 * checks therefore follow platform defaults.
 */
package com.valberex.tomato.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 创建ssl
 */

public class SslUtils {

    public static HostnameVerifier _createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }


    public static SSLSocketFactory _createSslSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, _createTrustManagers(), new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure, such as an unknown protocol name or trust-store initialisation,
            // reaches the caller as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }


    // 使用系统默认的证书校验
    private static TrustManager[] _createTrustManagers() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        return factory.getTrustManagers();
    }
}
