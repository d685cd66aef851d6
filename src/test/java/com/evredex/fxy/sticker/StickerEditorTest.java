/*
 * Exercises the sticker editor, StickerActivity, and its canvas. The cases are a picture and OCR
 * text handed over and printed through the preview; a saved draft restored from the draft list
 * with its position; the save prompt on back after an edit; touch moves, zoom and rotation on the
 * sticker view; printing a saved sticker from the main home to a fake printer; and the inset a
 * chosen frame gives. Helpers open screens with a layout pass and keep their controllers in a
 * static list that tearDown destroys, poll for the next started Intent, and click list rows after
 * laying them out. setUp and tearDown clear the stored drafts, and tearDown also drops the
 * connected flag.
 */
package com.evredex.fxy.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.StickerDraft;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.views.main.fragment.DeviceFragment;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.ScrapPaperActivity;
import com.evredex.fxy.views.sticker.StickerActivity;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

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
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import printer.FakePrinter;

/** The free picture-and-text editor and the sticker canvas it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Drafts are stored under one key, and saving null there removes any left by an earlier
        // test, so the draft count starts at 0.
        SPUtil.saveObject(Contants.SP_STICKER_DRAFTS, null);
    }

    @After
    public void tearDown() {
        closeAll();
        MyApplication.isConnected = false;
        SPUtil.saveObject(Contants.SP_STICKER_DRAFTS, null);
    }

    /** A w x h picture, black inside, written to a file. */
    static String blackPicture(int w, int h) throws Exception {
        // The whole bitmap is filled black, so every pixel is opaque black. It is saved as
        // lossless PNG to a temp file whose path is handed to the screens.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.BLACK);
        File f = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * Static and shared by every test in the class: open adds to it and closeAll empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Each screen is created, resumed and laid out before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        laidOut(c.get());
        return c.get();
    }

    /** Destroys the screens a test opened, so none of them keeps taking the next test's events. */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                // A throw on one controller does not stop the rest from being destroyed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        opened.clear();
    }

    static void click(Activity a, int id) throws ReflectiveOperationException {
        StartApp.click(a.findViewById(id));
    }

    /** Runs the looper and a layout pass of the whole window (pages of pagers, sizes set in code). */
    static void laidOut(Activity a) {
        // Three rounds of a 100 ms wait and a 720 x 1280 layout, so views sized in code during one
        // pass are measured again in the next. await with a never-true condition returns only at
        // its timeout.
        for (int i = 0; i < 3; i++) {
            FakePrinter.await(() -> false, 100);
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
    }

    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the Intent that ended the wait. After 10 s
        // with none, null is returned.
        FakePrinter.await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    static XybExNoScrollSticker canvas(Activity a) {
        return a.findViewById(R.id.exsticker);
    }

    static void clickItem(RecyclerView rv, int position) {
        // measure(0, 0) is an unspecified spec of size 0, and the fixed 400 x 800 layout binds the
        // rows. A position outside the bound rows gives a null holder and a NullPointerException.
        rv.measure(0, 0);
        rv.layout(0, 0, 400, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** OCR hands over text, the PDF and material screens a picture: both are printed through the preview. */
    @Test
    public void handedOverPictureAndTextArePrintedThroughThePreview() throws Exception {
        Intent intent = new Intent(app, StickerActivity.class)
                .putExtra("img_path", blackPicture(100, 100)).putExtra("ocr_text", "Hello");
        StickerActivity a = open(StickerActivity.class, intent);
        XybExNoScrollSticker canvas = canvas(a);
        // The picture sticker arrives after setup, so the canvas is polled. The OCR text becomes
        // the canvas's edit content, not a second sticker, which is why the count is 1.
        assertTrue(FakePrinter.await(() -> canvas.getStickers().size() == 1, 5000));
        assertEquals("Hello", canvas.getEditContent());

        // The connected flag is set by hand so the print button goes on to the preview. tearDown
        // clears the flag.
        MyApplication.isConnected = true;
        click(a, R.id.ll_print);
        Intent preview = next(a);
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Contants.MODULE_STICKER, preview.getStringExtra("module"));
        // The preview gets the draft as a Serializable extra and the rendered canvas as a file
        // path.
        StickerDraft record = (StickerDraft) preview.getSerializableExtra("sticker_drafts");
        assertEquals("Hello", record.getEditContent());
        assertEquals(1, record.getDraftStickers().size());

        // The printed picture is the canvas: the black picture is in it (text alone never fills a
        // 20 x 20 block), the free corner stays white.
        Bitmap printed = BitmapFactory.decodeFile(preview.getStringExtra("path"));
        assertTrue(hasBlackBlock(printed, 20));
        // OR with 0xFF000000 forces full alpha so only the RGB is compared. The pixel 2 px in from
        // the bottom right corner must be white.
        assertEquals(Color.WHITE, printed.getPixel(printed.getWidth() - 2, printed.getHeight() - 2) | 0xFF000000);
    }

    /**
     * Scans size x size windows with a step of size / 2, so neighbouring windows overlap by half.
     * Any black area at least size + size/2 - 1 px on each side, 29 px for size 20, always
     * contains a whole window. A pixel counts only if its RGB is 0 and it is fully opaque. The
     * inner loops stop at the first pixel that fails, and the scan stops at the first all-black
     * window.
     */
    static boolean hasBlackBlock(Bitmap b, int size) {
        for (int y = 0; y + size <= b.getHeight(); y += size / 2) {
            for (int x = 0; x + size <= b.getWidth(); x += size / 2) {
                boolean black = true;
                for (int i = 0; i < size && black; i++) {
                    for (int j = 0; j < size && black; j++) {
                        black = (b.getPixel(x + i, y + j) & 0xFFFFFF) == 0 && Color.alpha(b.getPixel(x + i, y + j)) == 255;
                    }
                }
                if (black) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A code made with the code tool is kept in the draft; the draft list reopens it with its place. */
    @Test
    public void draftIsSavedAndRestoredWithItsStickers() throws Exception {
        StickerActivity a = open(StickerActivity.class, new Intent(app, StickerActivity.class));
        // The code tool opens its input, and a layout pass readies the field and the confirm
        // button before typing.
        click(a, R.id.ll_qr_code);
        laidOut(a);
        ((EditText) a.findViewById(R.id.et_content)).setText("https://print.example/a");
        click(a, R.id.comfirm);
        XybExNoScrollSticker canvas = canvas(a);
        assertEquals(1, canvas.getStickers().size());
        float[] saved = new float[9];
        // The matrix values are kept so the restored sticker's translation, indices 2 and 5 of the
        // 3 x 3 values, can be compared with it.
        canvas.getStickers().get(0).getMatrix().getValues(saved);

        click(a, R.id.ll_save);
        // The draft list is written some time after the tap, so it is polled. The draft's time
        // names its rendered picture file.
        assertTrue(FakePrinter.await(() -> SPUtil.readObject(Contants.SP_STICKER_DRAFTS) != null, 10000));
        List<StickerDraft> drafts = (List<StickerDraft>) SPUtil.readObject(Contants.SP_STICKER_DRAFTS);
        assertEquals(1, drafts.size());
        assertTrue("the rendered draft picture", FileUtil.getStickerDraftFile(drafts.get(0).getTime()).exists());

        // A second editor opens the draft list, and picking row 0 finishes the list and loads the
        // draft into this second editor's canvas.
        StickerActivity b = open(StickerActivity.class, new Intent(app, StickerActivity.class));
        click(b, R.id.ll_draft);
        Intent list = next(b);
        assertEquals(ScrapPaperActivity.class.getName(), list.getComponent().getClassName());
        ScrapPaperActivity scrap = open(ScrapPaperActivity.class, list);
        clickItem(scrap.findViewById(R.id.rv_draft), 0);
        FakePrinter.await(() -> false, 300);
        assertTrue(scrap.isFinishing());
        List<Sticker> restored = canvas(b).getStickers();
        assertEquals(1, restored.size());
        float[] values = new float[9];
        restored.get(0).getMatrix().getValues(values);
        assertEquals(saved[2], values[2], 0.01);
        assertEquals(saved[5], values[5], 0.01);
        // The code comes back as a DrawableSticker, a picture.
        assertTrue(restored.get(0) instanceof DrawableSticker);
    }

    /** Text typed after a save is not dropped silently: back asks to save it and keeps the screen open. */
    @Test
    public void backAfterEditingASavedDraftAsksToSaveTheEdits() throws Exception {
        StickerActivity a = open(StickerActivity.class, new Intent(app, StickerActivity.class));
        // The text is saved once as Hello and then changed, so the back press must show a dialog
        // and not finish the screen.
        canvas(a).getEdittext().setText("Hello");
        click(a, R.id.ll_save);
        assertTrue(FakePrinter.await(() -> SPUtil.readObject(Contants.SP_STICKER_DRAFTS) != null, 10000));
        canvas(a).getEdittext().setText("Hello again");
        click(a, R.id.iv_back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen stays open", !a.isFinishing());
        assertTrue("it asks to save the draft", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The icons take their places when the view is drawn. */
    private static void drawn(StickerView view) {
        // Draws into a throwaway bitmap the size of the view. What gets drawn is not checked.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event with metaState 0, and with its down time and event time both set
        // to now.
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /**
     * Dragging a sticker moves its matrix by the finger's way; the zoom icon scales and the rotate
     * icon turns it about its centre; a touch beside every sticker selects none.
     */
    @Test
    public void touchMovesScalesAndRotatesAndHitsOnlyStickersAndIcons() throws Exception {
        StickerActivity a = open(StickerActivity.class, new Intent(app, StickerActivity.class)
                .putExtra("img_path", blackPicture(100, 100)));
        XybExNoScrollSticker canvas = canvas(a);
        assertTrue(FakePrinter.await(() -> canvas.getStickers().size() == 1, 5000));
        StickerView view = canvas.getStickerView();
        Sticker sticker = canvas.getStickers().get(0);
        // The mapped centre is the sticker's centre after its matrix, in view coordinates.
        PointF c0 = sticker.getMappedCenterPoint();

        // move by (10, 20)
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, c0.x, c0.y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c0.x + 10, c0.y + 20));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, c0.x + 10, c0.y + 20));
        PointF c1 = sticker.getMappedCenterPoint();
        assertEquals(c0.x + 10, c1.x, 0.5);
        assertEquals(c0.y + 20, c1.y, 0.5);
        // The width before zooming is the reference for the halving and for the 5% tolerance.
        float scale0 = sticker.getCurrentWidth();
        drawn(view);

        // the zoom icon (corner 3: right bottom) dragged half way to the centre halves the size
        float[] pts = new float[8];
        // Fills pts with 4 corner x, y pairs, so corner k sits at pts[2k] and pts[2k + 1].
        view.getStickerPoints(sticker, pts);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, pts[6], pts[7]));
        // Moving the icon to the midpoint between its corner and the centre halves that corner's
        // distance from the centre, hence half the width.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, (pts[6] + c1.x) / 2, (pts[7] + c1.y) / 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, (pts[6] + c1.x) / 2, (pts[7] + c1.y) / 2));
        assertEquals(scale0 / 2, sticker.getCurrentWidth(), 0.05 * scale0);
        PointF c2 = sticker.getMappedCenterPoint();
        assertEquals("zoom keeps the centre", c1.x, c2.x, 0.5);

        // the rotate icon (corner 1: right top) swept a quarter turn about the centre
        drawn(view);
        view.getStickerPoints(sticker, pts);
        // The vector (dx, dy) from the centre to corner 1, turned a quarter turn, becomes (-dy,
        // dx); for example (30, -30) becomes (30, 30). The target keeps the same distance from the
        // centre, so the size is unchanged.
        float dx = pts[2] - c2.x;
        float dy = pts[3] - c2.y;
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, pts[2], pts[3]));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, c2.x - dy, c2.y + dx));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, c2.x - dy, c2.y + dx));
        assertEquals(90f, Math.abs(sticker.getCurrentAngle()), 1f);
        assertEquals(scale0 / 2, sticker.getCurrentWidth(), 0.05 * scale0);

        // beside the sticker: nothing is hit, the selection goes
        assertTrue(view.isSelect());
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 2, 2));
        assertTrue(!view.isSelect());
        Matrix before = new Matrix(sticker.getMatrix());
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 40));
        assertEquals(before, sticker.getMatrix());
        assertNotNull(sticker);
    }

    /** From the main-mode home: text and a code are saved, then printed after the save. */
    @Test
    public void savedStickerIsPrintedFromTheMainHome() throws Exception {
        // The backend, a cleared fake printer and a connection through the Lihu layer are all in
        // place before the main home opens.
        Backend.start();
        FakePrinter.reset();
        new LihuPrintUtil(app).initPrint();
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0001");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The editor entry sits in the main home's DeviceFragment. Its click starts
        // StickerActivity, which is opened from the Intent that next returns.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment) {
                StartApp.click(f.getView().findViewById(R.id.ly_twbj));
            }
        }
        StickerActivity a = open(StickerActivity.class, next(main));
        canvas(a).getEdittext().setText("Hello");
        // Text plus a code, so the canvas holds the text and one code sticker.
        click(a, R.id.ll_qr_code);
        ((EditText) a.findViewById(R.id.et_content)).setText("https://print.example/a");
        click(a, R.id.comfirm);
        click(a, R.id.ll_save);
        assertTrue(FakePrinter.await(() -> SPUtil.readObject(Contants.SP_STICKER_DRAFTS) != null, 10000));

        click(a, R.id.ll_print);
        Intent preview = next(a);
        assertTrue("the canvas is square", BitmapFactory.decodeFile(preview.getStringExtra("path")).getHeight() == canvas(a).getWidth());
        PrePrintNormalActivity pre = open(PrePrintNormalActivity.class, preview);
        click(pre, R.id.btn_print);
        // 15 s leaves room for the render, the preview and the print job.
        assertTrue("the page reaches the printer", FakePrinter.await(() -> printer.pages().size() == 1, 15000));
        assertTrue(printer.pages().get(0).blackCount() > 0);
    }

    /** A frame chosen in the frame tab insets the content by its drawn borders on all four sides. */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aChosenFrameLeavesItsBordersClear() throws Exception {
        Backend.resetWithTls(); // the frame picture is on the object store's https host
        StickerActivity a = open(StickerActivity.class, new Intent(app, StickerActivity.class));
        click(a, R.id.ll_theme);
        RecyclerView themes = a.findViewById(R.id.rv_theme);
        // The seed offers one frame, and the list fills once its fetch returns.
        assertTrue(FakePrinter.await(() -> themes.getAdapter().getItemCount() == 1, 10000));
        clickItem(themes, 0);
        View content = (View) canvas(a).getStickerView().getParent();
        // The content view is moved in once the frame is loaded and applied, and a left above 0
        // shows that this happened.
        assertTrue(FakePrinter.await(() -> content.getLeft() > 0, 10000));
        // the seed frame is 60 px wide with 4 px borders, drawn stretched over the canvas
        int border = canvas(a).getWidth() * 4 / 60;
        // The left and top insets are equal, and the content stays clear of the border at both top
        // and bottom.
        assertEquals(content.getLeft(), content.getTop());
        assertTrue(content.getTop() >= border && content.getBottom() <= canvas(a).getHeight() - border);
    }
}
