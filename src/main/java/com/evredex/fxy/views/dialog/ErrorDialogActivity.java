/*
 * Shows device errors read from static flags in Contants: error_dianchi_low, error_dianchi_bad,
 * error_wendu_high, error_wendu_low, error_kaigai and error_zhizhang. Each of four icons switches
 * between an error look and a normal look, with one message per flag. The screen posts
 * "PRINT_A4_RESUME" when created, redraws on each "DEVICE_STATUS_CHANGE" event and closes itself
 * once no flag is set. It writes Contants.error_resume as true when nothing is set or when
 * error_dianchi_low is the only flag, and false otherwise. The next button requests RFID info
 * through LihuPrintUtil and then closes.
 */
package com.evredex.fxy.views.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarilor.bt.utils.PrinterConst;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.printutils.LihuPrintUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.evredex.fxy.views.base.Contants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorDialogActivity extends BaseActivity {


    @BindView(R.id.iv_eroor_dc)
    ImageView ivEroorDc;
    @BindView(R.id.iv_eroor_wd)
    ImageView ivEroorWd;
    @BindView(R.id.iv_eroor_zz)
    ImageView ivEroorZz;
    @BindView(R.id.iv_eroor_kg)
    ImageView ivEroorKg;
    @BindView(R.id.tv_kaigai)
    TextView tvKaigai;
    @BindView(R.id.tv_quezhi)
    TextView tvQuezhi;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_dc_low)
    TextView tvDcLow;
    @BindView(R.id.tv_dc_bad)
    TextView tvDcBad;
    @BindView(R.id.tv_wd_high)
    TextView tvWdHigh;
    @BindView(R.id.tv_wd_low)
    TextView tvWdLow;

    /**
     * Set true whenever initView shows the error_zhizhang message, and cleared on every status
     * change. Being static, it is shared with other classes and outlives this screen.
     */
    public static boolean pager_dialog_show = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error_device);
        ButterKnife.bind(this);
        initView();

        // Posted once per creation, after the first initView has drawn the current flags.
        EventBus.getDefault().post(new EventBusEntity("PRINT_A4_RESUME"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "DEVICE_STATUS_CHANGE":
                if (pager_dialog_show) {
                    pager_dialog_show = false;
                }

                // Same test as in initView: any one of the six flags keeps the screen open.
                if (Contants.error_dianchi_bad
                        || Contants.error_dianchi_low
                        || Contants.error_kaigai
                        || Contants.error_wendu_high
                        || Contants.error_wendu_low
                        || Contants.error_zhizhang) {
                    Contants.error_resume = false;
                } else {
                    Contants.error_resume = true;
                    // initView below still runs after finish; with every flag clear it calls
                    // finish again and resets every icon to the normal look.
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                // initView can turn error_resume back to true after it was set false above. For
                // example, with only error_dianchi_low set, the last value is true.
                initView();
                break;
        }
    }

    /**
     * Sets error_resume from the flags, then redraws the four icon groups.
     */
    private void initView() {

        if (Contants.error_dianchi_bad
                || Contants.error_dianchi_low
                || Contants.error_kaigai
                || Contants.error_wendu_high
                || Contants.error_wendu_low
                || Contants.error_zhizhang) {
            Contants.error_resume = false;

            // A low battery alone does not block resuming. For example, error_dianchi_low true
            // with the other five false gives error_resume true while the screen stays open;
            // adding error_wendu_high keeps it false.
            if (Contants.error_dianchi_low && !Contants.error_dianchi_bad) {
                if (Contants.error_kaigai == false &&
                        Contants.error_wendu_high == false &&
                        Contants.error_wendu_low == false &&
                        Contants.error_zhizhang == false) {
                    Contants.error_resume = true;
                }
            }

        } else {
            Contants.error_resume = true;
            // Closes with the default transition, unlike the two close paths that pass fade
            // animations.
            finish();
        }

        // Each of the four groups follows one pattern. If any of its flags is set it shows the
        // error icon and one message per set flag; otherwise it shows the normal icon and hides
        // all of its messages.
        if (Contants.error_dianchi_low || Contants.error_dianchi_bad) {
            ivEroorDc.setImageResource(R.drawable.ic_deviceroor_dc);
            if (Contants.error_dianchi_low) {
                tvDcLow.setVisibility(View.VISIBLE);
            } else {
                tvDcLow.setVisibility(View.GONE);
            }
            if (Contants.error_dianchi_bad) {
                tvDcBad.setVisibility(View.VISIBLE);
            } else {
                tvDcBad.setVisibility(View.GONE);
            }

        } else {
            ivEroorDc.setImageResource(R.drawable.ic_device_dc);
            tvDcLow.setVisibility(View.GONE);
            tvDcBad.setVisibility(View.GONE);
        }

        if (Contants.error_kaigai) {
            ivEroorKg.setImageResource(R.drawable.ic_deviceroor_kg);
            tvKaigai.setVisibility(View.VISIBLE);
        } else {
            ivEroorKg.setImageResource(R.drawable.ic_device_kg);
            tvKaigai.setVisibility(View.GONE);
        }
        if (Contants.error_zhizhang) {
            // Marks that the error_zhizhang message is on screen; the next status change clears
            // it.
            pager_dialog_show = true;
            ivEroorZz.setImageResource(R.drawable.ic_deviceroor_zz);
            tvQuezhi.setVisibility(View.VISIBLE);
        } else {
            ivEroorZz.setImageResource(R.drawable.ic_device_zz);
            tvQuezhi.setVisibility(View.GONE);
        }
        if (Contants.error_wendu_low || Contants.error_wendu_high) {
            ivEroorWd.setImageResource(R.drawable.ic_deviceroor_wd);
            if (Contants.error_wendu_low) {
                tvWdLow.setVisibility(View.VISIBLE);
            } else {
                tvWdLow.setVisibility(View.GONE);
            }
            if (Contants.error_wendu_high) {
                tvWdHigh.setVisibility(View.VISIBLE);
            } else {
                tvWdHigh.setVisibility(View.GONE);
            }

        } else {
            ivEroorWd.setImageResource(R.drawable.ic_device_wd);
            tvWdLow.setVisibility(View.GONE);
            tvWdHigh.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Applies the low-battery-only rule again from the current flags, which may have changed
        // with no status event since the last redraw.
        if (Contants.error_dianchi_low && !Contants.error_dianchi_bad) {
            if (Contants.error_kaigai == false &&
                    Contants.error_wendu_high == false &&
                    Contants.error_wendu_low == false &&
                    Contants.error_zhizhang == false) {
                Contants.error_resume = true;
            }
        }
        // Stores the pending operation type in LihuPrintUtil's static field before the request
        // starts.
        LihuPrintUtil.dotype = PrinterConst.DOTYPE.RFIDINFO;
        LihuPrintUtil.printerPortMiniBase.getRFIDInfor();

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
