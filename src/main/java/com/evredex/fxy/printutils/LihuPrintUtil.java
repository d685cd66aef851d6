/*
 * Connects to a Bluetooth printer over SPP and turns its replies into app-wide state and EventBus
 * messages. initPrint must run first: it fills the static BluetoothApi and printer-port fields
 * that the static request methods use, and subscribes one listener for connection changes and one
 * for incoming bytes. Replies carry no tag saying which request they answer, so the static dotype
 * field records the pending query. The data listener parses each packet according to that field,
 * then often sets the next type and sends the next request. After a connection this normally runs
 * the battery, serial number, version and shut-off time queries in turn. Results land in static
 * fields of MyApplication and Contants, and printer error codes can open ErrorDialogActivity.
 */
package com.evredex.fxy.printutils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.drarilor.bt.BluetoothApi;
import com.drarilor.bt.listener.OnBluetoothConnectStateListener;
import com.drarilor.bt.listener.OnBluetoothScanListener;
import com.drarilor.bt.listener.OnTransDataListener;
import com.drarilor.bt.utils.PrinterConst;
import com.drarilor.bt.utils.StringUtils;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.model.EquitmentBean;
import com.evredex.fxy.model.RfidBO;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.ServiceUtils;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.dialog.ErrorDialogActivity;
import com.draneTo.command.PrinterPort_A80;
import com.draneTo.command.PrinterPort_MiniBase;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every instance shares the static printer objects and dotype; an instance only supplies the
 * Context that initPrint hands to the listeners it creates.
 */
public class LihuPrintUtil {

    /**
     * Shared by all instances; null until initPrint runs and again after destory.
     */
    public static BluetoothApi bluetoothApi;
    public static PrinterPort_MiniBase printerPortMiniBase;
    public static PrinterPort_A80 printerPortA80;
    public Context mContext;
    public static OnBluetoothScanListener onBluetoothScanListener;
    protected ProgressDialog progressDialog;
    /**
     * Kind of reply the printer is expected to send next; the data listener picks its parse branch
     * from this, and most branches reset it to OTHER or advance it to the next query.
     */
    public static PrinterConst.DOTYPE dotype = PrinterConst.DOTYPE.OTHER;
    private static final String TAG = "AYPrintUtil";
    private OnBluetoothConnectStateListener onBluetoothConnectStateListener = null;
    /**
     * Value last passed to setShutTime, kept so the SETSHUTTIME branch can copy it into
     * MyApplication when the printer acknowledges.
     */
    private static int lastShutTime;

    public LihuPrintUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the shared BluetoothApi, or null when initPrint has not run or destory has cleared
     * it; the connect callback uses this as a guard before querying the battery.
     */
    public static BluetoothApi getPrintPP() {
        if (bluetoothApi == null) {
            return null;
        }
        return bluetoothApi;
    }

    /**
     * Clears the static printer objects for all instances; the static request methods dereference
     * printerPortMiniBase, so initPrint must run again before any of them is called.
     */
    public void destory(){
        bluetoothApi = null;
        printerPortMiniBase = null;
        printerPortA80 = null;
        onBluetoothConnectStateListener = null;
    }

    /**
     * Both ports wrap the same BluetoothApi, and the listeners keep this instance's mContext for
     * launching the error dialog and saving preferences.
     */
    public void initPrint() {
        bluetoothApi = BluetoothApi.getInstance(mContext);
        printerPortMiniBase = new PrinterPort_MiniBase(bluetoothApi);
        bluetoothApi.setBtType(PrinterConst.BTTYPE.BT_SPP);
        printerPortA80 = new PrinterPort_A80(bluetoothApi);
        onBluetoothConnectStateListener=new OnBluetoothConnectStateListener() {
            @Override
            public void onBluetoothConnecting() {
                Log.e("", "开始连接");
                EventBus.getDefault().post(new EventBusEntity("LINK"));
            }

            @Override
            public void onBluetoothConnected(BluetoothDevice device) {
                Log.e("", "连接成功");
                EventBus.getDefault().post(new EventBusEntity("LINK_SUCESS"));
                bluetoothApi.stopScan();

                MyApplication.isConnected = true;
                MyApplication.device_address = device.getAddress();
                MyApplication.device_name = device.getName();
                MyApplication.blue_name = device.getName();
                MyApplication.isHandLink = false;
                // Starts the query chain: the battery reply leads to serial number, then firmware
                // version, then shut-off time, each sent from the data listener when the previous
                // reply arrives.
                if (getPrintPP() != null) {
                    printerBatteryVol();
                }
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));

                // Label (DEVICE_LIST_HAND) and small (DEVICE_LIST_2) printers: only their type is kept.
                for (String prefix : Contants.DEVICE_LIST_2) {
                    if (device.getName() != null && device.getName().startsWith(prefix)) {
                        MyApplication.device_type = prefix;
                    }
                }
                for (String prefix : Contants.DEVICE_LIST_HAND) {
                    if (device.getName() != null && device.getName().startsWith(prefix)) {
                        MyApplication.device_type = prefix;
                    }
                }
                // A4 prefixes are checked last, so they override a match from the two lists above;
                // within each list the last matching prefix wins. For a new A4 address the saved
                // device list is replaced by this one device and stored as JSON under "equitment".
                for (int i = 0; i < Contants.DEVICE_LIST_A4.length; i++) {
                    if (device.getName() != null && device.getName().startsWith(Contants.DEVICE_LIST_A4[i])) {
                        MyApplication.device_type = Contants.DEVICE_LIST_A4[i];
                        if(PrintUtil.isNewDevice(mContext,device.getAddress())){
                            List<DeviceItem> a4DeviceList = PrintUtil.getA4DeviceList(mContext);
                            // Clearing before adding keeps at most one A4 printer in the stored
                            // list.
                            a4DeviceList.clear();
                            a4DeviceList.add(new DeviceItem(device.getName(), device.getAddress(), ""));
                            SPUtil.put(mContext, "equitment", JSON.toJSONString(a4DeviceList));
                        }
                    }
                }
            }

