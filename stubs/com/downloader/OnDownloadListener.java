/* Stand-in for OnDownloadListener of PRDownloader (not the real library): the outcome of a download,
 * called on the main thread. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
