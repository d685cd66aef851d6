/*
 * Drives the app's "Mine" area screens under Robolectric as a logged-in member and checks what
 * each screen shows, starts and stores after taps. setUp resets the server data and writes one
 * member into both shared preferences and MyApplication.mUser, so every screen starts from the
 * same login; tearDown destroys the activities that open recorded and clears the in-memory user.
 * Work that finishes later is polled with await, which idles the main looper until a condition
 * holds. The tap helpers lay lists out, click and idle the looper so click handlers and posted
 * work run. Server-side effects are read back from the JSON file that Backend.data() returns.
 */
package com.evredex.fxy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.graphics.Bitmap;
import android.graphics.Color;
import com.evredex.fxy.material.MaterialTest;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import com.evredex.fxy.Backend;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoadingActivity;
import com.evredex.fxy.views.login.LoginActivity;
import com.evredex.fxy.views.login.RuleActivity;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.model.FansBO;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.viewA4.main.A4MineFragment;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.views.main.fragment.MineFragment;
import com.evredex.fxy.views.mine.CacheActivity;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.evredex.fxy.views.mine.ExamineMessageActivity;
import com.evredex.fxy.views.mine.FansActivity;
import com.evredex.fxy.views.mine.FeedBackActivity;
import com.evredex.fxy.views.mine.FriendDetailActivity;
import com.evredex.fxy.views.mine.MessageActivity;
import com.evredex.fxy.views.mine.MyCollectMaterialActivity;
import com.evredex.fxy.views.mine.MyMaterialActivity;
import com.evredex.fxy.views.mine.PersonalActivity;
import com.evredex.fxy.views.mine.SetLangActivity;
import com.evredex.fxy.views.mine.SettingActivity;
import com.evredex.fxy.views.mine.ZsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The "Mine" screens against the backend stand-in, as the member of the seed with a phone login. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Application context used for preferences, string lookups, system services and intents in
     * every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only activities started through open() land here; activities built directly with
     * Robolectric.buildActivity in a test are not in this list, so tearDown does not touch them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before the user is written, so each test starts from the same server data before
        // any screen loads.
        Backend.reset();
        UserBean user = new UserBean();
        user.setId("2");
        user.setSessid("seed0session0phone00000002");
        user.setScreen_name("Label Maker");
        // The member is kept twice, as JSON under "user" in preferences and as the static
        // MyApplication.mUser; the profile and logout tests check what happens to the stored copy.
        SPUtil.put(context, "user", JSON.toJSONString(user));
        MyApplication.mUser = user;
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy follow the lifecycle order, so each opened screen ends before
        // the next test begins.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // mUser is static and outlives this test instance, so clearing it keeps one test's login
        // out of the next.
        MyApplication.mUser = null;
    }

    @Test
    public void helpListsTheQuestionsAndOpensAnswersAndFeedback() {
        CommonProListActivity help = Robolectric.buildActivity(CommonProListActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recycle_view);
        // The list fills after a server reply, hence the polling; three questions are expected in
        // the default language, against one in the Chinese run of the language test.
        await(() -> list.getAdapter().getItemCount() == 3);
        // A measure spec of 0 means UNSPECIFIED with size 0; the layout then gives the list 1000
        // by 2000 pixels so that getChildAt(0) has a child to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // getNextStartedActivity pops the oldest recorded intent, so the feedback intent checked
        // below is the one after this.
        Intent answer = shadowOf(help).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.getStringExtra("data").contains("Bluetooth"));
        click(help.findViewById(R.id.feedback));
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChosenLanguageIsKeptRestartsTheAppAndTravelsWithEachRequest() {
        SetLangActivity lang = Robolectric.buildActivity(SetLangActivity.class).setup().get();
        // Picks the Chinese row, then confirms with the title bar's right-hand button.
        click(lang.findViewById(R.id.ly_zh));
        click(lang.findViewById(R.id.tv_include_right));
        // The choice is stored as an int under "lang" in the "language" preferences; 0 is only the
        // fallback here, and 1 is what the Chinese row is expected to store.
        assertEquals(1, context.getSharedPreferences("language", Context.MODE_PRIVATE).getInt("lang", 0));
        Intent restart = shadowOf(lang).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        // The "restart" extra marks the loading screen as a restart rather than a cold start.
        assertTrue(restart.getBooleanExtra("restart", false));

        // the next screen runs in Chinese and the server answers in it (?lang=zh-cn)
        CommonProListActivity help = Robolectric.buildActivity(CommonProListActivity.class).setup().get();
        // The static language name is read right after the help screen is built, so the stored
        // choice must already be applied by then.
        assertEquals("zh-cn", MyApplication.LANG_NAME);
        RecyclerView list = help.findViewById(R.id.recycle_view);
        // One question comes back in Chinese, against three in the default language.
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theProfileRenamesAndDeletesTheAccount() {
        PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_name)).setText("Shelf Boss");
        // performClick is used directly here; the rename is then polled with await rather than
        // idled once.
        profile.findViewById(R.id.tv_include_right).performClick();
        // The in-memory name changes only after the server answers; the next line then checks that
        // the stored JSON copy was rewritten too.
        await(() -> "Shelf Boss".equals(MyApplication.mUser.getScreen_name()));
        assertTrue(SPUtil.get(context, "user", "").toString().contains("Shelf Boss"));

        // Deleting the account asks for confirmation first; the dialog's positive button confirms.
        profile.findViewById(R.id.ly_destory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> MyApplication.mUser == null);
        // With "x" as the fallback value, the assertion only passes when the lookup yields an
        // empty string rather than that fallback.
        assertEquals("", SPUtil.get(context, "user", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesComeByDayAndReviewMessagesAreMarkedRead() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView days = messages.findViewById(R.id.recycle_view);
        // The messages arrive as two day groups.
        await(() -> ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size() == 2);
        View red = messages.findViewById(R.id.red_examine);
        // The review dot shows while review messages are unread.
        assertEquals(View.VISIBLE, red.getVisibility());
        click(messages.findViewById(R.id.examine_ly));
        assertEquals(ExamineMessageActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());

        // the review screen marks the review messages read: the red dot is gone on the next visit
        ExamineMessageActivity review = Robolectric.buildActivity(ExamineMessageActivity.class).setup().get();
        RecyclerView reviews = review.findViewById(R.id.recycle_view);
        // The review screen lists three messages.
        await(() -> rows(reviews).size() == 3);
        tapRow(reviews, 0, 0); // binds each row by its is_pass; the newest was not approved
        assertTrue(shadowOf(review).getNextStartedActivity().getBooleanExtra("fiald", false));

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View redAgain = again.findViewById(R.id.red_examine);
        // Polled because the new message screen fetches the unread state from the server again,
        // which now reports none.
        await(() -> redAgain.getVisibility() == View.GONE);
    }

    @Test
    public void cacheSizesAreCountedAndAGroupIsCleared() throws Exception {
        // The files are written before CacheActivity is created, since the sizes are expected on
        // screen right after setup.
        File drafts = new File(Contants.PATH_DRAFT);
        File fonts = new File(Contants.PATH_STICKER_TTF_FILE);
        drafts.mkdirs();
        fonts.mkdirs();
        // 1024*1024*3/2 is 1572864 bytes, shown as "1.50M", and 1024*1024/2 is 524288 bytes, shown
        // as "0.50M": sizes divided by 1024*1024 with two decimals.
        Files.write(new File(drafts, "d1.png").toPath(), new byte[1024 * 1024 * 3 / 2]);
        Files.write(new File(fonts, "f1.ttf").toPath(), new byte[1024 * 1024 / 2]);
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        assertEquals("1.50M", ((TextView) cache.findViewById(R.id.draft_cache)).getText().toString());
        assertEquals("0.50M", ((TextView) cache.findViewById(R.id.font_cache)).getText().toString());

        click(cache.findViewById(R.id.ly_draft));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The clearing and the label refresh run on the main looper, so it is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(drafts, "d1.png").exists());
        // Clearing the draft group leaves the font group alone.
        assertTrue(new File(fonts, "f1.ttf").exists());
        // An empty group reads "0M", without decimals.
        assertEquals("0M", ((TextView) cache.findViewById(R.id.draft_cache)).getText().toString());
        // Removes the font files this test wrote; the draft file was already deleted by the
        // screen.
        FileUtil.deleteFile(fonts);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        // A far-off expiration is stored so that logout can be seen to clear it as well.
        SPUtil.put(context, "expiration", "9999999999999");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_login_out));
        assertEquals("", SPUtil.get(context, "user", "x"));
        assertEquals("", SPUtil.get(context, "expiration", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout also finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theVersionRowOffersTheNewerVersion() throws Exception {
        Activity settings = open(new Intent(context, SettingActivity.class));
        // The version comes from the server; contentEquals compares the CharSequence without
        // converting it first.
        await(() -> "1.0.1".contentEquals(((TextView) settings.findViewById(R.id.tv_version)).getText()));
        click(settings.findViewById(R.id.ly_updata));
        // The update dialog shows the same version with a "V" prefix.
        assertEquals("V1.0.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void aThemeChosenFromTheSettingsIsKept() throws Exception {
        Activity settings = open(new Intent(context, SettingActivity.class));
        click(settings.findViewById(R.id.ly_theme));
        // The theme screen is opened from the intent the settings row recorded, with its extras.
        Activity theme = open(shadowOf(settings).getNextStartedActivity());
        ((androidx.viewpager.widget.ViewPager) theme.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Confirming keeps the page now shown, so page 1 is expected to become theme id 1.
        click(theme.findViewById(R.id.tv_include_right));
        // assertEquals(1, Object) boxes 1 to Integer, so the cached object must be an Integer
        // equal to 1; a Long 1 would fail.
        assertEquals(1, com.evredex.fxy.utils.ACache.get(theme).getAsObject("theme_id"));
    }

    @Test
    public void fansAreFollowedBackAndListedAmongFollowsWithTheirPage() throws Exception {
        // The main screen hosts MineFragment; mineTab returns its view so its rows can be tapped.
        View mine = mineTab(open(new Intent(context, MainActivity.class)));
        Intent toFans = tapOnHome(mine, R.id.ly_fans);
        assertEquals(FansActivity.class.getName(), toFans.getComponent().getClassName());
        RecyclerView fans = open(toFans).findViewById(R.id.recycle_view);
        // Member 2 has one fan, member 1, whom member 2 does not follow yet ("0").
        await(() -> rows(fans).size() == 1);
        FansBO guest = (FansBO) rows(fans).get(0);
        assertEquals("1", guest.getId());
        assertEquals("0", guest.getIs_concern());
        // Follows back; the row object itself is polled until its is_concern flag turns to "1".
        tapRow(fans, 0, R.id.btn_att);
        await(() -> "1".equals(guest.getIs_concern()));

        // tapOnHome drops intents recorded earlier, so the intent returned is the one for the
        // follows screen.
        Intent toFollows = tapOnHome(mine, R.id.ly_att);
        Activity follows = open(toFollows);
        RecyclerView list = follows.findViewById(R.id.recycle_view);
        await(() -> rows(list).size() == 1);
        assertEquals("1", ((FansBO) rows(list).get(0)).getId());
        // Member 1 now shows one fan, member 2.
        assertEquals("1", ((FansBO) rows(list).get(0)).getFans_count());

        tapRow(list, 0, 0);
        Intent toPage = shadowOf(follows).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), toPage.getComponent().getClassName());
        Activity page = open(toPage);
        TextView pageFans = page.findViewById(R.id.tv_fenshi);
        await(() -> "1".equals(pageFans.getText().toString()));
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_guanzhu)).getText().toString());
        tap(page.findViewById(R.id.btn_att)); // unfollow from the member's page
        // Checks the server's concerns data rather than the screen, through follows().
        await(() -> follows("2").isEmpty());
        // Reopening the same intent builds a fresh screen that loads the follows again.
        RecyclerView again = open(toFollows).findViewById(R.id.recycle_view);
        await(() -> again.getAdapter().getItemCount() == 1 && rows(again).isEmpty()); // the empty view
    }

    @Test
    public void collectionFoldersAreRenamedAndDeletedWithTheirPictures() throws Exception {
        View mine = mineTab(open(new Intent(context, MainActivity.class)));
        Intent toFolders = tapOnHome(mine, R.id.ly_sc);
        assertEquals(MyCollectMaterialActivity.class.getName(), toFolders.getComponent().getClassName());
        Activity folders = open(toFolders);
        RecyclerView list = folders.findViewById(R.id.recycle_view);
        // Member 2 has two collection folders.
        await(() -> rows(list).size() == 2);
        assertEquals("Old stuff", ((CollectFileBO) rows(list).get(0)).getName());
        assertEquals("1", ((CollectFileBO) rows(list).get(0)).getCollect_count());
        tapRow(list, 0, 0); // a folder opens with its picture
        // The folder screen opened by the row tap lists the folder's one picture.
        RecyclerView inside = open(shadowOf(folders).getNextStartedActivity()).findViewById(R.id.recycle_view);
        await(() -> rows(inside).size() == 1);

        // The edit control on the second row selects that folder; the rename entry then opens the
        // name dialog.
        tapRow(list, 1, R.id.ly_edit);
        tap(folders.findViewById(R.id.ly_editname));
        // The rename dialog's fields are reached through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Old stuff");
        dialog.findViewById(R.id.comfirm).performClick();
        // The dialog closes even when the name is refused, so the row is checked after it is gone.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("a name taken by another folder is refused", "Planners", ((CollectFileBO) rows(list).get(1)).getName());
        tapRow(list, 1, R.id.ly_edit);
        tap(folders.findViewById(R.id.ly_editname));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_name)).setText("Stickers");
        dialog.findViewById(R.id.comfirm).performClick();
        // A name no other folder uses is accepted, and the row changes once the server replies.
        await(() -> "Stickers".equals(((CollectFileBO) rows(list).get(1)).getName()));

        // Deletes the first folder, the one holding the picture.
        tapRow(list, 0, R.id.ly_edit);
        tap(folders.findViewById(R.id.ly_delect));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(list).size() == 1);

        // both changes are kept: a fresh visit shows the renamed folder alone
        RecyclerView fresh = open(toFolders).findViewById(R.id.recycle_view);
        await(() -> rows(fresh).size() == 1);
        assertEquals("Stickers", ((CollectFileBO) rows(fresh).get(0)).getName());
        // The renamed folder holds no pictures.
        assertEquals("0", ((CollectFileBO) rows(fresh).get(0)).getCollect_count());
    }

    @Test
    public void myPublishedMaterialsAreListedAndDeleted() throws Exception {
        View mine = mineTab(open(new Intent(context, MainActivity.class)));
        Intent toMine = tapOnHome(mine, R.id.ly_sucai);
        assertEquals(MyMaterialActivity.class.getName(), toMine.getComponent().getClassName());
        Activity posts = open(toMine);
        RecyclerView list = posts.findViewById(R.id.recycle_view);
        await(() -> rows(list).size() == 2);
        assertEquals("newest first", "Festival lantern", ((MaterialGroup) rows(list).get(0)).getRemark());

        // The right-hand icon switches the list to selecting; the second row is then selected,
        // deleted and the deletion confirmed.
        tap(posts.findViewById(R.id.right_iv));
        tapRow(list, 1, 0);
        tap(posts.findViewById(R.id.btn_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(list).size() == 1);
        // Only the newest material remains.
        assertEquals("Festival lantern", ((MaterialGroup) rows(list).get(0)).getRemark());
    }

    @Test
    public void theUnitRowKeepsTheChosenUnit() throws Exception {
        Intent toUnit = tapOnHome(mineTab(open(new Intent(context, MainActivity.class))), R.id.ly_dw);
        Activity unit = open(toUnit);
        // Row 1 is the inch unit, which is stored as "1".
        tapRow(unit.findViewById(R.id.recycle_view), 1, 0);
        click(unit.findViewById(R.id.comfirm));
        assertEquals("inch", "1", SPUtil.get(context, "a4_size_dw", ""));
        assertTrue(unit.isFinishing());
    }

    @Test
    public void cancelInTheUnitDialogKeepsTheStoredUnit() throws Exception {
        // Inch is stored first, so keeping it after a cancel can be told apart from the default.
        SPUtil.put(context, "a4_size_dw", "1");
        Activity unit = open(tapOnHome(mineTab(open(new Intent(context, MainActivity.class))), R.id.ly_dw));
        click(unit.findViewById(R.id.cancle));
        assertEquals("still inch", "1", SPUtil.get(context, "a4_size_dw", ""));
        assertTrue(unit.isFinishing());
    }

    @Test
    public void contactUsCopiesTheAddressFromTheA4MineTab() throws Exception {
        // The A4 home hosts A4MineFragment instead of MineFragment, so the tab is looked up by
        // that class.
        View mine = tab(open(new Intent(context, A4MainActivity.class)), A4MineFragment.class);
        Intent toUs = tapOnHome(mine, R.id.ly_us);
        assertEquals(ZsActivity.class.getName(), toUs.getComponent().getClassName());
        Activity us = open(toUs);
        tap(us.findViewById(R.id.copy_email));
        // Robolectric's clipboard holds whatever the copy button put there.
        ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
        assertEquals("contact@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(shadows = MaterialTest.NumericAddressesOnly.class)
    public void feedbackIsSentWithItsPhotoInTheObjectStore() throws Exception {
        Backend.resetWithTls(); // its photos go to the https object store
        Activity help = open(new Intent(context, CommonProListActivity.class));
        tap(help.findViewById(R.id.feedback));
        // The feedback screen is opened from the intent the help screen recorded.
        Activity feedback = fillInWithAPhoto(open(shadowOf(help).getNextStartedActivity()));
        RecyclerView photos = feedback.findViewById(R.id.recycle_view);
        tap(feedback.findViewById(R.id.iv_include_right));
        // the marked photos upload when their rows are bound again, in the next layout pass
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 5000);
        // the layout pass does not wait for the upload: the row still shows its progress
        assertEquals(View.VISIBLE, photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.progress_ly).getVisibility());
        // The data starts with one feedback, so two means this one has been stored.
        await(() -> stored("feedbacks").size() == 2);

        // Index 1 is the feedback just sent, stored after the existing one.
        com.alibaba.fastjson.JSONObject sent = (com.alibaba.fastjson.JSONObject) stored("feedbacks").get(1);
        assertEquals("Paper jams", sent.getString("content"));
        // "D11" is the second printer model that fillInWithAPhoto picks.
        assertEquals("D11", sent.getString("model_name"));
        String key = sent.getJSONArray("images").getJSONObject(0).getString("image_url");
        // Fetches the stored object by the key the feedback refers to; a 200 proves the photo
        // reached the object store.
        HttpURLConnection image = (HttpURLConnection) new URL("http://print-bucket.oss-cn-shenzhen.aliyuncs.com/" + key).openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void aFeedbackPageThatFailsToLoadIsOfferedAgain() throws Exception {
        Activity help = open(new Intent(context, CommonProListActivity.class));
        sendSuggestions(help); // with the seed's one, two pages of feedback
        // Opens the feedback log, whose suggestion tab lists feedback page by page.
        tap(help.findViewById(R.id.ly_log));
        Activity log = open(shadowOf(help).getNextStartedActivity());
        tap(log.findViewById(R.id.optimize_tv));
        RecyclerView ideas = log.findViewById(R.id.recycle_view2);
        // The first page holds ten suggestions.
        await(() -> rows(ideas).size() == 10);

        Backend.stop(); // the network drops while page 2 loads
        // The footer switches to its load-failure text when the page-2 request fails.
        await(() -> "加载失败，点击重试".equals(footer(ideas).getText().toString()));
        Backend.start();
        // Ten more suggestions are sent before the retry, so what the retry returns depends on
        // which page it asks for.
        sendSuggestions(log);
        footer(ideas).performClick(); // the retry asks page 2 again, not page 3
        // The footer then shows its no-more-data text.
        await(() -> "没有更多数据".equals(footer(ideas).getText().toString()));
        assertEquals(11, rows(ideas).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGuestsFeedbackWithAPhotoIsNotUploadedWithoutObjectStoreKeys() throws Exception {
        // Clears both copies of the login so that the feedback screen sees a guest.
        SPUtil.put(context, "user", "");
        MyApplication.mUser = null; // a guest gets no object store keys
        Activity feedback = fillInWithAPhoto(open(new Intent(context, FeedBackActivity.class)));
        tap(feedback.findViewById(R.id.iv_include_right));
        RecyclerView photos = feedback.findViewById(R.id.recycle_view);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 5000); // where the marked photos would upload
        // The guest is told with the notice string that the photo cannot be posted.
        assertEquals(feedback.getString(R.string.material_post_notice3), ShadowToast.getTextOfLatestToast());
        // No loading view is shown, as no upload starts.
        assertNull(feedback.findViewById(R.id.loading_msg));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(shadows = MaterialTest.NumericAddressesOnly.class)
    public void feedbackWithAPhotoThatCannotBeSentSaysSo() throws Exception {
        Activity feedback = fillInWithAPhoto(open(new Intent(context, FeedBackActivity.class)));
        // Stopped after the form is filled in, so the photo is added locally and only the send
        // fails.
        Backend.stop(); // the network drops
        tap(feedback.findViewById(R.id.iv_include_right));
        RecyclerView photos = feedback.findViewById(R.id.recycle_view);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 1080, 5000);
        // The loading view is polled until it goes away after the failure.
        await(() -> feedback.findViewById(R.id.loading_msg) == null);
        assertEquals("网络异常,请求超时", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the second printer model, writes a text and a phone number and adds one photo. */
    private static Activity fillInWithAPhoto(Activity feedback) throws Exception {
        RecyclerView machines = feedback.findViewById(R.id.mode_recycle_view);
        // The printer model list loads two models from the server.
        await(() -> machines.getAdapter().getItemCount() == 2);
        // Opens the model list before picking a row from it.
        tap(feedback.findViewById(R.id.tv_machine));
        tapRow(machines, 1, R.id.item_ly);
        ((EditText) feedback.findViewById(R.id.text_edit)).setText("Paper jams");
        ((EditText) feedback.findViewById(R.id.set_phone_edit)).setText("5550100");

        // A 60 by 40 PNG of one colour is written to the cache directory, so the photo row has a
        // real image file to load.
        File photo = new File(feedback.getCacheDir(), "jam.png");
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(40, 40, 200));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = feedback.findViewById(R.id.recycle_view);
        // The add button on the first photo row starts an image picker, whose result is then
        // delivered by hand.
        tapRow(photos, 0, R.id.btn_add);
        // The picker's answer is faked as RESULT_OK with the file path in the "result" string
        // list.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        // The photo list has two items once the picked photo has been added.
        await(() -> photos.getAdapter().getItemCount() == 2);
        // setAccessible lets the test write the field whatever its access, and setLong(null, ...)
        // works because the field is static.
        java.lang.reflect.Field last = com.evredex.fxy.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L); // the send button ignores a tap within 3 s of an earlier one
        return feedback;
    }

    /** Sends ten suggestions the way the feedback screen does. */
    private static void sendSuggestions(Activity from) {
        // Counts first, so the wait below needs exactly ten new rows whatever was stored before.
        int before = stored("feedbacks").size();
        for (int i = 0; i < 10; i++) {
            java.util.HashMap<String, String> f = new java.util.HashMap<>();
            f.put("type_name", from.getString(R.string.feedback_title2));
            f.put("content", "Idea " + i);
            // The callback is empty; the stored rows are counted instead of reading replies.
            FeioouService.postOkhttp(from, ParamUtil.requestBody(f), ServiceInterface.add_feedback, (ok, msg, data) -> { });
        }
        // The posts finish on other threads, so the stored count is polled.
        await(() -> stored("feedbacks").size() == before + 10);
    }

    /** Lays a list out and returns its load-more footer. */
    private static TextView footer(RecyclerView list) {
        // A 20000-pixel height lays out every row, including the footer at the last adapter
        // position, so its view holder exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // The footer's item view is cast to TextView; a list whose last row is not a TextView
        // would throw here.
        return (TextView) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    }

    private static com.alibaba.fastjson.JSONArray stored(String table) {
        try {
            // Reads the whole data file on each call, so it shows every write made so far.
            return JSON.parseObject(new String(Files.readAllBytes(Backend.data().toPath()), "UTF-8")).getJSONArray(table);
        } catch (java.io.IOException e) {
            // Wraps the IOException because callers use this inside Supplier lambdas, which cannot
            // throw checked exceptions.
            throw new AssertionError(e);
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent, so any recorded intent can be started
        // with its extras; setup runs the activity through create, start and resume.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // Registered so tearDown destroys it.
        opened.add(c);
        return c.get();
    }

    /** Whom member follows, as the server holds it now. */
    private static List<String> follows(String member) {
        List<String> out = new ArrayList<>();
        try {
            // Each entry in "concerns" pairs a member_id with the target_id that member follows.
            for (Object o : JSON.parseObject(new String(Files.readAllBytes(Backend.data().toPath()), "UTF-8")).getJSONArray("concerns")) {
                if (member.equals(((com.alibaba.fastjson.JSONObject) o).getString("member_id"))) {
                    out.add(((com.alibaba.fastjson.JSONObject) o).getString("target_id"));
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** A tap through ButterKnife's debouncer (StartApp.click), then the main looper. */
    private static void tap(View v) throws Exception {
        // StartApp.click sends the tap through the debouncer instead of a plain performClick.
        StartApp.click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View mineTab(Activity main) {
        return tab(main, MineFragment.class);
    }

    private static View tab(Activity home, Class<?> type) {
        // Returns the view of the first attached fragment of the given type, and fails the test
        // when none is attached.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The screen a tap on a row of the "Mine" tab starts (screens the home started before are skipped). */
    private static Intent tapOnHome(View tab, int id) throws Exception {
        Activity main = (Activity) tab.getContext();
        // Each getNextStartedActivity call pops one recorded intent, so the loop drains them until
        // null and the next pop comes from this tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        StartApp.click(tab.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> rows(RecyclerView list) {
        // The cast is unchecked; callers cast each row to the model they expect.
        return ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
    }

    /** Lays a list out and taps the row at position (or the view with id inside it). */
    private static void tapRow(RecyclerView list, int position, int id) {
        // 1080 pixels wide exactly and up to 5000 tall; a row below that height would have no view
        // holder, and the lookup would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling runs whatever the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click through ButterKnife's debouncer, which turns clicks back on from the main looper. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Supplier<Boolean> done) {
        // The deadline is 20 seconds of wall-clock time; a condition that is already true returns
        // without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            // Each round runs the main looper's posted work, where replies from other threads
            // land, then sleeps 20 ms so those threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
