/*
 * Sends a SimpleRequest synchronously with HttpURLConnection and stores the whole answer body back
 * into that request. addRequest first rebuilds the URL with illegal characters percent-quoted. It
 * then applies the headers, writes a POST entity and reads the body. A FileDownloadRequest's body
 * is also written to a file in cachePath. Every failure surfaces as RequestException, and the
 * connection is released in all cases.
 */
package com.melrorix.dfs.ec.common.protocol.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends HPRequest's requests over HTTP, one at a time on the caller's thread, and keeps each
 * answer's body in its request. Download requests are also written to the cache folder.
 */
public class URLRequestHandler {
    /**
     * Folder that download bodies are written into, under the file name the request gives.
     */
    private final String cachePath;
    private Context context;

    private URLRequestHandler(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Makes a new handler on each call; handlers share no state.
     */
    public static URLRequestHandler getHandler(String cachePath) {
        return new URLRequestHandler(cachePath);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Blocks until the body is read; a connection failure or an error status throws before the
     * request's response is replaced.
     */
    public void addRequest(SimpleRequest request) throws RequestException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(request.getURL());
            // Quotes what a URL may not hold as it is (the JSON in "param={...}"), keeping escapes already there.
            url = new URI(quoteIllegal(url.getProtocol() + "://" + url.getAuthority() + url.getFile())).toURL();
            conn = (HttpURLConnection) url.openConnection();
            // Connect gives up after 3 s and reads after 10 s; the resulting
            // SocketTimeoutException is an IOException and becomes a RequestException.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod());
            if (request.addHeader != null) {
                for (Map.Entry<String, String> header : request.addHeader.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if ("POST".equals(request.getMethod()) && request.getParamList() != null) {
                conn.setDoOutput(true);
                // Set after the addHeader loop, so the entity's content type replaces any
                // Content-Type given there.
                if (request.getParamList().getContentType() != null) {
                    conn.setRequestProperty("Content-Type", request.getParamList().getContentType().getValue());
                }
                try (OutputStream os = conn.getOutputStream()) {
                    request.getParamList().writeTo(os);
                }
            }
            int code = conn.getResponseCode();
            // Statuses 400 and up fail without reading the body, e.g. a 404 gives the message
            // "HTTP 404 " followed by the URL.
            if (code >= 400) {
                throw new RequestException("HTTP " + code + " " + request.getURL());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream is = conn.getInputStream()) {
                is.transferTo(body);
            }
            // The body is stored before the file write, so a failed write still throws while the
            // request already holds the body.
            request.setResponse(body.toByteArray());
            if (request instanceof FileDownloadRequest) {
                // FileOutputStream truncates, so an existing file of that name in cachePath is
                // replaced.
                try (FileOutputStream fos = new FileOutputStream(new File(cachePath, ((FileDownloadRequest) request).getDownloadedFileName()))) {
                    body.writeTo(fos);
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            // URISyntaxException comes when even the quoted text is not a valid URI; the message
            // may be null.
            throw new RequestException(e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Works on UTF-8 bytes: printable ASCII stays unless it is in the listed set, while space,
     * controls, the listed characters and every non-ASCII byte become %XX. '%' is kept, so "a%20b"
     * stays as it is; "{a b}" becomes "%7Ba%20b%7D" and "é" becomes "%C3%A9".
     */
    private static String quoteIllegal(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c > 0x20 && c < 0x7F && "\"<>\\^`{|}#".indexOf(c) < 0) {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }
}
