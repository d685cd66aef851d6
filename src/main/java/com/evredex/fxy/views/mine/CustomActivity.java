/*
 * Shows a screen with a fixed title. Tapping the code image decodes a bundled drawable, saves it
 * through BitmapFlex and then shows a toast, and the back arrow closes the screen. Click handling
 * is wired by ButterKnife, while the view fields are filled by initView, which must run after
 * setContentView.
 */
package com.evredex.fxy.views.mine;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evredex.fxy.R;
import com.evredex.fxy.utils.BitmapFlex;
import com.evredex.fxy.views.base.BaseActivity;

public class CustomActivity extends BaseActivity {

    private ImageView ivIncludeBack;
    private TextView tvIncludeTitle;
    private ImageView ivIncludeRight;
    private TextView tvIncludeRight;
    private RelativeLayout titleLy;
    private RelativeLayout lyWx;
    private ImageView code;
    private ImageView logo1;
    private ImageView logo2;
    private ImageView copyEmail;
    private ImageView copyWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        // Connects the two @OnClick handlers through the generated CustomActivity_ViewBinding. The
        // fields are filled separately, by initView.
        ButterKnife.bind(this);
        initView();
        // Only initView sets tvIncludeTitle, so this line must come after it.
        tvIncludeTitle.setText("客服咨询");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_include_back, R.id.code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.code:
                // The raw resource stream is decoded once into a bitmap and closed in finally,
                // whether or not saving throws. A failure to close is ignored because the stream
                // is no longer needed.
                InputStream is = getResources().openRawResource(R.drawable.img_custom);
                try {
                    BitmapFlex.saveBitmapFile(BitmapFactory.decodeStream(is));
                } finally {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                // The toast comes after the save call, so it shows only if saveBitmapFile returns
                // without throwing.
                toast("二维码保存相册成功");
                break;
        }
    }

    private void initView() {
        ivIncludeBack = (ImageView) findViewById(R.id.iv_include_back);
        tvIncludeTitle = (TextView) findViewById(R.id.tv_include_title);
        ivIncludeRight = (ImageView) findViewById(R.id.iv_include_right);
        tvIncludeRight = (TextView) findViewById(R.id.tv_include_right);
        titleLy = (RelativeLayout) findViewById(R.id.title_ly);
        code = (ImageView) findViewById(R.id.code);
    }

}
