/*
 * Exercises the rate-me flow reached through CalledClass.showRateMe and MainActivity, reading
 * outcomes from RateMeDialogTimer, the started intents and SaveActivity.rate_type. The rate helper
 * opens the dialog, sets a star rating and presses rate. A high rating opens the store page; a low
 * one leads to a feedback alert whose buttons either start a mail intent or refuse. Dialog state
 * lives in the app's shared preferences, so a result from one activity carries over to later ones
 * in the same test.
 */
package com.ixredor.editor.makeupeffect.photo.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixredor.editor.makeupeffect.photo.R;
import com.ixredor.editor.makeupeffect.photo.activity.MainActivity;
import com.ixredor.editor.makeupeffect.photo.activity.SaveActivity;
import com.ixredor.editor.makeupeffect.photo.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Finds the dialog by the fragment tag it is shown under; null means no dialog was offered.
     */
    private static Dialog dialogOf(Activity activity) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static Dialog rate(Activity activity, float rating) {
        CalledClass.showRateMe(activity);
        // Idling commits the fragment transaction, so the dialog exists before its views are read.
        idleMainLooper();
        Dialog dialog = dialogOf(activity);
        ((RatingBar) dialog.findViewById(R.id.rateme_rating)).setRating(rating);
        dialog.findViewById(R.id.rateme_rate).performClick();
        // Lets whatever the rate press triggers run before the caller checks it.
        idleMainLooper();
        return dialog;
    }

    @Test
    public void aHighRatingOpensTheStorePageAndCountsAsRated() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog dialog = rate(activity, 5);
        // The dialog shows the app_name string.
        assertEquals(activity.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.rateme_app_name)).getText().toString());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store Uri ends with id= followed by this app's package name.
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
        assertTrue(RateMeDialogTimer.wasRated(app));
    }

    @Test
    public void aLowRatingAsksForFeedbackAndARefusalReachesCalledClass() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        rate(activity, 2);
        // A rating of 2 leads to an alert, and its positive button starts a mailto intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals("mailto:feedback@app.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // Even with both counts passed as 0, the dialog stays off once feedback was accepted.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(app, 0, 0));

        SaveActivity.rate_type = 1;
        rate(activity, 2);
        // The negative button refuses feedback; it sets the static rate_type from 1 to -1 and
        // leaves the dialog eligible again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertEquals(-1, SaveActivity.rate_type);
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(app, 0, 0));
    }

    /**
     * MainActivity counts each launch and offers the dialog after 3 days and 6 launches.
     */
    @Test
    public void theTimerOffersTheDialogAfterThreeDaysAndSixLaunchesUnlessOptedOutOrRated() {
        for (int launch = 1; launch <= 6; launch++) {
            // Six launches on a fresh first-launch time still show nothing, since too little time
            // has passed.
            assertNull(dialogOf(Robolectric.setupActivity(MainActivity.class)));
        }
        long fourDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4);
        // apply updates the same in-memory preferences the timer reads, so the first launch
        // backdated four days and the launch count of 4 take effect at once.
        app.getSharedPreferences("rate_me_dialog_timer", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", fourDaysAgo).putInt("launch_times", 4).apply();
        // This launch brings the count to 5 and shows nothing; the next one reaches 6, and the
        // dialog appears.
        assertNull(dialogOf(Robolectric.setupActivity(MainActivity.class)));
        assertNotNull(dialogOf(Robolectric.setupActivity(MainActivity.class)));

        RateMeDialogTimer.setOptOut(app, true);
        // Opting out hides the dialog even though both the time and the launch thresholds are met.
        assertNull(dialogOf(Robolectric.setupActivity(MainActivity.class)));
        // A 5-star rating on any activity marks the app as rated, so after the opt-out is cleared,
        // MainActivity still shows no dialog.
        rate(Robolectric.setupActivity(Activity.class), 5);
        RateMeDialogTimer.setOptOut(app, false);
        assertNull(dialogOf(Robolectric.setupActivity(MainActivity.class)));
    }
}
