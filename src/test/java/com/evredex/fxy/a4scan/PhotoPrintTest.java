package com.evredex.fxy.a4scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.PagerListBO;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.brand.A4PagerListActivity;
import com.evredex.fxy.viewA4.brand.BrandStickerActivity;
import com.evredex.fxy.viewA4.brand.PzCameraActivity;
import com.evredex.fxy.viewA4.scan.ScanCameraActivity;
import com.evredex.fxy.views.ocr.CameraManager;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.Sticker;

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
import java.util.List;

/**
 * Jobs 79 and 80: the picture-print list opens the editor at an A4 photo size; a photo handed on
 * to the photo-print camera goes to the picture editor; photo print collects photos and prints
 * them at once. (The cameras themselves cannot run here.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPrintTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The camera driver is closed only when CameraManager has an instance, since not every
        // test opens a camera screen.
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    /** A photo: dark on the left, light on the right. */
    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(230, 230, 230));
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 80; x++) {
                // The left half is 30 grey and the right half 230, so a dark pixel near the left
                // edge shows the image kept its sides.
                b.setPixel(x, y, Color.rgb(30, 30, 30));
            }
        }
        return b;
    }

    private static boolean dark(int c) {
        // A red value under 90 separates the photo's 30 grey from its 230 half and from white
        // paper.
        return Color.red(c) < 90;
    }

    @Test
    public void thePicturePrintListOpensTheEditorAtTheChosenSize() throws Exception {
        // reset rather than start, so the size list comes from fresh seed data whatever earlier
        // tests changed.
        Backend.reset();
        A4PagerListActivity list = Robolectric.buildActivity(A4PagerListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_recycelview);
        // The rows appear once the backend's answer has been posted to the main looper.
        A4.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("the A4 photo sizes, not the label papers", 4, rows.getAdapter().getItemCount());
        // The RecyclerView has no window here. It is measured and laid out at 1080 x 1920 by hand,
        // because it only creates view holders after layout and row 2 must exist to be tapped.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent editor = A4.next(list);
        assertEquals(BrandStickerActivity.class.getName(), editor.getComponent().getClassName());
        // The chosen size travels as a Serializable with width and height strings, expected to be
        // 105 x 148 for row 2.
        PagerListBO size = (PagerListBO) editor.getSerializableExtra("info");
        assertEquals("105", size.getWidth());
        assertEquals("148", size.getHeigh());

        // The title bar's right button leads to the photo-print camera instead of the editor.
        list.findViewById(R.id.iv_include_right).performClick();
        assertEquals(PzCameraActivity.class.getName(), A4.next(list).getComponent().getClassName());
    }

    /** The photo editor at 105 x 148 mm with the test photo placed on its sheet. */
    private BrandStickerActivity photoEditor() throws Exception {
        PagerListBO size = new PagerListBO();
        size.setWidth("105");
        size.setHeigh("148");
        // Granted before the activity is created, so any permission check the editor makes at
        // start passes.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        BrandStickerActivity editor = Robolectric.buildActivity(BrandStickerActivity.class, new Intent()
                .putExtra("info", size).putExtra("img_path", A4.jpeg(app, photo(), "edit.jpg").getPath())).setup().get();
        // the photo is placed on the sheet half a second after opening
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Returned with the photo already placed on the sheet, ready for printing or editing.
        return editor;
    }

    @Test
    public void theEditedPhotoIsRepeatedOverTheSheetForPrint() throws Exception {
        BrandStickerActivity editor = photoEditor();
        // Tapped through StartApp.click, which first switches ButterKnife's debounced listeners
        // back on.
        com.evredex.fxy.StartApp.click(editor.findViewById(R.id.ll_print));
        Intent print = A4.next(editor);
        assertEquals(PrePrintNewActivity.class.getName(), print.getComponent().getClassName());

        // 210 / 105 = 2 across, 297 / 148 = 2 down: four copies of the edited canvas on one sheet.
        Bitmap sheet = BitmapFactory.decodeFile(print.getStringExtra("path"));
        // Each quadrant holds one copy. Every second pixel in both directions is sampled and
        // counted into quadrant (y / h) * 2 + x / w; for example the pixel at (w + 2, 4) falls in
        // quadrant 1, top right.
        int w = sheet.getWidth() / 2;
        int h = sheet.getHeight() / 2;
        int[] dark = new int[4];
        for (int y = 0; y < 2 * h; y += 2) {
            for (int x = 0; x < 2 * w; x += 2) {
                dark[(y / h) * 2 + x / w] += dark(sheet.getPixel(x, y)) ? 1 : 0;
            }
        }
        assertTrue("the photo is on the sheet", dark[0] > 100);
        for (int tile = 1; tile < 4; tile++) {
            // Each other copy's dark count must match the first copy's within 5%.
            assertEquals("copy " + tile, dark[0], dark[tile], dark[0] / 20.0);
        }
        editor.finish();
    }

    @Test
    public void photosTakenInPhotoPrintGoStraightToPrint() throws Exception {
        ScanCameraActivity camera = Robolectric.buildActivity(ScanCameraActivity.class).setup().get();
        for (int shot = 1; shot <= 2; shot++) {
            // the camera cannot run here: its photo is handed on the way the picker hands one back
            camera.onActivityResult(ScanCameraActivity.REQUEST_LIST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                    new ArrayList<>(Collections.singletonList(A4.jpeg(app, photo(), "shot" + shot + ".jpg").getPath()))));
            // Running the looper shows the popup that the result posted. Its add button keeps the
            // shot, so two rounds must leave the counter at "2".
            shadowOf(Looper.getMainLooper()).idle();
            PopupWindow shown = shadowOf(app).getLatestPopupWindow();
            shown.getContentView().findViewById(R.id.add).performClick();
        }
        assertEquals("2", ((TextView) camera.findViewById(R.id.tv_num)).getText().toString());
        camera.findViewById(R.id.btn_print).performClick();
        Intent print = A4.next(camera);
        assertEquals(PrePrintNewActivity.class.getName(), print.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ImageBO> pages = (List<ImageBO>) print.getSerializableExtra("page_list");
        assertEquals(2, pages.size());
        Bitmap photo = BitmapFactory.decodeFile(pages.get(0).getImage_url());
        // The pixel at x 2 lies in the photo's dark half, so the file still shows the photo the
        // right way round.
        assertTrue(dark(photo.getPixel(2, photo.getHeight() / 2)));
    }

    @Test
    public void aPhotoHandedToThePhotoPrintCameraOpensTheEditor() throws Exception {
        PzCameraActivity camera = Robolectric.buildActivity(PzCameraActivity.class).setup().get();
        camera.findViewById(R.id.btn_imglist).performClick();
        // The gallery button starts the picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        // Empties the plain started-activity queue, so A4.next waits for an activity started after
        // the picker's answer.
        shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result",
                new ArrayList<>(Collections.singletonList(A4.jpeg(app, photo(), "photo.jpg").getPath()))));
        Intent editor = A4.next(camera);
        assertEquals(BrandStickerActivity.class.getName(), editor.getComponent().getClassName());

        Bitmap handed = BitmapFactory.decodeFile(editor.getStringExtra("img_path"));
        // The pixel at x 5 at mid height lies in the dark half, so a blank or mirrored file would
        // fail this check.
        assertTrue("the compressed photo reaches the editor", dark(handed.getPixel(5, handed.getHeight() / 2)));
    }

    /**
     * The edit tools' saturation bar (on release) and filter row set the photo's saturation and
     * filter, which the editor renders through the GPU (not had here: its rendering is not checked).
     */
    @Test
    public void saturationAndFilterReachThePhoto() throws Exception {
        BrandStickerActivity editor = photoEditor();
        // The current sticker is the placed photo. Its saturation and filter fields are read
        // directly after each control changes.
        Sticker photo = ((XybExNoScrollSticker) editor.findViewById(R.id.exsticker)).getCurrentSticker();
        // The edit tools are the editor's first fragment.
        View tools = editor.getSupportFragmentManager().getFragments().get(0).getView();
        tools.findViewById(R.id.iv_title_saturation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = tools.findViewById(R.id.sb_saturation);
        // A touch down and up at x 0 moves the bar to its lowest position, which is expected to
        // give the least saturation, 0.1.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
        assertEquals("the least saturation", 0.1, photo.saturation, 1e-6);
        ((ViewGroup) tools.findViewById(R.id.ly_filter)).getChildAt(1).performClick();
        assertEquals("grey", 1, photo.filter_type);
        editor.finish();
    }
}
