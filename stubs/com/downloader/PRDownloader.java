/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), not the real library: download(url,
 * dirPath, fileName).build().start(listener) fetches the URL for real on a background thread
 * (URLConnection: http, https or file), writes it to dirPath/fileName (through a ".part" file, the
 * folder made if missing), then calls onDownloadComplete() or onError(Error) on the main thread.
 * start returns the download's id.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger ids = new AtomicInteger();
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });

    private PRDownloader() {}

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {
        private final String url, dirPath, fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        /** The request is the builder itself: nothing more is set on it. */
        public DownloadRequestBuilder build() {
            return this;
        }

        public int start(OnDownloadListener listener) {
            int id = ids.incrementAndGet();
            pool.execute(() -> {
                Error error = fetch();
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (error == null) listener.onDownloadComplete();
                    else listener.onError(error);
                });
            });
            return id;
        }

        /** The download itself; null when the file is written. */
        private Error fetch() {
            if (url == null || dirPath == null || fileName == null)
                return new Error(false, false, 0, "url, dirPath and fileName are required");
            File dir = new File(dirPath), part = new File(dir, fileName + ".part"), target = new File(dir, fileName);
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(20_000);
                connection.setReadTimeout(20_000);
                if (connection instanceof HttpURLConnection) {
                    HttpURLConnection http = (HttpURLConnection) connection;
                    int code = http.getResponseCode();
                    if (code / 100 != 2) {
                        http.disconnect();
                        return new Error(true, false, code, code + " " + http.getResponseMessage());
                    }
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                if (!part.renameTo(target) && !(target.delete() && part.renameTo(target)))
                    throw new IOException("cannot move " + part + " to " + target);
                return null;
            } catch (IOException e) {
                part.delete();
                return new Error(false, true, 0, e.toString());
            }
        }
    }
}
