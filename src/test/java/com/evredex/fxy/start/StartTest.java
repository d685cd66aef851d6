package com.evredex.fxy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoadingActivity;
import com.evredex.fxy.views.login.LoginActivity;
import com.evredex.fxy.views.login.PrivateActivity;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the splash's routes, consent, guest and one-tap login, and the remembered mode. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        MyApplication.mUser = null;
        MyApplication.intent_filerul = null;
    }

    @After
    public void tearDown() {
        MyApplication.mUser = null;
    }

    private Activity launch(Intent intent) throws Exception {
        return StartApp.follow(StartApp.open(intent.setClass(app, LoadingActivity.class)));
    }

    @Test
    public void splashRoutesByConsentAndSession() throws Exception {
        assertEquals(PrivateActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "user_agree", true);
        assertEquals(LoginActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "expiration", String.valueOf(TimeUtils.getNowLongDate() - 1000));
        assertEquals("an expired session goes back to login", LoginActivity.class, launch(new Intent()).getClass());
    }

    @Test
    public void theChosenModesHomeComesBackOnTheNextStart() throws Exception {
        SPUtil.put(app, "user_agree", true);
        SPUtil.put(app, "expiration", String.valueOf(TimeUtils.getNowLongDate() + 60_000));
        assertEquals(BQMainActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "select_a4", true);
        assertEquals(A4MainActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "select_xyb", true);
        assertEquals(MainActivity.class, launch(new Intent()).getClass());
    }

    @Test
    public void consentThenGuestLoginReachesTheA4Home() throws Exception {
        Activity privacy = launch(new Intent());
        StartApp.click(privacy.findViewById(R.id.btn_agree));
        Activity login = StartApp.follow(privacy);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue((Boolean) SPUtil.get(app, "user_agree", false));
        ((CheckBox) login.findViewById(R.id.btn_agree)).setChecked(true);
        StartApp.click(login.findViewById(R.id.no_login));
        Activity home = StartApp.follow(login);
        assertEquals(A4MainActivity.class, home.getClass());
        assertNotNull(MyApplication.mUser.getSessid());
        long expiration = Long.parseLong(SPUtil.get(app, "expiration", "").toString());
        assertTrue(Math.abs(expiration - TimeUtils.getNowLongDate() - 7 * 24 * 3600 * 1000L) < 60_000);
        assertEquals(true, SPUtil.get(app, "select_a4", false));
        // the server offers 1.0.1 and this is 1.0.0: the home asks to update
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.version);
        assertEquals("V1.0.1", version.getText().toString());
    }

    @Test
    public void oneTapLoginAsksForThePhoneStateAndLogsIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = StartApp.open(new Intent(app, LoginActivity.class));
        StartApp.click(login.findViewById(R.id.login));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertNull("the agreement box must be ticked first", shadowOf(login).getNextStartedActivity());
        Thread.sleep(1100); // the login button ignores a second tap within a second
        ((CheckBox) login.findViewById(R.id.btn_agree)).setChecked(true);
        StartApp.click(login.findViewById(R.id.login));
        assertEquals(A4MainActivity.class, StartApp.follow(login).getClass());
        assertNotNull(MyApplication.mUser.getSessid());
    }

    @Test
    public void theOpeningAdCountsDownThenRoutes() throws Exception {
        SPUtil.put(app, "user_agree", true);
        SPUtil.put(app, "system_set", "{\"adnroid_ad\":{\"type\":\"1\",\"the_time\":\"3\",\"to_url\":\"\",\"resource_url\":\"\"}}");
        Activity splash = StartApp.open(new Intent(app, LoadingActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals("3 跳过", ((TextView) splash.findViewById(R.id.time_tv)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedDocumentsAreCopiedByType() throws Exception {
        File pdf = new File(app.getCacheDir(), "in.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        Uri shared = FileProvider.getUriForFile(app, "com.evredex.fxy.fileprovider", pdf);
        StartApp.open(new Intent(Intent.ACTION_VIEW).setClass(app, LoadingActivity.class)
                .setDataAndType(shared, "application/pdf"));
        assertTrue(MyApplication.intent_filerul.startsWith(app.getExternalFilesDir("pdf").getAbsolutePath()));
        StartApp.open(new Intent(Intent.ACTION_VIEW).setClass(app, LoadingActivity.class)
                .setDataAndType(Uri.fromFile(pdf), "image/png"));
        assertEquals("other types keep their own path", pdf.getAbsolutePath(), MyApplication.intent_filerul);
    }
}
