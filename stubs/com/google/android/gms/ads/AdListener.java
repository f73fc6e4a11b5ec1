package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: the ad events that the app's code overrides, each
 * doing nothing by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
