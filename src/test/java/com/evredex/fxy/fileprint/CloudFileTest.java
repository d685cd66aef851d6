/*
 * Logs in before the test, resets the backend with TLS, opens the file list in PDF mode and taps
 * the row named "invoice". It then checks that the preview intent carries two rendered pages, the
 * first with its dark pixels in the top half and the second in the bottom half. The Word tab is
 * checked the same way and must hand on one page. Activities started through open are recorded so
 * tearDown can pause, stop and destroy each one before logging out and stopping the backend. The
 * rows and topShare helpers come from FilePrintTest.
 */
package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.FileBO;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.viewA4.fileprint.FileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A cloud file of my files printed over the object store's https host. In a class of its own (one JVM): in
 * FilePrintTest's JVM the earlier tests left the bucket host unresolvable for this download.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class CloudFileTest {
    // Controllers created by open, kept so tearDown can wind each activity down; activities built
    // directly with Robolectric.buildActivity are not in this list.
    private final List<ActivityController<?>> built = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    @Before
    public void setUp() throws Exception {
        Session.login();
    }

    @After
    public void tearDown() {
        // Activities are taken down in the order they were opened.
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        Session.logout();
        Backend.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aCloudPdfIsDownloadedAndHandedToThePreviewPageByPage() throws Exception {
        // The TLS backend is started here rather than in setUp, and tearDown's Backend.stop ends
        // it.
        Backend.resetWithTls(); // my files are served from the object store's https host
        FileActivity files = open(FileActivity.class, new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("pdf", true));
        RecyclerView pdfs = files.findViewById(R.id.recycle_view_pdf);
        // rows returns -1 while the list has no adapter, so this waits both for the adapter and
        // for at least one row.
        Session.await(() -> FilePrintTest.rows(files, R.id.recycle_view_pdf) > 0);
        // The list gets no layout pass on its own here; without measure and layout,
        // findViewHolderForAdapterPosition finds no holder for any position.
        pdfs.measure(0, 0);
        pdfs.layout(0, 0, 1080, 2000);
        List<FileBO> listed = ((BaseQuickAdapter<FileBO, ?>) pdfs.getAdapter()).getData();
        int invoice = 0;
        // Linear search for the invoice row; if none is named "invoice", get throws
        // IndexOutOfBoundsException and the test fails.
        while (!"invoice".equals(listed.get(invoice).getFile_name())) {
            invoice++;
        }
        // A holder exists only if the invoice row falls inside the 2000 px laid out above.
        pdfs.findViewHolderForAdapterPosition(invoice).itemView.performClick();

        Intent preview = Session.nextStarted(files);
        assertEquals(PrePrintNewActivity.class.getName(), preview.getComponent().getClassName());
        List<ImageBO> pages = (List<ImageBO>) preview.getSerializableExtra("page_list");
        assertEquals(2, pages.size());
        // A share of 1.0 means every sampled dark pixel of page 1 lies in its top half; page 2
        // must give 0.0, all in the bottom half.
        assertEquals(1.0, FilePrintTest.topShare(BitmapFactory.decodeFile(pages.get(0).getImage_url())), 0.01);
        assertEquals(0.0, FilePrintTest.topShare(BitmapFactory.decodeFile(pages.get(1).getImage_url())), 0.01);

        // a Word file is printed from the PDF the server makes of it: its two lines on one A4 page
        files.findViewById(R.id.word_tv).performClick();
        RecyclerView word = files.findViewById(R.id.recycle_view_word);
        // Waits for exactly one Word row, not merely a non-empty list.
        Session.await(() -> FilePrintTest.rows(files, R.id.recycle_view_word) == 1);
        word.measure(0, 0);
        word.layout(0, 0, 1080, 2000);
        word.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, ((List<ImageBO>) Session.nextStarted(files).getSerializableExtra("page_list")).size());
    }
}
