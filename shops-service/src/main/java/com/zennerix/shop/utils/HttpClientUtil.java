/*
 * Sends a UTF-8 text/xml body by POST and returns the response body as a UTF-8 string, blocking
 * until it has been read. A client certificate is attached only when the connection is https and
 * certPath is not blank; over plain http, certPath and mchId are ignored.
 */
package com.zennerix.shop.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;

public final class HttpClientUtil {

    private HttpClientUtil() {
    }

    /**
     * POST 文本；设置了商户证书（PKCS12，密码为商户号）时以证书发起 https 请求
     */
    public static String post(String url, String data, String certPath, String mchId) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // mchId must be non-null on this path, because it unlocks both the PKCS12 store and the
        // key inside it.
        if (conn instanceof HttpsURLConnection && StringUtils.isNotBlank(certPath)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(certPath)) {
                keyStore.load(in, mchId.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, mchId.toCharArray());
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null trust managers and a null random source make TLS fall back to the JDK defaults
            // for verifying the server and for seeding.
            sslContext.init(kmf.getKeyManagers(), null, null);
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
        }
        // Allows 10 s to connect and 30 s to read; going past either limit ends in an exception.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on HTTP error statuses, so only a successful body is returned, and
        // disconnect runs in either case.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }
}
