package com.dorronor.lovetest.widget;

import android.content.res.Resources;

public final class DimenUtils {
    private DimenUtils() {
    }

    /**
     * Converts dp to whole pixels with the screen's density, rounding to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
