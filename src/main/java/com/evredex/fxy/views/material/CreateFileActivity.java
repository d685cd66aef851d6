/*
 * Lets the user name a new collection group and submit it to the server. onCreate binds the views
 * through ButterKnife, sets the title bar text and shows the right-hand "complete" label. Tapping
 * that label runs createFile, which checks the name and posts it to the add_collect_group
 * endpoint. On success it broadcasts the new group's id over EventBus as "AUTO_POST_SC" and closes
 * the screen, while the back icon simply closes it.
 */
package com.evredex.fxy.views.material;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.CollectFileBO;
import com.evredex.fxy.tools.view.FilterEmojiTextWatcher;
import com.evredex.fxy.views.base.BaseActivity;

import java.util.HashMap;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class CreateFileActivity extends BaseActivity {


    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.edit_name)
    EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createfile);

        // Binding must follow setContentView, since the required views are looked up in the layout
        // that call has just installed.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getString(R.string.material_file_create));
        tvIncludeRight.setText(getString(R.string.complete));
        // The right-hand label is made visible because it is the control that submits the name
        // through onViewClicked.
        tvIncludeRight.setVisibility(View.VISIBLE);
        initView();
    }

    private void initView(){
        // Every change to the name passes through FilterEmojiTextWatcher before it can be
        // submitted.
        editName.addTextChangedListener(new FilterEmojiTextWatcher(this));
    }

    /**
     * Both ids are routed here, and the switch does nothing for any other view.
     */
    @OnClick({R.id.iv_include_back, R.id.tv_include_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_right:
                createFile();
                break;
        }
    }

    private void createFile() {
        // Only the check trims the text, so "   " shows the toast, but " a " is sent with its
        // spaces because the raw text is used below.
        if (TextUtils.isEmpty(editName.getText().toString().trim())) {
            toast(getString(R.string.notice_intput));
            return;
        }
        showLoading("");
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", editName.getText().toString());
        FormBody.Builder formbody = ParamUtil.requestBody(param);
        FeioouService.postOkhttp(this, formbody, ServiceInterface.add_collect_group, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean isOK, String message, String object) {
                // The loading indicator is dismissed on success and on failure; a failure leaves
                // the screen open with the typed name.
                dismissLoading();
                if (isOK) {
                    CollectFileBO group = JSON.parseObject(object, CollectFileBO.class);
                    // The group id comes from the parsed response, and the screen finishes only
                    // after the event is posted.
                    EventBus.getDefault().post(new EventBusEntity("AUTO_POST_SC", group.getId()));
                    finish();
                }
            }
        });
    }
}
