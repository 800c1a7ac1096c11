/*
 * A SimpleRequest that also carries a storage type and the name its downloaded file should take.
 */
package com.melrorix.dfs.ec.common.protocol.network;

/**
 * A request whose answer is also written to a file of the given name in the handler's cache
 * folder.
 */
public class FileDownloadRequest extends SimpleRequest {
    private int storageType;
    private String downloadedFileName;

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    /**
     * Null until setDownloadedFileName is called.
     */
    public String getDownloadedFileName() {
        return downloadedFileName;
    }

    public void setDownloadedFileName(String downloadedFileName) {
        this.downloadedFileName = downloadedFileName;
    }
}
