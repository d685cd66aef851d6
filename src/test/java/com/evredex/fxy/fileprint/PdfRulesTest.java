/*
 * Checks that ImgToPdfUtil.loadPaths turns image files into a PDF with one A4 page per image.
 * image draws solid-colour bitmaps into the Robolectric app's cache directory and saves them to
 * disk. The tests pass those paths to loadPaths, then reopen the returned path with pdfbox to
 * check the page count, each page's media box and the image objects on it. NATIVE graphics mode
 * gives the bitmaps real pixels to compress. seedObject decodes one base64 entry from the seed
 * JSON under stubs/server.
 */
package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.utils.Pdf.ImgToPdfUtil;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** The PDF rule of file print: images joined into an A4 PDF, one page per image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfRulesTest {

    /**
     * Writes a width x height bitmap filled with one colour into the cache directory under the
     * given name, so a later call with the same name overwrites it.
     */
    static File image(int width, int height, int color, String name) throws IOException {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A name ending in .png is saved as PNG and any other name as JPEG; the quality of 90
            // matters only for JPEG, because PNG is lossless.
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** An object of the file seed (stubs/server/seed-files.json). */
    static byte[] seedObject(String key) throws IOException {
        // The relative path resolves against the JVM's working directory, so the seed file must
        // sit under it.
        String seed = new String(Files.readAllBytes(new File("stubs/server/seed-files.json").toPath()), "UTF-8");
        // The MIME decoder skips line breaks and other non-base64 characters, so base64 text that
        // is wrapped across lines in the JSON still decodes.
        return java.util.Base64.getMimeDecoder().decode(JSON.parseObject(seed).getJSONObject("seed_objects").getString(key));
    }

    @Test
    public void imagesAreJoinedIntoOneA4PagePerImage() throws Exception {
        // One landscape JPEG and one portrait PNG, so both formats and both orientations go
        // through loadPaths.
        File jpg = image(1190, 600, Color.RED, "a.jpg");
        File png = image(300, 900, Color.BLUE, "b.png");

        // loadPaths returns the path of the PDF it wrote, which is then loaded back from disk.
        String path = ImgToPdfUtil.loadPaths(Arrays.asList(jpg.getPath(), png.getPath()));

        try (PDDocument pdf = PDDocument.load(new File(path))) {
            assertEquals(2, pdf.getNumberOfPages());
            for (PDPage page : pdf.getPages()) {
                // 595 x 842 points is A4 in PDF user space, where one point is 1/72 inch. Every
                // page must have this size whatever the image's size or shape; 0.5 allows for
                // rounding of the box.
                assertEquals(595, page.getMediaBox().getWidth(), 0.5);
                assertEquals(842, page.getMediaBox().getHeight(), 0.5);
                // Counts the XObject names in the page's resources. Exactly one per page shows
                // that each image is placed on its own page and not repeated on every page.
                int images = 0;
                for (com.tom_roush.pdfbox.cos.COSName n : page.getResources().getXObjectNames()) {
                    images++;
                }
                assertEquals(1, images);
            }
        }
    }

    @Test
    public void anImageThatCannotBeReadIsLeftOut() throws Exception {
        File jpg = image(1190, 600, Color.RED, "a.jpg");
        // A path in the same directory that is never written, so reading it fails.
        String gone = new File(jpg.getParent(), "gone.jpg").getPath();

        // The missing file comes first, so the test also shows that a failed read does not stop
        // the images listed after it.
        String path = ImgToPdfUtil.loadPaths(Arrays.asList(gone, jpg.getPath()));

        try (PDDocument pdf = PDDocument.load(new File(path))) {
            // Only the readable JPEG yields a page.
            assertEquals(1, pdf.getNumberOfPages());
        }
    }
}
