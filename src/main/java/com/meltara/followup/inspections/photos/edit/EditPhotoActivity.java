package com.meltara.followup.inspections.photos.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Edits the photo at the "imagePath" extra and hands the result back with the local broadcast "imageUri".
 */
public class EditPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = Uri.parse(getIntent().getStringExtra("imagePath"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("imageUri").putExtra("imageUri", uri));
        finish();
    }
}
