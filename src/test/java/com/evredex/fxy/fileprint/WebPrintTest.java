package com.evredex.fxy.fileprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evredex.fxy.Backend;
import com.evredex.fxy.R;
import com.evredex.fxy.model.ImageBO;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.Web.WebActivity;
import com.evredex.fxy.views.Web.WebPreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Web print: bookmark tags added and removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp")
public class WebPrintTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        Session.login();
    }

    @After
    public void tearDown() {
        Session.logout();
    }

    @Test
    public void bookmarkTagsAreAddedAndRemoved() throws Exception {
        WebActivity screen = Robolectric.buildActivity(WebActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(R.id.rv_web_tag);
        Session.await(() -> tags.getAdapter().getItemCount() == 1);

        screen.findViewById(R.id.add_tag_ly).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_name)).setText("News");
        add.findViewById(R.id.comfirm).performClick();
        Session.await(() -> tags.getAdapter().getItemCount() == 2);

        // Manage mode shows each tag's delete button; its dialog removes the tag on the server.
        screen.findViewById(R.id.tv_manage).performClick();
        Session.await(() -> tags.getChildCount() >= 1);
        tags.getChildAt(0).findViewById(R.id.iv_tag_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Session.await(() -> tags.getAdapter().getItemCount() == 1);
    }
}
