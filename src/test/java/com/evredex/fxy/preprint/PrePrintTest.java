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
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.preprint.PrePrintTranslatelActivity;
import com.evredex.fxy.views.textprint.TextNormalFragment;
import com.evredex.fxy.views.draft.DraftActivity;
import com.evredex.fxy.views.draft.TextDraftFragment;
import com.evredex.fxy.views.textprint.TextPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    }

    private void clearSettings() {
        for (String key : new String[]{Contants.PRINT_TEXT_DRAFTS, Contants.A4_PRINT_DRAFTS, Contants.SP_LIST_TEXTTYPE}) {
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
    public void typedTextIsPrintedThroughThePreviewOnTheSmallPrinter() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0001");
        // the font store has added font 1 to the list; its file is not on the phone yet (fetched
        // here over plain http: the stand-in's TLS port is not started for this test)
        Ttf font = new Ttf();
        font.setId(1);
        font.setName("Lydian");
        font.setFile_ttf("http://print-bucket.example/sticker/font1.ttf");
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
        RecyclerView history = null;
        for (androidx.fragment.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextDraftFragment && f.isResumed()) {
                history = f.getView().findViewById(R.id.rv_draft);
            }
        }
        history.measure(0, 0);
        history.layout(0, 0, 400, 800);
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reopened = next(hub);
        assertEquals(TextPrintActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Hello printer", ((TextBo) reopened.getSerializableExtra("info")).getText());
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

    /**
     * Two pages, two copies, continuous paper with "print all" on, upright as given: the pages go out one by one, each
     * after the printer took the one before, in order and each twice; one record is kept; the chosen
     * density is kept for the next print.
     */
    @Test
    public void a4PagesArePrintedInOrderWithTheChosenCopiesAndRecorded() throws Exception {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0101");
        ArrayList<ImageBO> pages = new ArrayList<>();
        for (int left : new int[]{20, 220}) {
            ImageBO bo = new ImageBO();
            bo.setImage_url(page("a4page" + left + ".png", left).getPath());
            pages.add(bo);
        }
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
