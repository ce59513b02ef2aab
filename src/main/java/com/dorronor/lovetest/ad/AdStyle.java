/*
 * Holds style values: a background drawable, plus a background, text size, typeface and text color
 * for each of a title, subtitle, button and caption. Values are written only through the nested
 * Builder and read through getters. Only the background has a setter in Builder, so every other
 * getter returns its Java default: null for drawables and typefaces, 0f for sizes and 0 for
 * colors.
 */
package com.dorronor.lovetest.ad;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

public final class AdStyle {
    private ColorDrawable background;
    private float buttonTextSize;
    private Typeface subtitleTypeface;
    private ColorDrawable titleBackground;
    private float subtitleTextSize;
    private float titleTextSize;
    private Typeface captionTypeface;
    private int subtitleTextColor;
    private Typeface buttonTypeface;
    private float captionTextSize;
    private int titleTextColor;
    private ColorDrawable buttonBackground;
    private int buttonTextColor;
    private Typeface titleTypeface;
    private int captionTextColor;
    private ColorDrawable captionBackground;
    private ColorDrawable subtitleBackground;

    /**
     * Builder fills one AdStyle created along with it, and build returns that same object rather
     * than a copy, so setters called after build still change the built style.
     */
    public static final class Builder {
        private final AdStyle adStyle = new AdStyle();

        public final AdStyle build() {
            return adStyle;
        }

        /**
         * Returns this builder so calls can be chained; a null drawable is stored as is.
         */
        public final Builder setBackground(ColorDrawable background) {
            adStyle.background = background;
            return this;
        }
    }

    public final ColorDrawable getTitleBackground() {
        return titleBackground;
    }

    public final float getTitleTextSize() {
        return titleTextSize;
    }

    public final Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public final int getTitleTextColor() {
        return titleTextColor;
    }

    public final ColorDrawable getBackground() {
        return background;
    }

    public final ColorDrawable getSubtitleBackground() {
        return subtitleBackground;
    }

    public final float getSubtitleTextSize() {
        return subtitleTextSize;
    }

    public final Typeface getSubtitleTypeface() {
        return subtitleTypeface;
    }

    public final int getSubtitleTextColor() {
        return subtitleTextColor;
    }

    public final ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    public final float getButtonTextSize() {
        return buttonTextSize;
    }

    public final Typeface getButtonTypeface() {
        return buttonTypeface;
    }

    public final int getButtonTextColor() {
        return buttonTextColor;
    }

    public final ColorDrawable getCaptionBackground() {
        return captionBackground;
    }

    public final float getCaptionTextSize() {
        return captionTextSize;
    }

    public final Typeface getCaptionTypeface() {
        return captionTypeface;
    }

    public final int getCaptionTextColor() {
        return captionTextColor;
    }
}
