/*
 * Shows a list of books, each with a name, a read icon and a download icon, and opens book files
 * either from a local saved-books folder or from a server. The download icon opens the saved copy
 * when it exists. Otherwise it downloads the file into that folder with a progress dialog, then
 * opens it. The read icon opens the saved copy when it is present inside the folder, and otherwise
 * hands the server URL to an ACTION_VIEW intent. Every local path is the saved-book folder plus
 * "/" plus the model's file name.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.models.BookModel;
import com.fendevan.testcraft.utils.AppConst;
import com.fendevan.testcraft.utils.SessionManager;
import com.fendevan.testcraft.utils.TcAPI;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.MyViewHolder> {
    private List<BookModel> bookModelList;
    /**
     * Created fresh by each download and read again by that download's listener callbacks.
     */
    private ProgressDialog progressDialog;
    private SessionManager sessionManager;
    private Activity activity;

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtBookName;
        private ImageView imgReadBook;
        private ImageView imgDownload;

        MyViewHolder(View view) {
            super(view);
            txtBookName = view.findViewById(R.id.txtBookName);
            imgReadBook = view.findViewById(R.id.imgReadBook);
            imgDownload = view.findViewById(R.id.imgDownload);
        }
    }


    public BookAdapter(Activity activity, List<BookModel> bookModelList) {
        this.activity = activity;
        this.bookModelList = bookModelList;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_book_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtBookName.setText(bookModelList.get(position).getBookName());
        // Hides the download icon once the file is already saved. notifyDataSetChanged after a
        // finished download re-runs this check.
        if (fileDownloaded(bookModelList.get(position).getFileName())) {
            holder.imgDownload.setVisibility(View.GONE);
        } else {
            holder.imgDownload.setVisibility(View.VISIBLE);
        }

        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                openSelectedBook(bookModelList.get(position).getFileName());
            }
        });
        holder.imgReadBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File file = new File(AppConst.getSavedBookFolder() + "/" + bookModelList.get(position).getFileName());
                Log.d("TAG", "OpenSelectedBook : " + file.getPath());
                // A file must both exist and resolve inside the book folder to be opened locally.
                // For example, "../x.pdf" fails the folder check and falls through to the server
                // URL.
                if (file.exists() && isInBookFolder(bookModelList.get(position).getFileName())) {
                    openFileFromStorage(bookModelList.get(position).getFileName());
                } else {
                    // The server address comes from TcAPI.server, followed by "upload/" and the
                    // raw file name.
                    String serverPath = TcAPI.server("http://media.booksite.example/") + "upload/" + bookModelList.get(position).getFileName();
                    Log.e("Server Path", serverPath);

                    Intent objIntent = new Intent(Intent.ACTION_VIEW);
                    Uri uriServerPath = Uri.parse(serverPath);
                    objIntent.setData(uriServerPath);
                    activity.startActivity(objIntent);
                }
            }
        });
    }

    /**
     * An empty name, or the literal text "null", counts as not downloaded.
     */
    private boolean fileDownloaded(String fileName) {
        if (!TextUtils.isEmpty(fileName) && !fileName.equals("null")) {
            File file = new File(AppConst.getSavedBookFolder() + "/" + fileName);
            Log.d("TAG", "OpenSelectedBook : " + file.getPath());
            return file.exists();
        }
        return false;
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved first. The trailing
     * separator on the prefix stops a sibling folder from matching. With base /d/books, the target
     * /d/booksX/a.pdf starts with "/d/books" but not with "/d/books/", so it returns false. A
     * failure to resolve a path also returns false.
     */
    private boolean isInBookFolder(String fileName) {
        try {
            String base = new File(AppConst.getSavedBookFolder() + "/").getCanonicalPath();
            String target = new File(AppConst.getSavedBookFolder() + "/" + fileName).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private void openSelectedBook(String fileName) {
        // Names that are empty, "null", or that resolve outside the folder get a toast and are
        // neither opened nor downloaded.
        if (!TextUtils.isEmpty(fileName) && !fileName.equals("null") && isInBookFolder(fileName)) {
            File file = new File(AppConst.getSavedBookFolder() + "/" + fileName);
            Log.d("TAG", "OpenSelectedBook : " + file.getPath());
            if (file.exists()) {
                openFileFromStorage(fileName);
            } else {
                downloadFileFromNetwork(fileName);
            }
        } else {
            Toast.makeText(activity, "File Not Available", Toast.LENGTH_SHORT).show();
        }

    }

    private void downloadFileFromNetwork(final String filename) {
        // Each download gets its own manager. Every path out of the download (cancel, complete,
        // fail) releases it.
        final ThinDownloadManager downloadManager = new ThinDownloadManager();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Book Downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelling stops the transfer and deletes whatever partial file was written, so
        // fileDownloaded will not later report a half-written book as saved.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                downloadManager.cancelAll();
                downloadManager.release();
                File file = new File(AppConst.getSavedBookFolder() + "/" + filename);
                if (file.exists()) {
                    file.delete();
                }
                dialogInterface.dismiss();
            }
        });
        progressDialog.show();
        Uri downloadUri = Uri.parse(TcAPI.server("http://media.booksite.example/") + "upload/" + filename);
        Log.d("TAG", "downloadUri : " + downloadUri.toString());
        // The destination is a plain path string parsed as a Uri, in the same folder that
        // openFileFromStorage reads.
        Uri destinationUri = Uri.parse(AppConst.getSavedBookFolder() + "/" + filename);
        Log.d("TAG", "destinationUri : " + destinationUri.toString());
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri);
        downloadRequest.setDestinationURI(destinationUri);
        downloadRequest.setPriority(DownloadRequest.Priority.HIGH);
        downloadRequest.setStatusListener(new DownloadStatusListenerV1() {
            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {

                downloadManager.release();
                progressDialog.dismiss();
                openFileFromStorage(filename);
                // Rebinds the rows so the just-saved book loses its download icon.
                notifyDataSetChanged();
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int i, String s) {
                downloadManager.release();
                progressDialog.dismiss();
                Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int i) {
                // Progress and max are both kept in units of 1024 bytes. For example, 2,048,000 of
                // 4,096,000 bytes shows 2000 of 4000.
                progressDialog.setProgress((int) downloadedBytes / 1024);
                progressDialog.setMax((int) totalBytes / 1024);
            }
        });
        downloadManager.add(downloadRequest);
    }

    private void openFileFromStorage(String filename) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(AppConst.getSavedBookFolder() + "/" + filename);
            // Used only for the log line below; the intent carries the provider URI instead.
            Uri path = Uri.fromFile(file);


            Uri uriFile = FileProvider.getUriForFile(activity, "com.fendevan.testcraft.provider", file);

            intent.setDataAndType(uriFile, "application/pdf");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Log.d("TAG", path.toString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            openDocument(AppConst.getSavedBookFolder() + "/" + filename);
        }
    }

    public void openDocument(final String path) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);

            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (extension.equalsIgnoreCase("") || mimetype == null) {
                // if there is no extension or there is no definite mimetype, still try to open the file
                intent.setDataAndType(Uri.fromFile(file), "text/*");
            } else {
                intent.setDataAndType(Uri.fromFile(file), mimetype);
            }
            // custom message for the intent
            activity.startActivity(Intent.createChooser(intent, "Choose an Application:"));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "PDF Reader App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return bookModelList.size();
    }
}
