package com.evredex.fxy.errorbook;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the error-book and practice tests: sign in as the seed's member 2, wait, read lists. */
public final class Eb {
    private Eb() {
    }

    public static void login(Context app) {
        UserBean u = new UserBean();
        u.setId("2");
        u.setSessid("seed0session0phone00000002");
        MyApplication.mUser = u;
        SPUtil.put(app, "user", JSON.toJSONString(u));
    }

    /** Signs out; also runs what the last tap left queued (ButterKnife re-enables all clicks from the looper). */
    public static void logout(Context app) {
        shadowOf(Looper.getMainLooper()).idle();
        MyApplication.mUser = null;
        SPUtil.put(app, "user", "");
    }

    /** Runs the main looper (and its clock) until the condition holds (network answers arrive there). */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // delayed posts run too
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** The next activity the screen starts, waiting for it. */
    public static Intent next(Activity from) throws InterruptedException {
        final Intent[] got = new Intent[1];
        await(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(got[0]);
        return got[0];
    }

    /** The rows of a BRVAH list. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(Activity a, int recyclerId) {
        RecyclerView rv = a.findViewById(recyclerId);
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }
}
