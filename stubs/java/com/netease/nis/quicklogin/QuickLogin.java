// Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin), a one-tap sign-in service that can't be had here: only
// the members this app calls. There is no carrier service to ask, so every request ends in its error callback.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    private static final String NOT_AVAILABLE = "one-tap login service not available";

    private static QuickLogin instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void init(Context context, String businessId) {
    }

    /** The one-tap page is never shown here, so its look is not kept. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError("", NOT_AVAILABLE);
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError("", NOT_AVAILABLE);
            }
        });
    }

    /** Closes the one-tap page; none is ever open here. */
    public void quitActivity() {
    }
}
