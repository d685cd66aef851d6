/*
 * Checks the document-cropping library against pictures whose answers are known in advance. photo
 * draws a tilted white quadrilateral on a dark background, with a black square near its top-left
 * corner, and ScanJobTest reuses the same picture. The corner test compares SmartCropper.scan with
 * the drawn corners and with a blank picture. The crop test runs CropImageView's asynchronous crop
 * and then its frame checks. The filter test reads single pixels from each ImageFilter output on a
 * flat colour crossed by a dark stroke.
 */
package com.evredex.fxy.a4scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import me.pqpo.smartcropperlib.ImageFilter;
import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

/** The document rules: corners found and ordered, the perspective crop, and each scan filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRulesTest {

    /** A tilted white sheet on a dark desk, with a black mark in its top-left corner. */
    static Bitmap photo() {
        // The picture is 400 by 300 px. The sheet's corners are drawn clockwise from the top left,
        // the same order that scan must return.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(60, 50, 40));
        Path sheet = new Path();
        sheet.moveTo(60, 40);
        sheet.lineTo(330, 60);
        sheet.lineTo(350, 260);
        sheet.lineTo(40, 250);
        sheet.close();
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        c.drawPath(sheet, white);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        // A 30 × 30 px square from (80, 70) to (110, 100), inside the sheet near its top-left
        // corner, so the crop's orientation can be checked.
        c.drawRect(80, 70, 110, 100, black);
        return b;
    }

    @Test
    public void cornersComeTopLeftTopRightBottomRightBottomLeft() {
        Point[] p = SmartCropper.scan(photo(), null);
        int[][] want = {{60, 40}, {330, 60}, {350, 260}, {40, 250}};
        for (int i = 0; i < 4; i++) {
            // Each coordinate may differ from the drawn corner by up to 6 px.
            assertEquals("x of corner " + i, want[i][0], p[i].x, 6);
            assertEquals("y of corner " + i, want[i][1], p[i].y, 6);
        }
        Bitmap empty = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        empty.eraseColor(Color.GRAY);
        // A uniform grey picture has no edges to find, so scan returns the picture's own bounds.
        // The far corners sit at the width and height themselves, (200, 100), not at (199, 99).
        Point[] full = SmartCropper.scan(empty, null);
        assertArrayEquals("no sheet: the whole picture", new Point[]{new Point(0, 0), new Point(200, 0),
                new Point(200, 100), new Point(0, 100)}, full);
    }

    @Test
    public void cropStraightensTheSheetAndRefusesATwistedFrame() throws Exception {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication());
        view.setImageToCrop(photo());
        // The corners found by setImageToCrop form a frame that canRightCrop accepts.
        assertTrue(view.canRightCrop());
        Bitmap[] out = new Bitmap[1];
        view.cropAsync(b -> out[0] = b);
        // The crop's callback needs the main looper idled to run. The loop idles it and sleeps in
        // 20 ms steps until the bitmap arrives or 5 s pass, and the assertion below fails on a
        // timeout.
        for (long end = System.currentTimeMillis() + 5000; out[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(out[0]);
        // the longer edges: top 270.7 / bottom 310.2 wide, left 212.1 / right 201.0 high
        assertEquals(310, out[0].getWidth(), 4);
        assertEquals(212, out[0].getHeight(), 4);
        // The mark spans 20 to 50 px right of and 30 to 60 px below the sheet's top-left corner
        // (60, 40). Even with the width stretched from about 271 to 310, (45, 42) of the output
        // still falls on it, unless the sheet came out flipped or rotated.
        assertTrue("the mark lands top left", Color.red(out[0].getPixel(45, 42)) < 60);
        assertTrue("paper elsewhere", Color.red(out[0].getPixel(out[0].getWidth() / 2, out[0].getHeight() / 2)) > 240);
        // A point 3 px in from the output's bottom-right corner must already be paper, red above
        // 200, not the desk's red of 60.
        assertTrue("no desk in the corners", Color.red(out[0].getPixel(out[0].getWidth() - 3, out[0].getHeight() - 3)) > 200);

        Point[] p = view.getCropPoints();
        Point tl = new Point(p[0]);
        // Moving the top-left corner 10 px below and to the right of the bottom-right one twists
        // the frame. The test edits the array returned by getCropPoints in place and expects
        // canRightCrop to see the change.
        p[0].set(p[2].x + 10, p[2].y + 10);
        assertFalse("a corner dragged past its opposite", view.canRightCrop());
        // The corner is restored from the copy taken first, because the points were changed in
        // place.
        p[0].set(tl.x, tl.y);
        view.setFullImgCrop();
        // setFullImgCrop frames the whole picture, so the bottom-right corner becomes (400, 300),
        // the picture's width and height.
        assertEquals(new Point(400, 300), view.getCropPoints()[2]);
    }

    @Test
    public void filtersChangeAKnownPictureAsNamed() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The paper colour (200, 150, 100) fills the picture, with a stroke 4 px wide covering x
        // 18 to 21 at every y.
        src.eraseColor(Color.rgb(200, 150, 100));
        for (int x = 18; x < 22; x++) {
            for (int y = 0; y < 20; y++) {
                src.setPixel(x, y, Color.rgb(100, 90, 80)); // a stroke of grey-brown text
            }
        }
        ImageFilter filter = new ImageFilter(src);

        int gray = filter.gray().getPixel(5, 5);
        // 59.8 + 88.05 + 11.4 = 159.25, which comes out as 159; equal red and blue show a true
        // grey.
        assertEquals(159, Color.red(gray)); // .299*200 + .587*150 + .114*100
        assertEquals(Color.red(gray), Color.blue(gray));

        // Brightness adds 35 to each channel here: 200 becomes 235, 150 becomes 185 and 100
        // becomes 135.
        assertEquals(Color.rgb(235, 185, 135), filter.brightness().getPixel(5, 5));

        Bitmap bw = filter.blackWhite();
        assertEquals(Color.WHITE, bw.getPixel(5, 5));
        // (5, 5) is paper and (19, 5) lies inside the stroke, so the threshold must fall between
        // the two colours.
        assertEquals(Color.BLACK, bw.getPixel(19, 5));

        int enhanced = filter.enhanceLight().getPixel(5, 5);
        // Paper's red minus blue starts at 100; enhancing must widen that gap and also push red
        // above 200.
        assertTrue("more contrast and colour", Color.red(enhanced) - Color.blue(enhanced) > 100);
        assertTrue("lighter", Color.red(enhanced) > 200);

        Bitmap sharp = filter.sharpen();
        // x 18 is the first stroke column and x 17 the last paper column, so sharpening pushes the
        // two sides of the edge apart. x 5, far from any edge, must keep its exact colour.
        assertTrue("the stroke edge darkens", Color.red(sharp.getPixel(18, 5)) < 100);
        assertTrue("the paper beside it lightens", Color.red(sharp.getPixel(17, 5)) > 200);
        assertEquals("flat paper stays", src.getPixel(5, 5), sharp.getPixel(5, 5));
        filter.release();
    }
}
