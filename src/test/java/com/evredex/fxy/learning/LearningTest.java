/*
 * Walks the learning screens that start from A4MainActivity's tiles, against the fake backend.
 * Each test opens screens with open, follows the Intents they start with nextStarted, and waits in
 * await while the main looper delivers backend answers. setUp resets the backend and stores a
 * guest user both in MyApplication.mUser and in shared preferences; tearDown ends every built
 * activity and clears both. Print buttons are checked by fetching the H5 page named in the url
 * extra over http and searching its HTML, so those tests need that host to be reachable from the
 * test JVM.
 */
package com.evredex.fxy.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.ChinaSearchBO;
import com.evredex.fxy.model.CompositionBO;
import com.evredex.fxy.model.HotSearchLableBO;
import com.evredex.fxy.model.PoetyBO;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.model.WordBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.chinese.ExcellentDetialActivity;
import com.evredex.fxy.views.chinese.IdiomActivity;
import com.evredex.fxy.views.chinese.PoeticActivity;
import com.evredex.fxy.views.chinese.PoeticDetailActivity;
import com.evredex.fxy.views.chinese.SearchDetailActivity;
import com.evredex.fxy.views.english.NewWordBookActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.english.PrintWordPreActivity;
import com.evredex.fxy.views.english.StudyDayActivity;
import com.evredex.fxy.views.english.WordBankActivity;
import com.evredex.fxy.views.english.WordDetailActivity;
import com.evredex.fxy.views.english.WordListActivity;
import com.donkingliang.labels.LabelsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Learning, each job from the A4 home's tiles: poems by label and author, the Chinese search,
 * idioms, compositions and materials, the English study plan, words and new-word books, English
 * compositions; prints read back as the H5 page the print URL names.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2400dp")
public class LearningTest {

    /**
     * Controllers of every activity built through open, ended in tearDown.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from a reset backend.
        Backend.reset();
        UserBean u = new UserBean();
        u.setId("1");
        u.setSessid("seed0session0guest00000001");
        MyApplication.mUser = u;
        // Both copies of the guest are set: the static field and the fastjson text stored under
        // "user".
        SPUtil.put(RuntimeEnvironment.getApplication(), "user", com.alibaba.fastjson.JSON.toJSONString(u));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            // Each activity is ended on its own. A RuntimeException from one that is already
            // finished is swallowed, so the rest are still ended and the user is still cleared.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        MyApplication.mUser = null;
        SPUtil.put(RuntimeEnvironment.getApplication(), "user", "");
    }

    static void await(BooleanSupplier cond) throws InterruptedException {
        // A deadline of 20 s of wall time. Each round sleeps 20 ms so worker threads can post,
        // then advances the paused main looper by 50 ms so posted work and short delays run.
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets the lists' half-second tap guard (ClickUtils) pass while the main looper runs. */
    static void guard() throws InterruptedException {
        // 600 ms of wall time, just over the guard, while await keeps idling the looper so posted
        // work still runs.
        long end = System.currentTimeMillis() + 600;
        await(() -> System.currentTimeMillis() > end);
    }

