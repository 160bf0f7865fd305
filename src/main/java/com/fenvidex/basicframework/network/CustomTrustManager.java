/*
 * X509TrustManager that hands every certificate check to the platform's default X509 trust
 * manager. The constructor finds that manager once, through a TrustManagerFactory using the
 * default algorithm. The constructor throws IllegalStateException if the factory cannot be set up
 * or offers no X509 manager, so an instance always has a delegate. After that, every method
 * forwards its arguments unchanged and returns or throws whatever the delegate does.
 */
package com.fenvidex.basicframework.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 证书校验：交给系统默认的 X509TrustManager 处理
 */
public class CustomTrustManager implements X509TrustManager {

    private final X509TrustManager systemTrustManager;

    public CustomTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default certificate store.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // The first X509TrustManager returned is used; managers of other types are skipped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (found == null)
                throw new IllegalStateException("No system X509TrustManager");
            systemTrustManager = found;
        } catch (GeneralSecurityException e) {
            // Checked setup errors are rethrown unchecked, keeping the cause, so construction
            // either yields a working delegate or fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A rejected chain surfaces as the delegate's CertificateException; nothing is added or
        // relaxed here.
        systemTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
