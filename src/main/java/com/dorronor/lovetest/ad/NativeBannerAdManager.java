/*
 * Supplies Facebook Audience Network native banner ads to containers, either from a small cache or
 * by loading one live. For the "fb" ad type, requestNativeBanner runs fetchNativeBanner to fill
 * the cache nativeBannerAds when it is empty. showNativeBanner puts loading text into a container
 * sized 100 dp tall and calls renderNativeBanner. That method takes a cached ad if there is one,
 * hides the container for HEIGHT_120 when nothing is cached, and otherwise starts a live load
 * handled by NativeBannerAdListener. Load results also update the failure counter kept in
 * MyApplication, and a single instance is shared through Companion.getInstance.
 */
package com.dorronor.lovetest.ad;

import static com.dorronor.lovetest.CommonUtilsKt.logError;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;
import com.dorronor.lovetest.R;
import com.dorronor.lovetest.widget.DimenUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Random;

public final class NativeBannerAdManager {
    public static final Companion Companion = new Companion();
    /**
     * Resource ids of four placement id strings; each load picks one at random.
     */
    private final int[] facebookNativeIds = new int[]{R.string.facebook_native, R.string.facebook_native2, R.string.facebook_native3, R.string.facebook_native4};
    /**
     * Holds only ads whose load succeeded; renderNativeBanner takes them oldest first.
     */
    private final ArrayList<NativeBannerAd> nativeBannerAds = new ArrayList<>();

    private NativeBannerAdManager() {
    }

    /**
     * onComplete runs on every path: ads turned off, cache not empty, load success, load error, or
     * an exception while starting the load.
     */
    private final void fetchNativeBanner(Function0<Unit> onComplete) {
        try {
            if (!PrefsManager.Companion.getInstance().getShowAd()) {
                onComplete.invoke();
                return;
            } else if (nativeBannerAds.size() > 0) {
                onComplete.invoke();
                return;
            }
            final String id = MyApplication.Companion.getContext().getString(facebookNativeIds[new Random().nextInt(facebookNativeIds.length)]);
            NativeBannerAd nativeBannerAd = new NativeBannerAd(MyApplication.Companion.getContext(), id);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    try {
                        // onComplete is called before the ad is added below, so code inside it
                        // that reads the cache does not yet see this ad.
                        onComplete.invoke();
                        MyApplication.Companion.setNativeFailedLoadCount(0);
                        if (ad != null) {
                            nativeBannerAds.add(nativeBannerAd);
                        }
                        logError("FacebookNative", "onAdLoaded");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    try {
                        onComplete.invoke();
                        // The counter is shared with NativeBannerAdListener; a success resets it
                        // to 0 and each error adds one.
                        MyApplication.Companion.setNativeFailedLoadCount(MyApplication.Companion.getNativeFailedLoadCount() + 1);
                        if (adError != null) {
                            logError("FacebookNative", "onError,code:" + adError.getErrorCode() + ",message:" + adError.getErrorMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    logError("FacebookNative", "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    logError("FacebookNative", "onLoggingImpression");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            };
            // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media.
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        } catch (Exception e) {
            onComplete.invoke();
            e.printStackTrace();
        }
    }

    /**
     * For any ad type other than "fb" nothing is loaded and onStatus is never called.
     */
    public final void requestNativeBanner(Function0<Unit> onStatus) {
        if (Intrinsics.areEqual(MyApplication.Companion.getContext().getString(R.string.ad_type), "fb")) {
            fetchNativeBanner(onStatus);
        }
    }

    /**
     * viewGroup must already have layout params, since their height is set to 100 dp here; the
     * loading text is added without clearing existing children. The parameter named height is the
     * NativeBannerAdView.Type used to render.
     */
    public final void showNativeBanner(ViewGroup viewGroup, com.facebook.ads.NativeBannerAdView.Type height, Integer backgroundColor) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setText(viewGroup.getContext().getString(R.string.loading_ad));
        viewGroup.addView(textView);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.height = DimenUtils.dpToPx(100);
        viewGroup.setLayoutParams(params);
        if (Intrinsics.areEqual(MyApplication.Companion.getContext().getString(R.string.ad_type), "fb")) {
            renderNativeBanner(viewGroup, height, backgroundColor);
            return;
        }
        // For other ad types the container is hidden.
        viewGroup.setVisibility(View.GONE);
    }

    private final void renderNativeBanner(ViewGroup viewGroup, com.facebook.ads.NativeBannerAdView.Type height, Integer backgroundColor) {
        logError("FacebookNative", "size=" + nativeBannerAds.size());
        // A cached ad is removed from the cache as it is used, so each cached ad fills at most one
        // container.
        if (nativeBannerAds.size() > 0) {
            viewGroup.setVisibility(View.VISIBLE);
            NativeBannerAd nativeBannerAd = nativeBannerAds.remove(0);
            View adView = NativeBannerAdView.render(MyApplication.Companion.getContext(), nativeBannerAd, height);
            if (backgroundColor != null) {
                adView.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), backgroundColor.intValue()));
            }
            // As in NativeBannerAdListener, the loading text gives way to the ad.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        } else if (height == com.facebook.ads.NativeBannerAdView.Type.HEIGHT_120) {
            // Only the loading text is present: hide the container
            if (viewGroup.getChildCount() == 1) {
                // An empty container that got only the loading text has one child and is hidden
                // here; one with other children stays visible with the text.
                viewGroup.setVisibility(View.GONE);
            }
            logError("FacebookNative", "viewGroup.childCount=" + viewGroup.getChildCount());
        } else {
            // Any other type with an empty cache loads an ad for this container directly, and that
            // ad bypasses the cache.
            preloadNativeBanner(viewGroup, height, backgroundColor);
        }
    }

    private final void preloadNativeBanner(ViewGroup viewGroup, com.facebook.ads.NativeBannerAdView.Type height, Integer backgroundColor) {
        // With ads off the method returns at once, and the loading text stays in the container.
        if (!PrefsManager.Companion.getInstance().getShowAd()) {
            return;
        }
        String id = MyApplication.Companion.getContext().getString(facebookNativeIds[new Random().nextInt(facebookNativeIds.length)]);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(MyApplication.Companion.getContext(), id);
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeBannerAdListener(viewGroup, nativeBannerAd, height, backgroundColor)).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
    }

    /**
     * instance is created once, when this holder class is first initialized by getInstance.
     */
    private static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
        private static final NativeBannerAdManager instance = new NativeBannerAdManager();

        private InstanceHolder() {
        }

        public final NativeBannerAdManager getInstance() {
            return instance;
        }
    }

    /**
     * The same instance as Companion.getInstance(), for Kotlin callers.
     */
    public static NativeBannerAdManager getInstance() {
        return Companion.getInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final NativeBannerAdManager getInstance() {
            return NativeBannerAdManager.InstanceHolder.INSTANCE.getInstance();
        }
    }
}
