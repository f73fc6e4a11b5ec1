/*
 * Manages one interstitial ad: the constructor sets the ad unit id and starts the first load, and
 * the show methods tie showing the ad to a navigation step. The showWithFollowUp helpers install
 * an AdListener whose onAdClosed loads a new ad and then runs the follow-up, either finishing the
 * Activity or starting an activity, so navigation waits until the ad is dismissed. With no ad
 * loaded, the public variants run that step at once. A static click counter shared by all
 * instances gates only the Context variant.
 */
package com.ixredor.editor.makeupeffect.photo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    /**
     * Static, so the count carries across Ads instances; every show call except selfInterstitial
     * increments it, and each showInterstitial overload resets it to 1 after it shows an ad.
     */
    private static int countClickInterstitial = 1;
    /**
     * The counter starts at 1 and is incremented before the check, so showInterstitial(Context)
     * shows a loaded ad on the third call after a reset: the counter goes 2, 3, then 4, which
     * meets this limit.
     */
    private int MaxInterstitial = 4;
    private Context mContext;
    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context mContext) {
        this.mContext = mContext;
        // The ad unit id is kept Base64-encoded and decoded into a String before it is set on the
        // ad.
        byte[] adid = Base64.decode("Y2EtYXBwLXB1Yi05OTUxNDM3NTg3MDkzMDQ4LzIwNTg2MTg0NDk=", Base64.DEFAULT);
        this.mInterstitialAd = new InterstitialAd(mContext);
        this.mInterstitialAd.setAdUnitId(new String(adid));
        // Starts the first load; isLoaded stays false until it finishes, so earlier show calls
        // take the no-ad branch.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    public void showInterstitial(Context context) {
        countClickInterstitial++;
        // When the ad is not shown, an Activity context is finished at once; any other context
        // gets no follow-up.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial >= MaxInterstitial) {
            showWithFollowUp(context);
            countClickInterstitial = 1;
        } else if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void showInterstitialEditor() {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // This listener only reloads, so closing the ad here leads to no navigation.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());

                }
            });

            mInterstitialAd.show();
        }
    }

    /**
     * Unlike the Context overload, this shows a loaded ad whatever the counter value, though the
     * counter is still incremented and reset.
     */
    public void showInterstitial(Class<?> c) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showWithFollowUp(c);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, c));
        }
    }

    public void showInterstitial(Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            showWithFollowUp(intent);
            countClickInterstitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows a loaded ad with a listener that only reloads; with no ad loaded it does nothing and
     * leaves the counter unchanged.
     */
    public void selfInterstitial(Intent intent) {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }
    }

    private void selfInvokerInter() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * Setting the listener replaces any set by an earlier show, so only the latest follow-up runs
     * when the ad closes.
     */
    private void showWithFollowUp(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A new load starts before the Activity finishes, so the next show can find an ad
                // ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mInterstitialAd.show();
    }

    private void showWithFollowUp(final Class<?> c) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                mContext.startActivity(new Intent(mContext, c));
            }
        });
        mInterstitialAd.show();
    }

    private void showWithFollowUp(final Intent mIntent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Runs only after the ad is dismissed, so the next screen opens after the ad, not
                // under it.
                mContext.startActivity(mIntent);

            }
        });
        mInterstitialAd.show();
    }


}
