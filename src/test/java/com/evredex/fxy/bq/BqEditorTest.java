package com.evredex.fxy.bq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The label editor: a draft saved and reopened with its stickers. */
@RunWith(RobolectricTestRunner.class)
public class BqEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Bq.login(app, false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, null);
    }

    @After
    public void tearDown() {
        Bq.logout(app);
        SPUtil.saveObject(Contants.BQ_SP_LABEL_DRAFTS, null);
    }

    private BqStickerActivity editor(Intent intent) {
        BqStickerActivity a = Robolectric.buildActivity(BqStickerActivity.class,
                intent.setClass(app, BqStickerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return a;
    }

    private static List<com.xiaopo.flying.sticker.Sticker> stickers(BqStickerActivity a) {
        return ((ExNoScrollSticker) a.findViewById(R.id.exsticker)).getStickers();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDraftIsSavedAndReopensWithItsStickers() throws Exception {
        BqStickerActivity a = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30).putExtra("name", "Tea"));
        assertEquals("a new label starts with one text sticker", 1, stickers(a).size());
        a.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Tea", ((TextView) dialog.findViewById(R.id.edit_tv)).getText().toString());
        dialog.findViewById(R.id.comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Bq.await(() -> SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS) != null);

        LabelDraft draft = ((List<LabelDraft>) SPUtil.readObject(Contants.BQ_SP_LABEL_DRAFTS)).get(0);
        assertEquals("Tea", draft.getLable_name());
        assertEquals(40, draft.getLable_width());
        assertEquals(30, draft.getLable_height());
        assertEquals(1, draft.getDraftStickers().size());

        BqStickerActivity reopened = editor(new Intent().putExtra("lable_width", 40).putExtra("lable_height", 30)
                .putExtra("LabelDraft", draft).putExtra("name", "Tea"));
        Bq.await(() -> stickers(reopened).size() == 1);
        assertEquals(a.getString(R.string.double_click), ((TextSticker) stickers(reopened).get(0)).getText());
    }
}
