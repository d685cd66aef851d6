/*
 * Robolectric tests for the materials community in main mode: browsing by class, searching with
 * counted hot searches, likes, comments and replies, following, collecting into folders,
 * publishing with an uploaded picture, saving to the gallery and reporting. Each test resets
 * Backend and logs in before it runs. Activities are opened through open(), which records their
 * controllers so tearDown can pause, stop and destroy them before logging out and stopping
 * Backend. Results are checked in two places: on screen, through the list data of each
 * BaseQuickAdapter, and on the server side, by re-reading the JSON file behind Backend.data() with
 * data(), count() and hotCount().
 */
package com.evredex.fxy.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.InetAddresses;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.errorbook.Eb;
import com.evredex.fxy.model.CommentBO;
import com.evredex.fxy.model.FansBO;
import com.evredex.fxy.model.MaterialGroup;
import com.evredex.fxy.utils.SaveBitmapToPhoto;
import com.evredex.fxy.views.main.MainActivity;
import com.evredex.fxy.views.main.fragment.MaterialFragment;
import com.evredex.fxy.views.material.PostMaterialActivity;
import com.evredex.fxy.views.material.RepotActivity;
import com.evredex.fxy.views.material.SearchMaterialActivity;
import com.evredex.fxy.views.mine.FansActivity;
import com.evredex.fxy.views.mine.FriendDetailActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The materials community of main mode against the backend stand-in, as member 2 of the seed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by open(), in opening order. tearDown uses it to close them
     * all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Eb.login(app);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Each activity is driven through pause, stop and destroy, so none stays resumed after
            // its test.
            c.pause().stop().destroy();
        }
        Eb.logout(app);
        Backend.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity to resumed, so its views can be found and tapped as soon as
        // this returns.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the intent, such as one from Eb.next() or tapOnHome().
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void click(View v) throws Exception {
        // After the click, the main looper is run so that posted work, such as started activities
        // or adapter updates, is done before the caller checks anything.
        StartApp.click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out and taps the row at position (or a view with id inside it). */
    private static void tapRow(RecyclerView list, int position, int id) {
        // The width is exactly 1080 and the height at most 5000, so every row within 5000 pixels
        // gets a view holder. A position beyond that gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // The unchecked cast requires a BaseQuickAdapter behind the list. The returned list is the
        // adapter's own data, so each call sees its current rows.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Every child of the LabelsView is read as a TextView, in child order. The tests compare this
     * order with an expected list.
     */
    private static List<String> labels(LabelsView v) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < v.getChildCount(); i++) {
            out.add(((TextView) v.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** What the server holds now. */
    private static JSONObject data() throws Exception {
        // The file is read again on each call, so a check made after an action sees what the
        // server wrote because of it.
        return JSON.parseObject(new String(Files.readAllBytes(Backend.data().toPath()), "UTF-8"));
    }

    /**
     * Counts the rows of a table whose key equals value. For example, one row with mm_id "1" in
     * material_likes gives 1. A row without the key cannot match, because value.equals(null) is
     * false.
     */
    private static int count(String table, String key, String value) throws Exception {
        int n = 0;
        for (Object o : data().getJSONArray(table)) {
            n += value.equals(((JSONObject) o).getString(key)) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the count of the first hot search with that name, or 0 if no entry has the name.
     */
    private static int hotCount(String name) throws Exception {
        for (Object o : data().getJSONArray("hot_searches")) {
            if (name.equals(((JSONObject) o).getString("name"))) {
                return ((JSONObject) o).getIntValue("count");
            }
        }
        return 0;
    }

    /** The screen the home starts on a tap of view v (screens it started before are skipped). */
    private static Intent tapOnHome(Activity main, View v) throws Exception {
        // Each call removes one queued intent, so the loop empties the queue before the click. The
        // intent returned afterwards then belongs to this tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        click(v);
        return shadowOf(main).getNextStartedActivity();
    }

    private static MaterialFragment materialTab(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaterialFragment) {
                return (MaterialFragment) f;
            }
        }
        throw new AssertionError("no MaterialFragment");
    }

    /** Searches from the search screen and opens the first post found. */
    private Activity detailOf(String search) throws Exception {
        // A fresh search screen is opened for each call. The search must match exactly one post,
        // or the wait below never succeeds.
        SearchMaterialActivity s = open(SearchMaterialActivity.class, new Intent(app, SearchMaterialActivity.class));
        EditText edit = s.findViewById(R.id.search_edit);
        edit.setText(search);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView result = s.findViewById(R.id.result_recycle);
        Eb.await(() -> rows(result).size() == 1);
        tapRow(result, 0, 0);
        Activity detail = open(Eb.next(s));
        // Waiting for the comment list's adapter shows that the detail screen has finished its
        // set-up before the caller acts on it.
        Eb.await(() -> ((RecyclerView) detail.findViewById(R.id.comment_recycleview)).getAdapter() != null);
        return detail;
    }

    @Test
    public void theMaterialTabBrowsesByClassAndSearchesAreCounted() throws Exception {
        FragmentActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        MaterialFragment tab = materialTab(main);
        // one page per class after the "recommended" one; recommended lists every published post, most liked first
        Eb.await(() -> tab.getChildFragmentManager().getFragments().size() >= 2);
        List<String> recommended = new ArrayList<>();
        List<String> cute = new ArrayList<>();
        // Both lists are cleared on each poll, so a retried check does not add the same rows
        // twice. A page whose "id" argument is -1 is the recommended one; rows from all other
        // pages go into the second list.
        Eb.await(() -> {
            recommended.clear();
            cute.clear();
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                RecyclerView list = f.getView().findViewById(R.id.rv_common_group);
                for (Object g : rows(list)) {
                    (f.getArguments().getInt("id") == -1 ? recommended : cute).add(((MaterialGroup) g).getRemark());
                }
            }
            return recommended.size() == 3 && cute.size() == 1;
        });
        // The recommended page holds three posts and the class page one. The same post is first on
        // both.
        assertEquals("Round cat stickers", recommended.get(0));
        assertEquals("Round cat stickers", cute.get(0));

        // The queue is emptied before the search button is tapped, so toSearch is the search
        // screen.
        Intent toSearch = tapOnHome(main, tab.getView().findViewById(R.id.bt_seach));
        Activity search = open(toSearch);
        LabelsView hot = search.findViewById(R.id.hot_labels);
        // Hot labels are shown in the order the server returns them. Tapping the second one
        // searches for "planner".
        Eb.await(() -> labels(hot).equals(java.util.Arrays.asList("cat", "planner")));
        hot.getChildAt(1).performClick();
        RecyclerView result = search.findViewById(R.id.result_recycle);
        Eb.await(() -> rows(result).size() == 1);
        assertEquals("Square study planner", ((MaterialGroup) rows(result).get(0)).getRemark());

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("lantern");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Pressing the IME search action on the edit field runs a search for the typed term.
        Eb.await(() -> rows(result).size() == 1 && "Festival lantern".equals(((MaterialGroup) rows(result).get(0)).getRemark()));

        // both searches are counted: the new term joins the hot searches
        LabelsView hotAgain = open(toSearch).findViewById(R.id.hot_labels);
        Eb.await(() -> labels(hotAgain).equals(java.util.Arrays.asList("cat", "planner", "lantern")));
        // After both searches, "planner" has a count of 2 and the new term "lantern" has 1.
        assertEquals(2, hotCount("planner"));
        assertEquals(1, hotCount("lantern"));
    }

    @Test
    public void aSearchMadeAfterGoingBackToTheTagsShowsItsResults() throws Exception {
        SearchMaterialActivity s = open(SearchMaterialActivity.class, new Intent(app, SearchMaterialActivity.class));
        EditText edit = s.findViewById(R.id.search_edit);
        RecyclerView result = s.findViewById(R.id.result_recycle);
        edit.setText("cat");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Eb.await(() -> rows(result).size() == 1);
        // Tapping search_ly shows the history and hot tags again. The next search must bring the
        // result list back into view, which the last assertion checks.
        click(s.findViewById(R.id.search_ly)); // back to the history and hot tags
        assertTrue(s.findViewById(R.id.search_tag_ly).isShown());
        edit.setText("planner");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Eb.await(() -> rows(result).size() == 1 && "Square study planner".equals(((MaterialGroup) rows(result).get(0)).getRemark()));
        assertTrue(result.isShown());
    }

    @Test
    public void aPostIsLikedOnceAndCommentsAndRepliesStayUnderTheirComment() throws Exception {
        Activity detail = detailOf("cat");
        TextView likes = detail.findViewById(R.id.tv_zan);
        // The cat post starts with one like. The first tap raises it to 2 and the second brings it
        // back to 1.
        assertEquals("1", likes.getText().toString());
        click(detail.findViewById(R.id.iv_zan_group));
        Eb.await(() -> likes.getText().toString().equals("2"));
        click(detail.findViewById(R.id.iv_zan_group)); // a second tap takes the like back
        Eb.await(() -> likes.getText().toString().equals("1"));
        // Only one row for mm_id "1" is left in material_likes, so taking a like back removes the
        // row that was added.
        assertEquals(1, count("material_likes", "mm_id", "1"));

        RecyclerView comments = detail.findViewById(R.id.comment_recycleview);
        Eb.await(() -> rows(comments).size() == 1);
        EditText edit = detail.findViewById(R.id.edit_comment);
        edit.setText("Love the whiskers");
        click(detail.findViewById(R.id.btn_comment));
        Eb.await(() -> rows(comments).size() == 2);
        // A new comment goes to index 0, so the comment that was already there moves to index 1.
        assertEquals("newest first", "Love the whiskers", ((CommentBO) rows(comments).get(0)).getContent());

        // tapping the older comment answers it: the reply is kept under it, not as a new comment
        tapRow(comments, 1, R.id.user_ly);
        edit.setText("Me too");
        click(detail.findViewById(R.id.btn_comment));
        // The reply is awaited on the older comment's child list. The top-level count staying at 2
        // shows that no new comment was made.
        Eb.await(() -> ((CommentBO) rows(comments).get(1)).getChild_comment().size() == 2);
        assertEquals(2, rows(comments).size());
        assertEquals("Me too", ((CommentBO) rows(comments).get(1)).getChild_comment().get(1).getContent());
        // The total of 4 counts 2 top-level comments plus the 2 replies under the older one.
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void followingAnAuthorShowsOnTheirPageAmongTheirFansAndInTheFollowingList() throws Exception {
        Activity detail = detailOf("planner");
        // Following is checked on the server: exactly one row in concerns must have target_id
        // "301".
        click(detail.findViewById(R.id.btn_att));
        Eb.await(() -> {
            try {
                return count("concerns", "target_id", "301") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        click(detail.findViewById(R.id.ly_avatar));
        Intent page = Eb.next(detail);
        assertEquals(FriendDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("301", page.getStringExtra("memberid"));
        Activity person = open(page);
        TextView fans = person.findViewById(R.id.tv_fenshi);
        // After the follow, the author's fan count reads 1.
        Eb.await(() -> fans.getText().toString().equals("1"));
        assertEquals("Doodle Fan", ((TextView) person.findViewById(R.id.username)).getText().toString());
        RecyclerView posts = person.findViewById(R.id.rv_common_group);
        Eb.await(() -> rows(posts).size() == 1); // the hidden draft is not shown to others
        // tv_bsc reads "2" for this author.
        assertEquals("its picture sits in two folders", "2", ((TextView) person.findViewById(R.id.tv_bsc)).getText().toString());

        click(person.findViewById(R.id.ly_fanshi));
        Intent toFans = Eb.next(person);
        assertEquals(FansActivity.class.getName(), toFans.getComponent().getClassName());
        RecyclerView list = open(toFans).findViewById(R.id.recycle_view);
        Eb.await(() -> rows(list).size() == 1);
        assertEquals("Label Maker", ((FansBO) rows(list).get(0)).getScreen_name());
        // The one fan is the logged-in member. Its is_concern value is "2", which is the case that
        // shows no follow button.
        assertEquals("myself: no follow button", "2", ((FansBO) rows(list).get(0)).getIs_concern());

        // the material tab's "following" list now holds the author's published post
        MaterialFragment tab = materialTab(open(MainActivity.class, new Intent(app, MainActivity.class)));
        // Tapping concron_tv switches the tab's list to the following feed. It must then show only
        // the followed author's published post.
        click(tab.getView().findViewById(R.id.concron_tv));
        RecyclerView followed = tab.getView().findViewById(R.id.rv_common_group);
        Eb.await(() -> rows(followed).size() == 1);
        assertEquals("Square study planner", ((MaterialGroup) rows(followed).get(0)).getRemark());
    }

    @Test
    public void aWholePostIsCollectedIntoAFolderOnceAndTakenBack() throws Exception {
        Activity detail = detailOf("cat");
        TextView collected = detail.findViewById(R.id.tv_collect);
        assertEquals("0", collected.getText().toString());
        click(detail.findViewById(R.id.iv_collect_group));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        RecyclerView folders = pop.getContentView().findViewById(R.id.recycle_view);
        // The popup's folder list is awaited until it holds two folders. Position 1 is the older
        // one.
        Eb.await(() -> folders.getAdapter().getItemCount() == 2);
        tapRow(folders, 1, 0); // "Planners", the older folder
        // Collecting the whole post puts both of its pictures into the folder. The count becomes
        // 2, and collect_images holds two rows with mc_id "2".
        Eb.await(() -> collected.getText().toString().equals("2"));
        Eb.await(() -> {
            try {
                return count("collect_images", "mc_id", "2") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the post now counts as collected (the screen's own check has answered): the same button takes both pictures back
        android.widget.ImageView collect = detail.findViewById(R.id.iv_collect_group);
        // The second tap must come after the screen has seen the post as collected, which shows as
        // the pressed icon. Otherwise the tap would collect again instead of taking the pictures
        // back.
        Eb.await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.ic_sc_collcet_p);
        // Waits past the one-second tap guard since the first tap.
        Thread.sleep(1100);
        click(detail.findViewById(R.id.iv_collect_group));
        Eb.await(() -> {
            try {
                return count("collect_images", "mc_id", "2") == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Under Robolectric InetAddresses.isNumericAddress answers true for the OSS host name, and the
     * OSS SDK refuses an https endpoint given as an IP: only dotted digits and IPv6 count here.
     */
    @Implements(InetAddresses.class)
    public static class NumericAddressesOnly {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    @Config(shadows = NumericAddressesOnly.class)
    public void aPublishedPostHasItsPictureInTheObjectStore() throws Exception {
        // this screen uploads to the https OSS endpoint: run the stand-in with its TLS port
        Backend.resetWithTls();

        // Publishing goes through the tab's publish button, so the test also checks that it opens
        // PostMaterialActivity.
        FragmentActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        Intent toPost = tapOnHome(main, materialTab(main).getView().findViewById(R.id.btn_publish));
        assertEquals(PostMaterialActivity.class.getName(), toPost.getComponent().getClassName());
        Activity post = open(toPost);
        LabelsView classes = post.findViewById(R.id.labels);
        // The class labels are awaited until all three have loaded, so the tap on the second one,
        // "Study", has a label to hit.
        Eb.await(() -> classes.getChildCount() == 3);

        File pic = new File(app.getCacheDir(), "owl.png");
        // A 60×40 red PNG is picked as the picture. The uploaded object is later read back as JPEG
        // bytes.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(200, 40, 40));
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = post.findViewById(R.id.recycle_view);
        // Position 0 of the picture grid holds the add button. After one picture is picked, the
        // grid has 2 items.
        tapRow(grid, 0, R.id.btn_add);
        Intent album = shadowOf(post).getNextStartedActivity();
        assertNotNull("the add button opens the picture picker", album);
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(pic.getPath()))));
        // The picture is shown in the grid only after the picker's result has been handled.
        // Waiting here makes sure the post includes it before publishing.
        Eb.await(() -> grid.getAdapter().getItemCount() == 2);

        classes.getChildAt(1).performClick(); // "Study"
        ((EditText) post.findViewById(R.id.text_edit)).setText("Owl bookmarks");
        // Same tap-guard wait as elsewhere: looper time first, then real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1100); // the publish button ignores a tap within a second of the last one
        click(post.findViewById(R.id.iv_include_right));
        // Publishing adds a row, bringing material_groups to 5.
        Eb.await(() -> {
            try {
                return data().getJSONArray("material_groups").size() == 5;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // the new post is found by its remark, in its class, with the uploaded picture behind its URL
        Activity detail = detailOf("Owl");
        assertEquals("Study", ((TextView) detail.findViewById(R.id.sort_name)).getText().toString());
        // The detail screen got the post as the "info" extra, so its picture key and URL can be
        // checked directly.
        MaterialGroup g = (MaterialGroup) detail.getIntent().getSerializableExtra("info");
        assertEquals(1, g.getMaterial().size());
        // The object key is "material/ElePrint_2_", then digits, an underscore and eight digits.
        assertTrue(g.getMaterial().get(0).getImage().matches("material/ElePrint_2_\\d+_\\d{8}"));
        // The https URL is fetched over http.
        try (InputStream in = new URL(g.getMaterial().get(0).getImage_url().replaceFirst("^https:", "http:")).openStream()) {
            byte[] jpeg = in.readAllBytes();
            // 0xFF 0xD8 is the JPEG start-of-image marker. More than 100 bytes are required, so an
            // empty or near-empty object fails.
            assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        }
    }

    @Test
    public void aSavedPictureIsInTheGalleryUnderPicturesFxy() throws Exception {
        // Both saves of "owl.jpg" must report success.
        for (int i = 0; i < 2; i++) { // a second save of the name overwrites the first
            assertTrue(SaveBitmapToPhoto.saveImageToGallery(app, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "owl.jpg"));
        }
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.RELATIVE_PATH},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{"owl.jpg"}, null)) {
            // Exactly one gallery row has the name "owl.jpg", so the second save replaced the
            // first instead of adding a copy.
            assertEquals(1, saved.getCount());
            assertTrue(saved.moveToFirst());
            assertEquals("Pictures/fxy/", saved.getString(1));
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0)))) {
                // The second byte 0xD8 shows that the stored file is JPEG data.
                assertEquals(0xd8, in.readAllBytes()[1] & 0xff);
            }
        }
    }

    @Test
    public void aPostIsReportedWithTheChosenReason() throws Exception {
        Activity detail = detailOf("planner");
        click(detail.findViewById(R.id.ly_jubao));
        Intent toReport = Eb.next(detail);
        assertEquals(RepotActivity.class.getName(), toReport.getComponent().getClassName());
        Activity report = open(toReport);
        // Sending before any reason is chosen leaves material_tipoffs empty.
        click(report.findViewById(R.id.btn_repot));
        assertEquals("no reason chosen: nothing sent", 0, data().getJSONArray("material_tipoffs").size());
        ((android.widget.RadioButton) report.findViewById(R.id.radio1)).setChecked(true);
        ((EditText) report.findViewById(R.id.edit_remark)).setText("Copied from elsewhere");
        click(report.findViewById(R.id.btn_repot));
        // The confirmation dialog shows once the report has been sent. By then the tip-off row is
        // in the data file.
        Eb.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JSONObject tip = data().getJSONArray("material_tipoffs").getJSONObject(0);
        assertEquals("2", tip.getString("mm_id"));
        // radio1 maps to the title "Spam or advertising", and the remark is stored as "content".
        assertEquals("Spam or advertising", tip.getString("title"));
        assertEquals("Copied from elsewhere", tip.getString("content"));
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm).performClick();
        // Confirming the dialog finishes the report screen.
        assertTrue(report.isFinishing());
    }
}
