/*
 * Robolectric tests for printing and managing files. They cover picking a local PDF from the
 * invoice hub and printing both pages on a fake A4 printer, a page too large to render, and a
 * label printer's PDF pages going to the sticker editor. The text dialog, type tabs, media store
 * scan, deletion, search and upload of a shared document are tested too. setUp resets the backend
 * and logs in. tearDown destroys the activities opened through open, resets the fake printer, logs
 * out and writes back the static app fields the tests change, so each test starts from the same
 * values. The two topShare helpers tell where a page's dark content sits.
 */
package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.FileDetail;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.utils.ScanSystemFile;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.viewA4.fileprint.FilePageActivity;
import com.evredex.fxy.viewA4.fileprint.FileSearchActivity;
import com.evredex.fxy.viewA4.fileprint.InsertDialogActivity;
import com.evredex.fxy.viewA4.fileprint.PdfDetailActivity;
import com.evredex.fxy.viewA4.fp.FpMainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.sticker.StickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.model.FileBO;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import printer.FakePrinter;

/** My cloud files: the type filters, a shared document uploaded through the object store, a PDF invoice printed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class FilePrintTest {
    private final List<ActivityController<?>> built = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Session.login();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        FakePrinter.reset();
        Session.logout();
        com.evredex.fxy.views.base.Contants.A4_PAGE_TYPE = 1; // its value at the app's start
        MyApplication.isConnected = false;
        MyApplication.device_type = "";
    }

    /** The share of a page's dark pixels that lie in its top half. */
    static double topShare(Bitmap b) {
        // Only every fourth row and column is sampled, one pixel in sixteen. A pixel counts as
        // dark when its red channel is below 128. With an odd height, say 2377, the half is 1188
        // by integer division, so row 1188 counts as bottom.
        int top = 0;
        int all = 0;
        for (int y = 0; y < b.getHeight(); y += 4) {
            for (int x = 0; x < b.getWidth(); x += 4) {
                if (Color.red(b.getPixel(x, y)) < 128) {
                    all++;
                    top += y < b.getHeight() / 2 ? 1 : 0;
                }
            }
        }
        // A page with no dark samples returns -1, so a blank page cannot pass a check for 0.0 or
        // 1.0; for example 40 dark samples, all above the middle, give 1.0.
        return all == 0 ? -1 : (double) top / all;
    }

    /** The share of a printed page's black dots that lie in its top half. */
    private static double topShare(FakePrinter.Page p) {
        // Unlike the bitmap version, every dot is visited; the width in dots is bytesPerLine × 8
        // because each byte of a line holds eight dots.
        int top = 0;
        int all = 0;
        for (int y = 0; y < p.rows; y++) {
            for (int x = 0; x < p.bytesPerLine * 8; x++) {
                if (p.black(x, y)) {
                    all++;
                    top += y < p.rows / 2 ? 1 : 0;
                }
            }
        }
        return all == 0 ? -1 : (double) top / all;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pdfInvoicePickedOnThePhoneIsPrintedPageByPage() throws Exception {
        // The seed invoice (a cloud file): page 1 has a black bar near the top, page 2 near the bottom.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "invoice.pdf");
        // Writes the seed PDF's bytes to the cache so the picker result can point at it by file
        // URI.
        Files.write(pdf.toPath(), PdfRulesTest.seedObject("print-bucket/file/seed_invoice.pdf"));
        new LihuPrintUtil(RuntimeEnvironment.getApplication()).initPrint();
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0001");

        // The A4 home lies under the invoice hub; it listens for converted PDFs too, but opens no preview from below.
        ActivityController<com.evredex.fxy.viewA4.main.A4MainActivity> home =
                Robolectric.buildActivity(com.evredex.fxy.viewA4.main.A4MainActivity.class).setup().pause().stop();
        // Drops any starts the home recorded during its own setup; the home is not in built and is
        // destroyed at the end of the test.
        shadowOf(home.get()).clearNextStartedActivities();
        FpMainActivity hub = open(FpMainActivity.class, null);
        hub.findViewById(R.id.ly_local_fp).performClick();
        // The hub asks for a PDF through startActivityForResult, and the requested MIME type is
        // asserted.
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("application/pdf", pick.intent.getType());
        // Takes the picker's intent off the started queue too, so the later "one preview" check
        // sees only what the hub starts after the result.
        shadowOf(hub).getNextStartedActivity(); // the system picker does not run here
        // Feeds the hub a result as if the system picker had returned the file's URI.
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));

        // PdfToImgWithUiUtil renders each page at 8 dots per mm of the 210 mm print width.
        Intent preview = Session.nextStarted(hub);
        assertEquals(PrePrintNewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("one preview", null, shadowOf(hub).getNextStartedActivity());
        List<ImageBO> pages = (List<ImageBO>) preview.getSerializableExtra("page_list");
        assertEquals(2, pages.size());
        Bitmap first = BitmapFactory.decodeFile(pages.get(0).getImage_url());
        // 210 mm × 8 dots per mm gives 1680 dots across.
        assertEquals(1680, first.getWidth());
        // Height follows the A4 ratio of 842 by 595 points: 1680 × 842 / 595 = 2377 by integer
        // division, within 2.
        assertEquals(1680 * 842 / 595, first.getHeight(), 2);
        // Setting the alpha byte compares only the colour, so the corner must be white whatever
        // its alpha.
        assertEquals(Color.WHITE, first.getPixel(5, 5) | 0xFF000000);
        assertEquals(1.0, topShare(first), 0.01);
        assertEquals(0.0, topShare(BitmapFactory.decodeFile(pages.get(1).getImage_url())), 0.01);

        // Both pages go to the A4 printer, one after the other's acknowledgement.
        PrePrintNewActivity pre = open(PrePrintNewActivity.class, preview);
        ((android.widget.TextView) pre.findViewById(R.id.print_num)).setText("1"); // copies (the generated layout has no default)
        // No paper chosen yet: continuous paper, each page acknowledged with AA; "print all" sends page 2.
        StartApp.click(pre.findViewById(R.id.btn_print));
        ((android.widget.Switch) ShadowDialog.getLatestDialog().findViewById(R.id.lx_printall)).setChecked(true);
        // Waits until the fake printer has received both pages, giving up after the 20000 passed
        // to await.
        assertTrue(FakePrinter.await(() -> printer.pages().size() == 2, 20000));
        assertEquals(1.0, topShare(printer.pages().get(0)), 0.01);
        assertEquals(0.0, topShare(printer.pages().get(1)), 0.01);
        // Destroyed here because it was built outside open and tearDown would not reach it.
        home.destroy();
    }

    /** A page too large to render ends the conversion with a notice; no page list is handed on. */
    @Test
    public void aPageTooLargeToRenderEndsTheConversion() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.pdf");
        // PDFBox builds a one-page PDF of 100 × 100000 points; try-with-resources closes the
        // document after it is saved.
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = new com.tom_roush.pdfbox.pdmodel.PDDocument()) {
            doc.addPage(new com.tom_roush.pdfbox.pdmodel.PDPage(new com.tom_roush.pdfbox.pdmodel.common.PDRectangle(100, 100000)));
            doc.save(pdf);
        }
        FpMainActivity hub = open(FpMainActivity.class, null);
        hub.findViewById(R.id.ly_local_fp).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(hub).getNextStartedActivityForResult();
        shadowOf(hub).getNextStartedActivity();
        shadowOf(hub).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // Waits until the latest toast is the file_notice6 notice.
        Session.await(() -> hub.getString(R.string.file_notice6).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Runs the main looper's pending work so the dialog state and any start are settled before
        // the checks.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("no preview", null, shadowOf(hub).getNextStartedActivity());
        assertEquals("the progress dialog is closed", false, ShadowDialog.getLatestDialog().isShowing());

        // The same page printed from the file's viewer on a wide printer.
        File copy = new File(MyApplication.context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "fxy/long.pdf");
        copy.getParentFile().mkdirs();
        Files.copy(pdf.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Marks a printer as connected with a wide device type; tearDown restores both fields.
        MyApplication.isConnected = true;
        MyApplication.device_type = "A80H_0001";
        FileBO info = new FileBO();
        info.setFile_name("long");
        PdfDetailActivity detail = open(PdfDetailActivity.class, new Intent().putExtra("info", info));
        StartApp.click(detail.findViewById(R.id.iv_print));
        // Waits until the print button is clickable again and the loading view is gone, which
        // marks the end of the attempt.
        Session.await(() -> detail.findViewById(R.id.iv_print).isClickable() && detail.findViewById(R.id.loading_msg) == null);
        assertEquals("no page list", null, shadowOf(detail).getNextStartedActivity());
    }

    /** The seeded two-page invoice PDF, stored as a local file, opened with a label printer linked. */
    private PdfDetailActivity invoiceOnALabelPrinter() throws Exception {
        // The viewer is opened with only the file name "invoice", so the PDF is stored under that
        // name in Documents/fxy.
        File pdf = new File(MyApplication.context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "fxy/invoice.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), PdfRulesTest.seedObject("print-bucket/file/seed_invoice.pdf"));
        MyApplication.isConnected = true;
        // A label device type, restored to an empty string by tearDown.
        MyApplication.device_type = "L3_0001";
        FileBO info = new FileBO();
        info.setFile_name("invoice");
        return open(PdfDetailActivity.class, new Intent().putExtra("info", info));
    }

    /** With the fp switch on, the print of a two-page PDF is the one capture of the fp view. */
    @Test
    @SuppressWarnings("unchecked")
    public void theFpSwitchPrintsOneCapture() throws Exception {
        PdfDetailActivity detail = invoiceOnALabelPrinter();
        ((android.widget.Switch) detail.findViewById(R.id.check_fp)).setChecked(true);
        StartApp.click(detail.findViewById(R.id.iv_print));
        // With the switch on, the started intent's page list holds one image for the two-page PDF.
        Intent pages = Session.nextStarted(detail);
        assertEquals(1, ((List<ImageBO>) pages.getSerializableExtra("page_list")).size());
    }

    /** A PDF's pages on a label printer: both picked pages are inserted into the sticker editor as one picture. */
    @Test
    public void pdfPagesAreInsertedIntoTheStickerEditor() throws Exception {
        PdfDetailActivity detail = invoiceOnALabelPrinter();
        StartApp.click(detail.findViewById(R.id.iv_print));
        Intent pages = Session.nextStarted(detail);
        // On a label printer the print button leads to the page picker, not straight to a preview.
        assertEquals(FilePageActivity.class.getName(), pages.getComponent().getClassName());

        FilePageActivity picker = open(FilePageActivity.class, pages);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.iv_ocr).getVisibility());
        StartApp.click(picker.findViewById(R.id.iv_insert));
        Intent editor = Session.nextStarted(picker);
        assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
        Bitmap joined = BitmapFactory.decodeFile(editor.getStringExtra("img_path"));
        // Each page is scaled to 576 dots wide, so 576 × 842 / 595 = 815 rows, and two stacked
        // pages give 1630, within 4.
        assertEquals(576 * 842 / 595 * 2, joined.getHeight(), 4);
    }

    // Counts the adapter's items, not the laid-out children, and returns -1 while no adapter is
    // set so awaits keep waiting.
    static int rows(FileActivity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** FilePageActivity (pdfium, not under Robolectric) opens this dialog with the text recognised on its pages. */
    @Test
    public void recognisedPageTextIsInsertedIntoTheStickerEditorFromItsDialog() {
        // The dialog gets its text through the "txt" extra, and the confirm button must pass it on
        // as "ocr_text".
        Activity dialog = open(InsertDialogActivity.class, new Intent(RuntimeEnvironment.getApplication(), InsertDialogActivity.class).putExtra("txt", "page text"));
        dialog.findViewById(R.id.dialog_confirm).performClick();
        Intent editor = shadowOf(dialog).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("page text", editor.getStringExtra("ocr_text"));
    }

    @Test
    public void typeTabsFilterMyFiles() throws Exception {
        // Built directly rather than through open, so tearDown does not destroy this activity.
        FileActivity screen = Robolectric.buildActivity(FileActivity.class).setup().get();
        // The seed guest has a PDF, a TXT and a DOCX; the other member's file is not listed.
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 3);

        screen.findViewById(R.id.word_tv).performClick();
        Session.await(() -> rows(screen, R.id.recycle_view_word) == 1);
        screen.findViewById(R.id.txt_tv).performClick();
        Session.await(() -> rows(screen, R.id.recycle_view_txt) == 1);
    }

    @Test
    public void theMusicScanListsTheFilesTheMediaStoreFinds() {
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, "song.mp3");
        // 2 × 1024 × 1024 = 2097152 bytes.
        song.put(MediaStore.Audio.Media.SIZE, 2 * 1024 * 1024);
        MyApplication.context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        // The scan must return exactly the one entry inserted into the media store above.
        List<FileDetail> found = ScanSystemFile.scanMusicFile();
        assertEquals(1, found.size());
        assertEquals("song.mp3", found.get(0).getName());
    }

    @Test
    public void selectedFilesAreDeleted() throws Exception {
        FileActivity screen = open(FileActivity.class, null);
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 3);
        StartApp.click(screen.findViewById(R.id.txt_tv));
        RecyclerView txt = screen.findViewById(R.id.recycle_view_txt);
        // Counts laid-out children, which are the views the clicks below reach.
        Session.await(() -> txt.getChildCount() == 1);

        // Edit mode: tap the row to select it, delete, confirm; af/delMyFile removes it on the server.
        StartApp.click(screen.findViewById(R.id.btn_edit));
        // In edit mode the tap selects the row rather than opening the file.
        txt.getChildAt(0).performClick();
        StartApp.click(screen.findViewById(R.id.btn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The edit button showing again marks the end of the delete.
        Session.await(() -> screen.findViewById(R.id.btn_edit).getVisibility() == View.VISIBLE);
        StartApp.click(screen.findViewById(R.id.all_tv));
        // The three seed files drop to two once the TXT file is removed.
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 2);
    }

    @Test
    public void myFilesAreSearchedByName() throws Exception {
        FileActivity screen = open(FileActivity.class, null);
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 3);
        screen.findViewById(R.id.iv_search).performClick();
        Intent search = Session.nextStarted(screen);
        assertEquals(FileSearchActivity.class.getName(), search.getComponent().getClassName());

        FileSearchActivity finder = open(FileSearchActivity.class, search);
        ((android.widget.EditText) finder.findViewById(R.id.search_edit)).setText("voice");
        RecyclerView found = finder.findViewById(R.id.recycle_view);
        Session.await(() -> found.getChildCount() == 1);
        assertEquals("invoice.pdf", ((android.widget.TextView) found.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // A PDF opens its viewer.
        found.getChildAt(0).performClick();
        Intent detail = Session.nextStarted(finder);
        assertEquals(PdfDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("invoice", ((com.evredex.fxy.model.FileBO) detail.getSerializableExtra("info")).getFile_name());
    }

    @Test
    public void sharedDocumentIsUploadedToMyFiles() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File doc = new File(app.getCacheDir(), "minutes.txt");
        Files.write(doc.toPath(), "meeting at ten".getBytes("UTF-8"));
        // A document shared to the app waits in intent_filerul; the dialog hands it to my files.
        MyApplication.intent_filerul = doc.getPath();
        // Stores a system_set JSON with max_file_size 0 for the upload; it is cleared again at the
        // end of the test.
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(app, "system_set", "{\"max_file_size\":0}");
        // Grants READ_MEDIA_IMAGES before the dialog is created.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        com.evredex.fxy.views.dialog.FileDialogActivity dialog =
                Robolectric.buildActivity(com.evredex.fxy.views.dialog.FileDialogActivity.class).setup().get();
        dialog.findViewById(R.id.btn_next).performClick();
        // The dialog's next button starts the file list with the intent that is then used to build
        // it.
        Intent open = Session.nextStarted(dialog);

        // Object store credentials, the put, then af/uploadMyFile; the list reloads 2 s later.
        FileActivity screen = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        // Three seed files plus the uploaded one.
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 4);
        screen.findViewById(R.id.txt_tv).performClick();
        // The seed TXT file and the uploaded minutes.txt.
        Session.await(() -> rows(screen, R.id.recycle_view_txt) == 2);
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(app, "system_set", "");
    }
}
