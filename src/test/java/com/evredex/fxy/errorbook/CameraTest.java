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

import com.evredex.fxy.R;
import com.evredex.fxy.views.errorbook.ErrorBookCameraActivity;
import com.evredex.fxy.views.errorbook.ErrorPicEditActivity;
import com.evredex.fxy.views.ocr.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The error-book camera opens the camera on its preview surface; the picture it hands on (here one
 * picked from the album, as preview frames can't be turned into JPEGs under Robolectric) goes to the
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks from the looper
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void theCameraOpensAndThePictureGoesToTheEditor() throws Exception {
        Activity camera = Robolectric.buildActivity(ErrorBookCameraActivity.class).setup().get();
        SurfaceView surface = camera.findViewById(R.id.surfaceView);
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            cb.surfaceCreated(surface.getHolder());
        }
        Camera device = CameraManager.get().getCamera();
        assertNotNull("the camera opened on the preview surface", device);
        assertEquals(true, shadowOf(device).isPreviewing());
        assertEquals(90, shadowOf(device).getDisplayOrientation());

        File pic = new File(app.getCacheDir(), "wrong.jpg");
        Bitmap bmp = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        camera.findViewById(R.id.btn_imglist).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        Intent edit = Eb.next(camera);
        assertEquals(ErrorPicEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(pic.getPath(), edit.getStringExtra("IMG_PATH"));
    }
}
