/*
 * Renders each MouldListBO as a row with a title, a cover image and a collect toggle, and handles
 * the row's actions. Tapping the cover or the print text parses the item's JSON data into a
 * LabelDraft and opens BqStickerActivity with it. The collect text calls setSc or setCancelSc
 * depending on is_collect. Those methods post to the server, write the resulting state into the
 * item and redraw the whole list. MouldFragment and ScMouldActivity each use this adapter with
 * their own backing list.
 */
package com.evredex.fxy.viewsBq.mould;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.Http.FeioouService;
import com.evredex.fxy.Http.ParamUtil;
import com.evredex.fxy.Http.ServiceInterface;
import com.evredex.fxy.R;
import com.evredex.fxy.eventbus.EventBusEntity;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.model.MouldListBO;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.utils.LoginUtils;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;

public class MouldListAdapter extends BaseQuickAdapter<MouldListBO, BaseViewHolder> {
    /**
     * The same list instance the host passes in and keeps filling. setCancelSc checks its size.
     */
    List<MouldListBO> list_data;
    Activity context;
    int width;
    private WindowManager windowManager;

    public MouldListAdapter(Activity context, @Nullable List<MouldListBO> data) {
        super(R.layout.item_mould_list, data);
        this.context = context;
        windowManager = context.getWindowManager();
        this.list_data = data;
        // Screen width minus 60dp, with the 60dp converted to pixels by DensityUtils.
        width = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(context, 60);
    }


    @Override
    protected void convert(BaseViewHolder helper, final MouldListBO item) {
        final ImageView lable_img = helper.getView(R.id.lable_img);
        final TextView tv_print = helper.getView(R.id.tv_print);
        final TextView tv_sc = helper.getView(R.id.tv_sc);

        TextView title = helper.getView(R.id.title);
        title.setText(item.getLable_name());
        // is_collect must be non-null here. The string "1" shows the collected icon, and any other
        // value, such as "0", shows the uncollected one.
        if (item.getIs_collect().equals("1")) {
            tv_sc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bq_sc, 0, 0, 0);
        } else {
            tv_sc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bq_unsc, 0, 0, 0);
        }
        // The cover is center-cropped and then passed through GlideRoundTransform with 6. The
        // source image is cached on disk, and mrtx shows until the image loads.
        Glide.with(mContext).load(item.getLable_cover()).asBitmap().transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(lable_img);
        lable_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's data field holds a LabelDraft as JSON and is parsed on each tap. The
                // sticker screen receives the whole draft plus its width, height and name as
                // separate extras, with is_net set to true, so LabelDraft must be Serializable or
                // Parcelable to go into the intent.
                LabelDraft LabelDraft = com.alibaba.fastjson.JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", LabelDraft);
                intent.putExtra("lable_width", LabelDraft.getLable_width());
                intent.putExtra("lable_height", LabelDraft.getLable_height());
                intent.putExtra("name", LabelDraft.getLable_name());
                context.startActivity(intent);
            }
        });
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same launch as the cover tap, so both entry points open the sticker screen with
                // identical extras.
                LabelDraft LabelDraft = com.alibaba.fastjson.JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", LabelDraft);
                intent.putExtra("lable_width", LabelDraft.getLable_width());
                intent.putExtra("lable_height", LabelDraft.getLable_height());
                intent.putExtra("name", LabelDraft.getLable_name());
                context.startActivity(intent);

            }
        });
        tv_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When LoginUtils.isNoLogin reports true, the tap stops here and no collect
                // request is sent.
                if (LoginUtils.isNoLogin(context)) {
                    return;
                }
                // The action follows the current state, so a second tap reverses the first once
                // the server has answered.
                if (item.getIs_collect().equals("1")) {
                    setCancelSc(item);
                } else {
                    setSc(item);
                }
            }
        });
    }

    /**
     * Collects the item. On success is_collect becomes "1" and on failure it becomes "0", so the
     * icon shows the server's answer. notifyDataSetChanged then rebinds every row.
     */
    public void setSc(final MouldListBO item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(context, requestBody, ServiceInterface.collect_lable, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data) {
                if (success) {
                    item.setIs_collect("1");
                } else {
                    item.setIs_collect("0");
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The reverse of setSc: success sets "0" and failure restores "1". If the backing list is
     * empty after the update, REFRESH_MOULD is posted on the default EventBus, and ScMouldActivity
     * handles that event by showing the empty view.
     */
    public void setCancelSc(final MouldListBO item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        FormBody.Builder requestBody = ParamUtil.requestBody(params);
        FeioouService.postOkhttp(context, requestBody, ServiceInterface.cancle_collect_lable, new FeioouService.Listener() {
            @Override
            public void onFinish(boolean success, String msg, String data1) {
                if (success) {
                    item.setIs_collect("0");
                } else {
                    item.setIs_collect("1");
                }
                notifyDataSetChanged();
                if (list_data.size() == 0) {
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_MOULD", null));
                }
            }
        });
    }
}
