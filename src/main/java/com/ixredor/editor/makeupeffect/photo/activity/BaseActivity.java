package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Holds the activity as its context, the banner type, and the cropped
 * picture that CropActivityV2 hands to EditActivity.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so the crop outlives the screen that made it.
     */
    private static Bitmap finalCropedImage;
    /**
     * Set to the activity itself in onCreate, so it is null before that.
     */
    public Context context;
    /**
     * Only checkForConsent writes it; it stays 0 until then.
     */
    public int mTypeBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * One slot shared by every screen: each call replaces the bitmap set before it.
     */
    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    /**
     * No consent service is asked here: the banner type is kept, and the intent is started when
     * one is given.
     */
    public void checkForConsent(Context context, int typeBanner, Intent intent) {
        mTypeBanner = typeBanner;
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
