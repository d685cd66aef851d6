/*
 * Drives the label editors under Robolectric and checks what their saves, prints and publishes
 * leave behind: stored drafts, pages at FakePrinter, started intents, and objects in the bucket
 * and template list served by Backend. Each test opens screens through open, which records the
 * controller so tearDown can close every screen the test started. It then clicks through editor,
 * preview or publishing screens, using the Bq helpers to wait on the main looper, catch the next
 * started intent and lay out list rows. setUp and tearDown reset the shared state the tests read
 * back: Backend, FakePrinter, the signed-in user, the MyApplication statics and the SPUtil draft
 * keys. A stale value in any of these would let a wait pass early or make a `get(0)` read another
 * test's draft.
 */
package com.evredex.fxy.bq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evredex.fxy.Backend;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.DraftSticker;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;
import com.evredex.fxy.views.sticker.LabelActivity;
import com.evredex.fxy.views.sticker.PushLabelActivity;
import com.evredex.fxy.views.sticker.TextStoreActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.model.BQBkListBO;
import com.evredex.fxy.material.MaterialTest;
import com.evredex.fxy.viewsBq.sticker.PushActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import com.evredex.fxy.viewsBq.BqPrePrintActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;
import com.evredex.fxy.viewsBq.sticker.BqConStickerActivity;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.exsticker.XybExNoScrollSticker;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import printer.FakePrinter;

/**
 * The label editors: the label mode's editor (draft, print on the label printer), its continuous editor, and the
 * main mode's label editor (draft, print, publish).
 */
@RunWith(RobolectricTestRunner.class)
public class BqEditorTest {
    /**
     * The Robolectric application. It serves as the context for sign-in, permission grants, SPUtil
     * and the intents the tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller that open builds, in order, so tearDown can pause, stop and destroy
     * each screen the test opened, including preview and store screens.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Backend and FakePrinter are reset first, so requests and pages from an earlier test
        // cannot satisfy this test's waits.
        Backend.reset();
        FakePrinter.reset();
        // Signs in as the guest, so the publish buttons stay hidden. The publishing tests sign in
        // again as the labeler. The sign-in also turns debounced clicks back on.
        Bq.login(app, false);
        // Granted up front so screens that read or write pictures and fonts run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES);
        // Clears the label-mode draft list. The draft tests wait for this key to become non-null
        // and then read `get(0)` as the draft they just saved.
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, null);
    }

    @After
    public void tearDown() {
        // Closes every recorded screen in the order it was opened. A screen already finished by
        // its own code still goes through pause, stop and destroy.
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
        Bq.logout(app);
        FakePrinter.reset();
        // The continuous-roll test waits for RFID_INFO to become non-null. A value left over from
        // another test would end that wait before the roll is read.
        MyApplication.RFID_INFO = null;
        // Clears all four draft and font keys the tests write, so each one starts empty in the
        // next test.
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, null);
        SPUtil.saveObject(Contants.BQ_PRINT_STICKER_DRAFTS, null);
        SPUtil.saveObject(Contants.SP_LABEL_DRAFTS, null);
        SPUtil.saveObject(Contants.SP_LIST_TEXTTYPE, null);
    }

    /**
     * Creates, starts and resumes the screen with the given intent, then records its controller
     * for tearDown. A null intent gives the screen no extras.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A label printer linked over the app's shared SPP link (it shakes hands; see FakePrinter). */
    private FakePrinter labelPrinter(String name) {
        // The app's print util starts the shared link first, so the printer returned next is the
        // one the editor and preview print on.
        new LihuPrintUtil(app).initPrint();
        return FakePrinter.connectedAfterHandshake(name);
    }

