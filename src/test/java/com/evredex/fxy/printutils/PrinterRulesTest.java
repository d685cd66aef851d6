/*
 * Checks the raw bytes and state that the printer layer exchanges with a fake printer. The cases
 * are settings commands sent to a connected A80, a page printed on continuous paper together with
 * the app's print event, status codes and status text turned into static error flags, and the
 * framing of a firmware image. setUp clears the fake printer, initialises the Lihu print layer and
 * registers an EventBus listener that records event ids. tearDown undoes each of these and
 * restores the A4 page type. Tests that connect use connectedAfterHandshake and compare only what
 * the printer received after a recorded offset.
 */
package com.evredex.fxy.printutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.draneTo.command.FirmwareUpdatePackager;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.UnlinkDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import printer.FakePrinter;

/** The bytes behind the printer jobs: settings commands, status reports, page acknowledgement, firmware frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrinterRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /** Records the ids of the app's events. */
    public static class Events {
        /**
         * With EventBus's default thread mode, each id is added on the thread that posted the
         * event. The test reads the list only through await.
         */
        final List<String> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusEntity e) {
            ids.add(e.getId());
        }
    }

    private final Events listener = new Events();

    @Before
    public void setUp() {
        FakePrinter.reset();
        new LihuPrintUtil(app).initPrint();
        // Registered after initPrint, and unregistered in tearDown, so this listener stops
        // receiving events once its test ends.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        FakePrinter.reset();
        // A test changes this static, so 1 is put back for the tests that follow.
        Contants.A4_PAGE_TYPE = 1;
        SPUtil.remove(app, "equitment");
    }

    /**
     * Everything from index from onward, used to drop the handshake bytes sent before a test's own
     * commands.
     */
    private static byte[] tail(byte[] all, int from) {
        return Arrays.copyOfRange(all, from, all.length);
    }

    @Test
    public void settingsCommandsCarryTheirValues() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0006");
        // The bytes already received are the handshake, and only what follows is compared.
        int start = printer.received().length;
        LihuPrintUtil.printerPortA80.setPaperType(0);
        LihuPrintUtil.printerPortA80.setPaperType(2);
        LihuPrintUtil.printerPortA80.setPaperW_A80(210);
        LihuPrintUtil.setShutTime(300);
        // density and status queries are empty packets in the SDK: nothing reaches the printer
        PrintUtil.setNormalPrintDensti(Contants.PRINT_POTENCE_LOW);
        LihuPrintUtil.printerStatus();
        LihuPrintUtil.printerPortMiniBase.getRFIDInfor();
        byte[] expected = {0, 0, 0, 0x10, 0, 0, 0, 0x30, 0x1F, (byte) 0x90, 0x01, (byte) 210,
                0x10, (byte) 0xFF, 0x12, 0x01, 0x2C, 0x1A, 0x1F, 0x02, 0x01, 0x02, 0, 0, 0, 0};
        // Waits until at least the expected number of bytes has arrived, then compares the exact
        // tail, so an extra or reordered command from any call above makes the arrays differ.
        assertTrue(FakePrinter.await(() -> printer.received().length - start >= expected.length, 3000));
        assertArrayEquals(expected, tail(printer.received(), start));
        // The fake printer decodes the same stream into its own fields. These checks show the
        // values landed where the printer reads them, not only that bytes were sent.
        assertEquals(0x30, printer.paperType);
        assertEquals(210, printer.grayLevel);
        assertEquals(300, printer.autoOffSeconds);
    }

    @Test
    public void continuousPaperPageIsPrintedAndAcknowledged() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0007");
        // The continuous paper of the test name comes from page type 0 and paper type 0, both set
        // before printing.
        Contants.A4_PAGE_TYPE = 0;
        LihuPrintUtil.printerPortA80.setPaperType(0);
        // A 20 x 10 page with one black row at y 4 has 20 black pixels. Twenty pixels need 3 bytes
        // per line, since 20 / 8 rounds up to 3.
        Bitmap page = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int x = 0; x < 20; x++) {
            page.setPixel(x, 4, Color.BLACK);
        }
        // A throwaway activity hosts PrintUtil. The PRINT_A4 event reaching the listener marks the
        // end of the job, after which isPrinting must be clear.
        new PrintUtil(Robolectric.buildActivity(android.app.Activity.class).setup().get())
                .startPrintImg(page, 1, false, 0, 0);
        assertTrue(FakePrinter.await(() -> listener.ids.contains("PRINT_A4"), 3000));
        FakePrinter.Page printed = printer.pages().get(0);
        assertEquals(3, printed.bytesPerLine);
        assertEquals(10, printed.rows);
        assertEquals(20, printed.blackCount());
        assertTrue(printed.black(19, 4));
        assertFalse(MyApplication.isPrinting);
    }

    @Test
    public void statusReportsSetTheErrorFlags() {
        FakePrinter printer = FakePrinter.connectedAfterHandshake("A80_0008");
        // Each status code is followed by a wait on the flag the app sets for it. Code 0 both
        // clears the low-battery flag and sets error_resume.
        printer.status(4);
        assertTrue(FakePrinter.await(() -> Contants.error_dianchi_low, 3000));
        printer.status(0);
        assertTrue(FakePrinter.await(() -> !Contants.error_dianchi_low && Contants.error_resume, 3000));
        printer.status(3);
        assertTrue(FakePrinter.await(() -> Contants.error_wendu_high, 3000));
        // a no-paper report while idle drops the roll info and asks the printer for it again
        MyApplication.RFID_INFO = new com.evredex.fxy.model.RfidBO();
        // After a no-paper report, exactly 9 more bytes reach the printer as the roll info is
        // asked for again.
        int before = printer.received().length;
        printer.status(1);
        assertTrue(FakePrinter.await(() -> Contants.error_zhizhang && printer.received().length == before + 9, 3000));
        // The condition is never true, so await only runs out its 300 ms. This lets the re-query
        // settle before the status query below.
        FakePrinter.await(() -> false, 300);
        // the answer to a status query is one byte: 2 = cover open
        LihuPrintUtil.printerStatus();
        printer.push(new byte[]{2});
        assertTrue(FakePrinter.await(() -> Contants.error_kaigai, 3000));

        // the FX42 reports its status as text; several words set several flags
        FakePrinter.reset();
        FakePrinter fx42 = FakePrinter.install("FX42_0002");
        new JrpPrintUtil(app).initPrint();
        assertEquals(0, JrpPrintUtil.printPP.Connect(fx42.address()));
        fx42.statusText("高温低压");
        assertTrue(FakePrinter.await(() -> Contants.error_wendu_high && Contants.error_dianchi_low, 3000));
        // Only the flags named in the text are set, and the paper flag stays clear.
        assertFalse(Contants.error_zhizhang);
        // a dropped link is reported with the unlink notice
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        fx42.powerOff();
        assertTrue(FakePrinter.await(() -> !MyApplication.isConnected, 5000));
        assertEquals(UnlinkDialogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firmwareIsFramedInKilobytePacketsWithChecksums() {
        // Bytes with varied values make the checksum depend on every byte of the last packet.
        byte[] image = new byte[2500];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        FirmwareUpdatePackager packager = new FirmwareUpdatePackager(image);
        assertArrayEquals(new byte[]{0x10, (byte) 0xFF, (byte) 0xA0, 4, 3, 0, 0, 0x09, (byte) 0xC4}, packager.updateStep1());
        // Kilobyte packets split the image as 2500 = 1024 + 1024 + 452. That gives 3 packets, the
        // last with 452 data bytes plus 8 of framing.
        ArrayList<byte[]> packets = packager.updateStep2();
        assertEquals(3, packets.size());
        byte[] last = packets.get(2);
        assertEquals(452 + 8, last.length);
        assertArrayEquals(new byte[]{0x10, (byte) 0xFF, (byte) 0xA0, 5}, Arrays.copyOf(last, 4));
        assertEquals((byte) 0xC4, last[5]);
        assertEquals(0x01, last[6]);
        // The checksum is the low 8 bits of the unsigned sum of the last packet's data bytes,
        // image indices 2048 to 2499.
        int sum = 0;
        for (int i = 2048; i < 2500; i++) {
            sum += image[i] & 0xFF;
        }
        assertEquals((byte) sum, last[last.length - 1]);
        assertArrayEquals(new byte[]{0x10, (byte) 0xFF, (byte) 0xA0, 6}, packager.updateStep3());
    }
}
