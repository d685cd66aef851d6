package com.evredex.fxy.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.Bill;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.bill.BillActivity;
import com.evredex.fxy.views.bill.EditBillActivity;
import com.evredex.fxy.views.preprint.PrePrintNormalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Bills: templates from the server, edited, drawn for the preview, kept as drafts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        SPUtil.saveObject(Contants.SP_BILL_DRAFTS, null);
        MyApplication.isConnected = true;
    }

    @After
    public void tearDown() {
        MyApplication.isConnected = false;
    }

    @Test
    public void aTemplateIsEditedDrawnForThePreviewAndSaved() throws Exception {
        BillActivity hub = Robolectric.buildActivity(BillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillActivity.class).putExtra("type", 0)).setup().get();
        RecyclerView list = hub.findViewById(R.id.rv_more);
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < 3) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals("the three seeded templates", 3, list.getAdapter().getItemCount());
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(1).performClick();
        Intent edit = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditBillActivity.class.getName(), edit.getComponent().getClassName());

        EditBillActivity editor = Robolectric.buildActivity(EditBillActivity.class, edit).setup().get();
        assertEquals("Packing list", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_items)).setText("Passport\nTickets");
        editor.findViewById(R.id.iv_print).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(PrePrintNormalActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Contants.MODULE_BILL, preview.getStringExtra("module"));
        Bitmap drawn = BitmapFactory.decodeFile(preview.getStringExtra("path"));
        assertEquals("title, rule and two lines", 100 + 56 * 2 + 20, drawn.getHeight());
        assertEquals("the rule under the title is drawn", Color.BLACK, drawn.getPixel(288, 84));

        editor.findViewById(R.id.iv_save).performClick();
        List<Bill> drafts = (List<Bill>) SPUtil.readObject(Contants.SP_BILL_DRAFTS);
        assertEquals(1, drafts.size());
        assertEquals("Passport\nTickets", drafts.get(0).getItems());
        assertTrue(drafts.get(0).getTime() > 0);
    }
}