    private BqStickerActivity editor(Intent intent) {
        // setClass changes the caller's intent in place, so callers pass a bare intent with only
        // the size and name extras.
        BqStickerActivity a = open(BqStickerActivity.class, intent.setClass(app, BqStickerActivity.class));
        // Moves the main looper's clock 600 ms ahead, so delayed posts run before the test
        // inspects the canvas, such as placing the first text sticker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    private static List<com.xiaopo.flying.sticker.Sticker> stickers(BqStickerActivity a) {
        // Reads the stickers on the editor's canvas, which the editor tests count and inspect.
        return ((ExNoScrollSticker) a.findViewById(R.id.exsticker)).getStickers();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDraftIsSavedAndReopensWithItsStickers() throws Exception {
        // A 40 × 30 label named "Tea". The name later pre-fills the save dialog.
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        assertEquals("a new label starts with one text sticker", 1, stickers(a).size());
        a.findViewById(R.id.btn_save).performClick();
        // The save button shows a naming dialog. Confirming it is what writes the draft.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tea", ((TextView) dialog.findViewById(R.id.edit_tv)).getText().toString());
        dialog.findViewById(R.id.comfirm).performClick();
        // Lets the posted save work run before the test waits on the stored list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bq.await(() -> SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS) != null);

        // Index 0 is this test's draft only because setUp cleared the list.
        LabelDraft draft = ((List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS)).get(0);
        assertEquals("Tea", draft.getLable_name());
        assertEquals(40, draft.getLable_width());
        assertEquals(30, draft.getLable_height());
        assertEquals(1, draft.getDraftStickers().size());

        // Reopens from the draft itself, passed as the "LabelDraft" extra, to show the stickers
        // are rebuilt from storage and not from the size extras.
        BqStickerActivity reopened = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30)
                .putExtra("LabelDraft", draft).putExtra("name", "Tea"));
        Bq.await(() -> stickers(reopened).size() == 1);
        // The restored sticker keeps the editor's default text, the double_click string, because
        // no text was typed.
        assertEquals(a.getString(R.string.double_click), ((TextSticker) stickers(reopened).get(0)).getText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aLabelIsPrintedThroughThePreviewOnTheLabelPrinter() throws Exception {
        // Links the printer before the editor opens, so the preview finds a connected label
        // printer.
        FakePrinter printer = labelPrinter("L11_0001");
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        StartApp.click(a.findViewById(R.id.btn_print));
        // Waits until the editor starts the preview and takes its intent.
        Intent preview = Bq.started(a);
        assertEquals(BqPrePrintActivity.class.getName(), preview.getComponent().getClassName());

        // Opens the preview with exactly that intent, as the system would.
        BqPrePrintActivity pre = open(BqPrePrintActivity.class, preview);
        StartApp.click(pre.findViewById(R.id.btn_print));
        // Waits up to 10000 ms for exactly one page to arrive.
        assertTrue("a page reaches the printer", FakePrinter.await(() -> printer.pages().size() == 1, 10000));
        FakePrinter.Page page = printer.pages().get(0);
        // 12 bytes per line × 8 dots per byte = 96 dots, the head's width.
        assertEquals("the head's 96 dots", 12, page.bytesPerLine);
        assertTrue("the label's text is on it", page.blackCount() > 0);
        // Each print appends to the print log. tearDown clears it, so this test expects exactly
        // one entry.
        assertEquals("the print is logged", 1, ((List<LabelDraft>) SPUtil.readObject(Contants.BQ_PRINT_STICKER_DRAFTS)).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aContinuousRollOpensTheLongLabelEditorWhichSavesAndPrints() throws Exception {
        FakePrinter printer = labelPrinter("L11_0002");
        // The label-mode home screen. It is the one that reads the loaded roll into RFID_INFO.
        BQMainActivity home = open(BQMainActivity.class, null);
        // A continuous roll is loaded into the linked printer. The next line waits until the home
        // screen has read it.
        printer.loadRoll("C12", 12, 0, "白色");
        Bq.await(() -> MyApplication.RFID_INFO != null);
        // With a continuous roll known, this button starts the continuous editor and not the
        // normal one.
        home.findViewById(R.id.rfid_btn).performClick();
        Intent endless = Bq.started(home);
        assertEquals(BqConStickerActivity.class.getName(), endless.getComponent().getClassName());

        BqConStickerActivity a = open(BqConStickerActivity.class, endless);
        // 1200 ms lets the continuous editor's delayed setup place its first sticker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        HorizontalExSticker canvas = a.findViewById(R.id.exsticker);
        Bq.await(() -> canvas.getStickers().size() == 1);
        // A background picked in its panel shows behind the band.
        StartApp.click(a.findViewById(R.id.add_bk));
        View pager = a.findViewById(R.id.bk_viewpager);
        // The background list is added to the pager only after the panel loads, so the test waits
        // for it.
        Bq.await(() -> pager.findViewById(R.id.rv_common_group) != null);
        RecyclerView backs = pager.findViewById(R.id.rv_common_group);
        // This first call only lays out and binds row 0. Binding is what fills in the item's path,
        // which the next wait checks.
        Bq.row(backs, 0, 0);
        BQBkListBO picked = ((BaseQuickAdapter<BQBkListBO, ?>) backs.getAdapter()).getData().get(0);
        Bq.await(() -> picked.getPath() != null);
        Bq.row(backs, 0, 0).performClick();
        // The canvas now uses the picked item's path as its background address.
        assertEquals(picked.getPath(), canvas.getBackRUL());

        StartApp.click(a.findViewById(R.id.btn_save));
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.comfirm).performClick();
        Bq.await(() -> SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS) != null);
        LabelDraft draft = ((List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS)).get(0);
        // The draft's pager_type "2" marks it as continuous, unlike the "1" used for the publish
        // test's normal label.
        assertEquals("a continuous draft", "2", draft.getPager_type());
        assertEquals(1, draft.getDraftStickers().size());

        StartApp.click(a.findViewById(R.id.btn_print));
        Intent preview = Bq.started(a);
        assertEquals(BqPrePrintActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is told lable_type 2, the continuous kind.
        assertEquals(2, preview.getIntExtra("lable_type", 0));
        Bitmap printed = BitmapFactory.decodeFile(preview.getStringExtra("path"));
        View band = a.findViewById(R.id.lable_back);
        // The exported picture is as tall as the band on screen. Its width can only be larger,
        // since a continuous band grows with its content.
        assertEquals("the label band's height", band.getHeight(), printed.getHeight());
        assertTrue(printed.getWidth() >= band.getWidth());
    }

    /** A font downloaded from the label editor's store; the store's row still opens the store. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void theFontStoreRowOpensTheStoreAfterADownload() throws Exception {
        // Uses the TLS backend, so the store's https font files can be downloaded.
        Backend.resetWithTls(); // the store's font files are on the object store's https host
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        StartApp.click(a.findViewById(R.id.add_text));
        RecyclerView fonts = a.findViewById(R.id.rv_typeface);
        // Row 1 of the font list is the one that leads to the store. It is tapped again at the end
        // of the test.
        Bq.row(fonts, 1, 0).performClick();
        Intent store = Bq.started(a);
        assertEquals(TextStoreActivity.class.getName(), store.getComponent().getClassName());

        TextStoreActivity s = open(TextStoreActivity.class, store);
        RecyclerView list = s.findViewById(R.id.rv_store);
        // Waits until the store's list request has filled the adapter.
        Bq.await(() -> list.getAdapter().getItemCount() > 0);
        Bq.row(list, 0, 0).performClick();
        // The downloaded font's entry is saved under SP_LIST_TEXTTYPE. tearDown clears this key
        // again.
        Bq.await(() -> SPUtil.readObject(Contants.SP_LIST_TEXTTYPE) != null);
        Bq.row(fonts, 1, 0).performClick();
        // After the download, the same row still opens the store rather than only applying the
        // font.
        assertEquals(TextStoreActivity.class.getName(), Bq.started(a).getComponent().getClassName());
    }

    private LabelActivity labelEditor(String text) {
        // The main-mode editor opened with no extras. After 600 ms of delayed setup, the test
        // types text into the canvas's free-text field.
        LabelActivity a = open(LabelActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((XybExNoScrollSticker) a.findViewById(R.id.exsticker)).getEdittext().setText(text);
        return a;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void theMainModeLabelIsSavedAndPrintedThroughThePreview() throws Exception {
        LabelActivity a = labelEditor("Tea");
        // The guest signed in by setUp is not a labeler, so btn_post stays hidden.
        assertEquals("the tool pager starts hidden", View.GONE, a.findViewById(R.id.vp_tool).getVisibility());
        assertEquals("publishing is for labelers", View.GONE, a.findViewById(R.id.btn_post).getVisibility());
        StartApp.click(a.findViewById(R.id.ll_text));
        assertEquals("the text tab opens the pager", View.VISIBLE, a.findViewById(R.id.vp_tool).getVisibility());

        StartApp.click(a.findViewById(R.id.ll_save));
        // Main-mode drafts are stored under SP_LABEL_DRAFTS, separate from the label mode's list.
        Bq.await(() -> SPUtil.readObject(Contants.SP_LABEL_DRAFTS) != null);
        assertEquals("Tea", ((List<LabelDraft>) SPUtil.readObject(Contants.SP_LABEL_DRAFTS)).get(0).getEditContent());

        // A label printer is linked only now, after saving, so printing has a printer. The
        // returned handle is not needed here.
        labelPrinter("L11_0003");
        StartApp.click(a.findViewById(R.id.ll_print));
        Intent preview = Bq.started(a);
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is told it serves the label module and gets the draft and a non-empty
        // picture file.
        assertEquals(Contants.MODULE_LABLE, preview.getStringExtra("module"));
        assertEquals("Tea", ((LabelDraft) preview.getSerializableExtra("lable_drafts")).getEditContent());
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
    }

    /** Back, or the back icon, on unsaved free text or stickers offers a draft instead of closing. */
    @Test
    public void leavingAnUnsavedLabelOffersToSaveIt() throws Exception {
        LabelActivity a = labelEditor("Tea");
        // With unsaved free text, back shows a dialog and leaves the screen open.
        a.onBackPressed();
        assertFalse("it stays open", a.isFinishing());
        assertTrue("a draft is offered", ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        XybExNoScrollSticker canvas = a.findViewById(R.id.exsticker);
        // Emptying the free text and adding a sticker shows that unsaved stickers alone also
        // trigger the offer, this time through the back icon.
        canvas.getEdittext().setText("");
        canvas.addSticker(new TextSticker(a).setText("Jam").resizeText());
        StartApp.click(a.findViewById(R.id.iv_back));
        assertTrue("a draft is offered", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** The 75 × 80 mm preset (no printer linked, so every preset is offered) makes the label 80 mm tall. */
    @Test
    public void theSeventyFiveByEightyPresetMakesTheLabelEightyMillimetresTall() throws Exception {
        // With no printer connected, every size preset is listed. The test relies on row 11 being
        // the 75 × 80 preset.
        MyApplication.isConnected = false;
        LabelActivity a = labelEditor("Tea");
        StartApp.click(a.findViewById(R.id.ll_size));
        android.app.Dialog sizes = ShadowDialog.getLatestDialog();
        Bq.row(sizes.findViewById(R.id.recycle_view), 11, 0).performClick();
        sizes.findViewById(R.id.comfirm).performClick();
        // Runs the layout change posted by the confirm before the size is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) a.findViewById(R.id.tv_size)).getText().toString().startsWith("75 * 80mm"));
        View canvas = a.findViewById(R.id.exsticker);
        // The height is the canvas width in 75ths, truncated, times 80, plus 5. For example, a
        // width of 1000 gives 13 × 80 + 5 = 1045.
        assertEquals((int) (canvas.getWidth() / 75d) * 80 + 5, canvas.getLayoutParams().height);
    }

    /** A font whose download fails takes its loading view away again, for the free text and for a text sticker. */
    @Test
    public void aFailedFontDownloadDoesNotLeaveTheLabelEditorLoading() throws Exception {
        LabelActivity a = labelEditor("Tea");
        com.evredex.fxy.model.Ttf font = new com.evredex.fxy.model.Ttf();
        font.setId(987654);
        // The font's file address points where nothing listens, so the download always fails.
        font.setFile_ttf("http://127.0.0.1:1/987654.ttf"); // nothing listens there
        // Deletes any cached copy named by the font's id, so the editor has to download it and
        // cannot load it locally.
        new File(Contants.PATH_STICKER_TTF_FILE, "987654").delete();

        // The editor receives font choices as a "TYPEFACE" event on EventBus's default bus.
        // Posting one starts the download and shows loading_msg.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evredex.fxy.eventbus.EventBusEntity("TYPEFACE", font));
        assertTrue("loading while the font downloads", a.findViewById(R.id.loading_msg) != null);
        // Once the download fails, the loading view is removed, so it can no longer be found.
        Bq.await(() -> a.findViewById(R.id.loading_msg) == null);

        XybExNoScrollSticker canvas = a.findViewById(R.id.exsticker);
        // With a text sticker as the current sticker, the same event targets that sticker instead
        // of the free text. The test checks that this path also clears the loading view.
        canvas.addSticker(new TextSticker(a).setText("Jam").resizeText());
        assertTrue(canvas.getCurrentSticker() instanceof TextSticker);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.evredex.fxy.eventbus.EventBusEntity("TYPEFACE", font));
        assertTrue("loading while the font downloads", a.findViewById(R.id.loading_msg) != null);
        Bq.await(() -> a.findViewById(R.id.loading_msg) == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLabelerPublishesTheLabelWithItsCoverInTheObjectStore() throws Exception {
        // Signs in as the labeler, so btn_post is shown and the server accepts the template.
        Bq.login(app, true);
        LabelActivity a = labelEditor("Jam");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_post).getVisibility());
        StartApp.click(a.findViewById(R.id.btn_post));
        Intent push = Bq.started(a);
        assertEquals(PushLabelActivity.class.getName(), push.getComponent().getClassName());

        PushLabelActivity p = open(PushLabelActivity.class, push);
        Spinner types = p.findViewById(R.id.sort_spinner);
        // Publishing needs the type list and the object-store client, each from its own request,
        // so the test waits for both before tapping.
        Bq.ready(p, types);
        ((TextView) p.findViewById(R.id.lable_name)).setText("Jam jar");
        StartApp.click(p.findViewById(R.id.btn_push));
        // The publishing screen finishes itself only after its uploads and its template post
        // succeed.
        Bq.await(p::isFinishing);

        // The template's data is a JSON string in the list entry and is parsed again to reach
        // editContent.
        JSONObject template = JSON.parseObject(newestTemplateIs(p, "Jam jar", push.getStringExtra("lable_img")).getString("data"));
        assertEquals("the free text goes with it", "Jam", template.getString("editContent"));
    }

    /** Texts placed before the pictures: every picture still goes to the object store with the template. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPublishedLabelCarriesEveryPictureThatFollowsItsTexts() throws Exception {
        Bq.login(app, true);
        LabelDraft draft = new LabelDraft();
        draft.setLable_width(40);
        draft.setLable_height(30);
        // Empty paths are the two text stickers, and they come first. The two picture files follow
        // them.
        String[] pictures = {"", "", picture(), picture()};
        for (String path : pictures) {
            DraftSticker sticker = new DraftSticker();
            sticker.setPath(path);
            if (path.isEmpty()) {
                sticker.setEditContent("Tea");
            }
            draft.getDraftStickers().add(sticker);
        }
        String cover = picture();
        PushLabelActivity p = open(PushLabelActivity.class, new Intent(app, PushLabelActivity.class)
                .putExtra("lable_img", cover).putExtra("label_draft", JSON.toJSONString(draft)).putExtra("pager_type", "1"));
        Spinner types = p.findViewById(R.id.sort_spinner);
        Bq.ready(p, types);
        ((TextView) p.findViewById(R.id.lable_name)).setText("Tea box");
        StartApp.click(p.findViewById(R.id.btn_push));
        Bq.await(() -> {
            // Each wait step moves the clock 200 ms, since each picture upload is posted 200 ms
            // after the last one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // each picture starts 200 ms after the last
            return p.isFinishing();
        });

        JSONArray sent = JSON.parseObject(newestTemplateIs(p, "Tea box", cover).getString("data")).getJSONArray("draftStickers");
        // Starts at 2 because entries 0 and 1 are the text stickers, which carry no picture.
        for (int i = 2; i < pictures.length; i++) {
            String url = sent.getJSONObject(i).getString("path");
            assertTrue(url, url.startsWith("https://media-bucket.example/url_data_img/"));
            // Rewrites the public address onto the bucket host the test reads from, keeping the
            // object key that follows the prefix.
            HttpURLConnection stored = (HttpURLConnection) new URL("http://print-bucket.oss-cn-shenzhen.aliyuncs.com/"
                    + url.substring("https://media-bucket.example/".length())).openConnection();
            try (InputStream in = stored.getInputStream()) {
                // The stored object must equal the original file byte for byte.
                assertTrue(Arrays.equals(Files.readAllBytes(new File(pictures[i]).toPath()), in.readAllBytes()));
            }
        }
    }

    /** A small black picture written to a file. */
    private static String picture() throws Exception {
        // A 20 × 20 black bitmap saved as PNG to a new temp file. Each call makes a new file, so
        // each picture has its own path.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        File f = File.createTempFile("pic", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** The first type's templates, newest first, start with this one, and its cover is in the bucket. */
    private static JSONObject newestTemplateIs(Activity screen, String name, String coverFile) throws Exception {
        // A one-element array, because the callback lambda cannot assign a local variable.
        String[] list = new String[1];
        HashMap<String, Object> q = new HashMap<>();
        q.put("type_id", "1");
        q.put("page", "1");
        // Asks the server for page 1 of type 1's templates. The callback stores the raw data, and
        // the await on the next line ends once it arrives.
        FeioouService.postOkhttp(screen, ParamUtil.requestBody(q), ServiceInterface.get_list_by_thetype, (ok, msg, data) -> list[0] = data);
        Bq.await(() -> list[0] != null);
        // Takes entry 0, which the test expects to be the template just published.
        JSONObject newest = JSON.parseObject(list[0]).getJSONArray("list").getJSONObject(0);
        assertEquals(name, newest.getString("lable_name"));
        HttpURLConnection cover = (HttpURLConnection) new URL(
                "http://print-bucket.oss-cn-shenzhen.aliyuncs.com/" + newest.getString("lable_cover")).openConnection();
        // Reads the cover back from the bucket by its lable_cover key and compares it with the
        // local cover file byte for byte.
        try (InputStream in = cover.getInputStream()) {
            assertTrue(Arrays.equals(Files.readAllBytes(new File(coverFile).toPath()), in.readAllBytes()));
        }
        return newest;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(shadows = MaterialTest.NumericAddressesOnly.class)
    public void aLabelerPublishesALabelModeTemplateOverTheHttpsObjectStore() throws Exception {
        // This screen's object-store endpoint is https, so the TLS backend is used.
        Backend.resetWithTls(); // this screen's object-store endpoint is https
        Bq.login(app, true);
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        StartApp.click(a.findViewById(R.id.btn_post));
        Intent push = Bq.started(a);
        // The label-mode editor publishes through PushActivity, not PushLabelActivity.
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());

        PushActivity p = open(PushActivity.class, push);
        Spinner types = p.findViewById(R.id.sort_spinner);
        Bq.ready(p, types);
        ((TextView) p.findViewById(R.id.lable_name)).setText("Tea tin");
        StartApp.click(p.findViewById(R.id.btn_push));
        Bq.await(p::isFinishing);
        // Only the template's name and cover are checked. The next test covers its pictures.
        newestTemplateIs(p, "Tea tin", push.getStringExtra("lable_img"));
    }

    /** A label-mode template whose text comes before two pictures is published with both pictures in the bucket. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(shadows = MaterialTest.NumericAddressesOnly.class)
    public void aLabelModeTemplatePublishesEveryPictureAfterItsText() throws Exception {
        Backend.resetWithTls();
        Bq.login(app, true);
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        StartApp.click(a.findViewById(R.id.btn_post));
        Intent push = Bq.started(a);
        // The editor's exported label picture, which also serves as the cover, is reused as both
        // added pictures.
        String picture = push.getStringExtra("lable_img");
        LabelDraft draft = JSON.parseObject(push.getStringExtra("label_draft"), LabelDraft.class);
        // Appends two picture stickers after the editor's single text sticker, then writes the
        // changed draft back into the intent before opening the screen.
        for (int i = 0; i < 2; i++) {
            DraftSticker sticker = new DraftSticker();
            sticker.setPath(picture);
            draft.getDraftStickers().add(sticker);
        }
        push.putExtra("label_draft", JSON.toJSONString(draft));

        PushActivity p = open(PushActivity.class, push);
        Spinner types = p.findViewById(R.id.sort_spinner);
        Bq.ready(p, types);
        ((TextView) p.findViewById(R.id.lable_name)).setText("Tea tin");
        StartApp.click(p.findViewById(R.id.btn_push));
        // each picture's upload starts 200 ms after the one before it ends
        Bq.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return p.isFinishing();
        });

        JSONArray stickers = JSON.parseObject(newestTemplateIs(p, "Tea tin", picture).getString("data")).getJSONArray("draftStickers");
        // The editor's one text sticker plus the two added pictures.
        assertEquals(3, stickers.size());
        for (int i = 1; i < 3; i++) {
            String path = stickers.getJSONObject(i).getString("path");
            // Each added picture's path has been replaced by the object store's public address.
            assertTrue("picture " + i + " is uploaded: " + path, path.startsWith("https://oss-bucket.example/"));
            HttpURLConnection object = (HttpURLConnection) new URL(
                    "http://print-bucket.oss-cn-shenzhen.aliyuncs.com/" + path.substring("https://oss-bucket.example/".length())).openConnection();
            try (InputStream in = object.getInputStream()) {
                assertTrue(Arrays.equals(Files.readAllBytes(new File(picture).toPath()), in.readAllBytes()));
            }
        }
    }

    /** A stroke on the doodle pad comes into the label as a picture of the pad's size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoodleComesIntoTheLabelAsAPicture() throws Exception {
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        StartApp.click(a.findViewById(R.id.add_tuya));
        // The doodle pad is shown in a popup window. Idling lays it out so its size is known.
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        View pad = pop.findViewById(R.id.graffiti_view);
        assertTrue("the pad has a height", pad.getHeight() > 100);
        // A down event at (10, 10) and an up event at the opposite corner, 10 px in from each
        // edge.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pad.getWidth() - 10, pad.getHeight() - 10, 0));
        StartApp.click(pop.findViewById(R.id.btn_graffic));
        // The doodle is added as a second sticker after the starting text sticker.
        Bq.await(() -> stickers(a).size() == 2);
        Bitmap doodle = BitmapFactory.decodeFile(((DrawableSticker) stickers(a).get(1)).getPath());
        assertEquals(pad.getHeight(), doodle.getHeight());
        // The pad's centre lies on the line between the two touch points, so the stroke should
        // leave a non-transparent pixel there.
        assertTrue("the stroke is in it", Color.alpha(doodle.getPixel(pad.getWidth() / 2, pad.getHeight() / 2)) > 0);
    }
}
