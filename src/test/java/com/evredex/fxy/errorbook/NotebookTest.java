/*
 * Drives the error-book notebook screens under Robolectric. Before each test Backend is reset and
 * Eb signs in. The tests rely on two notebooks: notebook 1 (maths) holds questions 3, 2 and 1, and
 * notebook 2 is the English one. Lists are read through Eb.rows, and every step that finishes
 * later is waited on with Eb.await or Eb.next. RecyclerViews are measured and laid out by hand
 * before a row is tapped, because findViewHolderForAdapterPosition only returns holders for rows
 * that have been laid out. Screens passed through keep are destroyed after each test, before
 * signing out and stopping Backend.
 */
package com.evredex.fxy.errorbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.BookDetailBO;
import com.evredex.fxy.model.BookListBO;
import com.evredex.fxy.views.Web.WebPreActivity;
import com.evredex.fxy.views.errorbook.ErrorBookDetialActivity;
import com.evredex.fxy.views.errorbook.NotesListActivity;
import com.evredex.fxy.views.errorbook.QuestionResultActivity;
import com.evredex.fxy.views.errorbook.NotesMainActivity;
import com.evredex.fxy.views.errorbook.SelectNotesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.xiaopo.flying.exsticker.XybExNoScrollSticker;

import java.util.ArrayList;
import java.util.List;

