/*
 * Pairs one bitmap with a selection flag that defaults to false.
 */
package com.evredex.fxy.model;

/**
 * One cut piece of a long picture for printing.
 */
public class ImagePiece {

    /**
     * Only the reference is kept, so the same Bitmap object is shared with whoever set it.
     */
    private android.graphics.Bitmap bitmap;
    private boolean select;

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
