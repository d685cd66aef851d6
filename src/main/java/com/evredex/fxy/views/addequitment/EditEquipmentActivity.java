/*
 * Shows details of the connected printer, reading every value from static fields on MyApplication
 * and rewriting them each time a "DEVICE_STATUS" event arrives. onCreate binds the views, fills
 * them through initDate and judegeDeviceStatus, then calls LihuPrintUtil.printerBatteryVol. Clicks
 * go through onViewClicked: back closes the screen, the disconnect button closes the Bluetooth
 * links, and the time row opens the dialog built by timeSizePop. That dialog lists shutdown
 * choices through LabelSizeAdapter and tracks the chosen row in s_position. Confirming writes the
 * choice to MyApplication.device_close_time and to the printer via LihuPrintUtil.setShutTime.
 */
package com.evredex.fxy.views.addequitment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.DeviceItem;
import com.evredex.fxy.model.EquitmentBean;
import com.evredex.fxy.model.LabelSize;
import com.evredex.fxy.printutils.JrpPrintUtil;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.printutils.PrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditEquipmentActivity extends BaseActivity {
    @BindView(R.id.iv_include_back)
    ImageView ivIncludeBack;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.tv_include_right)
    TextView tvIncludeRight;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.device_ele)
    TextView deviceEle;
    @BindView(R.id.device_time)
    TextView deviceTime;
    @BindView(R.id.ly_time)
    RelativeLayout lyTime;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.device_sn)
    TextView deviceSn;
    @BindView(R.id.device_version)
    TextView deviceVersion;
    @BindView(R.id.device_mac)
    TextView deviceMac;
    @BindView(R.id.device_dpi)
    TextView deviceDpi;
    @BindView(R.id.btn_dis)
    TextView btnDis;

    private List<EquitmentBean> menuList = new ArrayList<>();
    private EquitmentBean equitmentBean;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_equipment);
        ButterKnife.bind(this);
        tvIncludeTitle.setText("打印机详情");
        // initDate runs before the battery call, so the screen first shows the values already held
        // in MyApplication.
        initDate();
        LihuPrintUtil.printerBatteryVol();
    }

    private void initDate() {
        // The name is set only here, so it keeps its text when the printer disconnects and is not
        // refreshed by DEVICE_STATUS events.
        deviceName.setText(MyApplication.device_name);
        judegeDeviceStatus();
    }


    /**
     * Runs on the main thread because the handler writes to views; event ids other than
     * "DEVICE_STATUS" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "DEVICE_STATUS": {
                judegeDeviceStatus();
                break;
            }

        }
    }

    /**
     * Fills the detail rows from MyApplication when connected; otherwise every row except the name
     * shows "..." as a placeholder.
     */
    private void judegeDeviceStatus() {
        if (MyApplication.isConnected) {
            deviceSn.setText(MyApplication.device_sn);
            deviceMac.setText(MyApplication.device_address);
            deviceEle.setText(MyApplication.device_ele + "%");
            deviceVersion.setText(MyApplication.device_version);

            // Only a close time of exactly "0" shows the no-close text; "30" becomes "30" plus the
            // minutes suffix, and an empty string shows the suffix alone.
            if (!TextUtils.isEmpty(MyApplication.device_close_time)
                    && Integer.valueOf(MyApplication.device_close_time) == 0) {
                deviceTime.setText(getString(R.string.no_close));
            } else {
                deviceTime.setText(
                        MyApplication.device_close_time + getString(R.string.my_device_minus));
            }

            // "A80H" is tested first because it also contains "A80": "A80H-1" gives 300dpi,
            // "FX42B" gives 200dpi, and any other type leaves the dpi text unchanged.
            if (MyApplication.device_type.contains("A80H")) {
                deviceDpi.setText("300dpi");
            } else if (MyApplication.device_type.contains("A80") || MyApplication.device_type.startsWith("FX42")) {
                deviceDpi.setText("200dpi");
            }
        } else {
            // Placeholders replace stale values from an earlier connection.
            deviceSn.setText("...");
            deviceMac.setText("...");
            deviceEle.setText("...");
            deviceVersion.setText("...");
            deviceTime.setText("...");
            deviceDpi.setText("...");
        }

    }

    /**
     * The annotation routes clicks from the back arrow, the time row and the disconnect button to
     * this method.
     */
    @OnClick({R.id.iv_include_back, R.id.ly_time, R.id.btn_dis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete: {
                // Pick the saved device list that matches the current printer type
                List<DeviceItem> myList = null;
                for (int i = 0; i < Contants.DEVICE_LIST_A4.length; i++) {
                    if (MyApplication.device_type.startsWith(Contants.DEVICE_LIST_A4[i])) {
                        myList = PrintUtil.getA4DeviceList(this);
                    }
                }
                for (int i = 0; i < Contants.DEVICE_LIST_HAND.length; i++) {
                    if (MyApplication.device_type.startsWith(Contants.DEVICE_LIST_HAND[i])) {
                        myList = PrintUtil.getBqDeviceList(this);
                    }
                }
                for (int i = 0; i < Contants.DEVICE_LIST_2.length; i++) {
                    if (MyApplication.device_type.startsWith(Contants.DEVICE_LIST_2[i])) {
                        myList = PrintUtil.get2InchDeviceList(this);
                    }
                }
                if (myList == null) {
                    return;
                }
                boolean isRemove = false;
                for (int i = 0; i < myList.size(); i++) {
                    if (myList.get(i).mac.equals(MyApplication.device_address)) {
                        myList.remove(i);
                        if (LihuPrintUtil.bluetoothApi != null) {
                            LihuPrintUtil.bluetoothApi.disconnect();
                        }
                        isRemove = true;
                    }
                }
                if (isRemove) {
                    SPUtil.put(this, "equitment", JSON.toJSONString(myList));
                    EventBus.getDefault()
                            .post(new EventBusEntity("DEVICE_DELETE", ""));
                    finish();
                }
                break;
            }
            case R.id.ly_time:
                timeSizePop();
                break;
            case R.id.iv_include_back:
                finish();
                break;
            // The printer links are closed and the screen finishes only while bluetoothApi exists;
            // if it is null, a tap does nothing.
            case R.id.btn_dis:
                if (LihuPrintUtil.bluetoothApi != null) {
                    LihuPrintUtil.bluetoothApi.disconnect();
                    if (JrpPrintUtil.printPP != null) {
                        JrpPrintUtil.printPP.Disconnect();
                    }
                    finish();
                }
                break;
        }
    }

    /**
     * Dialog state shared between timeSizePop and its listeners; it is rebuilt on each opening.
     */
    private List<LabelSize> sizes;
    private AlertDialog.Builder addDialogBuild;
    private AlertDialog addDialog;
    /**
     * Index into sizes of the chosen row, read by the confirm listener; if no row matches the
     * current close time, it keeps its earlier value, 0 on the first opening.
     */
    int s_position;

    /**
     * Each LabelSize holds minutes: 60 and 120 are labelled as 1 and 2 hours, and 0 means never
     * close.
     */
    private void timeSizePop() {
        this.sizes = new ArrayList<>();
        sizes.add(new LabelSize(20, "20" + getString(R.string.my_device_minus)));
        sizes.add(new LabelSize(30, "30" + getString(R.string.my_device_minus)));
        sizes.add(new LabelSize(60, "1" + getString(R.string.my_device_hours)));
        sizes.add(new LabelSize(120, "2" + getString(R.string.my_device_hours)));
        sizes.add(new LabelSize(0, getString(R.string.no_close)));

        // 默认值
        for (int i = 0; i < sizes.size(); i++) {
            // Compares as strings, so a close time of "60" marks row 2 ("1 hour") and sets
            // s_position to 2.
            if (MyApplication.device_close_time
                    .equals("" + sizes.get(i).getSize())) {
                sizes.get(i).setIs_select(true);
                s_position = i;
            }
        }
        addDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_settime, null);
        TextView comfirm = view.findViewById(R.id.comfirm);
        TextView cancle = view.findViewById(R.id.cancle);
        RecyclerView rvFileList = (RecyclerView) view.findViewById(R.id.recycle_view);
        rvFileList.setLayoutManager(new LinearLayoutManager(this));
        rvFileList.setNestedScrollingEnabled(false);
        rvFileList.setItemAnimator(new DefaultItemAnimator());
        LabelSizeAdapter labelSizeAdapter = new LabelSizeAdapter(sizes);
        rvFileList.setAdapter(labelSizeAdapter);
        labelSizeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so only one row is checked, and
                // notifyDataSetChanged redraws the check icons.
                for (int i = 0; i < sizes.size(); i++) {
                    sizes.get(i).setIs_select(false);
                }
                sizes.get(position).setIs_select(true);
                adapter.notifyDataSetChanged();
//                 记录选中的位置
                s_position = position;

            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the minutes times 60, stores them as a string and sends them to the
                // printer; choosing "2 hours" stores "120", calls setShutTime(120) and shows "120"
                // plus the minutes suffix.
                addDialog.dismiss();
                Log.e("time", sizes.get(s_position).getSize() * 60 + "");
                MyApplication.device_close_time = sizes.get(s_position).getSize() +"";
                LihuPrintUtil.setShutTime(sizes.get(s_position).getSize());
                // A value of 0 shows the no-close text instead of "0 minutes", matching
                // judegeDeviceStatus.
                if(sizes.get(s_position).getSize() == 0){
                    deviceTime.setText(getString(R.string.no_close));
                }else{
                    deviceTime.setText(MyApplication.device_close_time + getString(R.string.my_device_minus));
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });
        addDialogBuild.setView(view);
        // Back or an outside tap dismisses the dialog without applying a choice.
        addDialogBuild.setCancelable(true);
        // show() assigns addDialog before any click can reach the listeners that dismiss it.
        addDialog = addDialogBuild.show();
    }

}
