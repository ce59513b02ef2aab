/*
 * Keeps no more than one Facebook Audience Network interstitial ad and shows it after a short
 * random delay. When the ad_type string is "fb", requestInterstitial calls loadInterstitial, which
 * picks one of four placement ids at random, starts a load and stores the ad in interstitialAds at
 * once. The listener reports through onStatus and keeps failedLoadCount. showInterstitial covers
 * the screen with a click-absorbing overlay, waits, shows the first stored ad if it has loaded,
 * and removes the overlay. A single instance is shared through Companion.getInstance.
 */
package com.dorronor.lovetest.ad;

import static com.dorronor.lovetest.CommonUtilsKt.logError;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;
import com.dorronor.lovetest.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Random;

public final class InterstitialAdManager {
    public static final Companion Companion = new Companion();
    /**
     * Resource ids of four placement id strings; each load picks one uniformly at random.
     */
    private final int[] facebookInterstitialIds = new int[]{R.string.facebook_interstitial, R.string.facebook_interstitial2, R.string.facebook_interstitial3, R.string.facebook_interstitial4};
    /**
     * An ad is added right after its load starts, so an entry may not have loaded yet; onError and
     * showInterstitial remove entries.
     */
    private final ArrayList<InterstitialAd> interstitialAds = new ArrayList<>();
    /**
     * Counts consecutive load errors: onError adds one, onAdLoaded resets it to 0, and
     * loadInterstitial refuses to load once it reaches 2.
     */
    private int failedLoadCount;

    private InterstitialAdManager() {
    }

    /**
     * onStatus gets true only from onAdLoaded. Early returns, load errors and exceptions here all
     * give false, including the case where an ad is already stored.
     */
    private final void loadInterstitial(Function1<? super Boolean, Unit> onStatus) {
        try {
            final String facebookId = MyApplication.Companion.getContext().getString(facebookInterstitialIds[new Random().nextInt(facebookInterstitialIds.length)]);
            if (!PrefsManager.Companion.getInstance().getShowAd()) {
                onStatus.invoke(false);
                return;
            } else if (interstitialAds.size() > 0) {
                onStatus.invoke(false);
                return;
            } else if (failedLoadCount >= 2) {
                // Give up after two failed loads in a row
                onStatus.invoke(false);
                return;
            }
            InterstitialAd interstitialAd = new InterstitialAd(MyApplication.Companion.getContext(), facebookId);
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    logError("FacebookInterstitial", "onInterstitialDisplayed");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    failedLoadCount = 0;
                    onStatus.invoke(true);
                    logError("FacebookInterstitial", "onAdLoaded,id=" + (ad != null ? ad.getPlacementId() : null));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    logError("FacebookInterstitial", "onAdClicked");
                    // A click sets the application-wide flag and destroys the ad object.
                    MyApplication.Companion.setAdClicked(true);
                    if (ad != null) {
                        ad.destroy();
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    logError("FacebookInterstitial", "onLoggingImpression");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    logError("FacebookInterstitial", "onInterstitialDismissed");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    onStatus.invoke(false);
                    failedLoadCount++;
                    try {
                        if (adError != null) {
                            logError("FacebookInterstitial", "onError,code:" + adError.getErrorCode() + ",message:" + adError.getErrorMessage() + ",id=" + (ad != null ? ad.getPlacementId() : null));
                        }
                        // Finds the entry built in this call; the break right after remove stops
                        // the for-each loop before it advances over the changed list.
                        if (InterstitialAdManager.this.interstitialAds.size() > 0) {
                            for (InterstitialAd ad2 : InterstitialAdManager.this.interstitialAds) {
                                if (Intrinsics.areEqual(interstitialAd, ad2)) {
                                    InterstitialAdManager.this.interstitialAds.remove(ad2);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());
            this.interstitialAds.add(interstitialAd);
        } catch (Exception e) {
            e.printStackTrace();
            onStatus.invoke(false);
        }
    }

    /**
     * Only the "fb" ad type loads anything; for any other value onStatus is never called.
     */
    public final void requestInterstitial(Function1<? super Boolean, Unit> onStatus) {
        if (Intrinsics.areEqual(MyApplication.Companion.getContext().getString(R.string.ad_type), "fb")) {
            loadInterstitial(onStatus);
        }
    }

    /**
     * Nothing happens when no ad is stored. The wait is 1000 plus a random 0 to 600, so 1000 to
     * 1600 ms. The overlay is removed after the wait either way, and an ad still loading stays
     * stored for a later call.
     */
    public final void showInterstitial(Activity activity, FrameLayout frameLayout) {
        if (interstitialAds.size() > 0) {
            final int delay = new Random().nextInt(601) + 1000;
            // Overlay that swallows clicks until the ad is shown
            final View view = LayoutInflater.from(activity).inflate(R.layout.view_click, null);
            frameLayout.addView(view);
            view.setOnClickListener(EmptyClickListener.INSTANCE);
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The ad type is read when the delay ends; for any other type nothing is
                    // shown, but the overlay is still removed.
                    if (Intrinsics.areEqual(MyApplication.Companion.getContext().getString(R.string.ad_type), "fb")) {
                        logError("FacebookInterstitial", "size=" + interstitialAds.size());
                        if (interstitialAds.size() > 0) {
                            logError("FacebookInterstitial", "showAd");
                            InterstitialAd interstitialAd = interstitialAds.get(0);
                            if (interstitialAd.isAdLoaded()) {
                                // The ad leaves the list before show, so the next loadInterstitial
                                // can request a new one.
                                interstitialAds.remove(interstitialAd);
                                interstitialAd.show();
                            }
                        }
                    }
                    frameLayout.removeView(view);
                }
            }, delay);
        }
    }

    /**
     * instance is created once, when this holder class is first initialized by getInstance.
     */
    private static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
        private static final InterstitialAdManager instance = new InterstitialAdManager();

        private InstanceHolder() {
        }

        public final InterstitialAdManager getInstance() {
            return instance;
        }
    }

    /**
     * The same instance as Companion.getInstance(), for Kotlin callers.
     */
    public static InterstitialAdManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final InterstitialAdManager getInstance() {
            return InterstitialAdManager.InstanceHolder.INSTANCE.getInstance();
        }
    }
}
