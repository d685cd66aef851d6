/*
 * Walks the templates hub, opened from the main screen's tile, through its four tabs: bills,
 * timetables, business cards and return cards. The tests edit a template, print it to
 * PrePrintNormalActivity and save drafts to SPUtil, and the last test reopens drafts and print
 * history and deletes from the history. open builds each screen through its full start-up and
 * records its controller, so that tearDown can shut each screen down. hub reaches BillActivity the
 * way a user would, page finds a fragment's view, and tapRow clicks a list row and returns
 * whatever intent that started. Real sleeps wait out the screens' tap guards, and the main looper
 * is idled wherever layout or posted work must run before the next check.
 */
package com.evredex.fxy.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.errorbook.Eb;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.model.BillCourseBO;
import com.evredex.fxy.model.ReturnCardBO;
import com.evredex.fxy.model.VisiteBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.bill.BillActivity;
import com.evredex.fxy.views.bill.BillDraftFragment;
import com.evredex.fxy.views.bill.BillFragment;
import com.evredex.fxy.views.bill.BilldraftActivity;
import com.evredex.fxy.views.bill.CourseDraftFragment;
import com.evredex.fxy.views.bill.CourseFragment;
import com.evredex.fxy.views.bill.EditBillActivity;
import com.evredex.fxy.views.bill.ReturnCardEditActivity;
import com.evredex.fxy.views.bill.ReturnCardFragment;
import com.evredex.fxy.views.bill.Table1Activity;
import com.evredex.fxy.views.bill.Table2Activity;
import com.evredex.fxy.views.bill.Table3Activity;
import com.evredex.fxy.views.bill.Table4Activity;
import com.evredex.fxy.views.bill.TableDefindActivity;
import com.evredex.fxy.views.bill.VisiteCardEditActivity;
import com.evredex.fxy.views.bill.VisiteCardFragment;
import com.evredex.fxy.views.bill.VisiteDraftFragment;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.views.main.fragment.DeviceFragment;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bills, timetables, business and return cards, each made from the main-mode home's templates
 * tile and sent to the print preview; then their drafts and print history reopened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillTest {
    /**
     * Holds the controllers of all screens opened through open, in opening order, so tearDown can
     * close each one.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // Each of these three draft lists is stored as null, so no test starts with drafts left by
        // another.
        for (String key : new String[]{Contants.SP_BILL_DRAFTS, Contants.SP_COURSE_DRAFTS, Contants.PRINT_VISITE_DRAFTS}) {
            SPUtil.saveObject(key, null);
        }
        // isConnected is a static flag: it is set true here and set false again in tearDown.
        MyApplication.isConnected = true;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            // pause, stop and destroy run in lifecycle order, so no screen outlives its test.
            c.pause().stop().destroy();
        }
        MyApplication.isConnected = false;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before building anything if the intent targets a different screen than the one the
        // test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist for findViewById and clicks.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    /** The templates hub as the home's tile opens it, turned to one tab. */
    private BillActivity hub(int tab) throws Exception {
        FragmentActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The templates tile sits in DeviceFragment's view inside MainActivity.
        View home = page(main, DeviceFragment.class);
        // Two seconds of main-looper time run the home's posted work before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100); // the tile ignores a tap within a second of the last one
        // After the tile is tapped, the hub is built from the intent that the main activity
        // started.
        StartApp.click(home.findViewById(R.id.ly_model_dbqd));
        BillActivity hub = open(BillActivity.class, shadowOf(main).getNextStartedActivity());
        ((androidx.viewpager.widget.ViewPager) hub.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Idling after the page switch lets the chosen tab's fragment make its view. Tabs go 0
        // bills, 1 timetables, 2 business cards and 3 return cards, matching the fragments the
        // tests look up.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The class must match exactly, so a subclass of the wanted fragment is not found; the
            // first match's root view is returned.
            if (f.getClass() == type) {
                return f.getView();
            }
        }
        // No attached fragment has that class, so the test fails with its name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps a row of a list (after the half-second tap guard) and returns the screen it opened. */
    private static Intent tapRow(Activity a, RecyclerView list, int position) throws Exception {
        // 600 ms passes the half-second guard, whenever the earlier tap came.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame lays the list out
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out.
        if (row == null) { // a list on a page not shown
            // An exact 1000 × 8000 px measure and layout binds enough rows for the wanted position
            // to get a holder, for example in a list whose page has no size yet.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 8000);
            row = list.findViewHolderForAdapterPosition(position);
        }
        row.itemView.performClick();
        // The intent started by the tap, or null if nothing was started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** The preview intent's picture, checked to be written. */
    private static Bitmap printed(Intent preview, String module) {
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        // "module" names the kind of item being printed, and "path" is the drawn picture's file,
        // which must not be empty.
        assertEquals(module, preview.getStringExtra("module"));
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
        return BitmapFactory.decodeFile(preview.getStringExtra("path"));
    }

    @Test
    public void aBillTemplateIsEditedDrawnForThePreviewAndSaved() throws Exception {
        BillActivity hub = hub(0);
        RecyclerView list = page(hub, BillFragment.class).findViewById(R.id.rv_more);
        // The adapter fills some time after the hub opens, so its count is polled.
        Eb.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3); // the three seeded templates
        // Row 1 is the second template, titled "Packing list".
        EditBillActivity editor = open(EditBillActivity.class, tapRow(hub, list, 1));
        assertEquals("Packing list", text(editor, R.id.et_title));
        ((EditText) editor.findViewById(R.id.et_items)).setText("Passport\nTickets");
        editor.findViewById(R.id.iv_print).performClick();
        Bitmap drawn = printed(shadowOf(editor).getNextStartedActivity(), Contants.MODULE_BILL);
        // 100 px for the title and rule, 56 px for each item line and 20 px below: 100 + 112 + 20
        // = 232 for the two lines typed.
        assertEquals("title, rule and two lines", 100 + 56 * 2 + 20, drawn.getHeight());
        assertEquals("the rule under the title is drawn", Color.BLACK, drawn.getPixel(288, 84));

        editor.findViewById(R.id.iv_save).performClick();
        // One save stores one Bill under the bill drafts key, carrying the edited items.
        List<Bill> drafts = (List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS);
        assertEquals(1, drafts.size());
        assertEquals("Passport\nTickets", drafts.get(0).getItems());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen: the table's 100 px rows fit in its scroll view
    public void aTimetableIsFilledPrintedAndItsCellsKeptInItsDraft() throws Exception {
        // The rows of the timetables tab map to layouts. Row 0 is the user-defined table, and rows
        // 1 to 4 are Table1Activity to Table4Activity, as the array below lists.
        BillActivity hub = hub(1);
        RecyclerView list = page(hub, CourseFragment.class).findViewById(R.id.rv_more);
        Class<?>[] layouts = {TableDefindActivity.class, Table1Activity.class, Table2Activity.class, Table3Activity.class, Table4Activity.class};
        for (int i = 1; i < layouts.length; i++) {
            // Each fixed layout is opened once so its grid is built; the unchecked cast lets open
            // take a Class from the array.
            open((Class<Activity>) layouts[i], tapRow(hub, list, i)); // each lays its grid out
        }
        TableDefindActivity own = open(TableDefindActivity.class, tapRow(hub, list, 0));
        StartApp.click(own.findViewById(R.id.btn_day_add));
        // The user-defined table starts at 5 days, and one tap on add shows 6.
        assertEquals("a day more in the user-defined table", "6", ((android.widget.TextView) own.findViewById(R.id.day_num)).getText().toString());

        Table3Activity table = open(Table3Activity.class, tapRow(hub, list, 3));
        RecyclerView grid = table.findViewById(R.id.table_recycle_view);
        // The grid has 7 columns, so position 8 is row 1, column 1 (8 = 1 × 7 + 1). The intent
        // this tap returns is not used.
        tapRow(table, grid, 8); // row 1, column 1: takes the picked subject
        tapRow(table, grid, 0); // a locked header keeps its label
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        StartApp.click(table.findViewById(R.id.iv_print));
        Intent preview = shadowOf(table).getNextStartedActivity();
        Bitmap shot = printed(preview, Contants.MODULE_COURSE);
        int dark = 0;
        // Counting pixels whose red is below 100 finds the grid lines and text on the light
        // picture.
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                dark += Color.red(shot.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        // 11 rows of 100 px need at least 1100 px of height.
        assertTrue("all 11 rows are printed: " + shot.getHeight(), shot.getHeight() >= 11 * 100);
        // The picture must hold more dark pixels than it has pixel rows, as one dark vertical line
        // down its full height would already give.
        assertTrue("the grid is in the printed picture: " + dark, dark > shot.getHeight());
        BillCourseBO course = (BillCourseBO) preview.getSerializableExtra("course_drafts");
        assertEquals("layout 3", 3, course.getId());
        // Cell 8 holds the subject set by the tap, while cell 0, a locked header, keeps its label.
        assertEquals("Maths", course.getContent().get(8).getText());
        assertEquals(table.getString(R.string.course_jc), course.getContent().get(0).getText());

        StartApp.click(table.findViewById(R.id.iv_save));
        BillCourseBO kept = ((List<BillCourseBO>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS)).get(0);
        // 11 rows × 7 columns = 77 cells, all of them kept in the draft.
        assertEquals(77, kept.getContent().size());
        assertEquals("Maths", kept.getContent().get(8).getText());
    }

    @Test
    public void aTimetablePrintedBetweenTwoSavesStaysOneDraftAndALaterEditAsksToBeSaved() throws Exception {
        BillActivity hub = hub(1);
        // Row 4 opens Table4Activity.
        Table4Activity table = open(Table4Activity.class, tapRow(hub, page(hub, CourseFragment.class).findViewById(R.id.rv_more), 4));
        RecyclerView grid = table.findViewById(R.id.table_recycle_view);
        tapRow(table, grid, 8);
        StartApp.click(table.findViewById(R.id.iv_save));
        // Printing between the two saves must not make the second save add a copy.
        StartApp.click(table.findViewById(R.id.iv_print));
        printed(shadowOf(table).getNextStartedActivity(), Contants.MODULE_COURSE);
        StartApp.click(table.findViewById(R.id.iv_save));
        assertEquals("the draft is replaced, not copied", 1, ((List<?>) SPUtil.readObject(Contants.SP_COURSE_DRAFTS)).size());

        tapRow(table, grid, 9);
        // Cell 9 changed after the last save, so going back must leave the screen open; the test
        // checks only that it is not finishing.
        table.onBackPressed();
        assertFalse("a cell changed after the save is not thrown away unasked", table.isFinishing());
    }

    @Test
    public void aBusinessCardPrintedBetweenTwoSavesStaysOneDraft() throws Exception {
        BillActivity hub = hub(2);
        VisiteCardEditActivity card = open(VisiteCardEditActivity.class,
                tapRow(hub, page(hub, VisiteCardFragment.class).findViewById(R.id.rv_more), 0));
        ((EditText) card.findViewById(R.id.edit_name)).setText("Ada Lovelace");
        // The card is saved and then printed; the preview's card carries the time that names the
        // printed picture.
        StartApp.click(card.findViewById(R.id.iv_save));
        StartApp.click(card.findViewById(R.id.iv_print));
        Intent preview = Eb.next(card);
        VisiteBO sent = (VisiteBO) preview.getSerializableExtra("visite_drafts");
        // FileUtil.getBillFile maps the card's time to a file, and the preview's "path" must be
        // that same file.
        assertEquals("the print history finds the printed picture by the card's time",
                FileUtil.getBillFile(sent.getTime()).getAbsolutePath(), preview.getStringExtra("path"));
        StartApp.click(card.findViewById(R.id.iv_save));
        // The second save still leaves one stored card.
        assertEquals("the draft is replaced, not copied", 1, ((List<?>) SPUtil.readObject(Contants.SP_VISITE_DRAFTS)).size());
    }

    @Test
    public void aBusinessCardChangedAfterItsSaveIsNotThrownAwayUnasked() throws Exception {
        BillActivity hub = hub(2);
        VisiteCardEditActivity card = open(VisiteCardEditActivity.class,
                tapRow(hub, page(hub, VisiteCardFragment.class).findViewById(R.id.rv_more), 0));
        ((EditText) card.findViewById(R.id.edit_name)).setText("Ada Lovelace");
        StartApp.click(card.findViewById(R.id.iv_save));
        ((EditText) card.findViewById(R.id.edit_phone)).setText("555 0100");
        // With the phone changed after the save, going back must leave the screen open.
        card.onBackPressed();
        assertFalse("the phone typed after the save is not thrown away unasked", card.isFinishing());
    }

    @Test
    public void aBusinessCardWithItsLogoIsDrawnForThePreview() throws Exception {
        BillActivity hub = hub(2);
        VisiteCardEditActivity card = open(VisiteCardEditActivity.class,
                tapRow(hub, page(hub, VisiteCardFragment.class).findViewById(R.id.rv_more), 0));
        ((EditText) card.findViewById(R.id.edit_name)).setText("Ada Lovelace");
        ((EditText) card.findViewById(R.id.edit_company)).setText("Engines Ltd");
        // Tapping the logo starts a picture picker, whose reply is delivered by hand below.
        StartApp.click(card.findViewById(R.id.logo));
        File logo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(logo)) {
            // A 60 × 60 px pure red PNG; PNG keeps exact colours, so its pixels stay Color.RED in
            // the file.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's reply is a "result" list of paths that holds only the logo file.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(logo.getPath()))));

        StartApp.click(card.findViewById(R.id.iv_print));
        Intent preview = Eb.next(card); // the card is shot after its preview is laid out
        Bitmap drawn = printed(preview, Contants.MODULE_VISITE);
        VisiteBO sent = (VisiteBO) preview.getSerializableExtra("visite_drafts");
        // Row 0, the first card layout, carries id "1".
        assertEquals("1", sent.getId());
        assertEquals("Ada Lovelace", sent.getName());
        assertEquals(logo.getPath(), sent.getLogo());
        int reds = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                // Only exact pure red counts, so more than 100 of the logo's 3600 pixels must
                // reach the drawn card.
                reds += drawn.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue("the logo is in the printed card: " + reds, reds > 100);
    }

    @Test
    public void aReturnCardNeedsOneFieldAndIsDrawnForThePreview() throws Exception {
        BillActivity hub = hub(3);
        ReturnCardEditActivity card = open(ReturnCardEditActivity.class,
                tapRow(hub, page(hub, ReturnCardFragment.class).findViewById(R.id.rv_more), 1));
        StartApp.click(card.findViewById(R.id.iv_print));
        // With no field filled, print shows a toast and starts nothing.
        assertEquals(card.getString(R.string.notice_intput), ShadowToast.getTextOfLatestToast());
        assertNull("an empty card is not printed", shadowOf(card).getNextStartedActivity());

        ((EditText) card.findViewById(R.id.edit_orderno)).setText("A-1001");
        // Ticking check_change marks the card as an exchange, which is sent as type "1".
        StartApp.click(card.findViewById(R.id.check_change));
        StartApp.click(card.findViewById(R.id.iv_print));
        Intent preview = Eb.next(card);
        printed(preview, Contants.MODULE_RETURNCARD);
        ReturnCardBO sent = (ReturnCardBO) preview.getSerializableExtra("returncard_drafts");
        // Row 1 opens layout "2".
        assertEquals("layout 2", "2", sent.getId());
        assertEquals("an exchange", "1", sent.getType());
        assertEquals("A-1001", sent.getOrder_no());
    }

    @Test
    public void draftsAndPrintHistoryAreReopenedAndDeleted() throws Exception {
        Bill bill = new Bill();
        bill.setTitle("Groceries");
        bill.setItems("Milk");
        bill.setTime(1000);
        // A bill draft with time 1000 is stored directly rather than made through the editor.
        SPUtil.saveObject(Contants.SP_BILL_DRAFTS, new ArrayList<>(Collections.singletonList(bill)));
        BillCourseBO course = new BillCourseBO();
        course.setId(3);
        course.setTime(2000);
        // The course draft has id 3, and it reopens as Table3Activity.
        SPUtil.saveObject(Contants.SP_COURSE_DRAFTS, new ArrayList<>(Collections.singletonList(course)));
        VisiteBO printedCard = new VisiteBO();
        printedCard.setId("4");
        printedCard.setName("Ada Lovelace");
        printedCard.setTime(3000);
        // The printed card is stored under the print-history key, not under the card drafts key.
        SPUtil.saveObject(Contants.PRINT_VISITE_DRAFTS, new ArrayList<>(Collections.singletonList(printedCard)));

        BillActivity hub = hub(0);
        // The drafts button starts BilldraftActivity.
        hub.findViewById(R.id.btn_draft).performClick();
        BilldraftActivity drafts = open(BilldraftActivity.class, shadowOf(hub).getNextStartedActivity());
        EditBillActivity editor = open(EditBillActivity.class, tapRow(drafts, page(drafts, BillDraftFragment.class).findViewById(R.id.rv_draft), 0));
        assertEquals("Groceries", text(editor, R.id.et_title));
        assertEquals("Milk", text(editor, R.id.et_items));
        // The course draft row's intent is only checked for its target screen and is never opened.
        Intent table = tapRow(drafts, page(drafts, CourseDraftFragment.class).findViewById(R.id.rv_draft), 0);
        assertEquals(Table3Activity.class.getName(), table.getComponent().getClassName());

        // history_tv switches the draft screen to print history; its pager is then turned to page
        // 2, the business card list.
        StartApp.click(drafts.findViewById(R.id.history_tv));
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.viewpager.widget.ViewPager) drafts.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = page(drafts, VisiteDraftFragment.class).findViewById(R.id.rv_draft);
        Intent card = tapRow(drafts, history, 0);
        assertEquals(VisiteCardEditActivity.class.getName(), card.getComponent().getClassName());
        // The history row reopens the card editor with the card's layout id "4" and the stored
        // card as "data".
        assertEquals("the card's layout", "4", card.getStringExtra("id"));
        assertEquals("Ada Lovelace", ((VisiteBO) card.getSerializableExtra("data")).getName());

        // btn_edit puts the history list in edit mode, and the row tap that follows picks the card
        // for btn_delete.
        StartApp.click(drafts.findViewById(R.id.btn_edit));
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(drafts, history, 0);
        StartApp.click(page(drafts, VisiteDraftFragment.class).findViewById(R.id.btn_delete));
        // Delete asks for confirmation first, and the positive button gives it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the deletion the print-history list is empty.
        assertTrue(((List<?>) SPUtil.readObject(Contants.PRINT_VISITE_DRAFTS)).isEmpty());
    }
}
