/*
 * Shows a finished picture read from the file path in the intent and offers sharing, an Instagram
 * share, a rate prompt, a save-time interstitial and navigation home. The banner or no-ads layout
 * is picked once in onCreate from whether an active network exists. Sharing inserts the bitmap
 * into MediaStore to get a content URI for ACTION_SEND. Leaving by back goes through showdialog,
 * which chooses between an interstitial, the rate prompt and a direct return to MainActivity using
 * the static rate_type and the is_return_to_activity flag set in onPause.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixredor.editor.makeupeffect.photo.Preferences.CameraSc;
import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.app.Ads;
import com.ixredor.editor.makeupeffect.photo.app.CalledClass;
import com.ixredor.editor.makeupeffect.photo.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;

@SuppressWarnings("deprecation")
public class SaveActivity extends BaseActivity {
    ImageView picture;
    /**
     * Decoded once in onCreate; null when the file is missing, and each share path checks it.
     */
    Bitmap bitmap;

    /**
     * Static, so its value outlives this instance; showdialog restores -1 to 1 after showing the
     * interstitial.
     */
    public static int rate_type = 1;

    LinearLayout noAds, ads_banner;
    private InterstitialAd mInterstitialAd;

    private Ads ads;
    /**
     * Read by showdialog to skip the rate prompt once the screen has been paused.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        checkForConsent(this, 0, null);

        picture = findViewById(R.id.picture);

        Intent intent = getIntent();

        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);
        // The layout choice is made once here and not revisited on resume.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }

        // Extra picture_path must name a file; a missing file gives null and the ImageView is left
        // unchanged.
        bitmap = setImage(intent.getStringExtra("picture_path"));
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A non-null active network is taken as online.
        return cm.getActiveNetworkInfo() != null;
    }

    private void shareImage(Uri imagePath) {

        // A null URI, for example when MediaStore insertion failed, opens no chooser.
        if (imagePath != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imagePath);

            startActivity(Intent.createChooser(intent, "Share Image Using"));
        }
    }

    /**
     * Builds a new interstitial on each call; it shows itself as soon as loading finishes.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mInterstitialAd.show();
            }

            // A failed load requests again on the same object, and onAdLoaded then shows it.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    /**
     * insertImage writes the bitmap into the shared image store and returns its content URI as a
     * string; null or empty becomes a null Uri so callers can skip sharing.
     */
    private Uri getImageUri(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Image", null);
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }

    /**
     * Decodes at full size; returns null when the file does not exist or decoding fails.
     */
    private Bitmap setImage(String path) {
        Bitmap bitmap = null;
        File imgFile = new File(path);
        if (imgFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        }
        return bitmap;
    }

    public void back(View view) {
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        // Inherited field, reset to 0 on every resume.
        mTypeBanner = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While is_ads_loaded stays false, any pause marks a return. After that, showdialog goes
        // to MainActivity without the rate prompt.
        if (!is_ads_loaded)
            is_return_to_activity = true;
    }

    /**
     * Three exits: rate_type -1 shows an interstitial leading to MainActivity and restores
     * rate_type to 1; otherwise a screen never paused gets the rate prompt; a paused screen, or a
     * failing rate prompt, opens MainActivity and finishes this one.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {
                    // Fallback keeps back navigation working when the rate dialog throws.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
    }


    public void instagram(View view) {
        // The launch intent exists only when Instagram is installed, so here it just tests for
        // installation; the share itself uses a separate ACTION_SEND intent pinned to that
        // package.
        Intent instagramIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        PackageManager packageManager = context.getPackageManager();
        if (instagramIntent != null) {
            // With no bitmap the tap does nothing and no message is shown.
            if (bitmap != null && (instagramIntent.resolveActivity(packageManager) != null)) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                // The URI comes from inserting the bitmap into MediaStore at tap time.
                shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), bitmap));
                shareIntent.setType("image/jpeg");
                startActivity(shareIntent);
            }
        } else {
            Toast.makeText(this, "You Must Install Instagram App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One click handler for the layout's buttons, dispatching on view id; ids not listed are
     * ignored.
     */
    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.activity_save_home_img:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.activity_save_rate_app_imageV:
                // Rate prompt failures are swallowed here, whereas showdialog falls back to
                // MainActivity.
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e) {

                }
                break;
            case R.id.instagram_btn:
                instagram(view);
                break;
            case R.id.activity_save_save_content_imageV:
                // Shows the saved toast and then an interstitial; nothing is written here, since
                // the picture was read from disk at picture_path.
                Toast.makeText(this, getResources().getString(R.string.picture_saved), Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;
            case R.id.activity_save_back_img:
                // Finishes directly, bypassing showdialog.
                finish();
                break;
            case R.id.activity_save_share_content_imageV:
                // Sharing is skipped when no bitmap was decoded.
                if (bitmap != null)
                    shareImage(getImageUri(this, bitmap));
                break;
        }
    }
}
