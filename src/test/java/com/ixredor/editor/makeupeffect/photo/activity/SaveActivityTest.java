/*
 * Drives the Save screen under Robolectric with native graphics, opened on a generated 120 by 80
 * PNG path. It checks what the screen shows and starts: the picture, the banner or no-ads area
 * chosen by network state, the share chooser, sharing to one app package, saving, going home, and
 * the back key's rating dialog. Each test gets a fresh screen from open. The rating flow depends
 * on the static SaveActivity.rate_type, which the test sets before opening and reads after each
 * step.
 */
package com.ixredor.editor.makeupeffect.photo.activity;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ixredor.editor.makeupeffect.photo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Every Save screen here runs its whole start, the package check in onResume included, which
 * closes it under this project's package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {

    /**
     * Builds the screen through setup, which runs create, start and resume, with the picture_path
     * extra pointing at the generated PNG; its views stay queryable even though the screen is
     * finishing.
     */
    private SaveActivity open() throws Exception {
        Intent intent = new Intent().putExtra("picture_path", CropActivityV2Test.pngFile(120, 80));
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void showsThePictureAndTheAreaForTheNetworkState() throws Exception {
        SaveActivity activity = open();
        // A bitmap width of 120 matches the generated file, so the path extra was decoded into the
        // picture view without scaling.
        assertEquals(120, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.picture)).getDrawable()).getBitmap().getWidth());
        // With Robolectric's default active network, the ad banner is shown and the no-ads area is
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ads_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_ads).getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        // The active network lives in the shared ConnectivityManager shadow, so it must be cleared
        // before open is called again for the next screen to see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ads_banner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_ads).getVisibility());
    }

    @Test
    public void shareInstagramSaveAndHome() throws Exception {
        SaveActivity activity = open();
        // Tapping share starts a chooser whose wrapped intent carries the picture as a stream Uri.
        activity.findViewById(R.id.activity_save_share_content_imageV).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.instagram_btn).performClick();
        // While the target package has no launcher activity, the button only shows this toast and
        // starts nothing.
        assertEquals("You Must Install Instagram App", ShadowToast.getTextOfLatestToast());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        // Registering a MAIN/LAUNCHER activity for the package lets the second tap start an intent
        // aimed at that package with the picture attached.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(instagram);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        activity.findViewById(R.id.instagram_btn).performClick();
        Intent toInstagram = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", toInstagram.getPackage());
        assertNotNull(toInstagram.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));

        // Saving reports success with the picture_saved string as a toast.
        activity.findViewById(R.id.activity_save_save_content_imageV).performClick();
        assertEquals(activity.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.activity_save_home_img).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyOffersTheRatingDialogAndAfterADismissalGoesHome() throws Exception {
        // rate_type is static, so it is set before opening; with it at 1, the back key shows the
        // rating dialog instead of leaving.
        SaveActivity.rate_type = 1;
        SaveActivity activity = open();
        activity.onBackPressed();
        // The dialog fragment is committed through the main looper, so the looper must idle before
        // the fragment can be found by its tag.
        idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        // Closing the dialog sets rate_type to -1, and idling lets the close finish before the
        // check.
        dialog.getDialog().findViewById(R.id.rateme_close).performClick();
        idleMainLooper();
        assertEquals(-1, SaveActivity.rate_type);

        // With rate_type at -1, the back key goes straight to MainActivity and puts rate_type back
        // to 1.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SaveActivity.rate_type);

        // Back from the share chooser, the back key leaves the screen without the dialog.
        activity.onPause();
        activity.onResume();
        // Drops any start queued during the resume, so the check below sees only what this back
        // press starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
