/*
 * Wraps an Android Drawable as a sticker and paints it into realBounds after concatenating the
 * sticker's matrix onto the canvas. The constructors differ mainly in how they size it: realBounds
 * comes from a recorded original size or the drawable's intrinsic size, and the matrix gets a
 * scale that fits the width, both sides, or the height to a target. getWidth and getHeight prefer
 * originalWidth/originalHeight over the intrinsic size, so pinning those fields changes every
 * later size query and every ratio computed from them. draw saves the canvas, paints, then fills
 * bitmapPoints with the mapped corners.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evredex.fxy.model.DraftSticker;
import com.glidebitmappool.GlideBitmapFactory;

import java.util.Arrays;

/**
 * A {@link Sticker} implementation that draws an Android {@link android.graphics.drawable.Drawable}
 * resource.
 *
 */
public class DrawableSticker extends Sticker {

  private Drawable drawable;
  private String code;
  private String code_location;
  private String code_type;
  private int paintWidth;
  private final Paint borderPaint = new Paint();
  /**
   * Scratch arrays of four x,y corner pairs: bounds receives the unmapped corners and bitmapPoints
   * the mapped ones on every draw.
   */
  private final float[] bounds = new float[8];
  private final float[] bitmapPoints = new float[8];
  private int radius;
  private boolean is_fill;
  /**
   * Rectangle in the sticker's own coordinates that the drawable is stretched into before each
   * draw; the matrix maps it onto the view.
   */
  private Rect realBounds;
  /**
   * -1 means unset, so getWidth and getHeight fall back to the drawable's intrinsic size.
   */
  private int originalWidth = -1, originalHeight = -1;
  /**
   * Starts at -1 and changes only through setScale.
   */
  private double scale = -1;
  private boolean isVertical = false;




  private boolean isEnhanch = false;

  /**
   * With no drawable and no pinned size, getWidth and getHeight both return -1 here, so realBounds
   * starts as Rect(0, 0, -1, -1).
   */
  public DrawableSticker(int type, boolean is_fill,int paintWidth, int radius) {
    this.radius = radius;
    this.is_fill = is_fill;
    this.type = type;
    this.paintWidth = paintWidth;
    realBounds = new Rect(0, 0, getWidth(), getHeight());
  }

  public int getPaintWidth() {
    return paintWidth;
  }

  public void setPaintWidth(int paintWidth) {
    this.paintWidth = paintWidth;
  }

  public int getRadius() {
    return radius;
  }

  public void setRadius(int radius) {
    this.radius = radius;
    // The current drawable must be a GradientDrawable: any other type fails the cast with
    // ClassCastException, and a null drawable fails on setCornerRadius.
    GradientDrawable myGrad = (GradientDrawable) drawable;
    myGrad.setCornerRadius(radius);
    drawable = myGrad;
  }

  public void setTyep(int type) {
    this.type = type;
  }

  public DrawableSticker(Drawable drawable) {
    // A null drawable leaves both drawable and realBounds null.
    if (drawable != null){
      this.drawable = drawable;
      realBounds = new Rect(0, 0, getWidth(), getHeight());
    }

  }

  public DrawableSticker(Drawable drawable, DraftSticker draftSticker, double finalZoomRatio, boolean isOrigin){
    // With no drawable, realBounds stays null and both original sizes stay -1.
    if (drawable == null){
      return;
    }
    this.drawable = drawable;
    int width = getWidth();
    int height = getHeight();

    // A recorded original width of -1 or 0 means none was saved, so the intrinsic size is kept;
    // otherwise both recorded dimensions become the pinned original size.
    if (draftSticker.getOriginalWidth() != -1 && draftSticker.getOriginalWidth() != 0){
      width = originalWidth = draftSticker.getOriginalWidth();
      height = originalHeight =  draftSticker.getOriginalHeight();
      // With isOrigin, dividing here and multiplying below round-trips to the recorded size up to
      // int truncation: 301 / 1.5 gives 200, then 200 * 1.5 gives 300.
      if (isOrigin){
        width = (int) (draftSticker.getOriginalWidth() / finalZoomRatio);
        height = (int) (draftSticker.getOriginalHeight() / finalZoomRatio);
      }
    }
    // Without a recorded size, isOrigin scales the intrinsic size instead, e.g. 200 x 100 at ratio
    // 1.5 gives bounds 300 x 150; this constructor sets no matrix scale.
    if (isOrigin){
      width = (int) (width * finalZoomRatio);
      height = (int) (height * finalZoomRatio);
    }
    realBounds = new Rect(0 , 0 , width , height);
  }

