/*
 * Dialog-style screen that forwards text to StickerActivity and has a check toggle whose state is
 * saved. The text arrives in the "txt" extra. Confirm opens StickerActivity with that text under
 * "ocr_text", and cancel finishes the screen. Each tap on the toggle writes its state to ACache
 * under a key chosen by the "is_txt" extra.
 */
package com.evredex.fxy.viewA4.fileprint;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.utils.ACache;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.sticker.StickerActivity;

public class InsertDialogActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.un_notice)
    LinearLayout unNotice;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    @BindView(R.id.dialog_confirm)
    TextView dialogConfirm;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;

    /**
     * Text to pass on; null when the launching intent has no "txt" extra.
     */
    String txt;
    /**
     * Starts false on every launch and is not read back from the cache. The icon and the cache
     * change only when the user taps the toggle.
     */
    boolean is_select;

    ACache mAcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_insert);
        ButterKnife.bind(this);
        mAcache = ACache.get(this);

        txt = getIntent().getStringExtra("txt");
    }


    @OnClick({R.id.un_notice, R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.un_notice:
                // Each tap flips is_select and swaps the check icon to match.
                if (is_select) {
                    is_select = false;
                    ivNotice.setImageResource(R.drawable.ic_uncheck_f);
                } else {
                    is_select = true;
                    ivNotice.setImageResource(R.drawable.ic_check_f);
                }

                // The same toggle writes one of two cache keys: "txt_insert_notice" when launched
                // with is_txt true, otherwise "word_insert_notice". A missing extra counts as
                // false.
                if (getIntent().getBooleanExtra("is_txt", false)) {
                    mAcache.put("txt_insert_notice", is_select);
                } else {
                    mAcache.put("word_insert_notice", is_select);
                }
                break;
            case R.id.dialog_cancel:
                finish();
                break;
            case R.id.dialog_confirm:
                // With null or empty text, confirm does nothing and the dialog stays open.
                if (!TextUtils.isEmpty(txt)) {
                    jumpToOtherActivity(new Intent(this, StickerActivity.class).putExtra("ocr_text", txt), true);
                }
                break;
            default:
                break;
        }
    }
}
