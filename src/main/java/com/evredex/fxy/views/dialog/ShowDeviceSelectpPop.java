/*
 * Shows a popup listing three device modes and, on confirm, switches the app to the chosen mode's
 * main screen. The three PagerTypeBO entries are built once into a static list and reused; each
 * call refreshes their names, preselects the entry matching witch_type, and wires the list and
 * buttons. Tapping a row moves the single selection and updates device_select_id, which confirm
 * compares with witch_type to decide whether to drop a connected Bluetooth printer, store the
 * select_a4/select_xyb flags and open another activity. Cancel only dismisses.
 */
package com.evredex.fxy.views.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evredex.fxy.R;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.model.PagerTypeBO;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.LanguageSet;
import com.evredex.fxy.viewA4.main.A4MainActivity;
import com.evredex.fxy.views.MyApplication;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.viewsBq.main.BQMainActivity;
import com.evredex.fxy.views.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static popup for switching between the device modes (label, A4 and main mode). Its list and selection live in static
 * fields, so they carry over between calls.
 */
public class ShowDeviceSelectpPop {

    /**
     * Held statically so the cancel and confirm listeners can dismiss the current popup; they set
     * it to null afterwards so a repeated dismiss is skipped.
     */
    private static PopupWindow popupWindow;
    private static List<PagerTypeBO> device_list = new ArrayList<>();
    /**
     * "1" is the first entry, "2" the second and "0" (main mode) the third; confirm compares
     * against these ids.
     */
    private static String device_select_id = "1";

    /**
     * witch_type is the mode the caller is in; the confirm listener captures it, so it stays fixed
     * for the popup's lifetime.
     */
    public static void showDeviceType(BaseActivity mActivity, View view, int witch_type) {
        LanguageSet.setLang(mActivity);

        // The list always holds exactly three entries, which the get(0) to get(2) calls below rely
        // on.
        if (device_list.size() == 0) {
            PagerTypeBO typeBO = new PagerTypeBO();
            typeBO.setId("1");
            typeBO.setName(mActivity.getString(R.string.bq_main1));
            typeBO.setContent("");
            typeBO.setSelect(false);
            device_list.add(typeBO);
            PagerTypeBO el = new PagerTypeBO();
            el.setId("2");
            el.setName(mActivity.getString(R.string.main_a4_0));
            el.setContent("");
            el.setSelect(false);
            device_list.add(el);
            PagerTypeBO xyb = new PagerTypeBO();
            xyb.setId("0");
            xyb.setName(mActivity.getString(R.string.main_xyb));
            xyb.setContent("");
            xyb.setSelect(false);
            device_list.add(xyb);
        } else {
            // On later calls the same objects are reused and only their names are re-read, so the
            // labels follow the activity's current string resources.
            device_list.get(0).setName(mActivity.getString(R.string.bq_main1));
            device_list.get(1).setName(mActivity.getString(R.string.main_a4_0));
            device_list.get(2).setName(mActivity.getString(R.string.main_xyb));
        }
        View inflate = mActivity.getLayoutInflater().inflate(R.layout.pop_devicetype, null);
        popupWindow = CommonFunction.getInstance().InitPopupWindow(mActivity, inflate, view, 1, 0, 0, 0.5f, false);
        ImageView cancel = inflate.findViewById(R.id.cancel);
        TextView title = inflate.findViewById(R.id.title);
        TextView comfirm = inflate.findViewById(R.id.comfirm);
        RecyclerView recycle_view = inflate.findViewById(R.id.recycle_view);

        recycle_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycle_view.setNestedScrollingEnabled(false);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        DeviceAdapter myAdapter = new DeviceAdapter(device_list);
        recycle_view.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Clears every entry before selecting the tapped one, so exactly one row is
                // selected; for example, tapping the third row sets device_select_id to "0".
                for (int a = 0; a < device_list.size(); a++) {
                    device_list.get(a).setSelect(false);
                }
                device_list.get(i).setSelect(true);
                device_select_id = device_list.get(i).getId();
                myAdapter.notifyDataSetChanged();
            }
        });

        // witch_type is the current mode: 1 preselects entry "1", 2 entry "2" and 0 (main mode)
        // entry "0". Any other value keeps the selection and device_select_id left by the previous call.
        if (witch_type == 1) {
            device_list.get(0).setSelect(true);
            device_list.get(1).setSelect(false);
            device_list.get(2).setSelect(false);
            device_select_id = device_list.get(0).getId();
        } else if (witch_type == 2) {
            device_list.get(0).setSelect(false);
            device_list.get(1).setSelect(true);
            device_list.get(2).setSelect(false);
            device_select_id = device_list.get(1).getId();
        } else if (witch_type == 0) {
            device_list.get(0).setSelect(false);
            device_list.get(1).setSelect(false);
            device_list.get(2).setSelect(true);
            device_select_id = device_list.get(2).getId();
        }
        // Redraws the rows so the preselection made above is shown.
        myAdapter.notifyDataSetChanged();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes a second tap on cancel, or a tap after confirm, do nothing.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                // From label mode (1), choosing entry "2" drops any live printer connection,
                // stores select_a4 as true and opens A4MainActivity; choosing "1" again changes
                // nothing.
                if (witch_type == 1) {
                    if (device_select_id.equals("2")){
                        // The disconnect runs only when the app both records a connection and has
                        // a bluetoothApi; the flag is then cleared so later checks see no
                        // connection.
                        if (MyApplication.isConnected && LihuPrintUtil.bluetoothApi != null) {
                            mActivity.toast(mActivity.getString(R.string.my_device_dk));
                            LihuPrintUtil.bluetoothApi.disconnect();
                            MyApplication.isConnected = false;
                        }
                        SPUtil.put(mActivity, "select_a4", true);
                        mActivity.jumpToOtherActivity(new Intent(mActivity, A4MainActivity.class), true);
                    }


                } else if (witch_type == 2) {
                    // From A4 mode (2), choosing "1" is the mirror case: select_a4 becomes false
                    // and BQMainActivity opens.
                    if (device_select_id.equals("1")){
                        if (MyApplication.isConnected && LihuPrintUtil.bluetoothApi != null) {
                            mActivity.toast(mActivity.getString(R.string.my_device_dk));
                            LihuPrintUtil.bluetoothApi.disconnect();
                            MyApplication.isConnected = false;
                        }
                        SPUtil.put(mActivity, "select_a4", false);
                        mActivity.jumpToOtherActivity(new Intent(mActivity, BQMainActivity.class), true);
                    }
                }
                // Main mode ("0") is entered from, and left for, either printer mode the same way.
                if (!device_select_id.equals(String.valueOf(witch_type)) && (witch_type == 0 || device_select_id.equals("0"))) {
                    if (MyApplication.isConnected && LihuPrintUtil.bluetoothApi != null) {
                        mActivity.toast(mActivity.getString(R.string.my_device_dk));
                        LihuPrintUtil.bluetoothApi.disconnect();
                        MyApplication.isConnected = false;
                    }
                    SPUtil.put(mActivity, "select_a4", device_select_id.equals("2"));
                    SPUtil.put(mActivity, "select_xyb", device_select_id.equals("0"));
                    // The nested choice maps "0" to MainActivity, "1" to BQMainActivity and
                    // anything else, here only "2", to A4MainActivity.
                    mActivity.jumpToOtherActivity(new Intent(mActivity, device_select_id.equals("0") ? MainActivity.class
                            : device_select_id.equals("1") ? BQMainActivity.class : A4MainActivity.class), true);
                }
            }
        });

    }
}
