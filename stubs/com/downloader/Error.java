/* Stand-in for PRDownloader (not served here): a small working downloader over HTTP. */
package com.downloader;

/** Why a download failed; onError hands it to the caller. */
public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
