/*
 * Drives the label mode's main screen under Robolectric. Before each test Backend is reset and Bq
 * signs in; after each test Bq signs out. Each test builds the screen through home(), taps views
 * found by id, and checks either the intent the screen started or the drafts it saved or listed.
 * State that outlives one activity is cleared in tearDown so one test does not see another's data:
 * the static loaded roll and the two draft lists kept through SPUtil.
 */
package com.evredex.fxy.bq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.model.RfidBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.HtmlActivity;
import com.evredex.fxy.viewsBq.ExplainActivity;
import com.evredex.fxy.viewsBq.entry.EntryListActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;
import com.evredex.fxy.viewsBq.mould.ScMouldActivity;
import com.evredex.fxy.viewsBq.sticker.BqConStickerActivity;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The label mode's home: drafts and history, banner, the loaded roll, templates and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class BqHomeTest {
    /**
     * The sandbox's application, used as the context for signing in and out.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Resetting Backend before the sign-in means each test starts from Backend's reset state
        // rather than from what an earlier test collected or deleted.
        Backend.reset();
        Bq.login(app);
    }

    @After
    public void tearDown() {
        Bq.logout(app);
        // MyApplication.RFID_INFO is static, so a roll set by
        // theNewLabelTakesTheSizeOfTheLoadedRoll would otherwise still be loaded when the next
        // test builds the screen.
        MyApplication.RFID_INFO = null;
        // Both draft lists are stored through SPUtil, which outlives the activity, so they are
        // overwritten with null for the next test's screen.
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, null);
        SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, null);
    }

    /**
     * setup() takes the screen through create, start and resume before the test touches it. The
     * await on an always-true condition is made for its side effect; no particular state is being
     * waited for.
     */
    private BQMainActivity home() throws Exception {
        BQMainActivity a = Robolectric.buildActivity(BQMainActivity.class).setup().get();
        Bq.await(() -> true);
        return a;
    }

    /**
     * Builds a 40 x 30 draft whose id is its name's hash code, so each draft made here gets an id
     * from its name alone. pagerType decides which editor the draft reopens in, as the test below
     * shows.
     */
    private static LabelDraft draft(String name, String pagerType) {
        LabelDraft d = new LabelDraft(40, 30, name, "1");
        d.setPager_type(pagerType);
        d.setId(name.hashCode());
        return d;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void draftsOpenInTheirEditorAndCanBeDeleted() throws Exception {
        // The drafts are saved before the screen is built, so they are what it lists on start-up:
        // Tea with pager type 1 and Ribbon with pager type 2.
        List<LabelDraft> drafts = new ArrayList<>();
        drafts.add(draft("Tea", "1"));
        drafts.add(draft("Ribbon", "2"));
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, drafts);
        BQMainActivity a = home();
        RecyclerView rv = a.findViewById(R.id.rv_draft);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is Ribbon. The assertions below tie its pager type 2 to the long-label editor and
        // show that the draft itself travels in the LabelDraft extra.
        Bq.row(rv, 1, 0).performClick();
        Intent con = Bq.started(a);
        assertEquals("a continuous draft opens the long-label editor", BqConStickerActivity.class.getName(), con.getComponent().getClassName());
        assertEquals("Ribbon", ((LabelDraft) con.getSerializableExtra("LabelDraft")).getLable_name());

        // Edit mode makes a row tap select the row. The looper is idled so the mode change is
        // applied before Tea, row 0, is tapped.
        a.findViewById(R.id.btn_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bq.row(rv, 0, 0).performClick();
        // Delete shows a confirmation dialog. The drafts are removed once its positive button is
        // pressed and the looper has run.
        a.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the list back from SPUtil checks that the deletion was saved, not only shown:
        // Tea is gone and Ribbon, the unselected draft, remains.
        List<LabelDraft> left = (List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS);
        assertEquals(1, left.size());
        assertEquals("Ribbon", left.get(0).getLable_name());
    }

    @Test
    public void theBannerOpensItsPage() throws Exception {
        BQMainActivity a = home();
        // The banner widget's first child is the ViewPager that holds its pages.
        ViewPager pages = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        // The banner's pages arrive after start-up, so the test waits until at least two are
        // present before clicking the first.
        Bq.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() >= 2);
        pages.getChildAt(0).performClick();
        Intent html = Bq.started(a);
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        // The banner page's link reaches HtmlActivity in the witch_html extra.
        assertEquals("https://shop.example/pages/item", html.getStringExtra("witch_html"));
    }

    @Test
    public void theNewLabelTakesTheSizeOfTheLoadedRoll() throws Exception {
        BQMainActivity a = home();
        // With no roll loaded, the new-label button opens the plain editor at a default size of 30
        // wide and 15 high.
        a.findViewById(R.id.rfid_btn).performClick();
        Intent plain = shadowOf(a).getNextStartedActivity();
        assertEquals(BqStickerActivity.class.getName(), plain.getComponent().getClassName());
        assertEquals("no roll: 30 x 15", 30, plain.getIntExtra("lable_width", 0));
        assertEquals(15, plain.getIntExtra("lable_height", 0));

        // Worked case: a roll of width 40 and height 30 gives a label 30 wide and 40 high, so the
        // two sides are swapped. The looper is idled after the static field is set and before the
        // button is tapped.
        MyApplication.RFID_INFO = roll("40", "30");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.rfid_btn).performClick();
        Intent sized = shadowOf(a).getNextStartedActivity();
        assertEquals(30, sized.getIntExtra("lable_width", 0));
        assertEquals(40, sized.getIntExtra("lable_height", 0));

        // A roll of height 0 switches to the continuous editor, and the roll's width of 12 arrives
        // as the label's height.
        MyApplication.RFID_INFO = roll("12", "0");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.rfid_btn).performClick();
        Intent endless = shadowOf(a).getNextStartedActivity();
        assertEquals("a roll of height 0 is continuous", BqConStickerActivity.class.getName(), endless.getComponent().getClassName());
        assertEquals(12, endless.getIntExtra("lable_height", 0));
    }

    /**
     * RfidBO takes its width and height as strings, which is how the sizes are given here.
     */
    private static RfidBO roll(String width, String height) {
        RfidBO r = new RfidBO();
        r.setWidth(width);
        r.setHeight(height);
        return r;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void templatesByTypeAreCollectedIntoMine() throws Exception {
        BQMainActivity a = home();
        ((ViewPager) a.findViewById(R.id.apartment_main_view_pager)).setCurrentItem(1);
        // Page 1 of the main pager is the template tab. Its list is looked up only once the view
        // exists.
        Bq.await(() -> a.findViewById(R.id.rv_common_group) != null);
        RecyclerView rv = a.findViewById(R.id.rv_common_group);
        // Two templates load. The adapter's data list is then held as kitchen so the collect
        // result can be read from the same row object.
        Bq.await(() -> ((BaseQuickAdapter<MouldListBO, ?>) rv.getAdapter()).getData().size() == 2);
        List<MouldListBO> kitchen = ((BaseQuickAdapter<MouldListBO, ?>) rv.getAdapter()).getData();
        assertEquals("newest first", "Jam", kitchen.get(0).getLable_name());
        // Tapping the collect view in row 0 marks Jam as collected, which shows up as is_collect
        // becoming 1 on that row.
        Bq.row(rv, 0, R.id.tv_sc).performClick();
        Bq.await(() -> "1".equals(kitchen.get(0).getIs_collect()));

        ((ViewPager) a.findViewById(R.id.apartment_main_view_pager)).setCurrentItem(2);
        // Page 2 is the Mine tab. Its collect entry starts ScMouldActivity, and the test builds
        // that screen from the very intent that was started.
        Bq.await(() -> true);
        a.findViewById(R.id.ly_collect).performClick();
        ScMouldActivity mine = Robolectric.buildActivity(ScMouldActivity.class, Bq.started(a)).setup().get();
        BaseQuickAdapter<MouldListBO, ?> list = (BaseQuickAdapter<MouldListBO, ?>) ((RecyclerView) mine.findViewById(R.id.rv_common_group)).getAdapter();
        // The collected list now holds Jam, just collected, ahead of Folder, which BqLibraryTest
        // shows as the only collected template after a reset.
        Bq.await(() -> list.getData().size() == 2);
        assertEquals("Jam", list.getData().get(0).getLable_name());
        assertEquals("Folder", list.getData().get(1).getLable_name());
    }

    @Test
    public void theMineTabShowsTheProfileAndOpensTheLibraries() throws Exception {
        BQMainActivity a = home();
        ((ViewPager) a.findViewById(R.id.apartment_main_view_pager)).setCurrentItem(2);
        Bq.await(() -> true);
        // The nickname comes from the signed-in profile.
        assertEquals("Label Maker", ((TextView) a.findViewById(R.id.nick_name)).getText().toString());
        a.findViewById(R.id.ly_entry).performClick();
        assertEquals(EntryListActivity.class.getName(), Bq.started(a).getComponent().getClassName());
        // The test lets more than a second of wall-clock time pass between its two taps on the
        // Mine tab.
        Thread.sleep(1100);
        a.findViewById(R.id.ly_explain).performClick();
        assertEquals(ExplainActivity.class.getName(), Bq.started(a).getComponent().getClassName());
    }
}
