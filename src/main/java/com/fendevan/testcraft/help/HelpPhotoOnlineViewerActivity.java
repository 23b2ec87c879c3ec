/*
 * Shows one image, loaded by Glide from the URL passed in the "img" extra, in a zoomable
 * PhotoView.
 */
package com.fendevan.testcraft.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fendevan.testcraft.R;

import uk.co.senab.photoview.PhotoView;

public class HelpPhotoOnlineViewerActivity extends AppCompatActivity {

    PhotoView photoView;
    String img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_photo_viewer);
        photoView = findViewById(R.id.photoView);
        // This read always replaces the field's empty default, so a missing extra leaves img null
        // when it is passed to Glide.
        img    = getIntent().getStringExtra("img");
        Glide.with(this)
                .load(img)
                .into(photoView);


    }
}
