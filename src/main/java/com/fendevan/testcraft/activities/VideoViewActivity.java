/*
 * Plays a video through an AndExoPlayerView, taking its address from the launching intent's
 * "PhotoUrl" extra, and pauses playback when the activity pauses. It also holds a download routine
 * that fetches a named file from the session's base link plus "upload/" into the app's saved-file
 * folder using a ThinDownloadManager. During the transfer a horizontal progress dialog is shown,
 * and its Cancel button stops the transfer and deletes the partial file. The routine builds a new
 * manager for each download and releases it when the transfer completes, fails or is cancelled.
 */
package com.fendevan.testcraft.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.potyvideo.library.AndExoPlayerView;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.SessionManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;

public class VideoViewActivity extends AppCompatActivity {
    public static final String TAG = VideoViewActivity.class.getSimpleName();
    AndExoPlayerView andExoPlayerView;
    private ProgressDialog progressDialog;
    /**
     * Supplies the server base link that download URLs are built on.
     */
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        sessionManager = new SessionManager(this);

        // A missing extra yields null, which is passed straight to the player.
        String strVideoUrl = getIntent().getStringExtra("PhotoUrl");

        andExoPlayerView = (AndExoPlayerView) findViewById(R.id.andExoPlayerView);
        andExoPlayerView.setSource(strVideoUrl);
    }

    /**
     * For filename "a.mp4" the source is the session link followed by "upload/a.mp4", and the
     * target is the saved folder followed by "/a.mp4". The Cancel handler rebuilds the same path,
     * so it deletes exactly the file being written.
     */
    private void downloadFileFromNetwork(final String filename) {
        final ThinDownloadManager manager = new ThinDownloadManager();
        progressDialog = new ProgressDialog(this);
        // Back presses and outside taps cannot close the dialog, so before the download ends the
        // Cancel button is the only way to dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("File Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Requests are cancelled before the manager is released, and then any partial file
                // at the destination path is deleted.
                manager.cancelAll();
                manager.release();
                File file = new File(AppConst.getSavedFileFolder() + "/" + filename);
                if (file.exists())
                    file.delete();
                dialog.dismiss();
            }
        });
        progressDialog.show();

        Uri downloadUri = Uri.parse(sessionManager.getLink() + "upload/" + filename);
        Log.d("TAG", "downloadUri : " + downloadUri.toString());
        Uri destinationUri = Uri.parse(AppConst.getSavedFileFolder() + "/" + filename);
        Log.d("TAG", "destinationUri : " + destinationUri.toString());
        //create download request
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri);
        downloadRequest.setDestinationURI(destinationUri);
        downloadRequest.setPriority(DownloadRequest.Priority.HIGH);

        // Download listener
        downloadRequest.setStatusListener(new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                // Both end callbacks dismiss the dialog and release the manager, because a new
                // manager is built for every download and nothing else shuts it down.
                progressDialog.dismiss();
                manager.release();
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                progressDialog.dismiss();
                manager.release();
                // On failure the library's error message is shown to the user as a short toast.
                Toast.makeText(VideoViewActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                // Progress and maximum are both expressed in units of 1024 bytes, so 5,242,880 of
                // 10,485,760 bytes shows as 5120 of 10240.
                progressDialog.setProgress((int) downloadedBytes / 1024);
                progressDialog.setMax((int) totalBytes / 1024);
            }
        });
        //add download request to thin download manager
        manager.add(downloadRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here stops playback when the activity leaves the foreground.
        andExoPlayerView.pausePlayer();
    }
}
