/*
 * Listens to one live native banner load and renders the ad straight into a given container when
 * it arrives. On success it resets the shared failure counter in MyApplication, shows the
 * container, renders the ad with the chosen NativeBannerAdView.Type and optional background color,
 * and replaces the container's children with it. On error it hides the container and adds one to
 * the counter.
 */
package com.dorronor.lovetest.ad;

import static com.dorronor.lovetest.CommonUtilsKt.logError;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dorronor.lovetest.MyApplication;

public final class NativeBannerAdListener implements NativeAdListener {
    final ViewGroup viewGroup;
    final NativeBannerAd nativeBannerAd;
    final NativeBannerAdView.Type type;
    /**
     * This holds a color resource id, not a color value: it is resolved through
     * ContextCompat.getColor, and null keeps the rendered view's own background.
     */
    final Integer backgroundColor;

    NativeBannerAdListener(ViewGroup viewGroup, NativeBannerAd nativeBannerAd, NativeBannerAdView.Type type, Integer backgroundColor) {
        this.viewGroup = viewGroup;
        this.nativeBannerAd = nativeBannerAd;
        this.type = type;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        try {
            MyApplication.Companion.setNativeFailedLoadCount(0);
            logError("FacebookNative", "onAdLoaded");
            viewGroup.setVisibility(View.VISIBLE);
            // Rendering uses the application context, while the color is resolved with the
            // container's context.
            View adView = NativeBannerAdView.render(MyApplication.Companion.getContext(), nativeBannerAd, type);
            Integer color = backgroundColor;
            if (color != null) {
                adView.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), color.intValue()));
            }
            // Removing all children drops the loading text that showNativeBanner put in first.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        try {
            // On error the whole container is hidden instead of showing the
            // loading text.
            viewGroup.setVisibility(View.GONE);
            MyApplication.Companion.setNativeFailedLoadCount(MyApplication.Companion.getNativeFailedLoadCount() + 1);
            if (adError != null) {
                logError("FacebookNative", "onError,code:" + adError.getErrorCode() + ",message:" + adError.getErrorMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
        logError("FacebookNative", "onAdClicked");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        logError("FacebookNative", "onLoggingImpression");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
