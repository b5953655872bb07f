/*
 * Passes the extra's path string to Glide, which loads it into the full-screen image view. The
 * back control uses BackClickListener, and InstaPageTest expects a click on it to finish the
 * screen.
 */
package com.skt.techDownloader;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BackClickListener;

import com.bumptech.glide.Glide;

/**
 * Shows the picture whose path comes in "myimgfile", with a back control.
 */
public class Full_Image_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        ImageView imageView = findViewById(R.id.fullImage);
        Glide.with(this).load(getIntent().getStringExtra("myimgfile")).into(imageView);
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
    }
}
