package com.dorronor.lovetest.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorronor.lovetest.R;

public class MyProgress extends View {

    private static final BitmapFactory.Options decodeOptions;

    static {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    /**
     * the background bitmap
     */
    private Bitmap backgroundBitmap;

    /**
     * loading's mode,use to determine the origin
     * <br />
     * <b>0:</b> the loading will progress from left to right.
     * <br />
     * <b>1:</b> the loading will progress from top to bottom.
     * <br />
     * <b>2:</b> the loading will progress from right to left.
     * <br />
     * <b>3:</b> the loading will progress from bottom to top.
     */
    private int clipMode;

    /**
     * the progress bitmap, it will be clipped by progress value.
     */
    private Bitmap progressBitmap;
    private int progressResId;

    /**
     * the width of bitmap
     */
    private int bitmapWidth = 0;

    /**
     * the height of bitmap
     */
    private int bitmapHeight = 0;
    private int backgroundResId;

    /**
     * the ratio of loading
     */
    private float progressFraction = 0;

    /**
     * the max value of the loading progress.
     */
    private int maxProgress = 100;

    public MyProgress(Context context) {
        this(context, null);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs   attribute
     */
    public MyProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs   attribute
     */
    public MyProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * parse attributes from xml
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        // get styled attribute
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyProgress);

        // init define attributes
        backgroundResId = a.getResourceId(R.styleable.MyProgress_mp_background, 0);
        progressResId = a.getResourceId(R.styleable.MyProgress_mp_progressImage, 0);
        clipMode = a.getInteger(R.styleable.MyProgress_mp_clipMode, 0);
        maxProgress = a.getInteger(R.styleable.MyProgress_mp_max, 100);
        // The initial progress defaults to 100, i.e. full at the default max. For example,
        // progress 50 with max 200 gives 0.5.
        progressFraction = (a.getInteger(R.styleable.MyProgress_mp_progress, 100) * 1.0f / maxProgress);

        // recycle current TypedArray
        a.recycle();

        // load bitmap
        if (progressResId != 0) {
            // Without an image attribute, bundled drawables are used for both layers.
            progressBitmap = BitmapFactory.decodeResource(getResources(), progressResId);
        } else {
            progressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_progress);
        }

        if (backgroundResId != 0) {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
        } else {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_background);
        }

        // get height and width
        bitmapWidth = progressBitmap.getWidth();
        bitmapHeight = progressBitmap.getHeight();
        Log.e("init", "width=" + bitmapWidth + ";height=" + bitmapHeight);
    }

    /**
     * On the final frame the target value is set, then the finish listener runs.
     */
    private void onAnimationUpdate(@Nullable OnFinishListener listener, ValueAnimator animation) {
        if (animation.getAnimatedFraction() >= 1.0f) {
            setProgress(Integer.parseInt(animation.getAnimatedValue().toString()));
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            // ofInt delivers boxed Integer values, read back here through their string form.
            setProgress(Integer.parseInt(animation.getAnimatedValue().toString()));
        }
    }

    /**
     * Cuts out the part of the bitmap matching the fraction and draws it at the spot it was taken
     * from. For example, mode 2 with width 200 and fraction 0.25 cuts 50 px starting at x = 150.
     */
    public void drawClipped(Canvas canvas, Bitmap progressBitmap,
                            float progressFraction) {
        // get the width and height of progress bitmap
        int w = progressBitmap.getWidth();
        int h = progressBitmap.getHeight();

        // calculate the start point of x and y
        int startX = 0;
        int startY = 0;

        if (clipMode == 0) {
            // The compound assignment truncates back to int, e.g. 200 * 0.333 gives 66.
            w *= progressFraction;
        }

        if (clipMode == 1) {
            h *= progressFraction;
        }

        if (clipMode == 2) {
            int clippedWidth = (int) (w * progressFraction);
            startX = w - clippedWidth;
            w = clippedWidth;
        }

        if (clipMode == 3) {
            int clippedHeight = (int) (h * progressFraction);
            startY = h - clippedHeight;
            h = clippedHeight;
        }

        // an empty part cannot be cut out of the bitmap
        if (w == 0 || h == 0) {
            return;
        }

        // generate part of the progress bitmap
        Bitmap dest = Bitmap.createBitmap(progressBitmap, startX, startY, w, h, null, false);

        // draw the part of the proress bitmap
        canvas.drawBitmap(dest, startX, startY, null);
    }

    /**
     * animate the progress to the target value in 3000ms
     *
     * @param progress given progress
     */
    public void animateProgress(int progress, @Nullable OnFinishListener listener) {
        // Counts from 0 up to progress over 3 seconds; progress uses the same units as
        // maxProgress.
        ValueAnimator animation = ValueAnimator.ofInt(0, progress);
        animation.setDuration(3000);

        animation.addUpdateListener((animator) -> onAnimationUpdate(listener, animator));

        animation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw background
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);

        // draw clipped bitmap
        drawClipped(canvas, progressBitmap, progressFraction);
    }

    @Override
    protected void onMeasure(int measureWidth, int measureHeight) {
        super.onMeasure(measureWidth, measureHeight);
        // Ignores the size the parent asks for; the view is always exactly the progress image
        // size.
        setMeasuredDimension(bitmapWidth, bitmapHeight);
    }

    /**
     * set the current progress.
     *
     * @param progress current progress
     */
    public void setProgress(int progress) {
        // For example, 30 with the default max of 100 gives 0.3.
        progressFraction = progress * 1.0f / maxProgress;

        invalidate();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
