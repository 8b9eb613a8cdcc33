/* Stand-in for com.downloader.Error of PRDownloader (not the real library): why a download failed, a
 * server's answer (HTTP status other than 2xx) or a connection or file error. */
package com.downloader;

public class Error {
    private final boolean serverError, connectionError;
    private final int responseCode;
    private final String message;

    Error(boolean serverError, boolean connectionError, int responseCode, String message) {
        this.serverError = serverError;
        this.connectionError = connectionError;
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return (serverError ? "server error " + responseCode : connectionError ? "connection error" : "error") + ": " + message;
    }
}
