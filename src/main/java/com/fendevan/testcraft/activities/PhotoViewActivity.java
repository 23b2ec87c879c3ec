/*
 * Shows one image full screen in a zoomable PhotoView and picks its source from the "From" intent
 * extra. An absent or empty value loads the "PhotoUrl" extra. "Result" loads the session link plus
 * the "Path" extra, and "Report" fetches image bytes for the ticket in
 * ReportDetailActivity.ticketNumber with a POST request. Any other value decodes "Path" as a local
 * file. Only in the URL case does a long press offer to save the image: it derives a file name
 * from the URL, checks that the name stays inside the saved-file folder, then downloads it behind
 * a progress dialog.
 */
package com.fendevan.testcraft.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.network.AppController;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.AppUtils;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity extends AppCompatActivity {

    public static final String TAG = PhotoViewActivity.class.getSimpleName();
    @BindView(R.id.photoView)
    PhotoView photoView;
    SessionManager sessionManager;
    @BindView(R.id.lnrProgress)
    LinearLayout lnrProgress;
    /**
     * Both hold intent extras; onCreate overwrites the empty defaults, and either may become null.
     */
    String strFrom = "", strFromPath = "";
    /**
     * Replaced on every download; the status listener and the cancel button act on the dialog
     * stored here.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(PhotoViewActivity.this);
        String url = getIntent().getStringExtra("PhotoUrl");
        strFrom = getIntent().getStringExtra("From");
        strFromPath = getIntent().getStringExtra("Path");
        // A null or empty From selects the remote-URL case, which is the only case with
        // save-on-long-press.
        if (strFrom == null || strFrom.equalsIgnoreCase("")) {
            Picasso.with(this).load(url).into(((PhotoView) findViewById(R.id.photoView)), new Callback() {
                @Override
                public void onSuccess() {
                    findViewById(R.id.lnrProgress).setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    // If the URL cannot be loaded, the screen closes rather than showing an empty
                    // viewer.
                    finish();
                }
            });

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LayoutInflater layoutInflater = LayoutInflater.from(PhotoViewActivity.this);
                    View promptView = layoutInflater.inflate(R.layout.dialog_group_peoples, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(PhotoViewActivity.this);
                    builder.setTitle("Save Images ");
                    builder.setView(promptView);


                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The file name is the URL with the session link and an Upload/ or
                            // upload/ folder removed. For a URL equal to the link followed by
                            // Upload/pic.jpg, this gives pic.jpg. Any other subfolders stay in the
                            // name and are then checked by isInsideFolder.
                            String fileName = url.replace(sessionManager.getLink(), "");
                            fileName = fileName.replace("Upload/", "");
                            fileName = fileName.replace("upload/", "");
                            downloadFileFromNetwork(fileName, url);
                            dialogInterface.dismiss();
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builder.show();
                    // Returning false leaves the long click unconsumed, so the view may still run
                    // its own long-click handling.
                    return false;
                }
            });
        } else {
            if (strFrom.equalsIgnoreCase("Result")) {
                // Both the network and memory caches are skipped, so an image replaced at the same
                // server path is fetched fresh each time.
                Picasso.with(PhotoViewActivity.this).load(sessionManager.getLink() + strFromPath)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(photoView, new Callback() {
                            @Override
                            public void onSuccess() {

                                lnrProgress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                Log.e("Test", " ------------------------error");
                                finish();
                            }
                        });
            } else if (strFrom.equalsIgnoreCase("Report")) {
                getTicketScreenShot();
            } else {
                // Any other From value treats Path as a local file. decodeFile returns null when
                // the file cannot be decoded, which leaves the view empty.
                Bitmap bmp = BitmapFactory.decodeFile(strFromPath);
                photoView.setImageBitmap(bmp);
                findViewById(R.id.lnrProgress).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Get the screenshot attached to the reported ticket
     */
    public void getTicketScreenShot() {

        // With no network the method returns before showing progress or sending anything.
        if (!AppUtils.isNetworkAvailable(PhotoViewActivity.this, true)) {
            return;
        }
        findViewById(R.id.lnrProgress).setVisibility(View.VISIBLE);
        String strURL = sessionManager.getLink() + TcAPI.GET_REPORT_ISSUE_SCREEN_SHOT;
        StringRequest strRequest = new StringRequest(Request.Method.POST, strURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println(TAG + "->Response : " + response);
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        try {
                            findViewById(R.id.lnrProgress).setVisibility(View.GONE);
                            // The body is a JSON array of numbers. Each number is cast to int and
                            // masked to its low 8 bits, so 255 becomes the byte 0xFF and 137
                            // becomes 0x89. An element that is not an Integer throws, and the
                            // catch block then shows a toast.
                            JSONArray j = new JSONArray(response);
                            byte[] b = new byte[j.length()];
                            for (int i = 0; i < j.length(); ++i) {
                                b[i] = (byte) (((int) j.get(i)) & 0xff);
                            }
                            Bitmap objbitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                            photoView.setImageBitmap(objbitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PhotoViewActivity.this, "Unable to load image", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                findViewById(R.id.lnrProgress).setVisibility(View.GONE);
                Toast.makeText(PhotoViewActivity.this, "Unable to load image", Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("TokenId", "<TOKEN_ID>");
                params.put("TicketID", ReportDetailActivity.ticketNumber);
                System.out.println(TAG + "->Params : " + params.toString());
                return params;
            }
        };
        // Queued on the app-wide Volley queue under this screen's TAG.
        AppController.getInstance().addToRequestQueue(strRequest, TAG);
    }


    //download file
    private void downloadFileFromNetwork(final String fileName, String url) {
        // A name that would resolve outside the saved-file folder is rejected before any dialog or
        // download starts.
        if (!isInsideFolder(AppConst.getSavedFileFolder(), fileName)) {
            Toast.makeText(PhotoViewActivity.this, "Invalid file name", Toast.LENGTH_SHORT).show();
            return;
        }
        final ThinDownloadManager downloadManager = new ThinDownloadManager();

        progressDialog = new ProgressDialog(PhotoViewActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("File Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancel stops every download on this manager, releases it, and deletes the partly written
        // file, so no truncated copy is left in the folder.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadManager.cancelAll();
                downloadManager.release();
                File file = new File(AppConst.getSavedFileFolder() + "/" + fileName);
                if (file.exists()) {
                    file.delete();
                }
                dialog.dismiss();
            }
        });
        progressDialog.show();

        Uri downloadUri = Uri.parse(url);
        Log.d("TAG", "downloadUri : " + downloadUri.toString());
        // The destination is the saved-file folder plus the derived name, which is the same path
        // isInsideFolder checked and the cancel button deletes.
        Uri destinationUri = Uri.parse(AppConst.getSavedFileFolder() + "/" + fileName);
        Log.d("TAG", "destinationUri : " + destinationUri.toString());
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        progressDialog.dismiss();
                        downloadManager.release();
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        progressDialog.dismiss();
                        downloadManager.release();
                        Toast.makeText(PhotoViewActivity.this, errorMessage, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        // Both values are in KiB; with 5120 of 204800 bytes downloaded, the bar
                        // shows 5 of 200.
                        progressDialog.setProgress((int) downloadedBytes / 1024);
                        progressDialog.setMax((int) totalBytes / 1024);
                    }
                });
        downloadManager.add(downloadRequest);
    }

    /**
     * Both paths are resolved canonically, so ".." segments and symbolic links are followed before
     * the comparison. A trailing separator is added to the base so that a sibling folder sharing
     * its prefix cannot match. With folder /x/files: a.jpg gives /x/files/a.jpg and is accepted,
     * ../b.jpg gives /x/b.jpg and is rejected, and an empty name resolves to the folder itself and
     * is rejected. Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String relativePath) {
        try {
            String base = new File(folder).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            String target = new File(folder + "/" + relativePath).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
