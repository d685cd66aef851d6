/*
 * Declares the alert, toast and progress calls an activity offers, so screens can use them without
 * knowing how they are shown.
 */
package com.evredex.fxy.framework.util;

import android.content.DialogInterface;

/**
 * What an activity offers for dialogs, toasts and progress (BaseActivity implements it through
 * ActivityHelper).
 */
public interface ActivityResponsable {

    void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
               String cancelBtnText, DialogInterface.OnClickListener cancelListener);

    /**
     * The extra Boolean sets whether the back key can dismiss the alert.
     */
    void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
               String cancelBtnText, DialogInterface.OnClickListener cancelListener, Boolean cancelable);

    void toast(String message);

    void showProgressDialog(String message);

    /**
     * cancelListener runs when the user cancels the progress dialog.
     */
    void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    void dismissProgressDialog();
}
