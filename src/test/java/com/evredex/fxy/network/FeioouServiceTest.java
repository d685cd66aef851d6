/*
 * Drives FeioouService the way the screens do, from a real LoginActivity under Robolectric,
 * against the local Backend, and checks what its listener and the app's side effects report. setUp
 * resets the Backend and clears the static MyApplication.mUser before building the activity, and
 * tearDown clears the stored user, expiration and auto-account preferences, so no test sees
 * another's login. post and await turn the asynchronous listener into a blocking call by polling
 * while idling the main looper, where callbacks, toasts and activity starts run. For the upload
 * test, the instance itself subscribes to the default EventBus, and onUpload fills uploadEvent for
 * await to poll.
 */
package com.evredex.fxy.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Backend;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.eventbus.EventConstant;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.Upload.UploadImgUtil;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoginActivity;
import backend.BackendServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import okhttp3.FormBody;

/** The network layer against the backend stand-in, through FeioouService as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class FeioouServiceTest {

    private LoginActivity activity;
    /**
     * Null until onUpload receives the upload's event, which is the condition await polls for.
     */
    private EventBusEntity uploadEvent;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // mUser is static, so a member left by an earlier test would still be logged in here.
        MyApplication.mUser = null;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        MyApplication.mUser = null;
        // Stored values are reset to empty strings rather than removed, the same empty value the
        // logout test expects to find.
        SPUtil.put(activity, "user", "");
        SPUtil.put(activity, "expiration", "");
        SPUtil.put(activity, "auto_acount", "");
    }

    @Test
    public void guestRegistersAndLogsInWithASessionThatLaterRequestsCarry() {
        ((CheckBox) activity.findViewById(R.id.btn_agree)).setChecked(true);
        activity.findViewById(R.id.no_login).performClick();
        // Guest login answers asynchronously, so this polls until the response has stored the
        // member in mUser.
        await(() -> MyApplication.mUser != null);

        UserBean user = MyApplication.mUser;
        // The server-issued session id is 26 characters long.
        assertEquals(26, user.getSessid().length());
        assertTrue(FeioouService.getAbsoluteUrl(ServiceInterface.get_center_info).startsWith("https://app.example/api/"));
        assertTrue(SPUtil.get(activity, "auto_acount", "").toString().startsWith("A"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(A4MainActivity.class.getName(), next.getComponent().getClassName());

        // the session travels in the cookie: the profile centre answers for this member
        String[] result = post(ServiceInterface.get_center_info, ParamUtil.requestBody(new HashMap<String, Object>()));
        assertEquals("true", result[0]);
        // result[2] is the JSON profile, and its id matching the guest shows the request was tied
        // to this guest's session.
        assertEquals(user.getId(), JSON.parseObject(result[2], UserBean.class).getId());
    }

    @Test
    public void aWrongSignatureIsRefusedWithTheServersMessage() {
        // The form is built by hand with a fixed 32-character sig that has nothing to do with the
        // encoded input.
        FormBody.Builder body = new FormBody.Builder()
                .add("input", ParamUtil.do64Encode(new HashMap<String, Object>()))
                .add("sig", "0123456789abcdef0123456789abcdef");
        String[] result = post(ServiceInterface.get_common_setting, body);
        assertEquals("false", result[0]);
        assertEquals("sign error", result[1]);
        // A refused request gives null data, while a connection failure gives "" (see
        // aNetworkFailureIsReportedAsATimeout).
        assertNull(result[2]);
        // The toast is posted to the main looper, so it only exists after idling it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sign error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeMinusOneLogsOutAndOpensLogin() {
        UserBean gone = new UserBean();
        gone.setId("1");
        // A 26-character session id the backend never issued (14 letters plus 12 zeros).
        gone.setSessid("unknownsession000000000000");
        MyApplication.mUser = gone;
        SPUtil.put(activity, "user", JSON.toJSONString(gone));
        SPUtil.put(activity, "expiration", "9999999999999");

        String[] result = post(ServiceInterface.get_center_info, ParamUtil.requestBody(new HashMap<String, Object>()));
        assertEquals("false", result[0]);
        assertEquals("login expired", result[1]);
        // Logout is asynchronous, so this waits for both effects: mUser cleared and a new activity
        // started.
        await(() -> MyApplication.mUser == null && shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("", SPUtil.get(activity, "user", "x"));
        assertEquals("", SPUtil.get(activity, "expiration", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkFailureIsReportedAsATimeout() throws Exception {
        // With nothing listening, the connection itself fails.
        Backend.stop();
        String[] result = post(ServiceInterface.get_common_setting, ParamUtil.requestBody(new HashMap<String, Object>()));
        assertEquals("false", result[0]);
        assertEquals("网络异常,请求超时", result[1]);
        assertEquals("", result[2]);
    }

    @Test
    public void aReplyThatIsNotJsonIsReportedAsAFailure() throws Exception {
        Backend.stop();
        // Takes over loopback port 443 with the TLS keystore from BackendServer.tls, so the
        // handshake completes and the reply is an HTML 502 page instead of JSON.
        HttpsServer gateway = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        gateway.setHttpsConfigurator(new HttpsConfigurator(BackendServer.tls(new File("target/backend-test-tls.p12"))));
        gateway.createContext("/", ex -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes();
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        try {
            String[] result = post(ServiceInterface.get_common_setting, ParamUtil.requestBody(new HashMap<String, Object>()));
            assertEquals("false", result[0]);
            // A reply that is not JSON is reported with the same message as a failed connection.
            assertEquals("网络异常,请求超时", result[1]);
        } finally {
            // Stopping in finally frees port 443 even when an assertion fails.
            gateway.stop(0);
        }
    }

    @Test
    public void anUploadedImageCanBeReadBackFromItsPublicUrl() throws Exception {
        UserBean guest = new UserBean();
        guest.setId("1");
        guest.setSessid("seed0session0guest00000001");
        // The member is put straight into mUser, with no login round trip.
        MyApplication.mUser = guest;
        // These decoded bytes are both what gets uploaded and what the public URL must serve back.
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGNgYPj/HwADAgH/hv5Z+wAAAABJRU5ErkJggg==");
        File file = new File(activity.getCacheDir(), "photo.png");
        Files.write(file.toPath(), png);

        // Registered inside try/finally so a timed-out upload does not leave this test instance
        // subscribed to the shared default bus.
        EventBus.getDefault().register(this);
        try {
            new UploadImgUtil(activity, file.getPath()).upload();
            await(() -> uploadEvent != null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(EventConstant.PUSH_IMG, uploadEvent.getId());
        String url = (String) uploadEvent.getData();
        // The URL must end in Fxy_, digits, an underscore, exactly eight digits and .png, for
        // example img/Fxy_1_12345678.png.
        assertTrue(url, url.matches("https://print-bucket\\.example/img/Fxy_\\d+_\\d{8}\\.png"));
        // the stand-in serves its public hosts over plain http in tests
        HttpURLConnection get = (HttpURLConnection) new URL(url.replaceFirst("^https", "http")).openConnection();
        try (InputStream in = get.getInputStream()) {
            // The stored object must match the upload byte for byte.
            assertArrayEquals(png, in.readAllBytes());
        }
    }

    @Subscribe
    public void onUpload(EventBusEntity event) {
        // Any EventBusEntity posted while registered lands here; the test checks its id
        // afterwards.
        uploadEvent = event;
    }

    /** Posts through FeioouService from the activity and waits for its listener: {status, msg, data}. */
    private String[] post(ServiceInterface api, FormBody.Builder body) {
        // An AtomicReference, so the value the listener sets is visible to the polling thread.
        AtomicReference<String[]> result = new AtomicReference<>();
        // The status is turned into a string, so tests compare it with "true" or "false".
        FeioouService.postOkhttp(activity, body, api,
                (status, msg, data) -> result.set(new String[]{String.valueOf(status), msg, data}));
        await(() -> result.get() != null);
        return result.get();
    }

    private static void await(Supplier<Boolean> done) {
        // The deadline is 20 s; once it passes, assertFalse fails the test with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            // Each round runs queued main-looper work so main-thread callbacks can change the
            // condition, then sleeps 20 ms to give network threads time.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
