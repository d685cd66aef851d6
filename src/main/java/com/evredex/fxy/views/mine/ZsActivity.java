/*
 * Shows a contact screen with two copy icons; each one puts a fixed text on the system clipboard
 * and confirms with a toast. Views are looked up by hand in initView, while ButterKnife.bind only
 * wires the three click ids to onViewClicked.
 */
package com.evredex.fxy.views.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.views.base.BaseActivity;

public class ZsActivity extends BaseActivity {
    private ImageView ivIncludeBack;
    private TextView tvIncludeTitle;
    private ImageView ivIncludeRight;
    private TextView tvIncludeRight;
    private RelativeLayout titleLy;
    private ImageView logo1;
    private ImageView copyEmail;
    private ImageView logo2;
    private ImageView copyWx;
    private RelativeLayout lyWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs);
        // No field carries @BindView, so this call only attaches the click handler; the fields are
        // filled by initView.
        ButterKnife.bind(this);
        // Must run before the title is set, because tvIncludeTitle is null until initView assigns
        // it.
        initView();
        tvIncludeTitle.setText("合作咨询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The clipboard service is fetched on every click, including back, though only the two copy
     * branches use it.
     */
    @OnClick({R.id.iv_include_back, R.id.copy_wx,R.id.copy_email})
    public void onViewClicked(View view) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            // newPlainText takes a descriptive label and the text to paste; setting the primary
            // clip replaces whatever the clipboard held before.
            case R.id.copy_wx:
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", "13800000000");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                toast("复制成功");
                break;
            // Same steps as the other copy branch, but with the email text.
            case R.id.copy_email:
                // 创建普通字符型ClipData
                ClipData mClipData2 = ClipData.newPlainText("Label", "contact@mail.example");
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData2);
                toast("复制成功");
                break;
        }
    }

    /**
     * Looks each view up once; findViewById returns null for an id missing from activity_zs, and
     * tvIncludeTitle is the only field read afterwards.
     */
    private void initView() {
        ivIncludeBack = (ImageView) findViewById(R.id.iv_include_back);
        tvIncludeTitle = (TextView) findViewById(R.id.tv_include_title);
        ivIncludeRight = (ImageView) findViewById(R.id.iv_include_right);
        tvIncludeRight = (TextView) findViewById(R.id.tv_include_right);
        titleLy = (RelativeLayout) findViewById(R.id.title_ly);
        logo1 = (ImageView) findViewById(R.id.logo1);
        copyEmail = (ImageView) findViewById(R.id.copy_email);
        logo2 = (ImageView) findViewById(R.id.logo2);
        copyWx = (ImageView) findViewById(R.id.copy_wx);
        lyWx = (RelativeLayout) findViewById(R.id.ly_wx);
    }
}
