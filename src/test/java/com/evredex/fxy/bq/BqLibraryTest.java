/*
 * Opens each label-mode library screen on its own under Robolectric and follows a tap on a listed
 * item to the intent it starts. Before each test Backend is reset and Bq signs in. The paper-type
 * test goes one step further: it builds the editor from the started intent and taps its shop
 * button. The collected-templates test builds the screen a second time to check that an uncollect
 * lasts beyond the screen that made it.
 */
package com.evredex.fxy.bq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.views.login.RuleActivity;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.viewsBq.ExplainActivity;
import com.evredex.fxy.viewsBq.entry.EntryListActivity;
import com.evredex.fxy.viewsBq.mould.ScMouldActivity;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;
import com.evredex.fxy.viewsBq.sticker.PagerListActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Label mode libraries: paper types, phrases, collected templates and the articles. */
@RunWith(RobolectricTestRunner.class)
public class BqLibraryTest {
    /**
     * The sandbox's application, used as the context for signing in and out.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Bq.login(app);
    }

    @After
    public void tearDown() {
        Bq.logout(app);
    }

    @Test
    public void aPaperTypeOpensTheEditorAtItsSize() throws Exception {
        // The paper list's three rows arrive after setup(), so the test waits for them before
        // reading a row.
        PagerListActivity a = Robolectric.buildActivity(PagerListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.list_recycelview);
        Bq.await(() -> rv.getAdapter().getItemCount() == 3);
        // Worked case: the row shows the name, then the size as 30 * 40mm. The editor below
        // receives width 40 and height 30, so the row lists the two sides in the other order.
        assertEquals("Price tag 40*30\n30 * 40mm", ((TextView) Bq.row(rv, 0, R.id.name)).getText().toString());
        Bq.row(rv, 0, 0).performClick();
        Intent editor = Bq.started(a);
        assertEquals(BqStickerActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(40, editor.getIntExtra("lable_width", 0));
        assertEquals(30, editor.getIntExtra("lable_height", 0));
        assertEquals("Price tag 40*30", editor.getStringExtra("name"));
        // lable_type carries the paper's type, which is 1 for this paper.
        assertEquals("the paper's type", 1, editor.getIntExtra("lable_type", 0));
        // The editor is built from the intent the list started, so the two screens are tested
        // together and not only through the extras.
        BqStickerActivity e = Robolectric.buildActivity(BqStickerActivity.class, editor).setup().get();
        ExNoScrollSticker label = e.findViewById(R.id.exsticker);
        Bq.await(() -> !TextUtils.isEmpty(label.getBackRUL())); // the paper's picture becomes the background
        Bq.clicksOn();
        // The editor's shop button opens HtmlActivity with the same page link the home banner
        // carries.
        e.findViewById(R.id.btn_shop).performClick();
        Intent shop = Bq.started(e);
        assertEquals(HtmlActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("https://shop.example/pages/item", shop.getStringExtra("witch_html"));
    }

    @Test
    public void aPhraseOfATypeOpensInTheEditor() throws Exception {
        EntryListActivity a = Robolectric.buildActivity(EntryListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Two phrase types become two pager pages. The list on the page shown then holds one
        // phrase.
        Bq.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        RecyclerView rv = a.findViewById(R.id.rv_common_group);
        Bq.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // Tapping the row's print view opens the editor with is_net set. The phrase arrives as a
        // LabelDraft whose first sticker holds the phrase text.
        Bq.row(rv, 0, R.id.tv_print).performClick();
        Intent editor = Bq.started(a);
        assertEquals(BqStickerActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("is_net", false));
        LabelDraft draft = (LabelDraft) editor.getSerializableExtra("LabelDraft");
        assertEquals("Hello", draft.getLable_name());
        assertEquals("Good morning!", draft.getDraftStickers().get(0).getEditContent());
    }

    @Test
    public void collectedTemplatesListAndUncollect() throws Exception {
        ScMouldActivity a = Robolectric.buildActivity(ScMouldActivity.class).setup().get();
        BaseQuickAdapter<MouldListBO, ?> list = adapter(a);
        // After a reset, one template, Folder, is collected.
        Bq.await(() -> list.getData().size() == 1);
        assertEquals("Folder", list.getData().get(0).getLable_name());
        // Tapping collect on a row that is already collected uncollects it. The row stays in this
        // list with is_collect 0; only a reload drops it.
        Bq.row(a.findViewById(R.id.rv_common_group), 0, R.id.tv_sc).performClick();
        Bq.await(() -> "0".equals(list.getData().get(0).getIs_collect()));

        // A fresh screen loads the list again. Waiting for the refresh indicator to stop lets that
        // load finish before the empty list is checked.
        ScMouldActivity again = Robolectric.buildActivity(ScMouldActivity.class).setup().get();
        SwipeRefreshLayout sr = again.findViewById(R.id.sr_common);
        Bq.await(() -> !sr.isRefreshing());
        assertEquals("nothing is collected any more", 0, adapter(again).getData().size());
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<MouldListBO, ?> adapter(ScMouldActivity a) {
        return (BaseQuickAdapter<MouldListBO, ?>) ((RecyclerView) a.findViewById(R.id.rv_common_group)).getAdapter();
    }

    @Test
    public void articlesOpenTheirText() throws Exception {
        ExplainActivity a = Robolectric.buildActivity(ExplainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycle_view);
        // Two articles are listed, and row 1 is the one on continuous labels.
        Bq.await(() -> rv.getAdapter().getItemCount() == 2);
        Bq.row(rv, 1, 0).performClick();
        Intent rule = Bq.started(a);
        // The article opens in RuleActivity, with its title in the title extra and its text in the
        // data extra.
        assertEquals(RuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("Continuous labels", rule.getStringExtra("title"));
        assertTrue(rule.getStringExtra("data").contains("grows as you type"));
    }
}
