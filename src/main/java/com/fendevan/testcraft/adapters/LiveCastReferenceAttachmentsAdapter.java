/*
 * Lists reference attachments, choosing each row's icon from its type id and, for files, from the
 * extension. Tapping a type "1" file opens it: videos and images go to in-app viewer activities,
 * and other files go out as an ACTION_VIEW intent with a MIME type picked by extension. Each
 * file's address is the session link followed by "Upload/" and the attachment name. Tapping a type
 * "2" row opens the URL held in its display name, in Chrome when installed. Type "3" rows only get
 * an icon and do nothing on tap. Row icons may have their padding changed, so each holder keeps
 * the padding it was created with to restore it.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.activities.VideoViewActivity;
import com.fendevan.testcraft.models.LiveCastReferenceAttachmentModel;
import com.fendevan.testcraft.utils.SessionManager;

import java.net.URL;
import java.util.List;

public class LiveCastReferenceAttachmentsAdapter extends RecyclerView.Adapter<LiveCastReferenceAttachmentsAdapter.MyViewHolder> {

    /**
     * Used to start every intent, to query the PackageManager, and to build the SessionManager
     * that supplies the base link.
     */
    private Activity activity;
    private SessionManager sessionManager;
    /**
     * Read directly on each bind and count; the constructor stores the caller's list as given.
     */
    List<LiveCastReferenceAttachmentModel> mList;

    public LiveCastReferenceAttachmentsAdapter(Activity activity, List<LiveCastReferenceAttachmentModel> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_cast_reference_attchment, parent, false);
        return new MyViewHolder(view);
    }

    URL url = null;
    /**
     * Reassigned inside each file click just before its intent is built, so it carries nothing
     * from one click to the next, though all rows share it.
     */
    Uri uri = null;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Log.e("test Section Adapter ", "Position : " + position);
        // Final so the click listener keeps the model bound to this row at bind time, not whatever
        // sits at that position later.
        final LiveCastReferenceAttachmentModel liveCastReferenceAttachmentModel = mList.get(position);
        //Set the icon
        if (liveCastReferenceAttachmentModel.getTypeid().equalsIgnoreCase("1")) {
            if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".pdf")) {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_pdf_file);
            } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".xls") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".xlsx")) {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_excel_icon);
            } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".jpg") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".jpeg") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".png")) {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_image_file);
            } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".3gp") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpg") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpeg") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpe") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mp4") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".avi")) {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_mp4_file);
            } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".wav") ||
                    liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mp3")) {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_mp3_icon);
            } else {
                holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_document_new);
            }
        }
        if (liveCastReferenceAttachmentModel.getTypeid().equalsIgnoreCase("2")) {
            // setPadding takes pixels, not dp. Only link rows set it; other rows restore the
            // padding the holder had when it was created.
            holder.imgLiveCastReferenceAttchment.setPadding(4, 4, 4, 4);
            holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_hyperlink_file);
        } else {
            // Type "1" and "3" rows also pass through here, undoing the 4-pixel padding a recycled
            // holder may carry from a link row.
            holder.imgLiveCastReferenceAttchment.setPadding(holder.imgPaddingLeft, holder.imgPaddingTop, holder.imgPaddingRight, holder.imgPaddingBottom);
        }
        if (liveCastReferenceAttachmentModel.getTypeid().equalsIgnoreCase("3")) {
            holder.imgLiveCastReferenceAttchment.setImageResource(R.drawable.ic_document_new);
        }

        // The same name is used in the click handler to build the file's download URL.
        holder.txtLiveCastAttchmentFileName.setText(liveCastReferenceAttachmentModel.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A file row's extension picks its viewer, following the same groups used for
                // icons. Video and image files share the extra key "PhotoUrl", so both viewer
                // activities read the URL under that name.
                if (liveCastReferenceAttachmentModel.getTypeid().equalsIgnoreCase("1")) {
                    // Open the file
                    if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".3gp") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpg") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpeg") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mpe") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mp4") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".avi")) {
                        Intent intent = new Intent(activity, VideoViewActivity.class);
                        // The URL is plain concatenation. For example, a link of "B/" and the name
                        // "clip.mp4" give "B/Upload/clip.mp4". The name is not encoded, so spaces
                        // and other reserved characters pass through as they are.
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "Upload/" + liveCastReferenceAttachmentModel.getName());
                        activity.startActivity(intent);
                    } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".jpg") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".jpeg") ||
                            liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".png")) {
                        Intent intent = new Intent(activity, PhotoViewActivity.class);
                        intent.putExtra("PhotoUrl", sessionManager.getLink() + "Upload/" + liveCastReferenceAttachmentModel.getName());
                        activity.startActivity(intent);
                    } else {
                        // For every other extension, one ACTION_VIEW intent is filled with the
                        // file Uri and a MIME type, then started in a new task. If no installed
                        // app handles that type, startActivity throws ActivityNotFoundException,
                        // and nothing here catches it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        uri = Uri.parse(sessionManager.getLink() + "Upload/" + liveCastReferenceAttachmentModel.getName());
                        if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".doc") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".docx")) {
                            intent.setDataAndType(uri, "application/msword");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".pdf")) {
                            intent.setDataAndType(uri, "application/pdf");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".ppt") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".pptx")) {
                            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".xls") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".xlsx")) {
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".zip") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".rar")) {
                            // One branch covers both archive types, and the ternary picks the zip
                            // or rar MIME type from the exact extension.
                            intent.setDataAndType(uri, liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".zip") ? "application/zip" : "application/x-rar-compressed");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".rtf")) {
                            intent.setDataAndType(uri, "application/rtf");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".wav") || liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".mp3")) {
                            // Both ".wav" and ".mp3" are sent with the same audio/x-wav type, so
                            // handlers are matched on that type for MP3 files too.
                            intent.setDataAndType(uri, "audio/x-wav");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".gif")) {
                            intent.setDataAndType(uri, "image/gif");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else if (liveCastReferenceAttachmentModel.getExtension().equalsIgnoreCase(".txt")) {
                            intent.setDataAndType(uri, "text/plain");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } else {
                            // Any extension not listed falls through to a wildcard type, so the
                            // system may offer any app that accepts the Uri.
                            intent.setDataAndType(uri, "*/*");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        }
                    }
                }
                // Link rows store their target URL in the display name, not the name. The Chrome
                // check and fallback match the recording adapter: the intent is pinned to Chrome
                // only when that package is found.
                if (liveCastReferenceAttachmentModel.getTypeid().equalsIgnoreCase("2")) {
                    String chromePackage = "com.android.chrome";
                    if (appInstalledOrNot(chromePackage)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(liveCastReferenceAttachmentModel.getDisplayName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.android.chrome");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(liveCastReferenceAttachmentModel.getDisplayName()));
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns true when getPackageInfo finds the package, and false when it throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtLiveCastAttchmentFileName;
        ImageView imgLiveCastReferenceAttchment;
        /**
         * Holds the icon's padding as created from the layout, so binding can put it back after a
         * link row has set its own 4-pixel padding.
         */
        int imgPaddingLeft, imgPaddingTop, imgPaddingRight, imgPaddingBottom;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLiveCastAttchmentFileName = itemView.findViewById(R.id.txtLiveCastAttchmentFileName);
            imgLiveCastReferenceAttchment = itemView.findViewById(R.id.imgLiveCastReferenceAttchment);
            imgPaddingLeft = imgLiveCastReferenceAttchment.getPaddingLeft();
            imgPaddingTop = imgLiveCastReferenceAttchment.getPaddingTop();
            imgPaddingRight = imgLiveCastReferenceAttchment.getPaddingRight();
            imgPaddingBottom = imgLiveCastReferenceAttchment.getPaddingBottom();

        }
    }

}
