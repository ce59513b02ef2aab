/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the listener the app extends.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }
}
