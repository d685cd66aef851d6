package com.evredex.fxy.bq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;

import java.util.function.BooleanSupplier;

/** Shared steps of the label-mode tests: sign in as the seed's labeler, wait, tap list rows. */
final class Bq {
    private Bq() {
    }

    /** Member 2 of the seed (a labeler) with its seed session. */
    static void login(Context app) {
        login(app, true);
    }

    /** The seed's labeler (member 2) or its guest (member 1), with their seed sessions. */
    static void login(Context app, boolean labeler) {
        clicksOn();
        UserBean u = new UserBean();
        u.setId(labeler ? "2" : "1");
        u.setSessid(labeler ? "seed0session0phone00000002" : "seed0session0guest00000001");
        u.setScreen_name(labeler ? "Label Maker" : "");
        u.setIs_labler(labeler ? "1" : "0");
        MyApplication.mUser = u;
        SPUtil.put(app, "user", JSON.toJSONString(u));
    }

    /**
     * ButterKnife's debounced clicks stay off until a posted task turns them on again; a test that
     * ends right after a click leaves them off for the next one, so each test starts with them on.
     */
    static void clicksOn() {
        try {
            StartApp.clicksOn();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void logout(Context app) {
        MyApplication.mUser = null;
        SPUtil.put(app, "user", "");
    }

    /** Runs the main looper until the condition holds (network answers arrive there). */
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

    /** Waits until a publishing screen has its type list and its object-store client, which come from two requests it starts. */
    static void ready(Activity push, android.widget.Spinner types) throws Exception {
        java.lang.reflect.Field oss = push.getClass().getDeclaredField("oss");
        oss.setAccessible(true);
        await(() -> {
            try {
                return types.getAdapter() != null && oss.get(push) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The next activity the screen starts, waiting for it. */
    static Intent started(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view of a RecyclerView row (or a view inside it), after a layout pass. */
    static View row(RecyclerView rv, int position, int childId) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }
}
