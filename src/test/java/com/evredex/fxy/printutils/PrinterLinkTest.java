/*
 * Drives the printer link screen end to end under Robolectric, against a fake printer and a local
 * backend. The cases are an FX42 found by discovery, picked from the list, queried, saved, bound
 * to an account and then disconnected; an A80 entered by QR code that the backend records but the
 * handshake refuses; a label-mode link followed by a printed bitmap; and a declined Bluetooth
 * permission. setUp starts the backend and clears the fake printer and the click clock. tearDown
 * destroys the screen and clears the static connection state and stored preferences, so each test
 * starts unconnected with no saved device or user. Two helpers read the backend's data file to
 * check what the app sent there.
 */
package com.evredex.fxy.printutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evredex.fxy.Backend;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.addequitment.EditEquipmentActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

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

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import printer.FakePrinter;

/** Connecting a printer from the link screen: scan and pick, QR code, the handshake, label mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterLinkTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Only the link screen last assigned here is destroyed by tearDown, so the FX42 test destroys
     * its first screen by hand before opening another.
     */
    private ActivityController<LinkA4DialogActivity> controller;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        FakePrinter.reset();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // ClickUtils keeps its last click time in a static field, and zeroing it by reflection
        // keeps a time left by an earlier test from carrying into this test's first click.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance per test, so this stays null when a test fails before any
        // screen was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        FakePrinter.reset();
        // Statics and preferences outlive a single test in the same process, so they are put back
        // here by hand.
        MyApplication.nowMoudle = 0;
        MyApplication.mUser = null;
        SPUtil.remove(app, "equitment");
        SPUtil.remove(app, "user");
    }

    private LinkA4DialogActivity openLinkScreen() {
        // setup() drives the activity through create, start, resume and visible, the state a user
        // would see on opening it.
        controller = Robolectric.buildActivity(LinkA4DialogActivity.class).setup();
        return controller.get();
    }

    private void pickFirst(Activity activity) {
        // Robolectric does not lay out this list on its own. Measuring and laying it out at 1080 x
        // 1920 creates the row views, so getChildAt(0) exists to be clicked.
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
    }

    @Test
    public void fx42IsFoundPickedConnectedQueriedAndSaved() {
        MyApplication.nowMoudle = 2;
        FakePrinter printer = FakePrinter.install("FX42_0001");
        LinkA4DialogActivity activity = openLinkScreen();
        // discover() announces the installed printer, and idling the main looper delivers it to
        // the list, which must then hold exactly that one printer.
        printer.discover();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(1, list.getAdapter().getItemCount());

        pickFirst(activity);
        // The version is copied into a final local so the lambda can read it. await polls for up
        // to 5 s, and the screen finishing once the version has arrived marks the end of the
        // connect flow.
        final String version = printer.version;
        assertTrue(FakePrinter.await(() -> version.equals(MyApplication.device_version) && activity.isFinishing(), 5000));

        assertTrue(MyApplication.isConnected);
        assertEquals("FX42", MyApplication.device_type);
        assertEquals(printer.address(), MyApplication.device_address);
        assertEquals(printer.sn, MyApplication.device_sn);
        // These expected strings are the fake printer's answers to the app's queries, read back
        // from the app's static device fields.
        assertEquals("80", MyApplication.device_ele);
        assertEquals("10", MyApplication.device_close_time);
        // Connecting also stores the printer in the saved A4 device list, keyed by its address.
        List<DeviceItem> saved = PrintUtil.getA4DeviceList(app);
        assertEquals(1, saved.size());
        assertEquals(printer.address(), saved.get(0).mac);

        // the A4 home binds the connected printer to the logged-in account on resume
        UserBean user = new UserBean();
        user.setId("1");
        user.setSessid("seed0session0guest00000001");
        MyApplication.mUser = user;
        SPUtil.put(app, "user", JSON.toJSONString(user));
        Robolectric.buildActivity(A4MainActivity.class).setup();
        // boundTo polls the backend's data file until one device row ties member 1 to this
        // printer's address and serial.
        assertTrue(FakePrinter.await(() -> boundTo("1", printer), 5000));

        // the connected printer's details screen disconnects it
        controller.pause().stop().destroy();
        // Picking the first row again, now the connected printer, starts its details screen. That
        // Intent is replayed into EditEquipmentActivity so its disconnect button can be pressed.
        pickFirst(openLinkScreen());
        Intent details = shadowOf(controller.get()).getNextStartedActivity();
        Robolectric.buildActivity(EditEquipmentActivity.class, details).setup().get().findViewById(R.id.btn_dis).performClick();
        assertTrue(FakePrinter.await(() -> !MyApplication.isConnected, 3000));
    }

    /**
     * Reads the whole backend data file on every call. An IOException or a missing devices array
     * returns false, so await keeps polling until its timeout. Member id, MAC and serial must all
     * match on the same row.
     */
    private static boolean boundTo(String member, FakePrinter printer) {
        try {
            JSONArray devices = JSON.parseObject(new String(Files.readAllBytes(Backend.data().toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("devices");
            return devices != null && devices.stream().map(JSONObject.class::cast).anyMatch(d ->
                    member.equals(d.getString("member_id")) && printer.address().equals(d.getString("mac_addr"))
                            && printer.sn.equals(d.getString("sn_code")));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * Same read as boundTo, but over the machines array. Comparing the MAC while ignoring case
     * lets the lower-cased address sent by the QR test still match.
     */
    private static boolean reported(FakePrinter printer) {
        try {
            JSONArray machines = JSON.parseObject(new String(Files.readAllBytes(Backend.data().toPath()),
                    StandardCharsets.UTF_8)).getJSONArray("machines");
            return machines != null && machines.stream().map(JSONObject.class::cast).anyMatch(m ->
                    printer.address().equalsIgnoreCase(m.getString("mac_address")));
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Test
    public void a80ByQrCodeIsReportedThenRefusedAtTheHandshake() throws Exception {
        MyApplication.nowMoudle = 2;
        FakePrinter printer = FakePrinter.install("A80_0001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LinkA4DialogActivity activity = openLinkScreen();
        activity.findViewById(R.id.btn_scan).performClick();
        // the scan kit stands in for nothing: the test hands back what it would read
        Intent result = new Intent().putExtra(ScanUtil.RESULT,
                new HmsScan("https://print.example/link?" + printer.address().toLowerCase()));
        // The scan result is delivered straight to onActivityResult with request code 1 and
        // RESULT_OK. The HmsScan carries the printer's lower-cased MAC after the '?' of the URL.
        activity.onActivityResult(1, Activity.RESULT_OK, result);

        String failed = app.getString(R.string.link_fial);
        // Up to 8 s, because the connect attempt, the refused handshake and the toast all run off
        // the test thread.
        assertTrue(FakePrinter.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(MyApplication.isConnected);
        // Only the handshake reached the printer. Its exact length of 19 and its first three bytes
        // are pinned, so any change to that frame fails here.
        byte[] sent = printer.received();
        assertEquals(19, sent.length);
        assertArrayEquals(new byte[]{0x1F, (byte) 0xC0, 0x51}, Arrays.copyOf(sent, 3));

        // the printer was reported before the attempt: a second report is the second for this MAC
        assertTrue(FakePrinter.await(() -> reported(printer), 5000)); // the app's own report, on OkHttp's thread, is stored first
        // A second report for the same MAC is posted through the app's own service. The callback's
        // entity is the stored machine as JSON, caught in a one-slot array because a lambda cannot
        // assign a local.
        HashMap<String, String> params = new HashMap<>();
        params.put("mac_address", printer.address());
        params.put("model_name", "A80_0001");
        final String[] data = new String[1];
        FeioouService.postOkhttp(activity, ParamUtil.requestBody(params), ServiceInterface.collect_new_machine,
                (success, message, entity) -> data[0] = entity);
        assertTrue(FakePrinter.await(() -> data[0] != null, 5000));
        JSONObject machine = JSON.parseObject(data[0]);
        // At least 2 counts the app's own report plus this one.
        assertTrue(machine.getIntValue("report_count") >= 2);
    }

    @Test
    public void labelModeConnectsAnExemptPrinterAndPrintsALabel() throws Exception {
        FakePrinter printer = FakePrinter.install("FlashToy_0001");
        Activity home = Robolectric.buildActivity(BQMainActivity.class).setup().get();
        StartApp.click(home.findViewById(R.id.btn_link));
        // The link screen is built from the Intent the label home started, so it gets whatever
        // extras that home passes, unlike openLinkScreen.
        controller = Robolectric.buildActivity(LinkA4DialogActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        LinkA4DialogActivity activity = controller.get();
        printer.discover();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pickFirst(activity);
        // the link's callback runs on the connecting thread: the type is set just after the flag
        assertTrue(FakePrinter.await(() -> MyApplication.isConnected && activity.isFinishing()
                && "FlashToy".equals(MyApplication.device_type), 5000));

        // A 16 x 8 white label with its left 4 columns black gives 4 x 8 = 32 black pixels.
        // Sixteen pixels at 8 per byte pack into 2 bytes per line.
        Bitmap label = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.WHITE);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 4; x++) {
                label.setPixel(x, y, Color.BLACK);
            }
        }
        new PrintUtil(activity).startPrintImg(label, 1, true, 0, 0);
        assertTrue(FakePrinter.await(() -> printer.pages().size() == 1, 5000));
        FakePrinter.Page page = printer.pages().get(0);
        assertEquals(2, page.bytesPerLine);
        assertEquals(8, page.rows);
        assertEquals(32, page.blackCount());
        // (3, 7) is the last black column in the last row and (4, 0) the first white column, so
        // the black-white edge falls inside the first byte of each line.
        assertTrue(page.black(3, 7));
        assertFalse(page.black(4, 0));
        assertEquals(0x01, printer.density);
    }

    @Test
    public void searchAgainAfterTheBluetoothPermissionIsDeclinedKeepsTheLinkScreen() {
        // With no printer installed, the permission dialog is already up after setup. Its cancel
        // button declines, and searching again must still leave the screen open with the search
        // area shown.
        LinkA4DialogActivity activity = openLinkScreen();
        // no printer installed: the Bluetooth permissions are missing and the screen explains them
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancle).performClick();
        activity.findViewById(R.id.btn_research).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ly).getVisibility());
    }
}
