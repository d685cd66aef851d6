// Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin), a one-tap sign-in service that can't be had here: only
// the members this app calls.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {

    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
