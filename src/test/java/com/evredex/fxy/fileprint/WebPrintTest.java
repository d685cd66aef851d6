/*
 * Drives the web print screens end to end under Robolectric, with the fake backend and FakePrinter
 * behind them. open builds and sets up each activity and records its controller, so tearDown can
 * end every screen, log the guest out and reset the printer. Robolectric's WebView paints nothing,
 * so showPage adds a drawn child view as the page content. The shadows in @Config give the WebView
 * a real frame and render PDFs with pdfbox. Each test follows the Intents a screen starts, decodes
 * the bitmaps it saved, and compares their sizes and FilePrintTest.topShare with expected values.
 */
package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.model.PoetyBO;
import com.evredex.fxy.viewA4.PrePrintNewActivity;
import com.evredex.fxy.views.Web.WebActivity;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.preprint.PrePrintImgActivity;
import com.evredex.fxy.views.chinese.PoeticDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import printer.FakePrinter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Web print: an H5 sheet and a web page printed whole as A4 pages, the visible page as one picture; bookmark tags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class,
        ShadowWebViewFrame.class})
public class WebPrintTest {
    // The seed bookmark opens this URL and the shared-link test passes it in. Tests compare it
    // with the WebView's last loaded URL.
    private static final String SITE = "https://app.example/dict/index.html";
    // Controllers of the activities opened through open, kept so tearDown can end them in the
    // order they were opened.
    private final List<ActivityController<?>> built = new ArrayList<>();

