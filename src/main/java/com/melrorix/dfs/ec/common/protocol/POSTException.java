/*
 * Checked exception that pairs a result code, read back through getCode, with the message given to
 * Exception.
 */
package com.melrorix.dfs.ec.common.protocol;

/**
 * A request that got an answer the app does not accept: the server's result code (or "1" when
 * the answer could not be read) and a message.
 */
public class POSTException extends Exception {
    private final String code;

    public POSTException(String code, String message) {
        super(message);
        // Kept as a String, so codes such as "0000" keep their leading zeros.
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
