package com.ixredor.editor.makeupeffect.photo.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options shared by the screens and adapters.
 */
public class Constants {
    /**
     * The photo being edited: full colour, turned as its EXIF says, not cached.
     */
    public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Thumbnails in lists, cached since they are shown again on scrolling.
     */
    public static final DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
}
