/*
 * Binds each EntryListBO to a list row: a size caption, a cover image sized to the label's aspect
 * ratio and loaded with Glide, and two click targets. Tapping the image or the print text does the
 * same thing. It parses the item's data JSON into a LabelDraft and opens BqStickerActivity with
 * the draft, its width, height and name, and is_net set to true.
 */
package com.evredex.fxy.viewsBq.entry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.EntryListBO;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.view.DensityUtils;
import com.evredex.fxy.viewsBq.sticker.BqStickerActivity;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

public class EntryListAdapter extends BaseQuickAdapter<EntryListBO, BaseViewHolder> {
    Activity context;
    private WindowManager wm1;
    int width;

    public EntryListAdapter(Activity context, @Nullable List<EntryListBO> data) {
        super(R.layout.item_entry_list, data);
        this.context = context;
        wm1 = context.getWindowManager();
        // Display width less 30 dp, worked out once when the adapter is created.
        width = wm1.getDefaultDisplay().getWidth() -
                DensityUtils.dip2px(context, 30.0F);
    }


    @Override
    protected void convert(BaseViewHolder helper, EntryListBO item) {
        final ImageView lable_img = helper.getView(R.id.lable_img);
        TextView tv_print = helper.getView(R.id.tv_print);
        ((TextView) helper.getView(R.id.lable_size)).setText(
                context.getString(R.string.bq_main25) + "\uff1a" + item.getLable_height() + "*" + item.getLable_width());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lable_img
                .getLayoutParams();
        int screenWidth = ScreenUtils.getScreenSize(
                mContext, true)[0];
        // Image width is the screen width less 120 dp; for example, a 1080 px screen at density 3
        // gives 1080 − 360 = 720 px.
        params.width = screenWidth - DisplayUtil.dip2px(mContext, 120.0F);
        float tu_w = Float
                .valueOf(item.getLable_width());
        float tu_h = Float
                .valueOf(item.getLable_height());
        // ratio is width divided by height, and the height is derived from it. For a label 40
        // wide and 30 high: 40 / 30 ≈ 1.333, so 720 px wide gives 540 px high. Both sizes must be
        // numeric strings, since Float.valueOf throws on anything else. A zero height makes the
        // ratio infinite and the image 0 px high.
        float ratio = tu_w / tu_h;
        params.height = (int) (params.width / ratio);
        lable_img.setLayoutParams(params);
        // Loads the cover as a bitmap, center-cropped and then rounded with radius 5.
        // DiskCacheStrategy.SOURCE caches the downloaded original, the placeholder shows while
        // loading, and dontAnimate skips the fade-in.
        Glide.with(mContext)
                .load(item.getLable_cover())
                .asBitmap()
                .transform(new BitmapTransformation[]{new CenterCrop(
                        mContext),
                        new GlideRoundTransform(mContext, 5)})
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.mrtx)
                .dontAnimate()
                .into(lable_img);
        // The listener is set on every bind, replacing the one from a recycled row, so a tap
        // always uses the item bound last.
        lable_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The JSON is parsed at tap time rather than bind time, so malformed data only
                // fails when the row is tapped.
                LabelDraft draft = JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", draft);
                intent.putExtra("lable_width", draft.getLable_width());
                intent.putExtra("lable_height", draft.getLable_height());
                intent.putExtra("name", draft.getLable_name());
                context.startActivity(intent);
            }
        });
        // Same action as tapping the image.
        tv_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LabelDraft draft = JSON.parseObject(item.getData(), LabelDraft.class);
                Intent intent = new Intent(context, BqStickerActivity.class);
                intent.putExtra("is_net", true);
                intent.putExtra("LabelDraft", draft);
                intent.putExtra("lable_width", draft.getLable_width());
                intent.putExtra("lable_height", draft.getLable_height());
                intent.putExtra("name", draft.getLable_name());
                context.startActivity(intent);
            }
        });
    }
}
