/*
 * Drives the subject-practice screens under Robolectric, from PracticeActivity's chapter lists
 * through TopicActivity's question list to the detail and print-preview screens. Each test starts
 * from reset Backend data, a session logged in through Eb and subjectType 0 in shared preferences,
 * and it stops the Backend afterwards. Because the screens load their data asynchronously, the
 * tests poll with Eb.await before reading views. RecyclerViews are measured and laid out by hand
 * so that their view holders exist. Printing tests swap in a WebView shadow and fire
 * onPageFinished themselves, once for each question page, to push the capture chain on to
 * PrePrintNewActivity.
 */
package com.evredex.fxy.subject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.StartApp;
import com.evredex.fxy.errorbook.Eb;
import com.evredex.fxy.model.SubjectBO;
import com.evredex.fxy.model.ZtListBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.subject.PracticeActivity;
import com.evredex.fxy.views.subject.SubjectListFragment2;
import com.evredex.fxy.views.subject.TopicActivity;
import com.evredex.fxy.views.subject.TopicDetailActivity;
import com.evredex.fxy.viewA4.PrePrintNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Subject practice: stage and subject, the chapter tree, and the question list with its filters. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The Backend is reset before logging in, so the login and every later request in the test
        // see the same fresh data.
        Backend.reset();
        Eb.login(app);
        // This is stored before any activity is built, so every screen built in a test reads
        // subjectType 0.
        SPUtil.put(app, "subjectType", 0);
    }

    @After
    public void tearDown() {
        Eb.logout(app);
        Backend.stop(); // the next test class may run in another sandbox with its own Backend
    }

    /**
     * Returns the chapter list of the SubjectListFragment2 whose ctype argument is "0" and whose
     * info SubjectBO has the given name. It returns null while that fragment or its view does not
     * exist yet, and the await in the test below relies on that null.
     */
    private static RecyclerView chapters(FragmentActivity a, String subject) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubjectListFragment2 && "0".equals(f.getArguments().getString("ctype"))
                    && subject.equals(((SubjectBO) f.getArguments().getSerializable("info")).getName()) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycle_view);
            }
        }
        return null;
    }

    @Test
    public void aSubjectsChapterTreeOpensItsQuestions() throws Exception {
        FragmentActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        // The condition calls chapters again each time because the fragment may be attached later.
        // It holds only once that fragment's list has an adapter with exactly two rows.
        Eb.await(() -> chapters(practice, "数学") != null && chapters(practice, "数学").getAdapter() != null
                && chapters(practice, "数学").getAdapter().getItemCount() == 2);
        RecyclerView rv = chapters(practice, "数学");
        rv.measure(0, 0);
        // Without a measure and layout, no view holders are created and
        // findViewHolderForAdapterPosition would return null.
        rv.layout(0, 0, 1080, 3000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // 第二章: a chapter with no sub-chapters
        // The tapped chapter has no sub-chapters, so the tap starts TopicActivity directly, with
        // cid "5" and sid "11" taken from the loaded data.
        Intent topic = shadowOf(practice).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("5", topic.getStringExtra("cid"));
        assertEquals("11", topic.getStringExtra("sid"));

        // The captured intent is replayed into a real TopicActivity, so the question list is built
        // exactly as the tap requested.
        Activity list = Robolectric.buildActivity(TopicActivity.class, topic).setup().get();
        // The count label is the signal that the question request has finished.
        Eb.await(() -> ((TextView) list.findViewById(R.id.subject_num)).getText().toString().equals("本次智能推题：1题"));
        RecyclerView questions = list.findViewById(R.id.recycle_view);
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 3000); // binds the row: its WebView shows the question's qBodys
        assertEquals("2024-04-20", ((TextView) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time)).getText().toString());
    }

    /**
     * Reads the ids of the current question rows. The cast assumes that Eb.rows returns ZtListBO
     * items.
     */
    private static List<String> ids(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : Eb.rows(a, R.id.recycle_view)) {
            out.add(((ZtListBO) o).getId());
        }
        return out;
    }

    /** The question list of a chapter, with the chapter's three questions loaded (the chapter and everything under it). */
    private Activity questionList() throws InterruptedException {
        // cid "1" is the 七年级上册 node, so its questions include those of every chapter under it.
        Intent intent = new Intent(app, TopicActivity.class).putExtra("subject", "数学").putExtra("title", "七年级上册")
                .putExtra("sid", "11").putExtra("cType", "0").putExtra("cid", "1");
        Activity list = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        // The list is ready once all three of the chapter's questions have arrived.
        Eb.await(() -> ids(list).size() == 3);
        return list;
    }

    @Test
    public void questionFiltersAreSentAsTheServerReadsThem() throws Exception {
        Activity list = questionList();
        StartApp.click(list.findViewById(R.id.btn_tj)); // opens the filters' drawer
        LabelsView provinces = list.findViewById(R.id.provice_labels);
        Eb.await(() -> provinces.getChildCount() == 3); // 全部, 广东, 北京
        assertEquals("广东", ((TextView) provinces.getChildAt(1)).getText().toString());
        // Choosing 广东 and confirming reloads the list. Only questions 101 and 103 match that
        // province, so the other one drops out.
        provinces.getChildAt(1).performClick();
        list.findViewById(R.id.btn_comfirm).performClick();
        Eb.await(() -> ids(list).toString().equals("[101, 103]"));

        provinces.getChildAt(0).performClick(); // 全部 sends no province at all
        list.findViewById(R.id.btn_comfirm).performClick();
        Eb.await(() -> ids(list).size() == 3);
    }

    @Test
    public void aQuestionsDetailOpensAndPrints() throws Exception {
        Activity list = questionList();
        ZtListBO first = (ZtListBO) Eb.rows(list, R.id.recycle_view).get(0); // what a tap on the row hands on
        // The detail screen is built directly from the row's ZtListBO, with the same extras a row
        // tap would carry.
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent(app, TopicDetailActivity.class)
                .putExtra("sid", "11").putExtra("info", first)).setup().get();
        assertEquals(first.getqTime(), ((TextView) detail.findViewById(R.id.time)).getText().toString());
        StartApp.click(detail.findViewById(R.id.btn_print));
        // Eb.next gives the intent that the detail screen started when print was clicked.
        assertEquals(PrePrintNewActivity.class.getName(), Eb.next(detail).getComponent().getClassName());
    }

    @Test
    public void aQuestionWithoutAnAnswerOpensItsDetail() throws Exception {
        Activity list = questionList();
        ZtListBO first = (ZtListBO) Eb.rows(list, R.id.recycle_view).get(0);
        // Both answer fields are cleared so the detail screen has to build with no answer at all.
        first.setqAnswer(null);
        first.setqAnswers(null);
        Activity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent(app, TopicDetailActivity.class)
                .putExtra("sid", "11").putExtra("info", first)).setup().get();
        assertEquals(first.getqTime(), ((TextView) detail.findViewById(R.id.time)).getText().toString());
    }

    /** A WebView whose page has loaded (progress 100), sized as laid out. */
    @org.robolectric.annotation.Implements(android.webkit.WebView.class)
    public static class ShadowLoadedWebView extends com.evredex.fxy.fileprint.ShadowWebViewFrame {
        /**
         * Reporting full progress lets the code that waits for page progress treat each page as
         * completely loaded.
         */
        @org.robolectric.annotation.Implementation
        protected int getProgress() {
            return 100;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowLoadedWebView.class)
    public void oneQuestionOfTheListIsPrintedThroughTheCaptureChain() throws Exception {
        Activity list = questionList();
        RecyclerView questions = list.findViewById(R.id.recycle_view);
        questions.measure(0, 0);
        questions.layout(0, 0, 1080, 3000);
        // Tapping one row's print area starts loading that question's page into the hidden preview
        // WebView.
        questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.print_ly).performClick();
        android.webkit.WebView page = list.findViewById(R.id.content_view_pre);
        // The WebViewClient is installed only after the click has been handled, so the test waits
        // for it before firing onPageFinished.
        Eb.await(() -> shadowOf(page).getWebViewClient() != null);
        shadowOf(page).getWebViewClient().onPageFinished(page, null); // the question's page has loaded
        Intent pre = Eb.next(list);
        assertEquals(PrePrintNewActivity.class.getName(), pre.getComponent().getClassName());
        // The capture chain writes the page to a file and passes its path on, and the test checks
        // that this file decodes as a bitmap.
        assertEquals(true, android.graphics.BitmapFactory.decodeFile(pre.getStringExtra("path")) != null);
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowLoadedWebView.class)
    public void moreThanTenSelectedQuestionsReachThePrintPreview() throws Exception {
        Activity list = questionList();
        List<ZtListBO> rows = Eb.rows(list, R.id.recycle_view);
        // This is a snapshot of the three rows. Adding the growing list to itself would double it
        // instead, whereas three additions of the snapshot give 3 + 3×3 = 12.
        List<ZtListBO> three = new ArrayList<>(rows);
        for (int i = 0; i < 3; i++) {
            rows.addAll(three); // a list of 12 questions
        }
        ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter().notifyDataSetChanged();
        StartApp.click(list.findViewById(R.id.btn_print)); // print mode selects every question
        StartApp.click(list.findViewById(R.id.print_pre));
        android.webkit.WebView page = list.findViewById(R.id.content_view_pre);
        android.webkit.WebViewClient done = null;
        // A new client is installed for each question's page. Each round waits for a client
        // different from the previous one, so no load is fired twice.
        for (int i = 0; i < 12; i++) { // each question's page loads in turn
            // The lambda needs a final copy of done, because done changes on every round.
            final android.webkit.WebViewClient before = done;
            Eb.await(() -> shadowOf(page).getWebViewClient() != null && shadowOf(page).getWebViewClient() != before);
            done = shadowOf(page).getWebViewClient();
            done.onPageFinished(page, null);
        }
        assertEquals(PrePrintNewActivity.class.getName(), Eb.next(list).getComponent().getClassName());
    }
}
