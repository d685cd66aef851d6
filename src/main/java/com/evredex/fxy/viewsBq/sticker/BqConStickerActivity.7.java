package com.evredex.fxy.viewsBq.sticker;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.framework.util.CommonFunction;
import com.evredex.fxy.tools.TimeUtils;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.base.BaseActivity;
import com.xiaopo.flying.exsticker.HorizontalExSticker;
import com.xiaopo.flying.graffiti.GraffitiView;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.util.BitmapUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * This screen edits a sticker on a HorizontalExSticker. It offers a graffiti popup, a paper-width
 * popup and a save dialog.
 */
public class BqConStickerActivity extends BaseActivity implements HorizontalExSticker.OnBubbleClickLisener,HorizontalExSticker.OnStickerClickLisener,HorizontalExSticker.OnStickerRotationLisener{

    @BindView(R.id.exsticker)
    HorizontalExSticker mExSticker;
    /**
     * This mirrors the lock switch and outlives the pager popup, so reopening it restores the
     * switch. Every change is also passed to mExSticker.
     */
    private boolean mLockWidht;

    @BindView(R.id.comfirm)
    ImageView comfirm;

    @BindView(R.id.btn_templet_ly)
    TextView btnTempletLy;


    @BindView(R.id.parent_ly)
    FrameLayout parentLy;
    AlertDialog saveDialog;
    private AlertDialog.Builder saveDialogBuild;
    private PopupWindow pagerWindow;

    private PopupWindow grafficPop;


    /**
     * The width is in millimetres. The buttons change it by 1 and keep it at 10 or more.
     */
    private int sticker_width = 0;
    private int sticker_height = 0;

