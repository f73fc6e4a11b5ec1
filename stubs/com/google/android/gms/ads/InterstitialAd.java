package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd. There is no ad network here, so loadAd never
 * makes an ad ready; only a test's own call to setLoaded does. A shown ad stays open until close,
 * which reports onAdClosed as the user's close would.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;
    private boolean showing;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, whereas the real SDK fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
            adListener.onAdOpened();
        }
    }

    public void close() {
        if (showing) {
            showing = false;
            adListener.onAdClosed();
        }
    }
}
