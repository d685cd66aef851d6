/*
 * Runs a full-screen dialog that searches for nearby Bluetooth printers, lists them, and links to
 * one when a row is tapped or a QR code is scanned. onResume checks or requests permissions,
 * registers mReceiver for ACTION_FOUND, asks once to enable Bluetooth and checks GPS. doDiscovery
 * then resets deviceItemholder, seeds it with saved devices when a printer is connected, starts
 * discovery, rebuilds the adapter and schedules a 20-second timeout panel. mReceiver filters found
 * devices by name and adds unseen MACs to the same ITEMS list the adapter draws. Link progress
 * arrives as EventBus events, and MyApplication.isConnected and device_address decide how rows
 * look and what a tap does.
 */
package com.evredex.fxy.printutils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.model.DeviceItemholder;
import com.evredex.fxy.tools.ToastUtil;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.Contants;
import com.evredex.fxy.views.addequitment.EditEquipmentActivity;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.dialog.LocationDialogActivity;
import com.evredex.fxy.views.mine.CommonProListActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * deviceItemholder.ITEMS is the one list shared by the adapter, the receiver and both item
 * listeners, so every change to it is followed by a notifyDataSetChanged.
 */
public class LinkA4DialogActivity extends BaseActivity {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerMenu;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btn_scan)
    LinearLayout btnScan;
    @BindView(R.id.btn_refesh)
    LinearLayout btnRfesh;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.title_ly)
    LinearLayout titleLy;
    /**
     * Null until the first doDiscovery; mReceiver is registered just before doDiscovery in the
     * same permission callback, so the receiver finds it set.
     */
    public DeviceItemholder deviceItemholder = null;
    /**
     * Request code given to ScanUtil.startScan and matched in onActivityResult to pick up the scan
     * result.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 1;
    private MyDeviceAdapter myAdapter;
    @BindView(R.id.btn_research)
    TextView btnResearch;
    /**
     * Set in the permission callbacks of onResume; onPause unregisters mReceiver only when this is
     * true, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    boolean isRegister;//是否动态注册
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult acts only on
     * REQUEST_CODE_SCAN_ONE.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    // Set once enabling Bluetooth has been requested from onResume, so it is not asked again.
    private boolean enableBtAsked;
    /**
     * Shared by showDisDialog and showMakeDialog; each call replaces it, and the listeners dismiss
     * whichever dialog is current.
     */
    private ComDialog makeSureDialog;
    @BindView(R.id.ly_bluee)
    LinearLayout lyBluee;
    @BindView(R.id.ly_timeout)
    LinearLayout lyTimeout;
    @BindView(R.id.content_ly)
    LinearLayout contentLy;
    @BindView(R.id.empty_ly)
    RelativeLayout emptyLy;

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_device);
        // Set after setContentView so the window stretches to the full screen instead of wrapping
        // the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setFinishOnTouchOutside(true);
    }

    /**
     * Stopping discovery and unregistering here pairs with the registration in onResume, so each
     * return to this screen registers and searches afresh.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Null until a permission callback has run, or on a device without Bluetooth.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        if (isRegister) {
            unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 动态注册蓝牙广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // If any of the five permissions is missing, the explanation dialog is shown instead;
            // only when all are already granted does RxPermissions run, and it emits true only
            // when every requested permission is granted.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED
                    ||

                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                showPowerDialog("搜索蓝牙设备需要授权手机的定位权限、蓝牙权限", new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Set before registerReceiver so onPause knows the receiver
                                    // must be removed.
                                    isRegister = true;
                                    // getDefaultAdapter returns null on hardware without
                                    // Bluetooth, so every later use of mBtAdapter is null-checked.
                                    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                                    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                                    registerReceiver(mReceiver, filter);
                                    if (mBtAdapter != null) {
                                        // enableBtAsked keeps the prompt from reappearing, because
                                        // returning from the prompt resumes this activity and runs
                                        // this callback again.
                                        if (!mBtAdapter.isEnabled() && !enableBtAsked) {
                                            Intent enableBt = new Intent(
                                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            enableBtAsked = true;
                                            startActivityForResult(enableBt, REQUEST_ENABLE_BT);

                                        }
                                    }

                                    isLocServiceEnable();
                                    // Runs even while the enable prompt is open; with the adapter
                                    // still off, startDiscovery starts nothing and only seeded
                                    // devices appear.
                                    doDiscovery();
                                }else{
                                    // On denial nothing is registered and isRegister keeps its
                                    // value.
                                    toast(getString(R.string.a4_fp_8));
                                }

                            }
                        });
            }

        } else {
            // Before Android 12 the same sequence runs with only the two location permissions.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                showPowerDialog("搜索蓝牙设备需要授权手机的定位权限、蓝牙权限", new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Same steps as the Android 12 branch: register, ask once to
                                // enable Bluetooth, check GPS, then search.
                                if (aBoolean) {
                                    isRegister = true;
                                    mBtAdapter = BluetoothAdapter.getDefaultAdapter();
                                    IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                                    registerReceiver(mReceiver, filter);
                                    if (mBtAdapter != null) {
                                        if (!mBtAdapter.isEnabled() && !enableBtAsked) {
                                            Intent enableBt = new Intent(
                                                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                            enableBtAsked = true;
                                            startActivityForResult(enableBt, REQUEST_ENABLE_BT);
                                        }
                                    }
                                    isLocServiceEnable();
                                    doDiscovery();
                                }else{
                                    toast(getString(R.string.a4_fp_8));
                                }
                            }
                        });
            }

        }


    }

    //判断定位服务是否开启
    public void isLocServiceEnable() {
        // Only the GPS provider is tested; when it is off LocationDialogActivity is opened, and
        // the search still goes on.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            jumpToOtherActivity(new Intent(this, LocationDialogActivity.class), true);
        }
    }


    private BluetoothAdapter mBtAdapter;

    /**
     * Restarts the search from a fresh list, sets the initial panels, rebuilds the adapter over
     * that list, and arms a 20-second check of the result.
     */
    private void doDiscovery() {

        // A new holder per search drops rows from the previous search; clearing both collections
        // leaves it empty before seeding.
        deviceItemholder = new DeviceItemholder();
        deviceItemholder.ITEMS.clear();
        deviceItemholder.ITEM_MAP.clear();
        // 如果已连接 加载已连接设备列表
        if (MyApplication.isConnected) {
            deviceItemholder.ITEMS.addAll(PrintUtil.getA4DeviceList(LinkA4DialogActivity.this));
        } else {
            PrintUtil.clearEquitment(LinkA4DialogActivity.this);
        }
        // With seeded rows the list shows at once; otherwise the searching panel shows until the
        // receiver adds something.
        if (deviceItemholder.ITEMS.size() > 0) {
            recyclerMenu.setVisibility(View.VISIBLE);
            searchLy.setVisibility(View.GONE);
            lyTimeout.setVisibility(View.GONE);

        } else {
            searchLy.setVisibility(View.VISIBLE);
            recyclerMenu.setVisibility(View.GONE);
            lyTimeout.setVisibility(View.GONE);
        }

        // Cancelling a running discovery before startDiscovery restarts the scan cycle instead of
        // joining a half-finished one.
        if (mBtAdapter != null) {
            // If we're already discovering, stop it
            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            // Request discover from BluetoothAdapter
            mBtAdapter.startDiscovery();
        }
        // The adapter is rebuilt because the old one still holds the previous holder's ITEMS list.
        initView();


        // After 20000 ms an empty list swaps in the timeout panel and hides the Bluetooth panel;
        // any rows keep the list visible. Example: nothing found within 20 s gives lyTimeout
        // VISIBLE and lyBluee GONE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时执行的代码
                if (deviceItemholder.ITEMS.size() == 0) {
                    lyBluee.setVisibility(View.GONE);
                    lyTimeout.setVisibility(View.VISIBLE);
                    searchLy.setVisibility(View.GONE);
                    recyclerMenu.setVisibility(View.GONE);
                } else {
                    lyBluee.setVisibility(View.VISIBLE);
                    lyTimeout.setVisibility(View.GONE);
                    searchLy.setVisibility(View.GONE);
                    recyclerMenu.setVisibility(View.VISIBLE);
                }
            }
        }, 20000);

    }


    /**
     * Sets up the RecyclerView and attaches click listeners that decide between enabling
     * Bluetooth, editing, disconnecting or linking.
     */
    private void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMenu.setLayoutManager(layoutManager);
        recyclerMenu.setNestedScrollingEnabled(false);
        recyclerMenu.setItemAnimator(new DefaultItemAnimator());


        //初始化设备列表适配器
        myAdapter = new MyDeviceAdapter(R.layout.item_equitment, deviceItemholder.ITEMS);
        recyclerMenu.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //添加打印机
                // 如果蓝牙没开启

                if (mBtAdapter != null) {

                    // With Bluetooth off the tap only raises the enable prompt; the user must tap
                    // again once it is on.
                    if (!mBtAdapter.isEnabled()) {

                        Intent enableBt = new Intent(
                                BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBt, REQUEST_ENABLE_BT);
                        return;
                    }
                }

                // Tapping the printer that is already connected opens its edit screen instead of
                // linking again.
                if (deviceItemholder.ITEMS.size() > 0 && MyApplication.isConnected && MyApplication.device_address.equals(deviceItemholder.ITEMS.get(position).mac)) {
                    jumpToOtherActivity(new Intent(LinkA4DialogActivity.this, EditEquipmentActivity.class), false);
                    return;
                }

                // Tapping any other row while connected asks to disconnect first, so only one
                // printer is linked at a time.
                if (MyApplication.isConnected) {
                    showDisDialog();
                    return;
                }


                if (!MyApplication.isConnected) {

                    // The loading view stays until a LINK_SUCESS, LINK_FAIL or LINK_CANCEL event
                    // dismisses it in onEvent.
                    showLoading("");
                    // Routing is by name prefix: "A80" links through LihuPrintUtil by MAC, "FX42"
                    // through JrpPrintUtil with the whole item; for example "FX42-01" goes to
                    // JrpPrintUtil and any other name to LihuPrintUtil.
                    if (((DeviceItem) adapter.getData().get(position)).name.startsWith("A80")) {
                        new LihuPrintUtil(LinkA4DialogActivity.this).setLinkDevice(LinkA4DialogActivity.this, ((DeviceItem) adapter.getData().get(position)).mac);
                    } else if (((DeviceItem) adapter.getData().get(position)).name.startsWith("FX42")) {
                        new JrpPrintUtil(LinkA4DialogActivity.this).setLinkAYDevice(LinkA4DialogActivity.this, (DeviceItem) adapter.getData().get(position));
                    } else {
                        // label and small printers (BQ and main mode) use the same SDK link as the A80
                        new LihuPrintUtil(LinkA4DialogActivity.this).setLinkDevice(LinkA4DialogActivity.this, ((DeviceItem) adapter.getData().get(position)).mac);
                    }


                }

            }
        });
        // Only a long press on the connected row opens the delete dialog; returning true consumes
        // the press so the click listener does not also fire.
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                if (MyApplication.isConnected && MyApplication.device_address.equals(deviceItemholder.ITEMS.get(position).mac)) {
                    showMakeDialog(position);
                }

                return true;
            }
        });

    }

    /**
     * Confirming disconnects through LihuPrintUtil.bluetoothApi and clears the three MyApplication
     * fields that convert reads to mark the connected row.
     */
    private void showDisDialog() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.new_4));
        makeSureDialog.setCancleText(getString(R.string.cancel));
        makeSureDialog.setSureText(getString(android.R.string.ok));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // Rechecked on confirm because the connection may have dropped while the dialog
                // was open.
                if (MyApplication.isConnected) {
                    LihuPrintUtil.bluetoothApi.disconnect();
                    MyApplication.isConnected = false;
                    MyApplication.device_address = "";
                    MyApplication.device_type = "";
                }

            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Removes the row at position from both the saved list and ITEMS; the indexes line up because
     * doDiscovery seeds ITEMS with the saved list first and the receiver only adds after it.
     * Example: saved [X, Y] plus found Z gives ITEMS [X, Y, Z]; deleting Y removes index 1 from
     * both.
     */
    private void showMakeDialog(int position) {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent(getString(R.string.my_device_delete));
        makeSureDialog.setCancleText(getString(R.string.cancel));
        makeSureDialog.setSureText(getString(android.R.string.ok));
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                List<DeviceItem> deviceItemList = PrintUtil.getA4DeviceList(LinkA4DialogActivity.this);
                deviceItemList.remove(position);
                // The adapter keeps deviceItemholder.ITEMS, so the row is removed from it too.
                deviceItemholder.ITEMS.remove(position);
                myAdapter.notifyDataSetChanged();
                // Deleting the device also ends the connection and clears the shared connection
                // fields.
                if (MyApplication.isConnected) {
                    LihuPrintUtil.bluetoothApi.disconnect();
                    MyApplication.isConnected = false;
                    MyApplication.device_address = "";
                    MyApplication.device_type = "";
                }


            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Picks the linked-printer logo by substring; names containing neither "A80" nor "FX42" leave
     * the image view as it is.
     */
    private void setDevicelinkLogo(ImageView iv_bg, String device_name) {
        if (device_name.contains("A80")) {
            iv_bg.setImageResource(R.drawable.logo_a80_link);
        } else if (device_name.contains("A80H")) {
            iv_bg.setImageResource(R.drawable.logo_a80_link);
        } else if (device_name.contains("FX42")) {
            iv_bg.setImageResource(R.drawable.logo_a42_link);
        }
    }

    /**
     * Returns true at the first prefix that name starts with, checking arrays in order; with no
     * arrays or only empty ones it returns false. Example: "T10X" against {"T1"} gives true.
     */
    private static boolean startsWithAny(String name, String[]... lists) {
        for (String[] list : lists) {
            for (String prefix : list) {
                if (name.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设备搜索适配器
     */
    private class MyDeviceAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {

        public MyDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<DeviceItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceItem item) {
            TextView link_tv = helper.getView(R.id.link_tv);
            TextView iv_status = helper.getView(R.id.iv_status);
            ImageView iv_right = helper.getView(R.id.iv_right);

            ImageView iv_bg = helper.getView(R.id.logo);
            helper.setText(R.id.equipment_name, item.name);
            if (MyApplication.isConnected && MyApplication.device_address.equals(item.mac)) {
                link_tv.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                setDevicelinkLogo(iv_bg, MyApplication.device_name);
            } else {
                link_tv.setVisibility(View.VISIBLE);
                iv_status.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                setDevicelinkLogo(iv_bg, item.name);
            }
        }
    }

    /**
     * 创建广播接受者对象
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Turns each ACTION_FOUND broadcast into a list row after filtering by device name and
        // dropping MACs already listed.
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Devices without a name are skipped, since every filter below works on the name.
                if (device == null || TextUtils.isEmpty(device.getName())) {
                    return;
                }
                DeviceItem item = new DeviceItem(device.getName(),
                        device.getAddress(), "");

                // 只保留A80和FX42的经典蓝牙设备
                if (device.getName().contains("BLE") || device.getName().contains("LE") || !(device.getName().startsWith("A80") || device.getName().startsWith("FX42")
                        || MyApplication.nowMoudle != 2 && startsWithAny(device.getName(), Contants.DEVICE_LIST_2, Contants.DEVICE_LIST_HAND))) {
                    return;
                }
                Log.e("device", device.getName());
                // ACTION_FOUND can arrive more than once for one device, so the MAC is compared
                // against every listed row, seeded ones included.
                boolean isExist = false;
                for (int i = 0; i < deviceItemholder.ITEMS.size(); i++) {
                    if (deviceItemholder.ITEMS.get(i).mac.equals(device.getAddress())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    deviceItemholder.addItem(item);
                }
                if (deviceItemholder.ITEMS.size() > 0) {
                    recyclerMenu.setVisibility(View.VISIBLE);
                    searchLy.setVisibility(View.GONE);
                    lyTimeout.setVisibility(View.GONE);
                } else {
                    searchLy.setVisibility(View.VISIBLE);
                    recyclerMenu.setVisibility(View.GONE);
                    lyTimeout.setVisibility(View.GONE);
                }

                // A full refresh, as the receiver changes the shared list without telling the
                // adapter which position changed.
                myAdapter.notifyDataSetChanged();

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }
        }
    };


    /**
     * Handles link and scan events on the main thread; ids not listed are ignored, and
     * DEVICE_DELETE restarts the whole search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "DEVICE_DELETE":
                doDiscovery();
                break;

            case "LINK":
                showLoading("");
                break;


            case "LINK_SUCESS":
                ToastUtil.toast(getString(R.string.link_sucess));
                dismissLoading();
                finish();
                break;
            case "LINK_CANCEL":
                dismissLoading();
                break;

            case "LINK_FAIL":
                ToastUtil.toast(getString(R.string.link_fial));
                dismissLoading();
                break;
            case "DEVICE_STATUS":
                myAdapter.notifyDataSetChanged();
                break;
            case "SCAN_CODE":
                // A null payload becomes "null", which has no "?" and so ends in the format-error
                // toast.
                onScanQRCodeSuccess(String.valueOf(event.getData()));
                break;


        }
    }

    /**
     * A scan result is not handled here but posted as a SCAN_CODE event, which onEvent passes to
     * onScanQRCodeSuccess.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            if (data == null) {
                return;
            }

            //从intent中获取扫描结果
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            if (obj == null) {
                return;
            }
            // originalValue is the raw decoded text, parsed later by splitting on "?".
            String result = obj.originalValue;
            EventBus.getDefault().post(new EventBusEntity("SCAN_CODE", result));

        }

    }


    /**
     * Two parts link by MAC through LihuPrintUtil; three parts give a name and MAC for
     * JrpPrintUtil; any other count shows an error. Example: "abc?aa:bb:cc:dd:ee:ff" gives MAC
     * "AA:BB:CC:DD:EE:FF". Trailing empty parts are dropped by split, so "abc?" has one part and
     * is rejected.
     */
    public void onScanQRCodeSuccess(String result) {

        //格式为"xxx?MAC"
        //或"xxx?设备名?MAC"
        String[] results = result.split("\\?");
        //按分段数判断设备类型
        if (results.length == 2) {
            //连接A80
            String device_mac = toUpperCase(results[1], 0, results[1].length());
            // While a printer is connected the scan links nothing: a notice is shown and the
            // screen closes.
            if (MyApplication.isConnected) {
                toast(getString(R.string.my_device_notice1));
                finish();
                return;
            }

            new LihuPrintUtil(this).setLinkDevice(this, device_mac);
        } else if (results.length == 3) {
            String device_mac = toUpperCase(results[2], 0, results[2].length());
            if (MyApplication.isConnected) {
                toast(getString(R.string.my_device_notice1));
                finish();
                return;
            }

            // Only mac and name are set, which is all setLinkAYDevice receives from a tapped row's
            // name and address too.
            com.evredex.fxy.model.DeviceItem deviceItem = new com.evredex.fxy.model.DeviceItem();
            deviceItem.mac = device_mac;
            deviceItem.name = results[1];
            new JrpPrintUtil(this).setLinkAYDevice(this, deviceItem);
        } else {
            toast(getString(R.string.my_device_error));
        }
    }

    /**
     * Keeps [0, start) and [end, length) as they are and upper-cases the middle with the default
     * locale. Example: ("ab:cd", 0, 5) gives "AB:CD"; indexes outside the string throw
     * StringIndexOutOfBoundsException.
     */
    public static String toUpperCase(String str, int start, int end) {
        //将指定区间的字符转大写
        return str.substring(0, start) + str.substring(start, end).toUpperCase(Locale.getDefault()) + str.substring(end);
    }


    /**
     * title_ly and content_ly are bound here but match no case, so their clicks do nothing.
     */
    @OnClick({R.id.btn_scan, R.id.empty_ly, R.id.title_ly, R.id.btn_research, R.id.btn_back, R.id.content_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:

                // Same pattern as onResume: explanation dialog when the camera permission is
                // missing, RxPermissions when it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                ) {
                    showPowerDialog("扫码功能需要使用摄像头权限", new String[]{
                            Manifest.permission.CAMERA});
                } else {
                    new RxPermissions(this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {


                                    if (aBoolean) {
                                        // Scans QR codes only; the result returns through
                                        // onActivityResult with REQUEST_CODE_SCAN_ONE.
                                        ScanUtil.startScan(LinkA4DialogActivity.this, REQUEST_CODE_SCAN_ONE,
                                                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
                                    }

                                }
                            });
                }


                break;
            case R.id.btn_refesh:
            case R.id.btn_research:
                // A new search shows the Bluetooth panel again, rechecks GPS and calls
                // doDiscovery, which arms a new 20-second check.
                lyBluee.setVisibility(View.VISIBLE);
                lyTimeout.setVisibility(View.GONE);
                isLocServiceEnable();
                doDiscovery();
                break;
            case R.id.btn_back:
                jumpToOtherActivity(new Intent(LinkA4DialogActivity.this, CommonProListActivity.class), false);
                break;
            case R.id.empty_ly://点击空白区域关闭对话框
                finish();
                break;
        }
    }
}
