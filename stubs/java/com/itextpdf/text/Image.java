// Stand-in for iText 5 (AGPL, not used): only the members this app calls; the PDF is written by pdfbox-android (Apache-2.0).
package com.itextpdf.text;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/** An image file to place on a page; its size in points is its size in pixels until scaled. */
public class Image implements Element {
    public static final int ALIGN_CENTER = 1;

    final String path;
    private final float width;
    private final float height;
    private float percent = 100;
    int alignment;

    private Image(String path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public static Image getInstance(String filename) throws BadElementException, IOException {
        if (!new File(filename).isFile()) {
            throw new IOException(filename + " not found");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException(filename + " is not a recognized image");
        }
        return new Image(filename, options.outWidth, options.outHeight);
    }

    public float getWidth() {
        return width;
    }

    public void scalePercent(float percent) {
        this.percent = percent;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    float getScaledWidth() {
        return width * percent / 100;
    }

    float getScaledHeight() {
        return height * percent / 100;
    }
}
