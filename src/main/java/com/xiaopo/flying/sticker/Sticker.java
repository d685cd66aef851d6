package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * One element on a {@link StickerView}: its local size (getWidth/getHeight) is placed on the view
 * by {@link #getMatrix()}. The public fields carry the element kind and the image filter state the
 * editors keep with each element.
 */
public abstract class Sticker {

    /** Element kinds, kept in {@link #type}. */
    public static final int ELE_TEXT = 1;
    public static final int ELE_IMG = 2;
    public static final int ELE_LOGO = 3;
    public static final int ELE_QRCODE = 4;
    public static final int ELE_BARCODE = 5;
    public static final int ELE_LINE = 6;
    public static final int ELE_TIME = 7;
    public static final int ELE_TIME_TEXT = 8;
    public static final int ELE_BK = 9;

    /** One of the ELE_* kinds; 0 when the creator did not give one. */
    public int type;
    /** Image filter chosen for a picture element (0 = none). */
    public int filter_type;
    /** Brightness and saturation of the picture filter (0 = unchanged), as the editor's sliders give them. */
    public double brightness;
    public double saturation;

    private final Matrix matrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF trappedRect = new RectF();
    private boolean is_lock;
    /** Source file of the element's picture, and the one before the last filter was applied. */
    private String path;
    private String old_path;

    public boolean is_lock() {
        return is_lock;
    }

    public void setIs_lock(boolean is_lock) {
        this.is_lock = is_lock;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOld_path() {
        return old_path;
    }

    public void setOld_path(String old_path) {
        this.old_path = old_path;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    public Sticker setMatrix(@NonNull Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    @NonNull
    public abstract Drawable getDrawable();

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /** Local corners as x,y pairs in the order left-top, right-top, left-bottom, right-bottom. */
    public void getBoundPoints(@NonNull float[] points) {
        points[0] = 0f;
        points[1] = 0f;
        points[2] = getWidth();
        points[3] = 0f;
        points[4] = 0f;
        points[5] = getHeight();
        points[6] = getWidth();
        points[7] = getHeight();
    }

    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    @NonNull
    private RectF getBound() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** Axis-aligned box around the sticker on the view (after rotation). */
    @NonNull
    public RectF getMappedBound() {
        RectF dst = new RectF();
        matrix.mapRect(dst, getBound());
        return dst;
    }

    /** Left of the sticker's box on the view. */
    public int getLeftLocationX() {
        return (int) getMappedBound().left;
    }

    /** Top of the sticker's box on the view. */
    public int getLeftLocationY() {
        return (int) getMappedBound().top;
    }

    @NonNull
    private PointF getCenterPoint() {
        return new PointF(getWidth() * 1f / 2, getHeight() * 1f / 2);
    }

    @NonNull
    public PointF getMappedCenterPoint() {
        PointF center = getCenterPoint();
        float[] src = {center.x, center.y};
        float[] dst = new float[2];
        matrix.mapPoints(dst, src);
        return new PointF(dst[0], dst[1]);
    }

    public float getCurrentHeight() {
        return getMatrixScale(matrix) * getHeight();
    }

    public float getCurrentWidth() {
        return getMatrixScale(matrix) * getWidth();
    }

    /** Scale of the matrix along the x axis, rotation taken out. */
    private float getMatrixScale(@NonNull Matrix matrix) {
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2)
                + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /** Rotation in degrees, -180..180. */
    public float getCurrentAngle() {
        return getMatrixAngle(matrix);
    }

    private float getMatrixAngle(@NonNull Matrix matrix) {
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X),
                getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    private float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /** True when the view point lies inside the (possibly rotated) sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] local = {x, y};
        inverse.mapPoints(local);
        trappedRect.set(0, 0, getWidth(), getHeight());
        return trappedRect.contains(local[0], local[1]);
    }

    public void release() {
    }
}
