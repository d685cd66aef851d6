/*
 * Shows saved sticker drafts. Each row has the draft's save time, its label size in millimetres or
 * inches depending on a stored unit setting, a thumbnail read from a file found by that time, a
 * colored tag for the paper type, and either a print button or a selection checkbox. setEdit
 * switches every row between those two modes at once: it stores a flag that convert reads on each
 * bind, then rebinds the whole list.
 */
package com.evredex.fxy.viewsBq.sticker.adpter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evredex.fxy.R;
import com.evredex.fxy.model.LabelDraft;
import com.evredex.fxy.tools.GlideRoundTransform;
import com.evredex.fxy.tools.shareprefrence.SPUtil;
import com.evredex.fxy.utils.FileUtil;
import com.evredex.fxy.views.MyApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class DraftAdapter extends BaseQuickAdapter<LabelDraft, BaseViewHolder> {

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private boolean edit = false;

    public DraftAdapter(@Nullable List<LabelDraft> data) {
        super(R.layout.item_draft, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelDraft item) {
        ImageView iv_select = helper.getView(R.id.iv_select);
        ImageView btn_print = helper.getView(R.id.btn_print);
        TextView tv_type = helper.getView(R.id.type);
        // The draft time is a string of epoch milliseconds parsed with Long.valueOf. A non-numeric
        // value throws NumberFormatException while the row is bound.
        helper.setText(R.id.tv_time, sdf.format(Long.valueOf(item.getTime())));

        // An empty or "0" value of the "a4_size_dw" setting shows millimetres, and any other value
        // shows inches. Both branches print height first, then width.
        if (!TextUtils.isEmpty(SPUtil.get(mContext, "a4_size_dw", "").toString())) {
            if (SPUtil.get(mContext, "a4_size_dw", "").toString().equals("0")) {
                helper.setText(R.id.tv_size, item.getLable_height() + "*" + item.getLable_width() + "mm");
            } else {
                String bigD = item.getLable_width() + "";
                String lowD = item.getLable_height() + "";

                // The factor 0.0394 converts millimetres to inches. For a 40 mm wide, 30 mm high
                // label, big = 1.576 and low = 1.182, which format to "1.18*1.58inch".
                Double big = Double.valueOf(bigD) * 0.0394;
                DecimalFormat df = new DecimalFormat("0.00");
                Double low = Double.valueOf(lowD) * 0.0394;

                helper.setText(R.id.tv_size, df.format(low) + "*" + df.format(big) + "inch");
            }
        } else {
            helper.setText(R.id.tv_size, item.getLable_height() + "*" + item.getLable_width() + "mm");
        }

        // The thumbnail file is looked up from the draft time, so the time also acts as the key
        // that ties a draft to its saved image.
        File file = FileUtil.getStickerDraftFile(item.getTime());
        // FitCenter keeps the whole draft image visible inside the thumbnail rather than cropping
        // it as the list adapters do.
        Glide.with(MyApplication.context).load(file.getAbsolutePath()).asBitmap().transform(new FitCenter(mContext), new GlideRoundTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into((ImageView) helper.getView(R.id.iv_draft));
        if (edit) {
            btn_print.setVisibility(View.GONE);
            iv_select.setVisibility(View.VISIBLE);
        } else {
            btn_print.setVisibility(View.VISIBLE);
            iv_select.setVisibility(View.GONE);
        }
        // The check icon is updated on every bind, even while the checkbox is hidden, so it is
        // already correct when edit mode reveals it.
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);

        // A pager type of "2" gets the orange style and bq_main5, and every other value gets the
        // green style and bq_main4. A null type throws here.
        if (item.getPager_type().equals("2")) {
            tv_type.setTextColor(Color.parseColor("#FFA730"));
            tv_type.setBackgroundResource(R.drawable.bg_type_lx);
            tv_type.setText(mContext.getString(R.string.bq_main5));
        } else {
            tv_type.setTextColor(Color.parseColor("#0ABD73"));
            tv_type.setBackgroundResource(R.drawable.bg_type_jx);
            tv_type.setText(mContext.getString(R.string.bq_main4));
        }
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is how the new mode reaches the
     * buttons and checkboxes.
     */
    public void setEdit(boolean value) {
        this.edit = value;
        notifyDataSetChanged();
    }
}
