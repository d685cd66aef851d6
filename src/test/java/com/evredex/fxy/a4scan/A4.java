package com.evredex.fxy.a4scan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared steps of the A4 scan tests: wait on the main looper, pictures as the camera hands them on. */
final class A4 {
    private A4() {
    }

    /** Runs the main looper until the condition holds (worker threads and answers post there). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** The next activity the screen starts, waiting for it. */
    static Intent next(Activity screen) throws InterruptedException {
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    /** A photo as a JPEG file, the way the camera or the album hands it on. */
    static File jpeg(Context app, Bitmap bitmap, String name) throws IOException {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }
}
