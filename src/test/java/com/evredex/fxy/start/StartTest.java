/*
 * Follows the app's start through LoadingActivity under Robolectric, against a backend reset
 * before each test. It covers where the splash routes by consent, session expiry and remembered
 * mode; the privacy and login screens with guest and one-tap login; the opening ad; documents
 * opened from other apps; the A4 materials tabs; the print width setting; and the mode switch.
 * launch opens the splash with a given Intent and follows, through StartApp, the screen it starts.
 * State is carried in SharedPreferences keys such as user_agree, expiration, select_a4 and
 * select_xyb, and in MyApplication's statics, which setUp and tearDown clear.
 */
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
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.viewA4.main.A4MaterialFragment;
import com.evredex.fxy.viewA4.main.SetSizeActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.ShowDeviceSelectpPop;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowToast;
import java.lang.reflect.Field;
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
import com.evredex.fxy.views.mine.HtmlActivity;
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
        // Backend.reset restores the server's seed data. mUser and intent_filerul are statics that
        // survive from one test to the next.
        Backend.reset();
        MyApplication.mUser = null;
        MyApplication.intent_filerul = null;
    }

    @After
    public void tearDown() {
        MyApplication.mUser = null;
    }

    private Activity launch(Intent intent) throws Exception {
        // Every start goes through LoadingActivity, whatever class the Intent named. follow
        // returns the screen the splash leads to, and its class is what the tests compare.
        return StartApp.follow(StartApp.open(intent.setClass(app, LoadingActivity.class)));
    }

    @Test
    public void splashRoutesByConsentAndSession() throws Exception {
        // With no consent stored, the privacy screen opens. With consent but no expiration it is
        // login, and an expiration one second in the past also gives login.
        assertEquals(PrivateActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "user_agree", true);
        assertEquals(LoginActivity.class, launch(new Intent()).getClass());
        SPUtil.put(app, "expiration", String.valueOf(TimeUtils.getNowLongDate() - 1000));
        assertEquals("an expired session goes back to login", LoginActivity.class, launch(new Intent()).getClass());
    }

    @Test
    public void theChosenModesHomeComesBackOnTheNextStart() throws Exception {
        SPUtil.put(app, "user_agree", true);
        // The session stays valid for one more minute, and with no mode key set the label home
        // opens. select_a4 then gives the A4 home, and select_xyb, set while select_a4 is still
        // true, takes precedence and gives the main home.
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
        // The guest session expires about seven days ahead, 7 * 24 * 3600 * 1000 = 604,800,000 ms,
        // with 60 s allowed for the time the test itself takes.
        assertTrue(Math.abs(expiration - TimeUtils.getNowLongDate() - 7 * 24 * 3600 * 1000L) < 60_000);
        // The guest route also remembers the A4 mode for the next start.
        assertEquals(true, SPUtil.get(app, "select_a4", false));
        // the server offers 1.0.1 and this is 1.0.0: the home asks to update
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.version);
        assertEquals("V1.0.1", version.getText().toString());
        assertEquals("Update", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.comfirm)).getText().toString());
    }

    @Test
    public void oneTapLoginAsksForThePhoneStateAndLogsIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = StartApp.open(new Intent(app, LoginActivity.class));
        StartApp.click(login.findViewById(R.id.login));
        // Two seconds of main-looper time let any delayed step of the first tap run before
        // checking that nothing was started.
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
        // Stored ad settings with the_time 3 and empty URLs. Later in the test the splash replaces
        // them with the server's settings.
        SPUtil.put(app, "system_set", "{\"adnroid_ad\":{\"type\":\"1\",\"the_time\":\"3\",\"to_url\":\"\",\"resource_url\":\"\"}}");
        Activity splash = StartApp.open(new Intent(app, LoadingActivity.class));
        // The countdown is timed on the main looper: at 2.1 s it shows 3, at 4.1 s nothing has
        // started, and by 5.2 s the splash has moved on to login, since no session is stored yet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals("3 跳过", ((TextView) splash.findViewById(R.id.time_tv)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A live session, so the second splash leads to a home rather than to login.
        SPUtil.put(app, "expiration", String.valueOf(TimeUtils.getNowLongDate() + 60_000));
        // the splash stores the server's settings: the seed's ad links to the shop
        com.evredex.fxy.errorbook.Eb.await(() -> SPUtil.get(app, "system_set", "").toString().contains("shop.example"));
        Activity again = StartApp.open(new Intent(app, LoadingActivity.class));
        StartApp.click(again.findViewById(R.id.ad_img));
        // The splash starts the home, and opening that home makes it start HtmlActivity with the
        // ad's URL in witch_html.
        Intent link = shadowOf(StartApp.open(shadowOf(again).getNextStartedActivity())).getNextStartedActivity();
        assertEquals("a tapped ad opens its link on the home", HtmlActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://shop.example/pages/item", link.getStringExtra("witch_html"));
        // Emptying system_set removes the ad, so the countdown view is not shown.
        SPUtil.put(app, "system_set", "");
        assertTrue("no ad: no Skip", !StartApp.open(new Intent(app, LoadingActivity.class)).findViewById(R.id.time_tv).isShown());
    }

    @Test
    public void openedDocumentsAreCopiedByType() throws Exception {
        // A minimal file that begins with the PDF header.
        File pdf = new File(app.getCacheDir(), "in.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4".getBytes());
        }
        // A content URI from the app's FileProvider. For application/pdf the start copies the file
        // into the external pdf folder and stores the copy's path in intent_filerul.
        Uri shared = FileProvider.getUriForFile(app, "com.evredex.fxy.fileprovider", pdf);
        StartApp.open(new Intent(Intent.ACTION_VIEW).setClass(app, LoadingActivity.class)
                .setDataAndType(shared, "application/pdf"));
        assertTrue(MyApplication.intent_filerul.startsWith(app.getExternalFilesDir("pdf").getAbsolutePath()));
        // A file URI of another type is not copied, and its own path is stored.
        StartApp.open(new Intent(Intent.ACTION_VIEW).setClass(app, LoadingActivity.class)
                .setDataAndType(Uri.fromFile(pdf), "image/png"));
        assertEquals("other types keep their own path", pdf.getAbsolutePath(), MyApplication.intent_filerul);
    }

    /**
     * Consent, A4 mode and a session valid for one minute, so the start lands on the A4 home.
     */
    private Activity a4Home() throws Exception {
        SPUtil.put(app, "user_agree", true);
        SPUtil.put(app, "select_a4", true);
        SPUtil.put(app, "expiration", String.valueOf(TimeUtils.getNowLongDate() + 60_000));
        return launch(new Intent());
    }

    @Test
    public void theA4HomeListsPrintableMaterialsByClass() throws Exception {
        Activity home = a4Home();
        // The materials fragment is picked from the home's fragments by type. get() throws if the
        // home holds none.
        Fragment materials = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof A4MaterialFragment).findFirst().get();
        TabLayout tabs = materials.getView().findViewById(R.id.tablayout);
        // The seed has two classes, Colouring first and then Handwriting, whose title comes from
        // the pager's adapter.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Colouring", tabs.getTabAt(0).getText().toString());
        ViewPager pages = materials.getView().findViewById(R.id.viewpager);
        assertEquals("Handwriting", pages.getAdapter().getPageTitle(1).toString());
    }

    @Test
    public void theA4PrintWidthIsCheckedAndKeptInItsUnit() throws Exception {
        Activity home = a4Home();
        StartApp.click(home.findViewById(R.id.ly_deviceset));
        Activity size = StartApp.open(shadowOf(home).getNextStartedActivity());
        EditText width = size.findViewById(R.id.set_name_edit);
        // The field opens at 210 in the default unit, millimetres, matching what the test restores
        // at its end.
        assertEquals("210", width.getText().toString());
        // 300 fails the check, which shows the a4_22 toast and keeps the screen open.
        width.setText("300");
        StartApp.click(size.findViewById(R.id.btn_save));
        assertEquals(app.getString(R.string.a4_22), ShadowToast.getTextOfLatestToast());
        assertTrue(!size.isFinishing());
        ((LabelsView) size.findViewById(R.id.labels_dw)).getChildAt(1).performClick();
        width.setText("5.83");
        StartApp.click(size.findViewById(R.id.btn_save));
        assertTrue(size.isFinishing());
        assertEquals("148", Contants.A4_PRINT_WIDTH);
        // Reopening converts back: 148 / 25.4 = 5.827, shown as 5.83.
        Activity again = StartApp.open(new Intent(app, SetSizeActivity.class));
        assertEquals("the width comes back in inches", "5.83",
                ((EditText) again.findViewById(R.id.set_name_edit)).getText().toString());
        Contants.A4_PRINT_WIDTH = "210";
        // Running the application's onCreate again restores the kept width from storage.
        app.onCreate(); // the next start
        assertEquals("the kept width is restored at the start", "148", Contants.A4_PRINT_WIDTH);
        // The static is put back by hand so later tests see the default width.
        Contants.A4_PRINT_WIDTH = "210";
    }

    @Test
    public void aWidthTypedWithADecimalCommaIsSaved() throws Exception {
        Activity size = StartApp.open(new Intent(app, SetSizeActivity.class));
        ((EditText) size.findViewById(R.id.set_name_edit)).setText("200,5");
        StartApp.click(size.findViewById(R.id.btn_save));
        assertTrue(size.isFinishing());
        // The comma is accepted and the value is stored truncated to 200, just as 148.08 became
        // 148 above.
        assertEquals("200", Contants.A4_PRINT_WIDTH);
        Contants.A4_PRINT_WIDTH = "210";
    }

    @Test
    public void theModeSwitchOpensEachHomeAndRemembersIt() throws Exception {
        Activity home = a4Home();
        StartApp.click(home.findViewById(R.id.ly_device));
        // The popup is a static field of ShowDeviceSelectpPop, read by reflection to reach its
        // list.
        Field pop = ShowDeviceSelectpPop.class.getDeclaredField("popupWindow");
        pop.setAccessible(true);
        View list = ((PopupWindow) pop.get(null)).getContentView();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // Laid out at 1080 x 1920 so all 3 rows exist as children. The third row, index 2, is the
        // main mode.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(2).performClick();
        list.findViewById(R.id.comfirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The switch clears select_a4 and sets select_xyb, so the next launch opens the main home.
        assertEquals(false, SPUtil.get(app, "select_a4", true));
        assertEquals(true, SPUtil.get(app, "select_xyb", false));
        assertEquals("the next start opens main mode", MainActivity.class, launch(new Intent()).getClass());
    }
}
