/*
 * Drives the scan screens end to end under Robolectric; the camera never runs, and a ready-made
 * photo is handed back to the crop screen as the scanner's result. setUp resets the test backend
 * and empties MyApplication.doc_list before each test. tearDown empties the list again and drops
 * the signed-in user, so neither pages nor a session carry into the next test. scanAndCrop feeds
 * one photo through CropActivity and returns the intent it starts next, and guest installs a
 * session for the tests that upload. The results are judged by pixel counts, image sizes, the
 * shared page list and the extras the next screens receive.
 */
package com.evredex.fxy.a4scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.docscan.CropActivity;
import com.evredex.fxy.viewA4.docscan.DocActivity;
import com.evredex.fxy.viewA4.docscan.dto.DocumentBo;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.viewA4.docscan.PreviewActivity;
import com.evredex.fxy.viewA4.docscan.ScanActivity;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * Job 75: scan pages (the scanner hands on its picture), crop, filter, keep them in
 * MyApplication.doc_list and print them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobTest {
    /**
     * The Robolectric application, used as the context for intents, file folders and Glide.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // doc_list is a static list, so pages left by an earlier test would change the sizes
        // asserted here.
        MyApplication.doc_list.clear();
    }

    @After
    public void tearDown() {
        MyApplication.doc_list.clear();
        // mUser is static too; clearing it keeps the guest session of one test out of the next.
        MyApplication.mUser = null;
    }

    /** CropActivity as the A4 home opens it, with the scanner's picture handed back; returns the intent it starts. */
    private Intent scanAndCrop(File photo) throws Exception {
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, new Intent(app, CropActivity.class)).setup().get();
        // Robolectric records a start-for-result both in its for-result queue and in its plain
        // started queue. This call takes the intent that receiveResult needs, and the next line
        // drains the plain copy so that A4.next later sees the crop screen's own next start.
        ShadowActivity.IntentForResult scan = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(crop).getNextStartedActivity(); // the scanner itself (a camera) does not run here
        // The photo file's Uri comes back as RESULT_OK data, as a scanner reply would. The crop
        // view's bitmap appears only later, so the next step polls for it.
        shadowOf(crop).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        A4.await(() -> view.getBitmap() != null);
        // Saving crops the sheet and starts the next screen; A4.next yields that intent, and
        // callers check that it targets the preview.
        crop.findViewById(R.id.imageViewSave).performClick();
        return A4.next(crop);
    }

    /** The seed guest's session (uploads need object-store credentials). */
    private static void guest() {
        com.evredex.fxy.model.UserBean guest = new com.evredex.fxy.model.UserBean();
        guest.setId("1");
        guest.setSessid("seed0session0guest00000001");
        // Both the static field and the stored JSON hold the same guest, so screens reading either
        // source see one user.
        MyApplication.mUser = guest;
        SPUtil.put(RuntimeEnvironment.getApplication(), "user", JSON.toJSONString(guest)); // my files read the stored user
    }

    @Test
    public void aScannedDocumentSharedAsPdfIsListedInMyFiles() throws Exception {
        // The session comes first, because the share uploads to the object store and then records
        // the file under this user.
        guest();
        File page = A4.jpeg(app, ScanRulesTest.photo(), "page.jpg");
        // One page goes straight into the shared list without passing through the scan screens;
        // the same file path fills both path arguments.
        MyApplication.doc_list.add(new DocumentBo(1, page.getPath(), page.getPath(), "", ""));
        // The share writes a PDF, so both storage permissions are granted before DocActivity
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DocActivity doc = Robolectric.buildActivity(DocActivity.class).setup().get();
        doc.findViewById(R.id.btn_share).performClick(); // a PDF of the pages, put in the object store, then af/uploadMyFile
        A4.await(() -> ShadowToast.showedToast("文件同步上传成功")); // crop screens of the test before also answer the upload, and may toast after it
        // The file list is opened only after the upload toast, so the backend has already recorded
        // the new file when the list loads.
        FileActivity files = Robolectric.buildActivity(FileActivity.class).setup().get();
        RecyclerView all = files.findViewById(R.id.recycle_view_all);
        // The adapter fills some time after setup, so the count is polled rather than read once.
        A4.await(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 4); // the seed guest's three and this one
    }

    @Test
    public void anExamPaperIsRestoredWithoutItsPenInk() throws Exception {
        guest();
        // The object store's public host is https, which the test backend does not serve: Glide
        // fetches its pictures over http.
        Glide.get(app).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // Only the scheme of each URL changes, the leading https: becoming http:, while
                // host and path stay; HttpUrlFetcher then fetches from the test backend.
                return (url, width, height) -> new HttpUrlFetcher(new GlideUrl(url.toStringUrl().replaceFirst("^https:", "http:")));
            }

            @Override
            public void teardown() {
            }
        });
        Bitmap paper = ScanRulesTest.photo();
        Paint pen = new Paint();
        pen.setColor(Color.BLUE);
        // A blue bar 100 px wide and 15 px tall on the white sheet; it is the ink the restore has
        // to remove.
        new Canvas(paper).drawRect(150, 150, 250, 165, pen);
        File photo = A4.jpeg(app, paper, "exam.jpg");

        // The A4 home's exam-paper restore: CropActivity type=restore, the scanner's picture handed back.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(app, CropActivity.class).putExtra("type", "restore")).setup().get();
        ShadowActivity.IntentForResult scan = shadowOf(crop).getNextStartedActivityForResult();
        // Drains the plain started-queue copy of the scanner intent, as scanAndCrop does.
        shadowOf(crop).getNextStartedActivity();
        shadowOf(crop).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropImageView view = crop.findViewById(R.id.cropImageView);
        A4.await(() -> view.getBitmap() != null);
        // Crop, upload to the object store, ps/getErase, download the clean picture, preview it.
        crop.findViewById(R.id.imageViewSave).performClick();
        Intent preview = A4.next(crop);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the restored picture's file path in the "cropImage" extra.
        Bitmap clean = BitmapFactory.decodeFile(preview.getStringExtra("cropImage"));
        int ink = 0;
        int print = 0;
        for (int y = 0; y < clean.getHeight(); y++) {
            for (int x = 0; x < clean.getWidth(); x++) {
                int p = clean.getPixel(x, y);
                // A pixel counts as ink when its blue exceeds its red by more than 60. Pure blue
                // pen gives 255 - 0 = 255, white paper gives 0 and the desk gives 40 - 60 = -20,
                // so only leftover pen colour scores.
                ink += Color.blue(p) - Color.red(p) > 60 ? 1 : 0;
                // Dark red and dark blue together pick out the printed black square of the test
                // photo. That square is 30 × 30 = 900 px before cropping, so more than 400 leaves
                // room for crop and JPEG losses.
                print += Color.red(p) < 60 && Color.blue(p) < 60 ? 1 : 0;
            }
        }
        assertEquals("the pen ink is gone", 0, ink);
        assertTrue("the printed square stays", print > 400);
        crop.finish();
    }

    @Test
    public void twoScannedPagesMakeOneDocumentThatIsPrinted() throws Exception {
        // One photo file serves both pages; each pass of the loop scans it again, so the shared
        // list grows by one page per pass.
        File photo = A4.jpeg(app, ScanRulesTest.photo(), "page.jpg");
        for (int page = 1; page <= 2; page++) {
            Intent preview = scanAndCrop(photo);
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            // Four crop points, one per corner of the sheet, go on to the preview.
            assertEquals(4, preview.getParcelableArrayListExtra("cropPoints").size());
            Bitmap cropped = BitmapFactory.decodeFile(preview.getStringExtra("cropImage"));
            // 310 ± 4 px is the sheet's longest edge in the test photo, the bottom one, which
            // ScanRulesTest's crop test also expects.
            assertEquals("the sheet straightened", 310, cropped.getWidth(), 4);

            PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
            // the first filter (enhance) is applied 300 ms after opening
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // The enhance filter writes a fixed temp file; the test waits until the file has bytes
            // before it taps save.
            File enhanced = new File(app.getExternalFilesDir("temp"), "process_temp_1_增强");
            A4.await(() -> enhanced.length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.findViewById(R.id.imageViewSave).performClick();
            assertEquals(DocActivity.class.getName(), A4.next(screen).getComponent().getClassName());
            // The list holds one document after the first pass and two after the second, so its
            // size equals the loop counter.
            assertEquals(page, MyApplication.doc_list.size());
        }

        DocActivity doc = Robolectric.buildActivity(DocActivity.class).setup().get();
        doc.findViewById(R.id.btn_print).performClick();
        // The print button starts PrePrintNewActivity, with the pages as a serialized ImageBO list
        // under "page_list".
        Intent print = A4.next(doc);
        assertEquals(PrePrintNewActivity.class.getName(), print.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ImageBO> pages = (List<ImageBO>) print.getSerializableExtra("page_list");
        assertEquals(2, pages.size());
        // The second page's image path must point at a file that exists on disk.
        assertTrue(new File(pages.get(1).getImage_url()).exists());
        assertEquals("printed documents leave the list", 0, MyApplication.doc_list.size());
    }
}
