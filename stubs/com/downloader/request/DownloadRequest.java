/* Stand-in for PRDownloader (not served here): a small working downloader over HTTP. */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads the URL to dirPath/fileName on its own thread; every listener is called on the main thread. */
public class DownloadRequest {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;
    private volatile Status status = Status.RUNNING;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static DownloadRequest find(int downloadId) {
        return requests.get(downloadId);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    /** Nothing here cancels a download, so the listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(final OnDownloadListener listener) {
        // Ids here come from a counter, so the same URL, folder and file name started twice get
        // two ids, whereas PRDownloader derives the id from those three values.
        final int id = lastId.incrementAndGet();
        requests.put(id, this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download();
                    status = Status.COMPLETED;
                    post(new Runnable() { public void run() { listener.onDownloadComplete(); } });
                } catch (final IOException | InterruptedException e) {
                    status = Status.FAILED;
                    post(new Runnable() { public void run() { listener.onError(new Error(String.valueOf(e))); } });
                }
            }
        }).start();
        return id;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Pausing here only sets the status, so the loop in download waits with its connection still
     * open; PRDownloader instead ends the transfer and later continues from the bytes already
     * saved.
     */
    public synchronized void pause() {
        if (status != Status.RUNNING) return;
        status = Status.PAUSED;
        if (onPauseListener != null) post(new Runnable() { public void run() { onPauseListener.onPause(); } });
    }

    public synchronized void resume() {
        if (status != Status.PAUSED) return;
        status = Status.RUNNING;
        notifyAll();
        notifyStartOrResume();
    }

    private void download() throws IOException, InterruptedException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() / 100 != 2) throw new IOException("HTTP " + connection.getResponseCode());
            final long total = connection.getContentLengthLong();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            notifyStartOrResume();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (this) {
                        while (status == Status.PAUSED) wait();
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    final Progress progress = new Progress(done, total);
                    if (onProgressListener != null) post(new Runnable() { public void run() { onProgressListener.onProgress(progress); } });
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void notifyStartOrResume() {
        if (onStartOrResumeListener != null) post(new Runnable() { public void run() { onStartOrResumeListener.onStartOrResume(); } });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
