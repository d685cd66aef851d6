package com.evredex.fxy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoadingActivity;
import com.evredex.fxy.views.login.LoginActivity;
import com.evredex.fxy.views.login.RuleActivity;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.mine.CacheActivity;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.evredex.fxy.views.mine.ExamineMessageActivity;
import com.evredex.fxy.views.mine.FeedBackActivity;
import com.evredex.fxy.views.mine.MessageActivity;
import com.evredex.fxy.views.mine.PersonalActivity;
import com.evredex.fxy.views.mine.SetLangActivity;
import com.evredex.fxy.views.mine.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

/** The "Mine" screens against the backend stand-in, as the member of the seed with a phone login. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        UserBean user = new UserBean();
        user.setId("2");
        user.setSessid("seed0session0phone00000002");
        user.setScreen_name("Label Maker");
        SPUtil.put(context, "user", JSON.toJSONString(user));
        MyApplication.mUser = user;
    }

    @After
    public void tearDown() {
        MyApplication.mUser = null;
    }

    @Test
    public void helpListsTheQuestionsAndOpensAnswersAndFeedback() {
        CommonProListActivity help = Robolectric.buildActivity(CommonProListActivity.class).setup().get();
        RecyclerView list = help.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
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
        click(lang.findViewById(R.id.ly_zh));
        click(lang.findViewById(R.id.tv_include_right));
        assertEquals(1, context.getSharedPreferences("language", Context.MODE_PRIVATE).getInt("lang", 0));
        Intent restart = shadowOf(lang).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("restart", false));

        // the next screen runs in Chinese and the server answers in it (?lang=zh-cn)
        CommonProListActivity help = Robolectric.buildActivity(CommonProListActivity.class).setup().get();
        assertEquals("zh-cn", MyApplication.LANG_NAME);
        RecyclerView list = help.findViewById(R.id.recycle_view);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theProfileRenamesAndDeletesTheAccount() {
        PersonalActivity profile = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_name)).setText("Shelf Boss");
        profile.findViewById(R.id.tv_include_right).performClick();
        await(() -> "Shelf Boss".equals(MyApplication.mUser.getScreen_name()));
        assertTrue(SPUtil.get(context, "user", "").toString().contains("Shelf Boss"));

        profile.findViewById(R.id.ly_destory).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> MyApplication.mUser == null);
        assertEquals("", SPUtil.get(context, "user", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesComeByDayAndReviewMessagesAreMarkedRead() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView days = messages.findViewById(R.id.recycle_view);
        await(() -> ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData().size() == 2);
        View red = messages.findViewById(R.id.red_examine);
        assertEquals(View.VISIBLE, red.getVisibility());
        click(messages.findViewById(R.id.examine_ly));
        assertEquals(ExamineMessageActivity.class.getName(),
                shadowOf(messages).getNextStartedActivity().getComponent().getClassName());

        // the review screen marks the review messages read: the red dot is gone on the next visit
        Robolectric.buildActivity(ExamineMessageActivity.class).setup();

        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View redAgain = again.findViewById(R.id.red_examine);
        await(() -> redAgain.getVisibility() == View.GONE);
    }

    @Test
    public void cacheSizesAreCountedAndAGroupIsCleared() throws Exception {
        File drafts = new File(Contants.PATH_DRAFT);
        File fonts = new File(Contants.PATH_STICKER_TTF_FILE);
        drafts.mkdirs();
        fonts.mkdirs();
        Files.write(new File(drafts, "d1.png").toPath(), new byte[1024 * 1024 * 3 / 2]);
        Files.write(new File(fonts, "f1.ttf").toPath(), new byte[1024 * 1024 / 2]);
        CacheActivity cache = Robolectric.buildActivity(CacheActivity.class).setup().get();
        assertEquals("1.50M", ((TextView) cache.findViewById(R.id.draft_cache)).getText().toString());
        assertEquals("0.50M", ((TextView) cache.findViewById(R.id.font_cache)).getText().toString());

        click(cache.findViewById(R.id.ly_draft));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(drafts, "d1.png").exists());
        assertTrue(new File(fonts, "f1.ttf").exists());
        assertEquals("0M", ((TextView) cache.findViewById(R.id.draft_cache)).getText().toString());
        FileUtil.deleteFile(fonts);
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        SPUtil.put(context, "expiration", "9999999999999");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_login_out));
        assertEquals("", SPUtil.get(context, "user", "x"));
        assertEquals("", SPUtil.get(context, "expiration", "x"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** A click through ButterKnife's debouncer, which turns clicks back on from the main looper. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Supplier<Boolean> done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