            @Override
            public void onBluetoothConnectionFailed() {
                EventBus.getDefault().post(new EventBusEntity("LINK_FAIL"));
                Log.e("", "连接失败");
            }

            @Override
            public void onBluetoothDisconnected(boolean isManual) {
                Log.e("", "断开连接");
                // Only the flag is cleared; the stored address, name and type stay in
                // MyApplication.
                MyApplication.isConnected = false;
                EventBus.getDefault().post(new EventBusEntity("DEVICE_DELETE",""));
            }
        };
        bluetoothApi.subscribePrinterConnectStateListener(onBluetoothConnectStateListener);
        bluetoothApi.subscribePrinterTransDataListener(new OnTransDataListener() {

            @Override
            public void onReceiveData(byte[] data) {
                Log.e("onReceiveData", StringUtils.Bytes2HexString(data));
                Log.e("onReceiveData", dotype + "");
                String receiveString = StringUtils.Bytes2HexString(data);
                Log.e("receiveString", receiveString);

                // A80 print acknowledgements are handled first and return early, so the dotype
                // switch below is skipped and any pending query keeps waiting for its reply. Page
                // type 0 expects a first byte of 0xAA, page type 1 the bytes 0x4F 0x4B.
                if(MyApplication.isConnected&&MyApplication.device_type.contains("A80")){
                    if(Contants.A4_PAGE_TYPE==0&&data!=null&&data.length>=1&&data[0]==(byte) 0xaa){
                        Log.e(TAG, "连续纸成功");
                        EventBus.getDefault().post(new EventBusEntity("PRINT_A4"));
                        return;
                    }
                    if(Contants.A4_PAGE_TYPE==1&&data!=null&&data.length>=2&&data[0]==(byte) 0x4f&&data[1]==(byte) 0x4b){
                        Log.e(TAG, "折叠纸成功");
                        EventBus.getDefault().post(new EventBusEntity("PRINT_A4"));
                        return;
                    }
                }

                // Only two-byte packets starting with 0xFF are treated as status reports here;
                // other two-byte packets skip this block and reach the switch untouched.
                if (data != null && data.length == 2) {
                    // Two-byte status report: 0xFF followed by the error code
                    boolean is=true;
                    // Each known code sets one error flag and sets is to false; codes 1 and 2 also
                    // post PRINT_A4_RESUME. Any other code, such as 0xFF 0x00, leaves is true and
                    // clears all seven flags.
                    if (data[0] == -1) {
                        if(data[1] == 2){
                            is =false;
                            Contants.error_kaigai=true;
                            EventBus.getDefault().post(new EventBusEntity("PRINT_A4_RESUME"));
                        }
                        if(data[1]==1){
                            is =false;
                            Contants.error_zhizhang=true;

                            EventBus.getDefault().post(new EventBusEntity("PRINT_A4_RESUME"));

                            // The paper fault also re-reads the paper's RFID label, but only when
                            // idle and connected; RFID_INFO is nulled first, so it stays null if
                            // the reply never parses.
                            if (!MyApplication.isPrinting&&MyApplication.isConnected){
                                MyApplication.RFID_INFO=null;
                                dotype = PrinterConst.DOTYPE.RFIDINFO;
                                printerPortMiniBase.getRFIDInfor();
                            }

                        }
                        if(data[1]==4){
                            is =false;
                            Contants.error_dianchi_low=true;
                        }
                        if(data[1]==3){
                            is =false;
                            Contants.error_wendu_high=true;
                        }
                        if(is){
                            Contants.error_dianchi_bad=false;
                            Contants.error_dianchi_low=false;
                            Contants.error_kaigai=false;
                            Contants.error_wendu_high=false;
                            Contants.error_wendu_low=false;
                            Contants.error_zhizhang=false;
                            Contants.error_rfid=false;
                        }

                        // When the error dialog is already in front it is only told to refresh;
                        // otherwise it is launched if any of the six hardware flags is set
                        // (error_rfid is not checked), and error_resume records whether none was.
                        // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an
                        // Activity.
                        if(ServiceUtils.isActivityForeground(mContext,"com.evredex.fxy.views.dialog.ErrorDialogActivity")){

                            EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE",""));
                        }else{
                            if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang){
                                Contants.error_resume=false;
                                Intent detail = new Intent(mContext, ErrorDialogActivity.class);
                                detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(detail);
                            }else {
                                Contants.error_resume=true;
                            }

                        }
                        // Clears the six flags 2000 ms later, so each report acts as a short-lived
                        // event; new Handler() binds to the looper of the thread delivering this
                        // callback, which must have one.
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
                }else if(data.length>2&&data[0] == -6&&data[1] ==1){
                    // Reached for packets longer than two bytes starting 0xFA 0x01 (-6 and 1 as
                    // signed bytes); dotype becomes RFIDINFO before the request, so the switch
                    // below already parses this same packet as paper info.
                    dotype = PrinterConst.DOTYPE.RFIDINFO;
                    printerPortMiniBase.getRFIDInfor();
                }else if(data.length>2&&data[0] == -1&&data[1] ==1){
                    // Reached for packets longer than two bytes starting 0xFF 0x01; the stored
                    // paper info is dropped and the UI is asked to refresh.
                    MyApplication.RFID_INFO=null;
                    EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));
                }

                // Runs for every packet not consumed by the A80 check, including status packets
                // already handled above, so a status report arriving while a query is pending is
                // parsed as that query's reply.
                switch (dotype) {
                    // Replies to these queries are not read; the state just returns to OTHER.
                    case BTNAME:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case BTVERSION:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case UID:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case MAC:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case BATTERYVOL:
                        // The level is stored as the signed decimal value of one byte: one-byte
                        // replies use data[0], two-byte replies data[1], e.g. 0x00 0x55 gives
                        // "85".
                        if(data!=null&&data.length==1){
                            MyApplication.device_ele = data[0]+"";
                        }
                        if(data!=null&&data.length==2){
                            MyApplication.device_ele = data[1]+"";
                        }
                        Log.e("A80电量",MyApplication.device_ele);
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));

                        // Advances the chain: the next packet is read as the serial number.
                        dotype = PrinterConst.DOTYPE.PRINTERSN;
                        LihuPrintUtil.printerSN();
                        break;
                    case PRINTERSN:
                        if(data!=null &&data.length>=0){
                            // Decoded with the platform default charset; a null packet skips the
                            // store, but the chain still advances.
                            MyApplication.device_sn = new String(data);
                        }
                        dotype = PrinterConst.DOTYPE.PRINTERVERSION;
                        LihuPrintUtil.printerVersion();
                        break;
                    case PRINTERVERSION:
                        if(data!=null &&data.length>=0){
                            MyApplication.device_version = new String(data);
                        }
                        // Last step of the chain: asks for the shut-off time through the instance
                        // method of the object that ran initPrint.
                        dotype = PrinterConst.DOTYPE.GETSHUTTIME;
                        printerGetShuttime();
                        break;
                    case PRINTERINFOR:

                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case PRINTERMODEL:
                        if(data!=null &&data.length>=0){
                            MyApplication.device_mode = new String(data);
                        }

                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case PRINTRESULT:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case SETDENSITY:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        if (data != null && data.length >= 2) {
                            byte param;
                            if (data[0] == 0x4f) {
                                param = data[1];
                            }
                        }
                        break;
                    case SETSHUTTIME:
                        // An acknowledgement of 0x4F 0x4B copies lastShutTime, e.g. 30 after
                        // setShutTime(30), into device_close_time; either way a paper-info read
                        // follows.
                        if (data != null && data.length >= 2) {
                            if (data[0] == 0x4f && data[1] == 0x4b) {
                                MyApplication.device_close_time = lastShutTime + "";
                            }
                        }
                        dotype = PrinterConst.DOTYPE.RFIDINFO;
                        printerPortMiniBase.getRFIDInfor();
                        break;
                    case GETSHUTTIME:
                        // The two bytes form an unsigned big-endian number; & 0xFF stops sign
                        // extension, so 0x01 0x2C gives 1*256+44 = 300. Other lengths keep the old
                        // value, but the status event and reset still happen.
                        if (data != null && data.length == 2) {
                            int a = data[0] & 0xFF;
                            int b = data[1] & 0xFF;
                            MyApplication.device_close_time = a*256+b+"";

                        }
                        EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case SETDATE:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;

                    case EncryptedInfor:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;

                    case UIDANDInfor:
                        dotype = PrinterConst.DOTYPE.OTHER;
                        break;
                    case PRINTERSTATUS:
                        // Single-byte status: 0 clears all flags, 2, 4 and 8 each set one flag,
                        // and any other value clears all flags too. Values are matched exactly, so
                        // 6 matches none of them and clears everything.
                        if (data != null && data.length == 1) {

                            boolean is=true;
                            // Sets is to false so the clear-all block below is skipped; the flags
                            // are already cleared here.
                            if(data[0]==0x00){
                                is=false;
                                Contants.error_dianchi_bad=false;
                                Contants.error_dianchi_low=false;
                                Contants.error_kaigai=false;
                                Contants.error_wendu_high=false;
                                Contants.error_wendu_low=false;
                                Contants.error_zhizhang=false;
                                Contants.error_rfid=false;
                            }
                            if(data[0]==2){
                                is =false;
                                Contants.error_kaigai=true;
                                EventBus.getDefault().post(new EventBusEntity("PRINT_A4_RESUME"));
                            }
                            if(data[0]==4){
                                is =false;
                                Contants.error_zhizhang=true;

                                EventBus.getDefault().post(new EventBusEntity("PRINT_A4_RESUME"));

                                // Same paper re-read as for two-byte status code 1 above.
                                if (!MyApplication.isPrinting&&MyApplication.isConnected){
                                    MyApplication.RFID_INFO=null;
                                    dotype = PrinterConst.DOTYPE.RFIDINFO;
                                    printerPortMiniBase.getRFIDInfor();
                                }

                            }
                            if(data[0]==8){
                                is =false;
                                Contants.error_dianchi_low=true;
                            }
                            if(is){
                                Contants.error_dianchi_bad=false;
                                Contants.error_dianchi_low=false;
                                Contants.error_kaigai=false;
                                Contants.error_wendu_high=false;
                                Contants.error_wendu_low=false;
                                Contants.error_zhizhang=false;
                                Contants.error_rfid=false;
                            }

                            // Same dialog launch and delayed reset as for the two-byte reports
                            // above.
                            if(ServiceUtils.isActivityForeground(mContext,"com.evredex.fxy.views.dialog.ErrorDialogActivity")){
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS_CHANGE",""));
                            }else{
                                if(Contants.error_dianchi_bad||Contants.error_dianchi_low||Contants.error_kaigai||Contants.error_wendu_high||Contants.error_wendu_low||Contants.error_zhizhang){
                                    Contants.error_resume=false;
                                    Intent detail = new Intent(mContext, ErrorDialogActivity.class);
                                    detail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(detail);
                                }else {
                                    Contants.error_resume=true;

                                }

                            }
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
                    break;
                    case RFIDINFO:
                        // dotype is left at RFIDINFO, so later packets are also decoded as paper
                        // info until another request changes it. gb2312 is a standard Chinese
                        // character set; packets with fewer than four fields are ignored and extra
                        // fields are dropped.
                        try {

                            byte[] bytes = data;
                            String code = new String(bytes, "gb2312");
                            // Paper info arrives as "name|width|height|color"
                            String[] split = code.split("\\|");
                            if(split.length>=4){
                                String s = "型号: " + split[0] + "宽度: " + split[1] + "高度: " + split[2] + "颜色: " + split[3];
                                RfidBO rfidBO = new RfidBO();
                                rfidBO.setColor(split[3]);
                                rfidBO.setName(split[0]);
                                rfidBO.setWidth(split[1]);
                                rfidBO.setHeight(split[2]);
                                MyApplication.RFID_INFO=rfidBO;
                                Log.e(TAG,"纸张信息: "+s);
                                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS",""));
                            }
                        } catch (Exception e3) {
                            // Any exception, such as an unsupported charset, is only printed, and
                            // the stored paper info is left as it was.
                            e3.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSentData(int i) {

            }
        });
    }

    /**
     * Builds a new dialog on every call and replaces the field; showing it needs mContext to be an
     * Activity.
     */
    protected void showprogress() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("连接中");
        progressDialog.setCancelable(true);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle("提示");
        progressDialog.show();
    }

    /**
     * Formats one byte as two upper-case hex digits; Formatter adds 256 to negative values, so -1
     * gives "FF".
     */
    private String Byte2Hex(Byte inByte)
    {
        return String.format("%02x", new Object[] { inByte }).toUpperCase();
    }

    /**
     * Starts a connection to the printer at address unless one is already marked connected; an
     * empty or null address does nothing.
     */
    public void setLinkDevice(Activity activity, String address) {
        Log.e("SppFragment", "onItemClick");
        if (TextUtils.isEmpty(address)) {

            return;
        }
        if (!MyApplication.isConnected) {

            // When nothing is initialized yet, a new instance on the application context fills the
            // static fields, so the listeners then use the application context rather than this
            // instance's.
            if(bluetoothApi==null){
                new LihuPrintUtil(mContext.getApplicationContext()).initPrint();
            }
            bluetoothApi.stopScan();

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // getRemoteDevice throws IllegalArgumentException for a malformed address; the device
            // is registered with the server before the connect attempt starts, whether or not that
            // attempt succeeds.
            BluetoothDevice mdevice = bluetoothAdapter.getRemoteDevice(address);
            EquitmentBean equitmentBean=new EquitmentBean();
            equitmentBean.setAddress(mdevice.getAddress());
            equitmentBean.setName(mdevice.getName());
            addDevice(activity,equitmentBean);
            // connect runs on its own thread so the caller is not blocked; exceptions are caught
            // and discarded, so the outcome is seen only through the connect-state listener.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bluetoothApi.connect(mdevice);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Posts the device's MAC address and name to the collect_new_machine endpoint; the reply is
     * only logged on success and is not awaited by the caller.
     */
    public void addDevice(Activity activity,EquitmentBean peripheralBO) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mac_address", peripheralBO.getAddress());
        params.put("model_name", peripheralBO.getName());
        FeioouService.postOkhttp(activity, ParamUtil.requestBody(params), ServiceInterface.collect_new_machine
                , new FeioouService.Listener() {
                    @Override
                    public void onFinish(boolean success, String message, String entity) {
                        if (success) {
                            Log.e("add","sucess");
                        }
                    }


                });
    }


    /**
     * dotype is not changed, so any reply is parsed under the current state.
     */
    public void selfTestPage() {
        printerPortMiniBase.selfTestPage();
    }


    /**
     * Sets dotype before sending so the reply is read in the BATTERYVOL branch, which then drives
     * the rest of the query chain.
     */
    public static void printerBatteryVol() {
        dotype = PrinterConst.DOTYPE.BATTERYVOL;
        printerPortMiniBase.printerBatteryVol();
    }


    /**
     * Does not set dotype, so the reply is parsed under whatever state is current; the MAC branch
     * is reached only if a caller sets MAC first.
     */
    public static void printerMac() {
        printerPortMiniBase.printerMac();
    }

    /**
     * Callers must set dotype to PRINTERVERSION first, as the data listener does in the chain.
     */
    public static void printerVersion() {
        printerPortMiniBase.printerVersion();
    }


    /**
     * Callers must set dotype to PRINTERSN first, as the BATTERYVOL branch does.
     */
    public static void printerSN() {
        printerPortMiniBase.printerSN();
    }

    /**
     * The reply is stored in device_mode only if the caller has set dotype to PRINTERMODEL.
     */
    public static void printerModel() {
        printerPortMiniBase.printerModel();
    }


    /**
     * dotype is not changed here, so the reply is parsed under the current state.
     */
    public void setDensity(int param) {
        printerPortMiniBase.setDensity(param);
    }

    /**
     * Records the requested time before sending so an acknowledgement can be copied into
     * MyApplication; the SETSHUTTIME branch handles it only when dotype has been set to
     * SETSHUTTIME.
     */
    public static void setShutTime(int time) {
        lastShutTime = time;
        printerPortMiniBase.setShutTime(time);
    }

    /**
     * Instance method, so the listener calls it on the object that ran initPrint; its reply is
     * read in the GETSHUTTIME branch.
     */
    private void printerGetShuttime() {
        printerPortMiniBase.getShutTime();
    }


    /**
     * Sets PRINTERSTATUS before sending so the single-byte reply goes to the status branch.
     */
    public static void printerStatus() {
        dotype = PrinterConst.DOTYPE.PRINTERSTATUS;
        printerPortMiniBase.printerStatus();
    }


}
