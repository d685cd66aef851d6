package com.evredex.fxy.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.chinese.IdiomActivity;
import com.evredex.fxy.views.english.PrintWordPreActivity;
import com.evredex.fxy.views.english.WordBankActivity;
import com.evredex.fxy.views.english.WordListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Learning: idioms paged; a word bank's words ticked and printed as an H5 word list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class LearningTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        UserBean u = new UserBean();
        u.setId("1");
        u.setSessid("seed0session0guest00000001");
        MyApplication.mUser = u;
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "user",
                com.alibaba.fastjson.JSON.toJSONString(u));
    }

    @After
    public void tearDown() {
        MyApplication.mUser = null;
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "user", "");
    }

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

    static Intent nextStarted(Activity screen) throws InterruptedException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The H5 page the print URL names, read from the object store's public host over http. */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(url.replaceFirst("^https:", "http:")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void idiomsAreListedAPageAtATime() throws Exception {
        IdiomActivity screen = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Pages of 10: the first page of the 12 seed idioms.
        await(() -> list.getChildCount() >= 2 && list.getAdapter().getItemCount() >= 10);

    }

    @Test
    public void wordBankWordsArePrintedAsAWordList() throws Exception {
        WordBankActivity bank = Robolectric.buildActivity(WordBankActivity.class).setup().get();
        RecyclerView banks = bank.findViewById(R.id.wordbank_view);
        await(() -> banks.getChildCount() == 1);
        Thread.sleep(600);
        banks.getChildAt(0).performClick();
        Intent open = nextStarted(bank);
        assertEquals(WordListActivity.class.getName(), open.getComponent().getClassName());

        WordListActivity words = Robolectric.buildActivity(WordListActivity.class, open).setup().get();
        RecyclerView rows = words.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() >= 10);
        words.findViewById(R.id.btn_print).performClick();
        Intent sheet = nextStarted(words);
        List<WordBO> chosen = (List<WordBO>) sheet.getSerializableExtra("list");
        assertEquals("apple", chosen.get(0).getWord());

        PrintWordPreActivity pre = Robolectric.buildActivity(PrintWordPreActivity.class, sheet).setup().get();
        RecyclerView ticks = pre.findViewById(R.id.recyclerView);
        await(() -> ticks.getChildCount() > 1);
        // Every word starts ticked; untick the first, the rest go to the print page.
        ticks.getChildAt(0).performClick();
        pre.findViewById(R.id.print_pre).performClick();
        Intent h5 = nextStarted(pre);
        String html = page(h5.getStringExtra("url"));
        assertTrue(html.contains("banana"));
        assertFalse(html.contains("apple"));
    }
}