    // setup() takes the activity through create, start, resume and visible, so its views are laid
    // out before the test touches them.
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from a reset backend and the same guest
        // session.
        Backend.reset();
        Session.login();
    }

    @After
    public void tearDown() {
        // Only activities built through open are ended here; screens a test builds itself, like
        // the one in the last test, end themselves.
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        Session.logout();
        // The printer is reset after logout, so a connection made by one test is not seen by the
        // next.
        FakePrinter.reset();
    }

    /**
     * Robolectric's WebView paints nothing: a child view, as big as the WebView, stands in for the
     * page it shows (white, with a 40 px black bar at each given height).
     */
    private static void showPage(WebView web, int... bars) {
        // An anonymous View whose onDraw paints the page, so drawing the WebView draws these
        // pixels.
        View page = new View(web.getContext()) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(Color.WHITE);
                for (int top : bars) {
                    // A new Paint fills opaque black by default, so each bar is a solid black band
                    // 40 px tall across the full width, starting at the given top.
                    canvas.drawRect(0, top, getWidth(), top + 40, new Paint());
                }
            }
        };
        // WebView is an AbsoluteLayout, so these params place the child at 0,0 with the WebView's
        // current size. The WebView must already be laid out: a 0 x 0 WebView gives an empty page.
        web.addView(page, new AbsoluteLayout.LayoutParams(web.getWidth(), web.getHeight(), 0, 0));
        // The child is measured and laid out by hand so it has its size at once, without waiting
        // for a layout pass.
        page.measure(View.MeasureSpec.makeMeasureSpec(web.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(web.getHeight(), View.MeasureSpec.EXACTLY));
        page.layout(0, 0, web.getWidth(), web.getHeight());
    }

    /** Chooses an item of WebActivity's print menu. */
    private static void choose(int item) {
        // The print menu is the latest dialog; the first child of its custom frame is the ListView
        // of choices. The item index is passed as both position and id.
        ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ((ListView) custom.getChildAt(0)).performItemClick(null, item, item);
    }

    @SuppressWarnings("unchecked")
    private static List<ImageBO> pages(Intent preview) {
        assertEquals(PrePrintNewActivity.class.getName(), preview.getComponent().getClassName());
        return (List<ImageBO>) preview.getSerializableExtra("page_list");
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp") // a WebView two A4 pieces tall
    public void h5SheetIsPrintedAsA4PagesInOrder() throws Exception {
        // A learning screen asks client/getPrintH5Url for the sheet and opens it in WebPreActivity.
        PoetyBO poem = new PoetyBO();
        // Only an id and a title are set on the poem handed to the detail screen.
        poem.setId("1");
        poem.setTitle("静夜思");
        PoeticDetailActivity detail = open(PoeticDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PoeticDetailActivity.class).putExtra("detail", poem));
        StartApp.click(detail.findViewById(R.id.print));
        Intent h5 = Session.nextStarted(detail);
        WebPreActivity sheet = open(WebPreActivity.class, h5);
        WebView web = sheet.findViewById(R.id.webview);
        // The sheet loads exactly the URL that the detail screen put in the url extra.
        assertEquals(h5.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // WebToPdfUtil cuts the page into A4-shaped pieces of the WebView's width, joins them into a
        // PDF, and renders that back at 1680 dots wide: a bar on top of piece 1, one low on piece 2.
        int piece = web.getWidth() * 297 / 210;
        // Worked example: a WebView 420 px wide gives a piece of 420 * 297 / 210 = 594 px. The
        // second bar starts at 594 * 5 / 3 = 990, which is 396 px (two thirds) into piece 2, so
        // piece 2 has no bar at its top.
        showPage(web, 0, piece * 5 / 3);
        sheet.findViewById(R.id.iv_print).performClick();
        List<ImageBO> pages = pages(Session.nextStarted(sheet));
        // Two pieces, because this test's qualifiers make the WebView two A4 pieces tall.
        assertEquals(2, pages.size());
        for (int i = 0; i < 2; i++) {
            Bitmap page = BitmapFactory.decodeFile(pages.get(i).getImage_url());
            assertEquals(1680, page.getWidth());
            // The height follows the A4 ratio: 1680 * 842 / 595 = 2377 in integer division, with 2
            // px of slack for rounding in the render.
            assertEquals(1680 * 842 / 595, page.getHeight(), 2);
            // Page 1 must give 1.0 and page 2 must give 0.0, which also shows the pieces keep
            // their order.
            assertEquals("page " + (i + 1), i == 0 ? 1.0 : 0.0, FilePrintTest.topShare(page), 0.01);
        }
    }

    /** The web screen with the seed bookmark's site open. */
    private WebActivity siteShown() throws Exception {
        // A null Intent lets Robolectric build a plain one for the class, so the screen opens with
        // no shared link.
        WebActivity screen = open(WebActivity.class, null);
        RecyclerView tags = screen.findViewById(R.id.rv_web_tag);
        // Waits for the single seed tag row and its two bookmarks; both arrive from the backend
        // through the main looper.
        Session.await(() -> tags.getChildCount() == 1
                && ((RecyclerView) tags.getChildAt(0).findViewById(R.id.rv_web)).getChildCount() == 2);
        ((RecyclerView) tags.getChildAt(0).findViewById(R.id.rv_web)).getChildAt(0).performClick();
        WebView shown = screen.findViewById(R.id.webview);
        assertEquals(SITE, shadowOf(shown).getLastLoadedUrl());
        Session.await(() -> shown.getWidth() > 0); // the page's view is laid out once shown
        return screen;
    }

    @Test
    public void visibleWebPageIsPrintedAsOnePicture() throws Exception {
        WebActivity screen = siteShown();
        WebView web = screen.findViewById(R.id.webview);
        // The width is read before printing, because the print lays the WebView out again.
        int width = web.getWidth();
        showPage(web, 0);
        StartApp.click(screen.findViewById(R.id.iv_print));
        // Item 0 of the print menu prints the visible page. The other tests use item 1 (the whole
        // page as A4 pages) and item 2 (a long picture).
        choose(0);
        Intent preview = Session.nextStarted(screen);
        assertEquals(PrePrintNewActivity.class.getName(), preview.getComponent().getClassName());
        // The WebView is laid out again as a square of its own width and drawn into the picture.
        Bitmap picture = BitmapFactory.decodeFile(preview.getStringExtra("path"));
        // Both sides of the picture equal the width read before printing.
        assertEquals(width, picture.getWidth());
        assertEquals(width, picture.getHeight());
        assertEquals(1.0, FilePrintTest.topShare(picture), 0.01);
        // The preview cuts the picture into A4 pieces: the square makes one page.
        PrePrintNewActivity pre = open(PrePrintNewActivity.class, preview);
        // A square is shorter than one A4 piece, whose height is about 1.41 times the width, so
        // the count reads one page.
        assertEquals("共 1 页", ((TextView) pre.findViewById(R.id.page_num)).getText().toString());
    }

    @Test
    public void webPageIsPrintedAsALongPictureInTwoPieces() throws Exception {
        // The fake printer is connected through its handshake before the screen opens, so the
        // print dialog finds it.
        FakePrinter printer = FakePrinter.connectedAfterHandshake("L3_0004");
        WebActivity screen = siteShown();
        showPage(screen.findViewById(R.id.webview), 0);
        StartApp.click(screen.findViewById(R.id.iv_print));
        choose(2);
        Intent preview = Session.nextStarted(screen);
        assertEquals(PrePrintImgActivity.class.getName(), preview.getComponent().getClassName());
        // The long picture is expected to be cut into two pieces.
        assertEquals(2, preview.getIntExtra("split_num", 0));
        Activity pre = open(PrePrintImgActivity.class, preview);
        // Waits until the preview's ImageView has a drawable, so the picture is loaded before
        // printing.
        Session.await(() -> ((android.widget.ImageView) pre.findViewById(R.id.iv)).getDrawable() != null);
        StartApp.click(pre.findViewById(R.id.btn_print));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_print).performClick(); // print the pieces
        // Pieces print one at a time. After the first page arrives, after_print must be clickable
        // before it sends the next piece.
        Session.await(() -> printer.pages().size() == 1 && ShadowDialog.getLatestDialog().findViewById(R.id.after_print).isClickable());
        ShadowDialog.getLatestDialog().findViewById(R.id.after_print).performClick(); // the next piece
        // Two printer pages in total, one for each piece.
        Session.await(() -> printer.pages().size() == 2);
    }

    @Test
    public void sharedLinkIsPrintedWholeAsA4Pages() throws Exception {
        // A link shared to the app opens WebActivity with it.
        WebActivity screen = open(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("extre_url", SITE));
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(SITE, shadowOf(web).getLastLoadedUrl());

        int piece = web.getWidth() * 297 / 210;
        // One bar a quarter of a piece down the page.
        showPage(web, piece / 4);
        StartApp.click(screen.findViewById(R.id.iv_print));
        choose(1);
        List<ImageBO> pages = pages(Session.nextStarted(screen));
        // The page count is the WebView height divided by the piece height, rounded up. For
        // example, a height of 1000 with a piece of 594 gives (1000 + 593) / 594 = 2.
        assertEquals((web.getHeight() + piece - 1) / piece, pages.size());
        // Only the first page's topShare is checked against 1.0.
        assertEquals(1.0, FilePrintTest.topShare(BitmapFactory.decodeFile(pages.get(0).getImage_url())), 0.01);
    }

    @Test
    public void bookmarkTagsAreAddedAndRemoved() throws Exception {
        WebActivity screen = open(WebActivity.class, null);
        RecyclerView tags = screen.findViewById(R.id.rv_web_tag);
        // The seed holds one tag before anything is added.
        Session.await(() -> tags.getAdapter().getItemCount() == 1);

        StartApp.click(screen.findViewById(R.id.add_tag_ly));
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_name)).setText("News");
        // The count reaches 2 only after the server's answer is posted to the main looper, hence
        // the wait that follows.
        add.findViewById(R.id.comfirm).performClick();
        Session.await(() -> tags.getAdapter().getItemCount() == 2);

        // Manage mode shows each tag's delete button; its dialog removes the tag on the server.
        StartApp.click(screen.findViewById(R.id.tv_manage));
        Session.await(() -> tags.getChildCount() >= 1);
        tags.getChildAt(0).findViewById(R.id.iv_tag_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Session.await(() -> tags.getAdapter().getItemCount() == 1);
    }

    @Test
    public void typedWordsAreSearchedWholeAndClosingRightAfterIsSafe() throws Exception {
        // Built here instead of through open, so the test can end the screen itself and tearDown
        // does not touch it again.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class).setup();
        WebActivity screen = c.get();
        RecyclerView tags = screen.findViewById(R.id.rv_web_tag);
        Session.await(() -> tags.getAdapter().getItemCount() == 1);
        EditText address = screen.findViewById(R.id.et_web);
        address.setText("cat & dog #1");
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        // Worked example: the typed words go into one query, percent-encoded: space becomes %20, &
        // becomes %26 and # becomes %23. This keeps & and # from being read as URL separators.
        assertEquals("https://www.baidu.com/s?wd=cat%20%26%20dog%20%231",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        // closed before the page's history is cleared, a second after it was asked for
        c.pause().stop().destroy();
        // Idling two seconds runs any delayed posts after destroy; the test passes if none of them
        // throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
