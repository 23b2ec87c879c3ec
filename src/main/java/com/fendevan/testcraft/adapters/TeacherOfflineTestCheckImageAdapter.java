/*
 * Shows the answer-sheet images of an offline test, loading each list entry through Picasso from
 * SessionManager's link plus the entry. Tapping a row's doodle icon opens DrawDoodleActivity with
 * the entry and the test-student ID. Tapping the row opens PhotoViewActivity in "Result" mode with
 * the same entry. A separate method shows a local image file in a centred dialog. Another sends a
 * HEAD request on a new thread and removes the given list index when the reply is not 200.
 */
package com.fendevan.testcraft.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.fendevan.testcraft.DrawDoodleActivity;
import com.fendevan.testcraft.R;
import com.fendevan.testcraft.activities.PhotoViewActivity;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class TeacherOfflineTestCheckImageAdapter extends
        RecyclerView.Adapter<TeacherOfflineTestCheckImageAdapter.MyViewHolder> {

    private ArrayList<String> mList;
    private Activity activity;
    private SessionManager sessionManager;
    /**
     * Only the four-argument constructor sets these; with the two-argument one they stay null and
     * the doodle screen receives a null student ID.
     */
    private String strFrom, strTestStudentID;
    private AlertDialog dialog;
    private String VideoId;
    private static final String TAG = ShareVideoAdapter.class.getSimpleName();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSelectedFile, ivDoodle;

        public MyViewHolder(View view) {
            super(view);
            imgSelectedFile = view.findViewById(R.id.imgSelectedFile);
            ivDoodle = view.findViewById(R.id.ivDoodle);
        }
    }

    public TeacherOfflineTestCheckImageAdapter(Activity activity, ArrayList<String> mList, String strFrom, String strTestStudentID) {
        this.activity = activity;
        this.mList = mList;
        this.strFrom = strFrom;
        this.strTestStudentID = strTestStudentID;
        sessionManager = new SessionManager(activity);
    }

    public TeacherOfflineTestCheckImageAdapter(Activity activity, ArrayList<String> mList) {
        this.activity = activity;
        this.mList = mList;
        sessionManager = new SessionManager(activity);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_image, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.e("SelectedImageAdapter", "Path : " + mList.get(position).toString());

        // Entries are paths relative to the session link: link "L/" and entry "a.jpg" load
        // "L/a.jpg". The click handlers below pass the entry without the link.
        Picasso.with(activity).load(sessionManager.getLink() + mList.get(position)).into(holder.imgSelectedFile);

        holder.ivDoodle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, DrawDoodleActivity.class);
                // The index is the one captured at bind time, so the list must be rebound after
                // entries shift or a click opens the wrong image.
                intent.putExtra("imgPath",mList.get(position));
                intent.putExtra("strTestStudentID",strTestStudentID);
                activity.startActivity(intent);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, PhotoViewActivity.class);
                intent.putExtra("From","Result");
                intent.putExtra("Path",mList.get(position));
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Decodes the file on the calling thread. BitmapFactory.decodeFile returns null when the path
     * cannot be decoded, which leaves the image view empty.
     */
    public void ImageLargeView(String path) {

        View view = LayoutInflater.from(activity).inflate(R.layout.customview_photoview, null);

        ImageView image = view.findViewById(R.id.imgMainImage);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        image.setImageBitmap(bitmap);

        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                        // Only the close button's ID dismisses the dialog. Other clicks inside are
                        // ignored, and being cancelable still lets back or an outside tap close
                        // it.
                        if (view.getId() == R.id.imgCloseDialog) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
        dialog.show();

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * HEAD asks only for status and headers, so the image body is not downloaded. Any exception is
     * logged and leaves the list unchanged.
     */
    private void checkFileExits(final String URLName, final int pos, final MyViewHolder holder) {


        new Thread() {
            public void run() {
                try {
                    // This setting is static and applies to every HttpURLConnection in the
                    // process, so a redirect reply here counts as not found.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection con =
                            (HttpURLConnection) new URL(URLName).openConnection();
                    con.setRequestMethod("HEAD");
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        Log.d("FILE_EXISTS", "true");

                    } else {

                        // Removes by the index passed in, not by URLName, so pos must still point
                        // at that URL's entry when the reply arrives. The removal runs on the
                        // worker thread.
                        mList.remove(pos);

                        Log.d("FILE_EXISTS", "false");

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    Log.d("FILE_EXISTS", "error false");
                }
            }
        }.start();
    }
}
