package com.meltara.followup.utils;

import android.graphics.Bitmap;

/**
 * Callback interface for a selected photo given as a bitmap
 */
public interface PhotoSelected {

    /**
     * Receives the chosen photo as a bitmap.
     */
    void selectedPhoto(Bitmap bitmap);

}
