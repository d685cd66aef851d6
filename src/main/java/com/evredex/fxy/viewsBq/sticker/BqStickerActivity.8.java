package com.evredex.fxy.viewsBq.sticker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.tools.view.ComDialog;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.exsticker.ExNoScrollSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Editing screen for a label sticker; it receives bubble, sticker and rotation callbacks from the
 * ExNoScrollSticker it hosts.
 */
public class BqStickerActivity extends BaseActivity implements ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener, ExNoScrollSticker.OnStickerRotationLisener {
    @BindView(R.id.bk_ly)
    LinearLayout bkLy;
    @BindView(R.id.btn_addsize)
    ImageView btnAddsize;
    @BindView(R.id.btn_reducesize)
    ImageView btnReducesize;
    @BindView(R.id.btn_rotate)
    ImageView btnRotate;
    @BindView(R.id.codeedit_ly)
    LinearLayout codeeditLy;
    @BindView(R.id.comfirm)
    ImageView comfirm;
    @BindView(R.id.exsticker)
    ExNoScrollSticker mExSticker;
    @BindView(R.id.pager_spinner)
    Spinner pagerSpinner;
    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    private PopupWindow grafficPop;
    /**
     * An empty name means the sticker has none yet, so the save dialog suggests the current time
     * instead.
     */
    public String sticker_name = "";
    private ComDialog makeSureDialog;
    private int type_page;
    /**
     * 标签方向，旋转画布时取反
     */
    private boolean mLocationVer = false;
    /**
     * Opens the doodle popup. Drawing is turned into an image file and handed on through EventBus
     * only when the user confirms.
     */
    private void showGraffiPop() {
        View layoutView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, layoutView, parentLy, 0, 0, 1, 0.3f,
                true);
        final GraffitiView graffiti_view = layoutView.findViewById(R.id.graffiti_view);
        final LinearLayout layout_left = layoutView.findViewById(R.id.graffiti_left);
        final LinearLayout layout_right = layoutView.findViewById(R.id.graffiti_right);
        final LinearLayout layout_pan = layoutView.findViewById(R.id.graffiti_pan);
        final LinearLayout layout_eraser = layoutView.findViewById(R.id.graffiti_xpc);
        final View ly_pan = layoutView.findViewById(R.id.ty_lin1);
        final View ly_earser = layoutView.findViewById(R.id.ty_lin2);
        final View paint = layoutView.findViewById(R.id.view_paint);
        final View eraser = layoutView.findViewById(R.id.view_eraser);
        final ImageView btn_graffic = layoutView.findViewById(R.id.btn_graffic);
        final ImageView graffiti_left = layoutView.findViewById(R.id.img_graffiti_left);
        final ImageView graffiti_right = layoutView.findViewById(R.id.img_graffiti_right);
        final ImageView pen = layoutView.findViewById(R.id.img_pen);
        final ImageView earser = layoutView.findViewById(R.id.img_xpc);
        final ImageView iv_paint1 = layoutView.findViewById(R.id.iv_paint1);
        final ImageView iv_paint2 = layoutView.findViewById(R.id.iv_paint2);
        final ImageView iv_paint3 = layoutView.findViewById(R.id.iv_paint3);
        final ImageView iv_paint4 = layoutView.findViewById(R.id.iv_paint4);
        final ImageView iv_paint5 = layoutView.findViewById(R.id.iv_paint5);
        final ImageView iv_eraser1 = layoutView.findViewById(R.id.iv_eraser1);
        final ImageView iv_eraser2 = layoutView.findViewById(R.id.iv_eraser2);
        final ImageView iv_eraser3 = layoutView.findViewById(R.id.iv_eraser3);
        final ImageView iv_eraser4 = layoutView.findViewById(R.id.iv_eraser4);
        final ImageView iv_eraser5 = layoutView.findViewById(R.id.iv_eraser5);
        // One-element arrays so the anonymous listeners can change them. They keep the chosen size
        // slot (1 to 5), which is reapplied when the user switches back from the other tool.
        final int[] paint_type ={1};
        final int[] earser_type ={1};
        iv_paint1.setImageResource(R.drawable.bg_paint1_p);
        iv_paint2.setImageResource(R.drawable.bg_paint2_n);
        iv_paint3.setImageResource(R.drawable.bg_paint3_n);
        iv_paint4.setImageResource(R.drawable.bg_paint4_n);
        iv_paint5.setImageResource(R.drawable.bg_paint5_n);
        // Starting pen width matches slot 1, the one highlighted above.
        graffiti_view.setPaintWidth(15);
        iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
        iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
        iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
        iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
        iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
        // The eraser starts highlighted on slot 2 with width 20, while earser_type starts at 1.
        // Switching to the eraser tab reapplies whatever earser_type holds.
        graffiti_view.eraser(20);
        // Each pen slot highlights itself, greys the other four and sets a width: slot 1 to 5
        // gives 15, 20, 25, 30, 40. The table in the pen tab handler must match.
        iv_paint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =1;
                iv_paint1.setImageResource(R.drawable.bg_paint1_p);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(15);
            }
        });
        iv_paint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =2;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_p);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(20);
            }
        });
        iv_paint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =3;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_p);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(25);
            }
        });
        iv_paint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =4;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_p);
                iv_paint5.setImageResource(R.drawable.bg_paint5_n);
                graffiti_view.setPaintWidth(30);
            }
        });
        iv_paint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paint_type[0] =5;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
            }
        });

        // The eraser slots use the same widths as the pen slots. The table in the eraser tab
        // handler must match.
        iv_eraser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =1;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_p);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(15);
            }
        });
        iv_eraser2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =2;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(20);
            }
        });
        iv_eraser3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =3;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_p);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(25);
            }
        });
        iv_eraser4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =4;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_p);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
                graffiti_view.eraser(30);
            }
        });
        iv_eraser5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                earser_type[0] =5;
                iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
                iv_eraser2.setImageResource(R.drawable.bg_eraser2_n);
                iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
                iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
                iv_eraser5.setImageResource(R.drawable.bg_eraser5_p);
                graffiti_view.eraser(40);
            }
        });
        graffiti_view.setGraffitiable(true);
        graffiti_view.setPaintColor(R.color.black);
        btn_graffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is written before the event is posted, so receivers get a path that
                // exists. If saving fails, the trace is printed and no event is sent.
                try {
                    File file = FileUtil.getStickerFile();
                    StickerUtils.saveImageToGallery(file, BitmapUtil.createBitmap(graffiti_view));
                    // Receivers match on the "ADD_GRAFFITI" tag, so it must stay in step with the
                    // subscriber side.
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    grafficPop.dismiss();
                }
            }
        });
        layout_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arrow icons are refreshed after every step, because one undo or redo can
                // change what each direction allows.
                graffiti_view.undo();
                 if (graffiti_view.cando()){
                     graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                 }else {
                     graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                 }
                    if (graffiti_view.canundo()){
                        graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                    }else {
                        graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                    }
            }
        });
        layout_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the left button: step with reundo, then refresh both arrows the same
                // way.
                graffiti_view.reundo();
                if (graffiti_view.cando()){
                    graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else {
                    graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if (graffiti_view.canundo()){
                    graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else {
                    graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });
        layout_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                // Restores the saved pen width, because the eraser tab may have changed the view's
                // mode. Values outside 1 to 5 leave the width as it is.
                if (paint_type[0]==1){
                    graffiti_view.setPaintWidth(15);
                }else if (paint_type[0]==2){
                    graffiti_view.setPaintWidth(20);
                }else if (paint_type[0]==3){
                    graffiti_view.setPaintWidth(25);
                }else if (paint_type[0]==4){
                    graffiti_view.setPaintWidth(30);
                }else if (paint_type[0]==5){
                    graffiti_view.setPaintWidth(40);
                }
                graffiti_view.setPaintColor(R.color.black);
                pen.setImageResource(R.drawable.ic_bq_ty);
                earser.setImageResource(R.drawable.ic_bq_xpc_n);
                paint.setVisibility(View.VISIBLE);
                eraser.setVisibility(View.GONE);
            }
        });
        layout_eraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                // Restores the saved eraser width when this tab is chosen again, using the same
                // slot-to-width table as the pen.
                if (earser_type[0]==1){
                    graffiti_view.eraser(15);
                }else if (earser_type[0]==2){
                    graffiti_view.eraser(20);
                }else if (earser_type[0]==3){
                    graffiti_view.eraser(25);
                }else if (earser_type[0]==4){
                    graffiti_view.eraser(30);
                }else if (earser_type[0]==5){
                    graffiti_view.eraser(40);
                }
                pen.setImageResource(R.drawable.ic_bq_ty_n);
                earser.setImageResource(R.drawable.ic_bq_xpc);
                paint.setVisibility(View.GONE);
                eraser.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 切换排版方式二次弹框
     */
    private void showChangePagerDialog(final int type) {
        // Both confirmation dialogs share this field. Each call replaces it, and the listeners
        // dismiss whatever it holds when they run.
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("切换后，您现在编辑的内容将被清空！\n · 间隙纸：纸之间有间隙，长度固定。\n · 透明纸：纸之间有黑色间隙，长度固定。\n · 连续纸：纸是连续的，长度不固定。");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // Type 2 leaves for the continuous-paper screen with a fixed 10 by 15 label. Type
                // 1 stays on this screen and moves the spinner to position 1.
                if (type == 2) {
                    jumpToOtherActivity(new Intent(BqStickerActivity.this, BqConStickerActivity.class)
                            .putExtra("lable_width", 10).putExtra("lable_height", 15), true);
                } else if (type == 1) {
                    pagerSpinner.setSelection(1);
                }
                // Recorded for every confirmed type, including 2 after the jump has been
                // requested.
                type_page = type;
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
                // Cancelling puts the spinner back on position 0, whatever the user picked.
                pagerSpinner.setSelection(0);
            }
        });
        // Below API 11 no dialog is shown and neither callback runs, so the spinner keeps the
        // user's choice unconfirmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            makeSureDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void showMakeDialog() {
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("是否确定旋转画布？旋转后您画布里的内容将被清空!");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                // The orientation flag is flipped before setLabelSize runs, so anything it reads
                // from the flag sees the new direction.
                mLocationVer = !mLocationVer;
                makeSureDialog.dismiss();
                setLabelSize();
                // Rotating discards every sticker, as the dialog text warns.
                mExSticker.removeAllStickers();
                bkLy.setVisibility(View.GONE);
                codeeditLy.setVisibility(View.GONE);
                btnRotate.setImageResource(R.drawable.ic_rotate90_unnormal);
                // Rotate and both size buttons are greyed out and stop taking clicks. Nothing in
                // this method turns them back on.
                btnRotate.setClickable(false);
                btnAddsize.setImageResource(R.drawable.ic_add_unnormal);
                btnReducesize.setImageResource(R.drawable.ic_reduce_unnormal);
                btnAddsize.setClickable(false);
                btnReducesize.setClickable(false);
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            makeSureDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Set from show() at the end of saveLabelDialog. The click handlers read it later, by which
     * time it holds the dialog that is currently open.
     */
    AlertDialog saveDialog;

    private AlertDialog.Builder saveDialogBuild;

    /**
     * 保存前输入名称的弹框
     *
     * @param finish 取消时是否关闭页面，并交给保存草稿
     */
    public void saveLabelDialog(final boolean finish) {
        saveDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirmTv = view.findViewById(R.id.comfirm);
        TextView cancleTv = view.findViewById(R.id.cancle);
        final EditText nameTv = view.findViewById(R.id.edit_tv);
        ImageView deleteTv = view.findViewById(R.id.delete_tv);

        // Prefills the existing name, or the current time for an unnamed sticker. The cursor goes
        // to the end so typing appends.
        if (!TextUtils.isEmpty(sticker_name)) {
            nameTv.setText(sticker_name);
        } else {
            nameTv.setText(TimeUtils.getCurrentTime());
        }
        nameTv.setSelection(nameTv.getText().length());
        comfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. A name of spaces passes.
                if (TextUtils.isEmpty(nameTv.getText().toString())) {
                    toast("请输入名称");

                } else {
                    saveDialog.dismiss();
                    // Saving starts 500 ms after the dialog is dismissed, on the thread that built
                    // this Handler. The name is read from the field at that moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            saveToDraft(finish, nameTv.getText().toString());
                        }
                    }, 500);
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDialog.dismiss();
                // Cancelling only closes the screen when the caller asked for it. Nothing is saved
                // on this path.
                if (finish)
                    finish();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameTv.setText("");
            }
        });
        saveDialogBuild.setView(view);
        // Back or an outside tap closes the dialog without running either button's handler, so it
        // neither saves nor finishes.
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

}
