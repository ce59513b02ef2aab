/*
 * Draws a heart-shaped progress indicator from two bitmaps that are loaded once at construction.
 * Each frame draws the empty heart in an offscreen layer, erases part of it according to progress,
 * then draws the filled heart over it. setProgress stores the value and triggers a redraw. Drawing
 * uses the bitmaps' own pixel sizes and never scales them.
 */
package com.dorronor.lovetest.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dorronor.lovetest.R;

public class HeartProgressView extends View {
   /**
    * Fraction of the empty heart's height that is left uncleared. 0 clears it all, and 1 clears
    * nothing.
    */
   private float progress;
   private Resources resources;
   private Paint emptyPaint;
   private Paint filledPaint;
   private Bitmap emptyBitmap;
   private Bitmap filledBitmap;
   /**
    * Bitmap pixel sizes cached so that onDraw can compute offsets without querying the bitmaps.
    */
   private int emptyWidth;
   private int emptyHeight;
   private int filledWidth;
   private int filledHeight;

   public HeartProgressView(Context context) {
      super(context, null);
      // Must be assigned before loadBitmaps, which dereferences this field.
      resources = getResources();
      loadBitmaps();
      setupPaints();
   }

   public HeartProgressView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);

      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartProgressView);
      // Reads the starting progress; it defaults to 0.
      progress = typedArray.getFloat(R.styleable.HeartProgressView_heartProgress, 0f);
      typedArray.recycle();

      resources = getResources();
      loadBitmaps();
      setupPaints();
   }

   private void loadBitmaps() {
      // Casts to BitmapDrawable, so these resources must decode to plain bitmaps.
      emptyBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.heart_empty)).getBitmap();
      emptyWidth = emptyBitmap.getWidth();
      emptyHeight = emptyBitmap.getHeight();

      filledBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.heart_full)).getBitmap();
      filledWidth = filledBitmap.getWidth();
      filledHeight = filledBitmap.getHeight();
   }

   private void setupPaints() {
      // Hardware layer: the view is rendered into its own layer, which the offscreen saveLayer
      // drawing happens within.
      setLayerType(LAYER_TYPE_HARDWARE, null);

      emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      emptyPaint.setFilterBitmap(true);
      emptyPaint.setDither(true);

      filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      filledPaint.setFilterBitmap(true);
      filledPaint.setDither(true);
   }

   @Override
   @SuppressLint("DrawAllocation")
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      int canvasWidth = getWidth();
      int canvasHeight = getHeight();

      // The offscreen layer keeps the CLEAR mode below erasing only pixels drawn in this layer,
      // not what lies beneath the view. restoreToCount then composites the layer back.
      int saveLevel = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);

      // When the canvas fits inside the filled bitmap, the filled heart sits at the origin.
      // Otherwise both images shift by half the size difference. With filled 120 wide, empty 100
      // wide and canvas 200 wide, x is 10 + 40 = 50. An offset turns negative when only one side
      // is larger.
      if (canvasHeight <= filledHeight && canvasWidth <= filledWidth) {
         canvas.drawBitmap(emptyBitmap, (filledWidth - emptyWidth) / 2, (filledHeight - emptyHeight) / 2, emptyPaint);
      } else {
         canvas.drawBitmap(emptyBitmap,
                 (filledWidth - emptyWidth) / 2 + (canvasWidth - filledWidth) / 2,
                 (filledHeight - emptyHeight) / 2 + (canvasHeight - filledHeight) / 2,
                 emptyPaint);
      }

      // Clear the part of the empty heart that the progress fills
      emptyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      // The rectangle runs from the empty heart's top down to emptyHeight*(1-progress). With
      // height 100 and progress 0.3 it clears the top 70 rows, leaving the bottom 30.
      if (canvasHeight <= filledHeight && canvasWidth <= filledWidth) {
         canvas.drawRect((filledWidth - emptyWidth) / 2,
                 (filledHeight - emptyHeight) / 2,
                 emptyWidth + (filledWidth - emptyWidth) / 2,
                 emptyHeight - emptyHeight * progress + (filledHeight - emptyHeight) / 2, emptyPaint);
      } else {
         canvas.drawRect((filledWidth - emptyWidth) / 2 + (canvasWidth - filledWidth) / 2,
                 (filledHeight - emptyHeight) / 2 + (canvasHeight - filledHeight) / 2,
                 emptyWidth + (filledWidth - emptyWidth) / 2 + (canvasWidth - filledWidth) / 2,
                 emptyHeight - emptyHeight * progress + (filledHeight - emptyHeight) / 2 + (canvasHeight - filledHeight) / 2,
                 emptyPaint);
      }
      // Resets the mode so the next frame's empty-heart drawBitmap is not drawn with CLEAR.
      emptyPaint.setXfermode(null);

      if (canvasHeight <= filledHeight && canvasWidth <= filledWidth) {
         canvas.drawBitmap(filledBitmap, 0, 0, filledPaint);
      } else {
         canvas.drawBitmap(filledBitmap,
                 (canvasWidth - filledWidth) / 2,
                 (canvasHeight - filledHeight) / 2,
                 filledPaint);
      }

      canvas.restoreToCount(saveLevel);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Sizing is left to View's default and ignores the bitmap sizes. onDraw copes with a canvas
      // smaller or larger than them.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void setProgress(float progress) {
      // No clamping is applied; the value is used directly in onDraw's height arithmetic.
      this.progress = progress;
      invalidate();
   }
}
