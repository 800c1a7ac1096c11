package com.netfunnel.api;

/**
 * Stand-in for the NetFUNNEL traffic-queue client's settings (see README): holds what the app sets.
 * The stand-in queue never waits, so the wait limits are 0 (no limit).
 */
public class Property {
    private static final Property DEFAULT = new Property();
    private String protocol;
    private String host;
    private int port;
    private int timeout;
    private int retry;

    public static Property getDefaultInstance() {
        return DEFAULT;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getUiWaitTimeLimit() {
        return 0;
    }

    public int getUiWaitCountLimit() {
        return 0;
    }
}
