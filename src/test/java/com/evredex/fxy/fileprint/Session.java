package com.evredex.fxy.fileprint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.views.MyApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The seed guest's session and a main-looper wait for the file and web print tests. */
final class Session {
    private Session() {
    }

    static void login() {
        UserBean u = new UserBean();
        u.setId("1");
        u.setSessid("seed0session0guest00000001");
        MyApplication.mUser = u;
        // Screens that need a login read the stored user.
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "user",
                com.alibaba.fastjson.JSON.toJSONString(u));
    }

    static void logout() {
        MyApplication.mUser = null;
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "user", "");
    }

    /** Runs the main looper until the condition holds (answers and worker threads post there). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the screen starts, waiting for it. */
    static Intent nextStarted(Activity screen) throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
