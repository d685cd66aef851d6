/*
 * Wraps one shared CPrinterSdk instance, connects it to a Bluetooth printer and turns its
 * asynchronous callbacks into app state. The state lives in MyApplication and Contants, and the
 * callbacks also post EventBus events and launch dialog activities. setLinkAYDevice creates the
 * SDK and connects on a background thread. When the SDK reports success, getDeviceInfomation
 * queues a series of device queries. The answers come back through the Vtr_* callbacks, which
 * store them as global fields for other screens to read.
 */
package com.evredex.fxy.printutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ClickUtils;
import com.evredex.fxy.utils.ServiceUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.ErrorDialogActivity;
import com.evredex.fxy.views.dialog.UnlinkDialogActivity;
import com.zhifujiwen.jiaziisdk.CPrinterSdk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JrpPrintUtil {
    public Context mContext;
    private static final String TAG = "AYPrintUtil";
    public DeviceItem mDevice ;

    /**
     * Static, so every JrpPrintUtil instance shares one SDK object and the single callback
     * installed by whichever instance first ran initPrint.
     */
    public static CPrinterSdk printPP;
    public static OPERATETYPE operatetype=OPERATETYPE.OPERATE_PRINTERSN;

    public JrpPrintUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Creates the SDK at most once; later calls return at once and leave the existing callback,
     * and the mContext it captured, in place.
     */
    public void initPrint() {
        if (printPP != null) {
            return;
        }
        printPP = new CPrinterSdk();
        printPP.Init();
        printPP.oCallback = new CPrinterSdk.Interface() {

            @Override
            public void ConnectStatus_String(String str) {
                // Any string other than exactly "success" is treated as a failed connection.
                if ("success".equals(str)) {
                    ToastUtil.toast("连接成功");
                    MyApplication.isConnected=true;
                    // new Handler() binds to the calling thread's Looper, so this callback must
                    // arrive on a Looper thread. The status event fires 500 ms later, while the
                    // info queries start right away.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                        }
                    }, 500);
                    getDeviceInfomation();
                } else {
                    ToastUtil.toast("连接失败");
                    MyApplication.isConnected=false;
                }
            }

            // Clears the stored address and type so later screens see no device, then shows the
            // unlink dialog.
            @Override
            public void DeviceDisconnected() {
                ToastUtil.toast("设备断开");
                MyApplication.isConnected=false;
                MyApplication.device_address="";
                MyApplication.device_type="";
                Intent intent = new Intent(mContext, UnlinkDialogActivity.class);
                // NEW_TASK is needed because mContext can be the application context, as it is
                // when setLinkAYDevice creates the SDK, and starting an activity from a
                // non-activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
                EventBus.getDefault().post(new EventBusEntity("PRINT_A4_CLEAR", ""));
            }

            @Override
            public void Vtr_GetVersion(String str) {
                Log.e("device_sn", "" + str);
                MyApplication.device_version = str;
            }

            @Override
            public void Vtr_GetSn(String str) {
                Log.e("device_sn", "" + str);
                MyApplication.device_sn = str;
            }

            // These overrides keep the SDK interface complete but discard their results.
            @Override
            public void Vtr_FirmwareOverTheAir_String(String str) {

            }

            @Override
            public void Vtr_GetBluetoothMac(String str) {

            }

            @Override
            public void Vtr_GetBluetoothName(String str) {

            }

            @Override
            public void Vtr_GetBuzzer_String(String str) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetCache(int i) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetDensity(int i) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetDpi(int i) {

            }

            @Override
            public void Vtr_GetInformation_String(String str) {

            }

            @Override
            public void Vtr_GetModel(String str) {

            }

            @Override
            public void Vtr_GetPaperType_String(String str) {

            }

            @Override
            public void Vtr_GetPrintMileage(int i) {

            }

            @Override
            public void Vtr_GetWifiConfig_String(String str) {

            }



            @Override
            public void Vtr_SetWifiConfig_String(String str) {

            }
            // Parses the status text by substring, so one report can raise several error flags.
            // For example, text containing both "低压" and "无纸" sets error_dianchi_low and
            // error_zhizhang.
            @Override
            public void Vtr_GetStatus_String(String str) {
                Log.e("sResult", str);
                // 开盖、过热、低压、无纸
                boolean normal_status =true;
                if (str.contains("开盖")) {
                    Log.e("Main", "开盖");
                    Contants.error_kaigai = true;
                    normal_status=false;
                }
                if (str.contains("高温")) {
                    Log.e("Main", "过热");
                    Contants.error_wendu_high = true;
                    normal_status=false;
                }
                if (str.contains("低压")) {
                    Log.e("Main", "低压");
                    Contants.error_dianchi_low = true;
                    normal_status=false;
                }
                if (str.contains("无纸")) {
                    Log.e("Main", "无纸");
                    Contants.error_zhizhang = true;
                    normal_status=false;
                }
                // Only a report with none of the four markers clears the flags. This branch also
                // resets error_rfid, which the delayed reset below leaves untouched.
                if(normal_status){
                    Contants.error_dianchi_bad=false;
                    Contants.error_dianchi_low=false;
                    Contants.error_kaigai=false;
                    Contants.error_wendu_high=false;
                    Contants.error_wendu_low=false;
                    Contants.error_zhizhang=false;
                    Contants.error_rfid=false;
                }

                // If the error dialog is already showing, it is told to refresh from the flags
                // instead of being opened a second time.
                if (ServiceUtils.isActivityForeground(mContext, "com.evredex.fxy.views.dialog.ErrorDialogActivity")) {
                    EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE", ""));
                } else {
                    // error_rfid is not part of this check, so it alone never opens the dialog.
                    // error_resume records whether the latest report had no errors.
                    if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang){
                        Contants.error_resume=false;
                        Intent intent = new Intent(mContext, ErrorDialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }else{
                        Contants.error_resume=true;
                    }
                }
                // Clears the flags after 2 s, so each report leaves them set only briefly. Any
                // reader must consume them within that window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Contants.error_dianchi_bad=false;
                        Contants.error_dianchi_low=false;
                        Contants.error_kaigai=false;
                        Contants.error_wendu_high=false;
                        Contants.error_wendu_low=false;
                        Contants.error_zhizhang=false;
                    }
                },2000);


            }

            // Stores the raw level as text and notifies listeners to redraw the device status.
            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetBatteryStatus(int i) {
                Log.e("device_ele", "" + i);
                MyApplication.device_ele = String.valueOf(i);
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS"));
            }


            // Integer division truncates: a reported 150 is stored as "2", and anything under 60
            // becomes "0".
            @SuppressLint("DefaultLocale")
            @Override
            public void Vtr_GetPowerDownTime(int i) {
                Log.e("device_close_time", "" + i);
                MyApplication.device_close_time = String.valueOf(i / 60);
            }

            // Ignores the value it receives and posts PRINT_A4 on every call.
            @Override
            public void Vtr_GetPrintStatus(int i) {
                Log.e("Vtr_GetPrintStatus", "" + i);
                EventBus.getDefault().post(new EventBusEntity("PRINT_A4"));
            }

        };
    }

    /**
     * Appends two uppercase hex digits per byte, so {0x0A, (byte)0xFF} gives "0AFF" and an empty
     * array gives "". Formatter renders a negative Byte as unsigned.
     */
    private String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder();
        for(byte b:bArray){
            String sTemp = Byte2Hex(b);
            sb.append(sTemp);
        }
        return sb.toString();
    }

    private String Byte2Hex(Byte inByte) {
        return String.format("%02x", inByte).toUpperCase();
    }



    /**
     * Names the kinds of printer query. The static operatetype above defaults to
     * OPERATE_PRINTERSN.
     */
    public enum OPERATETYPE {
        NONE,
        OPERATE_STATUS,
        OPERATE_BATVOL,
        OPERATE_PRINTERSN,
        OPERATE_PRINTERMODEL,
        OPERATE_PRINTERVER,
        OPERATE_BTMAC,
        OPERATE_BTVER,
        OPERATE_BTNAME,
        OPERATE_TIME,
        OPERATE_NFC_UID,
        OPERATE_NFC_USED_LENGTH,
        OPERATE_NFC_REST_LENGTH,
        OPERATE_NFC_PAPER
        }



    /**
     * Makes sure both SDK helpers exist, using the application context, then connects in the
     * background. The caller activity is finished only on success.
     */
    public void setLinkAYDevice(final BaseActivity context, final DeviceItem info) {
        new JrpPrintUtil(context.getApplicationContext()).initPrint();
        if (LihuPrintUtil.bluetoothApi == null) {
            new LihuPrintUtil(context.getApplicationContext()).initPrint();
        }
        // Nothing happens while already connected, or when ClickUtils.isFastClick() returns false.
        if (!MyApplication.isConnected) {
            if (ClickUtils.isFastClick()) {
                new AsyncTask<Integer, Integer, Integer>() {

                    @Override
                    protected void onPreExecute() {
                        context.showLoading("");
                    }

                    // Runs the blocking Connect off the UI thread. Any non-zero SDK code is folded
                    // into 1, and a missing SDK or an empty MAC also yields 1 without attempting a
                    // connection.
                    @Override
                    protected Integer doInBackground(Integer... integers) {
                        int r = 1;
                        if (printPP != null && !TextUtils.isEmpty(info.mac)) {
                            r = printPP.Connect(info.mac);
                            if (r == 0) {
                                return 0;
                            }
                            return 1;
                        }
                        return r;
                    }

                    // Runs on the UI thread and dismisses the loading view in every case. On
                    // failure nothing else changes here.
                    @Override
                    protected void onPostExecute(Integer r) {
                        Log.e("link_result", "" + r);
                        context.dismissLoading();
                        if (r == 0) {
                            MyApplication.device_address = info.mac;
                            MyApplication.device_name = info.name;
                            MyApplication.blue_name = info.name;
                            // Every device linked through this path is recorded with the fixed
                            // type "FX42".
                            MyApplication.device_type = "FX42";
                            List<DeviceItem> list;
                            // Appends the device to the saved A4 list only when PrintUtil reports
                            // its MAC as new, which avoids duplicate entries. The whole list is
                            // stored again as JSON under "equitment".
                            if (PrintUtil.isNewDevice(context, info.mac)) {
                                list = PrintUtil.getA4DeviceList(context);
                                list.add(info);
                                SPUtil.put(context, "equitment", JSON.toJSONString(list));
                            }
                            context.finish();

                        }
                    }

                }.execute();
            }
        }
    }


    /**
     * Sends the SN query immediately, then battery, power-down time and version at 300, 600 and
     * 900 ms. The answers arrive later through the matching Vtr_* callbacks.
     */
    public static void getDeviceInfomation() {
        if (printPP != null) {
            printPP.Vtr_GetSn();
            // The delayed queries reuse the static printPP when they fire; each Handler posts to
            // the calling thread's Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    printPP.Vtr_GetBatteryStatus();
                }
            }, 300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    printPP.Vtr_GetPowerDownTime();
                }
            }, 600);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    printPP.Vtr_GetVersion();
                }
            }, 900);

        }

    }


}
