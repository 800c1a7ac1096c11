/*
 * Holds one HTTP request's settings and, after sending, its answer body. URLRequestHandler reads
 * the URL, method, headers and entity, then stores the body through setResponse for getInputStream
 * to read.
 */
package com.melrorix.dfs.ec.common.protocol.network;

import org.apache.http.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * One HTTP request of HPRequest: URL, method, headers and form parameters. URLRequestHandler
 * sends it and keeps the answer's body, which getInputStream then reads.
 */
public class SimpleRequest {
    /**
     * Extra headers, sent as given; null means none, since the handler checks for null before
     * iterating.
     */
    public Map<String, String> addHeader;

    private String url;
    /**
     * Only "POST" sends paramList as a body; any other method ignores it.
     */
    private String method = "GET";
    private HttpEntity paramList;
    private int requestType;
    private int requestContentsType;
    private int protocol;
    /**
     * Empty until a send succeeds, so reading before that yields an empty stream.
     */
    private byte[] response = new byte[0];

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public HttpEntity getParamList() {
        return paramList;
    }

    public void setParamList(HttpEntity paramList) {
        this.paramList = paramList;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setRequestContentsType(int requestContentsType) {
        this.requestContentsType = requestContentsType;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    /**
     * Package-private so that classes in this package, URLRequestHandler among them, fill it.
     */
    void setResponse(byte[] response) {
        this.response = response;
    }

    /**
     * Each call wraps the same bytes in a fresh stream, so the body can be read more than once.
     */
    public InputStream getInputStream() {
        return new ByteArrayInputStream(response);
    }
}
