package com.evredex.fxy.preprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.A4DraftBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.TextBo;
import com.evredex.fxy.model.Ttf;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintImgActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.preprint.PrePrintTranslatelActivity;
import com.evredex.fxy.views.textprint.TextNormalFragment;
import com.evredex.fxy.views.textprint.TextOrientationFragment;
import com.evredex.fxy.views.textprint.TextSmallFragment;
import com.evredex.fxy.views.textprint.TextWalllFragment;
import com.evredex.fxy.views.textprint.TextdraftActivity;
import com.evredex.fxy.views.draft.DraftActivity;
import com.evredex.fxy.views.draft.StickerDraftFragment;
import com.evredex.fxy.views.draft.TextDraftFragment;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.evredex.fxy.model.StickerDraft;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.evredex.fxy.views.textprint.TextPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import printer.FakePrinter;

/** Print previews (thermal and A4) and text print, printed on the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrePrintTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        FakePrinter.reset();
        new LihuPrintUtil(app).initPrint();
        clearSettings();
        TextPrintActivity.mText = new TextBo();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        FakePrinter.reset();
        clearSettings();
        Contants.A4_PAGE_TYPE = 1;
        Contants.error_kaigai = false;
    }

    private void clearSettings() {
        for (String key : new String[]{Contants.PRINT_TEXT_DRAFTS, Contants.SP_TEXT_DRAFTS, Contants.A4_PRINT_DRAFTS, Contants.SP_LIST_TEXTTYPE}) {
            SPUtil.saveObject(key, null);
        }
        ACache cache = ACache.get(app);
        cache.put(Contants.PRINT_MODE, (java.io.Serializable) null);
        cache.put(Contants.PRINT_POTENCE, (java.io.Serializable) null);
        cache.put(Contants.PRINT_PAGE, (java.io.Serializable) null);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        laidOut(c.get());
        return c.get();
    }

    /** Runs the looper and lays the window out (pages of pagers, global-layout listeners). */
    private static void laidOut(Activity a) {
        for (int i = 0; i < 3; i++) {
            FakePrinter.await(() -> false, 100);
            android.view.View root = a.getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
    }

    private static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        assertTrue(FakePrinter.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    private static void click(Activity a, int id) throws Exception {
        StartApp.click(a.findViewById(id));
    }

    /** Text typed, made bold, one size up and set in a font from the store, printed through the preview. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void typedTextIsPrintedThroughThePreviewOnTheSmallPrinter() throws Exception {
        Backend.resetWithTls(); // the store's font files are on the object store's https host
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0001");
        // the font store has added font 1 to the list; its file is not on the phone yet
        Ttf font = new Ttf();
        font.setId(1);
        font.setName("Lydian");
        font.setFile_ttf("https://print-bucket.example/sticker/font1.ttf");
        List<Ttf> fonts = new ArrayList<>();
        fonts.add(ttf(-1, "default"));
        fonts.add(ttf(-2, "store"));
        fonts.add(font);
        SPUtil.saveObject(Contants.SP_LIST_TEXTTYPE, fonts);
        new File(Contants.PATH_STICKER_TTF_FILE, "1").delete();

        TextPrintActivity a = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        // the four kinds of text are pages of one pager: the first is normal text
        android.view.View normal = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextNormalFragment) {
                normal = f.getView();
            }
        }
        ((EditText) normal.findViewById(R.id.text_edit)).setText("Hello printer");
        StartApp.click(normal.findViewById(R.id.iv_bold));
        StartApp.click(normal.findViewById(R.id.iv_font_add));
        RecyclerView typefaces = normal.findViewById(R.id.rv_typeface);
        typefaces.measure(0, 0);
        typefaces.layout(0, 0, 400, 800);
        typefaces.findViewHolderForAdapterPosition(2).itemView.performClick();
        String fontFile = new File(Contants.PATH_STICKER_TTF_FILE, "1").getPath();
        assertTrue("the font is downloaded", FakePrinter.await(() -> fontFile.equals(TextPrintActivity.mText.getTypeface_url()), 10000));
        laidOut(a);

        click(a, R.id.ll_print);
        Intent preview = next(a);
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        TextBo job = (TextBo) preview.getSerializableExtra("text_drafts");
        assertEquals("Hello printer", job.getText());
        assertTrue(job.isBold());
        assertEquals(15, job.getTextsize());
        assertEquals(fontFile, job.getTypeface_url());

        PrePrintNormalActivity pre = open(PrePrintNormalActivity.class, preview);
        click(pre, R.id.btn_num_add);
        click(pre, R.id.btn_print);
        assertTrue("two copies reach the printer", FakePrinter.await(() -> printer.pages().size() == 2, 15000));
        FakePrinter.Page page = printer.pages().get(0);
        assertTrue("the text is on the page", page.blackCount() > 0);
        @SuppressWarnings("unchecked")
        List<TextBo> log = (List<TextBo>) SPUtil.readObject(Contants.PRINT_TEXT_DRAFTS);
        assertEquals("Hello printer", log.get(0).getText());

        // the drafts hub's print history reopens it in the text editor
        DraftActivity hub = open(DraftActivity.class, new Intent(app, DraftActivity.class));
        click(hub, R.id.history_tv);
        laidOut(hub);
        tapFirstDraft(hub, TextDraftFragment.class);
        Intent reopened = next(hub);
        assertEquals(TextPrintActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Hello printer", ((TextBo) reopened.getSerializableExtra("info")).getText());
    }

    /** Copies of a picture still being printed when the user leaves the preview all come out. */
    @Test
    public void copiesStillPrintingWhenThePreviewIsLeftAllComeOut() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0007");
        File f = page("copies.png", 0);
        ActivityController<PrePrintNormalActivity> c = Robolectric.buildActivity(PrePrintNormalActivity.class,
                new Intent(app, PrePrintNormalActivity.class).putExtra("path", f.getPath())).setup();
        PrePrintNormalActivity pre = c.get();
        laidOut(pre);
        FakePrinter.await(() -> false, 700); // the screen's status query (after 500 ms) goes out first
        click(pre, R.id.print_mode_imgtext);
        click(pre, R.id.btn_num_add);
        click(pre, R.id.btn_num_add);
        click(pre, R.id.btn_print);
        c.pause().stop().destroy();
        assertTrue("three copies reach the printer", FakePrinter.await(() -> printer.pages().size() == 3, 15000));
        assertTrue("the picture is on the last", printer.pages().get(2).blackCount() > 0);
    }

    /** The same on the A4 printer's picture preview, in image-text mode. */
    @Test
    public void pictureCopiesStillPrintingWhenTheA4PreviewIsLeftAllComeOut() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0104");
        File f = page("a4copies.png", 0);
        ActivityController<PrePrintImgActivity> c = Robolectric.buildActivity(PrePrintImgActivity.class,
                new Intent(app, PrePrintImgActivity.class).putExtra("path", f.getPath())).setup();
        PrePrintImgActivity pre = c.get();
        laidOut(pre);
        assertTrue("the preview is ready", FakePrinter.await(
                () -> ((android.widget.ImageView) pre.findViewById(R.id.iv)).getDrawable() != null, 10000));
        click(pre, R.id.print_mode_imgtext);
        click(pre, R.id.btn_num_add);
        click(pre, R.id.btn_num_add);
        click(pre, R.id.btn_print);
        c.pause().stop().destroy();
        assertTrue("three copies reach the printer", FakePrinter.await(() -> printer.pages().size() == 3, 20000));
        assertTrue("the picture is on the last", printer.pages().get(2).blackCount() > 0);
    }

    /** The drafts hub's sticker tab opens a new sticker editor and hands it the draft tapped. */
    @Test
    public void stickerDraftIsReopenedFromTheDraftsHub() throws Exception {
        StickerDraft saved = new StickerDraft();
        saved.setId(7);
        saved.setEditContent("from the hub");
        List<StickerDraft> drafts = new ArrayList<>();
        drafts.add(saved);
        SPUtil.saveObject(Contants.SP_STICKER_DRAFTS, drafts);

        DraftActivity hub = open(DraftActivity.class, new Intent(app, DraftActivity.class));
        tapFirstDraft(hub, StickerDraftFragment.class);
        Intent reopened = next(hub);
        assertEquals(StickerActivity.class.getName(), reopened.getComponent().getClassName());
        StickerActivity editor = open(StickerActivity.class, reopened);
        XybExNoScrollSticker canvas = editor.findViewById(R.id.exsticker);
        assertTrue(FakePrinter.await(() -> "from the hub".equals(canvas.getEditContent()), 3000));
    }

    /** Taps the first row of the drafts hub's resumed tab of the given kind (text or sticker). */
    private static void tapFirstDraft(DraftActivity hub, Class<?> tab) {
        RecyclerView list = null;
        for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isResumed()) {
                list = f.getView().findViewById(R.id.rv_draft);
            }
        }
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** The view of the text editor's page of the given kind. */
    private static android.view.View kind(TextPrintActivity a, Class<?> kind) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    private interface Step {
        void on(android.view.View page) throws Exception;
    }

    /**
     * In the text editor (opened as the home does) the tab of one kind is tapped, text typed, the
     * step done and print tapped; the preview it opens prints it in grey mode, and the page the
     * printer got is returned.
     */
    private FakePrinter.Page printKind(FakePrinter printer, int tab, Class<?> kind, String text, Step step) throws Exception {
        TextPrintActivity a = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(tab).view.performClick();
        android.view.View page = kind(a, kind);
        ((EditText) page.findViewById(R.id.text_edit)).setText(text);
        step.on(page);
        laidOut(a);
        click(a, R.id.ll_print);
        Intent preview = next(a);
        TextBo job = (TextBo) preview.getSerializableExtra("text_drafts");
        assertEquals(tab, job.getType());
        assertEquals(text, job.getText());
        PrePrintNormalActivity pre = open(PrePrintNormalActivity.class, preview);
        android.widget.ImageView shown = pre.findViewById(R.id.iv);
        assertTrue("the preview is ready", FakePrinter.await(() -> shown.getDrawable() != null, 10000));
        click(pre, R.id.print_mode_normal); // grey mode: text cut at mid grey, not dithered
        click(pre, R.id.btn_print);
        assertTrue("the page reaches the printer", FakePrinter.await(() -> printer.pages().size() == 1, 15000));
        FakePrinter.Page printed = printer.pages().get(0);
        assertEquals("the page fills the paper's width", 1664, printed.bytesPerLine * 8);
        return printed;
    }

    /** The black stretches (longer than 4 rows) met going down the page along column x. */
    private static int bandsDown(FakePrinter.Page page, int x) {
        int bands = 0;
        int run = 0;
        for (int y = 0; y <= page.rows; y++) {
            if (y < page.rows && page.black(x, y)) {
                run++;
            } else {
                bands += run > 4 ? 1 : 0;
                run = 0;
            }
        }
        return bands;
    }

    /**
     * Banner (big characters for a wall): the line of big letters is turned to run along the
     * paper, so each letter is a band of its own going down the page, on white.
     */
    @Test
    public void bannerLettersFollowEachOtherAlongThePaper() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0004");
        FakePrinter.Page page = printKind(printer, 1, TextWalllFragment.class, "II", p -> { });
        assertEquals(2, bandsDown(page, page.bytesPerLine * 4));
        assertTrue("white around the letters", page.blackCount() < page.bytesPerLine * 8 * page.rows / 4);
    }

    /**
     * Sideways text on a strip of a chosen length (5 cm): the strip is turned, its length along the
     * paper and its top (the first line) at the paper's right edge; the rest is white (the strip's
     * background, not the black of a see-through one).
     */
    @Test
    public void sidewaysTextIsPrintedOnAStripOfTheChosenLength() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0005");
        FakePrinter.Page page = printKind(printer, 3, TextOrientationFragment.class, "Side", p -> {
            StartApp.click(p.findViewById(R.id.btn_customize));
            android.app.Dialog length = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((EditText) length.findViewById(R.id.edit_name)).setText("5");
            length.findViewById(R.id.comfirm).performClick();
        });
        int w = page.bytesPerLine * 8;
        assertTrue("the text at the right edge: " + black(page, w * 3 / 4, w), black(page, w * 3 / 4, w) > 0.01);
        assertEquals(0, black(page, 0, w / 2), 0);
    }

    /**
     * Sideways text on a strip of a chosen length (5 cm) is saved as a draft, the page set to A4,
     * and the draft picked from the editor's draft list on a phone's dense screen: the strip comes
     * back at the length chosen.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xxhdpi")
    public void sidewaysDraftComesBackOnAStripOfTheSavedLength() throws Exception {
        TextPrintActivity editor = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tabLayout)).getTabAt(3).view.performClick();
        android.view.View side = kind(editor, TextOrientationFragment.class);
        ((EditText) side.findViewById(R.id.text_edit)).setText("Side");
        StartApp.click(side.findViewById(R.id.btn_customize));
        android.app.Dialog length = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) length.findViewById(R.id.edit_name)).setText("5");
        length.findViewById(R.id.comfirm).performClick();
        laidOut(editor);
        int strip = side.findViewById(R.id.scrollView).getLayoutParams().width;
        click(editor, R.id.ll_save);
        StartApp.click(side.findViewById(R.id.btn_a4));
        laidOut(editor);

        click(editor, R.id.ll_draft);
        TextdraftActivity drafts = open(TextdraftActivity.class, next(editor));
        RecyclerView rv = drafts.findViewById(R.id.rv_draft);
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(editor);
        assertEquals("5cm", ((android.widget.TextView) side.findViewById(R.id.btn_customize)).getText().toString());
        assertEquals(strip, side.findViewById(R.id.scrollView).getLayoutParams().width);
    }

    /** Small text: the preview as wide as the small printer's line is printed across the paper. */
    @Test
    public void smallTextIsPrinted() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0006");
        FakePrinter.Page page = printKind(printer, 2, TextSmallFragment.class, "small words", p -> { });
        int w = page.bytesPerLine * 8;
        assertTrue("the words at the line's start", black(page, 0, w / 4) > 0.01);
        assertEquals(0, black(page, w / 2, w), 0);
    }

    /** Small text printed and the editor left while its picture is still being saved: nothing more opens, no crash. */
    @Test
    public void smallTextLeftWhileItsPictureIsSavedOpensNothing() throws Exception {
        FakePrinter.connectedAfterHandshake("L3_0006");
        List<Runnable> saves = new ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(saves::add);
        TextPrintActivity a = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        ((EditText) kind(a, TextSmallFragment.class).findViewById(R.id.text_edit)).setText("small words");
        laidOut(a);
        int before = saves.size();
        click(a, R.id.ll_print);
        assertEquals("the picture is being saved", before + 1, saves.size());
        opened.remove(opened.size() - 1).pause().stop().destroy();
        saves.get(before).run();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    /**
     * A banner set upright is saved as a draft; a later editor opens its own draft list, and the
     * draft picked there comes back on the banner page, upright.
     */
    @Test
    public void savedDraftIsReopenedFromTheEditorsDraftList() throws Exception {
        TextPrintActivity first = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        ((com.google.android.material.tabs.TabLayout) first.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        android.view.View wall = kind(first, TextWalllFragment.class);
        ((EditText) wall.findViewById(R.id.text_edit)).setText("Keep out");
        StartApp.click(wall.findViewById(R.id.ly_vertical));
        click(first, R.id.ll_save);
        opened.remove(opened.size() - 1).pause().stop().destroy();

        TextPrintActivity editor = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        click(editor, R.id.ll_draft);
        Intent list = next(editor);
        assertEquals(TextdraftActivity.class.getName(), list.getComponent().getClassName());
        TextdraftActivity drafts = open(TextdraftActivity.class, list);
        RecyclerView rv = drafts.findViewById(R.id.rv_draft);
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(drafts.isFinishing());
        laidOut(editor);
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) editor.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        wall = kind(editor, TextWalllFragment.class);
        assertEquals("Keep out", ((EditText) wall.findViewById(R.id.text_edit)).getText().toString());
        assertEquals(android.view.View.VISIBLE, wall.findViewById(R.id.show_text_vertival).getVisibility());
    }

    /** Save tapped before anything was typed, then text typed: back still offers to keep the text as a draft. */
    @Test
    public void textTypedAfterAnEmptySaveIsOfferedAsADraftOnBack() throws Exception {
        TextPrintActivity a = open(TextPrintActivity.class, new Intent(app, TextPrintActivity.class).putExtra("type", 0));
        click(a, R.id.ll_save);
        ((EditText) kind(a, TextNormalFragment.class).findViewById(R.id.text_edit)).setText("Keep me");
        click(a, R.id.iv_back);
        android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("a draft is offered", offer != null && offer.isShowing());
        ((android.app.AlertDialog) offer).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("the editor closes", FakePrinter.await(a::isFinishing, 3000));
        @SuppressWarnings("unchecked")
        List<TextBo> saved = (List<TextBo>) SPUtil.readObject(Contants.SP_TEXT_DRAFTS);
        assertEquals("Keep me", saved.get(0).getText());
    }

    private static Ttf ttf(int id, String name) {
        Ttf t = new Ttf();
        t.setId(id);
        t.setName(name);
        return t;
    }

    /** A short wide page, black from column left to left + 160, as a file the A4 screens hand over. */
    private File page(String name, int left) throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        new Canvas(b).drawRect(left, 20, left + 160, 80, p);
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Two A4 pages as the A4 screens hand them over: page 1 black on the left, page 2 on the right. */
    private ArrayList<ImageBO> twoPages() throws Exception {
        ArrayList<ImageBO> pages = new ArrayList<>();
        for (int left : new int[]{20, 220}) {
            ImageBO bo = new ImageBO();
            bo.setImage_url(page("a4page" + left + ".png", left).getPath());
            pages.add(bo);
        }
        return pages;
    }

    /**
     * Two pages, two copies, continuous paper with "print all" on, upright as given: the pages go out one by one, each
     * after the printer took the one before, in order and each twice; one record is kept; the chosen
     * density is kept for the next print.
     */
    @Test
    public void a4PagesArePrintedInOrderWithTheChosenCopiesAndRecorded() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0101");
        ArrayList<ImageBO> pages = twoPages();
        PrePrintNewActivity a = open(PrePrintNewActivity.class, new Intent(app, PrePrintNewActivity.class).putExtra("page_list", pages));
        click(a, R.id.print_page_lx);
        click(a, R.id.ly_ver);
        click(a, R.id.print_nd3);
        click(a, R.id.btn_num_add);
        click(a, R.id.btn_print);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.Switch) progress.findViewById(R.id.lx_printall)).setChecked(true);
        assertTrue("four pages arrive", FakePrinter.await(() -> printer.pages().size() == 4, 40000));
        List<FakePrinter.Page> printed = printer.pages();
        int y = printed.get(0).rows / 2;
        int left = printed.get(0).bytesPerLine * 2;
        int right = printed.get(0).bytesPerLine * 6;
        for (int i = 0; i < 4; i++) {
            FakePrinter.Page page = printed.get(i);
            assertEquals("page " + i, i < 2, page.black(left, y));
            assertEquals("page " + i, i >= 2, page.black(right, y));
        }
        assertTrue(FakePrinter.await(() -> !progress.isShowing(), 5000));
        @SuppressWarnings("unchecked")
        List<A4DraftBO> records = (List<A4DraftBO>) SPUtil.readObject(Contants.A4_PRINT_DRAFTS);
        assertEquals(1, records.size());
        assertEquals(pages.get(1).getImage_url(), records.get(0).getImg_list().get(1).getImage_url());

        PrePrintNewActivity again = open(PrePrintNewActivity.class, new Intent(app, PrePrintNewActivity.class).putExtra("page_list", pages));
        assertTrue(again.findViewById(R.id.print_nd3).isSelected());
        assertTrue(again.findViewById(R.id.print_page_lx).isSelected());
    }

    /**
     * Continuous paper, page by page ("print all" off): after the first page the printer reports
     * its lid open. The job stops (progress closed, print usable again); printing again sends the
     * job from its first page.
     */
    @Test
    public void a4JobStoppedByALidOpenReportIsPrintedAgainFromItsFirstPage() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0102");
        ArrayList<ImageBO> pages = twoPages();
        PrePrintNewActivity a = open(PrePrintNewActivity.class, new Intent(app, PrePrintNewActivity.class).putExtra("page_list", pages));
        click(a, R.id.print_page_lx);
        click(a, R.id.ly_ver);
        click(a, R.id.btn_print);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(FakePrinter.await(() -> printer.pages().size() == 1, 20000));
        assertTrue("the next page waits for its tap", FakePrinter.await(() -> progress.findViewById(R.id.btn_print).isClickable(), 5000));
        printer.status(2);
        assertTrue("the job stops", FakePrinter.await(() -> !progress.isShowing(), 5000));
        assertTrue(a.findViewById(R.id.btn_print).isClickable());

        click(a, R.id.btn_print);
        ((android.widget.Switch) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lx_printall)).setChecked(true);
        assertTrue("both pages again", FakePrinter.await(() -> printer.pages().size() == 3, 40000));
        int y = printer.pages().get(0).rows / 2;
        int left = printer.pages().get(0).bytesPerLine * 2;
        assertTrue("page 1 first", printer.pages().get(1).black(left, y));
        assertTrue("then page 2", !printer.pages().get(2).black(left, y));
    }

    /**
     * Continuous paper, page by page: the progress dialog's print button is tapped while the
     * first page is still being sent. That tap sends nothing; the tap after the page sends page 2.
     */
    @Test
    public void a4PrintTappedWhileTheFirstPageIsSentPrintsEachPageOnce() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0103");
        PrePrintNewActivity a = open(PrePrintNewActivity.class, new Intent(app, PrePrintNewActivity.class).putExtra("page_list", twoPages()));
        click(a, R.id.print_page_lx);
        click(a, R.id.ly_ver);
        click(a, R.id.btn_print);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View print = progress.findViewById(R.id.btn_print);
        tap(print);
        assertTrue(FakePrinter.await(() -> printer.pages().size() >= 1 && print.isClickable(), 20000));
        tap(print);
        assertTrue("the job ends", FakePrinter.await(() -> !progress.isShowing(), 20000));
        assertEquals("each page once", 2, printer.pages().size());
        int y = printer.pages().get(0).rows / 2;
        int right = printer.pages().get(0).bytesPerLine * 6;
        assertTrue("then page 2", printer.pages().get(1).black(right, y));
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    private static void tap(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The word and its translation, as the translate screen hands them over, are printed from their preview. */
    @Test
    public void translationIsPrintedFromItsPreview() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0002");
        PrePrintTranslatelActivity pre = open(PrePrintTranslatelActivity.class, new Intent(app, PrePrintTranslatelActivity.class)
                .putExtra("content", "apple").putExtra("result", "a round fruit"));
        click(pre, R.id.btn_print);
        assertTrue("the page reaches the printer", FakePrinter.await(() -> printer.pages().size() == 1, 15000));
        assertTrue("the text is on it", printer.pages().get(0).blackCount() > 0);
    }

    /** The share of black dots in columns x0..x1 of the middle rows of a page. */
    private static double black(FakePrinter.Page page, int x0, int x1) {
        int n = 0;
        int all = 0;
        for (int y = page.rows / 8; y < page.rows * 7 / 8; y += 3) {
            for (int x = x0; x < x1; x++, all++) {
                n += page.black(x, y) ? 1 : 0;
            }
        }
        return (double) n / all;
    }

    /**
     * A picture black on the left, mid grey on the right: image-text mode sends it dithered (the grey
     * becomes about half black dots); grey and enhanced-text modes send the picture itself, which the
     * printer path cuts at mid grey (the grey prints white).
     */
    @Test
    public void eachImageModeSendsItsOwnBitmap() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0003");
        Bitmap picture = Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(128, 128, 128));
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(picture).drawRect(0, 0, 100, 20, black);
        File f = new File(app.getCacheDir(), "greys.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrePrintNormalActivity pre = open(PrePrintNormalActivity.class, new Intent(app, PrePrintNormalActivity.class)
                .putExtra("path", f.getPath()));
        FakePrinter.await(() -> false, 700); // the screen's status query (after 500 ms) goes out first
        int[] modes = {R.id.print_mode_imgtext, R.id.print_mode_normal, R.id.print_mode_ruihua};
        for (int i = 0; i < modes.length; i++) {
            click(pre, modes[i]);
            click(pre, R.id.btn_print);
            int n = i + 1;
            assertTrue(FakePrinter.await(() -> printer.pages().size() == n, 15000));
            FakePrinter.Page page = printer.pages().get(i);
            int w = page.bytesPerLine * 8;
            double left = black(page, w / 16, w * 7 / 16);
            double right = black(page, w * 9 / 16, w * 15 / 16);
            assertTrue("black stays black: " + left, left > 0.99);
            if (i == 0) {
                assertTrue("grey dithered: " + right, right > 0.3 && right < 0.7);
            } else {
                assertTrue("grey cut to white: " + right, right < 0.01);
            }
        }
    }
}
