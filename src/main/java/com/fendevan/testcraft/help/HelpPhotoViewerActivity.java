/*
 * Shows a bundled drawable, chosen by name through the "img" extra, in a zoomable PhotoView, using
 * the same layout as the online viewer.
 */
package com.fendevan.testcraft.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fendevan.testcraft.R;

import uk.co.senab.photoview.PhotoView;

public class HelpPhotoViewerActivity extends AppCompatActivity {

    PhotoView photoView;
    String img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_photo_viewer);
        photoView = findViewById(R.id.photoView);
        // getIdentifier returns 0 when no drawable has this name, so Glide then receives resource
        // id 0 instead of an image.
        img    = getIntent().getStringExtra("img");
        // "img" holds the name of a drawable resource
        Glide.with(this)
                .load(getResources().getIdentifier(img, "drawable", getPackageName()))
                .into(photoView);


    }
}
