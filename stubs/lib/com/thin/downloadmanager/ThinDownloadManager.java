/*
 * Stand-in for the thin-downloadmanager library (com.thin.downloadmanager, not served by any
 * registry here): downloads its requests one at a time, highest priority first, on a worker
 * thread of its own (started when needed, ended when the queue is empty), with HttpURLConnection
 * into the destination file, and reports progress, completion and failure to each request's
 * listener on the main thread. cancelAll() stops the running download and drops the waiting
 * ones; a cancelled request reports nothing more. release() cancels them too: the worker thread
 * already ends by itself once the queue is empty.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicLong;

public class ThinDownloadManager {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final PriorityQueue<Entry> queue = new PriorityQueue<>();
    private final List<DownloadRequest> requests = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread worker;

    public ThinDownloadManager() {
    }

    /** Queues request; the downloads start at once, in a worker thread of this manager. */
    public void add(DownloadRequest request) {
        synchronized (requests) {
            requests.add(request);
        }
        synchronized (this) {
            queue.add(new Entry(request));
            if (worker == null) {
                worker = new Thread(this::work, "ThinDownloadManager");
                worker.setDaemon(true);
                worker.start();
            }
        }
    }

    /** Cancels every request added to this manager that has not ended yet. */
    public void cancelAll() {
        synchronized (requests) {
            for (DownloadRequest request : requests) {
                request.cancelled = true;
            }
            requests.clear();
        }
        synchronized (this) {
            queue.clear();
        }
    }

    /** Releases this manager's resources: every request not ended yet is cancelled. */
    public void release() {
        cancelAll();
    }

    private void work() {
        while (true) {
            Entry entry;
            synchronized (this) {
                entry = queue.poll();
                if (entry == null) {
                    worker = null;
                    return;
                }
            }
            DownloadRequest request = entry.request;
            if (!request.cancelled) {
                download(request);
            }
            synchronized (requests) {
                requests.remove(request);
            }
        }
    }

    private void download(final DownloadRequest request) {
        HttpURLConnection connection = null;
        File destination = new File(request.getDestinationURI().getPath());
        try {
            connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                fail(request, status, "Download failed: HTTP " + status + " " + connection.getResponseMessage());
                return;
            }
            File folder = destination.getParentFile();
            if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
                fail(request, -1, "Cannot create folder " + folder);
                return;
            }
            final long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.cancelled) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress || total <= 0) {
                        lastProgress = progress;
                        final long downloaded = done;
                        final int percent = progress;
                        post(request, listener -> listener.onProgress(request, total, downloaded, percent));
                    }
                }
            }
            post(request, listener -> listener.onDownloadComplete(request));
        } catch (Exception e) {
            destination.delete();
            fail(request, -1, "Download failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final DownloadRequest request, final int code, final String message) {
        post(request, listener -> listener.onDownloadFailed(request, code, message));
    }

    private interface Report {
        void to(DownloadStatusListenerV1 listener);
    }

    private void post(final DownloadRequest request, final Report report) {
        mainHandler.post(() -> {
            DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener != null && !request.cancelled) {
                report.to(listener);
            }
        });
    }

    private static class Entry implements Comparable<Entry> {
        final DownloadRequest request;
        final long order = SEQUENCE.incrementAndGet();

        Entry(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Entry other) {
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }
    }
}
