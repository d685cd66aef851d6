/*
 * Fills the profile form from MyApplication.mUser when the screen is created and handles three
 * taps: back, saving the trimmed nickname, and deleting the account after a confirm dialog. Both
 * server calls show a loading indicator and hide it in their reply handler whatever the outcome. A
 * saved nickname replaces the stored and in-memory user with the server's reply. A deletion clears
 * the session and hands over to LoginActivity.
 */
package com.evredex.fxy.views.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.ActivityManagerUtil;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.login.LoginActivity;

import java.util.HashMap;

/**
 * The profile of the logged-in member: avatar, public number and nickname. The nickname is saved
 * with Member/change_msg; the account can be deleted with memv2/memberDestory, which logs out and
 * opens the login screen.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read again on every save, so the text sent is whatever is in the box at the moment of the
     * tap.
     */
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // mUser is read without a null check, so this screen expects a logged-in user to be set
        // before it starts.
        UserBean user = MyApplication.mUser;
        ((TextView) findViewById(R.id.tv_include_title)).setText(getString(R.string.personal_title));
        ((TextView) findViewById(R.id.tv_include_right)).setText(getString(R.string.material_sc));
        ((TextView) findViewById(R.id.tv_note_num)).setText(user.getNote_num());
        etName = (EditText) findViewById(R.id.et_name);
        etName.setText(user.getScreen_name());
        // The avatar is loaded only when a URL is present; otherwise the image from the layout
        // stays.
        if (!TextUtils.isEmpty(user.getProfile_image_url())) {
            Glide.with(this).load(user.getProfile_image_url()).into((ImageView) findViewById(R.id.iv_avatar));
        }
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        findViewById(R.id.tv_include_right).setOnClickListener(this);
        findViewById(R.id.ly_destory).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                finish();
                break;
            case R.id.tv_include_right:
                changeName(etName.getText().toString().trim());
                break;
            case R.id.ly_destory:
                // Only the confirm button triggers the deletion; cancel is given no listener.
                alert("", getString(R.string.personal_destory_notice), getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                destroyAccount();
                            }
                        }, getString(R.string.cancel), null);
                break;
        }
    }

    /**
     * Trimmed input that is empty sends no request and shows nothing; for example "  " is ignored,
     * while " ab " is sent as "ab".
     */
    private void changeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("screen_name", name);
        showLoading("");
        // The reply handler runs whatever the status, so the loading indicator is always hidden; a
        // failed save changes nothing locally.
        FeioouService.postOkhttp(this, ParamUtil.requestBody(params), ServiceInterface.change_msg, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean status, String msg, String data) {
                dismissLoading();
                if (status) {
                    // The reply data holds the whole user as JSON; it is saved under "user" and
                    // parsed into the shared mUser so that later reads see the new name.
                    SPUtil.put(PersonalActivity.this, "user", data);
                    MyApplication.mUser = JSON.parseObject(data, UserBean.class);
                    toast(getString(R.string.save_sucess));
                }
            }
        });
    }

    private void destroyAccount() {
        showLoading("");
        FeioouService.postOkhttp(this, ParamUtil.requestBody(new HashMap<String, Object>()), ServiceInterface.memberDestory,
                new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean status, String msg, String data) {
                        dismissLoading();
                        if (status) {
                            // The three stored session values are emptied and mUser is nulled
                            // before all screens are closed and the login screen is started.
                            SPUtil.put(PersonalActivity.this, "user", "");
                            SPUtil.put(PersonalActivity.this, "expiration", "");
                            SPUtil.put(PersonalActivity.this, "auto_acount", "");
                            MyApplication.mUser = null;
                            ActivityManagerUtil.getInstance().closeAll();
                            startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                        }
                    }
                });
    }
}