    static Intent nextStarted(Activity screen) throws InterruptedException {
        // A one-slot array because the lambda can only write through an effectively final
        // reference. getNextStartedActivity removes the Intent it returns, so each call yields a
        // later one.
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The H5 page the print URL names, read from the object store's public host over http. */
    static String page(String url) throws Exception {
        // Only an https scheme at the very start is swapped for http; the whole body is read and
        // decoded as UTF-8.
        try (InputStream in = new URL(url.replaceFirst("^https:", "http:")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the Intent's component, so any screen the app starts can be built
        // from its Intent. The cast to T is unchecked and fails at the caller if the types differ.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return (T) c.get();
    }

    /** Taps the view and opens the screen it starts. */
    private <T extends Activity> T tap(Activity screen, int id) throws Exception {
        StartApp.click(screen.findViewById(id));
        return open(nextStarted(screen));
    }

    /** Taps a tile of the A4 home (its first page, A4DeviceFragment) and opens the screen it starts. */
    private <T extends Activity> T fromHome(int tile) throws Exception {
        // Each call opens a new A4MainActivity, so tests that use fromHome twice get two homes.
        return tap(open(new Intent(RuntimeEnvironment.getApplication(), A4MainActivity.class)), tile);
    }

    private static RecyclerView rows(Activity screen, int id, int atLeast) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        // Waits for at least this many laid-out child views, not records; size counts records.
        await(() -> list.getChildCount() >= atLeast);
        return list;
    }

    /** Taps the label with this text in a LabelsView (waiting for it to appear). */
    private static void label(Activity screen, int id, String text) throws InterruptedException {
        LabelsView labels = screen.findViewById(id);
        final View[] found = new View[1];
        // Compares each child's text exactly and keeps the first match; the wait covers labels
        // that arrive from a backend answer.
        await(() -> {
            for (int i = 0; i < labels.getChildCount(); i++) {
                if (text.contentEquals(((TextView) labels.getChildAt(i)).getText())) {
                    found[0] = labels.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        found[0].performClick();
    }

    /** The records a list holds (its adapter may add an empty or a load-more row). */
    private static int size(View list) {
        // Counts the adapter's data list, so header, empty and load-more rows are not counted.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The H5 page the print button of this screen leads to. */
    private String printed(Activity screen, int printButton) throws Exception {
        StartApp.click(screen.findViewById(printButton));
        Intent h5 = nextStarted(screen);
        // Every print button in these tests must start WebPreActivity.
        assertEquals(WebPreActivity.class.getName(), h5.getComponent().getClassName());
        return page(h5.getStringExtra("url"));
    }

    @Test
    public void poemsByLabelAndAuthorArePrinted() throws Exception {
        Activity china = fromHome(R.id.ly_china);
        // The home's labels come from Hy/get_poetry_label; one opens the poems of that label.
        rows(china, R.id.recycle_view, 3).getChildAt(0).performClick();
        // The first label row is expected to be 唐诗, passed on as type_name.
        Intent byLabel = nextStarted(china);
        assertEquals("唐诗", byLabel.getStringExtra("type_name"));
        PoeticActivity tang = open(byLabel);
        // The 唐诗 list is expected to hold one poem.
        await(() -> size(tang.findViewById(R.id.recycle_view)) == 1);

        PoeticActivity poems = tap(china, R.id.poetic_ly);
        // The full poem list shows at least 4 rows before any filter.
        rows(poems, R.id.recycle_view, 4);
        StartApp.click(poems.findViewById(R.id.auth_ly));
        // auth_ly opens the author labels; 李白 filters the list to two poems.
        label(poems, R.id.labels, "李白");
        RecyclerView libai = poems.findViewById(R.id.recycle_view);
        await(() -> size(libai) == 2);
        // Waits out the tap guard, so the row click that follows is not dropped.
        guard();
        libai.getChildAt(1).performClick();
        // The detail Intent carries the poem as a Serializable under detail.
        PoetyBO second = (PoetyBO) nextStarted(poems).getSerializableExtra("detail");
        assertEquals("望庐山瀑布", second.getTitle());

        // Tick one poem and print: the sheet holds that poem only.
        StartApp.click(poems.findViewById(R.id.iv_include_right));
        guard();
        libai.getChildAt(0).performClick();
        // The sheet has 静夜思 and lacks 望庐山瀑布, so only the ticked row goes into the print.
        String html = printed(poems, R.id.print_pre);
        assertTrue(html.contains("静夜思"));
        assertFalse(html.contains("望庐山瀑布"));
    }

    @Test
    public void chineseSearchOpensPoemsAndDictionaryAndKeepsHistory() throws Exception {
        // The history is emptied first, so the searched key must land at position 0.
        SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, new ArrayList<>());
        Activity search = tap(fromHome(R.id.ly_china), R.id.search_ly);
        // Hot searches of type 2; a hot tag searches at once.
        label(search, R.id.hot_labels, "静夜思");
        RecyclerView hits = rows(search, R.id.result_recycle, 1);
        // The last row is the poem hit for this key.
        hits.getChildAt(hits.getChildCount() - 1).performClick();
        Intent poem = nextStarted(search);
        assertEquals(PoeticDetailActivity.class.getName(), poem.getComponent().getClassName());
        assertEquals("李白", ((PoetyBO) poem.getSerializableExtra("detail")).getAuth());
        List<HotSearchLableBO> history = (List<HotSearchLableBO>) SPUtil.readObject(Contants.SP_CHINA_SEARCH_HISTORY);
        assertEquals("静夜思", history.get(0).getName());
        // The poem page prints the poem it shows.
        assertTrue(printed(open(poem), R.id.print).contains("床前明月光"));

        // An idiom goes to the dictionary page.
        ((EditText) search.findViewById(R.id.search_edit)).setText("一心");
        // setText alone starts the search, with no editor action. The wait ends when the last
        // row's lable reads 成语.
        await(() -> size(hits) > 0 && "成语".contentEquals(((TextView) hits.getChildAt(hits.getChildCount() - 1).findViewById(R.id.lable)).getText()));
        hits.getChildAt(hits.getChildCount() - 1).performClick();
        Intent idiom = nextStarted(search);
        assertEquals(SearchDetailActivity.class.getName(), idiom.getComponent().getClassName());
        // The idiom is handed on whole under value.
        assertEquals("一心一意", idiom.getStringExtra("value"));
    }

    @Test
    public void chineseSearchLoadsItsNextPageAtTheEndOfTheList() throws Exception {
        // A history label is searched whole: each of its 11 characters is one hit, 10 to a page.
        HotSearchLableBO key = new HotSearchLableBO();
        key.setName("一心三意半途而废持之以");
        // The key is stored as history, so it shows among the history labels.
        SPUtil.saveObject(Contants.SP_CHINA_SEARCH_HISTORY, new ArrayList<>(List.of(key)));
        Activity search = tap(fromHome(R.id.ly_china), R.id.search_ly);
        label(search, R.id.history_labels, "一心三意半途而废持之以");
        RecyclerView hits = search.findViewById(R.id.result_recycle);
        // The first page holds 10 hits. Scrolling far down reaches the end of the list, and the
        // second page adds the 11th hit.
        await(() -> size(hits) == 10);
        hits.smoothScrollBy(0, 10000);
        await(() -> size(hits) == 11);
        // Index 10 holds 以, the key's last character, so the hits follow the key's character
        // order.
        assertEquals("以", ((ChinaSearchBO) ((BaseQuickAdapter<?, ?>) hits.getAdapter()).getData().get(10)).getValue());
    }

    @Test
    public void idiomsAreListedAPageAtATimeAndTickedOnesPrinted() throws Exception {
        IdiomActivity screen = tap(fromHome(R.id.ly_china), R.id.idiom_ly);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // Pages of 10: scrolled to the load-more row, the list asks for page 2, the other 2 of the 12 seed idioms.
        await(() -> size(list) >= 10);
        // Position 10 is the load-more row after the first 10 records; showing it asks for page 2.
        list.scrollToPosition(10);
        await(() -> size(list) == 12);
        // Back to the top so the row at position 1 gets a view holder again.
        list.scrollToPosition(0);
        StartApp.click(screen.findViewById(R.id.iv_include_right));
        guard();
        // Waits for a holder at position 1, because the list is laid out again after scrolling.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        String html = printed(screen, R.id.print_pre);
        // split gives one more part than there are matches, so this means exactly one <section>:
        // the ticked 三心二意.
        assertEquals(1, html.split("<section>").length - 1);
        assertTrue(html.contains("三心二意"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void strokeSheetGoesToThePrintPreview() throws Exception {
        // The stroke list must show at least 2 rows before the shot.
        Activity bihua = tap(fromHome(R.id.ly_china), R.id.ly_bihua);
        rows(bihua, R.id.recycle_view, 2);
        // The whole stroke list is shot into one picture, which the print preview gets.
        StartApp.click(bihua.findViewById(R.id.iv_include_right));
        Intent preview = nextStarted(bihua);
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Contants.MODULE_CHINA, preview.getStringExtra("module"));
        // The pixel at 0,0 must be opaque white; NATIVE graphics mode gives the saved bitmap real
        // pixels to read.
        assertEquals("printed on white", Color.WHITE, BitmapFactory.decodeFile(preview.getStringExtra("path")).getPixel(0, 0));
    }

    @Test
    public void compositionsFilteredAndPrinted() throws Exception {
        Activity main = fromHome(R.id.ly_hyzw);
        rows(main, R.id.recycle_view, 3);
        Activity excellent = tap(main, R.id.excellent_ly);
        RecyclerView list = rows(excellent, R.id.recycle_view, 3);
        StartApp.click(excellent.findViewById(R.id.theme_ly));
        // theme_ly opens the theme labels; 写景 narrows the list to one composition.
        label(excellent, R.id.labels, "写景");
        await(() -> size(list) == 1);
        StartApp.click(excellent.findViewById(R.id.btn_all));
        // Select-all ticks the one row left, and the sheet must contain it.
        assertTrue(printed(excellent, R.id.print_pre).contains("美丽的秋天"));

        // Materials of one type, ticked and printed.
        Activity material = tap(main, R.id.meterial_ly);
        RecyclerView kinds = rows(material, R.id.recycle_view, 2);
        StartApp.click(material.findViewById(R.id.grade_ly));
        // grade_ly opens the type labels here; 名言 narrows the list to one kind.
        label(material, R.id.labels, "名言");
        await(() -> size(kinds) == 1);
        StartApp.click(material.findViewById(R.id.btn_all));
        String html = printed(material, R.id.print_pre);
        assertTrue(html.contains("书山有路勤为径"));
        // 春暖花开 belongs to another type, so it must be absent from the sheet.
        assertFalse(html.contains("春暖花开"));

        // The search page's hot tag finds the composition; its detail page prints it.
        Activity search = tap(main, R.id.search_ly);
        label(search, R.id.hot_labels, "秋天");
        RecyclerView hits = rows(search, R.id.result_recycle, 1);
        // The first hit for the hot tag 秋天 opens the composition's detail.
        hits.getChildAt(0).performClick();
        ExcellentDetialActivity detail = open(nextStarted(search));
        assertEquals("美丽的秋天", text(detail, R.id.name));
        assertTrue(printed(detail, R.id.print).contains("美丽的秋天"));
    }

    @Test
    public void compositionsTickedBeforeAFilterAreTickedAgainAfterIt() throws Exception {
        Activity main = fromHome(R.id.ly_hyzw);
        rows(main, R.id.recycle_view, 3);
        Activity excellent = tap(main, R.id.excellent_ly);
        RecyclerView list = rows(excellent, R.id.recycle_view, 3);
        // All ticked, then a filter brings unticked rows: select-all ticks them, it does not clear.
        StartApp.click(excellent.findViewById(R.id.btn_all));
        StartApp.click(excellent.findViewById(R.id.theme_ly));
        label(excellent, R.id.labels, "写景");
        await(() -> size(list) == 1);
        // Select-all is tapped again after the filter. The sheet holding 美丽的秋天 shows that this tap
        // ticked the new row.
        StartApp.click(excellent.findViewById(R.id.btn_all));
        assertTrue(printed(excellent, R.id.print_pre).contains("美丽的秋天"));
    }

    @Test
    public void studyPlanIsSetTodaysWordsStudiedAndAnotherBankContinued() throws Exception {
        Activity english = fromHome(R.id.ly_english);
        // The seed plan is expected to show 5 words a day and 0 of 12 learned.
        await(() -> "5".equals(text(english, R.id.day_number)));
        assertEquals("0/12", text(english, R.id.progress_tv));
        // The daily count from the picker: 10.
        StartApp.click(english.findViewById(R.id.edit_number_ly));
        // The picker is searched from the dialog's decor view by type and by text, not by id.
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView counts = find(picker, ListView.class);
        // Position 0 of the count list is the daily count of 10.
        counts.setItemChecked(0, true);
        // 确定 is the dialog's confirm button, found by its text.
        clickText(picker, "确定");
        await(() -> "10".equals(text(english, R.id.day_number)));

        // Today's words are the next 10 of the bank; the print button hands them on.
        StudyDayActivity day = tap(english, R.id.btn_study);
        await(() -> size(day.findViewById(R.id.recyclerView)) == 10);
        StartApp.click(day.findViewById(R.id.btn_print));
        Intent sheet = nextStarted(day);
        assertEquals(PrintWordPreActivity.class.getName(), sheet.getComponent().getClassName());
        // The print hands on all 10 of today's words under list.
        assertEquals(10, ((List<?>) sheet.getSerializableExtra("list")).size());

        // Another bank (middle school tab) becomes the current study; the first goes to the history.
        WordBankActivity bank = tap(english, R.id.change_wordbank);
        // The regex keeps the digits between the full-width colon and the slash. For example,
        // 已学：10/12 gives 10, so the wait ends once the bank's progress shows the 10 words.
        await(() -> "10".equals(text(bank, R.id.progress_tv).replaceAll(".*：(\\d+)/.*", "$1")));
        StartApp.click(bank.findViewById(R.id.zhognxue_english_ly));
        RecyclerView banks = bank.findViewById(R.id.wordbank_view);
        // Waits for the single middle-school bank named 初中英语核心词.
        await(() -> banks.getChildCount() == 1 && "初中英语核心词".contentEquals(((TextView) banks.getChildAt(0).findViewById(R.id.now_study_tv)).getText()));
        banks.getChildAt(0).findViewById(R.id.btn_study).performClick();
        await(() -> "初中英语核心词".equals(text(bank, R.id.now_study_tv)));
        StartApp.click(bank.findViewById(R.id.study_tv));
        // The bank studied before shows up as one row of history_view.
        await(() -> ((RecyclerView) bank.findViewById(R.id.history_view)).getChildCount() == 1);
    }

    @Test
    public void newWordBookIsStudiedFromTheWordBanksNewWordTab() throws Exception {
        WordBankActivity bank = tap(fromHome(R.id.ly_english), R.id.change_wordbank);
        StartApp.click(bank.findViewById(R.id.newword_ly));
        RecyclerView banks = bank.findViewById(R.id.wordbank_view);
        await(() -> banks.getChildCount() == 1 && "生词本".contentEquals(((TextView) banks.getChildAt(0).findViewById(R.id.book_name)).getText()));
        // The new-word book is expected to hold one word.
        assertEquals("单词数量：1个", ((TextView) banks.getChildAt(0).findViewById(R.id.number_tv)).getText().toString());
        banks.getChildAt(0).findViewById(R.id.btn_study).performClick();
        await(() -> "生词本".equals(text(bank, R.id.book_name)) && bank.findViewById(R.id.book_ly).getVisibility() == View.VISIBLE);
        // The progress text shows 0 of 1 done as a percentage with two decimals.
        assertEquals("已完成：0/1    0.00%", text(bank, R.id.progress_tv));
    }

    @Test
    public void wordLookedUpIsFiledInABookRemovedAndPrinted() throws Exception {
        SPUtil.saveObject(Contants.SP_ENGLISH_SEARCH_HISTORY, new ArrayList<>());
        Activity search = tap(fromHome(R.id.ly_english), R.id.search_ly);
        ((EditText) search.findViewById(R.id.search_edit)).setText("ap");
        rows(search, R.id.result_recycle, 1).getChildAt(0).performClick();
        WordDetailActivity detail = open(nextStarted(search));
        await(() -> "apple".equals(text(detail, R.id.name)));
        // Opening the word records it first in the English search history.
        assertEquals("apple", ((List<WordBO>) SPUtil.readObject(Contants.SP_ENGLISH_SEARCH_HISTORY)).get(0).getWord());

        // Not in a book yet: the star opens the books; choosing one files the word.
        StartApp.click(detail.findViewById(R.id.btn_add));
        Intent choose = nextStarted(detail);
        NewWordBookActivity books = open(choose);
        rows(books, R.id.recycle_view, 2).getChildAt(0).performClick();
        // Choosing a book sets RESULT_OK and finishes the book screen.
        await(() -> shadowOf(books).getResultCode() == Activity.RESULT_OK && books.isFinishing());
        // Robolectric does not pass the result back by itself, so the test delivers it to the
        // detail screen by hand.
        shadowOf(detail).receiveResult(choose, Activity.RESULT_OK, null);
        await(() -> detail.mLoadingView.getParent() == null); // the reload that fills in the book's id
        // Opens book 3's word list directly, while the detail screen stays open.
        WordListActivity list = open(new Intent(detail, WordListActivity.class).putExtra("study_id", "3").putExtra("name", "生词本"));
        // Book 3 then holds two words, apple among them.
        await(() -> size(list.findViewById(R.id.recyclerView)) == 2);

        // Filed: the star takes it out of the book again, and the open word list drops it.
        StartApp.click(detail.findViewById(R.id.btn_add));
        // The second star tap takes apple out of book 3, and the open list drops to one word.
        await(() -> size(list.findViewById(R.id.recyclerView)) == 1);

        String html = printed(detail, R.id.btn_print);
        assertTrue(html.contains("apple"));
        // dog must not appear as a word heading on this word's sheet.
        assertFalse(html.contains("<h2>dog"));
    }

    @Test
    public void aWordNotInTheDictionaryLeavesItsPageUsable() throws Exception {
        Activity search = tap(fromHome(R.id.ly_english), R.id.search_ly);
        EditText box = search.findViewById(R.id.search_edit);
        // A word the dictionary does not have, sent with the search action.
        box.setText("qwzx");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WordDetailActivity detail = open(nextStarted(search));
        // Waits until the loading view is removed, which marks that the lookup has finished.
        await(() -> detail.mLoadingView.getParent() == null);
        // Nothing loaded: print and pronunciation do nothing, and the page stays open.
        StartApp.click(detail.findViewById(R.id.btn_print));
        StartApp.click(detail.findViewById(R.id.y_pronunciation_ly));
        // Neither tap may close the page.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void newWordBooksAreCreatedOpenedAndDeleted() throws Exception {
        Activity books = tap(fromHome(R.id.ly_english), R.id.newword_ly);
        RecyclerView grid = rows(books, R.id.recycle_view, 2);
        grid.getChildAt(1).performClick(); // the "add" tile
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        // Waits for the add dialog's list to fill with its two rows.
        await(() -> ((RecyclerView) add.findViewById(R.id.recycle_view)).getChildCount() == 2);
        ((EditText) add.findViewById(R.id.edit_name)).setText("Unit 1");
        add.findViewById(R.id.comfirm).performClick();
        await(() -> grid.getChildCount() == 3);
        // The new book is expected at position 1, after the first book, and the grid grows to 3
        // cells.
        assertEquals("Unit 1", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());

        // A book opens its words.
        grid.getChildAt(0).performClick();
        WordListActivity words = open(nextStarted(books));
        // The first book opens with one word.
        await(() -> size(words.findViewById(R.id.recyclerView)) == 1);

        StartApp.click(books.findViewById(R.id.manage));
        // Manage mode must show the delete button on the new book.
        await(() -> grid.getChildAt(1).findViewById(R.id.delete).getVisibility() == View.VISIBLE);
        grid.getChildAt(1).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Back to two records in the data list, and the first book is still 生词本.
        await(() -> size(grid) == 2);
        assertEquals("生词本", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void englishCompositionsByGradeAndSearchArePrinted() throws Exception {
        Activity english = fromHome(R.id.ly_yuzw);
        RecyclerView list = rows(english, R.id.recycle_view, 2);
        StartApp.click(english.findViewById(R.id.grade_ly));
        // The grade label 初二 narrows the list to one composition.
        label(english, R.id.labels, "初二");
        await(() -> size(list) == 1);
        guard();
        list.getChildAt(0).performClick();
        // The detail Intent carries the composition under detail; its title must be My Weekend.
        assertEquals("My Weekend", ((CompositionBO) nextStarted(english).getSerializableExtra("detail")).getTitle());

        Activity search = tap(english, R.id.search_ly);
        // The hot tag family is expected to find My Family as the first hit.
        label(search, R.id.hot_labels, "family");
        RecyclerView hits = rows(search, R.id.result_recycle, 1);
        hits.getChildAt(0).performClick();
        ExcellentDetialActivity detail = open(nextStarted(search));
        String html = printed(detail, R.id.print);
        assertTrue(html.contains("My Family"));
        assertFalse("an English composition's id names no Chinese one", html.contains("我的妈妈"));
    }

    @Test
    public void wordBankWordsArePrintedAsAWordList() throws Exception {
        WordBankActivity bank = tap(fromHome(R.id.ly_english), R.id.change_wordbank);
        RecyclerView banks = bank.findViewById(R.id.wordbank_view);
        await(() -> banks.getChildCount() == 1);
        // Waits out the tap guard before the bank row is tapped.
        guard();
        banks.getChildAt(0).performClick();
        Intent open = nextStarted(bank);
        assertEquals(WordListActivity.class.getName(), open.getComponent().getClassName());

        WordListActivity words = open(open);
        RecyclerView rows = words.findViewById(R.id.recyclerView);
        // Waits for at least 10 records before printing.
        await(() -> size(rows) >= 10);
        // The print button is clicked directly here, not through StartApp.click.
        words.findViewById(R.id.btn_print).performClick();
        Intent sheet = nextStarted(words);
        List<WordBO> chosen = (List<WordBO>) sheet.getSerializableExtra("list");
        // The list handed on starts with apple.
        assertEquals("apple", chosen.get(0).getWord());

        PrintWordPreActivity pre = open(sheet);
        RecyclerView ticks = pre.findViewById(R.id.recyclerView);
        await(() -> ticks.getChildCount() > 1);
        // Every word starts ticked; untick the first, the rest go to the print page.
        ticks.getChildAt(0).performClick();
        pre.findViewById(R.id.print_pre).performClick();
        Intent h5 = nextStarted(pre);
        String html = page(h5.getStringExtra("url"));
        assertTrue(html.contains("banana"));
        // The sheet keeps banana and drops the unticked apple.
        assertFalse(html.contains("apple"));
    }

    /**
     * Depth-first search in child order. It returns the root itself if it matches, otherwise the
     * first matching descendant, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first TextView whose text matches exactly. It returns performClick's result and
     * stops at the first true, so a match without a click listener lets the search go on.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
