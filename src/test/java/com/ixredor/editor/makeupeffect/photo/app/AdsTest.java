/*
 * Checks that Ads runs a follow-up after an interstitial: starting an Intent, starting an activity
 * class, or finishing a given activity. With no ad ready, the follow-up runs at once; with one
 * ready, it waits for the ad's close, which the test reaches through the private mInterstitialAd
 * field. The activity overload also depends on the static countClickInterstitial counter, which
 * the test sets by reflection.
 */
package com.ixredor.editor.makeupeffect.photo.app;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.ixredor.editor.makeupeffect.photo.activity.MainActivity;
import com.ixredor.editor.makeupeffect.photo.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Returns the class name of the next started activity. It throws if nothing was started, so it
     * is called only where a start is expected.
     */
    private static String nextStarted(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withNoAdReadyTheFollowUpRunsAtOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Ads ads = new Ads(activity);
        // Each overload here falls straight through to its follow-up because isLoaded is false.
        ads.showInterstitial(new Intent(activity, SaveActivity.class));
        assertEquals(SaveActivity.class.getName(), nextStarted(shadowOf(activity)));
        ads.showInterstitial(MainActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(shadowOf(activity)));
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * The test makes the ad ready itself: the stand-in never loads one.
     */
    @Test
    public void aReadyAdRunsTheFollowUpWhenItClosesAndTheContextOverloadShowsOnItsCount() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Ads ads = new Ads(activity);
        Field adField = Ads.class.getDeclaredField("mInterstitialAd");
        adField.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) adField.get(ads);

        // setLoaded makes isLoaded true, and show clears it again, so each shown ad needs a fresh
        // setLoaded.
        ad.setLoaded(true);
        ads.showInterstitial(MainActivity.class);
        // While the ad is open, nothing has started; close reports onAdClosed, which triggers the
        // waiting start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.close();
        assertEquals(MainActivity.class.getName(), nextStarted(shadowOf(activity)));
        ad.setLoaded(true);
        ads.showInterstitial(new Intent(activity, SaveActivity.class));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ad.close();
        assertEquals(SaveActivity.class.getName(), nextStarted(shadowOf(activity)));

        Field count = Ads.class.getDeclaredField("countClickInterstitial");
        count.setAccessible(true);
        // The receiver is null because the field is static, so the counter is shared by every Ads
        // instance.
        count.setInt(null, 1);
        ad.setLoaded(true);
        // With the counter at 1, the next two calls finish their activity at once even though an
        // ad is ready. The ad is not shown and stays loaded, so the third call shows it and its
        // activity finishes only on close.
        for (int call = 2; call <= 3; call++) {
            Activity early = Robolectric.setupActivity(Activity.class);
            ads.showInterstitial(early);
            assertTrue(early.isFinishing());
        }
        Activity shown = Robolectric.setupActivity(Activity.class);
        ads.showInterstitial(shown);
        assertFalse(shown.isFinishing());
        ad.close();
        assertTrue(shown.isFinishing());
    }
}
