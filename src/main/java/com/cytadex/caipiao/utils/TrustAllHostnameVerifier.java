/*
 * Checks each hostname by delegating to HttpsURLConnection's default verifier, so it accepts
 * exactly the hosts that verifier accepts.
 */
package com.cytadex.caipiao.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
    final HttpsHelper owner;

    TrustAllHostnameVerifier(HttpsHelper owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
