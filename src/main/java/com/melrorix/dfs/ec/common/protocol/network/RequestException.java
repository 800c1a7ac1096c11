/*
 * Checked exception holding only a message, thrown by URLRequestHandler when a request fails.
 */
package com.melrorix.dfs.ec.common.protocol.network;

/**
 * A request that could not be sent or whose connection failed.
 */
public class RequestException extends Exception {
    public RequestException(String message) {
        super(message);
    }
}
