// Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin), a one-tap sign-in service that can't be had here: only
// the members this app calls.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {

    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
