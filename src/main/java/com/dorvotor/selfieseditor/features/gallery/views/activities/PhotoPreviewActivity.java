/*
 * Loads the image at the "photo_uri" extra into the screen's single image view, scaled to fit
 * inside it with its proportions kept.
 */
package com.dorvotor.selfieseditor.features.gallery.views.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.dorvotor.selfieseditor.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the photo at the "photo_uri" extra; its view is the shared element "photo".
 */
public class PhotoPreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        ImageView photo = findViewById(R.id.photo);
        Uri photoUri = getIntent().getParcelableExtra("photo_uri");
        // fit() waits until the view is measured, so Picasso decodes the photo at the view's size
        // rather than at full resolution.
        Picasso.with(this).load(photoUri).fit().centerInside().into(photo);
    }
}
