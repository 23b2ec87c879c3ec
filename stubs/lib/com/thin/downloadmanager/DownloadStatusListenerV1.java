/*
 * Stand-in for the thin-downloadmanager library (com.thin.downloadmanager, not served by any
 * registry here): what a DownloadRequest reports to, always on the main thread.
 */
package com.thin.downloadmanager;

public interface DownloadStatusListenerV1 {
    void onDownloadComplete(DownloadRequest downloadRequest);

    /** @param errorCode the HTTP status when the server refused, else -1 */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);

    /** @param totalBytes -1 when the server sent no length; progress is 0..100 (0 then) */
    void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress);
}
