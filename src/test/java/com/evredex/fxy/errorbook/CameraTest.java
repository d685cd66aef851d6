/*
 * Drives the error-book's camera screens under Robolectric, from the camera or album button
 * through each screen a picture is handed to. Pictures are written or downloaded into the cache
 * directory and returned as an album pick by faking the picker's result. Eb.next then waits for
 * the intent each screen starts, and the test builds the next screen from that intent. Screens
 * built with keep are destroyed in tearDown, which also resets the real-name flag, signs out,
 * stops Backend and releases the camera driver.
 */
package com.evredex.fxy.errorbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.errorbook.ErrorBookCameraActivity;
import com.evredex.fxy.views.errorbook.ErrorPicEditActivity;
import com.evredex.fxy.views.errorbook.FastSearchCameraActivity;
import com.evredex.fxy.views.errorbook.FastSearchPicCutActivity;
import com.evredex.fxy.views.errorbook.QuestionResultActivity;
import com.evredex.fxy.views.ocr.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The error-book camera opens the camera on its preview surface; the picture it hands on (here one
 * picked from the album, as preview frames can't be turned into JPEGs under Robolectric) goes to the
 * editor. The question-search camera's picture, cropped and uploaded, finds the stored question; its
 * result screen offers the real-name check.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * The sandbox's application, used for its cache directory and as the context for signing in
     * and out.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Screens that get EventBus events (the upload's answer), destroyed after each test. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /**
     * Records the controller so that tearDown can take the screen down, then builds the screen
     * through setup().
     */
    private <T extends Activity> T keep(ActivityController<T> c) {
        built.add(c);
        return c.setup().get();
    }

    @After
    public void tearDown() {
        // Only controllers passed through keep are in the list, and each screen is paused, stopped
        // and destroyed in lifecycle order.
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        // check_true is a static flag that a passed real-name check sets, so it is put back to
        // false for the next test.
        QuestionResultActivity.check_true = false;
        Eb.logout(app);
        Backend.stop();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks from the looper
        // The camera driver is closed only if CameraManager was created. ShadowCamera's info is
        // then cleared so nothing set up during one test carries over to the next.
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void theCameraOpensAndThePictureGoesToTheEditor() throws Exception {
        // No real surface drives the fake surface holder, so the test calls surfaceCreated itself.
        // The callback list is copied first, so a callback that adds or removes callbacks cannot
        // break the loop.
        Activity camera = Robolectric.buildActivity(ErrorBookCameraActivity.class).setup().get();
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(surface.getHolder());
        }
        // Once the surface is created, CameraManager holds a device that is previewing with
        // display orientation 90.
        Camera device = CameraManager.get().getCamera();
        assertNotNull("the camera opened on the preview surface", device);
        assertEquals(true, shadowOf(device).isPreviewing());
        assertEquals(90, shadowOf(device).getDisplayOrientation());

        // A 60 x 80 all-white JPEG written to the cache is the picture returned as the album pick.
        File pic = new File(app.getCacheDir(), "wrong.jpg");
        Bitmap bmp = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album button starts a picker. The test answers it with RESULT_OK and a result string
        // list holding the file's path.
        camera.findViewById(R.id.btn_imglist).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // The editor receives that same path in IMG_PATH.
        Intent edit = Eb.next(camera);
        assertEquals(ErrorPicEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(pic.getPath(), edit.getStringExtra("IMG_PATH"));
    }

    /** The picture of stored search question 1, as the camera's album hands it on. */
    private File photoOfQuestion1() throws Exception {
        // The picture is downloaded into the cache directory. REPLACE_EXISTING lets a file left by
        // an earlier test be overwritten.
        File pic = new File(app.getCacheDir(), "page.png");
        try (java.io.InputStream in = new java.net.URL("http://print-bucket.example/errorbook/search/q1.png").openStream()) {
            java.nio.file.Files.copy(in, pic.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return pic;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop re-encodes the real pixels the search compares
    public void aPhotoIsCroppedAndItsAnswerFound() throws Exception {
        // This test resets Backend and signs in by itself, because the class has no @Before.
        Backend.reset();
        Eb.login(app);
        File pic = photoOfQuestion1();
        Activity camera = keep(Robolectric.buildActivity(FastSearchCameraActivity.class));
        StartApp.click(camera.findViewById(R.id.btn_imglist));
        Intent album = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // Eb.next runs the looper until the camera screen has started its next screen, the crop
        // screen.
        Intent cut = Eb.next(camera);
        assertEquals(FastSearchPicCutActivity.class.getName(), cut.getComponent().getClassName());

        // Confirming the crop leads to the result screen, which is also kept so tearDown destroys
        // it.
        Activity crop = keep(Robolectric.buildActivity(FastSearchPicCutActivity.class, cut));
        StartApp.click(crop.findViewById(R.id.btn_print));
        Intent result = Eb.next(crop);
        assertEquals(QuestionResultActivity.class.getName(), result.getComponent().getClassName());
        Activity shown = keep(Robolectric.buildActivity(QuestionResultActivity.class, result));
        Eb.await(() -> shown.findViewById(R.id.vertical_view) != null);
        android.webkit.WebView answer = shown.findViewById(R.id.vertical_view);
        // The stored question's answer is the HTML that the WebView was last given.
        assertEquals("<p>x=2</p>", shadowOf(answer).getLastLoadDataWithBaseURL().data);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
    public void aPagePhotographedFromTheErrorBookHomeLosesItsPenStrokes() throws Exception {
        Backend.resetWithTls(); // the clean page is fetched from the object store's https host
        Eb.login(app);
        // Camera and image-reading permissions are granted before the home screen is built and its
        // button is tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES);
        // The home's button starts XpcCameraActivity, which is built here from the intent the home
        // started.
        Activity home = keep(Robolectric.buildActivity(com.evredex.fxy.views.errorbook.NotesMainActivity.class));
        StartApp.click(home.findViewById(R.id.btn_xpc));
        Activity camera = keep(Robolectric.buildActivity(com.evredex.fxy.views.errorbook.XpcCameraActivity.class, Eb.next(home)));
        // A 60 x 80 page filled entirely with red and saved as PNG is the picture returned as the
        // album pick.
        File pic = new File(app.getCacheDir(), "pen.png");
        Bitmap page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.RED); // red pen all over the page
        try (FileOutputStream out = new FileOutputStream(pic)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartApp.click(camera.findViewById(R.id.btn_imglist));
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // The crop screen's confirm button leads to BoostImageActivity, which gets the cleaned
        // page's file in the path extra.
        Activity crop = keep(Robolectric.buildActivity(com.evredex.fxy.views.errorbook.XpcPicCutActivity.class, Eb.next(camera)));
        StartApp.click(crop.findViewById(R.id.btn_ok));
        Intent boost = Eb.next(crop);
        assertEquals(com.evredex.fxy.views.errorbook.BoostImageActivity.class.getName(), boost.getComponent().getClassName());
        // Worked case: pixel (5, 5) was red in the picked page and must be white in the cleaned
        // one, which shows the red was removed.
        Bitmap clean = android.graphics.BitmapFactory.decodeFile(boost.getStringExtra("path"));
        assertEquals(Color.WHITE, clean.getPixel(5, 5));
    }

    @Test
    public void theRealNameCheckTakesOnlyAnIdWithTheRightCheckCharacter() throws Exception {
        // Backend is started rather than reset, because this test writes the search result into
        // ACache itself instead of running a search.
        Backend.start();
        Eb.login(app);
        File pic = photoOfQuestion1();
        // the result screen as a search leaves it (the search itself: aPhotoIsCroppedAndItsAnswerFound)
        ACache.get(app).put("errorbook_search_result", "[{\"answer_html_content\":\"<p>x=2</p>\"}]");
        // The result screen is built directly with the picture's path, the way a search would
        // leave it.
        Activity shown = keep(Robolectric.buildActivity(QuestionResultActivity.class,
                new Intent(app, QuestionResultActivity.class).putExtra("path", pic.getPath())));
        Eb.await(() -> shown.findViewById(R.id.btn_check) != null);
        StartApp.click(shown.findViewById(R.id.btn_check));
        // The check button shows an AlertDialog with a name field and an ID number field.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_name)).setText("张三");
        android.widget.EditText number = dialog.findViewById(R.id.et_number);

        // Worked case: under the standard ID check-character weighting, the first seventeen digits
        // sum to 167. 167 mod 11 is 2, and 2 maps to X, so this number ending in 1 is refused.
        number.setText("110105194912310021"); // check character should be X
        dialog.findViewById(R.id.comfirm).performClick();
        // A refused number leaves the dialog open, shows the failure toast and keeps check_true
        // false.
        Eb.await(() -> "身份证号校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, dialog.isShowing());
        assertEquals(false, QuestionResultActivity.check_true);

        // The same number ending in X is accepted: the dialog closes and check_true becomes true.
        number.setText("11010519491231002X");
        dialog.findViewById(R.id.comfirm).performClick();
        Eb.await(() -> !dialog.isShowing());
        assertEquals(true, QuestionResultActivity.check_true);
    }
}
