package com.dorronor.lovetest.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Builds the shared result picture: each add call returns a new bitmap with one piece drawn,
 * centred on its own place of the background.
 */
public final class ShareImageHelper {
    private ShareImageHelper() {
    }

    /**
     * Measures and lays the view out at its wanted size, then draws it into a bitmap of that size.
     */
    public static Bitmap viewToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The score goes in the middle of the picture. */
    public static Bitmap addScore(Bitmap background, Bitmap score) {
        return drawCentred(background, score, 0.5f, 0.5f);
    }

    /** The left name goes under the left heart. */
    public static Bitmap addLeftName(Bitmap background, Bitmap name) {
        return drawCentred(background, name, 0.25f, 0.8f);
    }

    /** The right name goes under the right heart. */
    public static Bitmap addRightName(Bitmap background, Bitmap name) {
        return drawCentred(background, name, 0.75f, 0.8f);
    }

    private static Bitmap drawCentred(Bitmap background, Bitmap piece, float x, float y) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(piece, result.getWidth() * x - piece.getWidth() / 2f, result.getHeight() * y - piece.getHeight() / 2f, null);
        return result;
    }
}