/** Error-book notebooks and the wrong questions filed in them. */
@RunWith(RobolectricTestRunner.class)
public class NotebookTest {
    /**
     * The sandbox's application, used for its cache directory, for building intents and for
     * signing in and out.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Eb.login(app);
    }

    /** Screens that get EventBus events (the upload's answer), destroyed after each test. */
    private final List<org.robolectric.android.controller.ActivityController<?>> built = new ArrayList<>();

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        // Signing out first idles the main looper, so whatever the last tap queued runs while
        // Backend is still up.
        Eb.logout(app);
        Backend.stop(); // the next test class may run in another sandbox with its own Backend
    }

    /**
     * Formats each notebook as name:count. The add tile has no count, so string concatenation
     * prints it as null, as the listing in the first test shows.
     */
    private static List<String> names(List<BookListBO> books) {
        List<String> out = new ArrayList<>();
        for (BookListBO b : books) {
            out.add(b.getName() + ":" + b.getTotal_count());
        }
        return out;
    }

    @Test
    public void notebooksAreListedAddedAndOpened() throws Exception {
        Activity home = Robolectric.buildActivity(NotesMainActivity.class).setup().get();
        // Three rows arrive: two notebooks and the add tile.
        Eb.await(() -> Eb.<BookListBO>rows(home, R.id.recycle_view).size() == 3);
        // newest first, then the "add notebook" tile
        assertEquals("[英语:0, 数学:3, 添加笔记本:null]", names(Eb.rows(home, R.id.recycle_view)).toString());

        // The grid is measured and laid out at 1080 x 1920 so its view holders exist. Position 2
        // is the add tile, which opens the new-notebook dialog.
        RecyclerView grid = home.findViewById(R.id.recycle_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView icons = dialog.findViewById(R.id.recycle_view);
        // The dialog loads its icon choices, and three are offered. Confirming without picking one
        // gives the first icon, as asserted below.
        Eb.await(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 3);
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("物理");
        dialog.findViewById(R.id.comfirm).performClick();
        // The new notebook makes four rows and is listed first with a count of 0.
        Eb.await(() -> Eb.<BookListBO>rows(home, R.id.recycle_view).size() == 4);
        assertEquals("物理:0", names(Eb.rows(home, R.id.recycle_view)).get(0));
        assertEquals("a new notebook gets the first icon", "https://print-bucket.example/errorbook/icons/icon_math.png",
                Eb.<BookListBO>rows(home, R.id.recycle_view).get(0).getIcon_url());

        // The grid is laid out again so holders are bound to the changed data. The new notebook
        // pushed English from position 0 to 1, so tapping position 1 opens English.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NotesListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("英语", open.getStringExtra("name"));
    }

    /**
     * Collects question ids in list order, for comparing with strings such as [3, 2, 1].
     */
    private static List<String> ids(List<BookDetailBO> rows) {
        List<String> out = new ArrayList<>();
        for (BookDetailBO r : rows) {
            out.add(r.getId());
        }
        return out;
    }

    @Test
    public void wrongQuestionsAreFilteredBySourceAndOrderedByTime() throws Exception {
        Intent intent = new Intent(app, NotesListActivity.class).putExtra("id", "1").putExtra("name", "数学");
        // Notebook 1 lists its three questions newest first, as [3, 2, 1].
        Activity list = Robolectric.buildActivity(NotesListActivity.class, intent).setup().get();
        Eb.await(() -> Eb.<BookDetailBO>rows(list, R.id.recycle_view).size() == 3);
        assertEquals("[3, 2, 1]", ids(Eb.rows(list, R.id.recycle_view)).toString());

        // The time toggle flips the order to oldest first, [1, 2, 3].
        list.findViewById(R.id.time_ly).performClick();
        Eb.await(() -> ids(Eb.rows(list, R.id.recycle_view)).toString().equals("[1, 2, 3]"));

        // An empty label view means the source popup is hidden, which the check below relies on.
        com.donkingliang.labels.LabelsView labels = list.findViewById(R.id.labels);
        list.findViewById(R.id.source_ly).performClick();
        if (labels.getChildCount() == 0) { // the generated layout starts with the popup shown: the first tap hides it
            shadowOf(android.os.Looper.getMainLooper()).idle(); // a second tap counts only after the first is handled
            list.findViewById(R.id.source_ly).performClick();
        }
        labels.getChildAt(2).performClick(); // 在线搜题
        // Picking source label 2 leaves only question 2.
        Eb.await(() -> ids(Eb.rows(list, R.id.recycle_view)).toString().equals("[2]"));
    }

    @Test
    public void selectedQuestionsMoveToAnotherNotebook() throws Exception {
        Activity home = Robolectric.buildActivity(NotesMainActivity.class).setup().get();
        Eb.await(() -> Eb.<BookListBO>rows(home, R.id.recycle_view).size() == 3); // the notebooks are cached
        // The select screen is to move questions 1 and 3 out of notebook 1, and it lists the
        // notebooks they can go to.
        Intent intent = new Intent(app, SelectNotesActivity.class).putExtra("ids", "1,3").putExtra("origin_id", "1");
        Activity select = Robolectric.buildActivity(SelectNotesActivity.class, intent).setup().get();
        RecyclerView rv = select.findViewById(R.id.recycle_view);
        Eb.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The target is found by name rather than by position, so the order in which the screen
        // lists the notebooks does not matter.
        int english = -1;
        List<BookListBO> books = Eb.rows(select, R.id.recycle_view);
        for (int i = 0; i < books.size(); i++) {
            if ("英语".equals(books.get(i).getName())) {
                english = i;
            }
        }
        rv.findViewHolderForAdapterPosition(english).itemView.performClick();
        // The move happens once the confirmation's positive button is pressed, and the screen then
        // finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Eb.await(select::isFinishing);

        // English (id 2) now lists the moved questions 3 before 1, newest first as in notebook 1.
        Activity list = Robolectric.buildActivity(NotesListActivity.class,
                new Intent(app, NotesListActivity.class).putExtra("id", "2").putExtra("name", "英语")).setup().get();
        Eb.await(() -> ids(Eb.rows(list, R.id.recycle_view)).toString().equals("[3, 1]"));
    }

    @Test
    public void aSearchedQuestionIsFiledWithItsPictureAndAnswer() throws Exception {
        // A 40 x 30 grey PNG in the cache is the searched question's picture.
        java.io.File pic = new java.io.File(app.getCacheDir(), "question.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bmp.eraseColor(android.graphics.Color.GRAY);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(pic)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extras carry the picture's path and two HTML strings. The assertions below show that
        // vertical becomes the filed question's content and horizontal its analysis.
        Intent intent = new Intent(app, com.evredex.fxy.views.errorbook.AddErrorBookActivity.class)
                .putExtra("path", pic.getPath()).putExtra("is_black", "1").putExtra("type", "3")
                .putExtra("vertical", "<p>x=2</p>").putExtra("horizontal", "<p>2x=4</p>");
        Activity add = Robolectric.buildActivity(com.evredex.fxy.views.errorbook.AddErrorBookActivity.class, intent).setup().get();
        com.donkingliang.labels.LabelsView books = add.findViewById(R.id.labels);
        Eb.await(() -> books.getChildCount() == 2); // the first notebook (数学) is picked
        // The right title button files the question into the notebook picked on the screen, and
        // the screen then finishes.
        add.findViewById(R.id.tv_right_title).performClick();
        Eb.await(add::isFinishing);

        Intent open = new Intent(app, NotesListActivity.class).putExtra("id", "1").putExtra("name", "数学");
        Activity list = Robolectric.buildActivity(NotesListActivity.class, open).setup().get();
        // Notebook 1 now has four questions with the filed one first, and its picture is an
        // object-store URL after upload.
        Eb.await(() -> Eb.<BookDetailBO>rows(list, R.id.recycle_view).size() == 4);
        BookDetailBO filed = Eb.<BookDetailBO>rows(list, R.id.recycle_view).get(0);
        assertEquals("<p>x=2</p>", filed.getContent());
        assertEquals("<p>2x=4</p>", filed.getAnalysis());
        assertEquals("the picture went to the object store", true, filed.getWrong_image().startsWith("https://print-bucket.example/"));
    }

    /**
     * Records the controller for tearDown, then builds the screen through setup().
     */
    private <T extends Activity> T keep(org.robolectric.android.controller.ActivityController<T> c) {
        built.add(c);
        return c.setup().get();
    }

    /** Opens photographed question 1 (its picture looks like stored search question 1) from the list. */
    private ErrorBookDetialActivity openPhotographedQuestion() throws Exception {
        // With rows [3, 2, 1], position 2 is question 1, the photographed one.
        Activity list = keep(Robolectric.buildActivity(NotesListActivity.class,
                new Intent(app, NotesListActivity.class).putExtra("id", "1").putExtra("name", "数学")));
        Eb.await(() -> Eb.<BookDetailBO>rows(list, R.id.recycle_view).size() == 3);
        RecyclerView rv = list.findViewById(R.id.recycle_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick(); // rows [3, 2, 1]
        Intent open = Eb.next(list);
        assertEquals(ErrorBookDetialActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen is kept so that tearDown destroys it.
        ErrorBookDetialActivity detail = keep(Robolectric.buildActivity(ErrorBookDetialActivity.class, open));
        XybExNoScrollSticker sticker = detail.findViewById(R.id.exsticker);
        Eb.await(() -> sticker.getStickers().size() == 1); // the downloaded picture is shown
        return detail;
    }

    @Test
    public void aPhotographedQuestionsPictureFindsTheStoredQuestion() throws Exception {
        ErrorBookDetialActivity detail = openPhotographedQuestion();
        // Searching from the detail screen sends question 1's picture, and the result screen shows
        // the stored question's answer.
        StartApp.click(detail.findViewById(R.id.ly_search));
        Intent result = Eb.next(detail);
        assertEquals(QuestionResultActivity.class.getName(), result.getComponent().getClassName());
        Activity shown = keep(Robolectric.buildActivity(QuestionResultActivity.class, result));
        Eb.await(() -> shown.findViewById(R.id.vertical_view) != null);
        android.webkit.WebView answer = shown.findViewById(R.id.vertical_view);
        assertEquals("<p>x=2</p>", shadowOf(answer).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aQuestionIsPrintedAsAnH5Sheet() throws Exception {
        ErrorBookDetialActivity detail = openPhotographedQuestion();
        // The print icon opens WebPreActivity on a page kept in the object store.
        StartApp.click(detail.findViewById(R.id.ic_print));
        Intent sheet = Eb.next(detail);
        assertEquals(WebPreActivity.class.getName(), sheet.getComponent().getClassName());
        String html; // the page in the object store, over its public host
        // The page is fetched over plain http: the https scheme at the start of the url extra is
        // replaced before it is opened.
        try (java.io.InputStream in = new java.net.URL(sheet.getStringExtra("url").replaceFirst("^https:", "http:")).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The sheet must carry question 1's text and picture path, but not x=2, which belongs to
        // another question.
        assertEquals(true, html.contains("符号看错") && html.contains("errorbook/wrong/1.png"));
        assertEquals("only the chosen question", false, html.contains("x=2"));
    }

    /** The math notebook's list in manage mode, its photographed question ticked (rows [3, 2, 1]). */
    private Activity photographedQuestionTickedInManageMode() throws Exception {
        Activity list = keep(Robolectric.buildActivity(NotesListActivity.class,
                new Intent(app, NotesListActivity.class).putExtra("id", "1").putExtra("name", "数学")));
        Eb.await(() -> Eb.<BookDetailBO>rows(list, R.id.recycle_view).size() == 3);
        // In manage mode a row tap ticks the row, so tapping position 2 ticks question 1.
        StartApp.click(list.findViewById(R.id.iv_manage));
        RecyclerView rv = list.findViewById(R.id.recycle_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        return list;
    }

    @Test
    public void aSelectedWrongQuestionIsPrintedAsOnePicture() throws Exception {
        Activity list = photographedQuestionTickedInManageMode();
        // Print preview hands PrePrintNormalActivity a file path. The image there must decode and
        // be more than 30 pixels high.
        StartApp.click(list.findViewById(R.id.print_pre));
        Intent pre = Eb.next(list);
        assertEquals(com.evredex.fxy.views.preprint.PrePrintNormalActivity.class.getName(), pre.getComponent().getClassName());
        android.graphics.Bitmap sheet = android.graphics.BitmapFactory.decodeFile(pre.getStringExtra("path"));
        assertEquals("the numbered row with its picture", true, sheet != null && sheet.getHeight() > 30);
    }

    @Test
    public void printingAfterClearingAllLeavesTheListUsable() throws Exception {
        Activity list = photographedQuestionTickedInManageMode();
        // Two taps on select-all tick every row and then none, which leaves the count at 0.
        StartApp.click(list.findViewById(R.id.btn_select_all)); // all
        StartApp.click(list.findViewById(R.id.btn_select_all)); // none
        assertEquals("打印预览(0)", ((android.widget.TextView) list.findViewById(R.id.print_pre)).getText().toString());
        // Printing with nothing ticked shows the prompt toast, and afterwards no loading view may
        // remain over the list.
        StartApp.click(list.findViewById(R.id.print_pre));
        Eb.await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("请选择打印内容"));
        assertEquals("no spinner left over the list", null, list.findViewById(R.id.loading_msg));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = com.evredex.fxy.subject.PracticeTest.ShadowLoadedWebView.class)
    public void moreThanTenSelectedSearchedQuestionsArePrintedAsOnePicture() throws Exception {
        Activity list = keep(Robolectric.buildActivity(NotesListActivity.class,
                new Intent(app, NotesListActivity.class).putExtra("id", "1").putExtra("name", "数学")));
        Eb.await(() -> Eb.<BookDetailBO>rows(list, R.id.recycle_view).size() == 3);
        // The adapter's own data list is changed in place: it is cleared and filled with twelve
        // copies of one row, now marked as searched.
        List<BookDetailBO> rows = Eb.rows(list, R.id.recycle_view);
        BookDetailBO searched = rows.get(0);
        searched.setIs_search("1");
        rows.clear();
        for (int i = 0; i < 12; i++) {
            rows.add(searched); // twelve searched questions
        }
        StartApp.click(list.findViewById(R.id.iv_manage));
        StartApp.click(list.findViewById(R.id.btn_select_all));
        StartApp.click(list.findViewById(R.id.print_pre));
        // The searched questions are rendered through the content_view_pre WebView one page at a
        // time.
        android.webkit.WebView page = list.findViewById(R.id.content_view_pre);
        android.webkit.WebViewClient done = null;
        // Each page load installs a new WebViewClient. The test waits for one that differs from
        // the last, then calls onPageFinished itself. Twelve rounds cover the twelve questions,
        // which is more than ten.
        for (int i = 0; i < 12; i++) { // each question's page loads in turn
            final android.webkit.WebViewClient before = done;
            Eb.await(() -> shadowOf(page).getWebViewClient() != null && shadowOf(page).getWebViewClient() != before);
            done = shadowOf(page).getWebViewClient();
            done.onPageFinished(page, null);
        }
        // After the last page, the list screen starts PrePrintNormalActivity.
        assertEquals(com.evredex.fxy.views.preprint.PrePrintNormalActivity.class.getName(), Eb.next(list).getComponent().getClassName());
    }
}
