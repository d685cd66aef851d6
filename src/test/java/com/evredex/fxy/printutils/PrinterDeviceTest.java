/*
 * Robolectric tests drive the app's printer screens against a simulated printer and a test
 * backend. Each test connects a fake printer after a handshake and then feeds it query answers,
 * status codes, an RFID roll or firmware requests. The tests then check the app's shared static
 * fields, the activities it starts, its dialogs and its toasts. Setup and teardown reset these
 * statics, the saved equipment preference and the fake printer, because they would otherwise leak
 * between tests. Printer replies arrive asynchronously, so every check on them polls with a
 * timeout.
 */
package com.evredex.fxy.printutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Backend;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.model.PrintUpdateBean;
import com.evredex.fxy.model.RfidBO;
import com.evredex.fxy.tools.UpdatePrintManager;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.addequitment.EditEquipmentActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.ErrorDialogActivity;
import com.evredex.fxy.views.main.UpdataPrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import printer.FakePrinter;

/** Managing a connected printer: details, auto-off and disconnect, error alerts, the label roll, firmware. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterDeviceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller created through open, so tearDown can destroy each screen a test
     * opened.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /**
     * setup() runs the activity through create, start and resume before returning it; a null
     * intent gives the default launch intent.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with a running backend and a freshly reset
        // fake printer before the print utility is initialised.
        Backend.start();
        FakePrinter.reset();
        new LihuPrintUtil(app).initPrint();
    }

    @After
    public void tearDown() {
        // Each recorded activity is driven through pause, stop and destroy, so none outlives its
        // test.
        for (ActivityController<? extends Activity> c : opened) {
            c.pause().stop().destroy();
        }
        FakePrinter.reset();
        // Clears the module flag that the details test sets to 2, and the equipment preference
        // that linking may save.
        MyApplication.nowMoudle = 0;
        SPUtil.remove(app, "equitment");
    }

    /** The printer answers the query the app is waiting for (its query commands carry no bytes). */
    private static void reply(FakePrinter printer, byte[] bytes, java.util.function.BooleanSupplier done) {
        // Pushes the answer, then waits up to 3000 ms for the app to store it; the assertion fails
        // the test if the condition never becomes true.
        printer.push(bytes);
        assertTrue(FakePrinter.await(done, 3000));
    }

    /**
     * A RecyclerView creates its row views only after measure and layout, so an exact 1080 by 1920
     * pass is what makes getChildAt return rows here.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void detailsShowWhatThePrinterReportedAutoOffIsSentAndDisconnectCloses() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0003");
        assertTrue(MyApplication.isConnected);
        reply(printer, new byte[]{75}, () -> "75".equals(MyApplication.device_ele));
        reply(printer, "A80SN0003".getBytes(), () -> "A80SN0003".equals(MyApplication.device_sn));
        reply(printer, "2.1.0".getBytes(), () -> "2.1.0".equals(MyApplication.device_version));
        // The two bytes 0 and 30 come out as the string "30", the value the auto-off test later
        // replaces with "60".
        reply(printer, new byte[]{0, 30}, () -> "30".equals(MyApplication.device_close_time));

        // the link screen lists the saved printer; picking the connected one opens its details
        MyApplication.nowMoudle = 2;
        // The GPS provider is switched on in the location shadow before the link screen opens,
        // together with module 2.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LinkA4DialogActivity link = open(LinkA4DialogActivity.class, null);
        RecyclerView list = link.findViewById(R.id.recycle_view);
        layOut(list);
        // The click records the details intent without launching it, so the test opens the details
        // screen itself with that same intent.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(EditEquipmentActivity.class.getName(), next.getComponent().getClassName());

        EditEquipmentActivity details = open(EditEquipmentActivity.class, next);
        assertEquals("75%", ((TextView) details.findViewById(R.id.device_ele)).getText().toString());
        assertEquals("A80SN0003", ((TextView) details.findViewById(R.id.device_sn)).getText().toString());
        assertEquals("2.1.0", ((TextView) details.findViewById(R.id.device_version)).getText().toString());
        assertEquals(printer.address(), ((TextView) details.findViewById(R.id.device_mac)).getText().toString());
        // The dpi text is not one of the four replies pushed above, yet the screen still shows
        // "200dpi".
        assertEquals("200dpi", ((TextView) details.findViewById(R.id.device_dpi)).getText().toString());

        details.findViewById(R.id.ly_time).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView times = dialog.findViewById(R.id.recycle_view);
        layOut(times);
        // Picks the third entry (index 2) of the time list; confirming must reach the fake printer
        // as 60 seconds and update the shared close time.
        times.getChildAt(2).performClick();
        dialog.findViewById(R.id.comfirm).performClick();
        assertTrue(FakePrinter.await(() -> printer.autoOffSeconds == 60, 3000));
        assertEquals("60", MyApplication.device_close_time);

        details.findViewById(R.id.btn_dis).performClick();
        // Runs the work posted to the main looper, so the disconnect has finished before finishing
        // and the connection flag are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        assertTrue(!MyApplication.isConnected);
    }

    @Test
    public void coverOpenReportOpensTheErrorDialog() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0004");
        // Forgets activities started earlier, so the next started activity read below is the one
        // caused by this status.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Status 2 sets the cover flag and starts the error screen, which shows only the cover
        // message and leaves the resume flag false.
        printer.status(2);
        assertTrue(FakePrinter.await(() -> Contants.error_kaigai, 3000));
        Intent alert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErrorDialogActivity.class.getName(), alert.getComponent().getClassName());
        ErrorDialogActivity dialog = open(ErrorDialogActivity.class, alert);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_kaigai).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_quezhi).getVisibility());
        assertTrue(!Contants.error_resume);
        // Status 0 clears the fault, and the test waits up to 3 s for the open dialog to finish.
        printer.status(0);
        assertTrue("a cleared fault closes the dialog in front", FakePrinter.await(dialog::isFinishing, 3000));
    }

    @Test
    public void aLoadedRollIsReadFromItsRfidTag() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0005");
        // Loads a roll with a name, width 40, height 30 and a colour; the app keeps the parsed tag
        // in RFID_INFO, with the sizes as strings.
        printer.loadRoll("T40-30", 40, 30, "白色");
        assertTrue(FakePrinter.await(() -> MyApplication.RFID_INFO != null, 3000));
        RfidBO roll = MyApplication.RFID_INFO;
        assertEquals("T40-30", roll.getName());
        assertEquals("40", roll.getWidth());
        assertEquals("30", roll.getHeight());
        assertEquals("白色", roll.getColor());
    }

    @Test
    public void firmwareFromTheServerIsSentToTheLabelPrinter() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("B1_0001");
        UpdataPrintActivity update = openUpdate();
        confirm(update);
        assertTrue(FakePrinter.await(update::isFinishing, 10000));
        // The fake printer must have received 2500 bytes of firmware before the screen finished.
        assertEquals(2500, printer.firmware.length);
        assertEquals("打印机升级完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirmwareVersionWithoutADotIsComparedAndEachCheckUsesItsOwnVersion() {
        // Versions without a dot: against "4", offer "5" counts as newer and "3" does not. The
        // second getInstance call must check "3", not the bean from the first call.
        MyApplication.device_version = "4";
        PrintUpdateBean.Bean newer = new PrintUpdateBean().new Bean();
        newer.setVersion_num("5");
        assertTrue(UpdatePrintManager.getInstance(app, newer).hasNewVersion());
        PrintUpdateBean.Bean older = new PrintUpdateBean().new Bean();
        older.setVersion_num("3");
        assertFalse(UpdatePrintManager.getInstance(app, older).hasNewVersion());
    }

    /** The update screen for the version the server offers, its update tapped, not confirmed yet. */
    private UpdataPrintActivity openUpdate() {
        // Sets the printer version that the update screen compares the offered version against.
        MyApplication.device_version = "1.0.0";
        FragmentActivity host = open(FragmentActivity.class, null);
        // A one-element array lets the callback lambda hand back the parsed result, and the test
        // waits up to 5 s for it.
        final PrintUpdateBean[] versions = new PrintUpdateBean[1];
        FeioouService.postOkhttp(host, ParamUtil.requestBody(new HashMap<String, String>()),
                ServiceInterface.get_hard_version, (success, message, entity) ->
                        versions[0] = JSON.parseObject(entity, PrintUpdateBean.class));
        assertTrue(FakePrinter.await(() -> versions[0] != null, 5000));
        // Only the entry returned by getD11pro is used, and the test fails if the server omits it.
        PrintUpdateBean.Bean b1 = versions[0].getD11pro();
        assertNotNull(b1);

        Intent intent = new Intent(app, UpdataPrintActivity.class).putExtra("updateBean", b1);
        UpdataPrintActivity update = open(UpdataPrintActivity.class, intent);
        // Tapping update adds a ComDialog fragment; idling the looper lets that fragment be
        // attached before confirm looks for it.
        update.findViewById(R.id.btn_updata).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return update;
    }

    private static void confirm(UpdataPrintActivity update) {
        ComDialog confirm = null;
        // Keeps the last ComDialog found; if there is none, confirm stays null and the lookup
        // below fails the test.
        for (Fragment f : update.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComDialog) {
                confirm = (ComDialog) f;
            }
        }
        // The dialog view's third child holds the buttons, and the second of those is taken as the
        // confirm button.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) confirm.getView()).getChildAt(2);
        buttons.getChildAt(1).performClick();
    }

    @Test
    public void aFailedFirmwareDownloadClosesTheLoadingView() {
        FakePrinter.connectedAfterHandshake("B1_0002");
        UpdataPrintActivity update = openUpdate();
        // The backend stops after the offer has been fetched but before confirming, so only the
        // firmware download fails. The loading view appears on confirm, must go within 10 s, and
        // the download-fail toast must show.
        Backend.stop();
        confirm(update);
        assertNotNull(update.findViewById(R.id.iv_loading));
        assertTrue(FakePrinter.await(() -> update.findViewById(R.id.iv_loading) == null, 10000));
        assertEquals(app.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
    }
}
