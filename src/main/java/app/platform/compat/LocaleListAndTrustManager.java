/*
 * Static pass-throughs to LocaleList, ServiceWorkerWebSettings and X509ExtendedTrustManager, none
 * adding logic of its own.
 */
package app.platform.compat;

import android.os.LocaleList;
import android.webkit.ServiceWorkerWebSettings;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

public final class LocaleListAndTrustManager {

    public static LocaleList getDefaultLocaleList() {
        return LocaleList.getDefault();
    }

    public static void setAllowContentAccess(ServiceWorkerWebSettings webSettings, boolean allow) {
        webSettings.setAllowContentAccess(allow);
    }

    public static void checkServerTrusted(X509ExtendedTrustManager trustManager, X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        // A CertificateException thrown by the trust manager reaches the caller unchanged.
        trustManager.checkServerTrusted(chain, authType, engine);
    }
}
