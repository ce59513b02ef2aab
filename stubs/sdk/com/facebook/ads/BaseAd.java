/*
 * Stand-in for the Facebook Audience Network SDK: what a stand-in ad shares. loadAd answers
 * onAdLoaded on the main thread; nothing is fetched.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class BaseAd implements Ad {
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    BaseAd(String placementId) {
        this.placementId = placementId;
    }

    final void load(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
