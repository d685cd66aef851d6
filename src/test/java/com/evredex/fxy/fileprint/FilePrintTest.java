package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.viewA4.fileprint.FileActivity;
import com.evredex.fxy.viewA4.fp.FpMainActivity;
import com.evredex.fxy.views.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** My cloud files: the type filters, and a shared document uploaded through the object store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class FilePrintTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Session.login();
    }

    @After
    public void tearDown() {
        Session.logout();
    }

    private static int rows(FileActivity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void typeTabsFilterMyFiles() throws Exception {
        FileActivity screen = Robolectric.buildActivity(FileActivity.class).setup().get();
        // The seed guest has a PDF, a TXT and a DOCX; the other member's file is not listed.
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 3);

        screen.findViewById(R.id.word_tv).performClick();
        Session.await(() -> rows(screen, R.id.recycle_view_word) == 1);
        screen.findViewById(R.id.txt_tv).performClick();
        Session.await(() -> rows(screen, R.id.recycle_view_txt) == 1);
    }

    @Test
    public void sharedDocumentIsUploadedToMyFiles() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File doc = new File(app.getCacheDir(), "minutes.txt");
        Files.write(doc.toPath(), "meeting at ten".getBytes("UTF-8"));
        // A document shared to the app waits in intent_filerul; the dialog hands it to my files.
        MyApplication.intent_filerul = doc.getPath();
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(app, "system_set", "{\"max_file_size\":0}");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        com.evredex.fxy.views.dialog.FileDialogActivity dialog =
                Robolectric.buildActivity(com.evredex.fxy.views.dialog.FileDialogActivity.class).setup().get();
        dialog.findViewById(R.id.btn_next).performClick();
        Intent open = Session.nextStarted(dialog);

        // Object store credentials, the put, then af/uploadMyFile; the list reloads 2 s later.
        FileActivity screen = Robolectric.buildActivity(FileActivity.class, open).setup().get();
        Session.await(() -> rows(screen, R.id.recycle_view_all) == 4);
        screen.findViewById(R.id.txt_tv).performClick();
        Session.await(() -> rows(screen, R.id.recycle_view_txt) == 2);
        com.evredex.fxy.tools.shareprefrence.SPUtil.put(app, "system_set", "");
    }
}
