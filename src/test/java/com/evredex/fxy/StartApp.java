package com.evredex.fxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app the way its host would: the backend stand-in runs, the manifest's LAUNCHER
 * activity is launched and each screen it opens is followed for a few seconds; then the screen
 * reached is saved to target/start-screen.png and named on the console. -Dclick=id1,id2 taps views
 * by id name on the way, e.g. -Dclick=btn_agree,btn_agree,no_login.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(open(launch));
        for (String id : System.getProperty("click", "").split(",")) {
            if (!id.isEmpty()) {
                click(screen.findViewById(screen.getResources().getIdentifier(id, "id", app.getPackageName())));
                screen = follow(screen);
            }
        }
        View root = screen.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName() + " (" + png.getAbsolutePath() + ")");
    }

    /**
     * Taps a view. ButterKnife's click listeners ignore taps until a posted message switches them
     * on again, which a test's looper may never run: switch them on first, as the next frame would.
     */
    public static void click(View view) throws ReflectiveOperationException {
        clicksOn();
        view.performClick();
    }

    /** Switches ButterKnife's click listeners on, as the next frame would. */
    public static void clicksOn() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the screen for about eight seconds, moving on to each activity it starts. */
    public static Activity follow(Activity screen) throws Exception {
        for (int i = 0; i < 80; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            }
        }
        return screen;
    }
}