    public String sticker_name = "";
    private double mRate = 0;
    /**
     * A fresh popup is inflated on each call, so the pen and eraser sizes start from the defaults
     * set below every time it opens.
     */
    private void showGraffiPop() {
        View popView = getLayoutInflater().inflate(R.layout.dialog_graffic, null);
        grafficPop = CommonFunction.getInstance().InitPopupWindow(this, popView, parentLy, 0, 0, 1, 0.3f, true);
        GraffitiView graffiti_view=(GraffitiView) popView.findViewById(R.id.graffiti_view);
        LinearLayout graffiti_left=(LinearLayout) popView.findViewById(R.id.graffiti_left);
        LinearLayout graffiti_right=(LinearLayout) popView.findViewById(R.id.graffiti_right);
        LinearLayout graffiti_pan=(LinearLayout) popView.findViewById(R.id.graffiti_pan);
        LinearLayout graffiti_xpc=(LinearLayout) popView.findViewById(R.id.graffiti_xpc);


        View lin1=popView.findViewById(R.id.ty_lin1);
        View lin2=popView.findViewById(R.id.ty_lin2);
        View ly_pan=popView.findViewById(R.id.view_paint);
        View ly_earser=popView.findViewById(R.id.view_eraser);



        ImageView btn_graffic=(ImageView) popView.findViewById(R.id.btn_graffic);
        ImageView img_graffiti_left=(ImageView) popView.findViewById(R.id.img_graffiti_left);
        ImageView img_graffiti_right=(ImageView) popView.findViewById(R.id.img_graffiti_right);
        ImageView img_pen=(ImageView) popView.findViewById(R.id.img_pen);
        ImageView img_xpc=(ImageView) popView.findViewById(R.id.img_xpc);







        ImageView iv_paint1=(ImageView) popView.findViewById(R.id.iv_paint1);
        ImageView iv_paint2=(ImageView) popView.findViewById(R.id.iv_paint2);
        ImageView iv_paint3=(ImageView) popView.findViewById(R.id.iv_paint3);
        ImageView iv_paint4=(ImageView) popView.findViewById(R.id.iv_paint4);
        ImageView iv_paint5=(ImageView) popView.findViewById(R.id.iv_paint5);

        ImageView iv_eraser1=(ImageView) popView.findViewById(R.id.iv_eraser1);
        ImageView iv_eraser2=(ImageView) popView.findViewById(R.id.iv_eraser2);
        ImageView iv_eraser3=(ImageView) popView.findViewById(R.id.iv_eraser3);
        ImageView iv_eraser4=(ImageView) popView.findViewById(R.id.iv_eraser4);
        ImageView iv_eraser5=(ImageView) popView.findViewById(R.id.iv_eraser5);


        // Single-element arrays let the anonymous click listeners below change the chosen size,
        // since captured locals must be effectively final. Values 1 to 5 map to widths 15, 20, 25,
        // 30 and 40.
        final int paint_type[]={1};
        final int earser_type[]={1};
        iv_paint1.setImageResource(R.drawable.bg_paint1_p);
        iv_paint2.setImageResource(R.drawable.bg_paint2_n);
        iv_paint3.setImageResource(R.drawable.bg_paint3_n);
        iv_paint4.setImageResource(R.drawable.bg_paint4_n);
        iv_paint5.setImageResource(R.drawable.bg_paint5_n);
        graffiti_view.setPaintWidth(15);

        iv_eraser1.setImageResource(R.drawable.bg_eraser1_n);
        iv_eraser2.setImageResource(R.drawable.bg_eraser2_p);
        iv_eraser3.setImageResource(R.drawable.bg_eraser3_n);
        iv_eraser4.setImageResource(R.drawable.bg_eraser4_n);
        iv_eraser5.setImageResource(R.drawable.bg_eraser5_n);
        graffiti_view.eraser(20);



        // The five pen buttons act as one radio group. Each click highlights its own image, dims
        // the other four and sets its width.
        iv_paint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                paint_type[0] =5;
                iv_paint1.setImageResource(R.drawable.bg_paint1_n);
                iv_paint2.setImageResource(R.drawable.bg_paint2_n);
                iv_paint3.setImageResource(R.drawable.bg_paint3_n);
                iv_paint4.setImageResource(R.drawable.bg_paint4_n);
                iv_paint5.setImageResource(R.drawable.bg_paint5_p);
                graffiti_view.setPaintWidth(40);
            }
        });
        // The eraser buttons follow the same pattern, with the same widths: 15, 20, 25, 30 and 40.
        iv_eraser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                // The popup is closed in finally, so it goes away whether or not the save works.
                // On failure the exception is only printed and no event is posted.
                try{
                    File file=FileUtil.getStickerFile();
                    Bitmap bitmap =BitmapUtil.createBitmap(graffiti_view);
                    StickerUtils.saveImageToGallery(file,bitmap);
                    // The event is posted only after the bitmap has been written, so the receiver
                    // gets the path of a file that was saved.
                    EventBus.getDefault().post(new EventBusEntity("ADD_GRAFFITI",file.getAbsolutePath()));

                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    grafficPop.dismiss();
                }
            }
        });

        graffiti_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arrow icons are refreshed after the undo, from the new history state, so
                // each one shows whether a further step is possible.
                graffiti_view.undo();
                if(graffiti_view.cando()){
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else{
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if(graffiti_view.canundo()){
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else{
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });

        graffiti_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same refresh as undo. Query cando and canundo only after reundo
                // has changed the history.
                graffiti_view.reundo();
                if(graffiti_view.cando()){
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left);
                }else{
                    img_graffiti_left.setImageResource(R.drawable.ic_bq_graffic_left_n);
                }
                if(graffiti_view.canundo()){
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right);
                }else{
                    img_graffiti_right.setImageResource(R.drawable.ic_bq_graffic_right_n);
                }
            }
        });

        // Switching back to the pen re-applies the remembered size from paint_type, because eraser
        // mode may have changed the view's width. A value outside 1 to 5 leaves the current width
        // as it is.
        graffiti_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_pan.setVisibility(View.VISIBLE);
                ly_earser.setVisibility(View.GONE);
                if(paint_type[0]==1){
                    graffiti_view.setPaintWidth(15);
                }else if(paint_type[0]==2){
                    graffiti_view.setPaintWidth(20);
                }else if(paint_type[0]==3){
                    graffiti_view.setPaintWidth(25);
                }else if(paint_type[0]==4){
                    graffiti_view.setPaintWidth(30);
                }else if(paint_type[0]==5){
                    graffiti_view.setPaintWidth(40);
                }

                graffiti_view.setPaintColor(R.color.black);
                img_pen.setImageResource(R.drawable.ic_bq_ty);
                img_xpc.setImageResource(R.drawable.ic_bq_xpc_n);
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.GONE);
            }
        });

        // Switching to the eraser re-applies the remembered eraser size from earser_type in the
        // same way. A value outside 1 to 5 leaves the width unchanged.
        graffiti_xpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ly_pan.setVisibility(View.GONE);
                ly_earser.setVisibility(View.VISIBLE);
                if(earser_type[0]==1){
                    graffiti_view.eraser(15);
                }else if(earser_type[0]==2){
                    graffiti_view.eraser(20);
                }else if(earser_type[0]==3){
                    graffiti_view.eraser(25);
                }else if(earser_type[0]==4){
                    graffiti_view.eraser(30);
                }else if(earser_type[0]==5){
                    graffiti_view.eraser(40);
                }

                img_pen.setImageResource(R.drawable.ic_bq_ty_n);
                img_xpc.setImageResource(R.drawable.ic_bq_xpc);
                lin1.setVisibility(View.GONE);
                lin2.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * android.widget.Switch, used for the lock toggle, needs API level 14.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void showPagerSize(View root) {
        View popView = getLayoutInflater().inflate(R.layout.pop_conpager, null);
        // A new window is inflated on each call, and the label starts from the current
        // sticker_width.
        pagerWindow = CommonFunction.getInstance().InitPopupWindow(this, popView, root, 1, 0, 0, 0.5f, false);

        TextView btn_cancel = (TextView) popView.findViewById(R.id.cancel);
        TextView btn_ok=(TextView) popView.findViewById(R.id.comfirm);
        final TextView lable_width=(TextView) popView.findViewById(R.id.lable_width);
        lable_width.setText(sticker_width+"mm");
        final Switch lock_width=(Switch) popView.findViewById(R.id.lock_width);
        ImageView btn_add = (ImageView) popView.findViewById(R.id.btn_add);
        ImageView btn_reduce = (ImageView) popView.findViewById(R.id.btn_reduce);



        lock_width.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    mLockWidht =true;
                    mExSticker.setIslockWidth(true);
                }else{
                    mLockWidht =false;
                    mExSticker.setIslockWidth(false);
                }
            }
        });

        // The listener is attached before this call. So when the restored state differs from the
        // switch, it fires and pushes mLockWidht to mExSticker again.
        if(mLockWidht){
            lock_width.setChecked(true);
        }else{
            lock_width.setChecked(false);
        }
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the width is locked, the value cannot grow or shrink from this popup.
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    return;
                }else{
                    sticker_width=sticker_width+1;
                    lable_width.setText(sticker_width+"mm");
                    // The label is written as height, then width, in millimetres.
                    btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
                    // Every step is applied to the sticker right away, together with mRate.
                    mExSticker.setCalculateWidth(sticker_width, mRate);
                    notifyLabelView();
                }

            }
        });
        btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mLockWidht){
                    toast("已经锁定，无法修改长度");
                    return;
                }else{
                    // The width never drops below 10mm. For example, from 11 one tap gives 10, and
                    // a further tap only shows the toast. There is no upper limit on btn_add.
                    if(sticker_width>10)
                    {
                        sticker_width=sticker_width-1;
                        lable_width.setText(sticker_width+"mm");
                        btnTempletLy.setText("纸张规格:"+sticker_height+"-"+sticker_width+"mm");
                        mExSticker.setCalculateWidth(sticker_width,mRate);
                        notifyLabelView();
                    }else {
                        toast("纸张长度不得小于10mm");
                    }
                }
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pagerWindow != null)
                    pagerWindow.dismiss();
            }
        });

        // Width changes were already applied as they were made, so OK and cancel both only close
        // the window.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(pagerWindow!=null)
                    pagerWindow.dismiss();
            }
        });
    }

    /**
     * 是否保存面单
     * @param finish 取消时是否关闭当前页面
     */
    public void saveLabelDialog(final boolean finish) {
        // A new builder and view are made on every call, so nothing from an earlier dialog is
        // reused.
        saveDialogBuild = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save, null);
        TextView comfirm = (TextView) view.findViewById(R.id.comfirm);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        final EditText edit_tv = (EditText) view.findViewById(R.id.edit_tv);
        final ImageView deleteTv=(ImageView)view.findViewById(R.id.delete_tv);

        // The field is filled with the existing name, or with the current time when there is none.
        // The cursor is then put at the end.
        if(!TextUtils.isEmpty(sticker_name)){
            edit_tv.setText(sticker_name);
        }else{
            edit_tv.setText(TimeUtils.getCurrentTime());
        }
        edit_tv.setSelection(edit_tv.getText().length());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length name is rejected, and the dialog stays open. A name made only
                // of spaces is accepted.
                if(TextUtils.isEmpty(edit_tv.getText().toString())){
                    toast("请输入名称");
                }else{
                    // saveDialog is set by show() below before any click can reach this listener,
                    // so it is set here.
                    saveDialog.dismiss();
                    saveToDraft(finish,edit_tv.getText().toString());
                }

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the activity only when the caller asked for it.
                saveDialog.dismiss();
                if(finish){
                    finish();
                }
            }
        });

        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_tv.setText("");
            }
        });

        saveDialogBuild.setView(view);
        // Closing with back or a touch outside skips the cancel listener, so the activity stays
        // open even when finish is true.
        saveDialogBuild.setCancelable(true);
        saveDialog = saveDialogBuild.show();
    }

}
