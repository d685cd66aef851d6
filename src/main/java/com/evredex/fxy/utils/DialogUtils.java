/*
 * Shows a connect or disconnect dialog for the printer module chosen by MyApplication.nowMoudle.
 * initDialog drops calls that come within 1000 ms via the shared ClickUtils timestamp, then picks
 * one of three builders. Each builder inflates dialog_devicelink, wires the link button to dismiss
 * and open LinkA4DialogActivity, and wires the unlink button to dismiss only. The shown dialog is
 * stored in the static deviceDialog, which the listeners read when clicked, and every builder
 * overwrites it.
 */
package com.evredex.fxy.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.fxy.R;
import com.evredex.fxy.printutils.LinkA4DialogActivity;
import com.evredex.fxy.views.MyApplication;

public class DialogUtils {
    private static AlertDialog.Builder scanDialogBuild;
    static AlertDialog scanDialog;
    private static AlertDialog.Builder deviceDialogBuild;
    /**
     * Holds the most recently shown device dialog. Listeners dismiss whatever is stored here at
     * click time.
     */
    static AlertDialog deviceDialog;
    /**
     * 打印页初始化弹窗
     * @param context
     */
    public static void initDialog(Context context) {
        // The timestamp is shared with every ClickUtils check, so a recent check elsewhere can
        // also block this call.
        if(ClickUtils.isFastClickToast1000()) {
            // Each module's connect dialog opens the link screen
            if (MyApplication.nowMoudle == 2) {
                initA4Dialog(context);
            } else if (MyApplication.nowMoudle == 1) {
                initBqDeviceDialog(context);
            } else {
                init2InchDialog(context);
            }
        }
    }
    public static void initA4Dialog(Context context) {
        deviceDialogBuild = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicelink, null);
        TextView linkBT = view.findViewById(R.id.btn_link);
        TextView unLinkBT = view.findViewById(R.id.btn_unlink);
        linkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                }
                // The dialog is dismissed first, then the link screen opens from the context
                // captured by this listener.
                Intent intent = new Intent(context, LinkA4DialogActivity.class);
                context.startActivity(intent);
            }
        });
        unLinkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                }
            }
        });
        deviceDialogBuild.setView(view);
        // Cancelable, so back or an outside tap also closes the dialog, and deviceDialog then
        // still points at that dismissed instance.
        deviceDialogBuild.setCancelable(true);
        // show() builds and displays the dialog. Its result is stored before the user can click,
        // so the listeners find it set.
        deviceDialog = deviceDialogBuild.show();
    }
    /**
     * Same layout, buttons and target screen as the A4 dialog.
     */
    public static void init2InchDialog(Context context) {
        deviceDialogBuild = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicelink, null);
        TextView linkBT = view.findViewById(R.id.btn_link);
        TextView unLinkBT = view.findViewById(R.id.btn_unlink);
        linkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                }
                context.startActivity(new Intent(context, LinkA4DialogActivity.class));
            }
        });
        unLinkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceDialog != null) {
                    deviceDialog.dismiss();
                }
            }
        });
        deviceDialogBuild.setView(view);
        deviceDialogBuild.setCancelable(true);
        deviceDialog = deviceDialogBuild.show();
    }
    public static void initBqDeviceDialog(Context context) {
        deviceDialogBuild = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_devicelink, null);
        TextView linkBT = view.findViewById(R.id.btn_link);
        TextView unLinkBT = view.findViewById(R.id.btn_unlink);
        linkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check here. This relies on deviceDialog being assigned by
                // show() below before any click can happen.
                deviceDialog.dismiss();
                context.startActivity(new Intent(context, LinkA4DialogActivity.class));
            }
        });
        unLinkBT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceDialog.dismiss();
            }
        });
        deviceDialogBuild.setView(view);
        deviceDialogBuild.setCancelable(true);
        deviceDialog = deviceDialogBuild.show();
    }
}
