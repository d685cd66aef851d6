/*
 * Checks for a stored login and either restores the user into MyApplication.mUser or opens the
 * login screen, and labels the current user as logged in or guest from that static field.
 */
package com.evredex.fxy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.R;
import com.evredex.fxy.model.UserBean;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.login.LoginActivity;

public class LoginUtils {

    /**
     * With no "user" JSON stored (default ""), starts LoginActivity for result with request code 0
     * and returns true; otherwise parses it into mUser and returns false.
     */
    public static boolean isNoLogin(Activity context) {
        Object userObject = SPUtil.get(context, "user", "");
        String user = userObject.toString();
        if (TextUtils.isEmpty(user)) {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivityForResult(intent, 0);
            context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            return true;
        } else {
            MyApplication.mUser = JSON.parseObject(user, UserBean.class);
            return false;
        }
    }

        public static String getUserType(Context context){

            // A non-null mUser alone is not enough: its session id must also be non-empty to count
            // as logged in.
            if (MyApplication.mUser != null && !TextUtils.isEmpty(MyApplication.mUser.getSessid())){
                return "登录用户";
            }else {
                return "游客";
            }
        }
}
