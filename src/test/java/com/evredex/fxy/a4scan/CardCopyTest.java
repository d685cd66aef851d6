/*
 * Drives the ID-card copy flow from start to finish. The card hub opens the ID-card screen. Each
 * of its two tiles gets a made-up photo through a picker result and then goes through a real
 * CropActivity. The print button then hands a rendered page file on to the print preview. The page
 * is checked pixel by pixel: its proportions, that each coloured card covers most of its expected
 * area, that the front lies above the back, that the card is not stretched, and that plain paper
 * shows at the edge.
 */
package com.evredex.fxy.a4scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evredex.fxy.R;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.card.CardMainActivity;
import com.evredex.fxy.viewA4.card.CardSfzActivity;
import com.evredex.fxy.viewA4.docscan.CropActivity;
import com.evredex.fxy.views.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import me.pqpo.smartcropperlib.view.CropImageView;

/** Job 77: an ID card's front and back, each photographed and cropped, copied onto one A4 page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardCopyTest {
    /**
     * The application whose cache folder holds the made-up photos.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // isConnected is static, so the value set before printing would otherwise carry over into
        // later tests.
        MyApplication.isConnected = false;
    }

    /** A card of one colour lying on a dark desk. */
    private static Bitmap cardPhoto(int color) {
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 40, 40));
        Paint p = new Paint();
        p.setColor(color);
        // The card is 214 x 135 px at (50, 60), about 1.59 to 1 like the 122 x 77 dp card on the
        // page. It leaves a dark margin on every side, so the cropper has edges to find against
        // the 40-grey desk.
        new Canvas(b).drawRect(50, 60, 264, 195, p);
        return b;
    }

    /** Taps a tile, picks the photo in the picker and crops it; the tile then shows the card. */
    private void copySide(CardSfzActivity card, int tile, int color) throws Exception {
        Thread.sleep(550); // ClickUtils ignores taps less than 500 ms apart
        card.findViewById(tile).performClick();
        // The tap starts the picker for a result. It is answered with a one-item "result" path
        // list, which the screen is expected to forward to CropActivity with type "crop".
        ShadowActivity.IntentForResult picker = shadowOf(card).getNextStartedActivityForResult();
        shadowOf(card).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Collections.singletonList(A4.jpeg(app, cardPhoto(color), "card" + tile + ".jpg").getPath()))));
        ShadowActivity.IntentForResult cropStart = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        assertEquals("crop", cropStart.intent.getStringExtra("type"));

        // CropActivity is built from the exact intent the card screen sent. Its bitmap arrives
        // later, so the test waits for it before tapping save.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropStart.intent).setup().get();
        CropImageView view = crop.findViewById(R.id.cropImageView);
        A4.await(() -> view.getBitmap() != null);
        crop.findViewById(R.id.imageViewSave).performClick();
        A4.await(crop::isFinishing);
        // Returns the crop screen's result under the card screen's original request, as the system
        // would after finish.
        shadowOf(card).receiveResult(cropStart.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void frontAndBackLandOnOneA4Page() throws Exception {
        CardMainActivity hub = Robolectric.buildActivity(CardMainActivity.class).setup().get();
        // The same 500 ms tap guard as in copySide.
        Thread.sleep(550);
        hub.findViewById(R.id.ly_card_sfz).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(CardSfzActivity.class.getName(), open.getComponent().getClassName());

        CardSfzActivity card = Robolectric.buildActivity(CardSfzActivity.class, open).setup().get();
        copySide(card, R.id.img_zm, Color.RED);
        copySide(card, R.id.img_fm, Color.BLUE);

        // The print button is tapped with the app marked as connected; tearDown clears the flag
        // again.
        MyApplication.isConnected = true;
        card.findViewById(R.id.iv_include_right).performClick();
        Intent print = shadowOf(card).getNextStartedActivity();
        assertEquals(PrePrintNewActivity.class.getName(), print.getComponent().getClassName());
        Bitmap page = BitmapFactory.decodeFile(print.getStringExtra("path"));
        // 300 / 420 is about 0.714. The tolerance of 0.01 absorbs rounding in the rendered
        // bitmap's size.
        assertEquals("A4 proportions (300 x 420)", 300f / 420, page.getWidth() / (float) page.getHeight(), 0.01);

        // Strong red with little blue counts as front, and the reverse as back. Summing y gives
        // each colour's mean row. The first and last red rows give the front's drawn height.
        long redY = 0, red = 0, blueY = 0, blue = 0, redTop = page.getHeight(), redBottom = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int c = page.getPixel(x, y);
                if (Color.red(c) > 200 && Color.blue(c) < 80) { red++; redY += y; redTop = Math.min(redTop, y); redBottom = y; }
                if (Color.blue(c) > 200 && Color.red(c) < 80) { blue++; blueY += y; }
            }
        }
        // each card is drawn 122 x 77 dp: at least 80% of its area in its colour
        int cardArea = (int) (122 * 77 * page.getWidth() / 300f * page.getWidth() / 300f);
        // On a 600 px wide page the scale is 2 px per dp, so the card covers 244 x 154 = 37576 px
        // and more than 30060 of them must be red.
        assertTrue("front copied: " + red, red > cardArea * 0.8);
        assertTrue("back copied: " + blue, blue > cardArea * 0.8);
        // Integer division gives each colour's mean row. The front's must be the smaller one,
        // meaning higher on the page.
        assertTrue("front above back", redY / red < blueY / blue);
        // The count runs from the first to the last red row inclusive. On a 600 px page the
        // expected height is 154 px, within 3.
        assertEquals("the card keeps its 77 dp height, not stretched", 77 * page.getWidth() / 300f, redBottom - redTop + 1, 3);
        // A point near the bottom-left corner must be close to white, so the cards do not fill the
        // page.
        assertTrue("paper around them", Color.red(page.getPixel(2, page.getHeight() - 3)) > 240
                && Color.blue(page.getPixel(2, page.getHeight() - 3)) > 240);
    }
}