  public DrawableSticker(Drawable drawable, float stickerWidth) {
    this.drawable = drawable;
    realBounds = new Rect(0, 0, getWidth(), getHeight());
    // Uniform scale that maps the intrinsic width onto stickerWidth, e.g. 400 wide to 200 gives
    // 0.5 on both axes; setScale discards whatever the matrix held before.
    float xRatio = stickerWidth / getWidth();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(Drawable drawable, float stickerWidth, int type) {
    this.type = type;
    this.drawable = drawable;
    realBounds = new Rect(0, 0, getWidth(), getHeight());
    float xRatio = stickerWidth / getWidth();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }
  public DrawableSticker(String path , DraftSticker draftSticker, double finalZoomRatio , boolean isOrgin){
    // Decodes the file through GlideBitmapFactory into a BitmapDrawable, sizes it from the draft,
    // then records the file path on the sticker.
    this(new BitmapDrawable(GlideBitmapFactory.decodeFile(path)) , draftSticker , finalZoomRatio ,isOrgin);
    setPath(path);
  }

  public DrawableSticker(String path, float stickerWidth, float stickerHeight, int type) {
    this(path);
    this.type = type;
    // Width and height scale independently, so the aspect ratio can change: a 100 x 50 image
    // fitted to 200 x 200 gets x 2 and y 4.
    float xRatio = stickerWidth / getWidth();
    float yRatio = stickerHeight / getHeight();
    Log.e("ratio", "x=" + xRatio + "y=" + yRatio);
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(String path, float stickerWidth, int type) {
    this(path);
    this.type = type;
    float xRatio = stickerWidth / getWidth();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(String path, float stickerWidth) {
    this(path);
    float xRatio = stickerWidth / getWidth();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(int size, Drawable drawable){
    this(drawable);
    // Fits the height to half of size, uniformly: size 600 and height 150 give 300 / 150 = 2 on
    // both axes.
    float xRatio = size / 2f / getHeight();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(int sizeD, Drawable drawable, int type) {
    this(sizeD, drawable, type, false);
  }

  public DrawableSticker(int sizeD, Drawable drawable, int type, boolean isOriginSize) {
    this(sizeD, drawable, type, isOriginSize, false);
  }

  public DrawableSticker(int sizeD, Drawable drawable, int type, boolean isOriginSize , boolean isVertical) {
    this(drawable);
    this.type = type;
    this.isVertical = isVertical;
    // Pins the original size to the intrinsic one for the listed element types, or for any type
    // when isOriginSize is set. The ratio below is unchanged by this, since getHeight already
    // reported the intrinsic height, but later getWidth/getHeight keep returning these values even
    // after setDrawable swaps in a drawable of another size.
    if ((!isOriginSize) && (type == Sticker.ELE_IMG || type == Sticker.ELE_LOGO || type == Sticker.ELE_QRCODE || type == Sticker.ELE_BARCODE ||
            type == Sticker.ELE_LINE)) {
      originalWidth = drawable.getIntrinsicWidth();
      originalHeight = drawable.getIntrinsicHeight();
    }
    float xRatio = sizeD / 2f / getHeight();
    float yRatio = xRatio;
    if (isOriginSize){
      originalWidth = drawable.getIntrinsicWidth();
      originalHeight = drawable.getIntrinsicHeight();
    }
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(int sizeD, Drawable drawable, int type, int paintWidth){
    this(drawable);
    this.type = type;
    this.paintWidth = paintWidth;
    float xRatio = sizeD / 2f / getHeight();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }

  public DrawableSticker(int sizeD, Drawable drawable, int type, int paintWidth, int radius){
    this(drawable);
    this.type = type;
    // radius is only stored here; unlike setRadius it does not touch the drawable's corners.
    this.radius = radius;
    this.paintWidth = paintWidth;
    float xRatio = sizeD / 2f / getHeight();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }


  public DrawableSticker(String path){
    // Drawable.createFromPath yields null when the file can't be decoded, which leaves the sticker
    // without a drawable.
    this(Drawable.createFromPath(path));
    setPath(path);
  }

  public DrawableSticker(int sizeD, String path, int type){
    this(path);
    this.type = type;
    // Same half-size height fit as the size-and-drawable constructors.
    float xRatio = sizeD / 2f / getHeight();
    float yRatio = xRatio;
    Matrix matrix = getMatrix();
    matrix.setScale(xRatio, yRatio);
    setMatrix(matrix);
  }



  @NonNull
  @Override
  public Drawable getDrawable() {
    return drawable;
  }

  @NonNull
  @Override
  public DrawableSticker setDrawable(@NonNull Drawable drawable) {
    // realBounds is not updated, so the new drawable is stretched into the previous bounds on the
    // next draw.
    this.drawable = drawable;
    return this;

  }

  @Override
  public void draw(@NonNull Canvas canvas) {

    try {
      canvas.save();
      // Concatenating keeps any transform already on the canvas and applies the sticker's matrix
      // on top of it.
      canvas.concat(getMatrix());
      if (drawable != null) {
        // Setting bounds on each draw makes realBounds, not the drawable's own bounds, decide the
        // painted size.
        drawable.setBounds(realBounds);
        drawable.draw(canvas);
      }

      // Fills bitmapPoints with the sticker's four corners after mapping, as x,y pairs.
      getStickerPoints(this, bitmapPoints);
      float x1 = bitmapPoints[0];
      float y1 = bitmapPoints[1];
      float x2 = bitmapPoints[2];
      float y2 = bitmapPoints[3];
      float x3 = bitmapPoints[4];
      float y3 = bitmapPoints[5];
      float x4 = bitmapPoints[6];
      float y4 = bitmapPoints[7];
      // Every type goes to default, so the restore pairs with the save above; when something
      // throws, the catch restores instead.
      switch (type) {
        default:
          canvas.restore();
          break;
      }


    }catch (Exception e){
      canvas.restore();
    }

  }

  public void getStickerPoints(@Nullable Sticker sticker, @NonNull float[] dst) {
    // A null sticker yields all-zero corners.
    if (sticker == null) {
      Arrays.fill(dst, 0);
      return;
    }
    getWidth();
    // Reads the sticker's corner points into the shared bounds array, then has the sticker map
    // them into dst.
    sticker.getBoundPoints(bounds);
    sticker.getMappedPoints(dst, bounds);
  }

  @NonNull
  @Override
  public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    // With no drawable this does nothing; the sticker is returned either way so calls can chain.
    if (drawable != null) {
      drawable.setAlpha(alpha);
    }
    return this;
  }

  @Override
  public int getWidth() {
    // A pinned original width wins over the drawable; with neither, -1 is returned.
    if (originalWidth != -1){
      return originalWidth;
    }
    return (drawable != null) ? drawable.getIntrinsicWidth() : -1;
  }

  public boolean isEnhanch() {
    return isEnhanch;
  }

  public void setEnhanch(boolean enhanch) {
    isEnhanch = enhanch;
  }

  @Override
  public int getHeight() {
    if (originalHeight != -1){
      return originalHeight;
    }
    return (drawable != null) ? drawable.getIntrinsicHeight() : -1;
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode_type() {
    return code_type;
  }

  public void setCode_type(String code_type) {
    this.code_type = code_type;
  }

  @Override
  public void release() {
    // After the base release the drawable reference is dropped, so draw paints nothing and
    // getWidth/getHeight return -1 unless an original size was pinned.
    super.release();
    if (drawable != null) {
      drawable = null;
    }
  }

  public boolean is_fill() {
    return is_fill;
  }

  public void setIs_fill(boolean is_fill) {
    this.is_fill = is_fill;
  }

  public Rect getRealBounds() {
    // Returns the field itself, so changing this Rect resizes the next draw.
    return realBounds;
  }

  public void setRealBounds(Rect realBounds) {
    this.realBounds = realBounds;
  }


  public Paint getBorderPaint() {
    return borderPaint;
  }

  public float[] getBounds() {
    return bounds;
  }

  public float[] getBitmapPoints() {
    return bitmapPoints;
  }

  public String getCode_location() {
    return code_location;
  }

  public void setCode_location(String code_location) {
    this.code_location = code_location;
  }

  public int getOriginalWidth() {
    return originalWidth;
  }

  public void setOriginalWidth(int originalWidth) {
    this.originalWidth = originalWidth;
  }

  public int getOriginalHeight() {
    return originalHeight;
  }

  public void setOriginalHeight(int originalHeight) {
    this.originalHeight = originalHeight;
  }

  public double getScale() {
    return scale;
  }

  public void setScale(double scale) {
    this.scale = scale;
  }

  public boolean isVertical() {
    return isVertical;
  }

  public void setVertical(boolean vertical) {
    isVertical = vertical;
  }
}
