/*
 * Shows alert dialogs, one reusable progress dialog and toasts for a single activity. Only the
 * latest alert is kept, so a new alert replaces a visible one, and repeated progress calls update
 * the same dialog. Dialog calls do nothing once the activity is finishing.
 */
package com.evredex.fxy.framework.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Alert, progress and toast helpers bound to one activity.
 */
public class ActivityHelper {
    private final Activity mActivity;
    private AlertDialog mAlertDialog;
    private ProgressDialog mProgressDialog;

    public ActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
                      String cancelBtnText, DialogInterface.OnClickListener cancelListener) {
        // The six-argument form always makes the alert cancelable.
        alert(title, message, confirmBtnText, confirmListener, cancelBtnText, cancelListener, true);
    }

    public void alert(String title, String message, String confirmBtnText, DialogInterface.OnClickListener confirmListener,
                      String cancelBtnText, DialogInterface.OnClickListener cancelListener, Boolean cancelable) {
        // A dialog cannot be shown for a finishing activity, so the call is dropped.
        if (mActivity.isFinishing()) {
            return;
        }
        // Dismisses the previous alert so alerts never stack.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // A null button text leaves that button out.
        if (confirmBtnText != null) {
            builder.setPositiveButton(confirmBtnText, confirmListener);
        }
        if (cancelBtnText != null) {
            builder.setNegativeButton(cancelBtnText, cancelListener);
        }
        // A null cancelable counts as true.
        builder.setCancelable(cancelable == null || cancelable);
        mAlertDialog = builder.show();
    }

    /** A toast with the message and, when given, the points earned, e.g. "Signed in +5". */
    public void toastIntegral(String message, String integral) {
        // A null or empty integral shows the message alone.
        String text = TextUtils.isEmpty(integral) ? message : message + " +" + integral;
        // The application context keeps the toast from holding the activity.
        Toast.makeText(mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        showProgressDialog(message, true, null);
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (mActivity.isFinishing()) {
            return;
        }
        // The dialog is created on first use and then reused, so its message, cancelability and
        // listener are set again on every call.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setOnCancelListener(cancelListener);
        // Showing it only when hidden lets a second call just update the message.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no progress dialog exists yet or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
