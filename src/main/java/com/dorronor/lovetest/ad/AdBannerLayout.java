/*
 * Hosts one Google Mobile Ads adaptive banner, which starts loading as soon as the layout is
 * constructed. loadBanner first shows a text placeholder with a fixed minimum height. It then
 * either hides the layout when the PrefsManager setting turns ads off, or builds an AdView sized
 * by getAdSize and requests an ad. The AdListener swaps the placeholder for the AdView on success
 * or hides the layout on failure.
 */
package com.dorronor.lovetest.ad;

import static com.dorronor.lovetest.CommonUtilsKt.logError;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.dorronor.lovetest.MyApplication;
import com.dorronor.lovetest.PrefsManager;

public final class AdBannerLayout extends LinearLayout {
    /**
     * Each constructor ends in loadBanner, so inflating this view from XML starts an ad request
     * right away.
     */
    public AdBannerLayout(Context context) {
        super(context);
        loadBanner();
    }

    public AdBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBanner();
    }

    public AdBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBanner();
    }

    private final String getAdId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }

    private final AdSize getAdSize() {
        Resources resources = MyApplication.Companion.getContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Adaptive banner width in dp
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        // The width comes from the whole display, not from this layout: 1080 px at density 2.75
        // gives 392.7, cut to 392 dp, and the SDK picks the height for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(MyApplication.Companion.getContext(), adWidth);
    }

    public final void loadBanner() {
        try {
            removeAllViews();
            TextView textView = new TextView(getContext());
            textView.setText("load ad");
            // The placeholder is centred both ways.
            setGravity(Gravity.CENTER);
            addView(textView);
            // The 180 is in pixels; once an ad loads, onAdLoaded replaces it with the AdView's
            // measured height.
            setMinimumHeight(180);
            // With ads turned off, the layout is hidden and no AdView is created.
            if (!PrefsManager.Companion.getInstance().getShowAd()) {
                setVisibility(View.GONE);
                return;
            }
            // Each call creates a fresh AdView, and its unit id and size are set before loadAd,
            // which the SDK requires.
            final AdView adView = new AdView(getContext());
            adView.setAdUnitId(getAdId());
            logError("AdMobBanner", "start ---->" + adView.getAdUnitId());
            adView.setAdSize(getAdSize());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    try {
                        // The placeholder text stays as the only child of the hidden layout.
                        setVisibility(View.GONE);
                        logError("AdMobBanner", "onAdFailedToLoad,errorCode=" + loadAdError.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        // The placeholder is removed only once an ad has arrived.
                        removeAllViews();
                        addView(adView);
                        setVisibility(View.VISIBLE);
                        setMinimumHeight(adView.getMeasuredHeight());
                        logError("AdMobBanner", "onAdLoaded");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    try {
                        // Opening the ad destroys the AdView while it remains a child of this
                        // layout.
                        adView.destroy();
                        logError("AdMobBanner", "onAdOpened");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
