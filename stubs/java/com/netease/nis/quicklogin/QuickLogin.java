// Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin), a one-tap sign-in service that can't be had here: only
// the members this app calls. There is no carrier to ask: this device's own number stands in for the one the carrier
// would report, and the token it hands out names it, which the backend stand-in's mem/oneLogin accepts.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {

    private static QuickLogin instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String number;

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance() {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void init(Context context, String businessId) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        number = "1" + String.format("%010d", Math.abs((long) String.valueOf(id).hashCode()) % 10000000000L);
    }

    /** The one-tap page is never shown here, so its look is not kept. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberSuccess(token(), number.substring(0, 3) + "****" + number.substring(7));
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenSuccess(token(), number);
            }
        });
    }

    private String token() {
        return "yd-" + UUID.randomUUID();
    }

    /** Closes the one-tap page; none is ever open here. */
    public void quitActivity() {
    }
}
