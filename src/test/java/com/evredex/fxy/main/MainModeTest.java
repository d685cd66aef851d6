/*
 * Robolectric tests that drive main mode's screens and check which activity each action starts,
 * mostly by the class name of the next started intent and its extras. Most tests build
 * MainActivity and tap a tile on the DeviceFragment's view through tap(), which waits out the
 * tiles' one-second tap guard, runs the looper and consumes the started intent. Backend is reset
 * before each test and stopped after it. Tests also change the static MyApplication.isConnected,
 * MyApplication.device_type and Contants.PAGER_SIZE; tearDown puts them back so the next test
 * starts from the same state.
 */
package com.evredex.fxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.errorbook.Eb;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.login.LoginActivity;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.views.main.TranslateActivity;
import com.evredex.fxy.views.main.fragment.DeviceFragment;
import com.evredex.fxy.views.ocr.OcrCameraActivity;
import com.evredex.fxy.views.sticker.LabelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Main mode: the home's tiles, the paper width, translation and photo OCR. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MainModeTest {
    /**
     * These three fields are read when JUnit creates the instance for a test, before that test
     * changes any static, so tearDown can restore the values the test found.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final String deviceType = MyApplication.device_type;
    private final String pagerSize = Contants.PAGER_SIZE;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly reset Backend. tearDown stops it again, so every test
        // has one reset and one stop.
        Backend.reset();
    }

    @After
    public void tearDown() {
        Eb.logout(app);
        Backend.stop(); // the next test class may run in another sandbox with its own Backend
        // The connection flag is forced back to false, not restored, so every test starts as if no
        // printer is connected.
        MyApplication.isConnected = false;
        MyApplication.device_type = deviceType;
        Contants.PAGER_SIZE = pagerSize;
    }

    /**
     * Finds the DeviceFragment's root view among the activity's fragments. tap() and the
     * assertions look up tiles and labels inside it.
     */
    private static View home(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) {
                return f.getView();
            }
        }
        // Failing here with a named error makes a missing home page obvious, instead of letting it
        // surface later as a NullPointerException on findViewById.
        throw new AssertionError("no DeviceFragment");
    }

    /** Taps a tile (after the fast-tap guard's second) and returns the screen it opened, or null. */
    private static Intent tap(FragmentActivity main, int id) throws Exception {
        // Runs every looper task due within two seconds, so earlier taps finish their posted work
        // before the wall-clock wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100); // the tiles ignore a tap within a second of the last one
        StartApp.click(home(main).findViewById(id));
        // Runs the work the click posted, so any startActivity has been recorded before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes and returns the oldest started intent, or null if there is none.
        // Each tap() therefore sees only the screen opened by its own tap, provided the queue was
        // empty before.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String screen(Intent i) {
        // A null intent maps to null. This lets assertEquals compare class names and assertNull
        // check that a tap started nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void theHomeTilesOpenTheirScreensOrAskFirst() throws Exception {
        // setup() runs create, start and resume, so the fragments and their views exist before
        // anything is tapped.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(true, SPUtil.get(app, "select_xyb", false));
        ViewPager banner = (ViewPager) ((ViewGroup) home(main).findViewById(R.id.banner)).getChildAt(0);
        // The banner is the first child of the R.id.banner group. The test waits until its adapter
        // holds three pages.
        Eb.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3); // no place asked: every banner
        // Each tap consumes its own intent, so these checks do not see each other's screens.
        assertEquals(TranslateActivity.class.getName(), screen(tap(main, R.id.ly_bbx_zxfy)));
        assertEquals(LabelActivity.class.getName(), screen(tap(main, R.id.ly_bqdy)));

        // The device type must be set while connected: with "A80H" the label tile starts nothing,
        // unlike the tap two lines above.
        MyApplication.isConnected = true;
        MyApplication.device_type = "A80H";
        assertNull("an A4 printer can't print labels", tap(main, R.id.ly_bqdy));

        assertEquals("the web tile asks for a login", LoginActivity.class.getName(), screen(tap(main, R.id.ly_bbx_web)));
    }

    @Test
    public void cloudTemplatesByTypeOpenInTheLabelEditorAndBackReturnsHome() throws Exception {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cloud tile starts no activity. Its page is looked up as the fragment in the
        // android.R.id.content container instead.
        assertNull(tap(main, R.id.ly_cloud));
        View cloud = main.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        // The condition checks for the list before counting its children, because the fragment may
        // not have inflated it yet. At least two rows must be shown.
        Eb.await(() -> cloud.findViewById(R.id.rv_common_group) != null
                && ((RecyclerView) cloud.findViewById(R.id.rv_common_group)).getChildCount() >= 2);
        ((RecyclerView) cloud.findViewById(R.id.rv_common_group)).getChildAt(0).findViewById(R.id.lable_img).performClick();
        // Tapping the image of the first row opens the label editor. Its "name" extra carries the
        // template's name.
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), screen(editor));
        assertEquals("Jam", editor.getStringExtra("name")); // the first type's newest template
        // Back removes the cloud fragment, so no fragment is left in the content container.
        main.onBackPressed();
        assertNull(main.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void thePaperWidthIsKeptAndReadBack() throws Exception {
        // The device type is set before the activity is built, so the home reads "L4" from the
        // start.
        MyApplication.device_type = "L4";
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.ly_pagesize);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView sizes = pop.getContentView().findViewById(R.id.recycle_view);
        // The popup's list is measured and laid out by hand. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1080, 1000);
        assertEquals(3, sizes.getAdapter().getItemCount());
        // Tapping position 2, the third of the three widths, stores "3" under "pager_size" and
        // writes "107mm=4.21inch" on the home's label.
        sizes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("3", SPUtil.get(app, "pager_size", ""));
        assertEquals("107mm=4.21inch", ((TextView) home(main).findViewById(R.id.pager_size)).getText().toString());

        // The static is overwritten with "1" before a second MainActivity opens. Finding "3" after
        // the tap shows the value was read back from the stored preference, not kept in memory.
        Contants.PAGER_SIZE = "1";
        FragmentActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(again, R.id.ly_pagesize);
        assertEquals("the kept width is read back", "3", Contants.PAGER_SIZE);
    }

    @Test
    public void textIsTranslatedFromTheWordTableAndSentToPrint() throws Exception {
        Activity tr = Robolectric.buildActivity(TranslateActivity.class).setup().get();
        // The screen fills in its language labels; the test waits for the target label "英语" and
        // then checks that the source label is "中文".
        Eb.await(() -> ((TextView) tr.findViewById(R.id.tv_transto)).getText().toString().equals("英语"));
        assertEquals("中文", ((TextView) tr.findViewById(R.id.tv_oraginal)).getText().toString());
        ((EditText) tr.findViewById(R.id.input_txt)).setText("你好世界");
        // The translation result is awaited, not read straight away, because it arrives later on
        // the main looper.
        tr.findViewById(R.id.btn_translate).performClick();
        Eb.await(() -> ((TextView) tr.findViewById(R.id.output_txt)).getText().toString().equals("hello world"));

        // While not connected, the print button starts nothing.
        tr.findViewById(R.id.iv_include_right).performClick();
        assertNull("printing needs a printer", shadowOf(tr).getNextStartedActivity());
        MyApplication.isConnected = true;
        shadowOf(Looper.getMainLooper()).idle(); // a second tap counts only after the first is handled
        tr.findViewById(R.id.iv_include_right).performClick();
        // Once connected, the print screen receives the input text as "content" and the
        // translation as "result".
        Intent print = shadowOf(tr).getNextStartedActivity();
        assertEquals("你好世界", print.getStringExtra("content"));
        assertEquals("hello world", print.getStringExtra("result"));
    }

    @Test
    public void theOcrTileOpensTheCameraWithAPathForTheShot() throws Exception {
        // The camera permission is granted before the tile is tapped, so the tile goes straight to
        // OcrCameraActivity with an "IMG_PATH" ending in ".jpg".
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent camera = tap(main, R.id.ly_bbx_ocr);
        assertEquals(OcrCameraActivity.class.getName(), screen(camera));
        assertTrue(camera.getStringExtra("IMG_PATH").endsWith(".jpg"));

        // Robolectric's camera shadow needs a registered CameraInfo before camera 0 can be opened.
        // The finally block clears it again.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.orientation = 90;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        try {
            Activity shoot = Robolectric.buildActivity(OcrCameraActivity.class, camera).setup().get();
            android.view.SurfaceView surface = shoot.findViewById(R.id.surfaceView);
            // The callbacks are copied before the loop, so a callback that changes the holder's
            // list cannot disturb the iteration. Calling surfaceCreated by hand starts the preview
            // that is checked on the next line.
            for (android.view.SurfaceHolder.Callback cb : new java.util.ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
                cb.surfaceCreated(surface.getHolder());
            }
            assertEquals(true, shadowOf(com.evredex.fxy.views.ocr.CameraManager.get().getCamera()).isPreviewing());
            // preview frames can't be made JPEGs under Robolectric: the job goes on from an album picture
            java.io.File pic = new java.io.File(app.getCacheDir(), "text.jpg");
            // A 200×100 white bitmap is written as JPEG into the cache directory and handed in as
            // if picked from the album.
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(200, 100, android.graphics.Bitmap.Config.ARGB_8888);
            bmp.eraseColor(android.graphics.Color.WHITE);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
                bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            shoot.findViewById(R.id.btn_imglist).performClick();
            // The picker's intent is answered with RESULT_OK and a "result" list holding the one
            // path. The screen then opens OcrPicCutActivity with that same path.
            shadowOf(shoot).receiveResult(shadowOf(shoot).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                    .putStringArrayListExtra("result", new java.util.ArrayList<>(java.util.Collections.singletonList(pic.getPath()))));
            Intent cut = Eb.next(shoot);
            assertEquals(com.evredex.fxy.views.ocr.OcrPicCutActivity.class.getName(), screen(cut));
            assertEquals(pic.getPath(), cut.getStringExtra("IMG_PATH"));

            Activity crop = Robolectric.buildActivity(com.evredex.fxy.views.ocr.OcrPicCutActivity.class, cut).setup().get();
            // Same tap-guard wait as in tap(): looper time first, then real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(1100); // the button ignores a tap within a second of the last one
            StartApp.click(crop.findViewById(R.id.btn_ok));
            // Polls up to 500 times with 20 ms sleeps, about ten seconds, running the looper each
            // time until a toast appears.
            for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) { // the refusal arrives on the main looper
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue("the refusal is shown", ShadowToast.getLatestToast() != null);
            assertNull("the cloud OCR can't be reached, so the editor is not opened", shadowOf(crop).getNextStartedActivity());
        } finally {
            // Runs even when an assertion fails: it closes the camera held by CameraManager's
            // shared instance and removes the registered CameraInfo, so later tests start without
            // an open camera.
            com.evredex.fxy.views.ocr.CameraManager.get().closeDriver();
            org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        }
    }
}
